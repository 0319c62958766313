/*
 * Binds a TitleAndImageBannerSection to a banner image and two text views inside a
 * ConstraintLayout. The image resource and the title and subtitle key texts go to the views, and
 * the hidden flag picks the root's horizontal padding. setSection and whole-object notifications
 * set bit 0x1 of dirtyFlags, and invalidateAll sets 0x2. executeBindings copies and clears the
 * flags under the lock and, if either bit was set, writes every view from the section it read once
 * at the start. The dirtyFlags field is declared at the end of the class, but Java runs its
 * all-ones initialiser right after the super constructor call, before invalidateAll in the
 * constructor body.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.cyvorix.fups.R;

public class TitleAndImageBannerBindingImpl extends app.databinding.TitleAndImageBannerBinding  {

    /**
     * Both are null, so mapBindings gets no included layouts and no views to find by id alone.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public TitleAndImageBannerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings fills 4 slots: the root at index 0 and the three bound views at 1 to 3, cast
        // in the order the base class constructor takes them.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private TitleAndImageBannerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (com.cyvorix.fups.core.view.view.FupsTextView) bindings[2]
            , (com.cyvorix.fups.core.view.view.FupsTextView) bindings[1]
            );
        this.bannerImage.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Replaces the all-ones start value with 0x2, so the first pass writes every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A plain assignment, since a full rebind already covers the section bit.
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true until the first pass clears the flags, and again after each setSection
            // or whole-object change.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (41 == variableId) {
            // Any other id returns false. A value of the wrong type for id 41 throws a
            // ClassCastException.
            setSection((com.cyvorix.section.cardview.TitleAndImageBannerSection) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setSection(com.cyvorix.section.cardview.TitleAndImageBannerSection Section) {
        // Registers Section as observable slot 0. A null section unregisters the previous one.
        updateRegistration(0, Section);
        this.mSection = Section;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeSection((com.cyvorix.section.cardview.TitleAndImageBannerSection) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSection(com.cyvorix.section.cardview.TitleAndImageBannerSection Section, int fieldId) {
        // Only fieldId 0, a whole-object change, marks the section dirty and requests a rebind.
        // Single-property changes are ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock keeps a change made during this pass for the
            // next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Read once, so all the views in this pass come from the same section.
        com.cyvorix.section.cardview.TitleAndImageBannerSection section = this.mSection;
        boolean sectionIsHidden = false;
        java.lang.String androidxDatabindingViewDataBindingSafeUnboxJContactsConstantsEmptyString = null;
        java.lang.Integer sectionImageResource = null;
        float androidxDatabindingViewDataBindingSafeUnboxImageViewDataBindingViewDataBindingInverseNormalMarginFloat = 0;
        java.lang.String sectionSubTitleKey = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null section the defaults stay: not hidden, null title and subtitle, and
                // a null image resource.
                if (section != null) {
                    // read section.hidden
                    sectionIsHidden = section.isHidden();
                    // read section.titleKey
                    androidxDatabindingViewDataBindingSafeUnboxJContactsConstantsEmptyString = section.getTitleKey();
                    // read section.subTitleKey
                    sectionSubTitleKey = section.getSubTitleKey();
                    // read section.imageResource
                    sectionImageResource = section.getImageResource();
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(sectionIsHidden) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // read section.hidden ? @dimen/normal_margin : @dimen/zero_dp
                androidxDatabindingViewDataBindingSafeUnboxImageViewDataBindingViewDataBindingInverseNormalMarginFloat = ((sectionIsHidden) ? (rootLayout.getResources().getDimension(R.dimen.normal_margin)) : (rootLayout.getResources().getDimension(R.dimen.zero_dp)));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The image resource is a boxed Integer and is passed as it is, which is null when the
            // section is null.
            app.adapter.ImageViewBindings.setImageResource(this.bannerImage, sectionImageResource);
            // The title and subtitle keys are passed as the text. The remaining style arguments
            // are zeros and false.
            app.adapter.FupsTextViewBindings.applyTextStyle(this.titleText, androidxDatabindingViewDataBindingSafeUnboxJContactsConstantsEmptyString, 0, 0, 0, 0, 0, 0, 0.0F, 0.0F, 0.0F, false, false, false, false);
            app.adapter.FupsTextViewBindings.applyTextStyle(this.subtitleText, sectionSubTitleKey, 0, 0, 0, 0, 0, 0, 0.0F, 0.0F, 0.0F, false, false, false, false);
            // Example: a hidden section gives normal_margin on both sides, and any other section,
            // including null, gives zero_dp. Both are read in pixels through getDimension.
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingStart(this.rootLayout, androidxDatabindingViewDataBindingSafeUnboxImageViewDataBindingViewDataBindingInverseNormalMarginFloat);
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingEnd(this.rootLayout, androidxDatabindingViewDataBindingSafeUnboxImageViewDataBindingViewDataBindingInverseNormalMarginFloat);
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): section
        flag 1 (0x2L): null
    flag mapping end*/
}
