/*
 * Abstract base binding that exposes a RecyclerView and a ConstraintLayout root as public final
 * fields. It also declares a protected ShadowedDynamicItemSection field that this class never
 * sets.
 */
package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvorix.fups.core.viewmodel.dynamic.ShadowedDynamicItemSection;

public abstract class ShadowedDynamicBinding extends ViewDataBinding {
    public final RecyclerView list;
    public final ConstraintLayout root;
    protected ShadowedDynamicItemSection section;

    protected ShadowedDynamicBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView list, ConstraintLayout root) {
        super(_bindingComponent, _root, _localFieldCount);
        this.list = list;
        this.root = root;
    }
}
