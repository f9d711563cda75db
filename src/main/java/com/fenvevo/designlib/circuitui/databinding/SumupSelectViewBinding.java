/*
 * Binds the sumup_select_view layout, a lone AppCompatTextView root with no children to look up.
 * The inflate overloads create it, optionally add it to a parent, then cast it in bind.
 */
package com.fenvevo.designlib.circuitui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.fenvevo.designlib.circuitui.R;

public final class SumupSelectViewBinding implements ViewBinding {
  @NonNull
  private final AppCompatTextView rootView;

  private SumupSelectViewBinding(@NonNull AppCompatTextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public AppCompatTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static SumupSelectViewBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes produce no LayoutParams until something
    // attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SumupSelectViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes attachToRoot false, so the returned view is the text view itself, not the parent.
    View root = inflater.inflate(R.layout.sumup_select_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SumupSelectViewBinding bind(@NonNull View rootView) {
    // Null is rejected with the parameter name, because nothing below would otherwise fail with a
    // clear message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root must be an AppCompatTextView, or this cast throws ClassCastException.
    return new SumupSelectViewBinding((AppCompatTextView) rootView);
  }
}
