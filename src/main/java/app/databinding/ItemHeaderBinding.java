/*
 * Gives a header item typed access to its title and subtitle text views, and keeps a slot for the
 * HeaderSection they display.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.cyvorix.fups.core.view.view.FupsTextView;
import com.cyvorix.fups.core.viewmodel.HeaderSection;

public abstract class ItemHeaderBinding extends ViewDataBinding {

    public final FupsTextView titleText;

    public final FupsTextView subtitleText;
    /**
     * The constructor does not assign this, so it stays null until a subclass sets it.
     */
    protected HeaderSection headerSection;


    protected ItemHeaderBinding(Object bindingComponent, View v, int vId ,FupsTextView titleText ,FupsTextView subtitleText) {
        super(bindingComponent, v, vId);
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

}
