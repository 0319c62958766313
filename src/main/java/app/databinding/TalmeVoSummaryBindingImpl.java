/*
 * Fills a summary card from a TalmeVoSummarySection: four text labels, a money amount view, a
 * divider, and the root's side padding and background colour. setSection registers the section as
 * observable slot 0, keeps it in mItem, marks it dirty and requests a rebind, and onFieldChange
 * marks it dirty again when that section reports a whole-object change. executeBindings snapshots
 * and clears mDirtyFlags under the lock and reads every section value once. It then turns the
 * booleans into visibility, dimension and colour values and writes all views in a single block.
 * The label 3 flag drives both label 3 and the divider.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.adapter.FupsTextViewBindings;
import app.adapter.MoneyAmountTextBinding;
import androidx.databinding.adapters.ViewBindingAdapter;
import com.cyvorix.fups.R;
import com.cyvorix.fups.core.model.simple.MoneyInterface;

/**
 * Binds an TalmeVoSummarySection into four labels, an amount field, a divider and the root's
 * background and padding. Dirty bits: 0x1 section, 0x2 full rebind.
 */
public class TalmeVoSummaryBindingImpl extends TalmeVoSummaryBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * Root view taken from bindings[0]; its padding and background are the only root properties
     * this binding writes.
     */
    private final ConstraintLayout rootLayout;

    public TalmeVoSummaryBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 7 slots: the root at index 0 plus the six child views passed to the superclass
        // constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private TalmeVoSummaryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (android.view.View) bindings[4]
                , (com.cyvorix.fups.core.view.input.MoneyAmountTextView) bindings[2]
                , (com.cyvorix.fups.core.view.view.FupsTextView) bindings[1]
                , (com.cyvorix.fups.core.view.view.FupsTextView) bindings[6]
                , (com.cyvorix.fups.core.view.view.FupsTextView) bindings[5]
                , (com.cyvorix.fups.core.view.view.FupsTextView) bindings[3]
        );
        // Each mapped view's tag is cleared before setRootTag ties the root view to this binding.
        this.dividerView.setTag(null);
        this.amountInput.setTag(null);
        this.label1Text.setTag(null);
        this.label2Text.setTag(null);
        this.label3Text.setTag(null);
        this.label4Text.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Runs after rootLayout is assigned, because the pass it schedules reads colours and
        // dimensions through rootLayout.
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0, the section set through setSection, is the only observed object; any other slot
        // returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeSection((com.cyvorix.section.cardview.TalmeVoSummarySection) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSection(com.cyvorix.section.cardview.TalmeVoSummarySection Section, int fieldId) {
        // Only the whole-object notification (fieldId 0) marks the section dirty; any other field
        // id returns false and leaves mDirtyFlags as it is.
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
            // 41 is the section variable id, the same id that setSection sends through
            // notifyPropertyChanged; other ids fall through to false.
            case 41 :
                setSection((com.cyvorix.section.cardview.TalmeVoSummarySection) variable);
                return true;
        }
        return false;
    }

    public void setSection(com.cyvorix.section.cardview.TalmeVoSummarySection Section) {
        // Points observable slot 0 at the new section so its later change notifications reach
        // onChangeSection.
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
            // True while any bit remains set, including the initial all-ones value until
            // invalidateAll replaces it with 0x2.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the mask with 0x2 instead of ORing; because every later check tests
                // 0x3, this alone makes the next pass rewrite all views.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the mask together means a change that lands during the pass sets
            // bits for a later pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        com.cyvorix.section.cardview.TalmeVoSummarySection section = this.mItem;
        // section.getAmount()
        MoneyInterface sectionAmount = null;
        // section.getLabel2Text()
        String sectionLabel2Text = null;
        // section.getLabel1Text()
        String sectionLabel1Text = null;
        // section.hasTransparentBackground()
        boolean sectionTransparentBackground = false;
        // (section.hasTransparentBackground()) ? @color/transparent : @color/colorPrimaryBackground
        int sectionTransparentBackgroundColorTransparentColorColorPrimaryBackground = 0;
        // section.getLabel4Text()
        String sectionLabel4Text = null;
        // section.isLabel2Visible()
        boolean sectionLabel2Visible = false;
        // section.isLabel3Visible()
        boolean sectionLabel3Visible = false;
        // (section.hasPageMargin()) ? @dimen/page_margin_dp : @dimen/one_dp
        float sectionHasPageMarginDimenPageMarginDpDimenOneDp = 0;
        // (section.isLabel2Visible()) ? View.VISIBLE : View.GONE
        int sectionLabel2VisibleViewVISIBLEViewGONE = 0;
        // (section.isLabel3Visible()) ? View.VISIBLE : View.GONE
        int sectionLabel3VisibleViewVISIBLEViewGONE = 0;
        // section.getLabel3Text()
        String sectionLabel3Text = null;
        // section.hasPageMargin()
        boolean sectionHasPageMargin = false;

        // Entered for a section change or a full rebind. With a null section every value keeps its
        // default of null texts and false flags. That gives GONE for labels 2 and 3 and the
        // divider, one_dp padding, the primary background colour and a null amount.
        if ((dirtyFlags & 0x3L) != 0) {
            if (section != null) {
                // read section.getLabel3Text()
                sectionLabel3Text = section.getLabel3Text();
                // read section.getLabel4Text()
                sectionLabel4Text = section.getLabel4Text();
                // read section.getAmount()
                sectionAmount = section.getAmount();
                // read section.isLabel2Visible()
                sectionLabel2Visible = section.isLabel2Visible();
                // read section.hasPageMargin()
                sectionHasPageMargin = section.isHidden();
                // read section.getLabel1Text()
                sectionLabel1Text = section.getLabel1Text();
                // read section.hasTransparentBackground()
                sectionTransparentBackground = section.hasTransparentBackground();
                // read section.getLabel2Text()
                sectionLabel2Text = section.getLabel2Text();
                // read section.isLabel3Visible()
                sectionLabel3Visible = section.isLabel3Visible();
            }
            // Each block records which way a flag went as a pair of bits in the local mask only:
            // 0x40/0x80 for label 2, 0x10/0x20 for the margin, 0x100/0x200 for the background and
            // 0x4/0x8 for label 3.
            if((dirtyFlags & 0x3L) != 0) {
                if(sectionLabel2Visible) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(sectionHasPageMargin) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(sectionTransparentBackground) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(sectionLabel3Visible) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


            // read (section.isLabel2Visible()) ? View.VISIBLE : View.GONE
            sectionLabel2VisibleViewVISIBLEViewGONE = ((sectionLabel2Visible) ? (View.VISIBLE) : (View.GONE));
        // read (section.hasPageMargin()) ? @dimen/page_margin_dp : @dimen/one_dp
        sectionHasPageMarginDimenPageMarginDpDimenOneDp = ((sectionHasPageMargin) ? (this.rootLayout.getResources().getDimension(R.dimen.page_margin_dp)) : (this.rootLayout.getResources().getDimension(R.dimen.one_dp)));
        // read (section.hasTransparentBackground()) ? @color/transparent : @color/colorPrimaryBackground
        sectionTransparentBackgroundColorTransparentColorColorPrimaryBackground = ((sectionTransparentBackground) ? (ViewDataBinding.getColorFromResource(this.rootLayout, R.color.transparent)) : (ViewDataBinding.getColorFromResource(this.rootLayout, R.color.colorPrimaryBackground)));
        // read (section.isLabel3Visible()) ? View.VISIBLE : View.GONE
        sectionLabel3VisibleViewVISIBLEViewGONE = ((sectionLabel3Visible) ? (View.VISIBLE) : (View.GONE));
        }
        // batch finished

        if ((dirtyFlags & 0x3L) != 0) {
            // The divider follows the label 3 flag, so isLabel3Visible false hides both the
            // divider and label 3.
            this.dividerView.setVisibility(sectionLabel3VisibleViewVISIBLEViewGONE);
            // Passes the MoneyInterface from getAmount unchanged; it is null when no section is
            // set.
            MoneyAmountTextBinding.setMoney(this.amountInput, sectionAmount);
            // Each label receives only its text, with every style argument zero or false.
            FupsTextViewBindings.applyTextStyle(this.label1Text, sectionLabel1Text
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
            // A label set to GONE still receives its text in the same pass, so its content is
            // current whenever the flag turns true.
            this.label2Text.setVisibility(sectionLabel2VisibleViewVISIBLEViewGONE);
            FupsTextViewBindings.applyTextStyle(this.label2Text, sectionLabel2Text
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
            this.label3Text.setVisibility(sectionLabel3VisibleViewVISIBLEViewGONE);
            FupsTextViewBindings.applyTextStyle(this.label3Text, sectionLabel3Text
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
            FupsTextViewBindings.applyTextStyle(this.label4Text, sectionLabel4Text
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
            // Worked case: hasTransparentBackground true with isHidden false gives a transparent
            // background and one_dp padding at both start and end; isHidden true would switch both
            // sides to page_margin_dp.
            this.rootLayout.setBackgroundColor(sectionTransparentBackgroundColorTransparentColorColorPrimaryBackground);
            ViewBindingAdapter.setPaddingStart(this.rootLayout, sectionHasPageMarginDimenPageMarginDpDimenOneDp);
            ViewBindingAdapter.setPaddingEnd(this.rootLayout, sectionHasPageMarginDimenPageMarginDpDimenOneDp);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): section
        flag 1 (0x2L): null
    flag mapping end*/
}
