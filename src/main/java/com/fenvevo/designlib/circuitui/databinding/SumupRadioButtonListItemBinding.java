/*
 * Binds the sumup_radio_button_list_item layout by inflating it straight into a caller-supplied
 * parent and then reading eight child views out of that parent: three guidelines, a divider, a
 * content container, a title, a description and a radio button. Because the views are added to
 * parent, the binding's root is the parent itself and not a view from the layout. bind checks each
 * id in a fixed order and stops at the first one that is absent, reporting it in a
 * NullPointerException.
 */
package com.fenvevo.designlib.circuitui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvevo.designlib.circuitui.R;

public final class SumupRadioButtonListItemBinding implements ViewBinding {
  /**
   * When the binding comes from inflate this is the parent that was passed in, so getRoot returns
   * a container that may hold other views besides this layout's.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final Guideline bottomGuide;

  @NonNull
  public final View divider;

  @NonNull
  public final LinearLayoutCompat itemContent;

  @NonNull
  public final TextView itemDescription;

  @NonNull
  public final TextView itemTitle;

  @NonNull
  public final RadioButton radioButton;

  @NonNull
  public final Guideline rightGuide;

  @NonNull
  public final Guideline topGuide;

  private SumupRadioButtonListItemBinding(@NonNull View rootView, @NonNull Guideline bottomGuide,
      @NonNull View divider, @NonNull LinearLayoutCompat itemContent,
      @NonNull TextView itemDescription, @NonNull TextView itemTitle,
      @NonNull RadioButton radioButton, @NonNull Guideline rightGuide,
      @NonNull Guideline topGuide) {
    this.rootView = rootView;
    this.bottomGuide = bottomGuide;
    this.divider = divider;
    this.itemContent = itemContent;
    this.itemDescription = itemDescription;
    this.itemTitle = itemTitle;
    this.radioButton = radioButton;
    this.rightGuide = rightGuide;
    this.topGuide = topGuide;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Has no detached variant: a non-null parent is required, and the layout's views always end up
   * as children of it.
   */
  @NonNull
  public static SumupRadioButtonListItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation is not enforced at run time, so a null parent is rejected here with
    // a clear message before LayoutInflater would treat null as "no parent" and leave the views
    // unattached.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent, the two-argument inflate attaches the layout's views to parent; its
    // return value is not needed because bind searches parent.
    inflater.inflate(R.layout.sumup_radio_button_list_item, parent);
    // Binding against parent rather than a layout root is what lets the child lookups find views
    // that were added directly under parent.
    return bind(parent);
  }

  @NonNull
  public static SumupRadioButtonListItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in declaration order and the first miss wins. For example, if both divider and
    // item_title are absent, id is left at R.id.divider and only that name appears in the message.
    missingId: {
      id = R.id.bottom_guide;
      Guideline bottomGuide = ViewBindings.findChildViewById(rootView, id);
      if (bottomGuide == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.item_content;
      LinearLayoutCompat itemContent = ViewBindings.findChildViewById(rootView, id);
      if (itemContent == null) {
        break missingId;
      }

      id = R.id.item_description;
      TextView itemDescription = ViewBindings.findChildViewById(rootView, id);
      if (itemDescription == null) {
        break missingId;
      }

      id = R.id.item_title;
      TextView itemTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemTitle == null) {
        break missingId;
      }

      id = R.id.radio_button;
      RadioButton radioButton = ViewBindings.findChildViewById(rootView, id);
      if (radioButton == null) {
        break missingId;
      }

      id = R.id.right_guide;
      Guideline rightGuide = ViewBindings.findChildViewById(rootView, id);
      if (rightGuide == null) {
        break missingId;
      }

      id = R.id.top_guide;
      Guideline topGuide = ViewBindings.findChildViewById(rootView, id);
      if (topGuide == null) {
        break missingId;
      }

      // rootView is stored as a plain View with no cast, so any container that holds all eight ids
      // can be bound.
      return new SumupRadioButtonListItemBinding(rootView, bottomGuide, divider, itemContent,
          itemDescription, itemTitle, radioButton, rightGuide, topGuide);
    }
    // Reached only through a break, so id always names a view that was looked up and not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
