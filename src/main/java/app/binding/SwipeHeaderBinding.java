/*
 * Abstract binding for a swipe header, holding a SwipeHeaderSection and exposing a FupsTextView
 * title plus top and bottom divider views.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.cyvorix.fups.core.view.view.FupsTextView;
import com.cyvorix.fups.core.viewmodel.SwipeHeaderSection;

public abstract class SwipeHeaderBinding extends ViewDataBinding {
    protected SwipeHeaderSection section;
    public final View topDivider;
    public final FupsTextView title;
    public final View bottomDivider;

    /**
     * The two plain View arguments become topDivider and bottomDivider, with the title passed
     * between them.
     */
    protected SwipeHeaderBinding(Object bindingComponent, View view, int localFieldCount, View view2, FupsTextView fupsTextView, View view3) {
        super(bindingComponent, view, localFieldCount);
        this.topDivider = view2;
        this.title = fupsTextView;
        this.bottomDivider = view3;
    }
}
