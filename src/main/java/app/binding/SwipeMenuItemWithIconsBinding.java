/*
 * Binds a SwipeMenuItemSectionWithIcons to a swipe-menu row with an icon, two texts, a button and
 * a divider, and routes clicks on container to the section's callback. setSection registers the
 * section as the observable in slot 0, marks bit 0x1 and requests a rebind; a later BR._all change
 * reported through onFieldChange marks the same bit. executeBindings snapshots and clears the
 * flags, reads every section property once, derives visibilities and padding, and writes all views
 * together. The click listener is attached only on a full invalidation (bit 0x2), and onClick
 * reads the current section when the click happens.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import kotlin.jvm.functions.Function1;
import app.adapter.FupsTextViewBindings;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import app.callback.BindingClickListener;
import com.cyvorix.fups.core.BR;
import com.cyvorix.fups.core.R;
import com.cyvorix.fups.core.view.button.IconButton;
import com.cyvorix.fups.core.view.view.FupsTextView;
import com.cyvorix.fups.core.view.view.IconView;
import com.cyvorix.fups.core.viewmodel.SwipeMenuItemSectionWithIcons;
import kotlin.Unit;

public class SwipeMenuItemWithIconsBinding extends SwipeMenuItemBinding implements BindingClickListener.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Ids for the five guidelines only, in slots 6–10. The bound views in slots 1–5 are located
     * through their data-binding tags, and slot 0 is the root.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.itemOperationsWithoutBorderTopEdge, 6);
        sViewsWithIds.put(R.id.itemOperationsWithoutBorderBottomEdge, 7);
        sViewsWithIds.put(R.id.itemOperationsWithoutBorderStartEdge, 8);
        sViewsWithIds.put(R.id.itemOperationsWithoutBorderEndEdge, 9);
        sViewsWithIds.put(R.id.itemOperationsWithoutBorderMiddleEdge, 10);
    }

    /**
     * Built with this binding as its handler and id 1; onClick ignores that id.
     */
    private final View.OnClickListener mCallback;
    /**
     * Bits listed in the flag mapping at the end of the class; guarded by synchronized(this).
     */
    private long mDirtyFlags;

    public SwipeMenuItemWithIconsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private SwipeMenuItemWithIconsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Count 1 reserves the one observable slot that setSection fills through
        // updateRegistration(0, …); arguments follow the parent's parameter order, not slot order.
        super(bindingComponent, root, 1, (Guideline) bindings[7], (ConstraintLayout) bindings[0], (FupsTextView) bindings[3], (Guideline) bindings[9], (IconButton) bindings[4], (Guideline) bindings[10], (View) bindings[5], (Guideline) bindings[8], (IconView) bindings[1], (FupsTextView) bindings[2], (Guideline) bindings[6]);
        this.mDirtyFlags = -1L;
        // The tags these views carried were only needed by mapBindings to find them, so they are
        // cleared now that the fields hold the views.
        this.container.setTag(null);
        this.titleText.setTag(null);
        this.button.setTag(null);
        this.divider.setTag(null);
        this.icon.setTag(null);
        this.infoText.setTag(null);
        setRootTag(root);
        // Created before invalidateAll, so the listener exists when the first pass with bit 0x2
        // attaches it to container.
        this.mCallback = new BindingClickListener(this, 1);
        invalidateAll();
    }

    /**
     * Only a whole-object change (BR._all) marks the section dirty and returns true, which makes
     * ViewDataBinding request a rebind. Single-property changes return false and leave the views
     * as they are.
     */
    private boolean onChangeSection(SwipeMenuItemSectionWithIcons section0, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
            }
            return true;
        }

        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registered observable, the section set by setSection; any other slot
        // is ignored.
        switch (localFieldId) {
            case 0:
                return onChangeSection((SwipeMenuItemSectionWithIcons) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only BR.section is accepted, and the value must be a SwipeMenuItemSectionWithIcons or
        // the cast throws; other ids return false.
        if (BR.section == variableId) {
            setSection((SwipeMenuItemSectionWithIcons) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void onClick(int position, final View view) {
        // Reads the section at click time, so a section replaced after binding is the one used. A
        // null section or a null listener makes the click do nothing.
        final SwipeMenuItemSectionWithIcons section1 = this.section;
        final Boolean sectionSectionIsNotNull$0 = section1 != null;
        if (sectionSectionIsNotNull$0) {
            final Function1<View, Unit> sectionOnClickListener$1 = section1.getOnClickListener();
            // section.onClickListener != null
            final Boolean sectionSectionOnClickListenerJavaLangObjectNull$2 = sectionOnClickListener$1 != null;
            if (sectionSectionOnClickListenerJavaLangObjectNull$2) {
                // section.onClickListener
                sectionOnClickListener$1.invoke(view);
            }
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns 0x2 outright, dropping any pending 0x1. The 0x3 mask in executeBindings
            // still recomputes every section value, and 0x2 also reattaches the click listener.
            this.mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    public void setSection(SwipeMenuItemSectionWithIcons section) {
        // Moves the slot 0 registration to the new section, so changes on a previous section no
        // longer reach onChangeSection.
        updateRegistration(0, section);
        this.section = section;
        synchronized (this) {
            this.mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.section);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Flags are copied and cleared under the lock and the views are updated outside it, so
            // a change arriving mid-bind sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            this.mDirtyFlags = 0;
        }

        final SwipeMenuItemSectionWithIcons section = this.section;

        // Defaults used when section is null: null strings, zero colors and sizes, and false
        // booleans.
        int titleColorReadSectionTitleColor = 0;
        float iconFontSizeInSwipeMenuItemSectionWithIcons = 0.0f;
        String titleKeyReadSectionTitleKey = null;
        int evaluatedVisibilityButtonReadIsHidden3 = 0;
        float dimenResOneDpIsHiddenDimenResPad = 0.0f;
        int evaluatedVisibilityButtonReadIsHidden4 = 0;
        String swipeMenuItemSectionWithIconsIconSourceReadSectionSwipeMenuItemSectionWithIconsIconSource = null;
        String articleItemSubTitleKeyReadSectionSubTitleKey = null;
        int canDeleteVisibilityButtonReadIsHidden = 0;
        int actionItemIconColor6 = 0;

        // Either bit 0x1 (new or changed section) or bit 0x2 (full invalidation) forces every
        // section value to be re-read.
        if ((dirtyFlags & 0x3L) != 0) {
            boolean sectionsectionShowDivider = false;
            boolean albumSelectionHeaderInfoTextSubTitleKeyEmpty = false;
            boolean sectionIsHiddenParseBooleanVisibleBooleanFalse = false;
            boolean swipeMenuItemSectionWithIconsIconSourceReadSectionSwipeMenuItemSectionWithIconsIconSourceIsEmpty = false;

            if (section != null) {
                // read section.iconSource
                swipeMenuItemSectionWithIconsIconSourceReadSectionSwipeMenuItemSectionWithIconsIconSource = section.getIconSource();

                // read section.titleKey
                titleKeyReadSectionTitleKey = section.getTitleKey();

                // read section.showDivider
                sectionsectionShowDivider = section.getShowDivider();

                // read section.iconFontSize
                iconFontSizeInSwipeMenuItemSectionWithIcons = section.getIconFontSize();

                // read section.iconColor
                actionItemIconColor6 = section.getIconColor();

                // read section.isHidden
                sectionIsHiddenParseBooleanVisibleBooleanFalse = section.isHidden();

                // read section.subTitleKey
                articleItemSubTitleKeyReadSectionSubTitleKey = section.getSubTitleKey();

                // read section.titleColor
                titleColorReadSectionTitleColor = section.getTitleColor();
            }
            // Marks which side of each condition was taken, as listed in the flag mapping at the
            // end of the class.
            if ((dirtyFlags & 0x3L) != 0) {
                if (sectionsectionShowDivider) {
                    dirtyFlags |= 0x8L;
                } else {
                    dirtyFlags |= 0x4L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (sectionIsHiddenParseBooleanVisibleBooleanFalse) {
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
            }

            // True whenever iconSource is non-null; only a null source hides the icon below.
            swipeMenuItemSectionWithIconsIconSourceReadSectionSwipeMenuItemSectionWithIconsIconSourceIsEmpty = !(swipeMenuItemSectionWithIconsIconSourceReadSectionSwipeMenuItemSectionWithIconsIconSource == null) ? true : false;

            evaluatedVisibilityButtonReadIsHidden3 = sectionsectionShowDivider ? View.VISIBLE : View.GONE;
            // Hidden sections get padding_eight on both sides and others get one_dp; with a null
            // section isHidden stays false, so one_dp is used.
            dimenResOneDpIsHiddenDimenResPad = sectionIsHiddenParseBooleanVisibleBooleanFalse ? container.getResources().getDimension(R.dimen.padding_eight) : container.getResources().getDimension(R.dimen.one_dp);
            if ((dirtyFlags & 0x3L) != 0) {
                if (swipeMenuItemSectionWithIconsIconSourceReadSectionSwipeMenuItemSectionWithIconsIconSourceIsEmpty) {
                    dirtyFlags |= 0x200L;
                } else {
                    dirtyFlags |= 0x100L;
                }
            }
            // A null subTitleKey leaves the empty flag false, so titleText stays VISIBLE; it is
            // GONE only for a non-null empty key.
            if (articleItemSubTitleKeyReadSectionSubTitleKey != null) {
                // read section.subTitleKey.isEmpty()
                albumSelectionHeaderInfoTextSubTitleKeyEmpty = articleItemSubTitleKeyReadSectionSubTitleKey.isEmpty();
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (albumSelectionHeaderInfoTextSubTitleKeyEmpty) {
                    dirtyFlags |= 0x80L;
                } else {
                    dirtyFlags |= 0x40L;
                }
            }

            canDeleteVisibilityButtonReadIsHidden = swipeMenuItemSectionWithIconsIconSourceReadSectionSwipeMenuItemSectionWithIconsIconSourceIsEmpty ? View.VISIBLE : View.GONE;

            evaluatedVisibilityButtonReadIsHidden4 = albumSelectionHeaderInfoTextSubTitleKeyEmpty ? View.GONE : View.VISIBLE;
        }
        // mCallback never changes, so it is attached only on a full invalidation and not on every
        // section change.
        if ((dirtyFlags & 0x2L) != 0) {
            this.container.setOnClickListener(this.mCallback);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Worked case for a null section: one_dp padding on both sides, titleText VISIBLE with
            // null text, divider and icon GONE, and color 0, which is fully transparent, for
            // button and infoText.
            ViewBindingAdapter.setPaddingStart(this.container, dimenResOneDpIsHiddenDimenResPad);
            ViewBindingAdapter.setPaddingEnd(this.container, dimenResOneDpIsHiddenDimenResPad);
            this.titleText.setVisibility(evaluatedVisibilityButtonReadIsHidden4);
            // titleText is driven by section.subTitleKey, while infoText below shows
            // section.titleKey in section.titleColor.
            FupsTextViewBindings.applyTextStyle(titleText, articleItemSubTitleKeyReadSectionSubTitleKey, 0, 0, 0, 0, 0, 0, 0.0F, 0.0F, 0.0F, false, false, false, false);
            this.button.setTextColor(actionItemIconColor6);
            this.divider.setVisibility(evaluatedVisibilityButtonReadIsHidden3);
            // iconSource is set as the icon's text and iconFontSize as its text size, both through
            // TextViewBindingAdapter.
            TextViewBindingAdapter.setText(this.icon, swipeMenuItemSectionWithIconsIconSourceReadSectionSwipeMenuItemSectionWithIconsIconSource);
            TextViewBindingAdapter.setTextSize(this.icon, iconFontSizeInSwipeMenuItemSectionWithIcons);
            this.icon.setVisibility(canDeleteVisibilityButtonReadIsHidden);
            this.infoText.setTextColor(titleColorReadSectionTitleColor);
            FupsTextViewBindings.applyTextStyle(infoText, titleKeyReadSectionTitleKey, 0, 0, 0, 0, 0, 0, 0.0F, 0.0F, 0.0F, false, false, false, false);
        }
    }

    /* flag mapping
        0x1L: section
        0x2L: invalidate all
        0x4L / 0x8L: section.showDivider ? VISIBLE : GONE
        0x10L / 0x20L: section.isHidden ? padding_eight : one_dp
        0x40L / 0x80L: section.subTitleKey.isEmpty() ? GONE : VISIBLE
        0x100L / 0x200L: section.iconSource != null ? VISIBLE : GONE
    */
}
