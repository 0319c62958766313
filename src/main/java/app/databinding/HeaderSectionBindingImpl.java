/*
 * Binds a HeaderSection's title and subtitle keys into two FupsTextViews. setVariable sends
 * BR.section to setHeaderSection, which registers the section for change events, stores it, sets a
 * dirty bit and requests a rebind. onFieldChange sets the same bit on whole-object notifications.
 * executeBindings copies and clears mDirtyFlags under the lock, then applies both keys.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.adapter.FupsTextViewBindings;
import com.cyvorix.fups.core.BR;
import com.cyvorix.fups.core.view.view.FupsTextView;
import com.cyvorix.fups.core.viewmodel.HeaderSection;

/**
 * Binds a HeaderSection (the welcome pager's page) to its title and description: the title key
 * goes to titleText, the subtitle key to descriptionText. Bit 0x1 means the section was replaced
 * or notified as a whole, 0x2 full invalidation.
 */
public class HeaderSectionBindingImpl extends HeaderItemBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * Starts with every bit set, though the constructor's invalidateAll replaces it with 0x2.
     */
    private long mDirtyFlags = -1L;

    public HeaderSectionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root at 0, the title at 1 and the description at 2, matching the casts
        // in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private HeaderSectionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed fields, matching the single slot 0 that setHeaderSection
        // registers.
        super(bindingComponent, root, 1
                , (LinearLayout) bindings[0]
                , (FupsTextView) bindings[1]
                , (FupsTextView) bindings[2]
        );
        this.rootLayout.setTag(null);
        this.titleText.setTag(null);
        this.descriptionText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.section == variableId) {
            setHeaderSection((HeaderSection) variable);
            return true;
        }
        // Any other variable id returns false, since this layout has no other variable.
        return false;
    }

    public void setHeaderSection(@Nullable HeaderSection section) {
        // Slot 0 ties the section's notifications to localFieldId 0 in onFieldChange.
        updateRegistration(0, section);
        this.mHeaderSection = section;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.section);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // A single-property notification from the section returns false and triggers no rebind.
        if (localFieldId == 0 && fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        HeaderSection section = this.mHeaderSection;
        String titleKey = null;
        String subTitleKey = null;

        // Mask 0x3 covers both bits, so a section change (0x1) or a full invalidation (0x2)
        // reapplies both texts.
        if ((dirtyFlags & 0x3L) != 0) {
            // With a null section both keys stay null and are still passed to the views rather
            // than skipped.
            if (section != null) {
                titleKey = section.getTitleKey();
                subTitleKey = section.getSubTitleKey();
            }
            FupsTextViewBindings.applyTextStyle(this.titleText, titleKey, 0, 0, 0, 0, 0, 0, 0.0F, 0.0F, 0.0F, false, false, false, false);
            FupsTextViewBindings.applyTextStyle(this.descriptionText, subTitleKey, 0, 0, 0, 0, 0, 0, 0.0F, 0.0F, 0.0F, false, false, false, false);
        }
    }
}
