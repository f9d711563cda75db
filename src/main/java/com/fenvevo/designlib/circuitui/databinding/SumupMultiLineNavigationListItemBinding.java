/*
 * Inflates the multi-line navigation list item layout and gathers references to its seventeen
 * child views into one immutable holder. inflate adds the layout's children to the caller's parent
 * and then hands that parent to bind, so the parent itself becomes the binding's root. bind looks
 * up each required id in a fixed order. It either returns a fully populated instance or throws a
 * NullPointerException naming the first id it could not find. Only bind calls the private
 * constructor, so every public field is non-null once an instance exists.
 */
package com.fenvevo.designlib.circuitui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvevo.designlib.circuitui.R;
import com.fenvevo.designlib.circuitui.components.SumUpStatusLine;
import com.fenvevo.designlib.circuitui.components.SumUpStatusPill;

/**
 * Binds the views of the multi-line navigation list item merge layout, whose children attach
 * straight to the parent passed to inflate.
 */
public final class SumupMultiLineNavigationListItemBinding implements ViewBinding {
  /**
   * Holds the view passed to bind; after inflate this is the caller's parent rather than a view
   * created from the layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final Guideline bottomGuide;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView itemDescription;

  @NonNull
  public final TextView itemDetail;

  @NonNull
  public final AppCompatImageView itemIcon;

  @NonNull
  public final TextView itemLabel;

  @NonNull
  public final TextView itemTitle;

  @NonNull
  public final AppCompatImageView navigationCaret;

  @NonNull
  public final RadioButton radioButton;

  @NonNull
  public final Guideline rightGuide;

  @NonNull
  public final TextView secondLineContentSeparator;

  @NonNull
  public final AppCompatImageView secondaryImage;

  @NonNull
  public final Space startFreeSpace;

  @NonNull
  public final SumUpStatusLine statusLine;

  @NonNull
  public final SumUpStatusPill statusPill;

  @NonNull
  public final SumUpStatusPill statusPillEnd;

  @NonNull
  public final Guideline topGuide;

  /**
   * Only bind calls this, after every lookup has succeeded; it stores the references without
   * checking them again.
   */
  private SumupMultiLineNavigationListItemBinding(@NonNull View rootView,
      @NonNull Guideline bottomGuide, @NonNull View divider,
      @NonNull TextView itemDescription, @NonNull TextView itemDetail,
      @NonNull AppCompatImageView itemIcon, @NonNull TextView itemLabel,
      @NonNull TextView itemTitle, @NonNull AppCompatImageView navigationCaret,
      @NonNull RadioButton radioButton, @NonNull Guideline rightGuide,
      @NonNull TextView secondLineContentSeparator, @NonNull AppCompatImageView secondaryImage,
      @NonNull Space startFreeSpace, @NonNull SumUpStatusLine statusLine,
      @NonNull SumUpStatusPill statusPill, @NonNull SumUpStatusPill statusPillEnd,
      @NonNull Guideline topGuide) {
    this.rootView = rootView;
    this.bottomGuide = bottomGuide;
    this.divider = divider;
    this.itemDescription = itemDescription;
    this.itemDetail = itemDetail;
    this.itemIcon = itemIcon;
    this.itemLabel = itemLabel;
    this.itemTitle = itemTitle;
    this.navigationCaret = navigationCaret;
    this.radioButton = radioButton;
    this.rightGuide = rightGuide;
    this.secondLineContentSeparator = secondLineContentSeparator;
    this.secondaryImage = secondaryImage;
    this.startFreeSpace = startFreeSpace;
    this.statusLine = statusLine;
    this.statusPill = statusPill;
    this.statusPillEnd = statusPillEnd;
    this.topGuide = topGuide;
  }

  /**
   * When the binding came from inflate, this returns the parent ViewGroup the children were added
   * to, not a root of the layout's own.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * There is no overload without a parent, because the layout's children have no view of their own
   * to attach to.
   */
  @NonNull
  public static SumupMultiLineNavigationListItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation is not enforced at runtime, so a null parent is rejected here with
    // the message "parent" before any inflation happens.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Given a non-null root and no attach flag, LayoutInflater attaches the inflated content to
    // parent; the returned view is ignored because bind searches parent directly.
    inflater.inflate(R.layout.sumup_multi_line_navigation_list_item, parent);
    return bind(parent);
  }

  /**
   * Builds a binding from an existing hierarchy; every required id must exist below rootView,
   * since findChildViewById searches rootView's descendants and skips rootView itself.
   */
  @NonNull
  public static SumupMultiLineNavigationListItemBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    // On success the return at the end of this block always exits, so the code after the block
    // runs only after a break, with id holding the failed lookup's id.
    missingId: {
      // Setting id before each lookup keeps the reported name matched to the missing view. The
      // lookup order decides what is reported when several views are absent: with both
      // bottom_guide and top_guide gone, only bottom_guide is named.
      id = R.id.bottom_guide;
      // The result type is inferred from the variable, so a view with this id but another class
      // fails with ClassCastException instead of the missing-view message.
      Guideline bottomGuide = ViewBindings.findChildViewById(rootView, id);
      if (bottomGuide == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.item_description;
      TextView itemDescription = ViewBindings.findChildViewById(rootView, id);
      if (itemDescription == null) {
        break missingId;
      }

      id = R.id.item_detail;
      TextView itemDetail = ViewBindings.findChildViewById(rootView, id);
      if (itemDetail == null) {
        break missingId;
      }

      id = R.id.item_icon;
      AppCompatImageView itemIcon = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.navigation_caret;
      AppCompatImageView navigationCaret = ViewBindings.findChildViewById(rootView, id);
      if (navigationCaret == null) {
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

      id = R.id.status_pill;
      SumUpStatusPill statusPill = ViewBindings.findChildViewById(rootView, id);
      if (statusPill == null) {
        break missingId;
      }

      id = R.id.status_pill_end;
      SumUpStatusPill statusPillEnd = ViewBindings.findChildViewById(rootView, id);
      if (statusPillEnd == null) {
        break missingId;
      }

      id = R.id.top_guide;
      Guideline topGuide = ViewBindings.findChildViewById(rootView, id);
      if (topGuide == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups returned a view.
      return new SumupMultiLineNavigationListItemBinding(rootView, bottomGuide, divider,
          itemDescription, itemDetail, itemIcon, itemLabel, itemTitle, navigationCaret, radioButton,
          rightGuide, secondLineContentSeparator, secondaryImage, startFreeSpace, statusLine,
          statusPill, statusPillEnd, topGuide);
    }
    // getResourceName turns the numeric id into its full "package:type/entry" name for the
    // message; it throws Resources.NotFoundException for an id these resources do not know.
    String missingId = rootView.getResources().getResourceName(id);
    // No binding has been constructed at this point, so a binding with a null field never reaches
    // the caller.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
