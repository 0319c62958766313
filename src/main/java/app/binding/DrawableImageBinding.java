/*
 * Abstract binding for an image-with-text layout, holding a DrawableImageSection and exposing a
 * Guideline, an AppCompatImageView and a FupsTextView.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.cyvorix.fups.core.view.view.FupsTextView;
import com.cyvorix.fups.core.viewmodel.image.DrawableImageSection;

public abstract class DrawableImageBinding extends ViewDataBinding {
    protected DrawableImageSection section;
    public final Guideline guideline;
    public final AppCompatImageView image;
    public final FupsTextView text;

    /**
     * Arguments map by position to guideline, image and text; the Guideline is kept as a reference
     * although, as a ConstraintLayout helper, it draws nothing.
     */
    protected DrawableImageBinding(Object bindingComponent, View view, int localFieldCount, Guideline guideline, AppCompatImageView appCompatImageView, FupsTextView fupsTextView) {
        super(bindingComponent, view, localFieldCount);
        this.guideline = guideline;
        this.image = appCompatImageView;
        this.text = fupsTextView;
    }
}
