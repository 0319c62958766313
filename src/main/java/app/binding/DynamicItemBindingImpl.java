/*
 * Binds a DynamicItemSection to a ConstraintLayout holding a RecyclerView item list, an error
 * container with a title text and an icon found by id only. Two sources feed the dirty flags: the
 * section, registered under local id 0, and its observable item list, registered under local id 1
 * during each pass. Each notification sets its own bit, and executeBindings tests those bits
 * against per-group masks, so only the views tied to the changed data are rewritten. The flags are
 * taken and cleared under the object lock, then margins, padding, alignment, visibility, error
 * text and list items are applied in separate groups.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.cyvorix.fups.core.R;

public class DynamicItemBindingImpl extends DynamicItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The error icon has no bound expression, so it is found by id and stored in slot 4 of the
        // five-slot array.
        sViewsWithIds.put(R.id.sectionDynamicItemTableErrorIcon, 4);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    // Note: this private variable holdings dirty bits for the binding information above
    private long mDirtyFlags = -1;

    public DynamicItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Slots 1 to 3 hold the list, container and title text bound by tag; slot 0 is the root.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private DynamicItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 reserves two local observable slots: one for the section and one for its item
        // list.
        super(bindingComponent, root, 2
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (com.cyvorix.fups.core.view.view.IconView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (com.cyvorix.fups.core.view.view.FupsTextView) bindings[3]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.itemList.setTag(null);
        this.container.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is the full-refresh bit, and it satisfies every mask in executeBindings, so
                // the first pass writes every view.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only this one id is accepted, and it stores the value as the section; other ids return
        // false.
        if (com.cyvorix.fups.core.CodeConstants.CODE_41 == variableId) {
            setSection((com.cyvorix.fups.core.viewmodel.dynamic.DynamicItemSection) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSection(com.cyvorix.fups.core.viewmodel.dynamic.DynamicItemSection Section) {
        // Local id 0 makes the section's notifications arrive at onChangeSection.
        updateRegistration(0, Section);
        this.section = Section;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // The same id used in setVariable is the one announced as changed.
        notifyPropertyChanged(com.cyvorix.fups.core.CodeConstants.CODE_41);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeSection((com.cyvorix.fups.core.viewmodel.dynamic.DynamicItemSection) object, fieldId);
            case 1 :
                // Id 1 carries the section's item list, registered from executeBindings, and
                // routes its changes to onChangeList.
                return onChangeList((androidx.databinding.ObservableArrayList<com.cyvorix.fups.core.model.dto.base.DataTransferObjectInterface>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSection(com.cyvorix.fups.core.viewmodel.dynamic.DynamicItemSection Section, int fieldId) {
        // The field id picks the bit: CODE_0 sets 0x1, CODE_172 sets 0x4, CODE_44 sets 0x2 and
        // CODE_50 sets 0x8; any other id returns false and schedules nothing.
        if (fieldId == com.cyvorix.fups.core.CodeConstants.CODE_0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == com.cyvorix.fups.core.CodeConstants.CODE_172) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == com.cyvorix.fups.core.CodeConstants.CODE_44) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == com.cyvorix.fups.core.CodeConstants.CODE_50) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeList(androidx.databinding.ObservableArrayList<com.cyvorix.fups.core.model.dto.base.DataTransferObjectInterface> List, int fieldId) {
        // A list change shares bit 0x2 with the CODE_44 section notification, so either one
        // rebuilds the items without touching margins or visibility.
        if (fieldId == com.cyvorix.fups.core.CodeConstants.CODE_0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Clearing under the lock means a notification arriving mid-pass queues another pass
            // instead of being dropped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.cyvorix.fups.core.viewmodel.dynamic.DynamicItemSection section = this.section;
        int sectionBottomMargin = 0;
        boolean sectionAlignedEnd = false;
        boolean sectionAlignedBottom = false;
        boolean sectionAlignedStart = false;
        boolean sectionAlignedTop = false;
        boolean sectionHasListPageMargin = false;
        boolean sectionPrimaryBackground = false;
        int sectionTopMargin = 0;
        float itemListPadding = 0;
        int backgroundColor = 0;
        int sectionSpanCount = 0;
        androidx.databinding.ObservableArrayList<com.cyvorix.fups.core.model.dto.base.DataTransferObjectInterface> sectionItems = null;
        boolean sectionHasPageMargin = false;
        boolean sectionHasDivider = false;
        boolean sectionReverse = false;
        boolean sectionHorizontal = false;
        int sectionItemSpacing = 0;
        float containerPadding = 0;
        boolean sectionVisible = false;
        int itemListVisibility = 0;
        java.lang.String sectionErrorText = null;
        boolean sectionErrorTextEmpty = false;
        int containerVisibility = 0;

        // Each group below adds one bit to 0x11: 0x13 for items, 0x15 for list visibility and 0x19
        // for error text; 0x1f therefore catches any pending bit.
        if ((dirtyFlags & 0x1fL) != 0) {

            // Bits 0x1 and 0x10 cover the layout group: margins, alignment, list padding and root
            // background.
            if ((dirtyFlags & 0x11L) != 0) {
                if (section != null) {
                    sectionBottomMargin = section.getBottomMargin();
                    sectionAlignedEnd = section.isAlignedEnd();
                    sectionAlignedBottom = section.isAlignedBottom();
                    sectionAlignedStart = section.isAlignedStart();
                    sectionAlignedTop = section.isAlignedTop();
                    sectionHasListPageMargin = section.hasListPageMargin();
                    sectionPrimaryBackground = section.isPrimaryBackground();
                    sectionTopMargin = section.getTopMargin();
                }
                if((dirtyFlags & 0x11L) != 0) {
                    // The bits from 0x20 up are set only on the local copy; they do not enter any
                    // of the masks tested below.
                    if(sectionHasListPageMargin) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }
                if((dirtyFlags & 0x11L) != 0) {
                    if(sectionPrimaryBackground) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }


                    // read section.hasListPageMargin() ? @dimen/page_margin_dp : @dimen/zero_dp
                    itemListPadding = this.itemList.getResources().getDimension((sectionHasListPageMargin) ? (R.dimen.page_margin_dp) : (R.dimen.zero_dp));
                    // read section.isPrimaryBackground() ? @color/colorPrimaryBackground : @color/transparent
                    backgroundColor = ((sectionPrimaryBackground) ? (getColorFromResource(mboundView0, R.color.colorPrimaryBackground)) : (getColorFromResource(mboundView0, R.color.transparent)));
            }
            // Example: only 0x2 is pending, from a list change, so this group re-reads the items
            // and setItems runs, while the 0x11 write block stays skipped.
            if ((dirtyFlags & 0x13L) != 0) {
                if (section != null) {
                    sectionSpanCount = section.getSpanCount();
                    sectionItems = section.getItems();
                    // The value passed on as the page-margin flag comes from isHidden(), and it
                    // drives both container padding and setItems.
                    sectionHasPageMargin = section.isHidden();
                    sectionHasDivider = section.hasDivider();
                    sectionReverse = section.isReverse();
                    sectionHorizontal = section.isHorizontal();
                    sectionItemSpacing = section.getItemSpacing();
                }
                // Re-registering under id 1 on each pass ties list notifications to whichever list
                // the section currently returns.
                updateRegistration(1, sectionItems);
                if((dirtyFlags & 0x11L) != 0) {
                    if(sectionHasPageMargin) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }
                // Container padding needs the 0x11 bits because it is written only in the 0x11
                // block below; on a pass with just 0x2 it is not computed.
                if ((dirtyFlags & 0x11L) != 0) {
                    // read section.hasPageMargin() ? @dimen/page_margin_dp : @dimen/zero_dp
                    containerPadding = this.container.getResources().getDimension((sectionHasPageMargin) ? (R.dimen.page_margin_dp) : (R.dimen.zero_dp));
                }
            }
            // Bit 0x4 joins the section and full-refresh bits here, so a CODE_172 notification
            // updates only the list visibility.
            if ((dirtyFlags & 0x15L) != 0) {
                if (section != null) {
                    // read section.isVisible()
                    sectionVisible = section.isVisible();
                }
                if((dirtyFlags & 0x15L) != 0) {
                    if(sectionVisible) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }


                    // read section.isVisible() ? View.VISIBLE : View.GONE
                    itemListVisibility = ((sectionVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // Bit 0x8, from CODE_50, limits the work to the error text and its container.
            if ((dirtyFlags & 0x19L) != 0) {
                if (section != null) {
                    // read section.getErrorText()
                    sectionErrorText = section.getErrorText();
                }
                // A null error text counts as not empty, so the container stays visible with null
                // text; only "" hides it.
                if (sectionErrorText != null) {
                    sectionErrorTextEmpty = sectionErrorText.isEmpty();
                }
                if((dirtyFlags & 0x19L) != 0) {
                    if(sectionErrorTextEmpty) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }


                    // read section.getErrorText().isEmpty() ? View.GONE : View.VISIBLE
                    containerVisibility = ((sectionErrorTextEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
        }
        // The layout group writes root colour, list margins, padding and alignment, then container
        // padding, all from values computed in the 0x11 branch.
        if ((dirtyFlags & 0x11L) != 0) {
            this.mboundView0.setBackgroundColor(backgroundColor);
            app.adapter.ViewLayoutBindings.setTopMargin(this.itemList, sectionTopMargin);
            app.adapter.ViewLayoutBindings.setBottomMargin(this.itemList, sectionBottomMargin);
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingStart(this.itemList, itemListPadding);
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingEnd(this.itemList, itemListPadding);
            app.adapter.ViewLayoutBindings.alignTop(this.itemList, sectionAlignedTop);
            app.adapter.ViewLayoutBindings.alignStart(this.itemList, sectionAlignedStart);
            app.adapter.ViewLayoutBindings.alignEnd(this.itemList, sectionAlignedEnd);
            app.adapter.ViewLayoutBindings.alignBottom(this.itemList, sectionAlignedBottom);
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingStart(this.container, containerPadding);
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingEnd(this.container, containerPadding);
        }
        // isVisible false gives GONE for the list and true gives VISIBLE.
        if ((dirtyFlags & 0x15L) != 0) {
            this.itemList.setVisibility(itemListVisibility);
        }
        if ((dirtyFlags & 0x13L) != 0) {
            // setItems receives the list with its orientation, reverse order, divider, span count,
            // margin flag and item spacing, all read in the 0x13 group.
            app.recycler.ListBindingAdapter.setItems(this.itemList, sectionItems, sectionHorizontal, sectionReverse, sectionHasDivider, sectionSpanCount, sectionHasPageMargin, sectionItemSpacing);
        }
        // An error text of "" hides the container; any other text, or null, shows it and is passed
        // to the title.
        if ((dirtyFlags & 0x19L) != 0) {
            this.container.setVisibility(containerVisibility);
            // Every numeric style argument is 0 and every boolean false, so only the error text
            // varies.
            app.adapter.FupsTextViewBindings.applyTextStyle(this.titleText, sectionErrorText, 0, 0, 0, 0, 0, 0, 0.0F, 0.0F, 0.0F, false, false, false, false);
        }
    }
}
