/*
 * Binds a list row that shows a section's text in a title view, sets the root's padding and
 * background from the section's hidden and expanded states, and forwards row clicks to a handler.
 * setSection and setHandler each store their value, set a dirty bit and request a rebind.
 * setSection also observes the section, so a change notification with field id 0 marks it dirty
 * again through onFieldChange. The handler is read only when a click arrives, so changing it never
 * re-applies the views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cyvorix.fups.R;
import com.cyvorix.fups.core.BaseHandlerInterface;
import com.cyvorix.fups.core.view.view.FupsTextView;
import com.cyvorix.fups.core.view.view.IconView;
import com.cyvorix.handler.base.HandlerInterface;
import com.cyvorix.model.poko.recyclerview.item.ImageAndTextViewSection;

import app.adapter.FupsTextViewBindings;
import androidx.databinding.adapters.ViewBindingAdapter;
import app.callback.BindingClickListener;

public class ImageAndTextItemBinding extends ImageAndTextViewBinding implements BindingClickListener.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Only the icon is found by id, in slot 2. The title text in slot 1 and the root in slot 0
        // are located by their layout tags.
        sViewsWithIds.put(R.id.fups_bill_payment_subscription_icon, 2);
    }
    private final ConstraintLayout mRootLayout;


    /**
     * A single listener on the root view that calls onClick with source id 1.
     */
    private final View.OnClickListener mCallback;

    // 1: section, 2: handler, 4: initial binding
    private long mDirtyFlags = -1L;

    public ImageAndTextItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ImageAndTextItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves observer slot 0 for the section registered in
        // setSection.
        super(bindingComponent, root, 1
            , (FupsTextView) bindings[1], (IconView) bindings[2]
            );
        this.titleText.setTag(null);
        this.mRootLayout = (ConstraintLayout) bindings[0];
        this.mRootLayout.setTag(null);
        setRootTag(root);
        this.mCallback = new BindingClickListener(this, 1);
        invalidateAll();
    }

    private boolean onChangeSection(ImageAndTextViewSection item, int fieldId)
    {
        // Only field id 0 marks the section dirty and returns true, so that a rebind follows. Any
        // other property id is ignored.
        switch (fieldId) {

            case 0: {
                synchronized ((Object) this) {
                    mDirtyFlags = mDirtyFlags | 1;
                }
                return true;
            }
        }
        return false;
    }




    public void setHandler(HandlerInterface handler)
    {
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
        if (41 == variableId) {
            setSection((ImageAndTextViewSection) variable);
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
                return onChangeSection((ImageAndTextViewSection) object, fieldId);
        }
        return false;
    }





    @Override
    public boolean hasPendingBindings() {
        synchronized ((Object) this) {
            return mDirtyFlags != 0L ;
        }
    }

    @Override
    public final void onClick(final int sourceId, final View callbackArg) {
        // Both fields are read at click time, so the latest values are used. A null handler makes
        // the click do nothing, but a null item is still passed on.
        final ImageAndTextViewSection item = this.item;
        final BaseHandlerInterface handler = this.handler;


        final boolean handlerJavaLangObjectNull = (handler) != (null);

        if (handlerJavaLangObjectNull) {

            handler.onItemClick(callbackArg, item);
        }
    }


    @Override
    public void invalidateAll() {
        synchronized ((Object) this) {
            // Value 4 is the initial-binding bit. It alone makes executeBindings reattach the
            // click listener, and it also counts as a section change.
            mDirtyFlags = 4L;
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


        final ImageAndTextViewSection item = this.item;
        java.lang.String sectionText = null;
        float rootLayoutPaddingStart = 0.0f;
        boolean sectionIsHidden = false;
        // Bits 0 and 2 (section changed or initial binding) select the view updates; a
        // handler-only change with value 2 skips them. Example: calling setSection then setHandler
        // before a rebind leaves flags at 3, and 3 & 5 = 1, so the text, padding and color are
        // updated but the listener is left alone.
        long sectionDirtyFlags = dirtyFlags & ((1L << 0) | (1L << 2));
        int rootLayoutBackgroundColor;

        if (sectionDirtyFlags != 0) {
            boolean sectionIsExpanded;

            if (item != null) {
                sectionIsHidden = item.isHidden();
                sectionIsExpanded = item.isExpanded();
                sectionText = item.getText();
            }
            else {
                // With no section, hidden and expanded stay false. The row then gets one_dp
                // padding, the primary background color and null text.
                sectionIsExpanded = false;
            }
            if (sectionDirtyFlags != 0) {

                dirtyFlags |= (sectionIsHidden) ? ((1L << 6)) : ((1L << 5));
            }
            if ((((dirtyFlags & ((1L << 0) | (1L << 2))) != 0) )) {

                dirtyFlags |= (sectionIsExpanded) ? ((1L << 4)) : ((1L << 3));
            }


            rootLayoutPaddingStart = mRootLayout.getResources().getDimension(sectionIsHidden ? R.dimen.page_margin_dp : R.dimen.one_dp);
            rootLayoutBackgroundColor = getColorFromResource(mRootLayout, sectionIsExpanded ? R.color.transparent : R.color.colorPrimaryBackground);
        }
        else {
            // These defaults only satisfy definite assignment. The apply block below runs under
            // the same bit test, so they never reach the views.
            sectionText = null;
            rootLayoutBackgroundColor = 0;
        }
        if ((((dirtyFlags & ((1L << 0) | (1L << 2))) != 0) )) {

            FupsTextViewBindings.applyTextStyle (this.titleText, sectionText, 0, 0, 0, 0, 0, 0, 0.0f, 0.0f, 0.0f, false, false, false, false);
            this.mRootLayout.setBackgroundColor(rootLayoutBackgroundColor);

            ViewBindingAdapter.setPaddingStart(mRootLayout , rootLayoutPaddingStart);
            ViewBindingAdapter.setPaddingEnd(mRootLayout , rootLayoutPaddingStart);
        }
        if ((((dirtyFlags & ((1L << 2))) != 0) )) {

            this.mRootLayout.setOnClickListener(mCallback);
        }
    }

    public void setSection(ImageAndTextViewSection section)
    {
        // Registering at slot 0 before storing moves observation from the previous section to this
        // one, so its later change notifications reach onFieldChange.
        updateRegistration(0, section);
        this.item = section;
        synchronized ((Object) this) {
            mDirtyFlags = mDirtyFlags | 1;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }


}
