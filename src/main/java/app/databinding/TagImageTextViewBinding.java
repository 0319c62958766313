/*
 * Shows a TagImageTextViewSection as a row made of an icon, a styled text, a divider and an action
 * icon; the section's flags can hide the divider and the action icon. setSection and the section's
 * whole-object change set bit 0x1, and invalidateAll sets 0x2. executeBindings rewrites all texts
 * and visibilities for either bit but attaches the click listener only for 0x2. A click on the
 * action icon goes through a BindingClickListener to onClick, which fetches the section at that
 * moment and passes the view and the section to its didSelect function.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.adapter.FupsTextViewBindings;
import app.callback.BindingClickListener;

public class TagImageTextViewBinding extends TagImageTextBinding implements BindingClickListener.ClickHandler {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // No ids are mapped and nothing is included; all five slots are bound views whose tags the
        // constructor clears.
        sViewsWithIds = null;
    }

    /**
     * 0x1 means the section changed; 0x2 means a full rebind, and it is the only bit that attaches
     * the click listener.
     */
    private long mDirtyFlags = -1L;
    /**
     * Created once in the constructor and reused for every click; source id 1 is passed back to
     * onClick, which does not check it.
     */
    private final android.view.View.OnClickListener mCallback;

    public TagImageTextViewBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private TagImageTextViewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed local slot, used for the section.
        super(bindingComponent, root, 1
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (com.cyvorix.fups.core.view.view.IconView) bindings[1]
                , (android.view.View) bindings[4]
                , (com.cyvorix.fups.core.view.view.IconView) bindings[3]
                , (com.cyvorix.fups.core.view.view.FupsTextView) bindings[2]
        );
        this.rootLayout.setTag(null);
        this.iconView.setTag(null);
        this.dividerView.setTag(null);
        this.arrowIcon.setTag(null);
        this.textView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback = new BindingClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only 0x2 is set, but the 0x3 mask also matches it, so a full pass refreshes the
            // texts and visibilities as well as the listener.
            mDirtyFlags = 0x2L;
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (41 == variableId) {
            setSection((com.cyvorix.fups.core.viewmodel.image.TagImageTextViewSection) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setSection(@Nullable com.cyvorix.fups.core.viewmodel.image.TagImageTextViewSection Section) {
        // Moves the slot-0 observer from the previous section to the new one; 0x1 then rebinds
        // texts and visibilities on the next pass.
        updateRegistration(0, Section);
        this.tagImageTextSection = Section;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeSection((com.cyvorix.fups.core.viewmodel.image.TagImageTextViewSection) object, fieldId);
        }
        return false;
    }

    /**
     * Only fieldId 0, a change reported for the whole object, marks the row dirty. Any other
     * property id returns false and triggers no rebind, so the row refreshes only on those
     * notifications or a new setSection.
     */
    private boolean onChangeSection(com.cyvorix.fups.core.viewmodel.image.TagImageTextViewSection tagImageTextViewSection, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Reads the field on each click instead of a value cached at bind time, so a click after
     * setSection(null), or while didSelect is null, does nothing. The section itself is passed as
     * the DataTransferObject argument.
     */
    @Override
    public final void onClick(int sourceId, android.view.View callbackArg_0) {
        // tagImageTextSection
        com.cyvorix.fups.core.viewmodel.image.TagImageTextViewSection tagImageTextSection = this.tagImageTextSection;
        // tagImageTextSection != null
        boolean tagImageTextSectionJavaLangObjectNull = false;
        // tagImageTextSection.getDidSelect() != null
        boolean tagImageTextSectionDidSelectJavaLangObjectNull = false;
        // tagImageTextSection.getDidSelect()
        kotlin.jvm.functions.Function2<android.view.View, com.cyvorix.fups.core.model.dto.base.DataTransferObject, kotlin.Unit> tagImageTextSectionDidSelect = null;



        tagImageTextSectionJavaLangObjectNull = (tagImageTextSection) != (null);
        if (tagImageTextSectionJavaLangObjectNull) {


            tagImageTextSectionDidSelect = tagImageTextSection.getDidSelect();

            tagImageTextSectionDidSelectJavaLangObjectNull = (tagImageTextSectionDidSelect) != (null);
            if (tagImageTextSectionDidSelectJavaLangObjectNull) {




                tagImageTextSectionDidSelect.invoke(callbackArg_0, tagImageTextSection);
            }
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int sectionHideLineViewGONEViewGONE = 0;
        java.lang.String sectionIconText = null;
        int sectionHideActionIconViewGONEViewGONE = 0;
        java.lang.String sectionActionIconText = null;
        com.cyvorix.fups.core.viewmodel.image.TagImageTextViewSection section = tagImageTextSection;
        boolean sectionHideLine = false;
        java.lang.String sectionText = null;
        boolean sectionHideActionIcon = false;

        // With a null section every getter is skipped: texts stay null and both hide flags stay
        // false, so the divider and the action icon are VISIBLE.
        if ((dirtyFlags & 0x3L) != 0) {

            if(section != null) {
                // read section.iconText
                sectionIconText = section.getIconText();
                // read section.hideLine
                sectionHideLine = section.getHideLine();
                // read section.actionIconText
                sectionActionIconText = section.getActionIconText();
                // read section.text
                sectionText = section.getText();
                // read section.hideActionIcon
                sectionHideActionIcon = section.getHideActionIcon();
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(sectionHideLine) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(sectionHideActionIcon) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // read section.hideLine ? View.GONE : View.VISIBLE
                sectionHideLineViewGONEViewGONE = ((sectionHideLine) ? (View.GONE) : (View.VISIBLE));


                // read section.hideActionIcon ? View.GONE : View.VISIBLE
                sectionHideActionIconViewGONEViewGONE = ((sectionHideActionIcon) ? (View.GONE) : (View.VISIBLE));
        }
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.iconView, sectionIconText);
            this.dividerView.setVisibility(sectionHideLineViewGONEViewGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.arrowIcon, sectionActionIconText);
            this.arrowIcon.setVisibility(sectionHideActionIconViewGONEViewGONE);
            // Only the text comes from the section; every other style argument is fixed at zero or
            // false.
            FupsTextViewBindings.applyTextStyle(this.textView, sectionText, 0, 0, 0, 0, 0, 0, 0f, 0f, 0f, false, false, false, false);
        }
        // A section change alone (0x1) leaves the existing listener in place.
        if ((dirtyFlags & 0x2L) != 0) {
            this.arrowIcon.setOnClickListener(mCallback);
        }
    }
}
