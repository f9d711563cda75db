/*
 * Binds the sumup_selector_item layout, whose root is a single Material Chip. bind only checks for
 * null and casts, and the inflate overloads optionally add the chip to a parent before returning
 * the binding.
 */
package com.fenvevo.designlib.circuitui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.chip.Chip;
import com.fenvevo.designlib.circuitui.R;

public final class SumupSelectorItemBinding implements ViewBinding {
  @NonNull
  private final Chip rootView;

  /**
   * Stores just the chip; there are no child fields because the layout root is the whole item.
   */
  private SumupSelectorItemBinding(@NonNull Chip rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public Chip getRoot() {
    return rootView;
  }

  @NonNull
  public static SumupSelectorItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SumupSelectorItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the chip itself, while still letting parent supply
    // LayoutParams.
    View root = inflater.inflate(R.layout.sumup_selector_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SumupSelectorItemBinding bind(@NonNull View rootView) {
    // The explicit check gives a named NullPointerException for a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any root that is not a Chip makes this cast throw ClassCastException.
    return new SumupSelectorItemBinding((Chip) rootView);
  }
}
