/*
 * Holds the three bound views and the section variable for a data-binding layout;
 * GameTitleSectionBindingImpl passes in the views found by mapBindings and implements
 * setGameTitleSection to store the section and schedule a rebind.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.cyvorix.controller.wallet.epin.GameTitleSection;
import com.cyvorix.fups.core.view.button.FupsButton;
import com.cyvorix.fups.core.view.view.FupsTextView;

abstract public class GameTitleSectionBinding extends ViewDataBinding {

    public final FupsButton actionButton;

    public final TextView descriptionText;

    public final FupsTextView titleText;

    /**
     * Stays null until setGameTitleSection stores a section; executeBindings in the subclass reads
     * it from here.
     */
    protected GameTitleSection mGameTitleSection;

    protected GameTitleSectionBinding(Object component, View root, int localFieldCount, FupsButton actionButton, TextView descriptionText, FupsTextView titleText) {
        super(component, root, localFieldCount);
        this.actionButton = actionButton;
        this.descriptionText = descriptionText;
        this.titleText = titleText;
    }

    public abstract void setGameTitleSection(GameTitleSection GameTitleSection);

}
