/*
 * Binds a BankIbanItemSection to a layout holding an icon image and a text view, through the
 * androidx data binding framework. The section arrives through setVariable or setSection, which
 * makes it observed field 0 and marks dirty bit 0x1. Later changes to its institutionName and logo
 * come back through onFieldChange and set bits 0x2 and 0x4, and invalidateAll sets 0x8.
 * executeBindings takes and clears the flags under the binding's lock, then refreshes only the
 * views whose bits are set.
 */
package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.adapter.FupsTextViewBindings;
import app.adapter.ImageViewBindings;
import com.cyvorix.fups.core.BR;
import com.cyvorix.fups.core.viewmodel.BankIbanItemSection;

public class BankInfoForSummaryItemBinding extends app.binding.BankIbanItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    private final ConstraintLayout rootLayout;
    /**
     * Starts at -1, with every bit set, so the binding counts as pending until the first
     * executeBindings. The bits are 0x1 for a new section or _all, 0x2 for institution name, 0x4
     * for logo and 0x8 for a full invalidate.
     */
    private long mDirtyFlags = -1L;

    public BankInfoForSummaryItemBinding(DataBindingComponent bindingComponent,
                                View root) {
        // 3 slots: root at 0, ibanText at 1, iconImage at 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private BankInfoForSummaryItemBinding(DataBindingComponent bindingComponent,
                                 View root,
                                 Object[] bindings) {
        // A local field count of 1 matches the single observed slot, which updateRegistration and
        // onFieldChange use as id 0. Slot 2 is the image and slot 1 the text, taken from the
        // mapped bindings array.
        super(bindingComponent, root, 1
                , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
                , (com.cyvorix.fups.core.view.view.FupsTextView) bindings[1]
        );
        this.iconImage.setTag(null);
        this.ibanText.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x8 falls inside both masks used in executeBindings, 0xd and 0xb, so a full
            // invalidate rebinds the image and the text.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.section == variableId) {
            setSection((BankIbanItemSection) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setSection(BankIbanItemSection Section) {
        // Observes the new section in slot 0, so its property changes are routed to onFieldChange
        // with localFieldId 0.
        updateRegistration(0, Section);
        this.bankIbanSection = Section;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.section);
        // Schedules a binding pass that runs executeBindings with the bits set above.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onSectionFieldChanged((BankIbanItemSection) object, fieldId);
        }
        return false;
    }

    private boolean onSectionFieldChanged(BankIbanItemSection Section, int fieldId) {
        // _all means every property may have changed, so it is handled like a new section (0x1),
        // which both masks include.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == BR.institutionName) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        } else if (fieldId == BR.logo) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        // Any other property id returns false, so no rebind is requested for it.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and clearing under the lock means a change that lands during this pass sets
            // fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String sectionGetLogo = null;
        java.lang.String sectionGetInstitutionName = null;
        // section
        BankIbanItemSection section = this.bankIbanSection;

        // 0xf is the union of all four dirty bits.
        if ((dirtyFlags & 0xfL) != 0) {

            // 0xd is 0x1, 0x4 and 0x8 combined. For example, if only the institution name changed,
            // the flags are 0x2, and 0x2 & 0xd is 0, so the logo is not read again.
            if ((dirtyFlags & 0xdL) != 0) {

                // With a null section both values stay null, and the views are updated with null.
                if (section != null) {
                    // read section.getLogo()
                    sectionGetLogo = section.getLogo();
                }
            }
            // 0xb is 0x1, 0x2 and 0x8 combined, so this branch skips a change that is only to the
            // logo (0x4).
            if ((dirtyFlags & 0xbL) != 0) {

                if (section != null) {
                    // read section.getInstitutionName()
                    sectionGetInstitutionName = section.getInstitutionName();
                }
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {
            ImageViewBindings.setImageUrlOrHide(this.iconImage, sectionGetLogo);
        }
        if ((dirtyFlags & 0xbL) != 0) {
            FupsTextViewBindings.applyTextStyle(this.ibanText, sectionGetInstitutionName, 0x0, 0x0, 0x0, 0x0, 0x0, 0x0, 0, 0, 0, false, false, false, false);
        }
    }
}
