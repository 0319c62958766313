/*
 * Abstract binding for a layout that places a CircularTimerProgressBar in a ConstraintLayout,
 * holding the CircularTimerProgressBarSection that a subclass binds.
 */
package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.cyvorix.fups.core.view.timer.CircularTimerProgressBar;
import com.cyvorix.fups.core.viewmodel.CircularTimerProgressBarSection;

public abstract class CircularTimerProgressBarBinding extends ViewDataBinding {
    protected CircularTimerProgressBarSection section;
    public final CircularTimerProgressBar progressBar;
    public final ConstraintLayout layout;

    /**
     * Stores the progress bar and its container as given; section stays null until a subclass
     * assigns it.
     */
    protected CircularTimerProgressBarBinding(Object bindingComponent, View view, int localFieldCount, CircularTimerProgressBar circularTimerProgressBar, ConstraintLayout constraintLayout) {
        super(bindingComponent, view, localFieldCount);
        this.progressBar = circularTimerProgressBar;
        this.layout = constraintLayout;
    }
}
