/*
 * Binds the PIN layout: a ConstraintLayout root holding a LinearLayout container and a
 * TextInputEditText. bind checks both children, container first, and throws naming the first
 * missing id; either inflate overload ends in bind.
 */
package com.fenvevo.designlib.circuitui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.fenvevo.designlib.circuitui.R;

public final class SumupPinBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout pinContainer;

  /**
   * Material text field; the binding only holds the reference and does not configure input.
   */
  @NonNull
  public final TextInputEditText pinInvisibleEditText;

  private SumupPinBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout pinContainer,
      @NonNull TextInputEditText pinInvisibleEditText) {
    this.rootView = rootView;
    this.pinContainer = pinContainer;
    this.pinInvisibleEditText = pinInvisibleEditText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SumupPinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SumupPinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against the parent without attaching, so the parent only supplies layout params;
    // the addView below attaches when requested.
    View root = inflater.inflate(R.layout.sumup_pin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SumupPinBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // With only two lookups, a missing container leaves id at R.id.pin_container and the edit text
    // is never searched; a break jumps straight to the throw.
    missingId: {
      id = R.id.pin_container;
      LinearLayout pinContainer = ViewBindings.findChildViewById(rootView, id);
      if (pinContainer == null) {
        break missingId;
      }

      id = R.id.pin_invisible_edit_text;
      TextInputEditText pinInvisibleEditText = ViewBindings.findChildViewById(rootView, id);
      if (pinInvisibleEditText == null) {
        break missingId;
      }

      // Cast assumes the root is a ConstraintLayout.
      return new SumupPinBinding((ConstraintLayout) rootView,
          pinContainer, pinInvisibleEditText);
    }
    // getResourceName converts the recorded id into its name for the error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
