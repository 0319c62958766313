/*
 * Abstract data-binding holder for an icon with a title and subtitle inside a constraint layout;
 * the constructor keeps the four views in final fields, and a subclass stores the model it binds
 * in the protected IconAndTextViewSection field.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.cyvorix.fups.core.view.view.IconView;
import com.cyvorix.fups.core.viewmodel.text.IconAndTextViewSection;

public abstract class IconAndTextBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final IconView iconView;
    @NonNull
    public final AppCompatTextView titleText;
    @NonNull
    public final AppCompatTextView subtitleText;
    /**
     * Starts null; this class never assigns it.
     */
    protected IconAndTextViewSection section;

    protected IconAndTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ConstraintLayout rootLayout, IconView iconView, AppCompatTextView titleText,
            AppCompatTextView subtitleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.iconView = iconView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }
}
