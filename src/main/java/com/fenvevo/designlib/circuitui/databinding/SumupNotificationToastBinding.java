/*
 * Binds the notification toast layout, whose root is a ConstraintLayout, to typed fields for its
 * dismiss icon, main icon, action, description and title views. bind looks up five children in
 * turn and throws with the first missing id, while the container field needs no lookup because it
 * is the root itself. inflate reaches bind after optionally adding the root to a parent, so both
 * entry points go through the same checks.
 */
package com.fenvevo.designlib.circuitui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvevo.designlib.circuitui.R;

public final class SumupNotificationToastBinding implements ViewBinding {
  /**
   * Same object as notificationToastContainer, so getRoot and that field always return one view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivNotificationToastDismissIcon;

  @NonNull
  public final AppCompatImageView ivNotificationToastIcon;

  /**
   * Set from the root rather than found by id, so it can never be the missing view.
   */
  @NonNull
  public final ConstraintLayout notificationToastContainer;

  @NonNull
  public final TextView tvNotificationToastAction;

  @NonNull
  public final TextView tvNotificationToastDescription;

  @NonNull
  public final TextView tvNotificationToastTitle;

  private SumupNotificationToastBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivNotificationToastDismissIcon,
      @NonNull AppCompatImageView ivNotificationToastIcon,
      @NonNull ConstraintLayout notificationToastContainer,
      @NonNull TextView tvNotificationToastAction,
      @NonNull TextView tvNotificationToastDescription,
      @NonNull TextView tvNotificationToastTitle) {
    this.rootView = rootView;
    this.ivNotificationToastDismissIcon = ivNotificationToastDismissIcon;
    this.ivNotificationToastIcon = ivNotificationToastIcon;
    this.notificationToastContainer = notificationToastContainer;
    this.tvNotificationToastAction = tvNotificationToastAction;
    this.tvNotificationToastDescription = tvNotificationToastDescription;
    this.tvNotificationToastTitle = tvNotificationToastTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SumupNotificationToastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SumupNotificationToastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against the parent without attaching, so layout params fit the parent; attaching,
    // when requested, follows on the next lines.
    View root = inflater.inflate(R.layout.sumup_notification_toast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SumupNotificationToastBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // A lookup that returns null breaks here and drops to the throw below with id unchanged.
    missingId: {
      id = R.id.iv_notification_toast_dismiss_icon;
      AppCompatImageView ivNotificationToastDismissIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivNotificationToastDismissIcon == null) {
        break missingId;
      }

      id = R.id.iv_notification_toast_icon;
      AppCompatImageView ivNotificationToastIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivNotificationToastIcon == null) {
        break missingId;
      }

      // The container is the root view itself, so it is taken by a cast with no lookup, and no id
      // is recorded for it.
      ConstraintLayout notificationToastContainer = (ConstraintLayout) rootView;

      id = R.id.tv_notification_toast_action;
      TextView tvNotificationToastAction = ViewBindings.findChildViewById(rootView, id);
      if (tvNotificationToastAction == null) {
        break missingId;
      }

      id = R.id.tv_notification_toast_description;
      TextView tvNotificationToastDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvNotificationToastDescription == null) {
        break missingId;
      }

      id = R.id.tv_notification_toast_title;
      TextView tvNotificationToastTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNotificationToastTitle == null) {
        break missingId;
      }

      // rootView is cast a second time here; it is the same instance already stored as the
      // container.
      return new SumupNotificationToastBinding((ConstraintLayout) rootView,
          ivNotificationToastDismissIcon, ivNotificationToastIcon, notificationToastContainer,
          tvNotificationToastAction, tvNotificationToastDescription, tvNotificationToastTitle);
    }
    // Only reached after a break; getResourceName gives the id's readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
