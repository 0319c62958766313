/*
 * Holds the views of a splash layout: six guidelines, the root ConstraintLayout, a logo
 * IconButton, a title text view and a ContentLoadingProgressBar. All fields are final and set once
 * by the constructor. A subclass calls it with the views it has looked up, after the binding
 * component, root and field count have been forwarded to ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.ViewDataBinding;

import com.cyvorix.fups.core.view.button.IconButton;

/**
 * This binding class holds the views of the splash layout.
 */
public abstract class SplashBinding extends ViewDataBinding {
    @NonNull
    public final Guideline topEdge;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final Guideline horizontalMiddleEdge;
    @NonNull
    public final IconButton logoButton;
    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final Guideline verticalMiddleEdge;
    @NonNull
    public final ContentLoadingProgressBar loadingBar;
    @NonNull
    public final Guideline startEdge;
    @NonNull
    public final Guideline endEdge;
    @NonNull
    public final Guideline bottomEdge;

    /**
     * The six Guideline parameters are scattered through the list in an order unlike the fields. A
     * subclass must match the signature position by position, because swapped guidelines compile
     * without error and then bind the wrong edges.
     */
    @SuppressWarnings({"checkstyle:MagicNumber", "checkstyle:ParameterName"})
    protected SplashBinding(Object bindingComponent, View root, int localFieldCount, Guideline topEdge, ConstraintLayout rootLayout, Guideline horizontalMiddleEdge, IconButton logoButton, AppCompatTextView titleText, Guideline verticalMiddleEdge, ContentLoadingProgressBar loadingBar, Guideline startEdge, Guideline endEdge, Guideline bottomEdge) {
        super(bindingComponent, root, localFieldCount);

        this.topEdge = topEdge;
        this.rootLayout = rootLayout;
        this.horizontalMiddleEdge = horizontalMiddleEdge;
        this.logoButton = logoButton;
        this.titleText = titleText;
        this.verticalMiddleEdge = verticalMiddleEdge;
        this.loadingBar = loadingBar;
        this.startEdge = startEdge;
        this.endEdge = endEdge;
        this.bottomEdge = bottomEdge;
    }
}
