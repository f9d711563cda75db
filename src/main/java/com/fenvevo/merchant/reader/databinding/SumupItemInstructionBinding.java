/*
 * Gives typed access to the three text views of the instruction item layout. inflate builds the
 * layout and passes it to bind, which looks up each child by id and fails with the name of the
 * first one missing.
 */
package com.fenvevo.merchant.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvevo.merchant.reader.R;

/**
 * Binding for sumup_item_instruction: the number, title and description of a troubleshooting step.
 */
public final class SumupItemInstructionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvInstructionDescription;

  @NonNull
  public final TextView tvInstructionNumber;

  @NonNull
  public final TextView tvInstructionTitle;

  private SumupItemInstructionBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvInstructionDescription, @NonNull TextView tvInstructionNumber,
      @NonNull TextView tvInstructionTitle) {
    this.rootView = rootView;
    this.tvInstructionDescription = tvInstructionDescription;
    this.tvInstructionNumber = tvInstructionNumber;
    this.tvInstructionTitle = tvInstructionTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SumupItemInstructionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the parent shape the layout params without attaching the view
    // yet. When attachToParent is true, parent must not be null, or addView throws.
    View root = inflater.inflate(R.layout.sumup_item_instruction, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // From here on, a freshly inflated view goes through the same lookups as any view handed to
    // bind.
    return bind(root);
  }

  @NonNull
  public static SumupItemInstructionBinding bind(@NonNull View rootView) {
    // Holds the last id tried, so after a break it names the view that was not found.
    int id;
    // Each failed lookup breaks out of this labelled block to the error below; reaching the return
    // means all three views were found.
    missingId: {
      id = R.id.tv_instruction_description;
      TextView tvInstructionDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvInstructionDescription == null) {
        break missingId;
      }

      id = R.id.tv_instruction_number;
      TextView tvInstructionNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvInstructionNumber == null) {
        break missingId;
      }

      id = R.id.tv_instruction_title;
      TextView tvInstructionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvInstructionTitle == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException.
      return new SumupItemInstructionBinding((LinearLayout) rootView, tvInstructionDescription,
          tvInstructionNumber, tvInstructionTitle);
    }
    // getResourceName turns the missing id into its qualified resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of building a binding, since all three fields are @NonNull.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
