/*
 * Binds the sumup_radio_item layout, whose root is a SumUpRadioButtonItem. No children are looked
 * up: bind only casts the root and stores it twice, once as the root and once as the public field.
 * inflate either returns the view detached or adds it to the given parent first.
 */
package com.fenvevo.designlib.circuitui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenvevo.designlib.circuitui.R;
import com.fenvevo.designlib.circuitui.components.SumUpRadioButtonItem;

public final class SumupRadioItemBinding implements ViewBinding {
  @NonNull
  private final SumUpRadioButtonItem rootView;

  /**
   * Holds the same object as rootView, since bind fills both from the one cast of the root.
   */
  @NonNull
  public final SumUpRadioButtonItem radioButtonsViewGroup;

  private SumupRadioItemBinding(@NonNull SumUpRadioButtonItem rootView,
      @NonNull SumUpRadioButtonItem radioButtonsViewGroup) {
    this.rootView = rootView;
    this.radioButtonsViewGroup = radioButtonsViewGroup;
  }

  @Override
  @NonNull
  public SumUpRadioButtonItem getRoot() {
    return rootView;
  }

  @NonNull
  public static SumupRadioItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SumupRadioItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets parent supply LayoutParams while still returning the
    // item itself; attaching happens only through the explicit addView.
    View root = inflater.inflate(R.layout.sumup_radio_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SumupRadioItemBinding bind(@NonNull View rootView) {
    // No child lookup runs here that would fail on a null argument, so null is rejected directly
    // with the parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root must be a SumUpRadioButtonItem, otherwise this cast throws ClassCastException.
    SumUpRadioButtonItem radioButtonsViewGroup = (SumUpRadioButtonItem) rootView;

    return new SumupRadioItemBinding((SumUpRadioButtonItem) rootView, radioButtonsViewGroup);
  }
}
