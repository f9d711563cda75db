/*
 * Binds the sumup_select layout after inflating it directly into a required parent: a label, an
 * alert text, a description text and two AppCompatSpinner views. The binding's root is that
 * parent. bind resolves the five ids in a fixed order and stops at the first absent one with a
 * NullPointerException naming it. Every field is final and set once, so a binding always refers to
 * the views present when bind ran.
 */
package com.fenvevo.designlib.circuitui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvevo.designlib.circuitui.R;

public final class SumupSelectBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView label;

  @NonNull
  public final TextView selectAlert;

  @NonNull
  public final TextView selectDescription;

  @NonNull
  public final AppCompatSpinner selectInputField;

  /**
   * A second spinner, separate from selectInputField; bind requires it just as strictly, so the
   * layout must contain both.
   */
  @NonNull
  public final AppCompatSpinner selectInputFieldOverlapAnchor;

  private SumupSelectBinding(@NonNull View rootView, @NonNull TextView label,
      @NonNull TextView selectAlert, @NonNull TextView selectDescription,
      @NonNull AppCompatSpinner selectInputField,
      @NonNull AppCompatSpinner selectInputFieldOverlapAnchor) {
    this.rootView = rootView;
    this.label = label;
    this.selectAlert = selectAlert;
    this.selectDescription = selectDescription;
    this.selectInputField = selectInputField;
    this.selectInputFieldOverlapAnchor = selectInputFieldOverlapAnchor;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SumupSelectBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent would otherwise reach LayoutInflater, which treats it as "no parent" and
    // leaves the views unattached, so it is refused here.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Adds the layout's views to parent and discards the return value, since bind searches parent
    // directly.
    inflater.inflate(R.layout.sumup_select, parent);
    return bind(parent);
  }

  @NonNull
  public static SumupSelectBinding bind(@NonNull View rootView) {
    int id;
    // The order is label, select_alert, select_description, select_input_field,
    // select_input_field_overlap_anchor. For example, with only the overlap anchor missing, all
    // four earlier lookups succeed and the message names select_input_field_overlap_anchor.
    missingId: {
      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.select_alert;
      TextView selectAlert = ViewBindings.findChildViewById(rootView, id);
      if (selectAlert == null) {
        break missingId;
      }

      id = R.id.select_description;
      TextView selectDescription = ViewBindings.findChildViewById(rootView, id);
      if (selectDescription == null) {
        break missingId;
      }

      id = R.id.select_input_field;
      AppCompatSpinner selectInputField = ViewBindings.findChildViewById(rootView, id);
      if (selectInputField == null) {
        break missingId;
      }

      id = R.id.select_input_field_overlap_anchor;
      AppCompatSpinner selectInputFieldOverlapAnchor = ViewBindings.findChildViewById(rootView, id);
      if (selectInputFieldOverlapAnchor == null) {
        break missingId;
      }

      // rootView is stored as a plain View, matching the parent passed in by inflate.
      return new SumupSelectBinding(rootView, label, selectAlert, selectDescription,
          selectInputField, selectInputFieldOverlapAnchor);
    }
    // id holds the last lookup attempted, which is the one that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
