/*
 * Holds the views of a legal limit progress item: a MoneyLimitProgressBar and a divider view, both
 * final and set once by the constructor. It also holds a nullable section model, which no method
 * declared here assigns.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.cyvorix.fups.core.view.MoneyLimitProgressBar;
import com.cyvorix.model.poko.recyclerview.item.LegalLimitProgressItemSection;

/**
 * Holds the views of the legal limit progress item layout.
 */
public abstract class LegalLimitProgressBinding extends ViewDataBinding {
    @NonNull
    public final MoneyLimitProgressBar limitProgressBar;
    @NonNull
    public final View dividerView;

    @Nullable
    protected LegalLimitProgressItemSection legalLimitProgressItem;

    protected LegalLimitProgressBinding(Object bindingComponent, View root, int localFieldCount, @NonNull MoneyLimitProgressBar limitProgressBar, @NonNull View dividerView) {
        super(bindingComponent, root, localFieldCount);
        this.limitProgressBar = limitProgressBar;
        this.dividerView = dividerView;
    }
}
