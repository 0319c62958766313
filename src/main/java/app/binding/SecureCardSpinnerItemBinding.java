/*
 * Abstract binding base for a secure card spinner row: an icon image, name and detail texts, a
 * check box and a separator view, all final and set by the constructor, plus a nullable
 * SecureCardSpinnerItemSection for a subclass to bind.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.cyvorix.fups.core.view.input.FupsCheckBox;
import com.cyvorix.fups.core.viewmodel.spinner.SecureCardSpinnerItemSection;

public abstract  class SecureCardSpinnerItemBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatImageView iconImage;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final FupsCheckBox checkBox;
    @Nullable
    protected SecureCardSpinnerItemSection Section;
    @NonNull
    public final android.view.View separatorView;
    @NonNull
    public final TextView detailText;

    /**
     * nameText and detailText are both TextView, so passing them in swapped order would compile
     * and bind each to the other field.
     */
    protected SecureCardSpinnerItemBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatImageView iconImage, TextView nameText, FupsCheckBox checkBox, android.view.View separatorView, TextView detailText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconImage = iconImage;
        this.nameText = nameText;
        this.checkBox = checkBox;
        this.separatorView = separatorView;
        this.detailText = detailText;
    }

}
