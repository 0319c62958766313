/*
 * Binds a DashboardCardImageSection to a card layout. It sets the card's margins from the
 * section's minimum cell sizes, draws the section's image as a background, shows the cardholder
 * name, and hides or shows three views from two boolean flags. Only bit 0x1 tracks section
 * changes, so a new section or a CODE_0 property change re-reads and re-applies every value.
 * invalidateAll sets 0x2, and every check uses the mask 0x3, so both lead to the same full pass.
 * mDirtyFlags is shared between the setters and executeBindings under the object's lock.
 */
package app.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.adapter.ViewLayoutBindings;
import com.cyvorix.fups.core.CodeConstants;
import com.cyvorix.fups.core.R;
import com.cyvorix.fups.core.view.button.IconButton;
import com.cyvorix.fups.core.viewmodel.DashboardCardImageSection;

public class DashboardCardImageSectionBinding extends DashboardCardImageBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Two views are found by id rather than by binding tag and put in slots 7 and 8 of the mapped
     * array; the base class receives them, but this class sets no values on them.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.sectionDashboardCardImage, 7);
        sViewsWithIds.put(R.id.sectionDashboardCardNumberText, 8);
    }
    // views
    private final ConstraintLayout mboundView0;
    private final CardView mboundView1;
    private final ConstraintLayout mboundView2;
    private final TextView mboundView4;
    private final TextView mboundView6;
    // variables
    private long mDirtyFlags = -1L;

    public DashboardCardImageSectionBinding(DataBindingComponent bindingComponent, View root) {
        // Nine slots: 0 to 6 come from binding tags and 7 and 8 from the id table, and the private
        // constructor's casts depend on these positions.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private DashboardCardImageSectionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base class keeps the close button (slot 3), the title text (slot 5) and the two
        // id-mapped views; slots 0, 1, 2, 4 and 6 go to this class's own fields.
        super(bindingComponent, root, 1
                , (IconButton) bindings[3]
                , (TextView) bindings[5]
                , (AppCompatImageView) bindings[7]
                , (TextView) bindings[8]
        );
        // Tags on the tagged views are cleared after mapping; the id-mapped views in slots 7 and 8
        // are left as they are.
        this.closeButton.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (CardView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (ConstraintLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView6 = (TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        // Starts a full pass, so the views get their defaults even before a section is set.
        invalidateAll();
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
    public void invalidateAll() {
        synchronized (this) {
                // 0x2 lies inside the 0x3 mask used by every block of executeBindings, so it alone
                // refreshes all views.
                mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only CODE_41 is accepted; other ids return false.
        if (CodeConstants.CODE_41 == variableId) {
            setSection((DashboardCardImageSection) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setSection(DashboardCardImageSection Section) {
        // Moves the property listener from any earlier section to this one at local field 0.
        updateRegistration(0, Section);
        this.mSection = Section;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(CodeConstants.CODE_41);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeSection((DashboardCardImageSection) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSection(DashboardCardImageSection section, int fieldId) {
        // Only CODE_0 marks the section dirty; any other property id returns false, so it is
        // ignored and no pass is scheduled.
        if (fieldId == CodeConstants.CODE_0) {
            synchronized (this) {
                    mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are taken and cleared under the lock, so changes made during this pass
        // schedule another one.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        DashboardCardImageSection section = this.mSection;

        // With a null section these defaults reach the views: zero margins, no background, a null
        // name, and both flags false, so all three toggled views stay visible.
        int sectionMinCellHeight = 0;
        int sectionMinCellWidth = 0;
        int hideContactlessIconAndroidxDatabindingViewDataBindingIfElse = 0;
        int hideCvvAndDateAndroidxDatabindingViewDataBindingIfElse = 0;
        boolean sectionHideCvvAndDate = false;
        java.lang.String sectionCardHolderName = null;
        boolean sectionHideContactlessIcon = false;
        Drawable sectionImageSource = null;

        if ((dirtyFlags & 0x3) != 0) {


            if ((dirtyFlags & 0x3) != 0) {
                if (section != null) {
                    // read section.hideContactlessIcon
                    sectionHideContactlessIcon = section.isHideContactlessIcon();
                    // read section.cardHolderName
                    sectionCardHolderName = section.getCardHolderName();
                    // read section.imageSource
                    sectionImageSource = section.getImageSource();
                    // read section.minCellHeight
                    sectionMinCellHeight = section.getMinCellHeight();
                    // read section.hideCvvAndDate
                    sectionHideCvvAndDate = section.isHideCvvAndDate();
                    // read section.minCellWidth
                    sectionMinCellWidth = section.getMinCellWidth();
                }
                if ((dirtyFlags & 0x3) != 0) {
                    if(sectionHideContactlessIcon) {
                            dirtyFlags |= 0x8L;
                    }
                    else {
                            dirtyFlags |= 0x4L;
                    }
                }
                if ((dirtyFlags & 0x3) != 0) {
                    if(sectionHideCvvAndDate) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }


                // read sectionHideContactlessIcon ? View.GONE : View.VISIBLE
                hideContactlessIconAndroidxDatabindingViewDataBindingIfElse = ((sectionHideContactlessIcon) ? (View.GONE) : (View.VISIBLE));
            }
            // The hide CVV and date flag gives one visibility value shared by two text views: true
            // gives View.GONE for both, false gives View.VISIBLE.
            if ((dirtyFlags & 0x3) != 0) {
                // read sectionHideCvvAndDate ? View.GONE : View.VISIBLE
                hideCvvAndDateAndroidxDatabindingViewDataBindingIfElse = ((sectionHideCvvAndDate) ? (View.GONE) : (View.VISIBLE));
            }
        }
        if ((dirtyFlags & 0x3) != 0) {

            // The close button's visibility follows the hide contactless icon flag; true gives it
            // GONE, so it also takes no layout space.
            this.closeButton.setVisibility(hideContactlessIconAndroidxDatabindingViewDataBindingIfElse);
            // Through ViewLayoutBindings, the card's top margin comes from the minimum cell width
            // and its bottom margin from the minimum cell height.
            ViewLayoutBindings.setTopMargin(this.mboundView1, sectionMinCellWidth);
            ViewLayoutBindings.setBottomMargin(this.mboundView1, sectionMinCellHeight);
            // The section's image is set as the background of the inner layout, not as the content
            // of an image view; a null image leaves that layout with no background.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView2, sectionImageSource);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, sectionCardHolderName);
            this.mboundView6.setVisibility(hideCvvAndDateAndroidxDatabindingViewDataBindingIfElse);
            this.titleText.setVisibility(hideCvvAndDateAndroidxDatabindingViewDataBindingIfElse);
        }
    }
}
