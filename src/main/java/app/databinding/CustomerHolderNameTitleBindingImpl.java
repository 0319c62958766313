/*
 * Binds a selectable title row to its section object. The section supplies the radio button's
 * checked state, the title text and whether the row gets wide or narrow side padding, and a click
 * anywhere on the row goes to the handler. Setters and change callbacks only OR bits into
 * mDirtyFlags and request a rebind. executeBindings later takes and clears those bits under the
 * lock and updates only the views whose bits were set. The constructor calls invalidateAll, which
 * sets bit 0x8, so the first pass writes every view and attaches the click listener.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import app.callback.BindingClickListener;
import com.cyvorix.fups.R;
import com.cyvorix.fups.core.BaseHandlerInterface;

/**
 * Also serves as the click target of the listener created in the constructor, so a row click comes
 * back through onClick.
 */
public class CustomerHolderNameTitleBindingImpl extends CustomerHolderNameTitleBinding implements BindingClickListener.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final ConstraintLayout rootLayout;
    // listeners
    private final View.OnClickListener mCallback8;

    public CustomerHolderNameTitleBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Maps the three bound views of the inflated layout into an array, which the private
        // constructor unpacks: index 0 is the root ConstraintLayout, 1 the radio button and 2 the
        // title text.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private CustomerHolderNameTitleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed slots; slot 0 holds the section registered in
        // setSection.
        super(bindingComponent, root, 1
                , (androidx.appcompat.widget.AppCompatRadioButton) bindings[1]
                , (TextView) bindings[2]
        );
        // Clears the marker tags left on the bound views, since each view is now held in a field.
        this.radioButton.setTag(null);
        this.titleText.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // listeners
        mCallback8 = new BindingClickListener(this, 1);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0, the section, is the only observed object; any other slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeSection((com.cyvorix.controller.card.apply.detail.CustomerHolderNameTitleItemSection) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSection(com.cyvorix.controller.card.apply.detail.CustomerHolderNameTitleItemSection Section, int fieldId) {
        // Field id 0 means the whole section changed. Id 136 marks only the selected bit 0x4, so
        // in executeBindings a selected-only change refreshes the radio button and leaves the text
        // and padding alone.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 136) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * The handler is read when a click happens, not during binding, so setting it changes no view
     * by itself.
     */
    public void setHandler(com.cyvorix.handler.base.HandlerInterface Handler) {
        this.mHandler = Handler;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(66);
        super.requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true only for the section id (41) and the handler ids; any other variable is
        // rejected with false.
        switch(variableId) {
            case 41 :
                setSection((com.cyvorix.controller.card.apply.detail.CustomerHolderNameTitleItemSection) variable);
                return true;
            case 66 :
            case com.cyvorix.fups.core.BR.handler : // the adapters hand the handler under BR.handler
                setHandler((com.cyvorix.handler.base.HandlerInterface) variable);
                return true;
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a pass is still owed, whether it is the all-ones start value or
            // 0x8 from invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        // localize variables for thread safety
        com.cyvorix.controller.card.apply.detail.CustomerHolderNameTitleItemSection section = this.mItem;
        BaseHandlerInterface handler = this.mHandler;
        // handler != null
        boolean handlerJavaLangObjectNull = false;

        handlerJavaLangObjectNull = (handler) != (null);
        // With no handler the click is dropped; the section passed on may be null if none was
        // bound.
        if (handlerJavaLangObjectNull) {
                handler.onItemClick(callbackArg_0, section);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: bit 0x8 alone falls inside every mask executeBindings
                // checks (0xd, 0x9, 0x8), so all views are rewritten.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the bits in one locked step means a change arriving during this pass
        // sets fresh bits for the next pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        com.cyvorix.controller.card.apply.detail.CustomerHolderNameTitleItemSection section = this.mItem;
        // section != null
        boolean sectionJavaLangObjectNull = false;
        // section.isSelected()
        boolean sectionIsSelected = false;
        // section.getText()
        String sectionGetText = null;
        // section.isHidden()
        boolean sectionIsHidden = false;
        // (section.isHidden()) ? @dimen/page_margin_dp : @dimen/one_dp
        float sectionIsHiddenDimenPageMarginDpDimenOneDp = 0;

        // Mask 0xd covers section (0x1), selected (0x4) and full refresh (0x8).
        if ((dirtyFlags & 0xdL) != 0) {
            // read section != null
            sectionJavaLangObjectNull = (section) != (null);
            if (sectionJavaLangObjectNull) {
                // read section.isSelected()
                sectionIsSelected = section.isSelected();
            }
        }
        // Mask 0x9 is a subset of 0xd, so sectionJavaLangObjectNull has always been computed when
        // this block runs. A section change (0x1) enters both blocks, while a selected-only change
        // (0x4) skips this one.
        if ((dirtyFlags & 0x9L) != 0) {

                if (sectionJavaLangObjectNull) {


                    // read section.isHidden()
                    sectionIsHidden = section.isHidden();
                    // read section.getText()
                    sectionGetText = section.getText();
                }


                if((dirtyFlags & 0x9L) != 0) {
                    if(sectionIsHidden) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }


                // read (section.isHidden()) ? @dimen/page_margin_dp : @dimen/one_dp
                sectionIsHiddenDimenPageMarginDpDimenOneDp = ((sectionIsHidden) ? (this.rootLayout.getResources().getDimension(R.dimen.page_margin_dp)) : (this.rootLayout.getResources().getDimension(R.dimen.one_dp)));
        }
        // batch finished
        if ((dirtyFlags & 0xdL) != 0) {
            // A null section leaves sectionIsSelected false, so the radio button is unchecked.
            CompoundButtonBindingAdapter.setChecked(this.radioButton, sectionIsSelected);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            // A null section writes null text.
            TextViewBindingAdapter.setText(this.titleText, sectionGetText);
            // Start and end padding take the same value. A hidden section gets page_margin_dp on
            // both sides, and any other gets one_dp; with no section, isHidden stays false and
            // one_dp is used.
            ViewBindingAdapter.setPaddingStart(this.rootLayout, sectionIsHiddenDimenPageMarginDpDimenOneDp);
            ViewBindingAdapter.setPaddingEnd(this.rootLayout, sectionIsHiddenDimenPageMarginDpDimenOneDp);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // The listener object never changes, so it is attached only on a full refresh.
            this.rootLayout.setOnClickListener(mCallback8);
        }
    }

    /**
     * Registers the new section in slot 0 so its property notifications reach onChangeSection,
     * then marks bit 0x1 so the next pass rereads the selected state, text and hidden flag.
     */
    public void setSection(com.cyvorix.controller.card.apply.detail.CustomerHolderNameTitleItemSection Section) {
        updateRegistration(0, Section);
        this.mItem = Section;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): section
        flag 1 (0x2L): handler
        flag 2 (0x4L): selected
        flag 3 (0x8L): null
    flag mapping end*/
}
