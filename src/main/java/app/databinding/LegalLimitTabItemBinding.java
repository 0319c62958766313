/*
 * Keeps the views of a selectable row, with title, check box, limit and value text inside two
 * ConstraintLayouts, and the LegalLimitTabItemSection behind it. The constructor sets each view
 * once. The section field starts null and has no setter here.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.cyvorix.fups.core.view.input.FupsCheckBox;
import com.cyvorix.fups.core.view.view.FupsTextView;
import com.cyvorix.model.cardview.LegalLimitTabItemSection;

public abstract class LegalLimitTabItemBinding extends ViewDataBinding {
    protected LegalLimitTabItemSection mLegalLimitTabItem;
    public final FupsTextView titleText;
    public final FupsCheckBox selectCheckBox;
    public final FupsTextView limitText;
    public final FupsTextView valueText;
    public final ConstraintLayout contentLayout;
    public final ConstraintLayout rootLayout;
    public final View divider;

    /**
     * Three FupsTextView parameters, and contentLayout before rootLayout with both typed
     * ConstraintLayout, mean that argument order alone decides which view each field gets.
     */
    protected LegalLimitTabItemBinding(Object _bindingComponent, View _root, int _localFieldCount, FupsTextView titleText, FupsCheckBox selectCheckBox, FupsTextView limitText, FupsTextView valueText, ConstraintLayout contentLayout, ConstraintLayout rootLayout, View divider) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.selectCheckBox = selectCheckBox;
        this.limitText = limitText;
        this.valueText = valueText;
        this.contentLayout = contentLayout;
        this.rootLayout = rootLayout;
        this.divider = divider;
    }
}
