/*
 * Binds a selectable legal limit tab item driven by a LegalLimitTabItemSection: a title, a value
 * text, a limit text, a divider, a check box and the clickable root. Dirty bit 1 (section set or
 * changed as a whole) and bit 4 (invalidateAll) rewrite every view. Bit 2, set when the section
 * reports property 136, only refreshes the check box. The check box writes its state back into the
 * section through an inverse listener installed on the first pass, and a click on the root goes to
 * the section's onViewClick callback. An item whose isPrevious() is true gets a disabled check box
 * and a root that is neither focusable nor clickable.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import app.adapter.FupsTextViewBindings;
import app.callback.BindingClickListener;
import com.cyvorix.fups.R;
import com.cyvorix.fups.core.model.dto.base.DataTransferObject;
import com.cyvorix.fups.core.view.input.FupsCheckBox;
import com.cyvorix.fups.core.view.view.FupsTextView;
import com.cyvorix.model.cardview.LegalLimitTabItemSection;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public class LegalLimitTabItemSectionBinding extends LegalLimitTabItemBinding implements BindingClickListener.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts sNoOpField = null;
    private static final SparseIntArray sViewsWithIds;
    /**
     * Bit 1 is a section change, bit 2 a checked-state change, and bit 4 a full invalidation.
     */
    private long mDirtyFlags;
    private final ConstraintLayout mRootView;

    /**
     * Created once in the constructor and reattached on each full pass, with clickability taken
     * from the item's enabled state.
     */
    private final View.OnClickListener mClickListener;

    /**
     * Handed to the check box on the first pass only (bit 4). It reads the section at the moment
     * of each change, so it works with whatever section setSection stored last.
     */
    private InverseBindingListener checkedListener;

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != (long) 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = (long) 4;
        }

        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int localFieldId1) {
         // Only the section registered at field 0 is observed. Other ids return false.
         if (localFieldId != 0) {
             return false;
         } else {
             return this.onChangeSection(((LegalLimitTabItemSection) object), localFieldId1);
         }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags2;

        synchronized (this) {
            dirtyFlags2 = this.mDirtyFlags;
            // Clearing under the lock lets a change that arrives mid-pass set a new bit and
            // schedule another pass.
            this.mDirtyFlags = (long) 0;
        }

        LegalLimitTabItemSection viewSection = this.mLegalLimitTabItem;
        float margin = 0.0F;
        int titleVisibility = 0;
        int dividerVisibility;
        int valueColor;
        boolean enabled;
        String text;
        String title;
        int limitVisibility;
        int bgColor;
        boolean checked;
        // Mask 7 covers all three bits, so the checked state is read for any pending change.
        if ((dirtyFlags2 & 7L) != 0L) {
            if (viewSection != null) {
                checked = viewSection.isSelected();
            } else {
                checked = false;
            }

            // Mask 5 excludes bit 2. A pure checked-state change, flags 2, gives 2 & 5 = 0 and
            // skips every read below, so only the check box is updated.
            if ((dirtyFlags2 & 5L) != 0L) {
                boolean hasTitleKey;
                boolean isLineHidden;
                boolean isCurrent;
                boolean pageMargin;
                boolean isPrevious;
                boolean isExpanded;
                // A null section gives false and null everywhere. The title and limit text are
                // then hidden and the divider shown, and the item is enabled with one_dp padding
                // and the primary background.
                if (viewSection != null) {
                    hasTitleKey = viewSection.hasTitleKey();
                    isLineHidden = viewSection.isLineHidden();
                    isCurrent = viewSection.isCurrent();
                    text = viewSection.getText();
                    pageMargin = viewSection.hasPageMargin();
                    title = viewSection.getTitleText();
                    isPrevious = viewSection.isPrevious();
                    isExpanded = viewSection.hasAlternateBackground();
                } else {
                    isExpanded = false;
                    hasTitleKey = false;
                    isLineHidden = false;
                    isCurrent = false;
                    text = null;
                    pageMargin = false;
                    title = null;
                    isPrevious = false;
                }

                if ((dirtyFlags2 & 5L) != 0L) {
                    if (hasTitleKey) {
                        dirtyFlags2 |= 1024L;
                    } else {
                        dirtyFlags2 |= 512L;
                    }
                }

                if ((dirtyFlags2 & 5L) != 0L) {
                    if (isLineHidden) {
                        dirtyFlags2 |= 256L;
                    } else {
                        dirtyFlags2 |= 128L;
                    }
                }

                if ((dirtyFlags2 & 5L) != 0L) {
                    if (isCurrent) {
                        dirtyFlags2 |= 64L;
                    } else {
                        dirtyFlags2 |= 32L;
                    }
                }

                if ((dirtyFlags2 & 5L) != 0L) {
                    if (pageMargin) {
                        dirtyFlags2 |= 4096L;
                    } else {
                        dirtyFlags2 |= 2048L;
                    }
                }

                if ((dirtyFlags2 & 5L) != 0L) {
                    if (isPrevious) {
                        dirtyFlags2 |= 16L;
                    } else {
                        dirtyFlags2 |= 8L;
                    }
                }

                if ((dirtyFlags2 & 5L) != 0L) {
                    if (isExpanded) {
                        dirtyFlags2 |= 16384L;
                    } else {
                        dirtyFlags2 |= 8192L;
                    }
                }

                // 0 and 8 are View.VISIBLE and View.GONE. For example, hasTitleKey() false gives 8
                // and hides the title.
                if (hasTitleKey) {
                    titleVisibility = 0;
                } else {
                    titleVisibility = 8;
                }

                // The divider's rule is the reverse: isLineHidden() true hides it with 8.
                if (isLineHidden) {
                    dividerVisibility = 8;
                } else {
                    dividerVisibility = 0;
                }

                if (isCurrent) {
                    limitVisibility = 0;
                } else {
                    limitVisibility = 8;
                }

                if (pageMargin) {
                    margin = this.mRootView.getResources().getDimension(R.dimen.page_margin_dp);
                } else {
                    margin = this.mRootView.getResources().getDimension(R.dimen.one_dp);
                }

                // A previous item gets fupsLightGray text and enabled false, which disables the
                // check box and the root's click and focus below.
                if (isPrevious) {
                    valueColor = ViewDataBinding.getColorFromResource(this.valueText, R.color.fupsLightGray);
                } else {
                    valueColor = ViewDataBinding.getColorFromResource(this.valueText, R.color.colorPrimaryBroText);
                }
                enabled = !isPrevious;

                // hasAlternateBackground() true makes the root transparent, and false gives
                // colorPrimaryBackground.
                if (isExpanded) {
                    bgColor = ViewDataBinding.getColorFromResource(this.mRootView, R.color.transparent);
                } else {
                    bgColor = ViewDataBinding.getColorFromResource(this.mRootView, R.color.colorPrimaryBackground);
                }
            } else {
                // Reached when only bit 2 is pending. These values are never written, because the
                // view block below uses the same mask 5.
                limitVisibility = 0;
                valueColor = 0;
                enabled = false;
                bgColor = 0;
                dividerVisibility = 0;
                text = null;
                title = null;
            }
        } else {
            // No bit in mask 7 is set, so nothing below is written.
            limitVisibility = 0;
            valueColor = 0;
            enabled = false;
            bgColor = 0;
            checked = false;
            dividerVisibility = 0;
            text = null;
            title = null;
        }

        // Example: flags 1 after setSection gives 1 & 5 = 1, so all these views update. Flags 2
        // skip them.
        if ((dirtyFlags2 & 5L) != 0L) {
            this.titleText.setVisibility(titleVisibility);
            FupsTextViewBindings.applyTextStyle(this.titleText, title, 0, 0, 0, 0, 0, 0, 0.0F, 0.0F, 0.0F, false, false, false, false);
            this.selectCheckBox.setEnabled(enabled);
            this.limitText.setVisibility(limitVisibility);
            this.valueText.setTextColor(valueColor);
            FupsTextViewBindings.applyTextStyle(this.valueText, text, 0, 0, 0, 0, 0, 0, 0.0F, 0.0F, 0.0F, false, false, false, false);
            this.divider.setVisibility(dividerVisibility);
            this.mRootView.setBackgroundColor(bgColor);
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingStart(this.mRootView, margin);
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingEnd(this.mRootView, margin);
            this.mRootView.setFocusable(enabled);
            // Attaches mClickListener with clickable set to enabled, so a previous item does not
            // respond to taps and never reaches onClick.
            androidx.databinding.adapters.ViewBindingAdapter.setOnClick(this.mRootView, mClickListener, enabled);
        }

        // Runs for any of the three bits, so both a new section and a checked-state change push
        // isSelected() into the check box.
        if ((7L & dirtyFlags2) != 0L) {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.selectCheckBox, checked);
        }

        // Bit 4 is set only by invalidateAll, so the listener is installed on a full invalidation
        // rather than on every section change.
        if ((dirtyFlags2 & 4L) != 0L) {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.selectCheckBox, null, this.checkedListener);
        }
    }

    public void setSection(LegalLimitTabItemSection viewSection) {
        // Subscribes to the section's notifications at local field 0, replacing any earlier
        // section there.
        this.updateRegistration(0, viewSection);
        this.mLegalLimitTabItem = viewSection;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        // Id 41 is the one setVariable accepts.
        this.notifyPropertyChanged(41);
        super.requestRebind();
    }

    private boolean onChangeSection(LegalLimitTabItemSection viewSection, int fieldId) {
        // Field 0 is a whole-object change and marks everything, while field 136 below only marks
        // the check box.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
                return true;
            }
        }
        // 136 marks a change of the section's checked state
        if (fieldId == 136) {
            synchronized (this) {
                this.mDirtyFlags |= 2L;
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        boolean variableSet = true;
        // 41 is the binding id of the section variable
        if (41 == variableId) {
            this.setSection(((LegalLimitTabItemSection) value));
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    public LegalLimitTabItemSectionBinding(DataBindingComponent bindingComponent, View root) {
        // Eight slots: 0 is the root, 1 to 5 are tagged views, and 6 and 7 come from
        // sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sNoOpField, sViewsWithIds));
    }

    private LegalLimitTabItemSectionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the count of observable local fields, namely the section at field 0.
        super(
                bindingComponent,
                root, 1,
                ((FupsTextView) bindings[3]),
                ((FupsCheckBox) bindings[1]),
                ((FupsTextView) bindings[4]),
                ((FupsTextView) bindings[2]),
                ((ConstraintLayout) bindings[6]),
                ((ConstraintLayout) bindings[7]),
                ((View) bindings[5]));

        // writes the check box state back into the section
        checkedListener = new InverseBindingListener() {
            @Override
            public void onChange() {
                // Runs when the check box state changes. The section is read at call time, and
                // with none set the new state is dropped.
                boolean checked = LegalLimitTabItemSectionBinding.this.selectCheckBox.isChecked();
                LegalLimitTabItemSection viewSection = LegalLimitTabItemSectionBinding.this.mLegalLimitTabItem;
                if (viewSection != null) {
                    viewSection.setSelected(checked);
                }
            }
        };

        // every bit set so the first pass binds everything
        this.mDirtyFlags = -1;
        // Clears the binding tags once the views are captured.
        this.titleText.setTag(null);
        this.selectCheckBox.setTag(null);
        this.limitText.setTag(null);
        this.valueText.setTag(null);
        this.divider.setTag(null);
        this.mRootView = (ConstraintLayout) bindings[0];
        this.mRootView.setTag(null);
        this.setRootTag(root);
        // Click id 1 is passed back to onCallbackClick. The listener is created before invalidateAll() so the
        // field is set before the rebind requested there.
        this.mClickListener = new BindingClickListener(this, 1);
        // Replaces the all-ones value with 4, which falls inside masks 5, 7 and 4. The first pass
        // therefore writes every view and installs the check box listener.
        this.invalidateAll();
    }

    @Override
    public final void onClick(int clickId, View view) {
        // clickId is not checked, so every click routed here is treated as a click on the root.
        LegalLimitTabItemSection viewSection = this.mLegalLimitTabItem;
        boolean exist;
        if (viewSection != null) {
            exist = true;
        } else {
            exist = false;
        }

        if (exist) {
            // The section itself is passed as the DataTransferObject, and a null callback makes
            // the click a no-op.
            Function2<View, DataTransferObject, Unit> publish = viewSection.getOnViewClick();
            if (publish != null) {
                publish.invoke(view, viewSection);
            }
        }
    }

    static {
        // Maps the content and button layouts, which have no binding tag, to slots 6 and 7.
        sViewsWithIds = new SparseIntArray();

        sViewsWithIds.put(R.id.legalTabItemSectionContent, 6);
        sViewsWithIds.put(R.id.legalTabItemSectionButtonLayout, 7);
    }
}
