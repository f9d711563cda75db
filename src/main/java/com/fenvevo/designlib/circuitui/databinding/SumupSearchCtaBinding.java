/*
 * Inflates the sumup_search_cta layout into a required parent and binds its single text view,
 * keeping parent as the root. bind throws NullPointerException naming tv_search if that view is
 * not under the root.
 */
package com.fenvevo.designlib.circuitui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvevo.designlib.circuitui.R;

public final class SumupSearchCtaBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatTextView tvSearch;

  private SumupSearchCtaBinding(@NonNull View rootView, @NonNull AppCompatTextView tvSearch) {
    this.rootView = rootView;
    this.tvSearch = tvSearch;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Attaching is mandatory here, and getRoot later returns parent rather than a view created by
   * the layout.
   */
  @NonNull
  public static SumupSearchCtaBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Because parent is non-null, this call adds the layout's views to parent, which is why bind
    // below is given parent.
    inflater.inflate(R.layout.sumup_search_cta, parent);
    return bind(parent);
  }

  @NonNull
  public static SumupSearchCtaBinding bind(@NonNull View rootView) {
    // Only one view is needed, so no labelled block is used; the missing-id message is built right
    // at the failed lookup.
    int id = R.id.tv_search;
    AppCompatTextView tvSearch = ViewBindings.findChildViewById(rootView, id);
    if (tvSearch == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new SumupSearchCtaBinding(rootView, tvSearch);
  }
}
