/*
 * Keeps a circle-tag row in step with a CircleTagViewSection. The section is observed as local
 * field 0, and its property notifications set bits in mDirtyFlags. Each rebind runs
 * executeBindings, which reapplies only the view groups whose mask matches those bits. The root
 * layout, the IconButton and the FupsTextView each get their own click callback, with ids 1, 2 and
 * 3. onClick sends every one of those ids to the section's didSelect function.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.cyvorix.fups.core.R;

/**
 * Implements ClickHandler so that the BindingClickListener objects built in the constructor can
 * route clicks back to onClick. Each of them is given this binding and a numeric id.
 */
public class CircleTagSectionBinding extends CircleTagViewBaseBinding implements app.callback.BindingClickListener.ClickHandler {

    /**
     * With no included layouts and no id-only views, mapBindings collects only the views that
     * carry binding tags.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final android.util.SparseIntArray viewsWithIds = null;
    /**
     * One listener exists per clickable view. Each is created once in the constructor and attached
     * only during a full rebind.
     */
    @androidx.annotation.NonNull
    private final android.view.View.OnClickListener clickCallback3;
    @androidx.annotation.NonNull
    private final android.view.View.OnClickListener clickCallback2;
    @androidx.annotation.NonNull
    private final android.view.View.OnClickListener clickCallback1;

