/*
 * Binds a TextAndImageLinkSection to a layout of a circle image and a text view inside a
 * ConstraintLayout. The section's text and alignment go to the text view, its last-item flag picks
 * the root's horizontal padding, and its selected flag picks the root's background colour. Each
 * view gets a BindingClickListener built with this handler and an id: 1 for the image, 2 for the
 * text. onClick treats both ids the same way and calls the section's onClick function with the
 * clicked view. setSection and whole-object notifications set bit 0x1 of mDirtyFlags, and
 * invalidateAll sets 0x2. executeBindings takes and clears those bits under the lock before it
 * writes to the views.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.adapter.FupsTextViewBindings;
import app.callback.BindingClickListener;

import com.cyvorix.fups.R;
import com.cyvorix.fups.core.view.view.CircleImageView;
import com.cyvorix.fups.core.view.view.FupsTextView;
import com.cyvorix.model.viewModel.text.TextAndImageLinkSection;

public class TextAndImageLinkBindingImpl extends TextAndImageLinkBinding
    implements BindingClickListener.ClickHandler
{
    /**
     * Both are null, so mapBindings gets no included layouts and no extra views to find by id
     * alone. The 3 passed to it is the length of the array it fills: the root at index 0, the
     * image at 1 and the text at 2.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    /**
     * Starts at -1, with every bit set, until the constructor's invalidateAll replaces it with
     * 0x2. Bit 0x2 means a full rebind.
     */
    private long mDirtyFlags = -1L;
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Both listeners are created once in the constructor and attached only on a pass that has bit
     * 0x2.
     */
    private final android.view.View.OnClickListener mCallback252;
    private final android.view.View.OnClickListener mCallback251;

    public TextAndImageLinkBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private TextAndImageLinkBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable field slots, and setSection uses slot 0.
        super(bindingComponent, root, 1
            , (CircleImageView) bindings[1]
            , (FupsTextView) bindings[2]
            );
        this.imageView.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.textView.setTag(null);
        // The view tags are cleared once the views are found, and setRootTag ties the root view to
        // this binding.
        setRootTag(root);
        // listeners
        mCallback252 = new BindingClickListener(this, 2);
        mCallback251 = new BindingClickListener(this, 1);
        // Schedules the first executeBindings, which is the pass that attaches the click
        // listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll(){
        synchronized(this) {
                // This is a plain assignment, so it drops any pending 0x1 bit. That is harmless,
                // because 0x2 alone makes executeBindings rebind every value and also the
                // listeners.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true from construction until the first executeBindings clears the flags, and
            // again after each setSection or whole-object change.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Any other variable id returns false, so the caller knows this binding did not take the
        // value. A value of the wrong type for id 41 fails the cast with a ClassCastException.
        if (41 == variableId) {
            setSection((TextAndImageLinkSection) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setSection(TextAndImageLinkSection Section) {
        // Registers Section as observable slot 0 so its change notifications reach onFieldChange.
        // Passing null unregisters the previous section.
        updateRegistration(0, Section);
        this.mTextAndImageLink = Section;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int bindingId) {
        switch (localFieldId) {
            case 0 :
                // Only slot 0 exists. Any other slot returns false and causes no rebind.
                return onChangeSection((TextAndImageLinkSection) variable, bindingId);
        }
        return false;
    }
    /**
     * Returns true, which makes the framework request a rebind, only for bindingId 0. A
     * notification for a single property, with a nonzero id, marks nothing and leaves the views as
     * they are.
     */
    private boolean onChangeSection(TextAndImageLinkSection Section, int bindingId) {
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
        synchronized(this) {
            // Copying and clearing under the lock means a setSection arriving during this pass
            // sets fresh bits and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean section0Selected = false;
        java.lang.String sectionText = null;
        // Read once into a local, so every view in this pass gets values from the same section
        // even if setSection runs meanwhile.
        com.cyvorix.model.viewModel.text.TextAndImageLinkSection section = mTextAndImageLink;
        boolean section0Lastitem = false;
        int sectionTextAlign = 0;
        float sectionBackgroundIsSelectedMBoundView0AndroidDimenPageMarginDpMBoundView0AndroidDimenOneDp = 0f;
        int titleTextViewAndroidColorColorPrimaryBackgroundMboundView0AndroidColor = 0;

        // True for both a section change and a full rebind. With a null section the defaults stay:
        // null text, alignment 0, not last and not selected.
        if ((dirtyFlags & 0x3L) != 0) {



                if (section != null) {
                    // read section.isLastItem()
                    section0Lastitem = section.isLastItem();
                    // read section.getText()
                    sectionText = section.getText();
                    // read section.getTextAlignment()
                    sectionTextAlign = section.getTextAlignment();
                    // read section.isSelected()
                    section0Selected = section.isSelected();
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(section0Lastitem) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(section0Selected) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // read section.isLastItem() ? @dimen/page_margin_dp : @dimen/one_dp
                sectionBackgroundIsSelectedMBoundView0AndroidDimenPageMarginDpMBoundView0AndroidDimenOneDp = section0Lastitem ? this.mboundView0.getResources().getDimension(R.dimen.page_margin_dp) : this.mboundView0.getResources().getDimension(R.dimen.one_dp);
                // read section.isSelected() ? @color/colorPrimaryBackground : @color/transparent
                titleTextViewAndroidColorColorPrimaryBackgroundMboundView0AndroidColor = section0Selected ? ViewDataBinding.getColorFromResource(mboundView0, R.color.colorPrimaryBackground) : ViewDataBinding.getColorFromResource(mboundView0, R.color.transparent);
        }
        // batch finished
        if ((dirtyFlags & 0x2L) != 0) {

            // Runs only when bit 0x2 is set. A plain setSection does not reattach the listeners,
            // which is not needed because onClick reads the current section at click time.
            this.imageView.setOnClickListener(mCallback251);
            this.textView.setOnClickListener(mCallback252);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Example: a selected section gives colorPrimaryBackground, while an unselected or
            // null section gives transparent.
            this.mboundView0.setBackgroundColor(titleTextViewAndroidColorColorPrimaryBackgroundMboundView0AndroidColor);
            // Start and end padding share one value, read in pixels through getDimension:
            // page_margin_dp for the last item and one_dp otherwise, including a null section.
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingStart(this.mboundView0, sectionBackgroundIsSelectedMBoundView0AndroidDimenPageMarginDpMBoundView0AndroidDimenOneDp);
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingEnd(this.mboundView0, sectionBackgroundIsSelectedMBoundView0AndroidDimenPageMarginDpMBoundView0AndroidDimenOneDp);
            // Only the text varies here; every other style argument is a zero or false.
            FupsTextViewBindings.applyTextStyle(this.textView, sectionText, 0, 0, 0, 0, 0, 0, 0f, 0f, 0f, false, false, false, false);

            // setTextAlignment exists from API 17 on, so older builds skip it. A null section
            // passes 0, which is View.TEXT_ALIGNMENT_INHERIT.
            if (ViewDataBinding.getBuildSdkInt() >= 17) {
                this.textView.setTextAlignment(sectionTextAlign);
            }
        }
    }

    @Override
    public final void onClick(int callbackArg_0, android.view.View callbackArg_1) {
        // Ids 1 and 2 run the same steps. The section's onClick function is called with the
        // clicked view only when both the section and the function are non-null; otherwise the
        // click does nothing. The returned Unit is discarded.
        switch(callbackArg_0) {

            case 1: {
                // localize variables for thread safety
                // section
                com.cyvorix.model.viewModel.text.TextAndImageLinkSection section = mTextAndImageLink;
                // section != null
                boolean sectionJavaLangObjectNull = false;
                // section.getOnClick()
                kotlin.jvm.functions.Function1<android.view.View, kotlin.Unit> sectionGetOnClick = null;
                // section.getOnClick() != null
                boolean sectionGetOnClickJavaLangObjectNull = false;
                // section.getOnClick().invoke(callbackArg_1)
                kotlin.Unit sectionGetOnClickOnClick = null;



                sectionJavaLangObjectNull = (section) != (null);
                if (sectionJavaLangObjectNull) {


                    sectionGetOnClick = section.getOnClick();

                    sectionGetOnClickJavaLangObjectNull = (sectionGetOnClick) != (null);
                    if (sectionGetOnClickJavaLangObjectNull) {


                        sectionGetOnClickOnClick = sectionGetOnClick.invoke(callbackArg_1);
                    }
                }

                break;
            }
            // Id 2 is the text view's listener and behaves exactly like the image's id 1.
            case 2: {
                // localize variables for thread safety
                // section
                com.cyvorix.model.viewModel.text.TextAndImageLinkSection section = mTextAndImageLink;
                // section != null
                boolean sectionJavaLangObjectNull = false;
                // section.getOnClick()
                kotlin.jvm.functions.Function1<android.view.View, kotlin.Unit> sectionGetOnClick = null;
                // section.getOnClick() != null
                boolean sectionGetOnClickJavaLangObjectNull = false;
                // section.getOnClick().invoke(callbackArg_1)
                kotlin.Unit sectionGetOnClickOnClick = null;



                sectionJavaLangObjectNull = (section) != (null);
                if (sectionJavaLangObjectNull) {


                    sectionGetOnClick = section.getOnClick();

                    sectionGetOnClickJavaLangObjectNull = (sectionGetOnClick) != (null);
                    if (sectionGetOnClickJavaLangObjectNull) {


                        sectionGetOnClickOnClick = sectionGetOnClick.invoke(callbackArg_1);
                    }
                }

                break;
            }
        }
    }

    /* flag mapping
        flag 0 (0x1L): section
        flag 1 (0x2L): null
    flag mapping end*/
}
