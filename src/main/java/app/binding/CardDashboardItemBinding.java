/*
 * Concrete data binding for a dashboard card layout that finds its views and hands them to the
 * FupsCardViewBinding parent, but binds no data of its own. The public constructor maps 24 view
 * slots, with the root CardView in slot 0 and sViewsWithIds filling slots 1–23, and the private
 * constructor casts each slot into the parent's parameter order. invalidateAll sets one dirty bit
 * and schedules a rebind, and executeBindings only clears it, so hasPendingBindings is true from
 * construction until the first rebind runs.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.cyvorix.fups.core.R;
import com.cyvorix.fups.core.view.button.IconButton;
import com.cyvorix.fups.core.view.button.SwitchButton;
import com.cyvorix.fups.core.view.view.FupsTextView;
import com.cyvorix.fups.core.view.view.IconView;

public class CardDashboardItemBinding extends FupsCardViewBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Maps layout view ids to slots in the bindings array; slots 1 to 23 are all filled by id
     * lookup here.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fupsCardDashboardItemLayout_OLD, 1);
        sViewsWithIds.put(R.id.fups_card_view_gdl_topEdge, 2);
        sViewsWithIds.put(R.id.fups_card_view_gdl_bottomEdge, 3);
        sViewsWithIds.put(R.id.fups_card_view_gdl_horizontal_middleEdge, 4);
        sViewsWithIds.put(R.id.fups_card_view_gdl_vertical_middleEdge, 5);
        sViewsWithIds.put(R.id.fups_card_view_gdl_startEdge, 6);
        sViewsWithIds.put(R.id.fups_card_view_gdl_endEdge, 7);
        sViewsWithIds.put(R.id.fupsCardViewIvFupsIcon, 8);
        sViewsWithIds.put(R.id.fupsCardViewTvCardText, 9);
        sViewsWithIds.put(R.id.fupsCardViewIvSettings, 10);
        sViewsWithIds.put(R.id.fupsCardViewTvCardNoTitle, 11);
        sViewsWithIds.put(R.id.fupsCardViewCopyIcon, 12);
        sViewsWithIds.put(R.id.fupsCardViewTvCardOwnerFullName, 13);
        sViewsWithIds.put(R.id.fupsCardViewFtvFreeze, 14);
        sViewsWithIds.put(R.id.fupsCardViewFreezeSwitch, 15);
        sViewsWithIds.put(R.id.fupsCardViewTvCardDate, 16);
        sViewsWithIds.put(R.id.fupsCardViewTvCardCvvLabel, 17);
        sViewsWithIds.put(R.id.fupsCardViewTvCardCvvValue, 18);
        sViewsWithIds.put(R.id.fupsCardViewIvVisaLogo, 19);
        sViewsWithIds.put(R.id.cardFreezeLayout, 20);
        sViewsWithIds.put(R.id.freezeLayoutIcon, 21);
        sViewsWithIds.put(R.id.freezeLayoutTitle, 22);
        sViewsWithIds.put(R.id.freezeLayoutSubTitle, 23);
    }

    /**
     * Pending-work bits guarded by synchronized(this); apart from the -1 written in the
     * constructor, only bit 0x1 is ever stored.
     */
    private long mDirtyFlags;

    public CardDashboardItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 24 is the slot count: slot 0 for the root plus the 23 mapped ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }

    private CardDashboardItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's parameter order, not slot order, so slot 23 is
        // passed before slot 22. The 0 registers no observable fields, which matches onFieldChange
        // always returning false.
        super(bindingComponent, root, 0, (ConstraintLayout) bindings[20], (IconView) bindings[21], (FupsTextView) bindings[23], (FupsTextView) bindings[22], (ConstraintLayout) bindings[1], (CardView) bindings[0], (IconButton) bindings[12], (SwitchButton) bindings[15], (FupsTextView) bindings[14], (Guideline) bindings[3], (Guideline) bindings[7], (Guideline) bindings[4], (Guideline) bindings[6], (Guideline) bindings[2], (Guideline) bindings[5], (IconButton) bindings[8], (IconButton) bindings[10], (AppCompatImageView) bindings[19], (TextView) bindings[17], (TextView) bindings[18], (TextView) bindings[16], (TextView) bindings[11], (TextView) bindings[13], (TextView) bindings[9]);
        // The -1 is overwritten straight away by invalidateAll at the end of this constructor.
        this.mDirtyFlags = -1L;
        this.card.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Stores nothing and reports success for every variable id.
        return true;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so the flags become exactly 0x1 before requestRebind
            // schedules executeBindings.
            this.mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Nothing is written to any view here; clearing the flags is the only effect, after which
        // hasPendingBindings returns false.
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }
}
