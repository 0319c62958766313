/*
 * Abstract binding base for a layout with an action button, an overlay view, an icon image and a
 * title text, all final and set once by the constructor, plus a nullable OpenDarkModeSection for a
 * subclass to bind.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.cyvorix.fups.core.view.button.FupsButton;
import com.cyvorix.fups.core.view.view.FupsTextView;
import com.cyvorix.fups.core.viewmodel.OpenDarkModeSection;

public abstract  class OpenDarkModeBinding extends ViewDataBinding {
    @NonNull
    public final FupsButton actionButton;
    @Nullable
    protected OpenDarkModeSection openDarkModeSection;
    @NonNull
    public final android.view.View overlayView;
    @NonNull
    public final ImageView iconImage;
    @NonNull
    public final FupsTextView titleText;

    /**
     * Fields are assigned in parameter order; the four views have distinct types, so a swapped
     * argument would not compile.
     */
    protected OpenDarkModeBinding(Object _bindingComponent, View _root, int _localFieldCount, FupsButton actionButton, android.view.View overlayView, ImageView iconImage, FupsTextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionButton = actionButton;
        this.overlayView = overlayView;
        this.iconImage = iconImage;
        this.titleText = titleText;
    }

}
