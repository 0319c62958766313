/*
 * Binds a spinner swipe-modal section to a layout with a CylaRel spinner and a button inside a
 * root ConstraintLayout. The section is the only variable and sits in observed slot 0. Field ids
 * 50 and 95 each raise a narrow bit, so only the error message or only the item list is refreshed.
 * executeBindings snapshots and clears the flags and reads the values each bit group needs. It
 * then applies root padding and background, spinner layout and text attributes, error text and
 * items. Button clicks pass through a BindingClickListener to onClick, which hands the view to the
 * section's click function.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import cylaRel.CylaRelBindings;
import app.callback.BindingClickListener;
import com.cyvorix.fups.R;
import com.cyvorix.fups.core.model.dto.base.DataTransferObjectInterface;
import com.cyvorix.model.viewModel.swipemodal.SpinnerSwipeModalSection;
import com.cyvorix.widget.CylaRel;
import app.adapter.ViewLayoutBindings;

import java.util.List;

public class SpinnerSwipeModalBindingImpl extends SpinnerSwipeModalBinding implements BindingClickListener.ClickHandler {

    /**
     * No layouts are included here.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    /**
     * No id-only views exist, so every mapped view carries a binding expression.
     */
    @Nullable
    private static final SparseIntArray VIEWS_WITH_IDS = null;
    // 0x1: section, 0x2 / 0x4: section field changes, 0x8: rebind everything
    private long mDirtyFlags = -1L;
    // views
    @androidx.annotation.NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mRoot;
    @androidx.annotation.Nullable
    private final View.OnClickListener mClickCallback;

    public SpinnerSwipeModalBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 mapped views: the root at index 0, the button at 1 and the spinner at 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, INCLUDES, VIEWS_WITH_IDS));
    }

    private SpinnerSwipeModalBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed field slot. Slot 0 holds the section, and onFieldChange routes its changes to
        // onSectionFieldChanged.
        super(bindingComponent, root, 1
                , (CylaRel) bindings[2]
                , (com.cyvorix.fups.core.view.button.FupsButton) bindings[1]
        );
        // Index 0 is the root; the superclass call above already took the button at 1 and the
        // spinner at 2.
        this.mRoot = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mRoot.setTag(null);
        // The spinner's tag is set again in executeBindings() to the section's column, so nothing else should
        // keep data in it.
        this.spinner.setTag(null);
        this.button.setTag(null);
        setRootTag(root);
        // listeners
        mClickCallback = new BindingClickListener(this, 1);
        invalidateAll();
    }

    /**
     * Replaces any pending flags, including the initial -1, with 0x8. executeBindings() treats 0x8 as dirty for
     * every group, so one pass rebinds everything.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    /**
     * True while any flag is set. It reads under the same lock that setSection, invalidateAll and
     * onSectionFieldChanged use to write.
     */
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
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        boolean variableSet = true;
        // Only id 41 is accepted; any other id returns false and leaves the section unchanged.
        if (41 == variableId) {
            setSection(
                    (SpinnerSwipeModalSection) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Registers the new section in observed slot 0 before storing it, then marks 0x1 so the next
     * pass rereads every section value. Null is allowed and makes executeBindings() bind zero, false and null
     * defaults.
     */
    public void setSection(@androidx.annotation.Nullable com.cyvorix.model.viewModel.swipemodal.SpinnerSwipeModalSection Section) {
        updateRegistration(0, Section);
        this.section = Section;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observed slot, so any other local field id reports no change.
        switch (localFieldId) {
            case 0 :
                return onSectionFieldChanged((com.cyvorix.model.viewModel.swipemodal.SpinnerSwipeModalSection) object, fieldId);
        }
        return false;
    }
    private boolean onSectionFieldChanged(com.cyvorix.model.viewModel.swipemodal.SpinnerSwipeModalSection section, int fieldId) {
        switch (fieldId) {
            // Field 0 means the whole section changed, so 0x1 rebinds every group.
            case 0: {
                synchronized (this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
            // Field 50 sets 0x2, which only the 0xb tests include, so just the error message is
            // reread and applied.
            case 50: {
                synchronized (this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
            // Field 95 sets 0x4, which only the 0xd tests include, so just the item list is reread
            // and rebound.
            case 95: {
                synchronized (this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        // Other field ids are ignored and report no change.
        return false;
    }

    @Override
    protected void executeBindings() {
        // The snapshot is taken and cleared under the lock, so a flag raised during this pass
        // survives for the next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // A local copy, so every read in this pass uses the same section even if setSection runs
        // meanwhile.
        com.cyvorix.model.viewModel.swipemodal.SpinnerSwipeModalSection section = this.section;
        // dimensions
        float margin = 0f;
        // values
        int sectionTextSizeSp = 0;
        java.lang.String sectionTitleKey = null;
        java.lang.String sectionErrorMessage = null;
        int sectionMinCellHeight = 0;
        boolean sectionValueOnHint = false;
        int backgroundColor = 0;
        int sectionColumnSpan = 0;
        boolean sectionAlignParentEnd = false;
        boolean sectionAlignParentBottom = false;
        boolean sectionAlignParentStart = false;
        boolean sectionAlignParentTop = false;
        boolean visibilityConvertedSectionGet = false;
        boolean sectionExpanded = false;
        List<DataTransferObjectInterface> sectionItems = null;
        int sectionColumn2 = 0;
        int sectionMinCellWidth = 0;
        // 0xf covers all four bits; with none set, nothing is read and every local keeps its
        // default.
        if ((dirtyFlags & 0xfL) != 0) {

            // 0x9 means the section was replaced or a full rebind is due, so all layout and text
            // values are reread. Each getter is guarded separately, so a null section leaves every
            // default in place.
            if ((dirtyFlags & 0x9L) != 0) {

                // read section.textSize
                if (section != null) {
                    sectionTextSizeSp = section.getTextSize();
                }
                // read section.titleKey
                if (section != null) {
                    sectionTitleKey = section.getTitleKey();
                }
                // read section.minCellHeight
                if (section != null) {
                    sectionMinCellHeight = section.getMinCellHeight();
                }
                // read section.valueOnHint
                if (section != null) {
                    sectionValueOnHint = section.getValueOnHint();
                }
                // read section.columnSpan
                if (section != null) {
                    sectionColumnSpan = section.getColumnSpan();
                }
                // read section.alignParentEnd
                if (section != null) {
                    sectionAlignParentEnd = section.isAlignParentEnd();
                }
                // read section.alignParentBottom
                if (section != null) {
                    sectionAlignParentBottom = section.isAlignParentBottom();
                }
                // read section.alignParentStart
                if (section != null) {
                    sectionAlignParentStart = section.isAlignParentStart();
                }
                // read section.alignParentTop
                if (section != null) {
                    sectionAlignParentTop = section.isAlignParentTop();
                }
                // read section.hidden
                if (section != null) {
                    visibilityConvertedSectionGet = section.isHidden();
                }
                // read section.expanded
                if (section != null) {
                    sectionExpanded = section.isExpanded();
                }
                // read section.minCellWidth
                if (section != null) {
                    sectionMinCellWidth = section.getMinCellWidth();
                }
                // read section.column
                if (section != null) {
                    sectionColumn2 = section.getColumn();
                }

                if ((dirtyFlags & 0x9L) != 0) {
                    if(visibilityConvertedSectionGet) {
                            dirtyFlags |= 0x20L;
                    } else {
                            dirtyFlags |= 0x10L;
                    }
                }
                if ((dirtyFlags & 0x9L) != 0) {
                    if(sectionExpanded) {
                            dirtyFlags |= 0x80L;
                    } else {
                            dirtyFlags |= 0x40L;
                    }
                }

                // Example: a hidden section pads start and end with page_margin_dp and a visible
                // one with one_dp. An expanded section gets a transparent background, otherwise
                // colorPrimaryBackground.
                margin = (visibilityConvertedSectionGet)
                        ? (mRoot.getResources().getDimension(R.dimen.page_margin_dp))
                        : (mRoot.getResources().getDimension(R.dimen.one_dp));
                // section.expanded ? R.color.transparent : R.color.colorPrimaryBackground
                backgroundColor = getColorFromResource(mRoot,
                        (sectionExpanded) ? (R.color.transparent) : (R.color.colorPrimaryBackground));
            }
            // 0xd covers a section change, the field-95 bit and a full rebind.
            if ((dirtyFlags & 0xdL) != 0) {
                // read section.items
                if (section != null) {
                    sectionItems = section.getItems();
                }
            }
            // 0xb covers a section change, the field-50 bit and a full rebind.
            if ((dirtyFlags & 0xbL) != 0) {
                // read section.errorMessage
                if (section != null) {
                    sectionErrorMessage = section.getErrorMessage();
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x9L) != 0) {

            // Applied only for 0x9, since these values are read only in that group; a narrow field
            // change leaves them alone.
            this.mRoot.setBackgroundColor(backgroundColor);
            ViewBindingAdapter.setPaddingStart(this.mRoot, margin);
            // Top padding comes from minCellWidth and bottom padding from minCellHeight, and each
            // is passed on as the raw section value.
            ViewBindingAdapter.setPaddingTop(this.mRoot, sectionMinCellWidth);
            ViewBindingAdapter.setPaddingEnd(this.mRoot, margin);
            ViewBindingAdapter.setPaddingBottom(this.mRoot, sectionMinCellHeight);
            // Boxes the column as an Integer tag; with a null section the tag is Integer 0.
            this.spinner.setTag(Integer.valueOf(sectionColumn2));
            CylaRelBindings.bindTitleTextSize(this.spinner, sectionTextSizeSp);
            ViewLayoutBindings.columnSpan(this.spinner, sectionColumnSpan);
            this.spinner.setValueOnHint(sectionValueOnHint);
            this.spinner.setTitleKey(sectionTitleKey);
            ViewLayoutBindings.alignTop(this.spinner, sectionAlignParentTop);
            ViewLayoutBindings.alignStart(this.spinner, sectionAlignParentStart);
            ViewLayoutBindings.alignEnd(this.spinner, sectionAlignParentEnd);
            ViewLayoutBindings.alignBottom(this.spinner, sectionAlignParentBottom);
            CylaRelBindings.bindFilledBackground(this.spinner, sectionExpanded);
            // The button takes the same text size as the spinner's title.
            TextViewBindingAdapter.setTextSize(this.button, sectionTextSizeSp);
        }
        if ((dirtyFlags & 0xbL) != 0) {

            // A null section, or a section with no error message, passes null here.
            this.spinner.setErrorMessage(sectionErrorMessage);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // A null list is passed on when there is no section.
            CylaRelBindings.bindValues(this.spinner, sectionItems);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // Attached only on a full rebind; the listener object is the one built in the
            // constructor.
            this.button.setOnClickListener(mClickCallback);
        }
    }

    /**
     * Reads section once into a local so that a concurrent setSection cannot change it between
     * the null check and the call. Does nothing when there is no section or the section has no
     * click handler.
     */
    @Override
    public final void onClick(int sourceId, android.view.View callbackArg_0) {
        // section != null
        boolean sectionJavaLangObjectNull = false;
        kotlin.jvm.functions.Function1<View, kotlin.Unit> sectionOnViewClick = null;
        // localize variables for thread safety
        com.cyvorix.model.viewModel.swipemodal.SpinnerSwipeModalSection section = this.section;


        sectionJavaLangObjectNull = (section) != (null);
        if (sectionJavaLangObjectNull) {


            sectionOnViewClick = section.getOnViewClick();

            if (sectionOnViewClick != null) {
                // Any value the click function returns is ignored.
                sectionOnViewClick.invoke(callbackArg_0);
            }
        }
    }
}
