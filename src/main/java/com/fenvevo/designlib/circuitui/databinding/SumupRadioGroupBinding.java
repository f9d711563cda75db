/*
 * Inflates the sumup_radio_group layout into a required parent and binds the single RadioGroup
 * found under it, keeping parent as the binding's root. bind does one lookup and throws
 * NullPointerException naming the id if the group is not there.
 */
package com.fenvevo.designlib.circuitui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvevo.designlib.circuitui.R;

public final class SumupRadioGroupBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RadioGroup radioButtonsViewGroup;

  private SumupRadioGroupBinding(@NonNull View rootView,
      @NonNull RadioGroup radioButtonsViewGroup) {
    this.rootView = rootView;
    this.radioButtonsViewGroup = radioButtonsViewGroup;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * The layout is always attached to parent, so callers cannot get this binding for a detached
   * view.
   */
  @NonNull
  public static SumupRadioGroupBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects null explicitly, because the annotation alone does not stop a null at run time.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.sumup_radio_group, parent);
    return bind(parent);
  }

  @NonNull
  public static SumupRadioGroupBinding bind(@NonNull View rootView) {
    // The group is searched for under rootView, so when called from inflate it must sit inside the
    // supplied parent.
    int id = R.id.radio_buttons_view_group;
    RadioGroup radioButtonsViewGroup = ViewBindings.findChildViewById(rootView, id);
    if (radioButtonsViewGroup == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // rootView is kept uncast, which lets any View that contains the group serve as the root.
    return new SumupRadioGroupBinding(rootView, radioButtonsViewGroup);
  }
}
