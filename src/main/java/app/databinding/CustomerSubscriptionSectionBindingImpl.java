/*
 * Binds an OperationMenuItemSection to a card item. Its description and title key go to two
 * FupsTextViews through applyTextStyle, its four size values become the container's paddings, and
 * its expanded state picks the card colour. Section replacement and property changes set bits in
 * mDirtyFlags. executeBindings snapshots and clears those bits and rewrites only the views whose
 * mask matches, so a single property change restyles one text view. No click handling is bound.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.cyvorix.fups.R;

public class CustomerSubscriptionSectionBindingImpl extends CustomerSubscriptionSectionBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * There are no id-only views. mapBindings fills four slots: the container at 0, the card at 1,
     * the value text at 2 and the label text at 3.
     */
    private static final android.util.SparseIntArray sViewsWithIds = null;

    // views
    private final androidx.constraintlayout.widget.ConstraintLayout mContainer;

    // variables
    private long mDirtyFlags = -1L;

    public CustomerSubscriptionSectionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private CustomerSubscriptionSectionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (com.cyvorix.fups.core.view.view.FupsTextView) bindings[3]
                , (com.cyvorix.fups.core.view.view.FupsTextView) bindings[2]
                , (androidx.cardview.widget.CardView) bindings[1]
        );
        this.labelText.setTag(null);
        this.valueText.setTag(null);
        this.mContainer = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mContainer.setTag(null);
        this.menuCard.setTag(null);
        setRootTag(root);
        // mDirtyFlags starts at -1L, so hasPendingBindings is true until this call narrows it to
        // the full-invalidate bit 0x8.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 is part of every mask in executeBindings (0xd, 0xb and 0x9), so the next pass
            // rewrites all views.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (41 == variableId) {
            setSection((com.cyvorix.model.poko.recyclerview.item.OperationMenuItemSection) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onSectionChange((com.cyvorix.model.poko.recyclerview.item.OperationMenuItemSection) object, fieldId);
        }
        return false;
    }


    private boolean onSectionChange(com.cyvorix.model.poko.recyclerview.item.OperationMenuItemSection section, int fieldId) {
        // Field 0 marks every property as changed (0x1). Field 164 sets 0x2, which only the 0xb
        // mask includes, so just valueText is restyled. Field 36 sets 0x4, which only 0xd
        // includes, so just labelText is restyled. Other ids return false and trigger no rebind.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 164) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 36) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }



    public void setSection(com.cyvorix.model.poko.recyclerview.item.OperationMenuItemSection Section) {
        // Registration comes first so that property changes on the new section reach
        // onSectionChange; 0x1 then passes all three masks.
        updateRegistration(0, Section);
        this.operationMenuItem = Section;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Taken and cleared under the lock, so changes made during binding set new bits for a
            // later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field values
        java.lang.String iSectionTitleKey = null;
        boolean iSectionIsExpanded = false;
        int iSectionHeight = 0;
        int iSectionMinCellHeight = 0;
        int iSectionWidth = 0;
        int iSectionMinCellWidth = 0;
        int backgroundColor = 0;
        java.lang.String iSectionDescription = null;
        // variable values
        com.cyvorix.model.poko.recyclerview.item.OperationMenuItemSection Section = operationMenuItem;

        // 0xf is the union of all source bits; each inner block reads only the getters its mask
        // needs.
        if ((dirtyFlags & 0xfL) != 0) {
            // Every read falls back to null, false or 0 when no section is set, giving empty
            // texts, zero paddings and a colorPrimaryBackground card.
            if ((dirtyFlags & 0xbL) != 0) {
                // read Section.titleKey
                iSectionTitleKey = (Section != null) ? Section.getTitleKey() : null;
            }
            if ((dirtyFlags & 0x9L) != 0) {
                // read Section.isExpanded
                iSectionIsExpanded = (Section != null) ? Section.isExpanded() : false;
                // read Section.height
                iSectionHeight = (Section != null) ? Section.getHeight() : 0;
                // read Section.minCellHeight
                iSectionMinCellHeight = (Section != null) ? Section.getMinCellHeight() : 0;
                // read Section.width
                iSectionWidth = (Section != null) ? Section.getWidth() : 0;
                // read Section.minCellWidth
                iSectionMinCellWidth = (Section != null) ? Section.getMinCellWidth() : 0;
            }
            // Expanded cards are transparent and collapsed ones use colorPrimaryBackground.
            if ((dirtyFlags & 0x9L) != 0) {
                // read Section.isExpanded ? @color/transparent : @color/colorPrimaryBackground
                backgroundColor = (iSectionIsExpanded) ? (ViewDataBinding.getColorFromResource(menuCard, R.color.transparent)) : (ViewDataBinding.getColorFromResource(menuCard, R.color.colorPrimaryBackground));
            }
            if ((dirtyFlags & 0xdL) != 0) {
                // read Section.description
                iSectionDescription = (Section != null) ? Section.getDescription() : null;
            }
        }
        // batch finished
        if ((dirtyFlags & 0xdL) != 0) {
            // labelText shows the description and valueText the title key; every other
            // applyTextStyle argument is passed as zero or false.
            app.adapter.FupsTextViewBindings.applyTextStyle(this.labelText, iSectionDescription, 0, 0, 0, 0, 0, 0, 0f, 0f, 0f, false, false, false, false);
        }
        if ((dirtyFlags & 0xbL) != 0) {
            app.adapter.FupsTextViewBindings.applyTextStyle(this.valueText, iSectionTitleKey, 0, 0, 0, 0, 0, 0, 0f, 0f, 0f, false, false, false, false);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            // Start padding takes width, top takes minCellWidth, end takes height and bottom takes
            // minCellHeight, each int widened to the adapter's float pixel argument. For example,
            // width 16 and height 8 give a start padding of 16 and an end padding of 8.
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingStart(this.mContainer, iSectionWidth);
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingTop(this.mContainer, iSectionMinCellWidth);
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingEnd(this.mContainer, iSectionHeight);
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingBottom(this.mContainer, iSectionMinCellHeight);
            this.menuCard.setBackgroundColor(backgroundColor);
        }
    }

}
