/*
 * Binds one selectable card row to a CardSpinnerItemSection: an icon taken from the section's card
 * type, a title and a subtitle, a checkbox that shows the selected state and writes user changes
 * back, and a divider. Changes arrive through onFieldChange, setSection and invalidateAll, and
 * each of these sets bits in mDirtyFlags and asks for a rebind. executeBindings later takes and
 * clears those bits and updates only the views whose mask matches. Bit 0x1 stands for the section,
 * 0x2 for selected, 0x4 for hideLine and 0x8 for a full rebind, which is also the only pass that
 * attaches listeners.
 */
package app.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import com.cyvorix.fups.core.BR;
import com.cyvorix.fups.core.R;
import com.cyvorix.fups.core.enums.CardTypes;
import com.cyvorix.fups.core.model.dto.base.DataTransferObject;
import com.cyvorix.fups.core.view.input.FupsCheckBox;
import com.cyvorix.fups.core.viewmodel.spinner.CardSpinnerItemSection;
import app.callback.BindingClickListener;

public class CardSpinnerItemBindingImpl extends CardSpinnerItemBinding implements BindingClickListener.ClickHandler {

    // Included layouts
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Both tables are null, so every bound view is located through its binding tag and none by id.
     */
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final ConstraintLayout rootLayout;
    // listeners
    private final View.OnClickListener clickListener;
    // Inverse Binding Event Handlers
    private InverseBindingListener inverseCheckedListener = new InverseBindingListener() {

        // This is the write-back half of the checkbox binding. It is attached during a full rebind
        // and runs when the checked state changes, copying the new state into section.setSelected.
        // With no section, the change stays on the view only.
        @Override
        public void onChange() {
            boolean callbackArg0 = checkBox.isChecked();
            // Inverse of section.selected
            CardSpinnerItemSection Section = section;
            boolean callbackArg0JavaLangObjectNull = (Section != null);
            if (callbackArg0JavaLangObjectNull) {
                Section.setSelected(callbackArg0);
            }
        }
    };
    // status
    private long mDirtyFlags = -1L;

    public CardSpinnerItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private CardSpinnerItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Index 0 is the root layout, which is kept here; indexes 1 to 5 fill the superclass
        // fields. The 1 reserves a single observed slot, slot 0, for the section.
        super(bindingComponent, root, 1
                , (AppCompatImageView) bindings[2]
                , (FupsCheckBox) bindings[1]
                , (TextView) bindings[4]
                , (View) bindings[5]
                , (TextView) bindings[3]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.iconView.setTag(null);
        this.checkBox.setTag(null);
        this.titleText.setTag(null);
        this.divider.setTag(null);
        this.subtitleText.setTag(null);
        setRootTag(root);
        // listeners
        clickListener = new BindingClickListener(this, 1);
        // mDirtyFlags holds -1 until this call replaces it with 0x8, so the first pass sets every
        // view and attaches the listeners. The BindingClickListener with id 1 routes root clicks
        // into onClick.
        invalidateAll();
    }

