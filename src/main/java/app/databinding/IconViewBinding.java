/*
 * Shows one icon row from an IconViewSection. The icon string goes into an IconView, and the
 * section chooses the row's background colour and horizontal padding. Calling setSection, or
 * setVariable with id 41, stores the section in iconViewItem, registers it under local field id 0
 * and sets dirty bit 0x1. A field-0 change callback from the section sets the same bit.
 * executeBindings() takes and clears the bits under the lock and applies the text, colour and
 * padding together.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.cyvorix.fups.R;
import com.cyvorix.fups.core.view.view.IconView;
import com.cyvorix.model.iconview.IconViewSection;

public class IconViewBinding extends IconViewItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null: no view in this layout is listed by id. mapBindings is given a count of 2, the root at index 0
     * and the icon at index 1.
     */
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final ConstraintLayout mRoot;

    public IconViewBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private IconViewBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observable local fields, and setSection registers its section as
        // field id 0.
        super(bindingComponent, root, 1
            , (IconView) bindings[1]
            );
        // The icon and the root were located through their binding tags, and those tags are
        // cleared once the references are held.
        this.avatarImage.setTag(null);
        this.mRoot = (ConstraintLayout) bindings[0];
        this.mRoot.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full rebind. executeBindings() uses 0x3 for every view, so a full rebind and a
                // section change do the same work.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The result stays true from the constructor's 0x2, or from any later setSection or
            // change callback, until executeBindings() zeroes the field.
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
                return onChangeSection((IconViewSection) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSection(IconViewSection item, int fieldId) {
        // Only field id 0 counts. Any other id is ignored and returns false, so no rebind follows.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    public void setSection(IconViewSection Section) {
        // The listener is registered before the field is stored, so callbacks follow the new
        // section. A null section only removes the old listener, and the row then binds with no
        // icon text, one_dp padding and colorPrimaryBackground.
        updateRegistration(0, Section);
        this.iconViewItem = Section;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 41 is recognised. The cast throws ClassCastException if another type arrives
        // under that id.
        if (41 == variableId) {
            setSection((IconViewSection) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are read and reset under the lock, so a section change made during binding
        // sets new bits and triggers a further pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        IconViewSection section = this.iconViewItem;
        String icon = null;
        float spacing = 0.0F;
        int backgroundColor = 0;

        if ((dirtyFlags & 0x3L) != 0) {
            boolean alternateBackground = false;
            boolean expanded = false;
            // A null section leaves the icon null and both booleans false.
            if (section != null) {
                alternateBackground = section.isAlternateBackground();
                expanded = section.isHidden();
                icon = section.getIcon();
            }
            dirtyFlags |= (alternateBackground) ? 0x8L : 0x4L;
            dirtyFlags |= (expanded) ? 0x20L : 0x10L;

            // An alternate background gives transparent, otherwise colorPrimaryBackground. When
            // isHidden() is true the padding is page_margin_dp on each side, and when it is false
            // it is one_dp.
            backgroundColor = ViewDataBinding.getColorFromResource(this.mRoot,
                    alternateBackground ? R.color.transparent : R.color.colorPrimaryBackground);
            spacing = this.mRoot.getResources().getDimension(expanded ? R.dimen.page_margin_dp : R.dimen.one_dp);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // IconView is passed to TextViewBindingAdapter.setText, so the icon string becomes the
            // view's text. It is null when no section is set.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.avatarImage, icon);
            this.mRoot.setBackgroundColor(backgroundColor);
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingStart(this.mRoot, spacing);
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingEnd(this.mRoot, spacing);
        }
    }
    // dirty flag bits: 0x1 section, 0x2 rebind all
    private long mDirtyFlags = 0xffffffffffffffffL;
}
