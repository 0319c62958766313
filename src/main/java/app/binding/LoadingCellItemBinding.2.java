package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.cyvorix.fups.core.viewmodel.LoadingCellItemSection;

/**
 * Base for the loading cell binding. Four placeholder views and a top view sit beside the content
 * layout; all are final.
 */
public abstract class LoadingCellItemBinding extends ViewDataBinding {

    protected LoadingCellItemSection section;

    // views
    public final View placeholderView1;
    public final ConstraintLayout contentLayout;
    public final View placeholderView2;
    public final View placeholderView3;
    public final View placeholderView4;
    public final View topView;

    /**
     * The caller passes views in this order; localFieldCount is handed to ViewDataBinding
     * unchanged.
     */
    protected LoadingCellItemBinding(Object bindingComponent, View root, int localFieldCount
            , View placeholderView1
            , ConstraintLayout contentLayout
            , View placeholderView2
            , View placeholderView3
            , View placeholderView4
            , View topView
    ) {
        super(bindingComponent, root, localFieldCount);
        // initialize components
        this.placeholderView1 = placeholderView1;
        this.contentLayout = contentLayout;
        this.placeholderView2 = placeholderView2;
        this.placeholderView3 = placeholderView3;
        this.placeholderView4 = placeholderView4;
        this.topView = topView;
    }
}
