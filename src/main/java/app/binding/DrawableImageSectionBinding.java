/*
 * Abstract ViewDataBinding base that keeps a guideline, an image view and a text label as final
 * view references supplied by a subclass. It also holds a nullable DrawableImageSection that
 * subclasses bind into those views.
 */
package app.binding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.cyvorix.fups.core.view.view.FupsTextView;
import com.cyvorix.fups.core.viewmodel.image.DrawableImageSection;

public abstract class DrawableImageSectionBinding extends ViewDataBinding {
    // views
    public final Guideline mGuideline;
    public final AppCompatImageView mImage;
    public final FupsTextView mLabel;

    /**
     * Stays null until a subclass sets it.
     */
    @Nullable
    protected DrawableImageSection mSection;

    protected DrawableImageSectionBinding(Object bindingComponent, View root, int localFieldCount
        , Guideline Guideline
        , AppCompatImageView Image
        , FupsTextView Label
        ) {
        super(bindingComponent, root, localFieldCount);
        this.mGuideline = Guideline;
        this.mImage = Image;
        this.mLabel = Label;
    }
}
