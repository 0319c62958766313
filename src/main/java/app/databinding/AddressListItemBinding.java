/*
 * Binds an address list row: a root ConstraintLayout with two text views, guidelines and an icon
 * button, driven by a section object and a click handler. Setters record what changed as bits in
 * mDirtyFlags and request a rebind. executeBindings later swaps the flags out under the lock and
 * pushes only the dirty values into the views. The section is also observed at field slot 0, so
 * its whole-object change notifications set bit 0x1 too. Row clicks go through mCallback3 to
 * onClick, which forwards the clicked view and the current section to the handler.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.callback.BindingClickListener;

import com.cyvorix.controller.card.apply.detail.extension.ProfileAddressListItemSection;
import com.cyvorix.fups.R;
import com.cyvorix.fups.core.BaseHandlerInterface;
import com.cyvorix.fups.core.view.button.IconButton;
import com.cyvorix.handler.base.HandlerInterface;

public class AddressListItemBinding extends ProfileAddressItemBinding
    implements BindingClickListener.ClickHandler
{
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps layout view ids to their slots in the bindings array; the views with no data
     * expression, slots 3 to 7, are found through this table.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.cyvorix.fups.R.id.fups_apply_card_item_gdl_topEdge, 3);
        sViewsWithIds.put(com.cyvorix.fups.R.id.fups_apply_card_item_gdl_bottomEdge, 4);
        sViewsWithIds.put(com.cyvorix.fups.R.id.fups_apply_card_item_gdl_startEdge, 5);
        sViewsWithIds.put(com.cyvorix.fups.R.id.fups_apply_card_item_gdl_endEdge, 6);
        sViewsWithIds.put(com.cyvorix.fups.R.id.pin_code_menu_section_pin_icon_button, 7);
    }
    /**
     * Starts at all ones, then the constructor's invalidateAll narrows it to 0x4. Bit 0x1 is the
     * section, 0x2 the handler and 0x4 the one-time full bind. It is read and written only inside
     * synchronized(this), so setters and executeBindings can run on different threads.
     */
    private long mDirtyFlags = -1L;
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    private final android.view.View.OnClickListener mCallback3;

    /**
     * The 8 is the size of the bindings array, one slot for each view index from 0 to 7.
     */
    public AddressListItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    /**
     * The 1 passed to super is the count of observed local fields; only the section, at slot 0, is
     * registered.
     */
    private AddressListItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.Guideline) bindings[4]
            , (androidx.constraintlayout.widget.Guideline) bindings[6]
            , (androidx.constraintlayout.widget.Guideline) bindings[5]
            , (androidx.constraintlayout.widget.Guideline) bindings[3]
            , (IconButton) bindings[7]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.addressText.setTag(null);
        this.labelText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback3 = new BindingClickListener(this, 1);
        // Sets bit 0x4, so the first executeBindings attaches the click listener and fills the
        // views even if no section was set. With a null section the texts become null and the
        // padding uses one_dp.
        invalidateAll();
    }

    @Override
    public void invalidateAll(){
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True while any dirty bit still awaits executeBindings.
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
        // Ids 41 and 66 are the same ids the setters pass to notifyPropertyChanged. Any other id
        // leaves the binding untouched and returns false.
        if (41 == variableId) {
            setSection((ProfileAddressListItemSection) variable);
        }
        else if (66 == variableId) {
            setHandler((com.cyvorix.handler.base.HandlerInterface) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setSection(ProfileAddressListItemSection Section) {
        // Registering at slot 0 moves the change listener from the previous section to the new
        // one. A later whole-object notification from it then reaches onFieldChange.
        updateRegistration(0, Section);
        this.mProfileAddressListItem = Section;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }

    public void setHandler(HandlerInterface Handler) {
        // Bit 0x2 is never tested in executeBindings, so a new handler changes no view. The click
        // path reads mHandler when the click happens.
        this.mHandler = Handler;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(66);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int bindingId) {
        // Only slot 0 is registered, so any other slot returns false and causes no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeSection((ProfileAddressListItemSection) variable, bindingId);
        }
        return false;
    }
    /**
     * A true return makes the base class schedule a rebind. Notifications for a single property id
     * return false. A section that announces only property-level changes therefore leaves the row
     * unchanged until setSection or invalidateAll runs again.
     */
    private boolean onChangeSection(ProfileAddressListItemSection Section, int bindingId) {
        // 0: the whole object changed
        if (bindingId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the flags in one locked step keeps a setter that runs during the
        // bind from being lost. Its fresh bits trigger another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String section0Subtitle = null;
        com.cyvorix.controller.card.apply.detail.extension.ProfileAddressListItemSection section = mProfileAddressListItem;
        java.lang.String section1PinCode = null;
        float sectionLastItemMargin = 0f;
        boolean sectionLastItem = false;

        // 0x5 covers a new section (0x1) and the initial full bind (0x4). A handler change alone
        // (0x2) skips all view work.
        if ((dirtyFlags & 0x5L) != 0) {



                // With a null section the texts stay null and sectionLastItem stays false.
                if (section != null) {
                    // read section.getTitle()
                    section1PinCode = section.getTitle();
                    // read section.isLastItem()
                    sectionLastItem = section.isLastItem();
                    // read section.getSubtitle()
                    section0Subtitle = section.getSubtitle();
                }
            if((dirtyFlags & 0x5L) != 0) {
                if(sectionLastItem) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read section.isLastItem() ? @dimen/page_margin_dp : @dimen/one_dp
                sectionLastItemMargin = sectionLastItem ? this.mboundView0.getResources().getDimension(R.dimen.page_margin_dp) : this.mboundView0.getResources().getDimension(R.dimen.one_dp);
        }
        // batch finished
        if ((dirtyFlags & 0x4L) != 0) {

            // Only the initial full bind attaches the listener; later section changes leave it in
            // place.
            this.mboundView0.setOnClickListener(mCallback3);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // Example: when section.isLastItem() is true, both start and end padding use
            // page_margin_dp; otherwise both use one_dp.
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingStart(this.mboundView0, sectionLastItemMargin);
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingEnd(this.mboundView0, sectionLastItemMargin);
            // addressText shows the section's title and labelText its subtitle.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.addressText, section1PinCode);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.labelText, section0Subtitle);
        }
    }

    /**
     * callbackArg_0 is the id 1 given to BindingClickListener. This binding has a single callback,
     * so the id is not checked.
     */
    @Override
    public final void onClick(int callbackArg_0, android.view.View callbackArg_1) {
        // localize variables for thread safety
        // handler
        BaseHandlerInterface handler = mHandler;
        // handler != null
        boolean handlerJavaLangObjectNull = false;
        // section
        com.cyvorix.controller.card.apply.detail.extension.ProfileAddressListItemSection section = mProfileAddressListItem;



        // With no handler set the click is dropped. The section is passed as read, even when it is
        // null.
        handlerJavaLangObjectNull = (handler) != (null);
        if (handlerJavaLangObjectNull) {

            handler.onItemClick(callbackArg_1, section);
        }
    }

    /* flag mapping
        flag 0 (0x1L): section
        flag 1 (0x2L): handler
        flag 2 (0x4L): null
    flag mapping end*/
}
