/*
 * Binds a wallet-balance card row to a CardWalletBalanceItemSection. setSection or setVariable(41)
 * stores the section, registers it for change events and sets dirty bit 0x1; the framework then
 * calls executeBindings, which takes and clears the dirty bits under the object lock. Only the
 * full-rebind bit 0x2 does work there, attaching one click listener to the action button. Clicks
 * go through onClick, which reads whatever section is current at click time, so swapping sections
 * never needs the listener attached again.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cyvorix.fups.R;
import com.cyvorix.fups.core.view.view.FupsTextView;
import com.cyvorix.model.poko.recyclerview.item.CardWalletBalanceItemSection;

import app.callback.BindingClickListener;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class CardWalletBalanceBindingImpl extends CardWalletBalanceBinding implements BindingClickListener.ClickHandler {

    /**
     * With no included layouts, mapBindings sees only tagged views and the ids in sViewsWithIds.
     */
    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray sViewsWithIds;
    private final ConstraintLayout rootLayout;
    private final View.OnClickListener callback1;
    /**
     * Starts at -1 (every bit set) and is replaced by 0x2 when the constructor calls
     * invalidateAll.
     */
    private long dirtyFlags;

    public CardWalletBalanceBindingImpl(DataBindingComponent bindingComponent, View view) {
        // Four slots: 0 is the root layout, 1 the action button, and 2 and 3 the views listed in
        // sViewsWithIds.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, CardWalletBalanceBindingImpl.includes, CardWalletBalanceBindingImpl.sViewsWithIds));
    }

    private CardWalletBalanceBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 1, (Button) bindings[1], (FupsTextView) bindings[3], (FupsTextView) bindings[2]);
        this.dirtyFlags = -1L;
        (this.rootLayout = (ConstraintLayout) bindings[0]).setTag(null);
        this.actionButton.setTag(null);
        this.setRootTag(view);
        // Source id 1 comes back to onClick; this class ignores it because it has a single
        // clickable view.
        this.callback1 = new BindingClickListener(this,1);
        this.invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId == 0) {
            // Slot 0 holds the section registered by setSection; no other slot is registered here,
            // so other ids return false.
            return this.updateDirtyFlags((CardWalletBalanceItemSection) object, fieldId);
        }
        return false;
    }

    private boolean updateDirtyFlags(CardWalletBalanceItemSection object, int _fieldId) {
        // Field id 0 means the whole observable changed; a narrower property change returns false
        // and triggers no rebind.
        if (_fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    public void setSection(CardWalletBalanceItemSection _StringSection) {
        this.updateRegistration(0, _StringSection);
        this.mBalanceItem = _StringSection;
        synchronized (this) {
            this.dirtyFlags |= 0x1L;
        }
        // 41 is the same variable id that setVariable accepts.
        this.notifyPropertyChanged(41);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        boolean update = true;
        switch (variableId) {
            default: {
                update = false;
                break;
            }
            case 41: {
                this.setSection((CardWalletBalanceItemSection) value);
                break;
            }
        }
        return update;
    }

    @Override
    public final void onClick(int sourceId, View view) {
        CardWalletBalanceItemSection section = this.mBalanceItem;
        boolean sectionNotNull = section != null;
        if (sectionNotNull) {
            Function1<View, Unit> buttonClickEvent = section.getButtonClickEvent();
            boolean clickEventNotNull = buttonClickEvent != null;
            if (clickEventNotNull) {
                // Example: a null section, or a section with no click event, makes a tap do
                // nothing; otherwise the event receives the tapped view.
                Unit invoke = buttonClickEvent.invoke(view);
            }
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs: 0x2 already forces every binding, so a pending 0x1 need not
            // be kept.
            this.dirtyFlags = 2L;
        }
        this.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // A section change alone leaves flags 0x1, and 0x1 & 0x2 = 0, so the listener is not set
        // again.
        long dirtyFlags_1 = dirtyFlags & 0x2L;
        if (dirtyFlags_1 != 0x0) {
            this.actionButton.setOnClickListener(this.callback1);
        }
    }

    static {
        // Maps layout ids to slots 2 and 3; these views get no bindings but are resolved for the
        // superclass fields.
        sViewsWithIds = new SparseIntArray();
        CardWalletBalanceBindingImpl.sViewsWithIds.put(R.id.section_card_wallet_balance_title, 2);
        CardWalletBalanceBindingImpl.sViewsWithIds.put(R.id.section_card_wallet_balance_money, 3);
    }
}
