/*
 * Binds an editable-text section view model to a layout that has an input field, an action button
 * and a right-arrow image. Values flow both ways. executeBindings copies the section's title key,
 * value and error message into the input, and mEditTextWatcher writes text the user types back
 * through section.setValue. Clicks on the button arrive in onClick and are forwarded to the
 * section's onClick function. The dirty bits in mDirtyFlags let each kind of change refresh only
 * the views that depend on it.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.callback.BindingClickListener;
import com.cyvorix.fups.core.BR;
import com.cyvorix.fups.core.R;

public class ClickableEditTextSectionBinding extends ClickableEditTextBinding implements BindingClickListener.ClickHandler {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only the right arrow is located by its id, at index 3, because it carries no binding
        // expression; this is also why its tag is not cleared below.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.sectionClickableEditTextRightArrow, 3);
    }
    
    // listeners
    private final View.OnClickListener mCallback1;

    public ClickableEditTextSectionBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 4 array slots hold the root layout, the input text, the action button and the arrow,
        // at indexes 0 to 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ClickableEditTextSectionBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.Button) bindings[2]
            , (com.cyvorix.fups.core.view.view.CircleImageView) bindings[3]
            , (com.cyvorix.fups.core.view.input.FupsInputText) bindings[1]
            );
        this.rootLayout.setTag(null);
        this.actionButton.setTag(null);
        this.inputText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new BindingClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit layout: 0x1 means the section was replaced, 0x2 means value changed, 0x4
                // means errorMessage changed, and 0x8 means full rebind, which also attaches the
                // listeners.
                mDirtyFlags = 0x8L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.section == variableId) {
            setSection((com.cyvorix.fups.core.viewmodel.input.ClickableEditTextSection) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setSection(@Nullable com.cyvorix.fups.core.viewmodel.input.ClickableEditTextSection Section) {
        // Re-registers slot 0 on the new section, so the value and errorMessage notifications
        // handled in onChangeSection come from it.
        updateRegistration(0, Section);
        this.clickableEditTextSection = Section;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.section);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeSection((com.cyvorix.fups.core.viewmodel.input.ClickableEditTextSection) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSection(com.cyvorix.fups.core.viewmodel.input.ClickableEditTextSection object, int fieldId) {
        // A specific property notification sets only its own bit; any property other than value
        // and errorMessage returns false and is ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.value) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.errorMessage) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taken and reset under the lock, so updates that arrive while binding set new bits
            // for the next pass instead of being cleared.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String sectionValue = null;
        com.cyvorix.fups.core.viewmodel.input.ClickableEditTextSection section = clickableEditTextSection;
        java.lang.String sectionErrorMessage = null;
        java.lang.String sectionTitleKey = null;

        if ((dirtyFlags & 0xfL) != 0) {


                // 0xd combines the replace, errorMessage and full bits. A value-only change (0x2)
                // skips this block and leaves the shown error as it is.
                if ((dirtyFlags & 0xdL) != 0) {

                        if (section != null) {
                            // read section.errorMessage
                            sectionErrorMessage = section.getErrorMessage();
                        }
                }
                // 0xb covers replace, value and full. For example, a BR.value notification sets
                // 0x2, so only the input text is refreshed here.
                if ((dirtyFlags & 0xbL) != 0) {

                        if (section != null) {
                            // read section.value
                            sectionValue = section.getValue();
                        }
                }

                // 0x9 covers only replace and full, so the title key is re-read only when the
                // section object changes or everything is rebound.
                if ((dirtyFlags & 0x9L) != 0) {

                        if (section != null) {
                            // read section.titleKey
                            sectionTitleKey = section.getTitleKey();
                        }
                }
        }
        // The click listener and the text watcher are attached once, on a full rebind. Both read
        // clickableEditTextSection only when they fire.
        if ((dirtyFlags & 0x8L) != 0) {

            this.actionButton.setOnClickListener(mCallback1);
            app.adapter.FupsInputTextBindings.setInputTextInverseBindingListener(this.inputText, mEditTextWatcher);
        }
        if ((dirtyFlags & 0x9L) != 0) {

            this.inputText.setTitleKey(sectionTitleKey);
        }
        if ((dirtyFlags & 0xbL) != 0) {

            // A null section leaves sectionValue null, and that null is passed on to setInputText.
            app.adapter.FupsInputTextBindings.setInputText(this.inputText, sectionValue);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            this.inputText.setErrorMessage(sectionErrorMessage);
        }
    }
    @Override
    public final void onClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.cyvorix.fups.core.viewmodel.input.ClickableEditTextSection section = clickableEditTextSection;
        // section != null
        boolean sectionJavaLangObjectNull = false;
        // section.onClick
        kotlin.jvm.functions.Function1<android.view.View, kotlin.Unit> sectionReadSectionOnClick = null;



        // The field is read once into a local, so a concurrent setSection cannot switch the
        // section between the null check and the call. If the section is null or has no onClick,
        // the click does nothing.
        sectionJavaLangObjectNull = (section) != (null);
        if (sectionJavaLangObjectNull) {




            sectionReadSectionOnClick = section.getOnClick();
            if (sectionReadSectionOnClick != null) {
                sectionReadSectionOnClick.invoke(callbackArg_0);
            }
        }
    }
    /**
     * The inverse side of value: text from inputText is written back through
     * section.setValue. The field is initialized before the constructor body runs.
     */
    private androidx.databinding.InverseBindingListener mEditTextWatcher = new androidx.databinding.InverseBindingListener() {
        // Reads the current text from inputText and hands it to section.setValue. If the section
        // is null when the text changes, the text is not written anywhere.
        @Override
        public void onChange() {
            // Inverse of section.value
            //         is section.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = app.adapter.FupsInputTextBindings.getInputText(inputText);
            // localize variables for thread safety
            // section != null
            boolean sectionJavaLangObjectNull = false;
            com.cyvorix.fups.core.viewmodel.input.ClickableEditTextSection section = clickableEditTextSection;



            sectionJavaLangObjectNull = (section) != (null);
            if (sectionJavaLangObjectNull) {


                section.setValue((callbackArg_0));
            }
        }
    };
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

}
