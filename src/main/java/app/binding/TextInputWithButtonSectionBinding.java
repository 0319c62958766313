/*
 * Binds a TextInputWithButtonSection to a root ConstraintLayout holding an avatar image and an
 * input field, and also carries text back, writing edits in the input field into the section's
 * value. executeBindings sets the root's margins, padding and background from the section. It
 * gives the input field its title key, its filled-background flag and its text, and gives the
 * avatar its icon text. Bit 0x1 (a new section or CODE_0) refreshes everything, 0x2 (CODE_79) only
 * the icon text and 0x4 (CODE_170) only the input value. Bit 0x8 from invalidateAll refreshes
 * everything and attaches the inverse listener.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import app.adapter.CircleImageViewBindings;
import app.adapter.FupsInputTextBindings;
import app.adapter.ViewLayoutBindings;
import com.cyvorix.fups.core.CodeConstants;
import com.cyvorix.fups.core.R;
import com.cyvorix.fups.core.view.input.FupsInputText;
import com.cyvorix.fups.core.view.view.CircleImageView;
import com.cyvorix.fups.core.viewmodel.input.TextInputWithButtonSection;

public class TextInputWithButtonSectionBinding extends TextInputBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Once executeBindings attaches it, this runs on text changes in the input field: it reads the
     * current text through FupsInputTextBindings.getInputText and stores it with setValue on
     * whatever section is held at that moment, or drops it when no section is set.
     */
    private InverseBindingListener mTitleInputAndroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of FupsInputTextBindings.getInputText(inputText)
            String InputSectionInputTextInputInputSetandroidTextAttrGeta = FupsInputTextBindings.getInputText(inputText);
            // inputSection != null
            boolean inputSectionJavaLangObjectNull = false;
            // inputSection
            TextInputWithButtonSection InputSection = inputSection;

            // inputSection != null
            inputSectionJavaLangObjectNull = (InputSection) != (null);
            if (inputSectionJavaLangObjectNull) {
                // inputSection.value = ___
                InputSection.setValue(InputSectionInputTextInputInputSetandroidTextAttrGeta);
            }
        }
    };
    // variables
    private long mDirtyFlags = -1L;

    public TextInputWithButtonSectionBinding(DataBindingComponent bindingComponent, View root) {
        // Three slots: 0 is the root layout, 1 the avatar and 2 the input field, matching the
        // casts passed to the base class.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private TextInputWithButtonSectionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (ConstraintLayout) bindings[0]
                , (CircleImageView) bindings[1]
                , (FupsInputText) bindings[2]
        );
        this.root.setTag(null);
        this.avatarImage.setTag(null);
        this.inputText.setTag(null);
        setRootTag(root);
        invalidateAll();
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
    public void invalidateAll() {
        synchronized (this) {
                // 0x8 is inside every mask tested in executeBindings, and it is the only bit that
                // attaches the inverse listener.
                mDirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only CODE_41 is a variable here; any other id returns false.
        if (CodeConstants.CODE_41 == variableId) {
            setSection((TextInputWithButtonSection) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setSection(TextInputWithButtonSection Section) {
        // Moves the property listener to this section at local field 0, so its changes reach
        // onChangeSection.
        updateRegistration(0, Section);
        // The inverse listener also reads this field, so text typed in the input field goes to the
        // section most recently set here.
        this.inputSection = Section;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(CodeConstants.CODE_41);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeSection((TextInputWithButtonSection) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSection(TextInputWithButtonSection section, int fieldId) {
        // CODE_0 marks every section-driven view dirty, CODE_79 only the avatar text and CODE_170
        // only the input text; other ids return false and schedule nothing.
        if (fieldId == CodeConstants.CODE_0) {
            synchronized (this) {
                    mDirtyFlags |= 1L;
            }
            return true;
        }
        else if (fieldId == CodeConstants.CODE_79) {
            synchronized (this) {
                    mDirtyFlags |= 2L;
            }
            return true;
        }
        else if (fieldId == CodeConstants.CODE_170) {
            synchronized (this) {
                    mDirtyFlags |= 4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so changes that arrive during the pass
        // get a pass of their own.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String sectionInputTextValue = null;
        int sectionMinCellHeight = 0;
        java.lang.String sectionInputTextTitleKey = null;
        java.lang.String sectionIconText = null;
        float rootAndroidDimenAndroidxDatabindingViewDataBindingIfElse = 0f;
        int sectionExpandedViewInputTextBackgroundJavaLangObject = 0;
        int sectionMinCellWidth = 0;
        boolean sectionHidden = false;
        int sectionWidth = 0;
        int sectionRightMargin = 0;
        boolean sectionExpandedView = false;
        // inputSection
        TextInputWithButtonSection section = this.inputSection;

        if ((dirtyFlags & 0xf) != 0) {


            // Mask 0xd covers a new section, a full refresh or a CODE_170 change. For example,
            // dirtyFlags 0x4 passes here and the input text is applied again, while the 0x9 and
            // 0xb blocks are skipped.
            if ((dirtyFlags & 0xd) != 0) {




                if (section != null) {
                    // read section.value
                    sectionInputTextValue = section.getValue();
                }
            }
            // Mask 0x9 has no single-property bit, so the layout values below change only with a
            // new section, a CODE_0 change or a full refresh.
            if ((dirtyFlags & 0x9) != 0) {


                // With a null section the layout values stay zero and both flags false, which
                // gives one-dp padding and the primary background colour.
                if (section != null) {
                    // read section.hidden
                    sectionHidden = section.isHidden();
                    // read section.titleKey
                    sectionInputTextTitleKey = section.getTitleKey();
                    // read section.minCellHeight
                    sectionMinCellHeight = section.getMinCellHeight();
                    // read section.expandedView
                    sectionExpandedView = section.isExpanded();
                    // read section.height
                    sectionRightMargin = section.getHeight();
                    // read section.width
                    sectionWidth = section.getWidth();
                    // read section.minCellWidth
                    sectionMinCellWidth = section.getMinCellWidth();
                }
                if ((dirtyFlags & 0x9) != 0) {
                    if(sectionHidden) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }
                if ((dirtyFlags & 0x9) != 0) {
                    if(sectionExpandedView) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }


                // read sectionHidden ? @dimen/page_margin_dp : @dimen/one_dp
                rootAndroidDimenAndroidxDatabindingViewDataBindingIfElse = (root.getResources().getDimension(sectionHidden ? R.dimen.page_margin_dp : R.dimen.one_dp));
                // read sectionExpandedView ? @color/transparent : @color/colorPrimaryBackground
                sectionExpandedViewInputTextBackgroundJavaLangObject = sectionExpandedView ? getColorFromResource(root, R.color.transparent) : getColorFromResource(root, R.color.colorPrimaryBackground);
            }
            // Mask 0xb adds the CODE_79 bit, so the icon text is read again on its own when only
            // that property changes.
            if ((dirtyFlags & 0xb) != 0) {

                if (section != null) {
                    // read section.iconText
                    sectionIconText = section.getIconText();
                }
            }
        }
        if ((dirtyFlags & 0x9) != 0) {

            // The margins come from four section values: minimum cell width on top, minimum cell
            // height at the bottom, width on the left and height on the right, the last through
            // the dp variant of the setter.
            ViewLayoutBindings.setTopMargin(this.root, sectionMinCellWidth);
            ViewLayoutBindings.setBottomMargin(this.root, sectionMinCellHeight);
            ViewLayoutBindings.setLeftMargin(this.root, sectionWidth);
            ViewLayoutBindings.setRightMarginDp(this.root, sectionRightMargin);
            // The same padding goes on both sides: the page margin dimension when hidden, one dp
            // otherwise.
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingStart(this.root, rootAndroidDimenAndroidxDatabindingViewDataBindingIfElse);
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingEnd(this.root, rootAndroidDimenAndroidxDatabindingViewDataBindingIfElse);
            // When expanded, the root background is transparent; the same flag is passed to
            // setInputFilledBackground for the input field.
            this.root.setBackgroundColor(sectionExpandedViewInputTextBackgroundJavaLangObject);
            FupsInputTextBindings.setInputFilledBackground(this.inputText, sectionExpandedView);
            this.inputText.setTitleKey(sectionInputTextTitleKey);
        }
        if ((dirtyFlags & 0xb) != 0) {

            CircleImageViewBindings.setText(this.avatarImage, sectionIconText);
        }
        if ((dirtyFlags & 0xd) != 0) {

            // The value reaches the input field only under the 0xd mask, so a CODE_79 change
            // leaves the field's current text as it is.
            FupsInputTextBindings.setInputText(this.inputText, sectionInputTextValue);
        }
        // The listener is attached only on a full refresh, the first pass after construction
        // included; it reads inputSection at call time, so setting a new section needs no new
        // listener.
        if ((dirtyFlags & 0x8) != 0) {

            FupsInputTextBindings.setInputTextInverseBindingListener(this.inputText, mTitleInputAndroidTextAttrChanged);
        }
    }
}
