/*
 * Binds a SubscriptionCardViewSection onto a card made of the root ConstraintLayout, a logo image
 * and three text views. setSection registers the section as observable slot 0, stores it, sets
 * dirty bit 0x1 and requests a rebind. A whole-object change reported for that slot sets the same
 * bit. executeBindings later takes and clears the dirty mask under the object lock, reads the
 * section's values once, and writes them into the views whenever bit 0x1 or 0x2 is set. The
 * constructor ends with invalidateAll, so the first pass runs even before any section is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.adapter.CircleImageViewBindings;
import app.adapter.FupsTextViewBindings;
import com.cyvorix.fups.R;
import com.cyvorix.fups.core.view.view.CircleImageView;
import com.cyvorix.fups.core.view.view.FupsTextView;
import com.cyvorix.section.subscriptions.SubscriptionCardViewSection;

public class SubscriptionCardBindingImpl extends SubscriptionCardBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final ConstraintLayout rootLayout;
    /**
     * Mask of pending work: 0x1 means the section changed and 0x2 means everything must be
     * rebound. It starts at all ones, the constructor's invalidateAll narrows it to 0x2, and it is
     * read or written only inside synchronized(this).
     */
    private long dirtyFlags = -1;

    public SubscriptionCardBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Asks mapBindings for 5 slots: index 0 is the root and 1 to 4 are the child views handed
        // to the superclass constructor below.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 41 is the section variable's id, the same id setSection sends through
        // notifyPropertyChanged; any other id returns false so the caller knows it was not
        // handled.
        if (41 == variableId) {
            setSection((SubscriptionCardViewSection) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns instead of ORing, because 0x2 alone already passes the 0x3 test in
            // executeBindings and so refreshes every view.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0, the section registered by setSection, is observed; any other slot returns
        // false.
        switch (localFieldId) {
            case 0 :
                return onChangeSubscriptionSection((SubscriptionCardViewSection) object, fieldId);
        }
        return false;
    }

    private boolean onChangeSubscriptionSection(SubscriptionCardViewSection subscriptionSection, int fieldId) {
        // Only fieldId 0, the whole-object notification, marks the section dirty; other ids return
        // false and schedule nothing.
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    public void setSection(SubscriptionCardViewSection section) {
        // Points observable slot 0 at the new section so its later change notifications reach
        // onFieldChange.
        updateRegistration(0, section);
        this.mSubscriptionSection = section;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the mask in one locked step means a change that arrives mid-pass
            // sets bits for the next pass instead of being wiped.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Read once into a local so the whole pass works on a single section even if setSection
        // runs meanwhile.
        SubscriptionCardViewSection subscriptionSection = this.mSubscriptionSection;
        float rootLayoutMarginDimension = 0f;
        int rootLayoutBackgroundColor = 0;
        String sectionTitle = null;
        long sectionDirtyFlags = dirtyFlags & 0x3L;
        String sectionAmountText;
        String sectionIcon;
        String sectionTitleKey;
        if (sectionDirtyFlags != 0) {
            boolean sectionHidden = false;
            boolean sectionExpanded;
            if (subscriptionSection != null) {
                sectionTitle = subscriptionSection.getTitle();
                sectionHidden = subscriptionSection.isHidden();
                sectionTitleKey = subscriptionSection.getTitleKey();
                sectionExpanded = subscriptionSection.isExpanded();
                sectionAmountText = subscriptionSection.getAmountText();
                sectionIcon = subscriptionSection.getIcon();
            }
            else {
                sectionIcon = null;
                sectionTitleKey = null;
                sectionAmountText = null;
                sectionExpanded = false;
            }
            if (sectionDirtyFlags != 0) {
                if (sectionHidden) {
                    dirtyFlags |= 0x20L;
                }
                else {
                    dirtyFlags |= 0x10L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (sectionExpanded) {
                    dirtyFlags |= 0x8L;
                }
                else {
                    dirtyFlags |= 0x4L;
                }
            }
            // isHidden picks the side padding: true gives page_margin_dp and false gives one_dp.
            // isExpanded picks the background: true gives transparent and false gives
            // colorPrimaryBackground.
            rootLayoutMarginDimension = rootLayout.getResources().getDimension(sectionHidden ? R.dimen.page_margin_dp : R.dimen.one_dp);
            rootLayoutBackgroundColor = ViewDataBinding.getColorFromResource(rootLayout, sectionExpanded ? R.color.transparent : R.color.colorPrimaryBackground);
        }
        else {
            sectionIcon = null;
            sectionTitle = null;
            sectionAmountText = null;
            sectionTitleKey = null;
        }
        // After construction the mask is 0x2, and 0x2 & 0x3 is non-zero, so every view is set,
        // with null texts and a null image URL if no section exists yet.
        if ((dirtyFlags & 0x3L) != 0) {
            this.rootLayout.setBackgroundColor(rootLayoutBackgroundColor);
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingStart(this.rootLayout, rootLayoutMarginDimension);
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingEnd(this.rootLayout, rootLayoutMarginDimension);
            // The title view shows getTitleKey, the price view getAmountText and the period view
            // getTitle; every style argument after the text is zero or false.
            FupsTextViewBindings.applyTextStyle(this.titleText, sectionTitleKey, 0, 0, 0, 0, 0, 0, 0.0f, 0.0f, 0.0f, false, false, false, false);
            CircleImageViewBindings.setImageUrl(this.logoImage, sectionIcon);
            FupsTextViewBindings.applyTextStyle(this.priceText, sectionAmountText, 0, 0, 0, 0, 0, 0, 0.0f, 0.0f, 0.0f, false, false, false, false);
            FupsTextViewBindings.applyTextStyle(this.periodText, sectionTitle, 0, 0, 0, 0, 0, 0, 0.0f, 0.0f, 0.0f, false, false, false, false);
        }
    }

    private SubscriptionCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (FupsTextView) bindings[4]
            , (CircleImageView) bindings[1]
            , (FupsTextView) bindings[3]
            , (FupsTextView) bindings[2]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Each mapped view's tag is cleared, then setRootTag ties the root view to this binding.
        this.rootLayout.setTag(null);
        this.titleText.setTag(null);
        this.logoImage.setTag(null);
        this.priceText.setTag(null);
        this.periodText.setTag(null);
        setRootTag(root);
        // Schedules the first binding pass for the freshly mapped views.
        invalidateAll();
    }
}
