/*
 * Binds an AutoBillPaymentInstitutionItemSection into a list row: four text views, an icon view
 * that shows a description as text, the text colour of the amount view, and the root layout's
 * background colour and padding. setSection or a whole-object change sets bit 0x1, and
 * invalidateAll sets 0x2. Either bit makes executeBindings read every property again and rewrite
 * every view, so there is no partial refresh.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.cyvorix.fups.R;
import com.cyvorix.fups.core.view.view.FupsTextView;
import com.cyvorix.fups.core.view.view.IconView;
import com.cyvorix.section.billpayment.AutoBillPaymentInstitutionItemSection;

public class AutoBillPaymentInstitutionItemBindingImpl extends AutoBillPaymentInstitutionItemBinding{


    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds = null;
    private final ConstraintLayout rootLayout;
    private long dirtyFlags = -1;

    public AutoBillPaymentInstitutionItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Six slots with no view ids mapped: 0 is the root layout, and 1 to 5 are the icon and
        // text views handed to the parent.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, includes, viewsWithIds));
    }

    private AutoBillPaymentInstitutionItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent,
                                                 View root, Object[] bindings) {
        // Each slot is cast only when present, and null is passed otherwise. The 1 is the count of
        // watched observables, which is the section.
        super(bindingComponent, root, 1, bindings[4] != null ? FupsTextView.class.cast(bindings[4]) : null, bindings[1] != null ? IconView.class.cast
                (bindings[1]) : null, bindings[3] != null ? FupsTextView.class.cast(bindings[3]) : null, bindings[5] != null ? FupsTextView.class.cast(bindings[5]) : null, bindings[2] != null ? FupsTextView.class.cast(bindings[2]) : null);
        this.titleText.setTag(null);
        this.iconView.setTag(null);
        this.subtitleText.setTag(null);
        this.amountText.setTag(null);
        this.statusText.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Replaces the all-ones start value with 0x2, so one full bind is pending after
        // construction.
        this.invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 41 is the section. Other ids return false and leave the binding untouched.
        if (41 == variableId) {
            setSection((AutoBillPaymentInstitutionItemSection) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setSection(AutoBillPaymentInstitutionItemSection Section) {
        // Slot 0 matches case 0 in onFieldChange, so change events from this section reach
        // onSectionChanged.
        this.updateRegistration(0, Section);
        this.item = Section;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        this.notifyPropertyChanged(41);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onSectionChanged((AutoBillPaymentInstitutionItemSection) object, fieldId);
        }
        return false;
    }

    private boolean onSectionChanged(AutoBillPaymentInstitutionItemSection Section, int fieldId) {
        // Only a whole-object change (id 0) leads to a rebind. Any single-property change returns
        // false, so the row keeps its old values until setSection or invalidateAll runs.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The bits are taken and cleared in one locked step. A change during the view updates
            // sets fresh bits for another pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        int colorFromResource = 0;
        int colorFromResource1 = 0;
        java.lang.String sectionExtraText = null;
        java.lang.String sectionIconDescription = null;
        int sectionIsExpandedColorPrimaryBackgroundTransparent = 0;
        boolean sectionIsCheckedBoolean0 = false;
        java.lang.Boolean sectionIsCheckedJavaLangBoolean = null;
        java.lang.String sectionNote = null;
        java.lang.String sectionText = null;
        java.lang.String sectionTitle1 = null;
        boolean sectionIsHidden = false;
        // With a null section every read is skipped. The texts are null, the padding is one_dp,
        // the background is colorPrimaryBackground and the amount text is orange.
        com.cyvorix.section.billpayment.AutoBillPaymentInstitutionItemSection Section = item;
        float viewPadding = 0;
        boolean sectionIsExpanded = false;

        if ((dirtyFlags & 0x3L) != 0) {

                if (Section != null) {
                    // read section.checked
                    sectionIsCheckedJavaLangBoolean = Section.getChecked();
                    // read section.description
                    sectionIconDescription = Section.getDescription();
                    // read section.footer
                    sectionText = Section.getFooter();
                    // read section.note
                    sectionNote = Section.getNote();
                    // read section.extraText
                    sectionExtraText = Section.getExtraText();
                    // read section.title
                    sectionTitle1 = Section.getTitle();
                    // read section.hidden
                    sectionIsHidden = Section.isHidden();
                    // read section.expanded
                    sectionIsExpanded = Section.isExpanded();
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(sectionIsHidden) {
                    dirtyFlags |= 0x20L;
                }
                else {
                    dirtyFlags |= 0x10L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(sectionIsExpanded) {
                    dirtyFlags |= 0x80L;
                }
                else {
                    dirtyFlags |= 0x40L;
                }
            }
                // Hidden selects page_margin_dp, otherwise one_dp. The value is later applied as
                // padding on all four sides of the root layout.
                viewPadding = rootLayout.getResources().getDimension(sectionIsHidden ? R.dimen.page_margin_dp : R.dimen.one_dp);
                // Holds a colour resource id, not a colour: expanded rows get transparent, others
                // colorPrimaryBackground. It is resolved against the root layout below.
                sectionIsExpandedColorPrimaryBackgroundTransparent = sectionIsExpanded ? R.color.transparent : R.color.colorPrimaryBackground;
                // A null checked value unboxes to false, so an unknown state shows the amount in
                // orange like an unchecked one. Only Boolean.TRUE gives green.
                sectionIsCheckedBoolean0 = ViewDataBinding.safeUnbox(sectionIsCheckedJavaLangBoolean);
            if((dirtyFlags & 0x3L) != 0) {
                if(sectionIsCheckedBoolean0) {
                    dirtyFlags |= 0x8L;
                }
                else {
                    dirtyFlags |= 0x4L;
                }
            }
                colorFromResource = ViewDataBinding.getColorFromResource(amountText, sectionIsCheckedBoolean0 ? R.color.green : R.color.orange);
            colorFromResource1 = ViewDataBinding.getColorFromResource(rootLayout, sectionIsExpandedColorPrimaryBackgroundTransparent);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The views are filled from differently named properties. This one gets note, the icon
            // view gets description, the next gets extraText, the amount view gets footer and the
            // status view gets title. Each text view receives its text with every other style
            // argument zero or false.
            app.adapter.FupsTextViewBindings.applyTextStyle(this.titleText, sectionNote, 0, 0, 0, 0, 0, 0, 0, 0, 0, false, false, false, false);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.iconView, sectionIconDescription);
            app.adapter.FupsTextViewBindings.applyTextStyle(this.subtitleText, sectionExtraText, 0, 0, 0, 0, 0, 0, 0, 0, 0, false, false, false, false);
            this.amountText.setTextColor(colorFromResource);
            app.adapter.FupsTextViewBindings.applyTextStyle(this.amountText, sectionText, 0, 0, 0, 0, 0, 0, 0, 0, 0, false, false, false, false);
            app.adapter.FupsTextViewBindings.applyTextStyle(this.statusText, sectionTitle1, 0, 0, 0, 0, 0, 0, 0, 0, 0, false, false, false, false);
            // The background colour is resolved from the expanded flag above, so expanded rows
            // become transparent against their parent.
            this.rootLayout.setBackgroundColor(colorFromResource1);
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingStart(this.rootLayout, viewPadding);
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingTop(this.rootLayout, viewPadding);
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingEnd(this.rootLayout, viewPadding);
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingBottom(this.rootLayout, viewPadding);
        }
    }

}
