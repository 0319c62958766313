/*
 * Abstract data-binding base for a dashboard card with an icon, title, subtitle and close button.
 * It stores the views a subclass passes in, alongside the card's section model.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.cyvorix.fups.core.view.button.IconButton;
import com.cyvorix.fups.core.viewmodel.DashboardCardImageSection;

public abstract class DashboardCardImageBinding extends ViewDataBinding {

    protected DashboardCardImageSection mSection;

    public final IconButton closeButton;
    public final AppCompatImageView iconImage;
    public final TextView subtitleText;
    public final TextView titleText;

    /**
     * The parameter order differs from the field order: titleText comes before iconImage.
     * Subclasses must pass views in this order, or views of matching types could land in the wrong
     * fields.
     */
    protected DashboardCardImageBinding(Object bindingComponent, View root_, int localFieldCount
        , IconButton closeButton
        , TextView titleText
        , AppCompatImageView iconImage
        , TextView subtitleText
    ) {
        super(bindingComponent, root_, localFieldCount);
        this.closeButton = closeButton;
        this.iconImage = iconImage;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
    }
}
