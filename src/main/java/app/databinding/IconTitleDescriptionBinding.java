/*
 * Holds the views of a row with an icon button, an icon image, a title and a description, together
 * with the IconTitleAndDescriptionSection it represents. The constructor assigns each view once.
 * The section field begins null, and no setter is declared here.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.cyvorix.fups.core.view.button.IconButton;
import com.cyvorix.fups.core.view.view.FupsTextView;
import com.cyvorix.section.cardview.IconTitleAndDescriptionSection;

public abstract class IconTitleDescriptionBinding extends ViewDataBinding {
    protected IconTitleAndDescriptionSection mIconTitleDescriptionSection;
    public final IconButton iconButton;
    public final FupsTextView titleText;
    public final ConstraintLayout rootLayout;
    public final AppCompatImageView iconImage;
    public final FupsTextView descriptionText;

    /**
     * titleText comes second and descriptionText last, both FupsTextView, so a swapped call still
     * compiles and shows each text in the other's place.
     */
    protected IconTitleDescriptionBinding(Object _bindingComponent, View _root, int _localFieldCount, IconButton iconButton, FupsTextView titleText, ConstraintLayout rootLayout, AppCompatImageView iconImage, FupsTextView descriptionText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconButton = iconButton;
        this.titleText = titleText;
        this.rootLayout = rootLayout;
        this.iconImage = iconImage;
        this.descriptionText = descriptionText;
    }
}
