/*
 * Binds a PieChartSection view model to a card with two FupsTextViews, a MoneyAmountTextView, a
 * PieChart and a root ConstraintLayout; a guideline is found by id only. Two things are observed:
 * the section itself in slot 1 and the section's categoryData list in slot 0. The list observer is
 * re-registered on each relevant bind, so the chart follows both a swapped list and changes inside
 * the list. Each observed property sets its own dirty bit, and executeBindings tests a separate
 * mask per view, so for example a totalAmount change rewrites only the amount view. Bits 0x2
 * (whole section) and 0x40 (full invalidation) appear in every mask.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.cyvorix.fups.core.R;
import com.cyvorix.fups.core.BR;

public class PieChartSectionBinding extends PieChartBinding {

private static final ViewDataBinding.IncludedLayouts sIncludes = null;
private static final SparseIntArray sViewsWithIds = new SparseIntArray();
static {
    // Puts the guideline in slot 5 of the bindings array; the other five views are located by
    // their binding tags.
    sViewsWithIds.put(R.id.sectionPieChartCenterEdge, 5);
}
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout mRootLayout;

    // dirty flag
    private  long mDirtyFlags = -1L;

    public PieChartSectionBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Collects 6 views, with the root layout at index 0 and the guideline at index 5, in the
        // order the private constructor casts them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private PieChartSectionBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observable slots: 0 for the categoryData list and 1 for the section.
        super(bindingComponent, root, 2
            , (androidx.constraintlayout.widget.Guideline) bindings[5]
            , (com.cyvorix.fups.core.view.view.FupsTextView) bindings[3]
            , (com.cyvorix.fups.core.view.view.FupsTextView) bindings[1]
            , (com.cyvorix.fups.core.view.input.MoneyAmountTextView) bindings[4]
            , (com.github.mikephil.charting.charts.PieChart) bindings[2]
        );
        this.mRootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.infoText.setTag(null);
        this.titleText.setTag(null);
        this.amountText.setTag(null);
        this.chart.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // 0x40 matches every mask in executeBindings, so each view is rebound on the next
                // pass.
                mDirtyFlags = 0x40L;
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only BR.section is accepted; any other id returns false.
        if (BR.section == variableId) {
            setSection((com.cyvorix.fups.core.viewmodel.chart.PieChartSection) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setSection(com.cyvorix.fups.core.viewmodel.chart.PieChartSection Section) {
        // Uses slot 1 because slot 0 belongs to the list. The bit 0x2 set below is in every mask,
        // so a new section also renews the list registration through the 0x43 branch.
        updateRegistration(1, Section);
        this.section = Section;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.section);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Routes notifications by slot: 0 goes to the items list, 1 to the section. An unknown
        // slot returns false and causes no rebind.
        switch (localFieldId) {
            case 0 :
                return onItemsChanged((androidx.databinding.ObservableList<com.cyvorix.fups.core.viewmodel.chart.PieChartItemInterface>) object, fieldId);
            case 1 :
                return onSectionChanged((com.cyvorix.fups.core.viewmodel.chart.PieChartSection) object, fieldId);
        }
        return false;
    }

    private boolean onItemsChanged(androidx.databinding.ObservableList<com.cyvorix.fups.core.viewmodel.chart.PieChartItemInterface> items, int fieldId) {
        // Only a BR._all notification from the list sets 0x1. That bit matches just mask 0x43, so
        // only the chart items are rebound.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onSectionChanged(com.cyvorix.fups.core.viewmodel.chart.PieChartSection Section, int fieldId) {
        // Each section property has its own bit. For example, totalAmount sets 0x20, and 0x20 &
        // 0x62 is nonzero while 0x43, 0x46, 0x42, 0x4a and 0x52 all miss it, so only setMoney
        // runs. An unlisted property returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        if (fieldId == BR.titleKey) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        if (fieldId == BR.customAlpha) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        // A replaced categoryData list shares bit 0x1 with changes inside the list. In both cases
        // the chart must be rebound and the slot 0 registration moved to the current list.
        if (fieldId == BR.categoryData) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        if (fieldId == BR.messageKey) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        if (fieldId == BR.totalAmount) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copy-and-clear under the lock, so notifications arriving during the bind schedule
            // another pass instead of being dropped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean sectionExpanded = false;
        com.cyvorix.fups.core.viewmodel.chart.PieChartSection Section = section;
        java.lang.Float sectionCustomAlpha = null;
        int sectionMinCellWidth = 0;
        int sectionHeight = 0;
        int sectionWidth = 0;
        int sectionMinCellHeight = 0;
        int colorTransparent = 0;
        java.lang.String sectionTitleKey = null;
        com.cyvorix.fups.core.model.simple.Money sectionTotalAmount = null;
        int colorPrimaryBackground = 0;
        java.lang.String sectionMessageKey = null;
        androidx.databinding.ObservableList<com.cyvorix.fups.core.viewmodel.chart.PieChartItemInterface> items = null;

        // 0x7f covers bits 0 to 6, meaning every input bit. The branch bits 0x80 and 0x100 are set
        // later, and only in the local copy.
        if ((dirtyFlags & 0x7fL) != 0) {


            if ((dirtyFlags & 0x43L) != 0) {

                    if (Section != null) {
                        // read section.categoryData
                        items = Section.getCategoryData();
                    }
                    // Runs even when items is null, and so updates slot 0 to whatever list the
                    // section currently holds, or to none. Later list notifications then reach
                    // onItemsChanged.
                    updateRegistration(0, items);
            }

            if ((dirtyFlags & 0x46L) != 0) {
                if (Section != null) {
                    // read section.titleKey
                    sectionTitleKey = Section.getTitleKey();
                }
            }

            if ((dirtyFlags & 0x62L) != 0) {
                if (Section != null) {
                    // read section.totalAmount
                    sectionTotalAmount = Section.getTotalAmount();
                }
            }

            // Size and expanded state are read only for a whole-section change or a full
            // invalidation, because no single-property bit covers them.
            if ((dirtyFlags & 0x42L) != 0) {

                    if (Section != null) {
                        // read section.minCellHeight
                        sectionMinCellHeight = Section.getMinCellHeight();
                        // read section.expanded
                        sectionExpanded = Section.isExpanded();
                        // read section.height
                        sectionHeight = Section.getHeight();
                        // read section.width
                        sectionWidth = Section.getWidth();
                        // read section.minCellWidth
                        sectionMinCellWidth = Section.getMinCellWidth();
                    }

                if ((dirtyFlags & 0x42L) != 0) {
                    if(sectionExpanded) {
                            dirtyFlags |= 0x100L;

                    }
                    else {
                            dirtyFlags |= 0x80L;

                    }
                }
                    // Only the color for the current state is looked up; the other stays 0, and
                    // the ternary in the apply block picks the loaded one. For example, expanded
                    // true gives a transparent root, while false or a null section gives
                    // colorPrimaryBackground.
                    if(sectionExpanded) {
                        if ((dirtyFlags & 0x42L) != 0) {
                            // read androidx.databinding.ViewDataBinding.getColorFromResource(this.mRootLayout, R.color.transparent)
                            colorTransparent = androidx.databinding.ViewDataBinding.getColorFromResource(this.mRootLayout, R.color.transparent);
                        }
                    }
                    else {
                        if ((dirtyFlags & 0x42L) != 0) {
                            // read androidx.databinding.ViewDataBinding.getColorFromResource(this.mRootLayout, R.color.colorPrimaryBackground)
                            colorPrimaryBackground = androidx.databinding.ViewDataBinding.getColorFromResource(this.mRootLayout, R.color.colorPrimaryBackground);
                        }
                    }
            }

            // customAlpha is a boxed Float and stays null when the section is null. It is passed
            // through to setAlpha as is.
            if ((dirtyFlags & 0x4aL) != 0) {
                if (Section != null) {
                    // read section.customAlpha
                    sectionCustomAlpha = Section.getCustomAlpha();
                }
            }

            if ((dirtyFlags & 0x52L) != 0) {
                if (Section != null) {
                    // read section.messageKey
                    sectionMessageKey = Section.getMessageKey();
                }
            }
        }
        // The root's background and its four paddings change only together, under mask 0x42.
        if ((dirtyFlags & 0x42L) != 0) {

            this.mRootLayout.setBackgroundColor(sectionExpanded ? colorTransparent : colorPrimaryBackground);
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingTop(this.mRootLayout, sectionMinCellWidth);
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingBottom(this.mRootLayout, sectionMinCellHeight);
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingStart(this.mRootLayout, sectionWidth);
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingEnd(this.mRootLayout, sectionHeight);
        }
        if ((dirtyFlags & 0x52L) != 0) {

            // The info text gets only the message key; every other style argument is fixed at 0 or
            // false, as for the title below.
            app.adapter.FupsTextViewBindings.applyTextStyle(this.infoText, sectionMessageKey, 0, 0, 0, 0, 0, 0, 0, 0, 0, false, false, false, false);
        }
        if ((dirtyFlags & 0x46L) != 0) {

            app.adapter.FupsTextViewBindings.applyTextStyle(this.titleText, sectionTitleKey, 0, 0, 0, 0, 0, 0, 0, 0, 0, false, false, false, false);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            // Runs on a totalAmount change (0x20) as well as on whole-section updates. A null
            // section passes a null Money.
            app.adapter.MoneyAmountTextBinding.setMoney(this.amountText, sectionTotalAmount);
        }
        if ((dirtyFlags & 0x4aL) != 0) {

            app.adapter.ViewLayoutBindings.setAlpha(this.chart, sectionCustomAlpha);
        }
        if ((dirtyFlags & 0x43L) != 0) {

            // Bound last, under mask 0x43, with the same list that was just registered in slot 0.
            // A null section passes null items.
            app.adapter.PieChartBinding.bindPieItems(this.chart, items);
        }
    }
    // dirty flag
    /* flag mapping
        flag 0 (0x1L): section.categoryData
        flag 1 (0x2L): section
        flag 2 (0x4L): section.titleKey
        flag 3 (0x8L): section.customAlpha
        flag 4 (0x10L): section.messageKey
        flag 5 (0x20L): section.totalAmount
        flag 6 (0x40L): null
        flag 7 (0x80L): section.expanded ? 256 : 128
        flag 8 (0x100L): section.expanded ? 256 : 128
    flag mapping end*/
}