    public CircleTagSectionBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Collects the three tagged views into an array indexed 0 to 2. The private constructor
        // casts them in order as root layout, button and text view.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includes, viewsWithIds));
    }
    private CircleTagSectionBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 tells the base binding that there is a single observable local field. That field
        // is the section at index 0, used by updateRegistration and onFieldChange.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.cyvorix.fups.core.view.button.IconButton) bindings[1]
            , (com.cyvorix.fups.core.view.view.FupsTextView) bindings[2]
            );
        // These tags served only to locate the views during mapping. Clearing them leaves each
        // view's tag free once the binding exists.
        this.root.setTag(null);
        this.button.setTag(null);
        this.textView.setTag(null);
        setRootTag(root);
        // listeners
        clickCallback3 = new app.callback.BindingClickListener(this, 3);
        clickCallback2 = new app.callback.BindingClickListener(this, 2);
        clickCallback1 = new app.callback.BindingClickListener(this, 1);
        // Replaces the all-ones starting value of mDirtyFlags with just the full-rebind bit, then
        // schedules the first bind. That first bind also attaches the click listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs, so any pending bits are dropped. Every mask that
            // executeBindings tests includes 0x20, so each view group is still refreshed.
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit counts as pending, including a lone full-rebind bit, until executeBindings
        // clears the field.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variableValue) {
        boolean variableSet = true;
            // Only the section variable id is accepted. Any other id returns false and changes
            // nothing. A value of the wrong type fails at the cast with ClassCastException.
            if (com.cyvorix.fups.core.BR.section == variableId) {
                setSection((com.cyvorix.fups.core.viewmodel.image.CircleTagViewSection) variableValue);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    public void setSection(@Nullable com.cyvorix.fups.core.viewmodel.image.CircleTagViewSection Section) {
        // Moves the field-0 observer from the previous section to the new one. After that, changes
        // on a replaced section no longer mark this binding dirty.
        updateRegistration(0, Section);
        this.section = Section;
        synchronized(this) {
            // Bit 0x1 is in every property mask (0x25, 0x23, 0x31, 0x21, 0x29) but not in 0x20. A
            // new section therefore refreshes every view group except the click listeners.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.cyvorix.fups.core.BR.section);
        super.requestRebind();
    }

    private boolean onSectionFieldChanged(com.cyvorix.fups.core.viewmodel.image.CircleTagViewSection Section, int fieldId) {
            // Turns a notification from the observed section into a dirty bit. Returning true
            // makes the base binding schedule a rebind. An unrecognised field id returns false and
            // is ignored.
            if (fieldId == com.cyvorix.fups.core.BR._all) {
                synchronized (this) {
                    // A notify-all on the section is treated like a new section and refreshes
                    // every property group.
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
            else if (fieldId == com.cyvorix.fups.core.BR.selected) {
                synchronized (this) {
                    // Example: a selected change sets 0x2. The test 0x2 & 0x23 is nonzero, but 0x2
                    // & 0x25, 0x31, 0x21 and 0x29 are all zero. So only the three selection
                    // colours are reapplied.
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
            else if (fieldId == com.cyvorix.fups.core.BR.iconText) {
                synchronized (this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
            else if (fieldId == com.cyvorix.fups.core.BR.hideText) {
                synchronized (this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
            else if (fieldId == com.cyvorix.fups.core.BR.tagInfo) {
                synchronized (this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
            }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0, the section, is the only observed object. Any other index is reported as
        // unhandled.
        switch (localFieldId) {
            case 0 :
                return onSectionFieldChanged((com.cyvorix.fups.core.viewmodel.image.CircleTagViewSection) object, fieldId);
        }
        return false;
    }

    /**
     * Ids 1, 2 and 3 all run the same steps, whichever view was clicked, and any other id does
     * nothing. If there is no section, or its didSelect function is null, the click is dropped.
     * Otherwise the function gets the clicked view and the section itself as its
     * DataTransferObject argument.
     */
    @Override
    public final void onClick(int __targetViewId__, android.view.View v) {
        // localize variables for thread safety
        com.cyvorix.fups.core.viewmodel.image.CircleTagViewSection Section = section;
        boolean SectionJavaLangObjectNull = false;
        kotlin.jvm.functions.Function2<android.view.View, com.cyvorix.fups.core.model.dto.base.DataTransferObject, kotlin.Unit> Section1Interface = null;
        boolean Section1InterfaceJavaLangObjectNull = false;

        switch(__targetViewId__) {
            case 3: {
                SectionJavaLangObjectNull = (Section) != (null);
                if (SectionJavaLangObjectNull) {
                    Section1Interface = Section.getDidSelect();
                    Section1InterfaceJavaLangObjectNull = (Section1Interface) != (null);
                    if (Section1InterfaceJavaLangObjectNull) {
                        Section1Interface.invoke(v, (Section));
                    }
                }
                break;
            }
            case 2: {
                SectionJavaLangObjectNull = (Section) != (null);
                if (SectionJavaLangObjectNull) {
                    Section1Interface = Section.getDidSelect();
                    Section1InterfaceJavaLangObjectNull = (Section1Interface) != (null);
                    if (Section1InterfaceJavaLangObjectNull) {
                        Section1Interface.invoke(v, (Section));
                    }
                }
                break;
            }
            case 1: {
                SectionJavaLangObjectNull = (Section) != (null);
                if (SectionJavaLangObjectNull) {
                    Section1Interface = Section.getDidSelect();
                    Section1InterfaceJavaLangObjectNull = (Section1Interface) != (null);
                    if (Section1InterfaceJavaLangObjectNull) {
                        Section1Interface.invoke(v, (Section));
                    }
                }
                break;
            }
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and then zeroed under the lock. Notifications that arrive during
        // this pass therefore set fresh bits and cause another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults apply when the section is null: width 0, the unselected colours, a
        // visible text view and null strings.
        int sectionWidth = 0;
        boolean sectionIsSelected = false;
        int cGrayDarkTextFillTextColorColorButtonTextTextFillTextColorColorButtonText = 0;
        int cBlueColorFillBackgroundButtonTintColorColorFillBackground = 0;
        int cBlueColorSelectTagIconTextColorButtonTextColorSelectTagIconTextColor = 0;
        int sectionHideTextViewGONEViewGONE = 0;
        java.lang.String sectionGetIconText = null;
        java.lang.String tagInfoTitle = null;
        com.cyvorix.fups.core.viewmodel.image.CircleTagViewSection Section = section;
        boolean sectionHideText = false;
        app.model.callback.TransactionSummary sectionTagInfo = null;

        // 0x3f covers all six bits. Each inner block then reads only the properties that its own
        // mask needs.
        if (((dirtyFlags & 0x3fL) != 0)) {


            if (((dirtyFlags & 0x25L) != 0)) {

                    if ((Section) != (null)) {
                        // read section.iconText
                        sectionGetIconText = Section.getIconText();
                    }
            }
            // Mask 0x23 stands for section, selected or full rebind, the only events that can
            // change the three selection colours.
            if (((dirtyFlags & 0x23L) != 0)) {

                    if (Section != null) {
                        // read section.isSelected
                        sectionIsSelected = Section.isSelected();
                    }
                if((dirtyFlags & 0x23L) != 0) {
                    if(sectionIsSelected) {
                            dirtyFlags |= 0x200L;
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                            dirtyFlags |= 0x400L;
                    }
                }


                // read section.isSelected ? @color/colorButtonText : @color/grayDark
                cGrayDarkTextFillTextColorColorButtonTextTextFillTextColorColorButtonText = sectionIsSelected ? androidx.databinding.ViewDataBinding.getColorFromResource(button, R.color.colorButtonText) : androidx.databinding.ViewDataBinding.getColorFromResource(button, R.color.grayDark);


                // read section.isSelected ? @color/blue : @color/select_tag_icon_text_color_state
                cBlueColorSelectTagIconTextColorButtonTextColorSelectTagIconTextColor = sectionIsSelected ? androidx.databinding.ViewDataBinding.getColorFromResource(textView, R.color.blue) : androidx.databinding.ViewDataBinding.getColorFromResource(textView, R.color.select_tag_icon_text_color_state);
                if((dirtyFlags & 0x23L) != 0) {
                    if(sectionIsSelected) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }


                // read section.isSelected ? @color/blue : @color/colorFillBackground
                cBlueColorFillBackgroundButtonTintColorColorFillBackground = sectionIsSelected ? androidx.databinding.ViewDataBinding.getColorFromResource(button, R.color.blue) : androidx.databinding.ViewDataBinding.getColorFromResource(button, R.color.colorFillBackground);
            }
            // Mask 0x31 refreshes the title on a new section, a tagInfo change or a full rebind. A
            // null section or a null tagInfo leaves the title null.
            if (((dirtyFlags & 0x31L) != 0)) {

                    if ((Section) != (null)) {
                        // read section.tagInfo
                        sectionTagInfo = Section.getTagInfo();
                    }


                if((sectionTagInfo) != (null)) {
                    // read section.tagInfo.title
                    tagInfoTitle = sectionTagInfo.getTitle();
                }
            }
            // No field id maps to width, so width is re-read only when bit 0x1 or 0x20 is set.
            if (((dirtyFlags & 0x21L) != 0)) {

                    if ((Section) != (null)) {
                        // read section.width
                        sectionWidth = Section.getWidth();
                    }
            }
            // A true hideText gives View.GONE, so the text view takes no space. A false value, or
            // no section, gives View.VISIBLE.
            if (((dirtyFlags & 0x29L) != 0)) {

                    if (Section != null) {
                        // read section.hideText
                        sectionHideText = Section.getHideText();
                    }
                if((dirtyFlags & 0x29L) != 0) {
                    if(sectionHideText) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }


                // read section.hideText ? View.GONE : View.VISIBLE
                sectionHideTextViewGONEViewGONE = (sectionHideText) ? (android.view.View.GONE) : (android.view.View.VISIBLE);
            }
        }
        // Each write below is guarded by the same mask used to compute its value. A view is
        // touched only when one of its inputs was flagged.
        if ((dirtyFlags & 0x21L) != 0) {
            app.adapter.ViewLayoutBindings.setLeftMargin(this.root, sectionWidth);
        }
        // The listeners depend on no section data, so only a full rebind (0x20) reattaches them.
        // The root gets id 1, the button id 2 and the text view id 3.
        if ((dirtyFlags & 0x20L) != 0) {
            this.root.setOnClickListener(clickCallback1);
                    this.button.setOnClickListener(clickCallback2);
                    this.textView.setOnClickListener(clickCallback3);
        }
        // The button gets its text colour and fill colour, and the text view its own colour. All
        // three come from the selection state computed above.
        if ((dirtyFlags & 0x23L) != 0) {
            this.button.setTextColor(cGrayDarkTextFillTextColorColorButtonTextTextFillTextColorColorButtonText);
                    this.button.setFillColor(cBlueColorFillBackgroundButtonTintColorColorFillBackground);
                    this.textView.setTextColor(cBlueColorSelectTagIconTextColorButtonTextColorSelectTagIconTextColor);
        }
        if ((dirtyFlags & 0x25L) != 0) {
            // With no section the button receives a null icon text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.button, sectionGetIconText);
        }
        if ((dirtyFlags & 0x29L) != 0) {
            this.textView.setVisibility(sectionHideTextViewGONEViewGONE);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            // The title reaches the text view through applyTextStyle, with every other style
            // argument left at zero or false.
            app.adapter.FupsTextViewBindings.applyTextStyle(this.textView, tagInfoTitle, 0, 0, 0, 0, 0, 0, 0.0F, 0.0F, 0.0F, false, false, false, false);
        }
    }
    // dirty flags: 0x1 section, 0x2 selected, 0x4 iconText, 0x8 hideText, 0x10 tagInfo, 0x20 full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
