/*
 * Keeps final references to one chat row's views: a message text, its constraint layout and six
 * guidelines. The constructor assigns them once, from arguments a subclass supplies. The bound
 * ChatMessageDto sits in mItem, which this class never sets or reads.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ChatInfoMessageBinding extends ViewDataBinding {
    public final androidx.constraintlayout.widget.Guideline topGuideline;
    public final androidx.constraintlayout.widget.Guideline startGuideline;
    public final androidx.constraintlayout.widget.Guideline centerGuideline;
    public final androidx.constraintlayout.widget.Guideline endGuideline;
    public final androidx.constraintlayout.widget.Guideline bottomGuideline;
    public final androidx.constraintlayout.widget.Guideline extraGuideline;
    public final com.cyvorix.fups.core.view.view.FupsTextView messageText;
    public final androidx.constraintlayout.widget.ConstraintLayout layout;
    /**
     * Starts null. With no setter here, only subclasses or classes in this package can assign it.
     */
    protected com.cyvorix.model.chat.ChatMessageDto mItem;

    /**
     * messageText and layout come first, then six Guidelines in the order top, start, center, end,
     * bottom, extra. They share one type, so neither the compiler nor the casts catch a swap among
     * them.
     */
    protected ChatInfoMessageBinding(Object _bindingComponent, View _root, int _localFieldCount, com.cyvorix.fups.core.view.view.FupsTextView messageText, androidx.constraintlayout.widget.ConstraintLayout layout, androidx.constraintlayout.widget.Guideline topGuideline, androidx.constraintlayout.widget.Guideline startGuideline, androidx.constraintlayout.widget.Guideline centerGuideline, androidx.constraintlayout.widget.Guideline endGuideline, androidx.constraintlayout.widget.Guideline bottomGuideline, androidx.constraintlayout.widget.Guideline extraGuideline) {
        // The root and the observed-field count go to ViewDataBinding first, since Java requires
        // the super call before any field assignment.
        super(_bindingComponent, _root, _localFieldCount);
        this.topGuideline = topGuideline;
        this.startGuideline = startGuideline;
        this.centerGuideline = centerGuideline;
        this.endGuideline = endGuideline;
        this.bottomGuideline = bottomGuideline;
        this.extraGuideline = extraGuideline;
        // These are assigned by name, so it does not matter that this order differs from the
        // parameter order.
        this.messageText = messageText;
        this.layout = layout;
    }

}
