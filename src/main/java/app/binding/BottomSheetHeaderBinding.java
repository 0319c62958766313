/*
 * Abstract data-binding base for a bottom-sheet header layout. It holds the header's section model
 * and final references to its views: left and right icon buttons, title and subtitle text, top and
 * bottom dividers, and four guidelines. A concrete subclass supplies those views through the
 * constructor.
 */
package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.cyvorix.fups.core.view.button.IconButton;
import com.cyvorix.fups.core.view.view.FupsTextView;
import com.cyvorix.fups.core.viewmodel.BottomSheetHeaderSection;

public abstract class BottomSheetHeaderBinding extends ViewDataBinding {

    /**
     * Header model for subclasses to read when binding. This class declares no setter for it,
     * unlike CircleBadgeImageBinding.
     */
    protected BottomSheetHeaderSection mSection;

    public final View bottomDivider;
    public final Guideline bottomGuideline;
    public final Guideline endGuideline;
    public final IconButton leftButton;
    public final IconButton rightButton;
    public final Guideline startGuideline;
    public final FupsTextView subtitleText;
    public final FupsTextView titleText;
    public final Guideline topGuideline;
    public final View topDivider;

    protected BottomSheetHeaderBinding(Object bindingComponent, View root_, int localFieldCount
        , View bottomDivider
        , Guideline bottomGuideline
        , Guideline endGuideline
        , IconButton leftButton
        , IconButton rightButton
        , Guideline startGuideline
        , FupsTextView subtitleText
        , FupsTextView titleText
        , Guideline topGuideline
        , View topDivider
    ) {
        // The superclass must be set up first. localFieldCount is the number of observable fields
        // the subclass watches.
        super(bindingComponent, root_, localFieldCount);
        this.bottomDivider = bottomDivider;
        this.bottomGuideline = bottomGuideline;
        this.endGuideline = endGuideline;
        this.leftButton = leftButton;
        this.rightButton = rightButton;
        this.startGuideline = startGuideline;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
        this.topGuideline = topGuideline;
        this.topDivider = topDivider;
    }
}
