/*
 * Concrete data binding for a split-payment person row. It maps the inflated views into the base
 * fields, observes a SplitPaymentPersonSection, and copies the section's titles, subtitle, color,
 * amount and avatar data into the views. Setting the section, or a change notification from it,
 * sets bits in mDirtyFlags and requests a rebind. executeBindings later takes and clears those
 * bits under the lock and updates only the views whose mask matches; the flag mapping at the end
 * of the class names each bit.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cyvorix.fups.R;
import com.cyvorix.fups.core.view.view.CircleImageView;
import com.cyvorix.fups.core.view.view.FupsTextView;
import com.cyvorix.model.poko.recyclerview.item.SplitPaymentPersonSection;

import app.adapter.CircleImageViewBindings;
import app.adapter.FupsTextViewBindings;

public class SplitPaymentPersonBindingImpl extends SplitPaymentPersonItemBinding  {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // sectionDivider has no binding expression, so it is found by its id and placed in slot 6;
        // slots 0 to 5 are filled from the views' binding tags.
        sViewsWithIds.put(R.id.sectionDivider, 6);
    }

    /**
     * Starts with all bits set, so hasPendingBindings reports true even before the constructor's
     * invalidateAll narrows the value to 0x10.
     */
    private long mDirtyFlags = -1L;
    public SplitPaymentPersonBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, includes, sViewsWithIds));
    }
    private SplitPaymentPersonBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count is 1 because only the section is observed, as local field 0.
        super(bindingComponent, root, 1
            , (FupsTextView) bindings[3]
            , (FupsTextView) bindings[4]
            , (CircleImageView) bindings[1]
            , (ConstraintLayout) bindings[0]
            , (FupsTextView) bindings[5]
            , (View) bindings[6]
            , (FupsTextView) bindings[2]
            );
        // Clears the binding tags that mapBindings read, so the views keep no leftover tags.
        this.primaryText.setTag(null);
        this.secondaryText.setTag(null);
        this.avatarImage.setTag(null);
        this.rootLayout.setTag(null);
        this.subtitleText.setTag(null);
        this.amountText.setTag(null);
        setRootTag(root);
        // Schedules the first full bind; 0x10 overlaps every mask in executeBindings, so all views
        // are written.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId , Object variable)  {
        // Only variable id 41 is accepted; any other id leaves the binding unchanged and returns
        // false.
        boolean variableSet = true;
        if (41 == variableId) {
            setSection((SplitPaymentPersonSection) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setSection(SplitPaymentPersonSection Section) {
        // Registers the new section as observable local field 0, replacing any earlier one, so its
        // property changes reach onFieldChange.
        updateRegistration(0, Section);
        this.personSection = Section;
        synchronized(this) {
            // Bit 0x1 matches every mask in executeBindings, so a new section refreshes all views.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeSection((SplitPaymentPersonSection) object, fieldId);
        }
        return false;
    }
    // fieldId 0 means the whole section changed, the others single section properties
    private boolean onChangeSection(SplitPaymentPersonSection Section, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 82) {
            // Each property id sets one bit that only the matching avatar mask tests. For example,
            // 82 sets 0x2; 0x2 & 0x13 is nonzero while 0x2 & 0x11 is zero, so only the image URL
            // is rebound.
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 79) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 171) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        // Any other property id returns false and triggers no rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are read and cleared together under the lock, so a change that arrives during
            // the bind sets new bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Locals default to null and 0, so with a null section the views are still written, using
        // those defaults.
        SplitPaymentPersonSection personSection = this.personSection;
        int sectionSubtitleColor = 0;
        java.lang.String sectionPrimaryTitle = null;
        java.lang.String sectionSecondaryTitle = null;
        java.lang.String sectionSubtitle = null;
        java.lang.String sectionAmountText = null;
        int sectionShowState = 0;
        java.lang.String sectionImageText = null;
        java.lang.String sectionImageUrl = null;

        if ((dirtyFlags & 0x1fL) != 0) {
            // The texts and the subtitle color depend only on bits 0x1 and 0x10; no property bit
            // covers them, so they are re-read only when the section is replaced or everything is
            // invalidated.
            if ((dirtyFlags & 0x11L) != 0) {
                if (personSection != null) {
                    sectionSubtitleColor = personSection.getSubtitleColor();
                    sectionPrimaryTitle = personSection.getPrimaryTitle();
                    sectionSecondaryTitle = personSection.getSecondaryTitle();
                    sectionSubtitle = personSection.getSubtitle();
                    sectionAmountText = personSection.getAmountText();
                }
            }
            if ((dirtyFlags & 0x19L) != 0) {
                if (personSection != null) {
                    sectionShowState = personSection.getShowState();
                }
            }
            if ((dirtyFlags & 0x15L) != 0) {
                if (personSection != null) {
                    sectionImageText = personSection.getImageText();
                }
            }
            if ((dirtyFlags & 0x13L) != 0) {
                if (personSection != null) {
                    sectionImageUrl = personSection.getImageUrl();
                }
            }
        }
        if ((dirtyFlags & 0x11L) != 0) {
            FupsTextViewBindings.applyTextStyle(this.primaryText, sectionPrimaryTitle, 0, 0, 0, 0, 0, 0, 0.0f, 0.0f, 0.0f, false, false, false, false);
            FupsTextViewBindings.applyTextStyle(this.secondaryText, sectionSecondaryTitle, 0, 0, 0, 0, 0, 0, 0.0f, 0.0f, 0.0f, false, false, false, false);
            // When the section is null, color 0 is applied here.
            this.subtitleText.setTextColor(sectionSubtitleColor);
            FupsTextViewBindings.applyTextStyle(this.subtitleText, sectionSubtitle, 0, 0, 0, 0, 0, 0, 0.0f, 0.0f, 0.0f, false, false, false, false);
            FupsTextViewBindings.applyTextStyle(this.amountText, sectionAmountText, 0, 0, 0, 0, 0, 0, 0.0f, 0.0f, 0.0f, false, false, false, false);
        }
        if ((dirtyFlags & 0x13L) != 0) {
            CircleImageViewBindings.setImageUrl(this.avatarImage, sectionImageUrl);
        }
        if ((dirtyFlags & 0x15L) != 0) {
            CircleImageViewBindings.setText(this.avatarImage, sectionImageText);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            CircleImageViewBindings.setShowState(this.avatarImage, sectionShowState);
        }
    }
    /* flag mapping
        flag 0 (0x1L): section
        flag 1 (0x2L): section.imageUrl
        flag 2 (0x4L): section.imageText
        flag 3 (0x8L): section.showState
        flag 4 (0x10L): invalidate all
    flag mapping end*/
}
