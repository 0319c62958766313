/*
 * Binds one budget-tag row to a TagBudgetItemMoneyProgressBarSection: a root ConstraintLayout plus
 * a progress bar, an amount text, a divider and three text views held by the superclass.
 * setTagBudgetItem stores the section, registers it for change callbacks and sets dirty bit 0x1,
 * while invalidateAll sets bit 0x2; both then request a rebind. executeBindings later takes the
 * dirty bits under the object lock, reads the section's values in one pass and pushes them into
 * the views. Row clicks come back through onClick, which hands the clicked view and the current
 * section to the section's own click callback.
 */
package app.binding;

import com.cyvorix.fups.core.BR;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cyvorix.fups.core.R;
import com.cyvorix.fups.core.model.dto.base.DataTransferObject;
import com.cyvorix.fups.core.model.simple.MoneyInterface;
import com.cyvorix.fups.core.view.input.MoneyAmountTextView;
import com.cyvorix.fups.core.view.view.FupsTextView;
import com.cyvorix.fups.core.viewmodel.progress.TagBudgetItemMoneyProgressBarSection;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import app.callback.BindingClickListener;
import app.adapter.FupsTextViewBindings;
import app.adapter.MoneyAmountTextBinding;

public class TagBudgetItemBinding extends TagBudgetProgressBarBinding implements BindingClickListener.ClickHandler {
    private static final ViewDataBinding.IncludedLayouts includes;
    private static final SparseIntArray viewsWithIds;
    /**
     * Root view of the row; it gets the side padding and the click listener, so it is kept here
     * rather than in the superclass.
     */
    private final ConstraintLayout layoutRoot;

    private final View.OnClickListener clickListener;
    /**
     * Bit 0x1 means the section changed and bit 0x2 means a full invalidate; -1 only lasts until
     * the constructor calls invalidateAll.
     */
    private long dirtyFlags = -1;


    static {
        includes = null;
        viewsWithIds = null;
    }

