/*
 * Base binding for a level item row, holding its level, limit and description text views and a
 * divider, plus a protected section field that a subclass fills.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.cyvorix.fups.core.view.view.FupsTextView;
import com.cyvorix.model.poko.recyclerview.item.LegalLimitLevelItemSection;

public abstract class LegalLimitLevelItemBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatTextView levelText;
    @NonNull
    public final FupsTextView limitText;
    @NonNull
    public final TextView descriptionText;
    @NonNull
    public final View divider;
    protected LegalLimitLevelItemSection legalLimitLevel;

    /**
     * Sets up the ViewDataBinding base with the binding component, root and local field count,
     * then stores the four views passed in by a subclass.
     */
    protected LegalLimitLevelItemBinding(Object _bindingComponent, View _root, int _localFieldCount
            , AppCompatTextView levelText, FupsTextView limitText, TextView descriptionText, View divider) {
        super(_bindingComponent, _root, _localFieldCount);
        this.levelText = levelText;
        this.limitText = limitText;
        this.descriptionText = descriptionText;
        this.divider = divider;
    }
}
