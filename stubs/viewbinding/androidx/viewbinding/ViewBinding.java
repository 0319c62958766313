/*
 * Stands in for androidx.databinding:viewbinding (not served here), which the Balloon library's
 * generated view bindings implement and call.
 */
package androidx.viewbinding;

import android.view.View;

/** A binding of a layout: its root view. */
public interface ViewBinding {
    View getRoot();
}
