/*
 * Shows an IconTitleAndInfoSection as an icon view, a title, an info line and the root's side
 * padding. setSection and onChangeSection set bit 0x1, and invalidateAll sets 0x2. executeBindings
 * takes and clears the bits under the lock. Both bits share the single mask 0x3, so any pending
 * change re-reads the section and rewrites every view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.adapter.FupsTextViewBindings;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import com.cyvorix.fups.R;

public class IconTitleAndInfoBindingImpl extends IconTitleAndInfoBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final ConstraintLayout rootLayout;

    public IconTitleAndInfoBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Four slots: the root is at 0, the icon view at 1, and the two text views at 2 and 3. No
        // ids are mapped separately.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private IconTitleAndInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (com.cyvorix.fups.core.view.view.FupsTextView) bindings[3]
                , (com.cyvorix.fups.core.view.view.FupsTextView) bindings[2]
                , (com.cyvorix.fups.core.view.view.IconView) bindings[1]
        );
        // Clears the tags the layout used to locate the bound views.
        this.infoTextView.setTag(null);
        this.titleTextView.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.iconImageView.setTag(null);
        setRootTag(root);
        // mDirtyFlags was initialised to all ones after super returned; this call replaces that
        // with 0x2 for the first full pass.
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the section registered by setSection.
                return onChangeSection((com.cyvorix.model.viewModel.text.IconTitleAndInfoSection) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSection(com.cyvorix.model.viewModel.text.IconTitleAndInfoSection Section, int fieldId) {
        // Only field 0, a change of the whole section, counts. A change reported for any single
        // field returns false, and the views keep their old values.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch(variableId) {
            // 41 is the only accepted variable id; other ids return false and store nothing.
            case 41 :
                setSection((com.cyvorix.model.viewModel.text.IconTitleAndInfoSection) variable);
                return true;
        }
        return false;
    }

    public void setSection(com.cyvorix.model.viewModel.text.IconTitleAndInfoSection Section) {
        // Moves change tracking to the new section, so only its changes reach onChangeSection.
        updateRegistration(0, Section);
        this.mItem = Section;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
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

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the bits rather than ORing them. Since every update uses mask 0x3, this
                // bit alone is enough to refresh every view.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The copy and the clear happen in one locked step, so a change during the pass sets fresh
        // bits for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        com.cyvorix.model.viewModel.text.IconTitleAndInfoSection section = this.mItem;
        // section != null
        boolean sectionJavaLangObjectNull = false;
        // section.getIcon()
        String sectionIcon = null;
        // section.hasPageMargin()
        boolean sectionHasPageMargin = false;
        // (section.hasPageMargin()) ? @dimen/page_margin_dp : @dimen/one_dp
        float sectionHasPageMarginDimenPageMarginDpDimenOneDp = 0;
        // (section.getIcon() != null)
        boolean sectionIconJavaLangObjectNull = false;
        // section.getInfo()
        String sectionInfo = null;
        // (section.getIcon() != null) ? View.VISIBLE : View.GONE
        int sectionIconJavaLangObjectNullViewVISIBLEViewGONE = 0;
        // section.getTitle()
        String sectionGetTitle = null;

        if ((dirtyFlags & 0x3L) != 0) {
            // read section != null
            sectionJavaLangObjectNull = (section) != (null);

                // With a null section the icon, title and info stay null and the margin flag stays
                // false, so the icon view is set to GONE and the padding is one_dp.
                if (sectionJavaLangObjectNull) {


                    // read section.getIcon()
                    sectionIcon = section.getIcon();
                    // read section.getTitle()
                    sectionGetTitle = section.getTitle();
                    // read section.hasPageMargin()
                    sectionHasPageMargin = section.isHidden();
                    // read section.getInfo()
                    sectionInfo = section.getInfo();
                }


                // The page-margin flag is read from isHidden: true gives page_margin_dp on both
                // sides, and false gives one_dp.
                if((dirtyFlags & 0x3L) != 0) {
                    if(sectionHasPageMargin) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }


            // read (section.getIcon() != null)
            sectionIconJavaLangObjectNull = (sectionIcon) != (null);
                // read (section.hasPageMargin()) ? @dimen/page_margin_dp : @dimen/one_dp
                sectionHasPageMarginDimenPageMarginDpDimenOneDp = ((sectionHasPageMargin) ? (this.rootLayout.getResources().getDimension(R.dimen.page_margin_dp)) : (this.rootLayout.getResources().getDimension(R.dimen.one_dp)));
            // Any non-null icon, even an empty string, leaves the icon view VISIBLE.
            if((dirtyFlags & 0x3L) != 0) {
                if(sectionIconJavaLangObjectNull) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
        // read (section.getIcon() != null) ? View.VISIBLE : View.GONE
        sectionIconJavaLangObjectNullViewVISIBLEViewGONE = ((sectionIconJavaLangObjectNull) ? (View.VISIBLE) : (View.GONE));
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // The info goes to infoTextView and the title to titleTextView, each with every style
            // argument passed as zero or false.
            FupsTextViewBindings.applyTextStyle(this.infoTextView, sectionInfo
                , 0
                , 0
                , 0
                , 0
                , 0
                , 0
                , 0.0f
                , 0.0f
                , 0.0f
                , false, false, false, false);
            FupsTextViewBindings.applyTextStyle(this.titleTextView, sectionGetTitle
                , 0
                , 0
                , 0
                , 0
                , 0
                , 0
                , 0.0f
                , 0.0f
                , 0.0f
                , false, false, false, false);
            ViewBindingAdapter.setPaddingStart(this.rootLayout, sectionHasPageMarginDimenPageMarginDpDimenOneDp);
            ViewBindingAdapter.setPaddingEnd(this.rootLayout, sectionHasPageMarginDimenPageMarginDpDimenOneDp);
            // The icon view is given the icon string as its text, then its visibility from whether
            // that string was null.
            TextViewBindingAdapter.setText(this.iconImageView, sectionIcon);
            this.iconImageView.setVisibility(sectionIconJavaLangObjectNullViewVISIBLEViewGONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): section
        flag 1 (0x2L): null
    flag mapping end*/
}
