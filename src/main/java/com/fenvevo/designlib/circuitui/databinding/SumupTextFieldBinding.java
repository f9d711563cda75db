/*
 * Binds the six required views of the text field layout: a container, an input field, and four
 * text views for label, description, prefix and suffix. inflate attaches the layout to a mandatory
 * parent and binds the parent itself, so getRoot returns the caller's view group and the lookups
 * run beneath it. bind resolves the children in a fixed order and throws on the first one it
 * cannot find, so a returned binding holds no null field.
 */
package com.fenvevo.designlib.circuitui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvevo.designlib.circuitui.R;

public final class SumupTextFieldBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayoutCompat container;

  @NonNull
  public final TextView description;

  @NonNull
  public final EditText inputField;

  @NonNull
  public final TextView label;

  @NonNull
  public final TextView prefix;

  @NonNull
  public final TextView suffix;

  private SumupTextFieldBinding(@NonNull View rootView, @NonNull LinearLayoutCompat container,
      @NonNull TextView description, @NonNull EditText inputField, @NonNull TextView label,
      @NonNull TextView prefix, @NonNull TextView suffix) {
    this.rootView = rootView;
    this.container = container;
    this.description = description;
    this.inputField = inputField;
    this.label = label;
    this.prefix = prefix;
    this.suffix = suffix;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SumupTextFieldBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails with a NullPointerException named parent before inflating, because the annotation does
    // not stop a null argument at run time.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The views are attached to parent and parent is then bound, so calling this twice on the same
    // parent adds a second copy of the layout's views.
    inflater.inflate(R.layout.sumup_text_field, parent);
    return bind(parent);
  }

  @NonNull
  public static SumupTextFieldBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      // Lookups run in the order container, description, inputField, label, prefix, suffix, and id
      // always holds the one being tried. A missing prefix, for example, exits with id equal to
      // R.id.prefix, and suffix is never searched.
      id = R.id.container;
      LinearLayoutCompat container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.inputField;
      EditText inputField = ViewBindings.findChildViewById(rootView, id);
      if (inputField == null) {
        break missingId;
      }

      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.prefix;
      TextView prefix = ViewBindings.findChildViewById(rootView, id);
      if (prefix == null) {
        break missingId;
      }

      id = R.id.suffix;
      TextView suffix = ViewBindings.findChildViewById(rootView, id);
      if (suffix == null) {
        break missingId;
      }

      // Reached only when all six lookups returned non-null views.
      return new SumupTextFieldBinding(rootView, container, description, inputField, label, prefix,
          suffix);
    }
    // Builds the message from the resource name of whichever id caused the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