    /**
     * Maps a property notification from the section to a dirty bit and returns true so the base
     * class schedules a rebind. _all sets 0x1, the same bit setSection uses, so every
     * section-driven view refreshes. Any id other than _all, selected or hideLine returns false
     * and changes nothing.
     */
    private boolean onSectionFieldChanged(CardSpinnerItemSection Section, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == BR.selected) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        } else if (fieldId == BR.hideLine) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only the section variable is accepted. Any other id returns false and the value is
        // ignored.
        if (BR.section == variableId) {
            setSection((CardSpinnerItemSection) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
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

    /**
     * Root-layout clicks land here, and sourceId is not checked. When both a section and its
     * didSelectEvent exist, the event gets the clicked view and the section itself as the
     * DataTransferObject. Otherwise the click does nothing, and the returned Unit is discarded.
     */
    @Override
    public final void onClick(int sourceId, View view) {
        // section
        CardSpinnerItemSection Section = this.section;
        boolean SectionJavaLangObjectNull = (Section != null);
        if (SectionJavaLangObjectNull) {
            // section.getDidSelectEvent().invoke(view, section)
            kotlin.jvm.functions.Function2<View, DataTransferObject, kotlin.Unit> SectionGetDidSelectEvent = Section.getDidSelectEvent();
            boolean SectionGetDidSelectEventJavalangObjectNull = (SectionGetDidSelectEvent != null);
            if (SectionGetDidSelectEventJavalangObjectNull) {
                kotlin.Unit sectionGetDidSelectEventInvokeViewSection = SectionGetDidSelectEvent.invoke(view, Section);
            }
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs, so pending bits are dropped. Nothing is lost, because
            // 0x8 is part of every mask in executeBindings.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock. A change that arrives while the views
        // are being updated therefore sets fresh bits for another pass instead of being erased.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // section
        CardSpinnerItemSection Section = this.section;
        // current data
        boolean sectionSelected = false;
        Drawable SectionCardTypeGetPictureIconView = null;
        int backgroundDividerVisibility = 0;
        String backgroundSubtitleText = null;
        String backgroundTitleText = null;
        int backgroundCheckBoxVisibility = 0;
        float dividerMarginRootLayoutResourcesGetDimensionSectionIsHiddenRPagemarginDpROneDp = 0;
        boolean SectionIsHideLine = false;
        boolean SectionIsHidden = false;
        CardTypes SectionCardType = null;
        boolean SectionIsShowRadioButton = false;
        // With no section every value keeps its default: the checkbox is hidden and unchecked, the
        // divider is shown, the texts and icon are null, and the padding comes from one_dp.
        boolean SectionJavaLangObjectNull = (Section != null);
        // binding
        if ((dirtyFlags & 0xfL) != 0) {
            if ((dirtyFlags & 0xbL) != 0) {
                if (Section != null) {
                    sectionSelected = Section.isSelected();
                }
            }
            if ((dirtyFlags & 0x9L) != 0) {
                if (SectionJavaLangObjectNull) {
                    SectionCardType = Section.getCardType();
                    SectionIsShowRadioButton = Section.isShowRadioButton();
                    backgroundTitleText = Section.getDesc();
                    backgroundSubtitleText = Section.getText();
                    SectionIsHidden = Section.isHidden();
                }
                if ((dirtyFlags & 0x9L) != 0) {
                    dirtyFlags |= SectionIsShowRadioButton ? 0x80L : 0x40L;
                }
                if ((dirtyFlags & 0x9L) != 0) {
                    dirtyFlags |= SectionIsHidden ? 0x200L : 0x100L;
                }
                // read section.cardType.picture
                SectionCardTypeGetPictureIconView = (SectionCardType != null) ? SectionCardType.getPicture() : null;
                // read section.isShowRadioButton ? View.VISIBLE : View.GONE
                backgroundCheckBoxVisibility = (SectionIsShowRadioButton) ? View.VISIBLE : View.GONE;
                // read section.isHidden() ? @dimen/page_margin_dp : @dimen/one_dp
                dividerMarginRootLayoutResourcesGetDimensionSectionIsHiddenRPagemarginDpROneDp = rootLayout.getResources().getDimension(SectionIsHidden ? R.dimen.page_margin_dp : R.dimen.one_dp);
            }
            if ((dirtyFlags & 0xdL) != 0) {
                if (SectionJavaLangObjectNull) {
                    SectionIsHideLine = Section.isHideLine();
                }
                if ((dirtyFlags & 0xdL) != 0) {
                    dirtyFlags |= SectionIsHideLine ? 0x20L : 0x10L;
                }
                // read section.isHideLine ? View.GONE : View.VISIBLE
                backgroundDividerVisibility = (SectionIsHideLine) ? View.GONE : View.VISIBLE;
            }
        }
        // batch finished
        if ((dirtyFlags & 0x9L) != 0) {
            // The same dimension serves as both start and end padding: page_margin_dp when the
            // section is hidden, one_dp otherwise.
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingStart(this.rootLayout, dividerMarginRootLayoutResourcesGetDimensionSectionIsHiddenRPagemarginDpROneDp);
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingEnd(this.rootLayout, dividerMarginRootLayoutResourcesGetDimensionSectionIsHiddenRPagemarginDpROneDp);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.iconView, SectionCardTypeGetPictureIconView);
            this.checkBox.setVisibility(backgroundCheckBoxVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, backgroundTitleText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, backgroundSubtitleText);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // Listeners are attached only on a full rebind. The checkbox gets the inverse listener
            // but no checked-change callback of its own.
            this.rootLayout.setOnClickListener(this.clickListener);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.checkBox, null, inverseCheckedListener);
        }
        if ((dirtyFlags & 0xbL) != 0) {
            // Only bits 0x1, 0x2 or 0x8 reach this line, so a hideLine change leaves the checkbox
            // untouched.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.checkBox, sectionSelected);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            this.divider.setVisibility(backgroundDividerVisibility);
        }
    }

    /**
     * Moves the observer in slot 0 to the new section, so later notifications from it reach
     * onFieldChange and those from the old section no longer do. It then marks 0x1, announces the
     * section change and requests a rebind.
     */
    public void setSection(CardSpinnerItemSection Section) {
        updateRegistration(0, Section);
        this.section = Section;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.section);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observed field, so any other id returns false and causes no rebind.
        switch (localFieldId) {
            case 0:
                return onSectionFieldChanged((CardSpinnerItemSection) object, fieldId);
        }
        return false;
    }
}
