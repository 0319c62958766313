/*
 * Declares the binding for a layout that holds guidelines, content and action containers, a
 * divider, an item list and an included header binding, plus two VerticalDynamicItemSection
 * variables. The constructor stores each reference a subclass passes in. The section fields are
 * protected so a subclass's setters can store and bind them, while the getters here only read back
 * the stored value.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.DynamicItemBinding;
import com.cyvorix.fups.core.viewmodel.dynamic.VerticalDynamicItemSection;

public abstract class FragmentDynamicSwipeModalBinding extends ViewDataBinding {

    public final Guideline startGuideline;

    public final ConstraintLayout contentLayout;

    public final ConstraintLayout actionLayout;

    public final View divider;

    public final Guideline endGuideline;

    public final RecyclerView itemList;

    public final Guideline topGuideline;

    public final Guideline bottomGuideline;

    /**
     * Starts as null by Java default; getSecondarySection returns whatever was last stored here.
     */
    protected VerticalDynamicItemSection secondarySection;

    protected VerticalDynamicItemSection primarySection;

    /**
     * Binding of an included layout rather than a view; the header's own views are reached through
     * it.
     */
    public final DynamicItemBinding headerBinding;

    /**
     * The parameter order differs from the field declaration order, so a subclass must supply
     * views in this order.
     */
    protected FragmentDynamicSwipeModalBinding(Object _bindingComponent, View _root, int _localFieldCount
            , Guideline startGuideline
            , ConstraintLayout contentLayout
            , ConstraintLayout actionLayout
            , View divider
            , Guideline endGuideline
            , RecyclerView itemList
            , Guideline topGuideline
            , Guideline bottomGuideline
            , DynamicItemBinding headerBinding
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.startGuideline = startGuideline;
        this.contentLayout = contentLayout;
        this.actionLayout = actionLayout;
        this.divider = divider;
        this.endGuideline = endGuideline;
        this.itemList = itemList;
        this.topGuideline = topGuideline;
        this.bottomGuideline = bottomGuideline;
        this.headerBinding = headerBinding;
    }

    /**
     * Implemented by a subclass, which decides how the new section is stored and bound.
     */
    public abstract void setSecondarySection(VerticalDynamicItemSection secondarySection);

    public VerticalDynamicItemSection getSecondarySection() {
        return secondarySection;
    }

    public abstract void setPrimarySection(VerticalDynamicItemSection primarySection);

    public VerticalDynamicItemSection getPrimarySection() {
        return primarySection;
    }

}
