/*
 * Abstract data-binding holder for a dialog header layout. It keeps final references to a close
 * button, a title, a divider, four guidelines and two CylaRel views, plus three protected
 * variables that a concrete subclass fills through the abstract setters. The constructor only
 * stores the views it is given and forwards the binding component, root view and observable-slot
 * count to ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.cyvorix.fups.core.view.button.IconButton;
import com.cyvorix.fups.core.view.view.FupsTextView;
import com.cyvorix.fups.core.viewmodel.BottomSheetHeaderSection;
import com.cyvorix.model.poko.recyclerview.spinner.CylaRelSection;
import com.cyvorix.widget.CylaRel;

/**
 * Header plus two spinners. Each spinner has its own CylaRelSection, so the two can be
 * set and changed independently.
 */
abstract public class CardDialogHeaderBinding extends ViewDataBinding {

    public final IconButton closeButton;

    public final ConstraintLayout rootLayout;

    public final Guideline guidelineTop;

    public final Guideline guidelineBottom;

    public final Guideline guidelineStart;

    public final Guideline guidelineEnd;

    public final FupsTextView titleText;

    public final View divider;

    public final CylaRel spinner;

    public final CylaRel secondSpinner;

    /**
     * Backing state for setHeaderSection; it is protected so the implementing subclass can read it
     * when it applies bindings.
     */
    protected BottomSheetHeaderSection mHeaderSection;

    protected CylaRelSection mSecondSpinnerSection;

    protected CylaRelSection mSpinnerSection;

    /**
     * The view arguments arrive already resolved; localFieldCount tells ViewDataBinding how many
     * observable variables the subclass will register.
     */
    protected CardDialogHeaderBinding(Object component, View root, int localFieldCount, IconButton closeButton, ConstraintLayout rootLayout, Guideline guidelineTop, Guideline guidelineBottom, Guideline guidelineStart, Guideline guidelineEnd, FupsTextView titleText, View divider, CylaRel spinner, CylaRel secondSpinner) {
        super(component, root, localFieldCount);
        this.closeButton = closeButton;
        this.rootLayout = rootLayout;
        this.guidelineTop = guidelineTop;
        this.guidelineBottom = guidelineBottom;
        this.guidelineStart = guidelineStart;
        this.guidelineEnd = guidelineEnd;
        this.titleText = titleText;
        this.divider = divider;
        this.spinner = spinner;
        this.secondSpinner = secondSpinner;
    }

    /**
     * Abstract hooks for the three layout variables; the subclass decides how each value reaches
     * the views.
     */
    public abstract void setHeaderSection(BottomSheetHeaderSection HeaderSection);

    public abstract void setSecondSpinnerSection(CylaRelSection SecondSpinnerSection);

    public abstract void setSpinnerSection(CylaRelSection SpinnerSection);

}
