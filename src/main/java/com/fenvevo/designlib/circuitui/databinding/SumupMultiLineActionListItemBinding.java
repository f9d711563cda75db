/*
 * Binds the fourteen required child views of the multi-line action list item, which is inflated
 * into a caller's ViewGroup so that the parent becomes the root. inflate adds the children to the
 * parent and calls bind. bind looks up each id in a fixed order and builds the binding only if all
 * are found; otherwise it throws a NullPointerException naming the first missing id. Besides
 * visible views, the bound set includes ConstraintLayout guidelines and barriers and a Space, so
 * those ids must stay in the layout too.
 */
package com.fenvevo.designlib.circuitui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.imageview.ShapeableImageView;
import com.fenvevo.designlib.circuitui.R;
import com.fenvevo.designlib.circuitui.components.SumUpStatusLine;

public final class SumupMultiLineActionListItemBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * A Guideline is a layout helper rather than visible content, yet bind still requires it like
   * any other child.
   */
  @NonNull
  public final Guideline bottomGuide;

  /**
   * Typed as plain View, so any view class with this id satisfies bind.
   */
  @NonNull
  public final View divider;

  /**
   * Barriers are ConstraintLayout helpers too, and bind requires both barrier ids.
   */
  @NonNull
  public final Barrier endElementsBarrier;

  @NonNull
  public final MaterialCheckBox itemCheckbox;

  @NonNull
  public final TextView itemDescription;

  @NonNull
  public final ShapeableImageView itemIcon;

  @NonNull
  public final TextView itemLabel;

  @NonNull
  public final TextView itemTitle;

  @NonNull
  public final TextView secondLineContentSeparator;

  @NonNull
  public final AppCompatImageView secondaryImage;

  /**
   * Space is required as well, even though it draws nothing.
   */
  @NonNull
  public final Space startFreeSpace;

  @NonNull
  public final SumUpStatusLine statusLine;

  @NonNull
  public final Guideline topGuide;

  @NonNull
  public final Barrier verticalCenterBarrier;

  private SumupMultiLineActionListItemBinding(
      @NonNull View rootView,
      @NonNull Guideline bottomGuide,
      @NonNull View divider,
      @NonNull Barrier endElementsBarrier,
      @NonNull MaterialCheckBox itemCheckbox,
      @NonNull TextView itemDescription,
      @NonNull ShapeableImageView itemIcon,
      @NonNull TextView itemLabel,
      @NonNull TextView itemTitle,
      @NonNull TextView secondLineContentSeparator,
      @NonNull AppCompatImageView secondaryImage,
      @NonNull Space startFreeSpace,
      @NonNull SumUpStatusLine statusLine,
      @NonNull Guideline topGuide,
      @NonNull Barrier verticalCenterBarrier
  ) {
    this.rootView = rootView;
    this.bottomGuide = bottomGuide;
    this.divider = divider;
    this.endElementsBarrier = endElementsBarrier;
    this.itemCheckbox = itemCheckbox;
    this.itemDescription = itemDescription;
    this.itemIcon = itemIcon;
    this.itemLabel = itemLabel;
    this.itemTitle = itemTitle;
    this.secondLineContentSeparator = secondLineContentSeparator;
    this.secondaryImage = secondaryImage;
    this.startFreeSpace = startFreeSpace;
    this.statusLine = statusLine;
    this.topGuide = topGuide;
    this.verticalCenterBarrier = verticalCenterBarrier;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns the parent passed to inflate, or the view given to bind.
    return rootView;
  }

  @NonNull
  public static SumupMultiLineActionListItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The null check runs at run time because the annotation alone does not stop a null parent,
    // and the children have to be inflated into one.
    if (parent == null) throw new NullPointerException("parent");
    inflater.inflate(R.layout.sumup_multi_line_action_list_item, parent);
    // Binds against parent, where the inflated children now sit.
    return bind(parent);
  }

  @NonNull
  public static SumupMultiLineActionListItemBinding bind(@NonNull View rootView) {
    int id;
    // The generic call casts each lookup's result to the local's type, so a view with the right id
    // but another class fails with a ClassCastException instead of the missing-id error. A null
    // result breaks out with id kept on the failing id.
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

      id = R.id.end_elements_barrier;
      Barrier endElementsBarrier = ViewBindings.findChildViewById(rootView, id);
      if (endElementsBarrier == null) {
        break missingId;
      }

      id = R.id.item_checkbox;
      MaterialCheckBox itemCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (itemCheckbox == null) {
        break missingId;
      }

      id = R.id.item_description;
      TextView itemDescription = ViewBindings.findChildViewById(rootView, id);
      if (itemDescription == null) {
        break missingId;
      }

      id = R.id.item_icon;
      ShapeableImageView itemIcon = ViewBindings.findChildViewById(rootView, id);
      if (itemIcon == null) {
        break missingId;
      }

      id = R.id.item_label;
      TextView itemLabel = ViewBindings.findChildViewById(rootView, id);
      if (itemLabel == null) {
        break missingId;
      }

      id = R.id.item_title;
      TextView itemTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemTitle == null) {
        break missingId;
      }

      id = R.id.second_line_content_separator;
      TextView secondLineContentSeparator = ViewBindings.findChildViewById(rootView, id);
      if (secondLineContentSeparator == null) {
        break missingId;
      }

      id = R.id.secondary_image;
      AppCompatImageView secondaryImage = ViewBindings.findChildViewById(rootView, id);
      if (secondaryImage == null) {
        break missingId;
      }

      id = R.id.start_free_space;
      Space startFreeSpace = ViewBindings.findChildViewById(rootView, id);
      if (startFreeSpace == null) {
        break missingId;
      }

      id = R.id.status_line;
      SumUpStatusLine statusLine = ViewBindings.findChildViewById(rootView, id);
      if (statusLine == null) {
        break missingId;
      }

      id = R.id.top_guide;
      Guideline topGuide = ViewBindings.findChildViewById(rootView, id);
      if (topGuide == null) {
        break missingId;
      }

      id = R.id.vertical_center_barrier;
      Barrier verticalCenterBarrier = ViewBindings.findChildViewById(rootView, id);
      if (verticalCenterBarrier == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order, and all fourteen are non-null at this
      // point.
      return new SumupMultiLineActionListItemBinding(rootView, bottomGuide, divider,
          endElementsBarrier, itemCheckbox, itemDescription, itemIcon, itemLabel, itemTitle,
          secondLineContentSeparator, secondaryImage, startFreeSpace, statusLine, topGuide,
          verticalCenterBarrier);
    }
    // Gives the resource name of whichever id ended the search, for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
