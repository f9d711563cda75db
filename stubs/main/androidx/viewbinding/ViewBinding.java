/*
 * Stand-in for androidx.viewbinding (not served by any registry here): the one member the bindings use.
 */
package androidx.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;

/** A generated binding: the root view of the layout it was inflated from. */
public interface ViewBinding {
  @NonNull
  View getRoot();
}
