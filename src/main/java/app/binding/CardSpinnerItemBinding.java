/*
 * Abstract data binding base for a spinner row. It keeps final references to the row's icon, check
 * box, title, subtitle and divider views, plus a protected slot for the section object the row
 * displays. The views arrive ready-made through the constructor, and nothing here reads the
 * section or updates a view.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.cyvorix.fups.core.view.input.FupsCheckBox;
import com.cyvorix.fups.core.viewmodel.spinner.CardSpinnerItemSection;

public abstract class CardSpinnerItemBinding extends ViewDataBinding {

    protected CardSpinnerItemSection section;

    // views
    public final AppCompatImageView iconView;
    public final FupsCheckBox checkBox;
    public final TextView titleText;
    public final View divider;
    public final TextView subtitleText;

    protected CardSpinnerItemBinding(Object bindingComponent, View root, int localFieldCount
            , AppCompatImageView iconView
            , FupsCheckBox checkBox
            , TextView titleText
            , View divider
            , TextView subtitleText
    ) {
        super(bindingComponent, root, localFieldCount);
        // initialize components
        this.iconView = iconView;
        this.checkBox = checkBox;
        this.titleText = titleText;
        this.divider = divider;
        this.subtitleText = subtitleText;
    }
}
