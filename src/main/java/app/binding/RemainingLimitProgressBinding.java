/*
 * Binds a remaining-limit row to a RemainingLimitMoneyProgressBarItemSection: a progress indicator
 * with percent and color, a title set from a key, the remaining-limit text, an optional upgrade
 * button, and root padding and background that follow the hidden and expanded states. Every view
 * is refreshed together whenever bit 0x1 (the section) or bit 0x2 (full rebind) is set. Button
 * taps go through onClick to the section's performUpgradeAction.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.cyvorix.fups.core.BR;
import com.cyvorix.fups.core.R;
import com.cyvorix.fups.core.view.button.FupsButton;
import com.cyvorix.fups.core.view.view.FupsTextView;
import com.cyvorix.fups.core.viewmodel.progress.RemainingLimitMoneyProgressBarItemSection;
import app.adapter.FupsTextViewBindings;
import app.adapter.ViewLayoutBindings;
import app.callback.BindingClickListener;

public class RemainingLimitProgressBinding extends RemainingLimitMoneyProgressBarItemBinding implements BindingClickListener.ClickHandler {

    // Included layouts
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * One view is found by id rather than by binding tag. It lands at index 5 of the six-slot
     * array, and its tag is left alone.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    // views
    private final ConstraintLayout rootLayout;
    // listeners
    private final View.OnClickListener clickListener;
    // status
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.sectionAvailableLimitRemainingLimit, 5);
    }

    public RemainingLimitProgressBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private RemainingLimitProgressBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The leading 1 reserves a single observed slot, slot 0, for the section. Index 0 is kept
        // below as the root layout, and indexes 1 to 5 fill the superclass fields.
        super(bindingComponent, root, 1
                , (LinearProgressIndicator) bindings[4]
                , (FupsTextView) bindings[1]
                , (FupsTextView) bindings[3]
                , (ConstraintLayout) bindings[5]
                , (FupsButton) bindings[2]
        );
        this.progressIndicator.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText.setTag(null);
        this.moneyText.setTag(null);
        this.actionButton.setTag(null);
        setRootTag(root);
        // listeners
        clickListener = new BindingClickListener(this, 1);
        // mDirtyFlags holds -1 until this call sets it to 0x2, so the first pass sets every view
        // and attaches the button listener.
        invalidateAll();
    }

    /**
     * Only a notification for all properties marks the row dirty. A change reported for one named
     * property returns false and leaves the views as they are until the section reports _all, is
     * set again, or invalidateAll runs.
     */
    private boolean onSectionFieldChanged(RemainingLimitMoneyProgressBarItemSection Section, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.section == variableId) {
            setSection((RemainingLimitMoneyProgressBarItemSection) variable);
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
     * Attached only to actionButton. With no section a click does nothing; otherwise
     * performUpgradeAction receives the tapped view.
     */
    @Override
    public final void onClick(int sourceId, View view) {
        // section
        RemainingLimitMoneyProgressBarItemSection Section = this.section;
        boolean SectionJavaLangObjectNull = (Section != null);
        if (SectionJavaLangObjectNull) {
            Section.performUpgradeAction(view);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assignment drops pending bits, which loses nothing because 0x2 is in every mask of
            // executeBindings.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so a notification arriving during
        // binding triggers a new pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // section
        RemainingLimitMoneyProgressBarItemSection Section = this.section;
        // current data
        String backgroundUpgradeButtonTitle = null;
        String backgroundTitleKey = null;
        String backgroundRemainingLimitText = null;
        int backgroundProgressPercent = 0;
        int backgroundProgressColor = 0;
        float titleMarginLayoutMargin = 0;
        int backgroundUpgradeButtonVisibility = 0;
        boolean SectionTitleDecoratorShowUpgradeButton = false;
        int backgroundRootLayoutPrimaryBackgroundcolorPrimaryBackgroundTransparent = 0;
        boolean SectionTitleDecoratorIsHidden = false;
        boolean SectionTitleDecoratorIsExpanded = false;
        // With no section the bar shows 0 with color 0, the texts are null, the button is GONE,
        // the padding comes from one_dp and the background uses the transparent color.
        boolean SectionJavaLangObjectNull = (Section != null);
        // binding
        if ((dirtyFlags & 0x3L) != 0) {
            if (SectionJavaLangObjectNull) {
                backgroundTitleKey = Section.getTitleKey();
                SectionTitleDecoratorShowUpgradeButton = Section.isUpgradeButtonVisible();
                backgroundRemainingLimitText = Section.getRemainingLimitText();
                backgroundUpgradeButtonTitle = Section.getUpgradeButtonTitle();
                SectionTitleDecoratorIsHidden = Section.isHidden();
                backgroundProgressPercent = Section.getProgressPercent();
                SectionTitleDecoratorIsExpanded = Section.isExpanded();
                backgroundProgressColor = Section.getProgressColor();
            }
            if ((dirtyFlags & 0x3L) != 0) {
                dirtyFlags |= SectionTitleDecoratorShowUpgradeButton ? 0x80L : 0x40L;
            }
            if ((dirtyFlags & 0x3L) != 0) {
                dirtyFlags |= SectionTitleDecoratorIsHidden ? 0x20L : 0x10L;
            }
            if ((dirtyFlags & 0x3L) != 0) {
                dirtyFlags |= SectionTitleDecoratorIsExpanded ? 0x8L : 0x4L;
            }
            // read section.isUpgradeButtonVisible() ? View.VISIBLE : View.GONE
            backgroundUpgradeButtonVisibility = (SectionTitleDecoratorShowUpgradeButton) ? View.VISIBLE : View.GONE;
            // read section.isHidden() ? @dimen/page_margin_dp : @dimen/one_dp
            titleMarginLayoutMargin = rootLayout.getResources().getDimension(SectionTitleDecoratorIsHidden ? R.dimen.page_margin_dp : R.dimen.one_dp);
            // read section.isExpanded() ? @color/colorPrimaryBackground : @color/transparent
            backgroundRootLayoutPrimaryBackgroundcolorPrimaryBackgroundTransparent = ViewDataBinding.getColorFromResource(rootLayout, (SectionTitleDecoratorIsExpanded) ? R.color.colorPrimaryBackground : R.color.transparent);
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            ViewLayoutBindings.setIndicatorColor(this.progressIndicator, backgroundProgressColor);
            this.progressIndicator.setProgress(backgroundProgressPercent);
            // Expanded rows get the colorPrimaryBackground color and other rows the transparent
            // one, resolved through the root layout.
            this.rootLayout.setBackgroundColor(backgroundRootLayoutPrimaryBackgroundcolorPrimaryBackgroundTransparent);
            // The same value pads both sides: page_margin_dp when hidden, one_dp otherwise.
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingStart(this.rootLayout, titleMarginLayoutMargin);
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingEnd(this.rootLayout, titleMarginLayoutMargin);
            // Only the title key varies here; the other arguments are fixed at zero and false.
            FupsTextViewBindings.applyTextStyle(this.titleText, backgroundTitleKey, 0, 0, 0, 0, 0, 0, 0, 0, 0, false, false, false, false);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.moneyText, backgroundRemainingLimitText);
            this.actionButton.setVisibility(backgroundUpgradeButtonVisibility);
            this.actionButton.setTitleKey(backgroundUpgradeButtonTitle);
        }
        // The click listener is attached only during a full rebind, not on every section change.
        if ((dirtyFlags & 0x2L) != 0) {
            this.actionButton.setOnClickListener(this.clickListener);
        }
    }

    /**
     * Moves the slot 0 observer to the new section, marks 0x1, announces the section change and
     * requests a rebind.
     */
    public void setSection(RemainingLimitMoneyProgressBarItemSection Section) {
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
        // Slot 0 is the only observed field, so any other id returns false.
        switch (localFieldId) {
            case 0:
                return onSectionFieldChanged((RemainingLimitMoneyProgressBarItemSection) object, fieldId);
        }
        return false;
    }
}
