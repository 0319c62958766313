/*
 * Holds typed references to eight views of one list-item layout so that a subclass can bind data
 * into them. The subclass finds the views and passes them to the protected constructor, together
 * with the binding component, the root view and the number of observed local fields. The
 * constructor forwards those three values to ViewDataBinding and stores each view in a final field
 * that never changes afterwards.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.cyvorix.fups.core.view.button.FupsButton;
import com.cyvorix.fups.core.view.view.CircleImageView;
import com.cyvorix.fups.core.view.view.FupsTextView;
import com.cyvorix.fups.core.view.view.RippleView;

public abstract class AbstractItemBinding extends ViewDataBinding {
    public final FupsButton actionButton;
    public final AppCompatTextView titleText;
    public final CircleImageView avatarImage;
    public final RippleView rippleView;
    public final FupsTextView valueText;
    public final AppCompatImageView iconImage;
    public final FupsTextView labelText;
    public final Guideline guideline;

    protected AbstractItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                  FupsButton actionButton, AppCompatTextView titleText, CircleImageView avatarImage, RippleView rippleView,
                                  FupsTextView valueText, AppCompatImageView iconImage, FupsTextView labelText, Guideline guideline) {
        // The fields are assigned only after super returns. A null view argument is stored as
        // null, because nothing here checks it.
        super(_bindingComponent, _root, _localFieldCount);
        this.actionButton = actionButton;
        this.titleText = titleText;
        this.avatarImage = avatarImage;
        this.rippleView = rippleView;
        this.valueText = valueText;
        this.iconImage = iconImage;
        this.labelText = labelText;
        this.guideline = guideline;
    }
}
