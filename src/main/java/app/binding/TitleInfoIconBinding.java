/*
 * Abstract binding base for a row with an IconView, a title text, an info text and an info icon,
 * all final and set by the constructor, plus a nullable TitleInfoIconSection for a subclass to
 * bind.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.cyvorix.fups.core.view.view.FupsTextView;
import com.cyvorix.fups.core.view.view.IconView;
import com.cyvorix.fups.core.viewmodel.text.TitleInfoIconSection;

public abstract  class TitleInfoIconBinding extends ViewDataBinding {
    @NonNull
    public final IconView icon;
    @NonNull
    public final FupsTextView titleText;
    @Nullable
    protected TitleInfoIconSection Section;
    @NonNull
    public final FupsTextView infoText;
    @NonNull
    public final AppCompatImageView infoIcon;

    /**
     * titleText and infoText share the FupsTextView type, so their order in the subclass call
     * alone decides which view each field holds.
     */
    protected TitleInfoIconBinding(Object _bindingComponent, View _root, int _localFieldCount, IconView icon, FupsTextView titleText, FupsTextView infoText, AppCompatImageView infoIcon) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.titleText = titleText;
        this.infoText = infoText;
        this.infoIcon = infoIcon;
    }

}
