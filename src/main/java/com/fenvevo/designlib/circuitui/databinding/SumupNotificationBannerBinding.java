/*
 * Inflates the notification banner layout, whose root is a MaterialCardView, and gathers its
 * children into a holder of typed references. Both inflate overloads inflate without attaching,
 * add the result to a parent only on request, and then pass the inflated root to bind. bind looks
 * up eight child ids in a fixed order and takes the card itself from rootView by a cast. It either
 * returns a complete binding or throws a NullPointerException naming the first missing id.
 */
package com.fenvevo.designlib.circuitui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.fenvevo.designlib.circuitui.R;
import com.fenvevo.designlib.circuitui.components.SumUpButton;

public final class SumupNotificationBannerBinding implements ViewBinding {
  /**
   * This is the same object as notificationBannerMaterialCard, because both are taken from the
   * view passed to bind.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final Barrier imagesBarrier;

  @NonNull
  public final ConstraintLayout materialCardViewLayout;

  @NonNull
  public final TextView notificationBannerBody;

  @NonNull
  public final SumUpButton notificationBannerCtaButton;

  @NonNull
  public final ImageView notificationBannerDismiss;

  @NonNull
  public final FrameLayout notificationBannerFrameLayout;

  @NonNull
  public final ImageView notificationBannerImage;

  /**
   * This is not a looked-up child: bind fills it by casting rootView, so it always holds the card
   * that getRoot returns.
   */
  @NonNull
  public final MaterialCardView notificationBannerMaterialCard;

  @NonNull
  public final TextView notificationBannerTitle;

  private SumupNotificationBannerBinding(@NonNull MaterialCardView rootView,
      @NonNull Barrier imagesBarrier, @NonNull ConstraintLayout materialCardViewLayout,
      @NonNull TextView notificationBannerBody, @NonNull SumUpButton notificationBannerCtaButton,
      @NonNull ImageView notificationBannerDismiss,
      @NonNull FrameLayout notificationBannerFrameLayout, @NonNull ImageView notificationBannerImage,
      @NonNull MaterialCardView notificationBannerMaterialCard,
      @NonNull TextView notificationBannerTitle) {
    this.rootView = rootView;
    this.imagesBarrier = imagesBarrier;
    this.materialCardViewLayout = materialCardViewLayout;
    this.notificationBannerBody = notificationBannerBody;
    this.notificationBannerCtaButton = notificationBannerCtaButton;
    this.notificationBannerDismiss = notificationBannerDismiss;
    this.notificationBannerFrameLayout = notificationBannerFrameLayout;
    this.notificationBannerImage = notificationBannerImage;
    this.notificationBannerMaterialCard = notificationBannerMaterialCard;
    this.notificationBannerTitle = notificationBannerTitle;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static SumupNotificationBannerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater builds no layout params for the card, and the card stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SumupNotificationBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can build layout params for the card that suit that
    // parent. Attaching is done separately below so that this call returns the card rather than
    // the parent.
    View root = inflater.inflate(R.layout.sumup_notification_banner, parent, false);
    // If attachToParent is true and parent is null, the addView call throws NullPointerException
    // before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the card has been added, so if a required id is missing the exception is
    // thrown with the card already inside parent.
    return bind(root);
  }

  /**
   * rootView must be the banner's card, with every required id below it.
   */
  @NonNull
  public static SumupNotificationBannerBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.images_barrier;
      Barrier imagesBarrier = ViewBindings.findChildViewById(rootView, id);
      if (imagesBarrier == null) {
        break missingId;
      }

      id = R.id.materialCardViewLayout;
      ConstraintLayout materialCardViewLayout = ViewBindings.findChildViewById(rootView, id);
      if (materialCardViewLayout == null) {
        break missingId;
      }

      id = R.id.notification_banner_body;
      TextView notificationBannerBody = ViewBindings.findChildViewById(rootView, id);
      if (notificationBannerBody == null) {
        break missingId;
      }

      id = R.id.notification_banner_cta_button;
      SumUpButton notificationBannerCtaButton = ViewBindings.findChildViewById(rootView, id);
      if (notificationBannerCtaButton == null) {
        break missingId;
      }

      id = R.id.notification_banner_dismiss;
      ImageView notificationBannerDismiss = ViewBindings.findChildViewById(rootView, id);
      if (notificationBannerDismiss == null) {
        break missingId;
      }

      id = R.id.notification_banner_frame_layout;
      FrameLayout notificationBannerFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (notificationBannerFrameLayout == null) {
        break missingId;
      }

      id = R.id.notification_banner_image;
      ImageView notificationBannerImage = ViewBindings.findChildViewById(rootView, id);
      if (notificationBannerImage == null) {
        break missingId;
      }

      // findChildViewById does not return rootView itself, so the card is cast rather than looked
      // up. A root of another type throws ClassCastException here, after the first seven lookups
      // have passed.
      MaterialCardView notificationBannerMaterialCard = (MaterialCardView) rootView;

      id = R.id.notification_banner_title;
      TextView notificationBannerTitle = ViewBindings.findChildViewById(rootView, id);
      if (notificationBannerTitle == null) {
        break missingId;
      }

      // rootView is cast a second time for the root field, so the root field and
      // notificationBannerMaterialCard end up referring to the same instance.
      return new SumupNotificationBannerBinding((MaterialCardView) rootView, imagesBarrier,
          materialCardViewLayout, notificationBannerBody, notificationBannerCtaButton,
          notificationBannerDismiss, notificationBannerFrameLayout, notificationBannerImage,
          notificationBannerMaterialCard, notificationBannerTitle);
    }
    // Reached only after a break; id holds the first id whose lookup returned null, and
    // getResourceName turns it into its package-qualified name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
