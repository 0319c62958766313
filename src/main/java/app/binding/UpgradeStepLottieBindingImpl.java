/*
 * Binds an UpgradeStepLottieSection to a ConstraintLayout holding a LottieAnimationView and a
 * FupsTextView. Each pass reads the section's file name, auto-play, loop, scale, speed, expanded,
 * hidden and description-key values. The animation settings go through the LottieBinding helpers,
 * the background follows the expanded state and the side padding the hidden state. The text view
 * shows the description key and is hidden when that key is empty. Bit 0x1 marks a new or wholly
 * changed section and 0x2 a full rebind; executeBindings consumes both under the object lock.
 */
package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.adapter.FupsTextViewBindings;
import app.adapter.LottieBinding;
import com.cyvorix.fups.core.BR;
import com.cyvorix.fups.core.R;
import com.cyvorix.fups.core.viewmodel.upgrade.UpgradeStepLottieSection;

public class UpgradeStepLottieBindingImpl extends app.binding.UpgradeStepLottieBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    private final ConstraintLayout rootLayout;
    private long mDirtyFlags = -1L;

    public UpgradeStepLottieBindingImpl(DataBindingComponent bindingComponent,
                                     View root) {
        // The 3 sizes the view array: index 0 the root layout, 1 the animation view, 2 the text
        // view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private UpgradeStepLottieBindingImpl(DataBindingComponent bindingComponent,
                                      View root,
                                      Object[] bindings) {
        // The 1 declares one observable slot, slot 0, which setSection fills with the section.
        super(bindingComponent, root, 1
                , (com.airbnb.lottie.LottieAnimationView) bindings[1]
                , (com.cyvorix.fups.core.view.view.FupsTextView) bindings[2]
        );
        this.animationView.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clearing the tags removes the markers mapBindings used to find these views.
        this.rootLayout.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        // Replaces the starting -1 with only the full-rebind bit and schedules the first binding
        // pass.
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
            // Any set bit counts as pending, so a set section or a full rebind keeps this true
            // until executeBindings clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Any other variable id returns false, so the caller knows this layout does not declare
        // it.
        if (BR.section == variableId) {
            setSection((UpgradeStepLottieSection) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setSection(UpgradeStepLottieSection Section) {
        // Moves the slot-0 observer from the old section to the new one, so whole-object notices
        // from it reach onFieldChange.
        updateRegistration(0, Section);
        this.section = Section;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of this binding that its section variable changed, then schedules
        // executeBindings.
        notifyPropertyChanged(BR.section);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onSectionFieldChanged((UpgradeStepLottieSection) object, fieldId);
        }
        return false;
    }

    private boolean onSectionFieldChanged(UpgradeStepLottieSection Section, int fieldId) {
        // A notice naming a single property returns false and leaves the views as they are; only
        // whole-object notices mark the section dirty.
        if (fieldId == BR._all) {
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
            // Zeroing the flags inside the lock means a change arriving during the pass sets its
            // bit again and gets its own later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean sectionHidden = false;
        boolean sectionIsAutoPlay = false;
        float sectionScale = 0;
        java.lang.String sectionLottieFileName = null;
        boolean sectionIsExpanded = false;
        int sectionIsExpandedColorColorPrimaryBackgroundColorColorSecondaryBackground = 0;
        boolean sectionIsLoop = false;
        java.lang.String sectionDescriptionKey = null;
        // section
        UpgradeStepLottieSection section = this.section;
        // is-hidden ? @dimen/page_margin_dp : @dimen/one_dp
        float isHiddenDimenPageMarginDpDimenOneDp = 0;
        // section != null ? section.getSpeed() : 0
        float sectionJavaLangObjectNullSectionGetSpeed0 = 0;
        // descriptionKey != null ? descriptionKey.isEmpty() : false
        boolean sectionDescriptionKeyIsEmpty = false;
        // descriptionKey != null ? descriptionKey.isEmpty() : false ? View.GONE : View.VISIBLE
        int sectionDescriptionKeyIsEmptyViewGONEViewVISIBLE = 0;

        // A null section leaves every value at its default: no file name, auto-play and loop off,
        // and scale and speed 0. The background is then colorSecondaryBackground, the padding
        // one_dp, and the description key null.
        if ((dirtyFlags & 0x3L) != 0) {
            if (section != null) {
                // read section.isHidden()
                sectionHidden = section.isHidden();
                // read section.isAutoPlay()
                sectionIsAutoPlay = section.getAutoPlay();
                // read section.getScale()
                sectionScale = section.getScale();
                // read section.getLottieFileName()
                sectionLottieFileName = section.getLottieFileName();
                // read section.isExpanded()
                sectionIsExpanded = section.isExpanded();
                // read section.isLoop()
                sectionIsLoop = section.getLoop();
                // read section.getSpeed()
                sectionJavaLangObjectNullSectionGetSpeed0 = section.getSpeed();
                // read section.getDescriptionKey()
                sectionDescriptionKey = section.getDescriptionKey();
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (sectionHidden) {
                    dirtyFlags |= 0x80L;
                } else {
                    dirtyFlags |= 0x40L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (sectionIsExpanded) {
                    dirtyFlags |= 0x8L;
                } else {
                    dirtyFlags |= 0x4L;
                }
            }

            // read section.isHidden() ? @dimen/page_margin_dp : @dimen/one_dp
            isHiddenDimenPageMarginDpDimenOneDp = sectionHidden ? rootLayout.getResources().getDimension(R.dimen.page_margin_dp) : rootLayout.getResources().getDimension(R.dimen.one_dp);

            // read section.isExpanded() ? @color/colorPrimaryBackground : @color/colorSecondaryBackground
            sectionIsExpandedColorColorPrimaryBackgroundColorColorSecondaryBackground = sectionIsExpanded ? ViewDataBinding.getColorFromResource(rootLayout, R.color.colorPrimaryBackground) : ViewDataBinding.getColorFromResource(rootLayout, R.color.colorSecondaryBackground);

            // read descriptionKey != null ? descriptionKey.isEmpty() : false
            sectionDescriptionKeyIsEmpty = (sectionDescriptionKey != null) ? sectionDescriptionKey.isEmpty() : false;
            if ((dirtyFlags & 0x3L) != 0) {
                if (sectionDescriptionKeyIsEmpty) {
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
            }

            // read descriptionKey != null ? descriptionKey.isEmpty() : false ? View.GONE : View.VISIBLE
            sectionDescriptionKeyIsEmptyViewGONEViewVISIBLE = ((sectionDescriptionKeyIsEmpty) ? (View.GONE) : (View.VISIBLE));
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // All five animation settings are applied in one pass from the same read of the
            // section, starting with the file name.
            LottieBinding.setAnimationFile(this.animationView, sectionLottieFileName);
            LottieBinding.playIfEnabled(this.animationView, sectionIsAutoPlay);
            LottieBinding.setLoop(this.animationView, sectionIsLoop);
            LottieBinding.setDimensionRatio(this.animationView, sectionScale);
            LottieBinding.setSpeed(this.animationView, sectionJavaLangObjectNullSectionGetSpeed0);
            // Expanded steps get colorPrimaryBackground, others colorSecondaryBackground; hidden
            // steps get page_margin_dp start and end padding, others one_dp.
            this.rootLayout.setBackgroundColor(sectionIsExpandedColorColorPrimaryBackgroundColorColorSecondaryBackground);
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingStart(this.rootLayout, isHiddenDimenPageMarginDpDimenOneDp);
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingEnd(this.rootLayout, isHiddenDimenPageMarginDpDimenOneDp);
            // An empty key "" makes the text view GONE, while a null key counts as not empty and
            // leaves it VISIBLE with no text.
            this.titleText.setVisibility(sectionDescriptionKeyIsEmptyViewGONEViewVISIBLE);
            // Only the description key varies; every other style argument is zero or false.
            FupsTextViewBindings.applyTextStyle(this.titleText, sectionDescriptionKey, 0x0, 0x0, 0x0, 0x0, 0x0, 0x0, 0, 0, 0, false, false, false, false);
        }
    }
}
