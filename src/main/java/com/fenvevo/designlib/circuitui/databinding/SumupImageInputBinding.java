/*
 * Binds the image input layout, which is inflated into a caller's ViewGroup so that the parent
 * serves as the root. inflate adds the children to the parent and binds them. bind needs all three
 * ids to be present and throws a NullPointerException naming the first missing one.
 */
package com.fenvevo.designlib.circuitui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.fenvevo.designlib.circuitui.R;
import com.fenvevo.designlib.circuitui.components.SumUpImageInputProgress;

public final class SumupImageInputBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatImageView ivCta;

  @NonNull
  public final ShapeableImageView ivInput;

  @NonNull
  public final SumUpImageInputProgress progress;

  private SumupImageInputBinding(
      @NonNull View rootView,
      @NonNull AppCompatImageView ivCta,
      @NonNull ShapeableImageView ivInput,
      @NonNull SumUpImageInputProgress progress
  ) {
    this.rootView = rootView;
    this.ivCta = ivCta;
    this.ivInput = ivInput;
    this.progress = progress;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SumupImageInputBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects a null parent early, since the children are inflated into it and it becomes the
    // root.
    if (parent == null) throw new NullPointerException("parent");
    inflater.inflate(R.layout.sumup_image_input, parent);
    return bind(parent);
  }

  @NonNull
  public static SumupImageInputBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out with id still set to the missing id.
    missingId: {
      id = R.id.iv_cta;
      AppCompatImageView ivCta = ViewBindings.findChildViewById(rootView, id);
      if (ivCta == null) {
        break missingId;
      }

      id = R.id.iv_input;
      ShapeableImageView ivInput = ViewBindings.findChildViewById(rootView, id);
      if (ivInput == null) {
        break missingId;
      }

      id = R.id.progress;
      SumUpImageInputProgress progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      // Reached only after all three views are found.
      return new SumupImageInputBinding(rootView, ivCta, ivInput, progress);
    }
    // Maps the id back to its resource name so the error names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
