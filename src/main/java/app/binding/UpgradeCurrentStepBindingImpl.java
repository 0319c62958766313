/*
 * Binds an UpgradeCurrentStepSection to a step row: a ConstraintLayout root, a CircleImageView
 * avatar and two FupsTextViews. Each pass reads the section's icon, text, colour, progress,
 * expanded and hidden values and writes them all together. The background follows the expanded
 * state and the side padding the hidden state. The avatar gets icon font, text, colour, size and
 * progress, and the two text views get the subtitle and title keys. setSection and whole-object
 * notices set 0x1, invalidateAll sets 0x2, and executeBindings consumes both under the object
 * lock.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.adapter.CircleImageViewBindings;
import app.adapter.FupsTextViewBindings;
import androidx.databinding.adapters.ViewBindingAdapter;
import com.cyvorix.fups.core.BR;
import com.cyvorix.fups.core.R;
import com.cyvorix.fups.core.view.view.CircleImageView;
import com.cyvorix.fups.core.view.view.FupsTextView;
import com.cyvorix.fups.core.viewmodel.upgrade.UpgradeCurrentStepSection;

public class UpgradeCurrentStepBindingImpl extends UpgradeCurrentStepBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = null;

    private final ConstraintLayout mRoot;
    private long mDirtyFlags;

    public UpgradeCurrentStepBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The 4 sizes the view array: index 0 the root, 1 the avatar, and 2 and 3 the text views,
        // which reach the superclass as index 3 then index 2.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private UpgradeCurrentStepBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 declares one observable slot, slot 0, which setSection registers the section
        // under.
        super(bindingComponent, root, 1, (CircleImageView) bindings[1], (FupsTextView) bindings[3], (FupsTextView) bindings[2]);
        // -1 sets every bit, so hasPendingBindings would report true; invalidateAll just below
        // narrows it to the full-rebind bit.
        this.mDirtyFlags = -1L;
        this.mRoot = (ConstraintLayout) bindings[0];
        this.mRoot.setTag(null);
        this.avatar.setTag(null);
        this.stepText.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        // Schedules the first executeBindings with only the 0x2 bit set.
        invalidateAll();
    }

    private boolean onChangeSection(UpgradeCurrentStepSection section0, int fieldId) {
        // Only a whole-object notice marks the section dirty; a single-property notice returns
        // false and the views keep their old values.
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
            }
            return true;
        }

        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeSection((UpgradeCurrentStepSection) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Returns false for any variable id but BR.section, so the caller learns this layout does
        // not declare it.
        if (BR.section == variableId) {
            setSection((UpgradeCurrentStepSection) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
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
            this.mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    public void setSection(UpgradeCurrentStepSection section) {
        // Moves the slot-0 observer from the old section to the new one, so its notices arrive in
        // onFieldChange as local field 0.
        updateRegistration(0, section);
        this.section = section;
        synchronized (this) {
            this.mDirtyFlags |= 0x1L;
        }
        // Notifies observers of this binding that its section variable changed, then schedules a
        // binding pass.
        notifyPropertyChanged(BR.section);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Taking and zeroing the flags in one locked step means a change arriving during the
            // pass sets its bit again and earns a later pass.
            this.mDirtyFlags = 0;
        }

        final UpgradeCurrentStepSection section = this.section;

        int sectionIsExpandedDataBindingUtilGetColorRootResColorPrimaryBackgroundDataBindingUtilGetColorRootResColorSecondaryBackground = 0;
        int progressColorReadSectionIconColor = 0;
        int iconFontId6 = 0;
        String iconText7 = null;
        String titleKeyReadSectionTitleKey0 = null;
        String titleKeyReadSectionSubTitleKey1 = null;
        float progressValueInSwipeMenuItemSectionWithIconsProgressPercent = 0.0f;
        float textSizeInUpgradeCurrentStepSectionText = 0.0f;
        float dimenResOneDpIsHiddenResPage = 0.0f;

        // Both a new section and a full rebind recompute every value. With a null section all
        // values keep their defaults: the avatar gets font id 0, no text, colour 0, size 0 and
        // progress 0. The background is then colorSecondaryBackground and the padding one_dp.
        if ((dirtyFlags & 0x3L) != 0) {
            boolean sectionIsHiddenParseBooleanVisibleBooleanFalse = false;
            boolean sectionIsExpandedDataBindingUtilGetColorRoot = false;

            if (section != null) {
                // read section.textSize
                textSizeInUpgradeCurrentStepSectionText = section.getTextSize();
                // read section.iconFontId
                iconFontId6 = section.getIconFontId();
                // read section.isHidden
                sectionIsHiddenParseBooleanVisibleBooleanFalse = section.isHidden();
                // read section.iconText
                iconText7 = section.getIconText();
                // read section.titleKey
                titleKeyReadSectionTitleKey0 = section.getTitleKey();
                // read section.subTitleKey
                titleKeyReadSectionSubTitleKey1 = section.getSubTitleKey();
                // read section.progressPercent
                progressValueInSwipeMenuItemSectionWithIconsProgressPercent = section.getProgressPercent();
                // read section.iconColor
                progressColorReadSectionIconColor = section.getIconColor();
                // read section.isExpanded
                sectionIsExpandedDataBindingUtilGetColorRoot = section.isExpanded();
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (sectionIsHiddenParseBooleanVisibleBooleanFalse) {
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (sectionIsExpandedDataBindingUtilGetColorRoot) {
                    dirtyFlags |= 0x8L;
                } else {
                    dirtyFlags |= 0x4L;
                }
            }

            // getDimension yields pixels for the current display, so a hidden step gets
            // page_margin_dp of start and end padding and a visible one one_dp.
            dimenResOneDpIsHiddenResPage = sectionIsHiddenParseBooleanVisibleBooleanFalse ? mRoot.getResources().getDimension(R.dimen.page_margin_dp) : mRoot.getResources().getDimension(R.dimen.one_dp);
            // Expanded steps get colorPrimaryBackground and others colorSecondaryBackground, each
            // resolved against the root view's context.
            sectionIsExpandedDataBindingUtilGetColorRootResColorPrimaryBackgroundDataBindingUtilGetColorRootResColorSecondaryBackground = sectionIsExpandedDataBindingUtilGetColorRoot ? getColorFromResource(mRoot, R.color.colorPrimaryBackground) : getColorFromResource(mRoot, R.color.colorSecondaryBackground);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.mRoot.setBackgroundColor(sectionIsExpandedDataBindingUtilGetColorRootResColorPrimaryBackgroundDataBindingUtilGetColorRootResColorSecondaryBackground);
            ViewBindingAdapter.setPaddingStart(this.mRoot, dimenResOneDpIsHiddenResPage);
            ViewBindingAdapter.setPaddingEnd(this.mRoot, dimenResOneDpIsHiddenResPage);
            this.avatar.setIconFontPath(iconFontId6);
            CircleImageViewBindings.setText(avatar, iconText7);
            // The icon colour feeds both the avatar text here and the progress bar two lines
            // below, so in each pass the two match.
            CircleImageViewBindings.setTextColor(avatar, progressColorReadSectionIconColor);
            CircleImageViewBindings.setTextSize(avatar, textSizeInUpgradeCurrentStepSectionText);
            this.avatar.setProgressBarColor(progressColorReadSectionIconColor);
            CircleImageViewBindings.setProgressValue(avatar, progressValueInSwipeMenuItemSectionWithIconsProgressPercent);
            // Only the key varies between these calls; every other style argument is zero or
            // false. The subtitle key goes to stepText and the title key to titleText.
            FupsTextViewBindings.applyTextStyle(stepText, titleKeyReadSectionSubTitleKey1, 0, 0, 0, 0, 0, 0, 0.0F, 0.0F, 0.0F, false, false, false, false);
            FupsTextViewBindings.applyTextStyle(titleText, titleKeyReadSectionTitleKey0, 0, 0, 0, 0, 0, 0, 0.0F, 0.0F, 0.0F, false, false, false, false);
        }
    }

    /* flag mapping
        0x1L: section
        0x2L: invalidate all
        0x4L / 0x8L: section.isExpanded ? colorPrimaryBackground : colorSecondaryBackground
        0x10L / 0x20L: section.isHidden ? page_margin_dp : one_dp
    */
}
