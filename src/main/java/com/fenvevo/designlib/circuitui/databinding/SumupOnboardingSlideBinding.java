/*
 * Binds the onboarding slide layout, a LinearLayout with an image and two MaterialTextView
 * children for the title and body. Both inflate overloads inflate sumup_onboarding_slide and pass
 * the root to bind, which checks the three children in order and throws naming the first missing
 * id.
 */
package com.fenvevo.designlib.circuitui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.fenvevo.designlib.circuitui.R;

public final class SumupOnboardingSlideBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivOnboardingSlideImage;

  @NonNull
  public final MaterialTextView tvOnboardSlideBody;

  @NonNull
  public final MaterialTextView tvOnboardingSlideTitle;

  /**
   * Private; bind is the only caller and passes views already checked for null.
   */
  private SumupOnboardingSlideBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivOnboardingSlideImage,
      @NonNull MaterialTextView tvOnboardSlideBody,
      @NonNull MaterialTextView tvOnboardingSlideTitle) {
    this.rootView = rootView;
    this.ivOnboardingSlideImage = ivOnboardingSlideImage;
    this.tvOnboardSlideBody = tvOnboardSlideBody;
    this.tvOnboardingSlideTitle = tvOnboardingSlideTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SumupOnboardingSlideBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SumupOnboardingSlideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent used for layout params only; the root is not attached by the inflater itself.
    View root = inflater.inflate(R.layout.sumup_onboarding_slide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SumupOnboardingSlideBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // The first null lookup breaks out with id set to it, skipping the return; for example a
    // missing body leaves id at R.id.tv_onboard_slide_body and the title is never searched.
    missingId: {
      id = R.id.iv_onboarding_slide_image;
      AppCompatImageView ivOnboardingSlideImage = ViewBindings.findChildViewById(rootView, id);
      if (ivOnboardingSlideImage == null) {
        break missingId;
      }

      id = R.id.tv_onboard_slide_body;
      MaterialTextView tvOnboardSlideBody = ViewBindings.findChildViewById(rootView, id);
      if (tvOnboardSlideBody == null) {
        break missingId;
      }

      id = R.id.tv_onboarding_slide_title;
      MaterialTextView tvOnboardingSlideTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvOnboardingSlideTitle == null) {
        break missingId;
      }

      // Cast assumes the slide's root is a LinearLayout.
      return new SumupOnboardingSlideBinding((LinearLayout) rootView, ivOnboardingSlideImage,
          tvOnboardSlideBody, tvOnboardingSlideTitle);
    }
    // Turns the failing numeric id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
