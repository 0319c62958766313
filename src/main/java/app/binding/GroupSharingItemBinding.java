package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.cyvorix.fups.core.view.button.IconButton;
import com.cyvorix.fups.core.view.view.CircleBadgeImageView;
import com.cyvorix.fups.core.view.view.FupsTextView;
import com.cyvorix.fups.core.viewmodel.share.GroupSharingItemSection;

/**
 * Data-bound layout binding for a single group sharing item.
 * <p>
 * The layout is composed of:
 * <ul>
 *     <li>A {@link CircleBadgeImageView}.</li>
 *     <li>A title text.</li>
 *     <li>Two further text views.</li>
 *     <li>An icon button.</li>
 * </ul>
 */
public abstract class GroupSharingItemBinding extends ViewDataBinding {
    /**
     * Nothing here rejects a null view. Whatever is passed is what the public final fields expose
     * for the binding's lifetime.
     */
    protected GroupSharingItemBinding(final Object _bindingComponent,
                                      final View _root, final int _localFieldCount,
                                      final ConstraintLayout rootLayout,
                                      final CircleBadgeImageView badgeImage,
                                      final IconButton shareButton,
                                      final FupsTextView titleText,
                                      final TextView subtitleText,
                                      final TextView valueText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.badgeImage = badgeImage;
        this.shareButton = shareButton;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.valueText = valueText;
    }

    /**
     * Root constraint layout of the sharing item.
     */
    public final ConstraintLayout rootLayout;

    /**
     * Badge image of the sharing item.
     */
    public final CircleBadgeImageView badgeImage;

    /**
     * Icon button of the sharing item.
     */
    public final IconButton shareButton;

    /**
     * Title of the sharing option.
     */
    public final FupsTextView titleText;

    /**
     * These two are plain TextViews, unlike the title, which is a FupsTextView.
     */
    public final TextView subtitleText;

    public final TextView valueText;

    /**
     * Not assigned in this class, so it stays null until a subclass sets it.
     */
    protected GroupSharingItemSection groupSharingSection;
}
