/*
 * Holds typed references to the views of a card application screen, an apply button, a divider, a
 * recycler list, a root constraint layout and six guidelines, all handed in once by a concrete
 * subclass.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvorix.fups.core.view.button.FupsButton;

public abstract class FupsApplyCardBinding extends ViewDataBinding {

    /**
     * No variable field is declared, so this layout keeps only view references and carries no
     * bound data of its own.
     */
    public final FupsButton applyButton;

    public final View centerDivider;

    public final Guideline fupsApplyCardGdlBottomEdge;

    public final Guideline fupsApplyCardGdlEndEdge;

    public final Guideline fupsApplyCardGdlHorizontalMiddleEdge;

    public final Guideline fupsApplyCardGdlStartEdge;

    public final Guideline fupsApplyCardGdlTopEdge;

    public final Guideline fupsApplyCardGdlVerticalMiddleEdge;

    public final RecyclerView recyclerView;

    public final ConstraintLayout rootLayout;

    /**
     * Arguments arrive in a different order from the field declarations, with recyclerView third;
     * a subclass must follow this parameter order, because views of one type, such as the six
     * guidelines, would land in the wrong fields without any compile error.
     */
    protected FupsApplyCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
        FupsButton applyButton, View centerDivider, RecyclerView recyclerView,
        Guideline fupsApplyCardGdlBottomEdge,
        Guideline fupsApplyCardGdlEndEdge, Guideline fupsApplyCardGdlHorizontalMiddleEdge,
        Guideline fupsApplyCardGdlStartEdge, Guideline fupsApplyCardGdlTopEdge,
        Guideline fupsApplyCardGdlVerticalMiddleEdge,
        ConstraintLayout rootLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.applyButton = applyButton;
        this.centerDivider = centerDivider;
        this.fupsApplyCardGdlBottomEdge = fupsApplyCardGdlBottomEdge;
        this.fupsApplyCardGdlEndEdge = fupsApplyCardGdlEndEdge;
        this.fupsApplyCardGdlHorizontalMiddleEdge = fupsApplyCardGdlHorizontalMiddleEdge;
        this.fupsApplyCardGdlStartEdge = fupsApplyCardGdlStartEdge;
        this.fupsApplyCardGdlTopEdge = fupsApplyCardGdlTopEdge;
        this.fupsApplyCardGdlVerticalMiddleEdge = fupsApplyCardGdlVerticalMiddleEdge;
        this.recyclerView = recyclerView;
        this.rootLayout = rootLayout;
    }
}
