/*
 * Binds the header bar layout, which is inflated straight into a caller's ViewGroup, so the
 * binding's root is that parent rather than a view of its own. inflate adds the layout's children
 * to the parent and then calls bind on the parent. bind finds the seven required children by id,
 * in order, and stops at the first absent one with a NullPointerException naming it. Callers that
 * have already inflated the layout can call bind directly with the same parent.
 */
package com.fenvevo.designlib.circuitui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvevo.designlib.circuitui.R;

/**
 * Binding for the sumup_header_bar merge layout; the root is the parent passed to inflate.
 */
public final class SumupHeaderBarBinding implements ViewBinding {
  /**
   * Holds the parent the layout was merged into, not a view created by the layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatImageView actionItem;

  @NonNull
  public final AppCompatImageView chevronNavigationIcon;

  @NonNull
  public final AppCompatImageView homeNavigationIcon;

  @NonNull
  public final AppCompatImageView navigationIcon;

  @NonNull
  public final AppCompatImageView overflowMenuItem;

  @NonNull
  public final AppCompatTextView superscriptTitleText;

  @NonNull
  public final AppCompatTextView titleText;

  private SumupHeaderBarBinding(
      @NonNull View rootView,
      @NonNull AppCompatImageView actionItem,
      @NonNull AppCompatImageView chevronNavigationIcon,
      @NonNull AppCompatImageView homeNavigationIcon,
      @NonNull AppCompatImageView navigationIcon,
      @NonNull AppCompatImageView overflowMenuItem,
      @NonNull AppCompatTextView superscriptTitleText,
      @NonNull AppCompatTextView titleText
  ) {
    this.rootView = rootView;
    this.actionItem = actionItem;
    this.chevronNavigationIcon = chevronNavigationIcon;
    this.homeNavigationIcon = homeNavigationIcon;
    this.navigationIcon = navigationIcon;
    this.overflowMenuItem = overflowMenuItem;
    this.superscriptTitleText = superscriptTitleText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SumupHeaderBarBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation is not checked at run time; this check gives a clear error before inflating,
    // since the layout's children need a parent to go into.
    if (parent == null) throw new NullPointerException("parent");
    // With a non-null root and no attach flag, inflate attaches the layout's children to parent.
    inflater.inflate(R.layout.sumup_header_bar, parent);
    // bind searches the parent because the inflated children now sit directly under it.
    return bind(parent);
  }

  @NonNull
  public static SumupHeaderBarBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup that fails breaks out here with id left on the failing id, for the message
    // below.
    missingId: {
      id = R.id.actionItem;
      AppCompatImageView actionItem = ViewBindings.findChildViewById(rootView, id);
      if (actionItem == null) {
        break missingId;
      }

      id = R.id.chevronNavigationIcon;
      AppCompatImageView chevronNavigationIcon = ViewBindings.findChildViewById(rootView, id);
      if (chevronNavigationIcon == null) {
        break missingId;
      }

      id = R.id.homeNavigationIcon;
      AppCompatImageView homeNavigationIcon = ViewBindings.findChildViewById(rootView, id);
      if (homeNavigationIcon == null) {
        break missingId;
      }

      id = R.id.navigationIcon;
      AppCompatImageView navigationIcon = ViewBindings.findChildViewById(rootView, id);
      if (navigationIcon == null) {
        break missingId;
      }

      id = R.id.overflowMenuItem;
      AppCompatImageView overflowMenuItem = ViewBindings.findChildViewById(rootView, id);
      if (overflowMenuItem == null) {
        break missingId;
      }

      id = R.id.superscriptTitleText;
      AppCompatTextView superscriptTitleText = ViewBindings.findChildViewById(rootView, id);
      if (superscriptTitleText == null) {
        break missingId;
      }

      id = R.id.titleText;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // All seven views were found, so the binding keeps the parent as its root.
      return new SumupHeaderBarBinding(rootView, actionItem, chevronNavigationIcon,
          homeNavigationIcon, navigationIcon, overflowMenuItem, superscriptTitleText, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
