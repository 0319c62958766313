/*
 * Abstract data-binding base for a progress bar inside a LinearLayout root, with a
 * ProgressBarItemSection variable. Subclasses must implement setSection, which is where the
 * section gets stored and bound.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.databinding.ViewDataBinding;

import com.cyvorix.fups.core.viewmodel.ProgressBarItemSection;

public abstract class ProgressBarItemBinding extends ViewDataBinding {
    public final ProgressBar progressBar;
    public final LinearLayout rootLayout;
    protected ProgressBarItemSection section;

    protected ProgressBarItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                     ProgressBar progressBar, LinearLayout rootLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.progressBar = progressBar;
        this.rootLayout = rootLayout;
    }

    /**
     * Declared abstract, so each concrete binding decides how the section is stored and bound.
     */
    public abstract void setSection(ProgressBarItemSection section);
}
