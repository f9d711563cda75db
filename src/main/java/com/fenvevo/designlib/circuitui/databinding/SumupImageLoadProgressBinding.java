/*
 * Binds the single loader image of the image load progress layout, which is inflated into a
 * caller's parent that then acts as the root; bind throws a NullPointerException naming the id if
 * that image is absent.
 */
package com.fenvevo.designlib.circuitui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvevo.designlib.circuitui.R;

public final class SumupImageLoadProgressBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatImageView ivLoader;

  private SumupImageLoadProgressBinding(@NonNull View rootView,
      @NonNull AppCompatImageView ivLoader) {
    this.rootView = rootView;
    this.ivLoader = ivLoader;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns the parent passed to inflate, or the view passed to bind.
    return rootView;
  }

  @NonNull
  public static SumupImageLoadProgressBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) throw new NullPointerException("parent");
    // Adds the layout's children to parent, and bind then searches parent for them.
    inflater.inflate(R.layout.sumup_image_load_progress, parent);
    return bind(parent);
  }

  @NonNull
  public static SumupImageLoadProgressBinding bind(@NonNull View rootView) {
    int id;
    // With only one lookup, a break here means iv_loader was not found.
    missingId: {
      id = R.id.iv_loader;
      AppCompatImageView ivLoader = ViewBindings.findChildViewById(rootView, id);
      if (ivLoader == null) {
        break missingId;
      }

      return new SumupImageLoadProgressBinding(rootView, ivLoader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