    public TagBudgetItemBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills a 7-slot array: slot 0 is the root layout and slots 1 to 6 are the
        // tagged child views handed to the private constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, includes, viewsWithIds));
    }

    private TagBudgetItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (ProgressBar) bindings[3]
            , (MoneyAmountTextView) bindings[2]
            , (View) bindings[6]
            , (FupsTextView) bindings[4]
            , (FupsTextView) bindings[5]
            , (FupsTextView) bindings[1]);
        this.layoutRoot = (ConstraintLayout) bindings[0];
        // Clears the tags that were only needed to find the views while mapping, so they are not
        // mistaken for binding tags later.
        this.layoutRoot.setTag(null);
        this.progressBar.setTag(null);
        this.amountText.setTag(null);
        this.divider.setTag(null);
        this.titleText.setTag(null);
        this.limitText.setTag(null);
        this.remainingText.setTag(null);
        setRootTag(root);
            // listeners
        clickListener = new BindingClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so any pending 0x1 is replaced; 0x2 still falls inside the
            // 0x3 mask, so every view is rewritten and the click listener is attached again.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while either bit is set, which means executeBindings has not yet run since the
            // last change.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only BR.section is accepted, and other ids return false so the caller can try another
        // binding; a value of the wrong type fails on the cast.
        if (BR.section == variableId) {
            setTagBudgetItem((TagBudgetItemMoneyProgressBarSection) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setTagBudgetItem(TagBudgetItemMoneyProgressBarSection TagBudgetItem) {
        // Local field id 0 ties this observable to onFieldChange case 0; registering a new section
        // replaces the previous one.
        updateRegistration(0, TagBudgetItem);
        this.tagBudgetProgressSection = TagBudgetItem;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.section);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeTagBudgetItem((TagBudgetItemMoneyProgressBarSection) object, fieldId);
        }
        return false;
    }

    private boolean onChangeTagBudgetItem(TagBudgetItemMoneyProgressBarSection TagBudgetProgressBar, int fieldId) {
        // Only a whole-object change (BR._all) marks the row dirty; a single-property notification
        // returns false and triggers no rebind.
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and clearing under the lock means a change that arrives while binding runs
            // sets the flags again and is handled on the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String tagBudgetProgressSectionGetTitleKey = null;
        java.lang.String tagBudgetProgressSectionGetProgressText = null;
        boolean tagBudgetProgressSectionIsShowDivider = false;
        int tagBudgetProgressSectionGetProgressColor = 0;
        boolean tagBudgetProgressSectionIsHidden = false;
        int tagBudgetProgressSectionGetProgressPercent = 0;
        float tagBudgetProgressSectionIsHiddenLayoutRootGetResourcesGetDimensionPageMarginDpLayoutRootGetResourcesGetDimensionOneDp = 0.0F;
        MoneyInterface tagBudgetProgressSectionGetMoneyLimit = null;
        int tagBudgetProgressSectionIsShowDividerDividerVISIBLEDividerGONE = 0;
        java.lang.String tagBudgetProgressSectionGetTagName = null;
        TagBudgetItemMoneyProgressBarSection tagBudgetProgressSection = this.tagBudgetProgressSection;

        // Bit 0x1 or 0x2 sends the whole row through one recompute; there is no finer per-view
        // split.
        if ((dirtyFlags & 0x3L) != 0) {

            // With a null section every value keeps its default: null texts, progress 0, text
            // color 0, divider GONE and one_dp padding.
            if (tagBudgetProgressSection != null) {
                // read tagBudgetItem.titleKey
                tagBudgetProgressSectionGetTitleKey = tagBudgetProgressSection.getTitleKey();
                // read tagBudgetItem.showDivider
                tagBudgetProgressSectionIsShowDivider = tagBudgetProgressSection.isShowDivider();
                // read tagBudgetItem.progressText
                tagBudgetProgressSectionGetProgressText = tagBudgetProgressSection.getProgressText();
                // read tagBudgetItem.tagName
                tagBudgetProgressSectionGetTagName = tagBudgetProgressSection.getTagName();
                // read tagBudgetItem.moneyLimit
                tagBudgetProgressSectionGetMoneyLimit = tagBudgetProgressSection.getMoneyLimit();
                // read tagBudgetItem.hidden
                tagBudgetProgressSectionIsHidden = tagBudgetProgressSection.isHidden();
                // read tagBudgetItem.progressColor
                tagBudgetProgressSectionGetProgressColor = tagBudgetProgressSection.getProgressColor();
                // read tagBudgetItem.progressPercent
                tagBudgetProgressSectionGetProgressPercent = tagBudgetProgressSection.getProgressPercent();
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (tagBudgetProgressSectionIsShowDivider) {
                    dirtyFlags |= 0x8L;
                } else {
                    dirtyFlags |= 0x4L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (tagBudgetProgressSectionIsHidden) {
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
            }


            // A hidden section gets page_margin_dp padding on both sides and a shown one gets
            // one_dp, for example hidden=true puts page_margin_dp on start and end.
            if (tagBudgetProgressSectionIsHidden) {
                // read layoutRoot.resources.getDimension(page_margin_dp)
                tagBudgetProgressSectionIsHiddenLayoutRootGetResourcesGetDimensionPageMarginDpLayoutRootGetResourcesGetDimensionOneDp = layoutRoot.getResources().getDimension(R.dimen.page_margin_dp);
            } else {
                // read layoutRoot.resources.getDimension(one_dp)
                tagBudgetProgressSectionIsHiddenLayoutRootGetResourcesGetDimensionPageMarginDpLayoutRootGetResourcesGetDimensionOneDp = layoutRoot.getResources().getDimension(R.dimen.one_dp);
            }
            // read tagBudgetItem.showDivider ? View.VISIBLE : View.GONE
            tagBudgetProgressSectionIsShowDividerDividerVISIBLEDividerGONE = tagBudgetProgressSectionIsShowDivider ? View.VISIBLE : View.GONE;
        }
        // Only the full-invalidate bit attaches the listener, because the listener object never
        // changes after construction.
        if ((dirtyFlags & 0x2L) != 0) {

            this.layoutRoot.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setPaddingStart(this.layoutRoot, tagBudgetProgressSectionIsHiddenLayoutRootGetResourcesGetDimensionPageMarginDpLayoutRootGetResourcesGetDimensionOneDp);
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingEnd(this.layoutRoot, tagBudgetProgressSectionIsHiddenLayoutRootGetResourcesGetDimensionPageMarginDpLayoutRootGetResourcesGetDimensionOneDp);
            // progressPercent is passed unchanged to ProgressBar.setProgress, which measures it
            // against the bar's maximum.
            this.progressBar.setProgress(tagBudgetProgressSectionGetProgressPercent);
            MoneyAmountTextBinding.setMoney(this.amountText, tagBudgetProgressSectionGetMoneyLimit);
            this.divider.setVisibility(tagBudgetProgressSectionIsShowDividerDividerVISIBLEDividerGONE);
            // The same progress color tints the title text here and the progress bar further down.
            this.titleText.setTextColor(tagBudgetProgressSectionGetProgressColor);

            // Only the text argument varies; the zeros and false flags are the same for all three
            // text views.
            FupsTextViewBindings.applyTextStyle(this.titleText, tagBudgetProgressSectionGetTitleKey, 0, 0, 0, 0, 0, 0, 0.0F, 0.0F, 0.0F, false, false, false, false);
            FupsTextViewBindings.applyTextStyle(this.limitText, tagBudgetProgressSectionGetProgressText, 0, 0, 0, 0, 0, 0, 0.0F, 0.0F, 0.0F, false, false, false, false);
            FupsTextViewBindings.applyTextStyle(this.remainingText, tagBudgetProgressSectionGetTagName, 0, 0, 0, 0, 0, 0, 0.0F, 0.0F, 0.0F, false, false, false, false);
            // setProgressTintList exists only from API 21, so older builds skip tinting and keep
            // the bar's default color.
            if (ViewDataBinding.getBuildSdkInt() >= 21) {
                progressBar.setProgressTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(tagBudgetProgressSectionGetProgressColor));
            }
        }
    }

    /**
     * Reads the section at click time, not at bind time, so a section swapped after binding still
     * receives the click.
     */
    @Override
    public final void onClick(int flag, View callbackArg_0) {
        // tagBudgetItem
        TagBudgetItemMoneyProgressBarSection tagBudgetProgressSection = this.tagBudgetProgressSection;
        // tagBudgetItem.onClickListener != null
        boolean tagBudgetProgressSectionJavaLangObjectNull = false;
        // tagBudgetItem.onClickListener
        Function2<View, DataTransferObject, Unit> tagBudgetProgressSectionOnClickListener = null;
        // tagBudgetItem != null
        boolean tagBudgetProgressSectionJavaLangObjectNull1 = (tagBudgetProgressSection) != (null);

        // A click is dropped when there is no section or it has no click callback.
        if (tagBudgetProgressSectionJavaLangObjectNull1) {
            tagBudgetProgressSectionOnClickListener = tagBudgetProgressSection.getOnClickListener();
            tagBudgetProgressSectionJavaLangObjectNull = (tagBudgetProgressSectionOnClickListener) != (null);
            if (tagBudgetProgressSectionJavaLangObjectNull) {
                tagBudgetProgressSectionOnClickListener.invoke(callbackArg_0, tagBudgetProgressSection);
            }
        }
    }
}
