/*
 * Binds a DrawableImageAndTextSection to a constraint-layout row that holds an image view and two
 * FupsTextViews. The section is observed as local field 0, but the only notification from it that
 * marks the binding dirty is a notify-all. setSection and invalidateAll also mark it dirty,
 * through bits 0x1 and 0x2. executeBindings then reapplies everything at once: the image resource,
 * equal left and right margins chosen by the hidden flag, and the two text keys.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.cyvorix.fups.core.R;

public class DrawableImageTextBinding extends DrawableImageAndTextBaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final android.util.SparseIntArray viewsWithIds = null;
    /**
     * The root layout is held here because, unlike the other three views, it is not passed to the
     * base binding. It also supplies the Resources used for the margin dimension.
     */
    @androidx.annotation.NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public DrawableImageTextBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four tagged views are mapped: index 0 is the root layout, 1 the image view, and 2 and 3
        // the two text views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includes, viewsWithIds));
    }
    private DrawableImageTextBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 means one observable local field, which is the section.
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (com.cyvorix.fups.core.view.view.FupsTextView) bindings[3]
            , (com.cyvorix.fups.core.view.view.FupsTextView) bindings[2]
            );
        this.iconView.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.primaryText.setTag(null);
        this.secondaryText.setTag(null);
        setRootTag(root);
        // Replaces the all-ones starting flags with the full-rebind bit and schedules the first
        // bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 alone still matches the single mask 0x3, so a full rebind refreshes every view.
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
    public boolean setVariable(int variableId, @Nullable Object variableValue) {
        boolean variableSet = true;
            if (com.cyvorix.fups.core.BR.section == variableId) {
                setSection((com.cyvorix.fups.core.viewmodel.image.DrawableImageAndTextSection) variableValue);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    public void setSection(@Nullable com.cyvorix.fups.core.viewmodel.image.DrawableImageAndTextSection Section) {
        // Switching sections moves the observer, so only the current section's notify-all events
        // mark this binding dirty.
        updateRegistration(0, Section);
        this.section = Section;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.cyvorix.fups.core.BR.section);
        super.requestRebind();
    }

    private boolean onSectionFieldChanged(com.cyvorix.fups.core.viewmodel.image.DrawableImageAndTextSection Section, int fieldId) {
            // Only BR._all is handled. A notification for a single named property returns false
            // and causes no rebind, so the section must notify-all for its changes to show.
            if (fieldId == com.cyvorix.fups.core.BR._all) {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onSectionFieldChanged((com.cyvorix.fups.core.viewmodel.image.DrawableImageAndTextSection) object, fieldId);
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and cleared under the lock, so changes that arrive mid-pass schedule
        // another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean sectionIsHidden = false;
        java.lang.String sectionTitleKey = null;
        com.cyvorix.fups.core.viewmodel.image.DrawableImageAndTextSection Section = section;
        int sectionHidePageMarginDpOneDp = 0;
        int sectionImageSourceResId = 0;
        float sectionHidePageMarginDpOneDpGetDimensionRootLayoutGetResourcesPageMarginDpRootLayoutGetResourcesGetDimensionOneDp = 0;
        java.lang.String sectionSubTitleKey = null;

        // All inputs share the single mask 0x3. Any flagged change therefore re-reads every
        // property and rewrites every view.
        if (((dirtyFlags & 0x3L) != 0)) {


                    if (Section != null) {
                        // read section.isHidden
                        sectionIsHidden = Section.isHidden();
                    }


                    // With no section the strings stay null, the image resource id stays 0 and
                    // isHidden stays false.
                    if ((Section) != (null)) {


                        sectionSubTitleKey = Section.getSubTitleKey();



                        sectionTitleKey = Section.getTitleKey();



                        sectionImageSourceResId = Section.getImageSourceResId();
                    }
                if((dirtyFlags & 0x3L) != 0) {
                    if(sectionIsHidden) {
                            dirtyFlags |= 0x8L;
                    }
                    else {
                            dirtyFlags |= 0x4L;
                    }
                }


                // read section.isHidden ? @dimen/page_margin_dp : @dimen/one_dp
                sectionHidePageMarginDpOneDp = (sectionIsHidden) ? (R.dimen.page_margin_dp) : (R.dimen.one_dp);


                // read rootLayout.getResources().getDimension(section.isHidden ? @dimen/page_margin_dp : @dimen/one_dp)
                sectionHidePageMarginDpOneDpGetDimensionRootLayoutGetResourcesPageMarginDpRootLayoutGetResourcesGetDimensionOneDp = rootLayout.getResources().getDimension(sectionHidePageMarginDpOneDp);
        }
        // Example: a true isHidden picks page_margin_dp, and a false isHidden (or no section)
        // picks one_dp. getDimension converts that resource to pixels, and the same value is used
        // for both the left and the right margin. The subtitle key goes to primaryText and the
        // title key to secondaryText.
        if ((dirtyFlags & 0x3L) != 0) {
            app.adapter.ImageViewBindings.setImageResource(this.iconView, sectionImageSourceResId);
                    app.adapter.ViewLayoutBindings.setLeftMargin(this.rootLayout, sectionHidePageMarginDpOneDpGetDimensionRootLayoutGetResourcesPageMarginDpRootLayoutGetResourcesGetDimensionOneDp);
                    app.adapter.ViewLayoutBindings.setRightMarginDp(this.rootLayout, sectionHidePageMarginDpOneDpGetDimensionRootLayoutGetResourcesPageMarginDpRootLayoutGetResourcesGetDimensionOneDp);
                    app.adapter.FupsTextViewBindings.applyTextStyle(this.primaryText, sectionSubTitleKey, 0, 0, 0, 0, 0, 0, 0.0F, 0.0F, 0.0F, false, false, false, false);
                    app.adapter.FupsTextViewBindings.applyTextStyle(this.secondaryText, sectionTitleKey, 0, 0, 0, 0, 0, 0, 0.0F, 0.0F, 0.0F, false, false, false, false);
        }
    }
    // dirty flags: 0x1 section, 0x2 full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
