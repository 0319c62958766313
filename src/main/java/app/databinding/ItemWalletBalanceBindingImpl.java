/*
 * Binds one wallet-balance list row. A WalletBalanceItemSection supplies the wallet whose name is
 * shown as text, and taps on actionButton are forwarded to the section's top-up click callback.
 * setSection and the field-change callbacks only set bits in dirtyFlags and request a rebind.
 * executeBindings later takes and clears those bits under the lock and pushes values to the views.
 * Bit 0x1 marks the section, 0x2 the wallet object read from it, and 0x4 a full invalidation,
 * which is also the only bit that attaches the click listener.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;

import app.adapter.FupsTextViewBindings;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import app.callback.BindingClickListener;

import com.cyvorix.fups.R;
import com.cyvorix.fups.core.model.abstraction.DashboardWalletInterface;
import com.cyvorix.fups.core.view.view.FupsTextView;
import com.cyvorix.model.poko.recyclerview.item.WalletBalanceItemSection;

public class ItemWalletBalanceBindingImpl extends ItemWalletBalanceBinding implements BindingClickListener.ClickHandler {

    /**
     * There are no included layouts here, so mapBindings receives null for the include table.
     */
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps the ids of views without binding expressions to their slots in the bindings array
        // (3 to 7); slots 0 to 2 are filled from the tagged views instead.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.sectionWalletBalanceItemMiddleEdge, 3);
        sViewsWithIds.put(R.id.sectionWalletBalanceItemCenterEdge, 4);
        sViewsWithIds.put(R.id.appCompatImageView, 5);
        sViewsWithIds.put(R.id.sectionInitialWalletBalanceItemTitle2, 6);
        sViewsWithIds.put(R.id.sectionInitialWalletBalanceItemMessage, 7);
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout;
    // listeners
    private final View.OnClickListener mCallback;
    // status bit flags
    private long dirtyFlags = 0xffffffffffffffffL;

    public ItemWalletBalanceBindingImpl(@NonNull DataBindingComponent bindingComponent,
                                     @NonNull View root) {
        // 8 is the size of the bindings array, one past the highest slot 7 used in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ItemWalletBalanceBindingImpl(DataBindingComponent bindingComponent, View root,
                                      Object[] bindings) {
        // The 2 is the number of observer slots: slot 0 for the section and slot 1 for the wallet
        // interface, which are the two cases onFieldChange dispatches.
        super(bindingComponent, root, 2
                , (AppCompatImageView) bindings[5]
                , (FupsTextView) bindings[7]
                , (FupsTextView) bindings[1]
                , (FupsTextView) bindings[6]
                , (AppCompatImageButton) bindings[2]
                , (Guideline) bindings[4]
                , (Guideline) bindings[3]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        // The tags only served to locate these views during mapBindings, so they are cleared once
        // the fields hold the view references.
        this.rootLayout.setTag(null);
        this.balanceText.setTag(null);
        this.actionButton.setTag(null);
        setRootTag(root);
        // listeners
        mCallback = new BindingClickListener(this, 1);
        // Sets 0x4, so the first executeBindings applies the text and attaches the click listener
        // even before any section is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x4 alone already satisfies every mask
                // executeBindings tests (0x7 and 0x4), so earlier bits add nothing.
                dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means executeBindings still has work to do. This includes the all-ones
            // starting value, which invalidateAll replaces during construction.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only variable id 41 (section) is accepted; any other id returns false so the caller can
        // tell this layout has no such variable.
        boolean variableSet = true;
        // 41: section
        if (41 == variableId) {
            setSection((WalletBalanceItemSection) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setSection(@Nullable WalletBalanceItemSection Section) {
        // Registering in slot 0 moves the change listener from the previous section to the new
        // one; passing null only removes it.
        updateRegistration(0, Section);
        this.walletBalanceItem = Section;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        // Lets observers of the binding itself learn that property 41 changed, separately from the
        // view refresh requested next.
        notifyPropertyChanged(41);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration; returning true tells the base
        // class the change needs a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeSection((WalletBalanceItemSection) object, fieldId);
            case 1 :
                return onChangeWalletInterface((DashboardWalletInterface) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSection(WalletBalanceItemSection Section, int fieldId) {
        // Only fieldId 0, a whole-object change, marks the section dirty; notifications for single
        // properties return false and cause no refresh.
        switch (fieldId) {
            // whole object
            case 0: {
                synchronized(this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeWalletInterface(DashboardWalletInterface WalletInterface, int fieldId) {
        // A whole-object change on the wallet sets 0x2, which is inside the 0x7 mask, so the
        // wallet name is read again on the next pass.
        switch (fieldId) {
            // whole object
            case 0: {
                synchronized(this) {
                    dirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public final void onClick(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        // section.initialTopUpButtonClickEvent != null
        boolean sectionInitialTopUpButtonClickEventJavaLangObjectNull = false;
        // section.initialTopUpButtonClickEvent
        Function1<View, Unit> sectionInitialTopUpButtonClickEvent = null;
        // section
        WalletBalanceItemSection section = this.walletBalanceItem;

        // The callback is looked up at tap time, not bound once, so replacing the section or its
        // callback takes effect on the next tap without a rebind. A null section or a null
        // callback makes the tap do nothing.
        sectionInitialTopUpButtonClickEventJavaLangObjectNull = (section) != (null);
        if (sectionInitialTopUpButtonClickEventJavaLangObjectNull) {
            sectionInitialTopUpButtonClickEvent = section.getInitialTopUpButtonClickEvent();

            sectionInitialTopUpButtonClickEventJavaLangObjectNull = (sectionInitialTopUpButtonClickEvent) != (null);
            if (sectionInitialTopUpButtonClickEventJavaLangObjectNull) {
                // sourceId is not checked because only one callback, created with id 1, routes
                // here.
                sectionInitialTopUpButtonClickEvent.invoke(callbackArg_0);
            }
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so a change flagged while the views are
        // being updated marks a new pass instead of being lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        WalletBalanceItemSection section = this.walletBalanceItem;
        java.lang.String sectionMWalletInterfaceName = null;
        DashboardWalletInterface sectionMWalletInterface = null;

        // 0x7 covers a new section, a wallet change and a full invalidation; any of them causes
        // the wallet name to be read again.
        if ((dirtyFlags & 0x7L) != 0) {
            if (section != null) {
                // read section.wallet
                sectionMWalletInterface = section.getResponse();
            }
            // Re-registering slot 1 on every pass moves the listener to whichever wallet the
            // section now returns. If the section or wallet is null, the registration is cleared
            // and the text is bound as null.
            updateRegistration(1, sectionMWalletInterface);

            if (sectionMWalletInterface != null) {
                // read section.wallet.name
                sectionMWalletInterfaceName = sectionMWalletInterface.getName();
            }
        }
        // batch finished
        if ((dirtyFlags & 0x7L) != 0) {
            FupsTextViewBindings.applyTextStyle(this.balanceText, sectionMWalletInterfaceName, 0, 0, 0, 0, 0, 0, 0.0f, 0.0f, 0.0f, false , false, false, false);
        }
        // The click listener never changes, so it is attached only on a full invalidation (0x4),
        // which the constructor triggers.
        if ((dirtyFlags & 0x4L) != 0) {
            this.actionButton.setOnClickListener(mCallback);
        }
    }
}
