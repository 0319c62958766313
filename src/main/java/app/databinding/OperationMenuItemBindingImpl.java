/*
 * Binds an operation menu row to its section and click handler. setSection and setHandler, or
 * setVariable with their ids, store the value, set a dirty bit and request a rebind, and
 * onFieldChange adds a bit when the registered section reports a change. executeBindings copies
 * and clears the bits under the lock, then re-applies only the views those bits affect: the icon
 * text, the styled title and, on the first pass, the root click listener. Clicks go through
 * BindingClickListener to onClick, which forwards the view and current section to the handler.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cyvorix.fups.R;
import com.cyvorix.fups.core.BaseHandlerInterface;
import com.cyvorix.fups.core.view.view.FupsTextView;
import com.cyvorix.fups.core.view.view.IconView;
import com.cyvorix.handler.base.HandlerInterface;
import com.cyvorix.model.poko.recyclerview.item.OperationMenuItemSection;

import app.adapter.FupsTextViewBindings;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.callback.BindingClickListener;

public class OperationMenuItemBindingImpl extends OperationMenuItemBinding implements BindingClickListener.ClickHandler  {

    private static final ViewDataBinding.IncludedLayouts includes = null;

    /**
     * Resolves the guidelines, arrow icon and separator by id into slots 3 to 8; slots 0 to 2 hold
     * the root, icon and title, whose tags the constructor clears afterwards.
     */
    private static final SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.fups_apply_card_item_gdl_topEdge, 3);
        viewsWithIds.put(R.id.fups_apply_card_item_gdl_bottomEdge, 4);
        viewsWithIds.put(R.id.fups_apply_card_item_gdl_startEdge, 5);
        viewsWithIds.put(R.id.fups_apply_card_item_gdl_endEdge, 6);
        viewsWithIds.put(R.id.billPaymentMenuItemArrowIcon, 7);
        viewsWithIds.put(R.id.billPaymentMenuItemSeparator, 8);
    }

    private final View.OnClickListener clickListener;

    public OperationMenuItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, includes, viewsWithIds));
    }
    /**
     * The super call pairs slots with parameters out of order (bottom is slot 4, end 6, start 5,
     * top 3), so a change to viewsWithIds must be mirrored in these casts; the 1 declares the
     * single observed local field used by the section registration.
     */
    private OperationMenuItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (IconView) bindings[1]
            , (FupsTextView) bindings[2]
            , (IconView) bindings[7]
            , (View) bindings[8]
            , (Guideline) bindings[4]
            , (Guideline) bindings[6]
            , (Guideline) bindings[5]
            , (Guideline) bindings[3]
            , (ConstraintLayout) bindings[0]
        );
        this.icon.setTag(null);
        this.titleText.setTag(null);
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Built once and reused; executeBindings attaches it only when bit 0x8 is set, so it is
        // installed on the first bind rather than on every rebind.
        clickListener = new BindingClickListener(this, 1);
        // Setting only 0x8 still refreshes every view on the first pass, because 0x8 is part of
        // both the 0x9 and 0xd masks in executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    // Variable ids: 41 is the section, 66 the handler.
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (41 == variableId) {
            setSection((OperationMenuItemSection) variable);
        }
        else if (66 == variableId) {
            setHandler((HandlerInterface) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setSection(OperationMenuItemSection Section) {
        // Registers the section as local field 0, so its change notifications arrive at
        // onFieldChange with localFieldId 0.
        updateRegistration(0, Section);
        this.mSection = Section;
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(41);
            super.requestRebind();
    }
    public void setHandler(HandlerInterface Handler) {
            this.mHandler = Handler;
        synchronized(this) {
            // Bit 0x2 is in neither mask in executeBindings, so a new handler triggers a rebind
            // that changes no view; onClick reads mHandler at click time instead.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(66);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeSection((OperationMenuItemSection) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSection(OperationMenuItemSection Section, int fieldId) {
        // Field id 0 means the whole object reported a change and is handled like a new section
        // (0x1); 164 sets only the title bit; any other field returns false and causes no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 164) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        String sectionIconSource = null;
        String sectionTitleKey = null;

        // The bits are copied and cleared in one locked step, so a change arriving while the views
        // update sets fresh bits and leads to another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        OperationMenuItemSection section = mSection;
        // Worked case: a field-164 change leaves dirtyFlags at 0x4; 0x4 & 0xd is nonzero, so the
        // title key is re-read and reapplied, while 0x4 & 0x9 is zero, so the icon source is not
        // fetched and the icon keeps its text. A new section (0x1) matches both masks.
        if ((dirtyFlags & 0xdL) != 0) {
                if ((dirtyFlags & 0x9L) != 0 && section != null) {
                    sectionIconSource = section.getIconSource();
                }
                // With a null section the key stays null, and both views are given null.
                if (section != null) {
                    sectionTitleKey = section.getTitleKey();
                }
        }
        if ((dirtyFlags & 0x9L) != 0) {
            TextViewBindingAdapter.setText(this.icon, sectionIconSource);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // Only the text key varies here; every other style argument is a fixed zero or false
            // on each pass.
            FupsTextViewBindings.applyTextStyle(this.titleText, sectionTitleKey, 
                0, 
                0, 
                0, 
                0, 
                0, 
                0,
                0.0F, 0.0F, 0.0F, false, false, false, false);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            this.rootLayout.setOnClickListener(clickListener);
        }
    }

    @Override
    public final void onClick(int sourceId, View view) {
        // Both values are read at click time, so the latest section and handler apply; a null
        // section is passed on as is, and sourceId is not checked because this class creates a
        // single listener.
        OperationMenuItemSection section = mSection;
        BaseHandlerInterface handler = mHandler;
        if (handler != null) {
            handler.onItemClick(view, section);
        }
    }

    // Bits: 0x1 section, 0x2 handler, 0x4 section field 164, 0x8 first binding.
    private long mDirtyFlags = 0xffffffffffffffffL;
}
