/*
 * Binds one receiver-IBAN list item to a CustomerReceiverIbanItemSection. It pushes the section's
 * title, IBAN, description, hidden, expanded and drag-lock values into the item's views, and
 * routes three click sources to the section's remove, view and copy callbacks. Setting the
 * section, or a property change on it, sets bits in dirtyFlags under the object's lock and
 * requests a rebind. executeBindings later takes and clears those bits and rewrites only the views
 * whose mask matches. Click listeners are attached only on a full invalidation, and each click
 * reads the section as it is at that moment.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.cyvorix.fups.R;
import com.cyvorix.fups.core.model.dto.base.DataTransferObject;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Acts as the ClickHandler for its own BindingClickListener instances, so every bound click lands
 * in onClick with the source id the listener was created with.
 */
public class CustomerReceiverIbanItemBindingImpl extends app.databinding.CustomerReceiverIbanItemBinding implements app.callback.BindingClickListener.ClickHandler {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Lists views that carry an id but no binding expression, namely the guidelines and the action
     * icon, at binding slots 10 to 16 so mapBindings can find them by id.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.cyvorix.fups.R.id.sectionCustomerIbanItemForegroundTopEdge, 10);
        sViewsWithIds.put(com.cyvorix.fups.R.id.sectionCustomerIbanItemForegroundBottomEdge, 11);
        sViewsWithIds.put(com.cyvorix.fups.R.id.sectionCustomerIbanItemForegroundHorizontalMiddleEdge, 12);
        sViewsWithIds.put(com.cyvorix.fups.R.id.sectionCustomerIbanItemForegroundVerticalMiddleEdge, 13);
        sViewsWithIds.put(com.cyvorix.fups.R.id.sectionCustomerIbanItemForegroundStartEdge, 14);
        sViewsWithIds.put(com.cyvorix.fups.R.id.sectionCustomerIbanItemForegroundEndEdge, 15);
        sViewsWithIds.put(com.cyvorix.fups.R.id.sectionCustomerIbanItemIvAction, 16);
    }
    // views
    private final android.widget.LinearLayout contentLayout3;
    // listeners
    private final android.view.View.OnClickListener mCallback3;
    private final android.view.View.OnClickListener mCallback1;
    private final android.view.View.OnClickListener mCallback2;

    public CustomerReceiverIbanItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private CustomerReceiverIbanItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count: only the section, at local field 0, is observed for
        // property changes.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[6]
            , (android.widget.FrameLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[2]
            , (com.cyvorix.fups.core.view.button.FupsButton) bindings[3]
            , (com.cyvorix.fups.core.view.widget.SwipeRevealLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (androidx.constraintlayout.widget.Guideline) bindings[11]
            , (com.cyvorix.fups.core.view.view.CircleImageView) bindings[9]
            , (androidx.constraintlayout.widget.Guideline) bindings[15]
            , (androidx.constraintlayout.widget.Guideline) bindings[12]
            , (android.widget.TextView) bindings[8]
            , (androidx.constraintlayout.widget.Guideline) bindings[14]
            , (android.widget.TextView) bindings[7]
            , (androidx.constraintlayout.widget.Guideline) bindings[10]
            , (androidx.constraintlayout.widget.Guideline) bindings[13]
            , (com.cyvorix.fups.core.view.view.CircleImageView) bindings[16]
            );
        this.contentLayout3 = (android.widget.LinearLayout) bindings[4];
        // Clears the tags that mapBindings used to locate the bound views.
        this.contentLayout3.setTag(null);
        this.priorityImage.setTag(null);
        this.contentLayout.setTag(null);
        this.actionsLayout.setTag(null);
        this.deleteButton.setTag(null);
        this.myCardSwipeRevealLayout.setTag(null);
        this.bankImage.setTag(null);
        this.logoImage.setTag(null);
        this.nameText.setTag(null);
        this.ibanText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback3 = new app.callback.BindingClickListener(this, 3);
        // Ids 1, 2 and 3 are the sourceId values onClick switches on; the listeners are made once
        // here and reused on every rebind.
        mCallback1 = new app.callback.BindingClickListener(this, 1);
        mCallback2 = new app.callback.BindingClickListener(this, 2);
        // Forces the first executeBindings pass to bind every view, including the click listeners
        // that only the 0x4 bit attaches.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x4 alone already matches every mask in executeBindings
                // (0x5, 0x7 and 0x4), so any pending narrower bits add nothing.
                dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // The field starts as all ones and only executeBindings zeroes it, so this is true from
        // construction until a binding pass has run.
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 41 is the variable id for the section. Any other id returns false so the caller knows
        // this binding did not take it, and a value of the wrong type fails at the cast.
        if (41 == variableId) {
            setSection((com.cyvorix.section.wallet.CustomerReceiverIbanItemSection) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setSection(com.cyvorix.section.wallet.CustomerReceiverIbanItemSection Section) {
        // Registers the new section as local field 0 before storing it, so that later property
        // changes on it reach onFieldChange; the 0x1 bit then makes the next pass rebind all
        // section-driven views.
        updateRegistration(0, Section);
        this.mSection = Section;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 exists here; a change from any other source returns false and
        // schedules nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeSection((com.cyvorix.section.wallet.CustomerReceiverIbanItemSection) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSection(com.cyvorix.section.wallet.CustomerReceiverIbanItemSection Section, int fieldId) {
        // Field id 0 means every property may have changed and sets 0x1, which triggers a full
        // section rebind. Field 39 sets only 0x2, which in executeBindings re-runs just the
        // drag-lock bindings. Returning true lets the base class request a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 39) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        // Any other property id is ignored: no bit is set and no rebind follows.
        return false;
    }


    /**
     * Each case reads one callback from the section captured at the top and invokes it with the
     * clicked view and the section itself. If the section or that callback is null the click does
     * nothing, and an unknown sourceId matches no case.
     */
    @Override
    public final void onClick(int sourceId , android.view.View callbackArg_0) {
        // section != null
        boolean sectionJavaLangObjectNull = false;
        // section.getOnViewClick
        Function2<View, DataTransferObject, Unit> sectionOnViewClick = null;
        // section.getOnRemoveClick
        Function2<View, DataTransferObject, Unit> sectionOnRemoveClick1 = null;
        // section.getOnCopyIbanClick
        Function2<View, DataTransferObject, Unit> sectionOnCopyIbanClick = null;
        // section
        com.cyvorix.section.wallet.CustomerReceiverIbanItemSection section = this.mSection;


        // Source 1 is the delete button, 2 the content layout and 3 the logo image, matching the
        // listeners assigned in executeBindings.
        switch(sourceId) {
            case 1: {
                sectionJavaLangObjectNull = (section) != (null);
                if (sectionJavaLangObjectNull) {




                    sectionOnRemoveClick1 = section.getOnRemoveClick();

                    boolean sectionOnRemoveClickJavaLangObjectNull = (sectionOnRemoveClick1) != (null);
                    if (sectionOnRemoveClickJavaLangObjectNull) {




                        // The section is passed as the callback's DataTransferObject argument, so
                        // the handler receives the item the clicked view belongs to.
                        sectionOnRemoveClick1.invoke(callbackArg_0, section);
                    }
                }
                break;
            }
            case 3: {
                sectionJavaLangObjectNull = (section) != (null);
                if (sectionJavaLangObjectNull) {




                    sectionOnCopyIbanClick = section.getOnCopyIbanClick();

                    boolean sectionOnCopyIbanClickJavaLangObjectNull = (sectionOnCopyIbanClick) != (null);
                    if (sectionOnCopyIbanClickJavaLangObjectNull) {




                        sectionOnCopyIbanClick.invoke(callbackArg_0, section);
                    }
                }
                break;
            }
            case 2: {
                sectionJavaLangObjectNull = (section) != (null);
                if (sectionJavaLangObjectNull) {




                    sectionOnViewClick = section.getOnViewClick();

                    boolean sectionOnViewClickJavaLangObjectNull = (sectionOnViewClick) != (null);
                    if (sectionOnViewClickJavaLangObjectNull) {




                        sectionOnViewClick.invoke(callbackArg_0, section);
                    }
                }
                break;
            }
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and zeroes the bits under the lock, so a change that arrives while views are
        // being written sets fresh bits and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        com.cyvorix.section.wallet.CustomerReceiverIbanItemSection section = this.mSection;
        float androidxDatabindingViewDataBindingSafePageMarginDpContentMargin3GetDimensionSectionIsHiddenPageMarginDpOneDpContentMargin3GetDimensionContentMargin = 0;
        java.lang.String sectionDescription = null;
        java.lang.String sectionTitle = null;
        boolean sectionHidden = false;
        java.lang.String sectionIban = null;
        float androidxDatabindingViewDataBindingSafePageMarginDpActionsMarginActionsLayoutGetDimensionSectionIsHiddenPageMarginDpOneDpActionsMarginActionsLayoutGetDimensionActionsMargin = 0;
        boolean androidxDatabindingViewDataBindingSafeUnboxSectionIsExpanded = false;
        int androidxDatabindingViewDataBindingDBColorSectionIsExpandedColorColorPrimaryBackgroundColorColorSecondaryBackground = 0;
        boolean androidxDatabindingViewDataBindingSafeUnboxSectionIsDragLock = false;
        boolean sectionIsDragLock = false;

        // 0x7 covers every source bit. After setSection only 0x1 is set. Because 0x1 & 0x5 is
        // nonzero, texts, image, paddings and colour are rebound, and 0x1 & 0x7 rebinds the drag
        // lock. Because 0x1 & 0x4 is zero, the listeners are left alone. A field-39 change sets
        // 0x2, which passes only the 0x7 mask.
        if ((dirtyFlags & 0x7L) != 0) {


            if((dirtyFlags & 0x5L) != 0) {





                    // With a null section the defaults stand: null texts, hidden false giving
                    // one_dp paddings, and expanded false giving colorSecondaryBackground.
                    if (section != null) {
                        // read section.description
                        sectionDescription = section.getDescription();
                        // read section.iban
                        sectionIban = section.getIban();
                        // read section.title
                        sectionTitle = section.getTitle();
                        // read section.hidden
                        sectionHidden = section.isHidden();
                        // read section.expanded
                        androidxDatabindingViewDataBindingSafeUnboxSectionIsExpanded = section.isExpanded();
                    }
                // These higher bits are set on the local snapshot only, after the field was
                // cleared, so they do not show in hasPendingBindings or carry into the next pass.
                if((dirtyFlags & 0x5L) != 0) {
                    if(sectionHidden) {
                            dirtyFlags |= 0x10L;
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                            dirtyFlags |= 0x20L;
                    }
                }

                if((dirtyFlags & 0x5L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxSectionIsExpanded) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }


                    // read section.hidden ? @dimen/page_margin_dp : @dimen/one_dp
                    androidxDatabindingViewDataBindingSafePageMarginDpContentMargin3GetDimensionSectionIsHiddenPageMarginDpOneDpContentMargin3GetDimensionContentMargin = ((sectionHidden) ? (contentLayout3.getResources().getDimension(R.dimen.page_margin_dp)) : (contentLayout3.getResources().getDimension(R.dimen.one_dp)));
                    // read section.hidden ? @dimen/page_margin_dp : @dimen/one_dp
                    androidxDatabindingViewDataBindingSafePageMarginDpActionsMarginActionsLayoutGetDimensionSectionIsHiddenPageMarginDpOneDpActionsMarginActionsLayoutGetDimensionActionsMargin = ((sectionHidden) ? (actionsLayout.getResources().getDimension(R.dimen.page_margin_dp)) : (actionsLayout.getResources().getDimension(R.dimen.one_dp)));
                    // read section.expanded ? @color/colorPrimaryBackground : @color/colorSecondaryBackground
                    androidxDatabindingViewDataBindingDBColorSectionIsExpandedColorColorPrimaryBackgroundColorColorSecondaryBackground = ViewDataBinding.getColorFromResource(contentLayout, ((androidxDatabindingViewDataBindingSafeUnboxSectionIsExpanded) ? (R.color.colorPrimaryBackground) : (R.color.colorSecondaryBackground)));
            }
            // Recomputed on any source bit. With a null section dragLock stays false, so the swipe
            // layout is unlocked and the delete button is clickable.
            if ((dirtyFlags & 0x7L) != 0) {
                if (section != null) {
                    // read section.dragLock
                    androidxDatabindingViewDataBindingSafeUnboxSectionIsDragLock = section.isDragLock();
                }


                // read !section.dragLock
                 sectionIsDragLock = !(androidxDatabindingViewDataBindingSafeUnboxSectionIsDragLock);
            }
        }
        // contentLayout3 gets the margin through both ViewBindingAdapter.setPaddingStart and ViewBindingAdapter.setPaddingEnd. actionsLayout gets its
        // margin only through ViewBindingAdapter.setPaddingEnd.
        if ((dirtyFlags & 0x5L) != 0) {

            // Hidden items get page_margin_dp on both sides of contentLayout3 and visible items
            // get one_dp; getDimension returns the size already in pixels.
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingStart(this.contentLayout3, androidxDatabindingViewDataBindingSafePageMarginDpContentMargin3GetDimensionSectionIsHiddenPageMarginDpOneDpContentMargin3GetDimensionContentMargin);
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingEnd(this.contentLayout3, androidxDatabindingViewDataBindingSafePageMarginDpContentMargin3GetDimensionSectionIsHiddenPageMarginDpOneDpContentMargin3GetDimensionContentMargin);
            // The description string is the value priorityImage is bound to, through
            // ImageViewBindings.setImageUrlOrHide.
            app.adapter.ImageViewBindings.setImageUrlOrHide(this.priorityImage, sectionDescription);
            // Expanded items use colorPrimaryBackground and collapsed ones
            // colorSecondaryBackground, resolved against contentLayout's context.
            this.contentLayout.setBackgroundColor(androidxDatabindingViewDataBindingDBColorSectionIsExpandedColorColorPrimaryBackgroundColorColorSecondaryBackground);
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingEnd(this.actionsLayout, androidxDatabindingViewDataBindingSafePageMarginDpActionsMarginActionsLayoutGetDimensionSectionIsHiddenPageMarginDpOneDpActionsMarginActionsLayoutGetDimensionActionsMargin);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, sectionTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.ibanText, sectionIban);
        }
        // setOnClick attaches mCallback1 to the delete button and also sets the button's clickable
        // state, so the button responds only while dragging is not locked.
        if ((dirtyFlags & 0x7L) != 0) {

            // deleteButton gets the negated drag lock while myCardSwipeRevealLayout gets the raw value, so the
            // two always carry opposite booleans.
            androidx.databinding.adapters.ViewBindingAdapter.setOnClick(this.deleteButton, this.mCallback1, sectionIsDragLock);
            app.adapter.SwipeRevealBinding.setLockDrag(this.myCardSwipeRevealLayout, androidxDatabindingViewDataBindingSafeUnboxSectionIsDragLock);
        }
        // Only invalidateAll sets 0x4, so the content and logo listeners are attached on the first
        // pass and after full invalidations, not on a section change alone.
        if ((dirtyFlags & 0x4L) != 0) {

            this.contentLayout.setOnClickListener(this.mCallback2);
            this.logoImage.setOnClickListener(this.mCallback3);
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): section
        flag 1 (0x2L): section field 39
        flag 2 (0x4L): null
        flag 3 (0x8L): !sectionHidden
        flag 4 (0x10L): sectionHidden
        flag 5 (0x20L): !sectionHidden
        flag 6 (0x40L): sectionHidden
        flag 7 (0x80L): !sectionExpanded
        flag 8 (0x100L): sectionExpanded
    flag mapping end*/
}
