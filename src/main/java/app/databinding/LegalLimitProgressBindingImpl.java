/*
 * Binds a legal-limit progress row. From a LegalLimitProgressItemSection it sets the progress
 * bar's percent, title, limit and used texts, the root's background and horizontal padding, and
 * the divider's visibility. setSection, onChangeSection and invalidateAll only set bits in
 * mDirtyFlags and request a rebind. executeBindings takes the bits under the lock, reads every
 * section value in one pass and applies them together. Bit 0x1 marks the section and 0x2 a full
 * invalidation; bits 0x4 to 0x80 are set on the local copy to record which branch each boolean
 * took.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.adapter.MoneyLimitBinding;

import com.cyvorix.fups.R;

public class LegalLimitProgressBindingImpl extends LegalLimitProgressBinding {

    /**
     * With no includes and no id-only views, both tables are null, and mapBindings finds all three
     * views through their binding tags.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    private long mDirtyFlags = -1L;

    public LegalLimitProgressBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 is the bindings array size: root in slot 0, progress bar in slot 1 and divider in slot
        // 2.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private LegalLimitProgressBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is a single observer slot, slot 0, which holds the section.
        super(bindingComponent, root, 1
                , (com.cyvorix.fups.core.view.MoneyLimitProgressBar) bindings[1]
                , (android.view.View) bindings[2]
        );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.limitProgressBar.setTag(null);
        this.dividerView.setTag(null);
        setRootTag(root);
        // Sets 0x2, so the first pass binds defaults even with no section: progress 0, null texts,
        // the primary background colour, one_dp padding and a visible divider.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 0x2 replaces any earlier bits. This works because 0x2 satisfies the only
            // mask executeBindings tests, 0x3.
            mDirtyFlags = 0x2L;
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 41 is the section variable; any other id returns false.
        if (41 == variableId) {
            setSection((com.cyvorix.model.poko.recyclerview.item.LegalLimitProgressItemSection) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setSection(@Nullable com.cyvorix.model.poko.recyclerview.item.LegalLimitProgressItemSection Section) {
        // Slot 0 registration moves the change listener to the new section; a null section only
        // removes it.
        updateRegistration(0, Section);
        this.legalLimitProgressItem = Section;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeSection((com.cyvorix.model.poko.recyclerview.item.LegalLimitProgressItemSection) object, fieldId);
        }
        return false;
    }

    private boolean onChangeSection(com.cyvorix.model.poko.recyclerview.item.LegalLimitProgressItemSection legalLimitProgressItemSection, int fieldId) {
        // Only whole-object changes (fieldId 0) mark the row dirty. Single-property notifications
        // return false, so the row refreshes only when the section reports itself changed as a
        // whole.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshot and clear under the lock, so a change flagged while the views are being
            // updated schedules another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int sectionHideLineViewGONEViewGONE = 0;
        java.lang.CharSequence sectionBuildTitle = null;
        com.cyvorix.model.poko.recyclerview.item.LegalLimitProgressItemSection section = legalLimitProgressItem;
        java.lang.String sectionLimitText = null;
        float sectionHiddenR1Dimen1PageMarginDpSectionHiddenR1Dimen1OneDp = 0f;
        int sectionProgressPercent = 0;
        java.lang.String sectionUsedText = null;
        int sectionColorPrimaryBackgroundSectionExpandedTransparent = 0;
        boolean sectionHidden = false;
        boolean sectionHideLine = false;
        boolean sectionExpanded = false;

        // A new section or a full invalidation reads every section value again; there is no
        // separate mask per property.
        if ((dirtyFlags & 0x3L) != 0) {

            // With a null section every local keeps the default declared above, and those defaults
            // are still applied to the views below.
            if(section != null) {
                // read section.buildTitle()
                sectionBuildTitle = section.buildTitle();
                // read section.usedText
                sectionUsedText = section.getUsedText();
                // read section.limitText
                sectionLimitText = section.getLimitText();
                // read section.hidden
                sectionHidden = section.isHidden();
                // read section.progressPercent
                sectionProgressPercent = section.getProgressPercent();
                // read section.hideLine
                sectionHideLine = section.getHideLine();
                // read section.expanded
                sectionExpanded = section.isExpanded();
            }
            // Records the chosen branch of hidden, hideLine and expanded in higher bits of the
            // local copy; the view updates below test only 0x3.
            if((dirtyFlags & 0x3L) != 0) {
                if(sectionHidden) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(sectionHideLine) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(sectionExpanded) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // read section.hidden ? @android:dimen/page_margin_dp : @android:dimen/one_dp
                sectionHiddenR1Dimen1PageMarginDpSectionHiddenR1Dimen1OneDp = ((sectionHidden) ? (mboundView0.getResources().getDimension(R.dimen.page_margin_dp)) : (mboundView0.getResources().getDimension(R.dimen.one_dp)));
                // read section.hideLine ? View.GONE : View.VISIBLE
                sectionHideLineViewGONEViewGONE = ((sectionHideLine) ? (View.GONE) : (View.VISIBLE));
                // read section.expanded ? @android:color/transparent : @android:color/color_primary_background
                sectionColorPrimaryBackgroundSectionExpandedTransparent = ((sectionExpanded) ? (ViewDataBinding.getColorFromResource(mboundView0, R.color.transparent)) : (ViewDataBinding.getColorFromResource(mboundView0, R.color.colorPrimaryBackground)));
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Example: hidden, expanded and hideLine all true give page_margin_dp padding on both
            // sides, a transparent background and a GONE divider. All three false give one_dp
            // padding, colorPrimaryBackground and a VISIBLE divider.
            this.mboundView0.setBackgroundColor(sectionColorPrimaryBackgroundSectionExpandedTransparent);
            // ViewBindingAdapter.setPaddingStart and ViewBindingAdapter.setPaddingEnd receive the same dimension value.
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingStart(this.mboundView0, sectionHiddenR1Dimen1PageMarginDpSectionHiddenR1Dimen1OneDp);
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingEnd(this.mboundView0, sectionHiddenR1Dimen1PageMarginDpSectionHiddenR1Dimen1OneDp);
            this.limitProgressBar.setProgress(sectionProgressPercent);
            this.limitProgressBar.setTitleText(sectionBuildTitle);
            // The limit and used amounts go through MoneyLimitBinding static methods instead of
            // setters on the bar, and they receive null texts when the section is null.
            MoneyLimitBinding.setAmountText(this.limitProgressBar, sectionLimitText);
            MoneyLimitBinding.setUsedAmountText(this.limitProgressBar, sectionUsedText);
            // When hideLine is true, GONE removes the divider from layout entirely rather than
            // just making it invisible.
            this.dividerView.setVisibility(sectionHideLineViewGONEViewGONE);
        }
    }
}
