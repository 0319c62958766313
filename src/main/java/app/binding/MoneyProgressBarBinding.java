/*
 * Abstract binding base exposing one MoneyLimitProgressBar view and a nullable
 * MoneyProgressBarItemSection that a concrete subclass reads when binding.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.cyvorix.fups.core.view.MoneyLimitProgressBar;
import com.cyvorix.fups.core.viewmodel.progress.MoneyProgressBarItemSection;

public abstract  class MoneyProgressBarBinding extends ViewDataBinding {
    @NonNull
    public final MoneyLimitProgressBar limitProgressBar;
    @Nullable
    protected MoneyProgressBarItemSection Section;

    /**
     * The progress bar is stored as given and never reassigned.
     */
    protected MoneyProgressBarBinding(Object _bindingComponent, View _root, int _localFieldCount, MoneyLimitProgressBar limitProgressBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.limitProgressBar = limitProgressBar;
    }

}
