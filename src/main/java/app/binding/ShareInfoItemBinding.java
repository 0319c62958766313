/*
 * Abstract data-binding base for a share info card. It keeps a ShareInfoItemSection for subclasses
 * and exposes a shadowed card, two ConstraintLayouts, two FupsTextViews and a nested
 * CircleBadgeImageBinding as public final fields.
 */
package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.cyvorix.fups.core.view.view.CardViewWithShadow;
import com.cyvorix.fups.core.view.view.FupsTextView;
import com.cyvorix.fups.core.viewmodel.share.ShareInfoItemSection;

public abstract class ShareInfoItemBinding extends ViewDataBinding {
    protected ShareInfoItemSection shareInfoItemSection;
    public final CardViewWithShadow cardShadow;
    public final ConstraintLayout rootLayout;
    public final ConstraintLayout contentLayout;
    /**
     * This holds a whole binding rather than a view, so callers reach the included layout's views
     * through it.
     */
    public final CircleBadgeImageBinding includedLayout;
    public final FupsTextView titleText;
    public final FupsTextView subtitleText;

    protected ShareInfoItemBinding(Object bindingComponent, View root, int localFieldCount, CardViewWithShadow cd,
                                   ConstraintLayout layout, ConstraintLayout emptyView, CircleBadgeImageBinding loading,
                                   FupsTextView guideline1, FupsTextView parent) {
        // The parameter names do not match the fields: emptyView becomes contentLayout, loading
        // becomes includedLayout, and guideline1 and parent become titleText and subtitleText.
        super(bindingComponent, root, localFieldCount);
        this.cardShadow = cd;
        this.rootLayout = layout;
        this.contentLayout = emptyView;
        this.includedLayout = loading;
        this.titleText = guideline1;
        this.subtitleText = parent;
    }

}
