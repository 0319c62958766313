/*
 * Binds a PinTextSection to a FupsInputText inside a ConstraintLayout and writes edits back
 * through an inverse listener. Only the section is observed, in slot 0. onChangeSection maps each
 * field id it knows to one bit of mDirtyFlags. executeBindings copies and clears the bits, reads
 * from the section only the groups whose masks match, and then applies them to the views. Text
 * typed in the view flows back through textListener, which a full rebind attaches.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import app.adapter.FupsInputTextBindings;
import app.adapter.ViewLayoutBindings;
import com.cyvorix.fups.core.CodeConstants;
import com.cyvorix.fups.core.R;
import com.cyvorix.fups.core.view.input.FupsInputText;
import com.cyvorix.fups.core.viewmodel.input.PinTextSection;

public class PinTextBindingImpl extends PinTextBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = null;
    }

    // views
    @NonNull
    private final ConstraintLayout rootLayout;

    public PinTextBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Maps two views: index 0 is the root layout and index 1 is the input.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private PinTextBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One registration slot, used by the section.
        super(bindingComponent, root, 1
                , (FupsInputText) bindings[1]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.inputText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x20 alone passes every mask below, and it is the only bit that attaches
            // textListener.
            mDirtyFlags = 0x20L;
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
        // Only the id CodeConstants.CODE_41 sets the section; setSection notifies with the same
        // id.
        if (CodeConstants.CODE_41 == variableId) {
            setSection((PinTextSection) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeSection((PinTextSection) object, fieldId);
        }
        return false;
    }

    private boolean onChangeSection(PinTextSection Section, int fieldId) {
        // Each known field id sets its own bit: CODE_0 sets 0x1, which every group below reads;
        // CODE_106 sets 0x2 (max length), CODE_50 sets 0x4 (error text), CODE_87 sets 0x8
        // (focusability) and CODE_170 sets 0x10 (text). Any other id returns false.
        if (fieldId == CodeConstants.CODE_0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == CodeConstants.CODE_106) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        } else if (fieldId == CodeConstants.CODE_50) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        } else if (fieldId == CodeConstants.CODE_87) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        } else if (fieldId == CodeConstants.CODE_170) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Clearing under the lock lets notifications that arrive during binding set bits for
            // the next pass.
            mDirtyFlags = 0;
        }
        PinTextSection section = this.section;

        kotlin.jvm.functions.Function1<View, kotlin.Unit> sectionOnTextChange = null;
        int inputTextMaxLength = 0;
        kotlin.jvm.functions.Function2<View, Boolean, kotlin.Unit> sectionOnFocusChange = null;
        int sectionTopPadding = 0;
        boolean inputTextFocusable = false;
        String sectionText = null;
        String sectionTitle = null;
        int sectionRightMargin = 0;
        int rootLayoutLeftMargin = 0;
        float rootLayoutFloatMargins = 0;
        int sectionHeight = 0;
        boolean expanded = false;
        boolean filledBackground = false;
        int sectionWidth = 0;
        boolean sectionPasswordToggle = false;
        String sectionErrorMessage = null;
        int SectionBottomPadding = 0;
        kotlin.jvm.functions.Function1<View, kotlin.Unit> sectionOnComplete = null;
        int inputTextInputType = 0;

        // 0x3f is every bit. Each group mask is 0x20|0x1 plus the group's own bit. For example, an
        // error-text change sets 0x4, so only 0x25 matches, and only the error message is read and
        // applied.
        if ((dirtyFlags & 0x3fL) != 0) {


            if ((dirtyFlags & 0x21L) != 0) {

                // With no section, every value keeps its default: 0, false, or null for the
                // listeners and the title.
                if (section != null) {
                    sectionTopPadding = section.getHeightInDp();
                    sectionOnTextChange = section.getOnTextChange();
                    sectionTitle = section.getTitle();
                    SectionBottomPadding = section.getMarginBottom();
                    sectionWidth = section.getWidthInDp();
                    sectionOnFocusChange = section.getOnFocusChange();
                    sectionPasswordToggle = section.getPasswordToggleEnabled();
                    sectionRightMargin = section.getMarginTop();
                    inputTextInputType = section.getInputType();
                    sectionOnComplete = section.getOnTextComplete();
                    expanded = section.isHidden();
                    filledBackground = section.isFilledBackground();
                    sectionHeight = section.getMarginEnd();
                    rootLayoutLeftMargin = section.getMarginStart();
                }
                if ((dirtyFlags & 0x21L) != 0) {
                    dirtyFlags |= expanded ? 0x80L : 0x40L;
                }

                // read expanded ? R.dimen.page_margin_dp : R.dimen.one_dp
                rootLayoutFloatMargins = expanded ? this.rootLayout.getResources().getDimension(R.dimen.page_margin_dp) : this.rootLayout.getResources().getDimension(R.dimen.one_dp);
            }
            if ((dirtyFlags & 0x31L) != 0) {

                if (section != null) {
                    sectionText = section.getText();
                }
            }
            if ((dirtyFlags & 0x29L) != 0) {

                if (section != null) {
                    inputTextFocusable = section.isInputFocusable();
                }
            }
            if ((dirtyFlags & 0x25L) != 0) {

                if (section != null) {
                    sectionErrorMessage = section.getErrorText();
                }
            }
            if ((dirtyFlags & 0x23L) != 0) {

                if (section != null) {
                    inputTextMaxLength = section.getMaxLength();
                }
            }
        }
        if ((dirtyFlags & 0x21L) != 0) {

            // getDimension returns pixels, and the same value pads both the start and the end.
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingStart(this.rootLayout, rootLayoutFloatMargins);
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingEnd(this.rootLayout, rootLayoutFloatMargins);
            // The setters, not the variable names, decide placement. marginTop sets the top margin, marginStart
            // the left, marginEnd the right in dp and marginBottom the bottom; heightInDp and widthInDp set the input
            // height and width in dp.
            ViewLayoutBindings.setTopMargin(this.rootLayout, sectionRightMargin);
            ViewLayoutBindings.setLeftMargin(this.rootLayout, rootLayoutLeftMargin);
            ViewLayoutBindings.setRightMarginDp(this.rootLayout, sectionHeight);
            ViewLayoutBindings.setBottomMargin(this.rootLayout, SectionBottomPadding);
            this.inputText.setInputType(inputTextInputType);
            ViewLayoutBindings.setHeightDp(this.inputText, sectionTopPadding);
            ViewLayoutBindings.setWidthDp(this.inputText, sectionWidth);
            // The three listeners are replaced in the same pass as the layout values, so a new
            // section swaps all of them together. With no section, each is passed null.
            FupsInputTextBindings.setInputFilledBackground(this.inputText, filledBackground);
            FupsInputTextBindings.setOnFocusChangeListener(this.inputText, sectionOnFocusChange);
            FupsInputTextBindings.setOnTextChangeListener(this.inputText, sectionOnTextChange);
            FupsInputTextBindings.setOnCompleteListener(this.inputText, sectionOnComplete);
            this.inputText.setPasswordToggleEnabled(sectionPasswordToggle);
            this.inputText.setTitleKey(sectionTitle);
        }
        if ((dirtyFlags & 0x23L) != 0) {

            // Runs for a new section, a full rebind, or a 0x2 notification.
            this.inputText.setMaxLength(inputTextMaxLength);
        }
        if ((dirtyFlags & 0x25L) != 0) {

            this.inputText.setErrorMessage(sectionErrorMessage);
        }
        if ((dirtyFlags & 0x29L) != 0) {

            // Both focus flags take the same value, so touch-mode focus follows
            // isInputFocusable().
            FupsInputTextBindings.setInputFocusable(this.inputText, inputTextFocusable);
            FupsInputTextBindings.setInputFocusableInTouchMode(this.inputText, inputTextFocusable);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            // Guarded by 0x31, so a change to, for example, the error text alone does not rewrite
            // the view's text.
            FupsInputTextBindings.setInputText(this.inputText, sectionText);
        }
        if ((dirtyFlags & 0x20L) != 0) {

            // Only a full rebind (0x20) attaches textListener; setSection on its own does not
            // reattach it.
            FupsInputTextBindings.setInputTextInverseBindingListener(this.inputText, textListener);
        }
    }

    public void setSection(@Nullable PinTextSection Section) {
        // Registers slot 0 before storing, so field notifications from the new section reach
        // onChangeSection.
        updateRegistration(0, Section);
        this.section = Section;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(CodeConstants.CODE_41);
        super.requestRebind();
    }


    // Listener Stub Implementations
    private InverseBindingListener textListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Pushes the text edited in the view back into the section
            String text = FupsInputTextBindings.getInputText(inputText);
            // The local copy keeps the null check and the setText call on the same section. With no
            // section the typed text is dropped.
            PinTextSection sectionObj = section;

            if (sectionObj != null) {
                sectionObj.setText(text);
            }
        }
    };
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
