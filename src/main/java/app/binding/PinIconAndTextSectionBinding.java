/*
 * Binds an EPinIconAndTextSection model onto a root ConstraintLayout that holds an icon view and a
 * text view. A bit mask records which model properties changed, so each rebind touches only the
 * affected views. setSection, or a property-change notification from the observed section, sets
 * bits in mDirtyFlags and requests a rebind. executeBindings then takes and clears the mask under
 * the instance lock, reads the needed getters and pushes the values into the views. The root's
 * click listener is a BindingClickListener built with this object as its ClickHandler, and onClick
 * hands the clicked view and the section to the section's didSelect callback.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.adapter.FupsTextViewBindings;
import app.adapter.IconViewBindings;
import app.adapter.ViewLayoutBindings;
import app.callback.BindingClickListener;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import com.cyvorix.fups.core.BR;
import com.cyvorix.fups.core.R;
import com.cyvorix.fups.core.model.dto.base.DataTransferObject;
import com.cyvorix.fups.core.view.view.FupsTextView;
import com.cyvorix.fups.core.view.view.IconView;
import com.cyvorix.fups.core.viewmodel.text.EPinIconAndTextSection;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Binding for one section row; it also acts as the click handler for its own root view.
 */
public class PinIconAndTextSectionBinding extends PinIconTextBinding implements BindingClickListener.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * One listener instance, created in the constructor and attached to the root only on a full
     * rebind.
     */
    private final View.OnClickListener mCallback;
    /**
     * Bit 0x1 means the section was replaced or all of its fields changed, 0x2 to 0x100 mean
     * single properties changed, and 0x200 means a full rebind. It starts as -1 (all bits set)
     * until invalidateAll in the constructor replaces it, and every read or write happens under
     * synchronized(this).
     */
    private long mDirtyFlags = -1L;

    public PinIconAndTextSectionBinding(DataBindingComponent bindingComponent, View root) {
        // The 3 is the number of views to collect; bindings[0], [1] and [2] become root, icon and
        // text in the private constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private PinIconAndTextSectionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 matches the single registration slot, index 0, that setSection uses for the
        // observed section.
        super(bindingComponent, root, 1, (ConstraintLayout) bindings[0], (IconView) bindings[1], (FupsTextView) bindings[2]);
        // Clearing the tags removes the markers that mapBindings used to locate these views.
        this.root.setTag(null);
        this.icon.setTag(null);
        this.text.setTag(null);
        setRootTag(root);
        // listeners
        mCallback = new BindingClickListener(this, 1);
        // invalidate any pending expressions
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, which drops pending bits, but every mask test in
            // executeBindings includes 0x200, so all views are re-applied anyway.
            mDirtyFlags = 512L;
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
    public boolean setVariable(int variableId, Object variable) {
        // Only BR.section is recognised. Any other id returns false, and a value of the wrong type
        // fails the cast.
        boolean variableSet = true;
        if (BR.section == variableId) {
            setSection((EPinIconAndTextSection) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setSection(EPinIconAndTextSection Section) {
        // Moves observation to the new section, so its property changes arrive in onFieldChange
        // with localFieldId 0.
        updateRegistration(0, Section);
        this.section = Section;
        synchronized (this) {
            // Every mask in executeBindings contains 0x1, so replacing the section recomputes
            // every view.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.section);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registered field; any other slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onSectionFieldChange((EPinIconAndTextSection) object, fieldId);
        }
        return false;
    }
    private boolean onSectionFieldChange(EPinIconAndTextSection Section, int fieldId) {
        // BR._all maps to 0x1, the same as replacing the section. Returning true asks the binding
        // to schedule a rebind.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.iconFontSize) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.iconColor) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.icon) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.iconFontFace) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == BR.textFontSize) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == BR.textColor) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == BR.textFontFace) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == BR.text) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The mask is snapshotted and zeroed under the lock, so changes arriving during this
            // pass set fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int iconColor = 0;
        int marginRight = 0;
        int textFontFace = 0;
        int iconFontFace = 0;
        int textColor = 0;
        String text = null;
        float margin = 0;
        int marginBottom = 0;
        float iconFontSize = 0;
        float textFontSize = 0;
        int marginTop = 0;
        int backgroundColor = 0;
        int marginLeft = 0;
        String icon = null;
        // With a null section all getters are skipped, leaving zeros, null strings and false
        // flags. As a result padding becomes one_dp and the background becomes
        // colorPrimaryBackground.
        EPinIconAndTextSection section = this.section;
        boolean roleVal = false;
        boolean selectedVal = false;

        // 0x200 marks a full rebind, 0x1 the section itself, 0x2..0x100 single section properties
        if ((dirtyFlags & 0x3ffL) != 0) {

            // Each mask is 0x200 plus 0x1 plus one property bit. For example, 0x241 re-reads the
            // text color on a full rebind, on a new section, or when only textColor (0x40)
            // changed.
            if (((dirtyFlags & 0x241L) != 0)) {
                    if (section != null) {
                        textColor = section.getTextColor();
                    }
            }
            if (((dirtyFlags & 0x211L) != 0)) {
                    if (section != null) {
                        iconFontFace = section.getIconFontFace();
                    }
            }
            if (((dirtyFlags & 0x221L) != 0)) {
                    if (section != null) {
                        textFontSize = section.getTextFontSize();
                    }
            }
            // Margins, hidden and selected have no bit of their own. They are re-read only on a
            // full rebind or a section change (0x201), not on single-property notifications.
            if (((dirtyFlags & 0x201L) != 0)) {
                    if (section != null) {
                        marginBottom = section.getMarginBottom();
                        marginLeft = section.getMarginLeft();
                        roleVal = section.isHidden();
                        selectedVal = section.isSelected();
                        marginRight = section.getMarginRight();
                        marginTop = section.getMarginTop();
                    }
                if((dirtyFlags & 0x201L) != 0) {
                    if(roleVal) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }
                if((dirtyFlags & 0x201L) != 0) {
                    if(selectedVal) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }


                // roleVal holds isHidden(). A hidden section gets page_margin_dp of horizontal
                // padding, otherwise one_dp.
                margin = roleVal ? root.getResources().getDimension(R.dimen.page_margin_dp) : root.getResources().getDimension(R.dimen.one_dp);
                // A selected section draws a transparent background; an unselected one uses
                // colorPrimaryBackground.
                backgroundColor = selectedVal ? getColorFromResource(root, R.color.transparent) : getColorFromResource(root, R.color.colorPrimaryBackground);
            }
            if (((dirtyFlags & 0x301L) != 0)) {
                    if (section != null) {
                        text = section.getText();
                    }
            }
            if (((dirtyFlags & 0x205L) != 0)) {
                    if (section != null) {
                        iconColor = section.getIconColor();
                    }
            }
            if (((dirtyFlags & 0x209L) != 0)) {
                    if (section != null) {
                        icon = section.getIcon();
                    }
            }
            if (((dirtyFlags & 0x203L) != 0)) {
                    if (section != null) {
                        iconFontSize = section.getIconFontSize();
                    }
            }
            if (((dirtyFlags & 0x281L) != 0)) {
                    if (section != null) {
                        textFontFace = section.getTextFontFace();
                    }
            }
        }
        if ((dirtyFlags & 0x200L) != 0) {
            // Only the full-rebind bit attaches the listener, so it is set once after construction
            // or invalidateAll.
            this.root.setOnClickListener(mCallback);
        }
        if ((dirtyFlags & 0x201L) != 0) {
            this.root.setBackgroundColor(backgroundColor);
            // The same margin value pads both left and right, while the four layout margins come
            // from separate section getters.
            ViewBindingAdapter.setPaddingLeft(this.root, margin);
            ViewBindingAdapter.setPaddingRight(this.root, margin);
            ViewLayoutBindings.setTopMargin(this.root, marginTop);
            ViewLayoutBindings.setBottomMargin(this.root, marginBottom);
            ViewLayoutBindings.setLeftMargin(this.root, marginLeft);
            ViewLayoutBindings.setRightMarginDp(this.root, marginRight);
        }
        if ((dirtyFlags & 0x203L) != 0) {
            // One iconFontSize drives width, height and text size, so the icon box stays square at
            // the glyph size. For example, 24 gives a 24 by 24 box with 24-sized text.
            ViewLayoutBindings.setWidthPx(this.icon, iconFontSize);
            ViewLayoutBindings.setHeightPx(this.icon, iconFontSize);
            TextViewBindingAdapter.setTextSize(this.icon, iconFontSize);
        }
        if ((dirtyFlags & 0x205L) != 0) {
            this.icon.setTextColor(iconColor);
        }
        if ((dirtyFlags & 0x209L) != 0) {
            TextViewBindingAdapter.setText(this.icon, icon);
        }
        if ((dirtyFlags & 0x211L) != 0) {
            IconViewBindings.setIconFontPath(this.icon, iconFontFace);
        }
        if ((dirtyFlags & 0x221L) != 0) {
            TextViewBindingAdapter.setTextSize(this.text, textFontSize);
        }
        if ((dirtyFlags & 0x241L) != 0) {
            this.text.setTextColor(textColor);
        }
        if ((dirtyFlags & 0x281L) != 0) {
            ViewLayoutBindings.setTypefaceStyle(this.text, textFontFace);
        }
        if ((dirtyFlags & 0x301L) != 0) {
            // The section text goes through applyTextStyle with every remaining style argument
            // zero or false.
            FupsTextViewBindings.applyTextStyle(this.text, text,0,0,0,0,0,0,0f,0f,0f,false,false,false,false);
        }
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        // section != null
        boolean modelSectionJavaLangObjectNull = false;
        // section
        EPinIconAndTextSection section = this.section;
        // section.getDidSelect() != null
        boolean modelSectionGetDidSelectJavaLangObjectNull = false;
        // section.getDidSelect()
        Function2<View, DataTransferObject, Unit> modelSectionGetDidSelect = null;

        modelSectionJavaLangObjectNull = (section) != (null);
        if (modelSectionJavaLangObjectNull) {

            modelSectionGetDidSelect = section.getDidSelect();

            modelSectionGetDidSelectJavaLangObjectNull = (modelSectionGetDidSelect) != (null);
            if (modelSectionGetDidSelectJavaLangObjectNull) {

                // Passes the clicked view and the section (as a DataTransferObject); the returned
                // Unit is discarded.
                modelSectionGetDidSelect.invoke(callbackArg_0, section);
            }
        }
    }
}
