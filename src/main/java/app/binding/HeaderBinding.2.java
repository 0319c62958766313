package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.cyvorix.fups.core.view.view.FupsTextView;
import com.cyvorix.fups.core.viewmodel.HeaderSection;

/**
 * Base for the header binding. It holds the section, the title and subtitle texts, a divider and
 * six guidelines.
 */
public abstract class HeaderBinding extends ViewDataBinding {

    protected HeaderSection section;

    // views
    public final Guideline startGuideline;
    public final View divider;
    public final Guideline topGuideline;
    public final Guideline centerGuideline;
    public final Guideline bottomGuideline;
    public final FupsTextView titleText;
    public final FupsTextView subtitleText;
    public final Guideline startEdgeGuideline;
    public final Guideline endEdgeGuideline;

    /**
     * Guidelines and texts interleave in this parameter order, so the caller must keep that order.
     * localFieldCount goes to ViewDataBinding.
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
        // initialize components
        this.startGuideline = startGuideline;
        this.divider = divider;
        this.topGuideline = topGuideline;
        this.centerGuideline = centerGuideline;
        this.bottomGuideline = bottomGuideline;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.startEdgeGuideline = startEdgeGuideline;
        this.endEdgeGuideline = endEdgeGuideline;
    }
}
