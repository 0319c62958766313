/*
 * Abstract binding base for a chat back-up card that holds its views as final fields, plus a
 * protected ChatBackUpSection variable. No setter or getter is declared for the section, so only
 * subclasses can reach it.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.cyvorix.fups.core.view.view.FupsTextView;
import com.cyvorix.fups.core.view.view.IconView;
import com.cyvorix.model.viewModel.card.chatsettings.ChatBackUpSection;

public abstract class ChatBackUpBinding extends ViewDataBinding {

    // views
    public final FupsTextView descriptionText;
    public final IconView icon;
    public final FupsTextView value1Text;
    public final FupsTextView value2Text;
    public final FupsTextView value3Text;
    public final View divider;
    public final FupsTextView label1Text;
    public final FupsTextView label2Text;
    public final FupsTextView label3Text;
    // variables
    protected ChatBackUpSection section;

    /**
     * Takes three value and label text pairs plus the description, icon and divider. It only
     * stores the references; the section variable stays null until a subclass assigns it.
     */
    protected ChatBackUpBinding(Object bindingComponent, View root, int localFieldCount, FupsTextView descriptionText, IconView icon, FupsTextView value1Text, FupsTextView value2Text, FupsTextView value3Text, View divider, FupsTextView label1Text, FupsTextView label2Text, FupsTextView label3Text) {
        super(bindingComponent, root, localFieldCount);
        this.descriptionText = descriptionText;
        this.icon = icon;
        this.value1Text = value1Text;
        this.value2Text = value2Text;
        this.value3Text = value3Text;
        this.divider = divider;
        this.label1Text = label1Text;
        this.label2Text = label2Text;
        this.label3Text = label3Text;
    }
}
