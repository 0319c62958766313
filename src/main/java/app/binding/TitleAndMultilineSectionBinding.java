/*
 * Binds a title and an optional multiline text to a TitleAndMultilineSection. setSection registers
 * the section as observable field 0 and marks bit 0x1, while invalidateAll marks 0x2.
 * executeBindings redraws all four outputs whenever either bit is set. Only whole-object change
 * notifications from the section trigger a rebind, because onChangeSection ignores individual
 * property ids.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.adapter.FupsTextViewBindings;
import com.cyvorix.fups.core.BR;
import com.cyvorix.fups.core.R;
import com.cyvorix.fups.core.view.view.FupsTextView;
import com.cyvorix.fups.core.viewmodel.text.TitleAndMultilineSection;

public class TitleAndMultilineSectionBinding
        extends TitleAndMultilineBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null because every view in this layout carries a binding tag, so there are no id-only views
     * to map.
     */
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final ConstraintLayout rootLayout;
    // bit set of bindings that still have to be executed
    private long mDirtyFlags = -1L;

    public TitleAndMultilineSectionBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private TitleAndMultilineSectionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (TextView) bindings[2]
                , (FupsTextView) bindings[1]
        );
        // The root layout is kept here because the parent binding takes only the title and
        // multiline views, and this view supplies resources and receives the padding.
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleView.setTag(null);
        this.multilineView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeSection((TitleAndMultilineSection) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSection(TitleAndMultilineSection Section, int fieldId) {
        // Any specific property id returns false, so a single property change on the section
        // causes no rebind until the section notifies a whole-object change.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (BR.section == variableId) {
            setSection((TitleAndMultilineSection) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x2 falls within the 0x3 mask, so a full invalidation redraws everything, just as a
            // new section does.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        float layoutMarginDimen = 0;
        boolean sectionHasMargin = false;
        String sectionText = null;
        String sectionTitle = null;
        int multilineViewVisibility = 0;
        boolean sectionTextVisible = false;

        TitleAndMultilineSection section = this.section;
        // 0x3 combines the section bit and the invalidation bit; this layout has no finer-grained
        // flags.
        long dirtyFlags1 = dirtyFlags & 0x3L;
        if (dirtyFlags1 != 0) {
            // With a null section all values keep their defaults: the title is null, the multiline
            // view is GONE and the padding is zero_dp.
            if (section != null) {
                // section.hasMargin()
                sectionHasMargin = section.isHidden();
                // section.getText()
                sectionText = section.getText();
                // section.isTextVisible()
                sectionTextVisible = section.isTextVisible();
                // section.getTitle()
                sectionTitle = section.getTitle();
            }
            if (dirtyFlags1 != 0) {
                if (sectionHasMargin) {
                    dirtyFlags |= 32L;
                }
                else {
                    dirtyFlags |= 16L;
                }
                if (dirtyFlags1 != 0) {
                    if (sectionTextVisible) {
                        dirtyFlags |= 8L;
                    }
                    else {
                        dirtyFlags |= 4L;
                    }
                }
                // Padding is page_margin_dp when the section's isHidden() returns true, and
                // zero_dp otherwise.
                if (sectionHasMargin) {
                    // read rootLayout.getResources().getDimension(R.dimen.page_margin_dp)
                    layoutMarginDimen = rootLayout.getResources().getDimension(R.dimen.page_margin_dp);
                }
                else {
                    // read rootLayout.getResources().getDimension(R.dimen.zero_dp)
                    layoutMarginDimen = rootLayout.getResources().getDimension(R.dimen.zero_dp);
                }
                if (sectionTextVisible) {
                    multilineViewVisibility = View.VISIBLE;
                }
                else {
                    multilineViewVisibility = View.GONE;
                }
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.ViewBindingAdapter.setPadding(this.rootLayout, layoutMarginDimen);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, sectionTitle);
            this.multilineView.setVisibility(multilineViewVisibility);
            // The remaining arguments are fixed zeros and false, so only the text varies with the
            // section.
            FupsTextViewBindings.applyTextStyle(this.multilineView,sectionText, 0, 0, 0, 0, 0, 0, 0f, 0f, 0f,false, false, false, false);
        }
    }
    public void setSection(TitleAndMultilineSection section) {
        // Registering under field 0 lets the section's change notifications reach onFieldChange.
        updateRegistration(0, section);
        this.section = section;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.section);
        super.requestRebind();
    }
}
