/*
 * Binds one row of a town list to an ApplyCardTownSpinnerItemSection: the row's text, whether its
 * bottom line shows, and a click on the whole row. setSection, or setVariable with id 41, stores
 * the section, registers it as observable slot 0 and sets bit 0x1. Changes the section reports
 * through onFieldChange set 0x1 or 0x2, and invalidateAll sets 0x4. executeBindings later drains
 * those bits and updates only the views each bit affects. Clicks go through BindingClickListener
 * to onClick, which forwards them to the section's select callback.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.callback.BindingClickListener;

import com.cyvorix.controller.card.apply.detail.ApplyCardTownSpinnerItemSection;
import com.cyvorix.fups.core.model.dto.base.DataTransferObject;

public class ApplyCardTownSpinnerItemBindingImpl extends ApplyCardTownSpinnerItemBinding implements BindingClickListener.ClickHandler {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final ConstraintLayout root;
    private final View lineView;
    private final View.OnClickListener clickListener;
    /**
     * Pending-work bits: 0x1 means the section was replaced or changed as a whole, 0x2 means field
     * id 70 changed, and 0x4 means a full rebind. Starting at -1, with every bit set, keeps
     * hasPendingBindings true until the constructor's invalidateAll narrows the value to 0x4.
     */
    private long dirtyFlags = -1L;

    static{
        sIncludes = null;
        sViewsWithIds = null;
    }
    public ApplyCardTownSpinnerItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings collects 3 views by slot: 0 is the root, 1 is the TextView handed to the
        // base class and 2 is the line view. The private constructor casts each slot, so this
        // count and those indices must stay in step with the layout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    /**
     * Field id 0 reports a change to the section as a whole, so it takes the same bit as a new
     * section. Returning true makes ViewDataBinding schedule a rebind, while any other field id
     * returns false and leaves the views alone.
     */
    private boolean onSectionChanged(ApplyCardTownSpinnerItemSection section, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
            case 70: {
                synchronized (this) {
                    dirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public final void onClick(int sourceId, View view) {
        // The section is read at click time, so a click after setSection(null), or on a section
        // whose didSelectEvent is null, does nothing.
        ApplyCardTownSpinnerItemSection item = this.section;
        // section != null
        boolean sectionJavaLangObjectNull = false;

        sectionJavaLangObjectNull = (item) != (null);
        if (sectionJavaLangObjectNull) {

            kotlin.jvm.functions.Function2<View, DataTransferObject, kotlin.Unit> didSelectEvent = item.getDidSelectEvent();

            boolean didSelectEventJavaLangObjectNull = false;

            didSelectEventJavaLangObjectNull = (didSelectEvent) != (null);
            if (didSelectEventJavaLangObjectNull) {

                // The clicked row view is passed along with the section itself, cast to
                // DataTransferObject, as the selected item.
                didSelectEvent.invoke(view, (DataTransferObject) item);
            }
        }
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Plain assignment is enough because 0x4 falls inside every mask executeBindings tests
            // (0x7, 0x5 and 0x4). The next pass therefore rebinds the text, the line visibility
            // and the click listener.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }
    private  ApplyCardTownSpinnerItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (TextView) bindings[1]
            );
        this.root = (ConstraintLayout) bindings[0];
        this.root.setTag(null);
        this.lineView = (View) bindings[2];
        this.lineView.setTag(null);
        this.townText.setTag(null);
        setRootTag(root);
        // Source id 1 comes back to onClick, which does not look at it because this row has one
        // clickable view.
        this.clickListener = new BindingClickListener(this, 1);
        // rebind dirty flags
        invalidateAll();
    }
    
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0, the section registered in setSection, is observed, so any other slot is
        // ignored.
        switch (localFieldId) {
            case 0 :
                return onSectionChanged((ApplyCardTownSpinnerItemSection) object, fieldId);
        }
        return false;
    }
    
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (41 == variableId) {
                    this.setSection((ApplyCardTownSpinnerItemSection) variable);

        }
        else {
            variableSet = false;
        }
    return variableSet;
    }
    public void setSection(ApplyCardTownSpinnerItemSection Section) {
        // Registering slot 0 again moves the change listener from any previous section to this
        // one. After that, only the current section's changes reach onSectionChanged.
        updateRegistration(0, Section);
        this.section = Section;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        // 41 is the variable id that setVariable maps to this setter.
        notifyPropertyChanged(41);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock. A change that arrives during this
            // pass then sets fresh bits and schedules another pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        int sectionTextViewVISIBLESectionTextViewGONE = 0;
        ApplyCardTownSpinnerItemSection section = this.section;
        boolean sectionIsHideLightFlagSectionIsHideLightFlagSectionIsHideLightFlagSectionIsHideLight = false;
        String sectionText = null;

        // Mask 0x7: the line visibility depends on the section and also on field 70, so any of the
        // three bits recomputes it.
        if ((dirtyFlags & 0x7L) != 0) {

                // With a null section the flag stays false, so the line view gets VISIBLE.
                if (section != null) {
                    sectionIsHideLightFlagSectionIsHideLightFlagSectionIsHideLightFlagSectionIsHideLight = section.isHideLine();
                }
            if((dirtyFlags & 0x7L) != 0) {
                if(sectionIsHideLightFlagSectionIsHideLightFlagSectionIsHideLightFlagSectionIsHideLight) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }

                // Example: if isHideLine() returns true, the line gets View.GONE; if it returns
                // false, or there is no section, it gets View.VISIBLE.
                sectionTextViewVISIBLESectionTextViewGONE = ((sectionIsHideLightFlagSectionIsHideLightFlagSectionIsHideLightFlagSectionIsHideLight) ? (View.GONE) : (View.VISIBLE));
        }
        // Mask 0x5 leaves out 0x2. A field-70 change on its own (flags 0x2) updates the line but
        // does not re-read or rewrite the text.
        if ((dirtyFlags & 0x5L) != 0) {

                if (section != null) {
                    sectionText = section.getText();
                }
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // Only bit 0x4 installs the listener, so it is attached after construction or
            // invalidateAll and not on every section change. It stays attached even while the
            // section is null.
            this.root.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            this.lineView.setVisibility(sectionTextViewVISIBLESectionTextViewGONE);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // With no section, sectionText is still null and the text view receives null.
            TextViewBindingAdapter.setText(this.townText, sectionText);
        }
    }
}
