/*
 * Abstract binding for a transaction row inside a root ConstraintLayout and a card view. The row
 * holds guidelines, a divider, amount, status, title and subtitle text, and an avatar. It stores
 * an item and a handler in protected fields. Only getItem is exposed, so setting either field is
 * left to subclasses.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class EPinRetrieveTransactionBinding extends ViewDataBinding {
    public final androidx.constraintlayout.widget.Guideline topGuideline;
    public final androidx.constraintlayout.widget.Guideline startGuideline;
    public final androidx.constraintlayout.widget.Guideline endGuideline;
    public final androidx.constraintlayout.widget.Guideline bottomGuideline;
    public final androidx.constraintlayout.widget.Guideline centerGuideline;
    public final androidx.constraintlayout.widget.Guideline extraGuideline;
    public final android.view.View dividerView;
    public final android.widget.TextView amountText;
    public final android.widget.TextView statusText;
    public final android.widget.TextView titleText;
    public final android.widget.TextView subtitle;
    public final com.cyvorix.fups.core.view.view.CircleImageView avatarImage;
    public final androidx.cardview.widget.CardView transactionCardView;
    public final androidx.constraintlayout.widget.ConstraintLayout layout;
    /**
     * Stays null until a subclass stores an item; getItem returns it as is.
     */
    protected com.cyvorix.model.poko.recyclerview.item.EPinRetrieveTransactionItem mItem;
    protected com.cyvorix.handler.base.HandlerInterface mHandler;

    /**
     * Arguments arrive in a different order from the fields: amountText, statusText and layout
     * first, then the guidelines with dividerView among them. Callers must follow this parameter
     * order. Swapping two views of the same type compiles but binds the wrong view.
     */
    protected EPinRetrieveTransactionBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView amountText, android.widget.TextView statusText, androidx.constraintlayout.widget.ConstraintLayout layout, androidx.constraintlayout.widget.Guideline topGuideline, android.view.View dividerView, androidx.constraintlayout.widget.Guideline startGuideline, androidx.constraintlayout.widget.Guideline endGuideline, androidx.constraintlayout.widget.Guideline bottomGuideline, androidx.constraintlayout.widget.Guideline centerGuideline, androidx.constraintlayout.widget.Guideline extraGuideline, android.widget.TextView titleText, android.widget.TextView subtitle, com.cyvorix.fups.core.view.view.CircleImageView avatarImage, androidx.cardview.widget.CardView transactionCardView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.topGuideline = topGuideline;
        this.startGuideline = startGuideline;
        this.endGuideline = endGuideline;
        this.bottomGuideline = bottomGuideline;
        this.centerGuideline = centerGuideline;
        this.extraGuideline = extraGuideline;
        this.dividerView = dividerView;
        this.amountText = amountText;
        this.statusText = statusText;
        this.titleText = titleText;
        this.subtitle = subtitle;
        this.avatarImage = avatarImage;
        this.transactionCardView = transactionCardView;
        this.layout = layout;
    }
    public com.cyvorix.model.poko.recyclerview.item.EPinRetrieveTransactionItem getItem() {
        return mItem;
    }

}
