/*
 * Binds the sumup_search_bar layout, a ConstraintLayout root holding an edit field and two image
 * views. The inflate overloads create the root, optionally add it to a parent, and pass it to
 * bind. bind looks up the three children in order and throws NullPointerException naming the first
 * missing id. The root must be a ConstraintLayout, because bind casts it.
 */
package com.fenvevo.designlib.circuitui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvevo.designlib.circuitui.R;

public final class SumupSearchBarBinding implements ViewBinding {
  /**
   * The layout root, typed as ConstraintLayout so getRoot can return it without a further cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatEditText editSearch;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatImageView ivClear;

  private SumupSearchBarBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatEditText editSearch, @NonNull AppCompatImageView ivBack,
      @NonNull AppCompatImageView ivClear) {
    this.rootView = rootView;
    this.editSearch = editSearch;
    this.ivBack = ivBack;
    this.ivClear = ivClear;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SumupSearchBarBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not turned into LayoutParams; a caller
    // adding it to a container later has to supply them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SumupSearchBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent only for LayoutParams, with attachToRoot false, so the returned view is the
    // bar itself; the explicit addView below does any attaching.
    View root = inflater.inflate(R.layout.sumup_search_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SumupSearchBarBinding bind(@NonNull View rootView) {
    int id;
    // The checks run in the order edit_search, iv_back, iv_clear. For example, if iv_back is
    // missing, id stays R.id.iv_back and the message names iv_back even when iv_clear is missing
    // too.
    missingId: {
      id = R.id.edit_search;
      AppCompatEditText editSearch = ViewBindings.findChildViewById(rootView, id);
      if (editSearch == null) {
        break missingId;
      }

      id = R.id.iv_back;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_clear;
      AppCompatImageView ivClear = ViewBindings.findChildViewById(rootView, id);
      if (ivClear == null) {
        break missingId;
      }

      // The cast runs only after all three children are found, so a root of the wrong type that
      // lacks a child reports the missing id, not a ClassCastException.
      return new SumupSearchBarBinding((ConstraintLayout) rootView, editSearch, ivBack, ivClear);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
