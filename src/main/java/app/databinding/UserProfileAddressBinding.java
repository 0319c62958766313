/*
 * Holds the views of a profile address screen, a recycler list for addresses, the root constraint
 * layout and six guidelines, and declares no bound variables.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class UserProfileAddressBinding extends ViewDataBinding {

    public final Guideline bottomEdge;

    public final Guideline endEdge;

    public final Guideline horizontalMiddleEdge;

    public final Guideline startEdge;

    public final Guideline topEdge;

    public final Guideline verticalMiddleEdge;

    public final RecyclerView addressList;

    public final ConstraintLayout rootLayout;

    /**
     * All six guidelines share a type, so the subclass must pass them in this exact order (bottom,
     * end, horizontal middle, start, top, vertical middle); a mix-up compiles but attaches the
     * wrong edges.
     */
    protected UserProfileAddressBinding(Object _bindingComponent, View _root, int _localFieldCount,
        Guideline bottomEdge, Guideline endEdge, Guideline horizontalMiddleEdge,
        Guideline startEdge, Guideline topEdge, Guideline verticalMiddleEdge,
        RecyclerView addressList, ConstraintLayout rootLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomEdge = bottomEdge;
        this.endEdge = endEdge;
        this.horizontalMiddleEdge = horizontalMiddleEdge;
        this.startEdge = startEdge;
        this.topEdge = topEdge;
        this.verticalMiddleEdge = verticalMiddleEdge;
        this.addressList = addressList;
        this.rootLayout = rootLayout;
    }
}
