/*
 * Abstract data-binding holder for an incoming chat message row shown as deleted. It keeps final
 * references to a check box, an icon, the container, two text views and six guidelines, plus the
 * ChatMessageDto variable that the implementing subclass reads when it applies bindings. The
 * constructor only stores the resolved views and forwards the component, root and observable-slot
 * count to ViewDataBinding.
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

public abstract class ChatIncomingDeletedMessageBinding extends ViewDataBinding {

    // views
    public final FupsCheckBox checkBox;
    public final IconView icon;
    public final ConstraintLayout container;
    public final FupsTextView titleText;
    public final Guideline topGuideline;
    public final Guideline bottomGuideline;
    public final Guideline startGuideline;
    public final Guideline endGuideline;
    public final Guideline centerGuideline;
    public final Guideline extraGuideline;
    public final FupsTextView statusText;
    // variables
    protected ChatMessageDto message;

    /**
     * Parameter order is fixed; several parameters share a type, so a caller passing views out of
     * order still compiles but wires the wrong view.
     */
    protected ChatIncomingDeletedMessageBinding(Object bindingComponent, View root, int localFieldCount, FupsCheckBox checkBox, IconView icon, ConstraintLayout container, FupsTextView titleText, Guideline topGuideline, Guideline bottomGuideline, Guideline startGuideline, Guideline endGuideline, Guideline centerGuideline, Guideline extraGuideline, FupsTextView statusText) {
        super(bindingComponent, root, localFieldCount);
        this.checkBox = checkBox;
        this.icon = icon;
        this.container = container;
        this.titleText = titleText;
        this.topGuideline = topGuideline;
        this.bottomGuideline = bottomGuideline;
        this.startGuideline = startGuideline;
        this.endGuideline = endGuideline;
        this.centerGuideline = centerGuideline;
        this.extraGuideline = extraGuideline;
        this.statusText = statusText;
    }

}
