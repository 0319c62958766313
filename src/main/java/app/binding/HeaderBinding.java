/*
 * Gives a data-binding subclass the views of a header layout, in two forms. One constructor takes
 * the back button, the background and an end guideline. The other takes top, start-edge and
 * end-edge guidelines instead. Each form leaves the other form's fields null, so code reading a
 * field must know which form built the binding. setHeaderSection is abstract, so each subclass
 * decides how a HeaderSection reaches the views.
 */
package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.cyvorix.fups.core.view.button.IconButton;
import com.cyvorix.fups.core.view.view.FupsTextView;
import com.cyvorix.fups.core.viewmodel.HeaderSection;

/**
 * Data-bound layout binding for the header layout.
 * The header layout holds the icon button, the title and subtitle texts,
 * the background and divider views and its guidelines, while the
 * {@link HeaderSection} holds the UI-facing state.
 */
public abstract class HeaderBinding extends ViewDataBinding {
    /**
     * Form with back button and background; parameters follow the layout's view order, so a caller
     * must pass them exactly in this sequence.
     */
    protected HeaderBinding(final Object _bindingComponent, final View _root,
                            final int _localFieldCount, final View backgroundView,
                            final Guideline startGuideline,
                            final IconButton backButton,
                            final Guideline middleGuideline,
                            final Guideline endGuideline,
                            final FupsTextView headerTitleText,
                            final FupsTextView headerSubtitleText,
                            final Guideline bottomGuideline,
                            final View dividerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backgroundView = backgroundView;
        this.startGuideline = startGuideline;
        this.backButton = backButton;
        this.middleGuideline = middleGuideline;
        this.endGuideline = endGuideline;
        this.headerTitleText = headerTitleText;
        this.headerSubtitleText = headerSubtitleText;
        this.bottomGuideline = bottomGuideline;
        this.dividerView = dividerView;
        // Java requires every final field to be assigned in each constructor, so the three
        // guidelines this form has no view for get an explicit null.
        this.topGuideline = null;
        this.startEdgeGuideline = null;
        this.endEdgeGuideline = null;
    }

    /**
     * The header layout without back button and background: title and subtitle between six guidelines.
     * Guidelines and texts interleave in this parameter order, so the caller must keep that order.
     */
    protected HeaderBinding(Object bindingComponent, View root, int localFieldCount
            , Guideline startGuideline
            , View divider
            , Guideline topGuideline
            , Guideline centerGuideline
            , Guideline bottomGuideline
            , FupsTextView titleText
            , FupsTextView subtitleText
            , Guideline startEdgeGuideline
            , Guideline endEdgeGuideline
    ) {
        super(bindingComponent, root, localFieldCount);
        this.startGuideline = startGuideline;
        this.dividerView = divider;
        this.topGuideline = topGuideline;
        // The second form stores centerGuideline in middleGuideline, so code using middleGuideline
        // gets a guideline from either constructor.
        this.middleGuideline = centerGuideline;
        this.bottomGuideline = bottomGuideline;
        this.headerTitleText = titleText;
        this.headerSubtitleText = subtitleText;
        this.startEdgeGuideline = startEdgeGuideline;
        this.endEdgeGuideline = endEdgeGuideline;
        // As in the first constructor, final fields this form has no view for are set to null.
        this.backgroundView = null;
        this.backButton = null;
        this.endGuideline = null;
    }

    /**
     * Null when built by the guideline-only constructor, as are backButton and endGuideline.
     */
    public final View backgroundView;

    public final Guideline startGuideline;

    public final IconButton backButton;

    public final Guideline middleGuideline;

    public final Guideline endGuideline;

    public final FupsTextView headerTitleText;

    public final FupsTextView headerSubtitleText;

    public final Guideline bottomGuideline;

    public final View dividerView;

    /**
     * Null when built by the back-button constructor, as are startEdgeGuideline and
     * endEdgeGuideline.
     */
    public final Guideline topGuideline;

    public final Guideline startEdgeGuideline;

    public final Guideline endEdgeGuideline;

    /**
     * Not read in this class; only a subclass setter can fill it.
     */
    protected HeaderSection headerSection;

    /**
     * Abstract here, so how the section is stored and applied to the views is defined only by the
     * subclass.
     */
    public abstract void setHeaderSection(com.cyvorix.fups.core.viewmodel.HeaderSection headerSection);
}
