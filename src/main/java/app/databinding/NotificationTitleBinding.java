/*
 * Holds the read-all button and title text of a notification list header, plus the header section
 * a subclass binds through mItem.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.cyvorix.fups.core.view.button.FupsButton;
import com.cyvorix.fups.core.view.view.FupsTextView;
import com.cyvorix.model.poko.recyclerview.item.NotificationTitleSection;

public abstract class NotificationTitleBinding extends ViewDataBinding {

    public final FupsButton readAllButton;

    public final FupsTextView titleText;

    protected NotificationTitleSection mItem;

    /**
     * Only stores the two views; mItem remains null until a subclass sets it.
     */
    protected NotificationTitleBinding(Object _bindingComponent, View _root, int _localFieldCount,
        FupsButton readAllButton, FupsTextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.readAllButton = readAllButton;
        this.titleText = titleText;
    }
}
