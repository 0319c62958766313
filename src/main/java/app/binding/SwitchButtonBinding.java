/*
 * Abstract data binding base for a switch row: a switch button, title and subtitle texts and a
 * divider inside a root constraint layout, all stored as public final fields by the constructor.
 * Unlike the other abstract bases in this package, it also exposes the current section through a
 * getter.
 */
package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.cyvorix.fups.core.view.button.SwitchButton;
import com.cyvorix.fups.core.view.view.FupsTextView;
import com.cyvorix.fups.core.viewmodel.button.SwitchButtonSection;

public abstract class SwitchButtonBinding extends ViewDataBinding {

    protected SwitchButtonSection section;

    // views
    public final SwitchButton switchButton;
    public final ConstraintLayout rootLayout;
    public final View divider;
    public final FupsTextView titleText;
    public final FupsTextView subtitleText;

    protected SwitchButtonBinding(Object bindingComponent, View root, int localFieldCount
            , SwitchButton switchButton
            , ConstraintLayout rootLayout
            , View divider
            , FupsTextView titleText
            , FupsTextView subtitleText
    ) {
        super(bindingComponent, root, localFieldCount);
        // initialize components
        this.switchButton = switchButton;
        this.rootLayout = rootLayout;
        this.divider = divider;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    /**
     * Returns whatever was last stored in the protected field, or null if nothing has been
     * assigned yet.
     */
    public SwitchButtonSection getSection() {
        return section;
    }
}
