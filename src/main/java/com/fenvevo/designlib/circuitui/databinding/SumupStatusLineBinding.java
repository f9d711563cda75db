/*
 * Binds the status line's icon and text views. inflate attaches the layout's views to a
 * caller-supplied parent and then binds that parent itself, so getRoot returns the parent rather
 * than a view from the layout. bind looks up the icon and then the text, and it throws naming the
 * first one that is absent.
 */
package com.fenvevo.designlib.circuitui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvevo.designlib.circuitui.R;

public final class SumupStatusLineBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView statusLineIcon;

  @NonNull
  public final TextView statusLineText;

  private SumupStatusLineBinding(@NonNull View rootView, @NonNull ImageView statusLineIcon,
      @NonNull TextView statusLineText) {
    this.rootView = rootView;
    this.statusLineIcon = statusLineIcon;
    this.statusLineText = statusLineText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SumupStatusLineBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The explicit check throws a NullPointerException naming parent before the inflater is
    // touched, since the @NonNull annotation alone enforces nothing at run time.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the result to parent, which is why the parent, not the
    // returned view, is passed to bind.
    inflater.inflate(R.layout.sumup_status_line, parent);
    return bind(parent);
  }

  @NonNull
  public static SumupStatusLineBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      // id is set before each lookup so that it names the failed view on a break. If the icon is
      // missing, the text is never looked up.
      id = R.id.status_line_icon;
      ImageView statusLineIcon = ViewBindings.findChildViewById(rootView, id);
      if (statusLineIcon == null) {
        break missingId;
      }

      id = R.id.status_line_text;
      TextView statusLineText = ViewBindings.findChildViewById(rootView, id);
      if (statusLineText == null) {
        break missingId;
      }

      return new SumupStatusLineBinding(rootView, statusLineIcon, statusLineText);
    }
    // Only reachable by a break out of the block above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
