/*
 * Binds a money amount input row to an observable MoneyAmountSection. Changes to visible,
 * errorMessage, money, title and inputFocusable each set their own bit in mDirtyFlags through
 * onFieldChange. A new section or a BR._all change sets 0x1, invalidateAll sets 0x40, and every
 * mask includes both. executeBindings takes and clears the bits under the lock, reads only the
 * section values those bits need, and applies them to the root layout and the amount input, mostly
 * through MoneyAmountBinding helpers.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.adapter.MoneyAmountBinding;
import com.cyvorix.fups.core.BR;
import com.cyvorix.fups.core.R;
import com.cyvorix.fups.core.model.simple.MoneyInterface;
import com.cyvorix.fups.core.view.input.MoneyAmountEditText;
import com.cyvorix.fups.core.viewmodel.input.MoneyAmountSection;

/**
 * The superclass holds only the amount input; the root ConstraintLayout is kept in this class as
 * mboundView0.
 */
public class MoneyAmountSectionBinding extends app.binding.MoneyAmountBinding {

    /**
     * With no included layouts and no views collected by id, mapBindings gathers just the two
     * tagged views.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes =
            null;
    private static final SparseIntArray sViewsWithIds =
            null;
    // one bit per observed section property, 0x40 for a full rebind
    private long mDirtyFlags = -1;

    // views
    private final ConstraintLayout mboundView0;

    public MoneyAmountSectionBinding(DataBindingComponent bindingComponent, View root) {
        // Slot 0 of the mapped array is the root layout, and slot 1 is the amount input.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent , root, 2, sIncludes, sViewsWithIds));
    }
    private MoneyAmountSectionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There is one observable local field, the section, which is registered in slot 0.
        super(bindingComponent, root, 1
                , (MoneyAmountEditText) bindings[1]
        );
        // The tags are cleared once the views are found, and setRootTag links the root view back
        // to this binding.
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.amountInput.setTag(null);
        setRootTag(root);
        // Sets 0x40, which every mask below tests, so the first pass applies every view property.
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 matches the registration made in setSection; any other slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeSectionField((MoneyAmountSection) object, fieldId);
        }
        return false;
    }

    private boolean onChangeSectionField(MoneyAmountSection Section, int fieldId) {
        // Only the properties listed here have their own bit. Sizes, padding and callbacks change
        // only through a whole-section notification with BR._all.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.visible) {
            // Each listed property gets one bit, from 0x2 up to 0x20, and returning true asks for
            // a rebind.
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
        else if (fieldId == BR.money) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.title) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == BR.inputFocusable) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        // Any other property returns false and causes no rebind, even if it is read under the
        // broad bits.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Ids other than BR.section return false, so the caller knows this layout does not use
        // that variable.
        boolean variableSet = true;
        if (BR.section == variableId) {
            setSection((MoneyAmountSection) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setSection(MoneyAmountSection Section) {
        // The observer moves from the previous section to the new one before the field changes, so
        // only the bound section's callbacks set bits.
        updateRegistration(0, Section);
        this.section = Section;
        // 0x1 is in every mask, so a new section refreshes all views, including the callbacks and
        // layout values.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers of the binding learn that the section changed, and a binding pass is then
        // scheduled.
        notifyPropertyChanged(BR.section);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any remaining bit means a binding pass is still pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }



    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x40 alone is enough, because every mask includes it.
            mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // field change flags
        synchronized(this) {
            // The flags are read and cleared under one lock, so a change arriving mid-pass sets
            // bits for the next pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        MoneyAmountSection section = this.section;
        float amountInputPadding = 0.0F;
        int amountInputVisibility = 0;
        kotlin.jvm.functions.Function2<View, Boolean, kotlin.Unit> sectionOnFocusChange;
        int rootBackgroundColor;
        kotlin.jvm.functions.Function1<View, kotlin.Unit> sectionOnTextChange;
        int sectionMinCellHeight;
        String sectionTitle;
        String sectionErrorMessage;
        boolean sectionInputFocusable;
        int sectionWidth;
        boolean sectionExpanded;
        boolean sectionInputReadOnly;
        int sectionHeight;
        int sectionMinCellWidth;
        MoneyInterface sectionMoney;
        boolean sectionShowCurrencyCode;
        // 0x7f covers every bit this class sets; with none set, every local takes its default and
        // no setter below runs. Example: an errorMessage change sets 0x4. Then 0x4 & 0x41 is zero,
        // so the layout block is skipped, while 0x4 & 0x45 is nonzero, so only getErrorMessage is
        // read and setErrorMessage called.
        if ((dirtyFlags & 0x7fL) != 0) {
            // Layout values, flags and callbacks are read together only for 0x1 or 0x40; a null
            // section gives 0, null or false.
            long dirtyFlagsSection = dirtyFlags & 0x41L;
            if (dirtyFlagsSection != 0) {
                boolean sectionHidden;
                boolean sectionLayoutBackgroundFilled;
                if (section != null) {
                    // read section.onTextChange
                    sectionOnTextChange = section.getOnTextChange();
                    // read section.minCellHeight
                    sectionMinCellHeight = section.getMinCellHeight();
                    // read section.onFocusChange
                    sectionOnFocusChange = section.getOnFocusChange();
                    // read section.isShowCurrencyCode()
                    sectionShowCurrencyCode = section.getShowCurrencyCode();
                    // read section.width
                    sectionWidth = section.getWidth();
                    // read section.isHidden()
                    sectionHidden = section.isHidden();
                    // read section.isExpanded()
                    sectionExpanded = section.isExpanded();
                    // read section.inputReadOnly
                    sectionInputReadOnly = section.isInputReadOnly();
                    // read section.height
                    sectionHeight = section.getHeight();
                    // read section.minCellWidth
                    sectionMinCellWidth = section.getMinCellWidth();
                    // read section.layoutBackgroundFilled
                    sectionLayoutBackgroundFilled = section.isLayoutBackgroundFilled();
                } else {
                    sectionOnTextChange = null;
                    sectionOnFocusChange = null;
                    sectionMinCellHeight = 0;
                    sectionShowCurrencyCode = false;
                    sectionWidth = 0;
                    sectionHidden = false;
                    sectionExpanded = false;
                    sectionInputReadOnly = false;
                    sectionHeight = 0;
                    sectionMinCellWidth = 0;
                    sectionLayoutBackgroundFilled = false;
                }
                if (dirtyFlagsSection != 0) {
                    dirtyFlags |= sectionHidden ? 0x400L : 0x200L;
                }
                if ((dirtyFlags & 0x41L) != 0) {
                    dirtyFlags |= sectionLayoutBackgroundFilled ? 0x1000L : 0x800L;
                }
                // section.hidden ? @dimen/page_margin_dp : @dimen/one_dp
                amountInputPadding = this.amountInput.getResources().getDimension(sectionHidden ? R.dimen.page_margin_dp : R.dimen.one_dp);
                // section.layoutBackgroundFilled ? @color/colorPrimaryBackground : @color/transparent
                rootBackgroundColor = sectionLayoutBackgroundFilled ? ViewDataBinding.getColorFromResource(this.mboundView0, R.color.colorPrimaryBackground)
                        : ViewDataBinding.getColorFromResource(this.mboundView0, R.color.transparent);
            } else {
                sectionOnTextChange = null;
                sectionOnFocusChange = null;
                sectionMinCellHeight = 0;
                rootBackgroundColor = 0;
                amountInputPadding = 0.0F;
                sectionShowCurrencyCode = false;
                sectionWidth = 0;
                sectionExpanded = false;
                sectionInputReadOnly = false;
                sectionHeight = 0;
                sectionMinCellWidth = 0;
            }
            // read section.title
            sectionTitle = (dirtyFlags & 0x51L) != 0 && section != null ? section.getTitle() : null;
            // read section.money
            sectionMoney = (dirtyFlags & 0x49L) != 0 && section != null ? section.getMoney() : null;
            // read section.isInputFocusable()
            sectionInputFocusable = (dirtyFlags & 0x61L) != 0 && section != null ? section.getInputFocusable() : false;
            // amountInputVisibility starts at 0, which is View.VISIBLE. It becomes View.GONE only
            // when isVisible is false, and a null section counts as not visible.
            long dirtyFlagsVisible = dirtyFlags & 0x43L;
            if (dirtyFlagsVisible != 0) {
                boolean sectionVisible;
                if (section != null) {
                    // read section.isVisible()
                    sectionVisible = section.isVisible();
                } else {
                    sectionVisible = false;
                }
                if (dirtyFlagsVisible != 0) {
                    dirtyFlags |= sectionVisible ? 0x100L : 0x80L;
                }
                if (!sectionVisible) {
                    amountInputVisibility = View.GONE;
                }
            }
            // read section.errorMessage
            sectionErrorMessage = (dirtyFlags & 0x45L) != 0 && section != null ? section.getErrorMessage() : null;
        } else {
            // These defaults are never applied to the views, because every setter block below is
            // guarded by a mask that is zero in this case.
            sectionOnTextChange = null;
            sectionOnFocusChange = null;
            sectionTitle = null;
            sectionMoney = null;
            sectionErrorMessage = null;
            sectionInputReadOnly = false;
            rootBackgroundColor = 0;
            sectionExpanded = false;
            sectionHeight = 0;
            sectionMinCellHeight = 0;
            sectionWidth = 0;
            sectionShowCurrencyCode = false;
            sectionMinCellWidth = 0;
            amountInputVisibility = 0;
            sectionInputFocusable = false;
        }
        // Root padding comes from the section's size fields, and the input's start and end padding
        // come from the hidden-based dimension. The focus and text callbacks are passed again
        // every time this block runs.
        if ((dirtyFlags & 0x41L) != 0) {
            this.mboundView0.setBackgroundColor(rootBackgroundColor);
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingStart(this.mboundView0, sectionWidth);
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingTop(this.mboundView0, sectionMinCellWidth);
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingEnd(this.mboundView0, sectionHeight);
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingBottom(this.mboundView0, sectionMinCellHeight);
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingStart(this.amountInput, amountInputPadding);
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingEnd(this.amountInput, amountInputPadding);
            // The input's filled background follows expanded, while the root's colour follows
            // layoutBackgroundFilled.
            MoneyAmountBinding.setInputFilledBackground(this.amountInput, sectionExpanded);
            MoneyAmountBinding.setOnFocusChangeListener(this.amountInput, sectionOnFocusChange);
            MoneyAmountBinding.setOnTextChangeListener(this.amountInput, sectionOnTextChange);
            MoneyAmountBinding.setShowCurrencyCode(this.amountInput, sectionShowCurrencyCode);
            MoneyAmountBinding.setInputReadOnly(this.amountInput, sectionInputReadOnly);
        }
        // This shares the 0x43 mask with the visibility read above, so the value applied is always
        // the one just computed.
        if ((dirtyFlags & 0x43L) != 0) {
            this.amountInput.setVisibility(amountInputVisibility);
        }
        if ((dirtyFlags & 0x45L) != 0) {
            this.amountInput.setErrorMessage(sectionErrorMessage);
        }
        if ((dirtyFlags & 0x49L) != 0) {
            // When the section is null, a null money value is passed to the adapter.
            MoneyAmountBinding.setMoney(this.amountInput, sectionMoney);
        }
        if ((dirtyFlags & 0x51L) != 0) {
            this.amountInput.setTitleKey(sectionTitle);
        }
        // Focusability has its own bit, 0x20, so it can change without running the layout block.
        if ((dirtyFlags & 0x61L) != 0) {
            MoneyAmountBinding.setInputFocusable(this.amountInput, sectionInputFocusable);
        }
    }
}
