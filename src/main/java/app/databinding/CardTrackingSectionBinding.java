/*
 * Binds a CardTrackingItemSection to one tracking row: a title, a value text, an icon, the root
 * ConstraintLayout and a fifth view, mboundView4. setSection, or setVariable with id 41, stores
 * the section, observes it in slot 0, sets dirty flag 0 and asks for a rebind. A field-0 change on
 * the observed section also sets flag 0, and invalidateAll sets flag 1. executeBindings takes and
 * clears the flags under the lock and, when either flag is set, reads every property of the
 * section and writes all of the views in one pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.adapter.ViewLayoutBindings;
import com.cyvorix.fups.R;
import com.cyvorix.model.poko.recyclerview.item.CardTrackingItemSection;

public class CardTrackingSectionBinding extends CardTrackingItemBinding  {

    /**
     * Both tables are null, so mapBindings maps no included layouts and no views that are known
     * only by id.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    /**
     * mboundView4 is the only mapped view that this class holds itself; it gets the line colour
     * and the isLastLine visibility.
     */
    private final android.view.View mboundView4;

    public CardTrackingSectionBinding(DataBindingComponent bindingComponent, View root) {
        // The views are collected into an array of exactly five slots, 0 to 4, which the private
        // constructor then casts.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private CardTrackingSectionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The array order fixes each slot: 0 is the ConstraintLayout, 1 and 2 are FupsTextViews, 3
        // is the IconView and 4 is mboundView4. The 1 is the number of observable slots, which
        // matches the single slot 0 that setSection registers.
        super(bindingComponent, root, 1
            , (com.cyvorix.fups.core.view.view.FupsTextView) bindings[2]
            , (com.cyvorix.fups.core.view.view.FupsTextView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.cyvorix.fups.core.view.view.IconView) bindings[3]
            );
        this.valueText.setTag(null);
        this.titleText.setTag(null);
        this.rootLayout.setTag(null);
        this.trackingIcon.setTag(null);
        this.mboundView4 = (android.view.View) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        // invalidateAll comes last, so the first rebind is requested only after mboundView4 is
        // assigned.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        // The lock guards mDirtyFlags, because setters and observer callbacks set bits that
        // executeBindings reads and clears.
        synchronized(this) {
            // This assigns rather than ORs, because flag 1 alone already matches every 0x3 mask in
            // executeBindings.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only id 41 is taken; any other id returns false and leaves the binding unchanged.
        if (41 == variableId) {
            setSection((com.cyvorix.model.poko.recyclerview.item.CardTrackingItemSection) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setSection(com.cyvorix.model.poko.recyclerview.item.CardTrackingItemSection Section) {
        // Registering slot 0 before storing the field routes later change events from this section
        // to onFieldChange with localFieldId 0.
        updateRegistration(0, Section);
        this.cardTrackingItemSection = Section;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Listeners on this binding hear about id 41 before requestRebind schedules
        // executeBindings.
        notifyPropertyChanged(41);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registration, so events from any other slot return false.
        switch (localFieldId) {
            case 0 :
                return onSectionChanged((CardTrackingItemSection) object, fieldId);
        }
        return false;
    }
    private boolean onSectionChanged(CardTrackingItemSection Section, int fieldId) {
        // Only fieldId 0 sets flag 0 and returns true; events for any other field id are ignored
        // and cause no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copy and clear happen under one lock, so a bit set after this point stays in mDirtyFlags
        // and brings another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // A single read of the field means the whole pass uses one section even if setSection
        // replaces it meanwhile.
        com.cyvorix.model.poko.recyclerview.item.CardTrackingItemSection section = cardTrackingItemSection;
        boolean sectionPageMargin = false;
        int sectionBgColor = 0;
        int sectionEndDotsVisibility = 0;
        int boxViewColor = 0;
        int toggleImageColor = 0;
        float trackItemRootMargin = 0;
        boolean sectionExpanded = false;
        int sectionTypefaceStyle = 0;
        boolean sectionHideBottomLine = false;
        float sectionHeightCOntainerIconSize = 0;
        java.lang.String sectionTitleText = null;
        java.lang.String sectionSubtitleText = null;
        float sectionTextviewtitleTextSize = 0;
        int sectionTextviewtitleTextColor = 0;

        // Mask 0x3 covers flag 0 (section set or its field 0 changed) and flag 1, the full refresh
        // from invalidateAll.
        if ((dirtyFlags & 0x3L) != 0) {

                // With a null section every value stays 0, false or null. Title color 0 is fully
                // transparent ARGB, and sizes of 0 still go to TextViewBindingAdapter.setTextSize.
                if (section != null) {
                    toggleImageColor = section.getStatusColor();
                    sectionTitleText = section.getTitleKey();
                    sectionTextviewtitleTextColor = section.getResultTextColor();
                    sectionTextviewtitleTextSize = section.getResultTextSize();
                    sectionPageMargin = section.isHidden();
                    sectionSubtitleText = section.getDateTitleKey();
                    sectionExpanded = section.isExpanded();
                    boxViewColor = section.getLineColor();
                    sectionHideBottomLine = section.isLastLine();
                    sectionHeightCOntainerIconSize = section.getIconSize();
                    sectionTypefaceStyle = section.getTextFontFamily();
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(sectionPageMargin) {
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
            if((dirtyFlags & 0x3L) != 0) {
                // isLastLine true gives mboundView4 GONE, and false gives VISIBLE; a null section
                // counts as false, so the view stays visible.
                if(sectionHideBottomLine) {
                        dirtyFlags |= 0x80L;
                    sectionEndDotsVisibility = android.view.View.GONE;
                }
                else {
                        dirtyFlags |= 0x40L;
                    sectionEndDotsVisibility = android.view.View.VISIBLE;
                }
            }

                // isHidden true picks page_margin_dp and false picks one_dp, both in pixels from
                // rootLayout's resources; the same value becomes the start and end padding.
                trackItemRootMargin = this.rootLayout.getResources().getDimension(((sectionPageMargin) ? (R.dimen.page_margin_dp) : (R.dimen.one_dp)));
                // isExpanded true gives a transparent background and false gives
                // colorPrimaryBackground, which is also what a null section yields.
                sectionBgColor = ((sectionExpanded) ? (ViewDataBinding.getColorFromResource(this.rootLayout, R.color.transparent)) : (ViewDataBinding.getColorFromResource(this.rootLayout, R.color.colorPrimaryBackground)));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Nothing is compared to its old value: every view is written again whenever flag 0 or
            // flag 1 is set.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.valueText, sectionSubtitleText);
            ViewLayoutBindings.setTypefaceStyle(this.titleText, sectionTypefaceStyle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, sectionTitleText);
            // The title colour comes from getResultTextColor, and its size from getResultTextSize.
            this.titleText.setTextColor(sectionTextviewtitleTextColor);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextSize(this.titleText, sectionTextviewtitleTextSize);
            this.rootLayout.setBackgroundColor(sectionBgColor);
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingStart(this.rootLayout, trackItemRootMargin);
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingEnd(this.rootLayout, trackItemRootMargin);
            // The icon gets its color through setTextColor and its size through TextViewBindingAdapter.setTextSize, the same
            // as text.
            this.trackingIcon.setTextColor(toggleImageColor);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextSize(this.trackingIcon, sectionHeightCOntainerIconSize);
            // mboundView4 gets the colour from getLineColor and the visibility chosen from
            // isLastLine.
            this.mboundView4.setBackgroundColor(boxViewColor);
            this.mboundView4.setVisibility(sectionEndDotsVisibility);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): Section
        flag 1 (0x2L): null
    flag mapping end*/
}
