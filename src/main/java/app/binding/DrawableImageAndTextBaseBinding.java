/*
 * Abstract binding base for a DrawableImageAndTextSection: an image view and primary and secondary
 * texts are public fields, and the section is kept protected for subclasses to bind.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.cyvorix.fups.core.view.view.FupsTextView;
import com.cyvorix.fups.core.viewmodel.image.DrawableImageAndTextSection;

public abstract class DrawableImageAndTextBaseBinding extends ViewDataBinding {

    public final AppCompatImageView iconView;
    public final FupsTextView primaryText;
    public final FupsTextView secondaryText;
    protected DrawableImageAndTextSection section;

    /**
     * The views arrive already located and cast by the subclass; this constructor only stores
     * them.
     */
    protected DrawableImageAndTextBaseBinding(Object bindingComponent, View root, int localFieldCount
            , AppCompatImageView iconView
            , FupsTextView primaryText
            , FupsTextView secondaryText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.iconView = iconView;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
    }
}
