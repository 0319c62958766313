/*
 * Abstract binding base for a saved card row, holding final references to its layouts, delete
 * button, title and subtitle texts, six Guidelines and a SwipeRevealLayout, plus a nullable
 * SaveCardItemSection. Every view is handed in by a subclass constructor and stored once; nothing
 * here reads the section or changes a view.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.cyvorix.fups.core.view.button.FupsButton;
import com.cyvorix.fups.core.viewmodel.savedcard.SaveCardItemSection;

public abstract  class SaveCardItemBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final FupsButton deleteButton;
    @NonNull
    public final android.widget.FrameLayout frameLayout;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout containerLayout;
    /**
     * Six fields share the Guideline type, so their identity rests only on the argument order the
     * subclass uses.
     */
    @NonNull
    public final Guideline guidelineStart;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final Guideline guidelineTop;
    @NonNull
    public final Guideline guidelineBottom;
    @NonNull
    public final Guideline guidelineCenter;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final Guideline guidelineTopEnd;
    @NonNull
    public final Guideline guidelineBottomEnd;
    @NonNull
    public final com.cyvorix.fups.core.view.widget.SwipeRevealLayout swipeRevealLayout;
    @Nullable
    protected SaveCardItemSection Section;

    /**
     * Thirteen views arrive positionally; because the six Guidelines and the two TextViews share
     * types, a swap between them would still compile and bind the wrong view to a field, so the
     * order must match the subclass call exactly.
     */
    protected SaveCardItemBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout contentLayout, FupsButton deleteButton, android.widget.FrameLayout frameLayout, androidx.constraintlayout.widget.ConstraintLayout containerLayout, Guideline guidelineStart, TextView titleText, Guideline guidelineTop, Guideline guidelineBottom, Guideline guidelineCenter, TextView subtitleText, Guideline guidelineTopEnd, Guideline guidelineBottomEnd, com.cyvorix.fups.core.view.widget.SwipeRevealLayout swipeRevealLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        // Fields are assigned one-to-one from parameters with no checks; null handling is left to
        // the caller.
        this.contentLayout = contentLayout;
        this.deleteButton = deleteButton;
        this.frameLayout = frameLayout;
        this.containerLayout = containerLayout;
        this.guidelineStart = guidelineStart;
        this.titleText = titleText;
        this.guidelineTop = guidelineTop;
        this.guidelineBottom = guidelineBottom;
        this.guidelineCenter = guidelineCenter;
        this.subtitleText = subtitleText;
        this.guidelineTopEnd = guidelineTopEnd;
        this.guidelineBottomEnd = guidelineBottomEnd;
        this.swipeRevealLayout = swipeRevealLayout;
    }

}
