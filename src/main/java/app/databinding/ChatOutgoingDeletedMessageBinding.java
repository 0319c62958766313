/*
 * Abstract data-binding holder for an outgoing deleted-message row. It keeps final references to
 * the checkbox, icon, text views, container and six guidelines, plus a protected message field
 * that ChatOutgoingDeletedMessageBindingImpl fills through setMessage and reads when binding.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.cyvorix.fups.core.view.input.FupsCheckBox;
import com.cyvorix.fups.core.view.view.FupsTextView;
import com.cyvorix.fups.core.view.view.IconView;
import com.cyvorix.model.chat.ChatMessageDto;

public abstract class ChatOutgoingDeletedMessageBinding extends ViewDataBinding {

    public final FupsCheckBox checkBox;
    public final IconView iconView;
    public final FupsTextView titleText;
    public final ConstraintLayout container;
    public final FupsTextView messageText;
    public final Guideline guideline1;
    public final Guideline guideline2;
    public final Guideline guideline3;
    public final Guideline guideline4;
    public final Guideline guideline5;
    public final Guideline guideline6;
    public final FupsTextView infoText;
    /**
     * Protected so the subclass setter can store it and executeBindings can read it. It is null
     * until set, and in that case the bound title text is null.
     */
    protected ChatMessageDto message;

    /**
     * Calls the ViewDataBinding constructor before storing the views. Arguments are matched by
     * position, so the order must follow the parameter list exactly.
     */
    protected ChatOutgoingDeletedMessageBinding(Object _bindingComponent, View _root, int _localFieldCount, FupsCheckBox checkBox,
                                  IconView iconView, FupsTextView titleText, ConstraintLayout container, FupsTextView messageText, Guideline guideline1, Guideline guideline2, Guideline guideline3, Guideline guideline4, Guideline guideline5, Guideline guideline6, FupsTextView infoText) {

        super(_bindingComponent, _root, _localFieldCount);
        this.checkBox = checkBox;
        this.iconView = iconView;
        this.titleText = titleText;
        this.container = container;
        this.messageText = messageText;
        this.guideline1 = guideline1;
        this.guideline2 = guideline2;
        this.guideline3 = guideline3;
        this.guideline4 = guideline4;
        this.guideline5 = guideline5;
        this.guideline6 = guideline6;
        this.infoText = infoText;
    }

}
