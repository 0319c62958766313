/*
 * Binds one bill payment row. A BillPaymentItemSection held in the section field drives the text
 * and visibility of six text views, an icon image and a divider, plus the root layout's background
 * color and horizontal padding. setSection or setVariable stores the section, observes it at slot
 * 0 and sets dirty bit 0x1, while invalidateAll sets 0x2. A change the section reports with field
 * id CodeConstants.CODE_0 comes back through onFieldChange and sets 0x1 again. executeBindings
 * then takes and clears these bits under the object lock and, if either is set, reads every value
 * from the section and applies them all at once.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.adapter.CircleImageViewBindings;
import app.adapter.FupsTextViewBindings;
import com.cyvorix.fups.core.CodeConstants;
import com.cyvorix.fups.core.R;
import com.cyvorix.fups.core.view.view.CardViewWithShadow;
import com.cyvorix.fups.core.view.view.CircleImageView;
import com.cyvorix.fups.core.view.view.FupsTextView;
import com.cyvorix.fups.core.viewmodel.cardview.BillPaymentItemSection;

public class BillPaymentItemBindingImpl extends BillPaymentItemBinding {

    /**
     * No included layouts are mapped, so mapBindings receives null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // searchCardView is found by its id rather than by a binding expression and goes into slot
        // 8, the last of the nine slots passed to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.searchCardView, 8);
    }

    // views
    @NonNull
    private final ConstraintLayout rootLayout;

    /**
     * Collects the layout's nine views into an array, indexed by the layout's binding tags and by
     * sViewsWithIds, and hands it to the private constructor.
     */
    public BillPaymentItemBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private BillPaymentItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 passed to super is the number of observed slots, matching the single slot 0 that
        // setSection registers; each cast fixes the view type expected in that array slot.
        super(bindingComponent, root, 1
                , (FupsTextView) bindings[6]
                , (FupsTextView) bindings[7]
                , (FupsTextView) bindings[4]
                , (FupsTextView) bindings[5]
                , (CircleImageView) bindings[1]
                , (View) bindings[3]
                , (FupsTextView) bindings[2]
                , (CardViewWithShadow) bindings[8]
        );
        // Clears the tags mapBindings used to locate these views, so no binding tag is left on
        // them after setup.
        this.actionText.setTag(null);
        this.divider.setTag(null);
        this.iconImage.setTag(null);
        this.statusText.setTag(null);
        this.subtitleText.setTag(null);
        this.titleText.setTag(null);
        this.valueText.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Ties the root view to this binding. invalidateAll then sets bit 0x2, so the first pass
        // fills every view even before any section is set.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning instead of OR-ing drops any pending 0x1 bit, which does no harm because
            // 0x2 alone already makes executeBindings apply everything.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, whether from setSection, a section change or invalidateAll, means
            // executeBindings still has work to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only the section variable is handled here; any other id returns false so the caller can
        // tell the value was not taken.
        boolean variableSet = true;
        if (CodeConstants.CODE_41 == variableId) {
            setSection((BillPaymentItemSection) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only slot setSection registers. A true result tells the data binding base
        // class to schedule a rebind.
        switch (localFieldId) {
            case 0:
                return onChangeSection((BillPaymentItemSection) object, fieldId);
        }
        return false;
    }

    private boolean onChangeSection(BillPaymentItemSection Section, int fieldId) {
        // Only a change reported with field id CodeConstants.CODE_0 marks the section dirty; any
        // other field id returns false and causes no rebind.
        if (fieldId == CodeConstants.CODE_0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // The flags are read and zeroed under the lock, so a change that arrives while the views
        // are being updated sets a fresh bit and triggers another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BillPaymentItemSection section = this.section;

        String sectionTitle = null;
        boolean sectionTitleVisible = false;
        int valueVisibility = 0;
        int statusVisibility = 0;
        String sectionIcon = null;
        String sectionImage = null;
        float margins = 0;
        int containerBackgroundColor = 0;
        boolean expanded = false;
        boolean transparentBackground = false;
        String subTitleText = null;
        int subtitleVisibility = 0;
        String statusText = null;
        String valueText = null;
        String descriptionText = null;

        if ((dirtyFlags & 0x3L) != 0) {

            // With a null section every read here is skipped, so the values computed below come
            // out as: valueVisibility GONE, the subtitle and action views VISIBLE, one_dp padding
            // and the colorPrimaryBackground color.
            if (section != null) {
                sectionIcon = section.getIconSource();
                sectionTitleVisible = section.isDescVisibility();
                sectionImage = section.getImageSource();
                sectionTitle = section.getTitle();
                expanded = section.isHidden();
                descriptionText = section.getDescLabel();
                statusText = section.getDesc2Label();
                transparentBackground = section.isExpanded();
                valueText = section.getDescValue();
                subTitleText = section.getDesc2Value();
            }
            if ((dirtyFlags & 0x3L) != 0) {
                dirtyFlags |= sectionTitleVisible ? 0x80L : 0x40L;
            }
            if ((dirtyFlags & 0x3L) != 0) {
                dirtyFlags |= expanded ? 0x200L : 0x100L;
            }
            if ((dirtyFlags & 0x3L) != 0) {
                dirtyFlags |= transparentBackground ? 0x800L : 0x400L;
            }
                // 8 is View.GONE. Padding follows section.isHidden(), held in expanded, and the
                // background follows section.isExpanded(), held in transparentBackground: a hidden
                // row gets page_margin_dp padding, and an expanded row gets a transparent
                // background.
                valueVisibility = (sectionTitleVisible) ? 0 : 8;
                // read expanded ? R.dimen.page_margin_dp : R.dimen.one_dp
                margins = rootLayout.getResources().getDimension((expanded) ? R.dimen.page_margin_dp : R.dimen.one_dp);
                // read transparentBackground ? @color/transparent : @color/colorPrimaryBackground
                containerBackgroundColor = transparentBackground ? ViewDataBinding.getColorFromResource(rootLayout, R.color.transparent) : ViewDataBinding.getColorFromResource(rootLayout, R.color.colorPrimaryBackground);

                // Only an empty string hides the view. A null status string leaves hideTXValue3
                // false, so the view stays VISIBLE with no text, while "" makes it GONE.
                boolean hideTXValue3 = false;
                if (statusText != null) {
                    hideTXValue3 = statusText.isEmpty();
                }
                if ((dirtyFlags & 0x3L) != 0) {
                    dirtyFlags |= hideTXValue3 ? 0x8L : 0x4L;
                }
                subtitleVisibility = hideTXValue3 ? View.GONE : View.VISIBLE;

                // The desc2Value text follows the same rule and decides the action view's
                // visibility.
                boolean hideTXValue4 = false;
                if (subTitleText != null) {
                    hideTXValue4 = subTitleText.isEmpty();
                }
            if ((dirtyFlags & 0x3L) != 0) {
                dirtyFlags |= hideTXValue4 ? 0x20L : 0x10L;
            }
            statusVisibility = hideTXValue4 ? View.GONE : View.VISIBLE;
        }


        // Every view is set whenever bit 0x1 or 0x2 is set, with no per-field mask, so any section
        // change rewrites the whole row.
        if ((dirtyFlags & 0x3L) != 0) {

            // Names cross over here: subTitleText (from desc2Value) fills actionText, and statusText (from
            // desc2Label) fills the subtitleText view. Each view's visibility follows the emptiness of the
            // same string it shows.
            this.actionText.setVisibility(statusVisibility);
            FupsTextViewBindings.applyTextStyle(this.actionText, subTitleText, 0, 0, 0, 0, 0, 0, 0, 0, 0, false, false, false, false);
            this.subtitleText.setVisibility(subtitleVisibility);
            FupsTextViewBindings.applyTextStyle(this.subtitleText, statusText, 0, 0, 0, 0, 0, 0, 0, 0, 0, false, false, false, false);
            // titleText, the statusText view and divider all share one visibility, taken from
            // section.isDescVisibility().
            this.titleText.setVisibility(valueVisibility);
            FupsTextViewBindings.applyTextStyle(this.titleText, descriptionText, 0, 0, 0, 0, 0, 0, 0, 0, 0, false, false, false, false);
            this.statusText.setVisibility(valueVisibility);
            FupsTextViewBindings.applyTextStyle(this.statusText, valueText, 0, 0, 0, 0, 0, 0, 0, 0, 0, false, false, false, false);
            // The same CircleImageView receives iconSource as its text and imageSource as its
            // image URL on every pass.
            CircleImageViewBindings.setText(this.iconImage, sectionIcon);
            CircleImageViewBindings.setImageUrl(this.iconImage,sectionImage);
            this.divider.setVisibility(valueVisibility);
            // The valueText view shows the section title. The root layout's color and padding are
            // applied last, from the values computed above.
            FupsTextViewBindings.applyTextStyle(this.valueText, sectionTitle, 0, 0, 0, 0, 0, 0, 0, 0, 0, false, false, false, false);
            this.rootLayout.setBackgroundColor(containerBackgroundColor);


            // The single margins value pads both the start and the end of the root layout.
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingStart(this.rootLayout, margins);
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingEnd(this.rootLayout, margins);
        }
    }

    /**
     * Registering slot 0 first moves change listening from any previous section to the new one.
     * Bit 0x1 and requestRebind then schedule executeBindings, and notifyPropertyChanged tells
     * observers of this binding that variable CodeConstants.CODE_41 changed.
     */
    public void setSection(@Nullable BillPaymentItemSection Section) {
        updateRegistration(0, Section);
        this.section = Section;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(CodeConstants.CODE_41);
        super.requestRebind();
    }


    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
