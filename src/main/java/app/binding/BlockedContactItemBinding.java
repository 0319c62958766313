/*
 * Holds typed references to the views of a blocked-contact row so callers reach them directly
 * instead of looking them up by id. It also keeps a slot for the BlockedContactItemSection the row
 * shows. The class only stores what its constructor receives. Each view field is final, so a
 * binding keeps the same views for its whole life.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.cyvorix.fups.core.view.button.FupsButton;
import com.cyvorix.fups.core.view.view.CircleImageView;
import com.cyvorix.fups.core.view.widget.SwipeRevealLayout;
import com.cyvorix.fups.core.viewmodel.contact.BlockedContactItemSection;

public abstract class BlockedContactItemBinding extends ViewDataBinding {


    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public final android.widget.LinearLayout contentLayout;

    public final androidx.constraintlayout.widget.Guideline guidelineStart;

    public final com.cyvorix.fups.core.view.view.CircleImageView avatarImage;

    public final View divider;

    public final android.widget.TextView titleText;

    public final androidx.constraintlayout.widget.Guideline guidelineEnd;

    public final com.cyvorix.fups.core.view.button.FupsButton actionButton;

    public final com.cyvorix.fups.core.view.widget.SwipeRevealLayout swipeLayout;

    public final androidx.constraintlayout.widget.Guideline guidelineTop;

    public final androidx.constraintlayout.widget.Guideline guidelineBottom;

    public final android.widget.FrameLayout frameLayout;

    /**
     * Nothing in this class reads or assigns this field, so it stays null until a subclass or a
     * class in app.binding sets it.
     */
    protected BlockedContactItemSection section;

    /**
     * Forwards component, root and localFieldCount to ViewDataBinding first, as Java requires,
     * then stores each view in its field. Four parameters are Guidelines, so swapping start, end,
     * top or bottom at a call site still compiles but points the fields at the wrong guides.
     */
    protected BlockedContactItemBinding(
            Object component,
            View root,
            int localFieldCount,
            ConstraintLayout rootLayout,
            LinearLayout contentLayout,
            Guideline guidelineStart,
            CircleImageView avatarImage,
            View divider,
            TextView titleText,
            Guideline guidelineEnd,
            FupsButton actionButton,
            SwipeRevealLayout swipeLayout,
            Guideline guidelineTop,
            Guideline guidelineBottom,
            FrameLayout frameLayout) {
        super(component, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.contentLayout = contentLayout;
        this.guidelineStart = guidelineStart;
        this.avatarImage = avatarImage;
        this.divider = divider;
        this.titleText = titleText;
        this.guidelineEnd = guidelineEnd;
        this.actionButton = actionButton;
        this.swipeLayout = swipeLayout;
        this.guidelineTop = guidelineTop;
        this.guidelineBottom = guidelineBottom;
        this.frameLayout = frameLayout;
    }

}
