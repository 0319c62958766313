/*
 * Fills one help row of the IBAN verification list from a CustomerIbanVerificationHelpItemSection.
 * Calling setSection, or setVariable with id 41, stores the section, registers it for change
 * callbacks and sets dirty bit 0x1. A change callback from the observed section sets the same bit.
 * Either path requests a rebind. executeBindings() later takes and clears the bits under the
 * object's lock, then reads the title, hidden state and background choice from the section to set
 * the row's text, colour and horizontal padding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.cyvorix.fups.R;
import com.cyvorix.fups.core.view.view.CircleImageView;
import com.cyvorix.fups.core.view.view.FupsTextView;
import com.cyvorix.section.customeriban.CustomerIbanVerificationHelpItemSection;

import app.adapter.FupsTextViewBindings;

/**
 * Binds a verification help row: title text, background colour and spacing all come from the
 * section. The icon at bindings[2] is found by its id and is never set in executeBindings(). The row has no
 * click handling.
 */
public class CustomerIbanVerificationHelpItemBinding extends CustomerIbanHelpItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The icon goes to index 2 of the array that mapBindings fills. Indices 0 and 1, the root
        // and the title, are found through their binding tags, which the constructor then clears
        // with setTag(null).
        sViewsWithIds.put(R.id.customerIbanVerificationHelpItemSectionIcon, 2);
    }
    // views
    private final ConstraintLayout mRoot;

    public CustomerIbanVerificationHelpItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The count 3 sizes the bindings array for the root, the title and the icon.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private CustomerIbanVerificationHelpItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable local fields, matching the single field id 0 that
        // setSection registers.
        super(bindingComponent, root, 1
            , (FupsTextView) bindings[1]
            , (CircleImageView) bindings[2]
            );
        this.titleText.setTag(null);
        this.mRoot = (ConstraintLayout) bindings[0];
        this.mRoot.setTag(null);

        // The root is tagged so the binding can be found from its view, and invalidateAll() then
        // queues the first bind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 alone is the full rebind. executeBindings() tests 0x3, so a full rebind and a section
                // change take the same path.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the 0x2 left by the constructor, counts as pending until
            // executeBindings() clears the field.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @SuppressWarnings("unchecked")
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeSection((CustomerIbanVerificationHelpItemSection) object, fieldId);
        }
        return false;
    }
    /**
     * Only field id 0 marks the section dirty. A callback for any other field id returns false and
     * schedules nothing.
     */
    private boolean onChangeSection(CustomerIbanVerificationHelpItemSection item, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Passing null drops the listener on the old section, and the next bind falls back to a null
     * title, one_dp padding and colorPrimaryBackground.
     */
    public void setSection(CustomerIbanVerificationHelpItemSection Section) {
        updateRegistration(0, Section);
        this.section = Section;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // This uses the same id 41 that setVariable() accepts, so property listeners on this
        // binding are told the section was replaced.
        notifyPropertyChanged(41);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Any other id returns false, telling the caller this layout has no such variable.
        if (41 == variableId) {
            setSection((CustomerIbanVerificationHelpItemSection) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so a change that arrives during the
        // bind sets fresh bits and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String title = null;
        CustomerIbanVerificationHelpItemSection section = this.section;
        float spacing = 0.0F;
        int backgroundColor = 0;

        if ((dirtyFlags & 0x3L) != 0) {
            boolean expanded = false;
            boolean alternateBackground = false;
            // With a null section the defaults stand: the title stays null and both booleans stay
            // false.
            if (section != null) {
                expanded = section.isHidden();
                title = section.getTitle();
                alternateBackground = section.isAlternateBackground();
            }
            dirtyFlags |= (expanded) ? 0x20L : 0x10L;
            dirtyFlags |= (alternateBackground) ? 0x8L : 0x4L;

            // When isHidden() is true, the row gets page_margin_dp on each side, and when it is
            // false it gets one_dp. For example, a section that is not hidden and not alternate
            // binds with one_dp padding and colorPrimaryBackground.
            spacing = this.mRoot.getResources().getDimension(expanded ? R.dimen.page_margin_dp : R.dimen.one_dp);
            backgroundColor = ViewDataBinding.getColorFromResource(this.mRoot,
                    alternateBackground ? R.color.transparent : R.color.colorPrimaryBackground);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            FupsTextViewBindings.applyTextStyle(this.titleText, title, 0, 0, 0, 0, 0, 0, 0.0F, 0.0F, 0.0F, false, false, false, false);
            this.mRoot.setBackgroundColor(backgroundColor);
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingStart(this.mRoot, spacing);
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingEnd(this.mRoot, spacing);
        }
    }
    // dirty flag bits: 0x1 section, 0x2 rebind all
    private long mDirtyFlags = 0xffffffffffffffffL;
}
