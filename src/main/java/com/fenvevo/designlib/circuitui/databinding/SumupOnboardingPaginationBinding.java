/*
 * Binds the onboarding pagination layout, a LinearLayout root holding a toolbar, a ViewPager, a
 * pagination indicator and next and previous buttons. bind finds the five children in a fixed
 * order and either builds the binding or throws naming the first id it could not find; both
 * inflate overloads end there. The two buttons have different types, SumUpButton for next and
 * SumUpImageButton for previous.
 */
package com.fenvevo.designlib.circuitui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.fenvevo.designlib.circuitui.R;
import com.fenvevo.designlib.circuitui.components.SumUpButton;
import com.fenvevo.designlib.circuitui.components.SumUpCarouselPagination;
import com.fenvevo.designlib.circuitui.components.SumUpImageButton;

public final class SumupOnboardingPaginationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SumUpButton btnNext;

  @NonNull
  public final SumUpImageButton btnPrevious;

  @NonNull
  public final SumUpCarouselPagination indicator;

  /**
   * Plain androidx ViewPager; the binding only holds it and sets no adapter.
   */
  @NonNull
  public final ViewPager onboardingPager;

  @NonNull
  public final Toolbar toolbar;

  private SumupOnboardingPaginationBinding(@NonNull LinearLayout rootView,
      @NonNull SumUpButton btnNext, @NonNull SumUpImageButton btnPrevious,
      @NonNull SumUpCarouselPagination indicator, @NonNull ViewPager onboardingPager,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.btnPrevious = btnPrevious;
    this.indicator = indicator;
    this.onboardingPager = onboardingPager;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SumupOnboardingPaginationBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attaching off, so no parent is touched.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SumupOnboardingPaginationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation; attaching is done explicitly below only when the caller
    // asks.
    View root = inflater.inflate(R.layout.sumup_onboarding_pagination, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SumupOnboardingPaginationBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // A null result from any lookup breaks out to the throw with id left at that lookup; if
    // btn_previous is absent, for instance, the indicator, pager and toolbar are not searched.
    missingId: {
      id = R.id.btn_next;
      SumUpButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.btn_previous;
      SumUpImageButton btnPrevious = ViewBindings.findChildViewById(rootView, id);
      if (btnPrevious == null) {
        break missingId;
      }

      id = R.id.indicator;
      SumUpCarouselPagination indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.onboarding_pager;
      ViewPager onboardingPager = ViewBindings.findChildViewById(rootView, id);
      if (onboardingPager == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only with all five views non-null; the root must be a LinearLayout or the cast
      // fails.
      return new SumupOnboardingPaginationBinding((LinearLayout) rootView, btnNext, btnPrevious,
          indicator, onboardingPager, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
