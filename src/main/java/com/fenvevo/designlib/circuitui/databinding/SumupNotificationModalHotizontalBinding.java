/*
 * Inflates the horizontal notification modal layout into a LinearLayout root and holds typed
 * references to its title, description, image, button row and negative and positive buttons. It
 * mirrors the destructive variant in this package: it looks up the same six ids in the same order
 * and differs only in the layout resource it inflates. inflate builds the view tree detached,
 * attaches it to a parent only when asked, and then calls bind. bind either returns a complete
 * binding or throws a NullPointerException naming the first missing id.
 */
package com.fenvevo.designlib.circuitui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvevo.designlib.circuitui.R;
import com.fenvevo.designlib.circuitui.components.SumUpButton;

public final class SumupNotificationModalHotizontalBinding implements ViewBinding {
  /**
   * Holds the LinearLayout that bind received, which is also what getRoot returns.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout notificationModalButtonsHolder;

  @NonNull
  public final TextView notificationModalDescription;

  @NonNull
  public final ImageView notificationModalImage;

  @NonNull
  public final TextView notificationModalTitle;

  @NonNull
  public final SumUpButton sumupNotificationModalNegativeButton;

  @NonNull
  public final SumUpButton sumupNotificationModalPositiveButton;

  /**
   * The constructor is private, so bind is the only way to obtain an instance, and bind calls it
   * only after all six lookups succeed.
   */
  private SumupNotificationModalHotizontalBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout notificationModalButtonsHolder,
      @NonNull TextView notificationModalDescription, @NonNull ImageView notificationModalImage,
      @NonNull TextView notificationModalTitle,
      @NonNull SumUpButton sumupNotificationModalNegativeButton,
      @NonNull SumUpButton sumupNotificationModalPositiveButton) {
    this.rootView = rootView;
    this.notificationModalButtonsHolder = notificationModalButtonsHolder;
    this.notificationModalDescription = notificationModalDescription;
    this.notificationModalImage = notificationModalImage;
    this.notificationModalTitle = notificationModalTitle;
    this.sumupNotificationModalNegativeButton = sumupNotificationModalNegativeButton;
    this.sumupNotificationModalPositiveButton = sumupNotificationModalPositiveButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SumupNotificationModalHotizontalBinding inflate(@NonNull LayoutInflater inflater) {
    // A shortcut for a standalone modal: no parent is given and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SumupNotificationModalHotizontalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing true for attaching here would make the inflater return parent instead of the layout
    // root, so attaching is done by hand below.
    View root = inflater.inflate(R.layout.sumup_notification_modal_hotizontal, parent, false);
    // A null parent combined with attachToParent true throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    // The root is already inside parent when bind runs, so a failed lookup leaves it attached.
    return bind(root);
  }

  @NonNull
  public static SumupNotificationModalHotizontalBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    // Control leaves this block either through the return at its end or through a break, and a
    // break leaves id set to the lookup that failed.
    missingId: {
      id = R.id.notification_modal_buttons_holder;
      LinearLayout notificationModalButtonsHolder = ViewBindings.findChildViewById(rootView, id);
      if (notificationModalButtonsHolder == null) {
        break missingId;
      }

      id = R.id.notification_modal_description;
      TextView notificationModalDescription = ViewBindings.findChildViewById(rootView, id);
      if (notificationModalDescription == null) {
        break missingId;
      }

      id = R.id.notification_modal_image;
      ImageView notificationModalImage = ViewBindings.findChildViewById(rootView, id);
      if (notificationModalImage == null) {
        break missingId;
      }

      id = R.id.notification_modal_title;
      TextView notificationModalTitle = ViewBindings.findChildViewById(rootView, id);
      if (notificationModalTitle == null) {
        break missingId;
      }

      id = R.id.sumup_notification_modal_negative_button;
      // The view type is taken from the variable, so a view with this id that is not the expected
      // button type throws ClassCastException instead of the missing-view message.
      SumUpButton sumupNotificationModalNegativeButton = ViewBindings.findChildViewById(rootView, id);
      if (sumupNotificationModalNegativeButton == null) {
        break missingId;
      }

      id = R.id.sumup_notification_modal_positive_button;
      SumUpButton sumupNotificationModalPositiveButton = ViewBindings.findChildViewById(rootView, id);
      if (sumupNotificationModalPositiveButton == null) {
        break missingId;
      }

      // Casting rootView assumes the layout's root is a LinearLayout; any other root type throws
      // ClassCastException at this point.
      return new SumupNotificationModalHotizontalBinding((LinearLayout) rootView,
          notificationModalButtonsHolder, notificationModalDescription, notificationModalImage,
          notificationModalTitle, sumupNotificationModalNegativeButton,
          sumupNotificationModalPositiveButton);
    }
    // getResourceName resolves the failed id to its package-qualified name; an id unknown to these
    // resources makes it throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
