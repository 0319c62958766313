/*
 * Binds a radio item section and a handler to a row that holds a check box and a label. The item
 * is watched in slot 0, where a whole change or field 136 raises bits. The handler is only stored
 * by setHandler and is not observed. executeBindings applies padding, background, label margins
 * and label text from the item and sets the check box state. The root click listener and the check
 * box's inverse listener are attached only on a full rebind. Row taps go to the handler's
 * onItemClick with the current item. Toggling the check box writes the new state into the item's
 * selected flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import com.cyvorix.fups.R;
import com.cyvorix.fups.core.BaseHandlerInterface;
import com.cyvorix.fups.core.view.input.FupsCheckBox;
import com.cyvorix.fups.core.view.view.FupsTextView;
import com.cyvorix.handler.base.HandlerInterface;
import com.cyvorix.model.viewModel.radio.RadioButtonItemSection;

import app.adapter.FupsTextViewBindings;
import app.adapter.ViewLayoutBindings;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import app.callback.BindingClickListener;

public class RadioButtonItemBindingImpl extends RadioButtonItemBinding implements BindingClickListener.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // The divider has an id but no expression, so it is mapped at index 3 only to be passed to
        // the superclass.
        sViewsWithIds.put(R.id.sectionRadioButtonDivider, 3);
    }

    // Writes the check box state back into the radio item
    private InverseBindingListener mCheckedListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Reads the view's current state first; if no item is bound, the value is dropped.
            final boolean isChecked = checkBox.isChecked();

            final RadioButtonItemSection radioItemSection = radioItem;



            final boolean radioItemSectionJavaLangObjectNull = (radioItemSection) != (null);

            if (radioItemSectionJavaLangObjectNull) {

                // The inverse half of the two-way binding: setChecked in executeBindings pushes
                // the item's selected value into the box, and this pushes user toggles back.
                radioItemSection.setSelected(isChecked);
            }

        }
    };

    // 1: radio item, 2: handler, 4: selection, 8: initial binding
    private long mDirtyFlags = -1L;

    private final ConstraintLayout mRootLayout;


    private final View.OnClickListener mCallback;

    public RadioButtonItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 4 mapped views: the root, the check box, the label and the divider.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private RadioButtonItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (View) bindings[3], (FupsCheckBox) bindings[1], (FupsTextView) bindings[2]
            );
        this.mRootLayout = (ConstraintLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.checkBox.setTag(null);
        this.labelText.setTag(null);
        setRootTag(root);
        // Source id 1 is what onClick receives; the listener reaches the root only on a full
        // rebind.
        this.mCallback = new BindingClickListener(this, 1);
        invalidateAll();
    }

    private boolean onChangeRadioButtonItem(RadioButtonItemSection item, int fieldId)
    {
        // Field 0 marks the whole item. Field 136 marks only 4, so executeBindings refreshes just
        // the check box's checked state.
        switch (fieldId) {
            case 0: {
                synchronized ((Object) this) {
                    mDirtyFlags = mDirtyFlags | 1;
                }
                return true;
            }
            case 136 :
                synchronized ((Object) this) {
                    mDirtyFlags = mDirtyFlags | 4;
                }
                return true;
        }
        return false;
    }




    public void setHandler(HandlerInterface handler)
    {
        // The handler is not registered for observation. onClick reads this field at tap time, so
        // a new handler is used on the next tap.
        this.handler = handler;
        synchronized ((Object) this) {
            mDirtyFlags = mDirtyFlags | 2;
        }
        notifyPropertyChanged(66);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)
    {
        boolean variableSet = true;
        // Id 41 sets the item and id 66 the handler; any other id returns false.
        if (41 == variableId) {
            setRadioButtonItem((RadioButtonItemSection) variable);
        }
        else if (66 == variableId) {
            setHandler((HandlerInterface) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeRadioButtonItem((RadioButtonItemSection) object, fieldId);
        }
        return false;
    }



    @Override
    public boolean hasPendingBindings() {
        synchronized ((Object) this) {
            // Only this binding's own flags count; it has no included bindings.
            return mDirtyFlags != 0L ;
        }
    }

    @Override
    public final void onClick(final int sourceId, final View callbackArg) {
        // The item may be null and is passed to onItemClick as is; a null handler makes the tap do
        // nothing.
        final RadioButtonItemSection item = this.radioItem;
        final BaseHandlerInterface handler = this.handler;


        final boolean handlerJavaLangObjectNull = (handler) != (null);

        if (handlerJavaLangObjectNull) {

            handler.onItemClick(callbackArg, item);
        }
    }


    @Override
    public void invalidateAll() {
        synchronized ((Object) this) {
            // Replaces all flags, including the initial -1, with 8. Every group test in
            // executeBindings includes bit 3, so one pass binds everything.
            mDirtyFlags = 8L;
        }
        requestRebind();
    }



    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized ((Object) this) {
            dirtyFlags= mDirtyFlags;
            mDirtyFlags= 0;
        }


        final RadioButtonItemSection radioButtonItem = this.radioItem;
        float rootLayoutPaddingStart = 0.0f;
        boolean sectionIsHidden = false;
        int rootLayoutBackgroundColor = 0;
        java.lang.String value;
        int minCellWidth;
        int maxCellHeight;
        boolean radioButtonItemIsSelected;

        // Item, selection and full-rebind bits all need the selected value.
        if ((((dirtyFlags & ((1L << 0) | (1L << 2) | (1L << 3))) != 0) )) {

            if (radioButtonItem != null) {
                radioButtonItemIsSelected = radioButtonItem.isSelected();
            }
            else {
                radioButtonItemIsSelected = false;
            }
            // Layout and text depend only on the whole item or a full rebind, so a selection-only
            // change skips these reads.
            long radioButtonItemDirtyFlags = dirtyFlags & ((1L << 0) | (1L << 3));
            if (radioButtonItemDirtyFlags != 0) {
                boolean sectionIsExpanded;

                if (radioButtonItem != null) {
                    sectionIsHidden = radioButtonItem.isHidden();
                    // This value comes from getMinCellHeight and becomes the label's bottom
                    // margin, while minCellWidth becomes its top margin.
                    maxCellHeight = radioButtonItem.getMinCellHeight();
                    sectionIsExpanded = radioButtonItem.isExpanded();
                    value = radioButtonItem.getText();
                    minCellWidth = radioButtonItem.getMinCellWidth();
                }
                else {
                    value = null;
                    minCellWidth = 0;
                    maxCellHeight = 0;
                    sectionIsExpanded = false;
                }
                if (radioButtonItemDirtyFlags != 0) {

                    dirtyFlags |= (sectionIsHidden) ? ((1L << 7)) : ((1L << 6));
                }
                if ((((dirtyFlags & ((1L << 0) | (1L << 3))) != 0) )) {

                    dirtyFlags |= (sectionIsExpanded) ? ((1L << 5)) : ((1L << 4));
                }


                // sectionIsHidden stays false for a null item. Example: a hidden item gets
                // page_margin_dp start and end padding, otherwise one_dp. An expanded item gets a
                // transparent background, otherwise colorPrimaryBackground.
                rootLayoutPaddingStart = mRootLayout.getResources().getDimension(sectionIsHidden ? R.dimen.page_margin_dp : R.dimen.one_dp);
                rootLayoutBackgroundColor = getColorFromResource(mRootLayout, sectionIsExpanded ? R.color.transparent : R.color.colorPrimaryBackground);
            }
            else {
                value = null;
                minCellWidth = 0;
                maxCellHeight = 0;
            }
        }
        else {
            value = null;
            minCellWidth = 0;
            maxCellHeight = 0;
            radioButtonItemIsSelected = false;
        }
        if ((((dirtyFlags & ((1L << 0) | (1L << 3))) != 0) )) {

            this.mRootLayout.setBackgroundColor(rootLayoutBackgroundColor);

            ViewBindingAdapter.setPaddingStart(mRootLayout , rootLayoutPaddingStart);
            ViewBindingAdapter.setPaddingEnd(mRootLayout , rootLayoutPaddingStart);

            ViewLayoutBindings.setTopMargin(this.labelText, minCellWidth);

            ViewLayoutBindings.setBottomMargin(this.labelText, maxCellHeight);
            // Only the text varies; every styling argument is passed as zero or false.
            FupsTextViewBindings.applyTextStyle (this.labelText, value, 0, 0, 0, 0, 0, 0, 0.0f, 0.0f, 0.0f, false, false, false, false);
        }
        if ((((dirtyFlags & ((1L << 3))) != 0) )) {

            this.mRootLayout.setOnClickListener(mCallback);
            // Passes no checked-change listener, only the inverse listener, so user toggles reach
            // the item through mCheckedListener.
            CompoundButtonBindingAdapter.setListeners(this.checkBox, null, mCheckedListener);
        }
        if ((((dirtyFlags & ((1L << 0) | (1L << 2) | (1L << 3))) != 0) )) {

            // Also runs on a selection-only change, so the box follows the item's selected value.
            CompoundButtonBindingAdapter.setChecked(this.checkBox, radioButtonItemIsSelected);
        }
    }

    public void setRadioButtonItem(RadioButtonItemSection radioItem)
    {
        updateRegistration(0, radioItem);
        this.radioItem = radioItem;
        synchronized ((Object) this) {
            mDirtyFlags = mDirtyFlags | 1;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }


}
