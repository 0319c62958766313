/*
 * Holds every view of a result dialog as a final field: an animation view, an icon, title,
 * subtitle and message texts, primary, secondary and tertiary buttons in a button container, a
 * divider, two constraint layouts and six guidelines. The constructor hands the root to
 * ViewDataBinding first and then stores each reference. The controller and result variables sit in
 * protected fields behind two abstract setters that a concrete subclass implements.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.cyvorix.controller.dialog.result.ResultController;
import com.cyvorix.fups.core.model.simple.ResultDialogResponse;
import com.cyvorix.fups.core.view.button.FupsButton;
import com.cyvorix.fups.core.view.view.FupsTextView;

abstract public class ResultDialogBinding extends ViewDataBinding {

    public final LottieAnimationView animationView;

    public final Guideline guidelineTop;

    public final LinearLayout buttonContainer;

    public final ConstraintLayout contentLayout;

    public final Guideline guidelineMiddle;

    public final FupsButton primaryButton;

    public final FupsTextView titleText;

    public final Guideline guidelineStart;

    public final AppCompatImageView iconImage;

    public final ConstraintLayout dialogLayout;

    public final FupsTextView messageText;

    public final FupsTextView subtitleText;

    public final FupsButton secondaryButton;

    public final FupsButton tertiaryButton;

    public final Guideline guidelineEnd;

    public final Guideline guidelineBottom;

    public final Guideline guidelineEdge;

    public final View divider;

    /**
     * Both fields start null; nothing in this class assigns or reads them, so only a subclass can
     * give them values.
     */
    protected ResultController mController;

    protected ResultDialogResponse mResult;

    /**
     * Views arrive in a fixed order after localFieldCount; several neighbouring parameters share a
     * type, such as the Guidelines and the FupsButtons, so a swapped argument would still compile.
     */
    protected ResultDialogBinding(Object component, View root, int localFieldCount, LottieAnimationView animationView, Guideline guidelineTop, LinearLayout buttonContainer, ConstraintLayout contentLayout, Guideline guidelineMiddle, FupsButton primaryButton, FupsTextView titleText, Guideline guidelineStart, AppCompatImageView iconImage, ConstraintLayout dialogLayout, FupsTextView messageText, FupsTextView subtitleText, FupsButton secondaryButton, FupsButton tertiaryButton, Guideline guidelineEnd, Guideline guidelineBottom, Guideline guidelineEdge, View divider) {
        super(component, root, localFieldCount);
        this.animationView = animationView;
        this.guidelineTop = guidelineTop;
        this.buttonContainer = buttonContainer;
        this.contentLayout = contentLayout;
        this.guidelineMiddle = guidelineMiddle;
        this.primaryButton = primaryButton;
        this.titleText = titleText;
        this.guidelineStart = guidelineStart;
        this.iconImage = iconImage;
        this.dialogLayout = dialogLayout;
        this.messageText = messageText;
        this.subtitleText = subtitleText;
        this.secondaryButton = secondaryButton;
        this.tertiaryButton = tertiaryButton;
        this.guidelineEnd = guidelineEnd;
        this.guidelineBottom = guidelineBottom;
        this.guidelineEdge = guidelineEdge;
        this.divider = divider;
    }

    /**
     * Abstract, so how the controller reaches the buttons and texts is decided entirely by the
     * implementing subclass.
     */
    public abstract void setController(ResultController solution);

    /**
     * Same contract as setController, for the ResultDialogResponse whose data the dialog shows.
     */
    public abstract void setResult(ResultDialogResponse Result);

}
