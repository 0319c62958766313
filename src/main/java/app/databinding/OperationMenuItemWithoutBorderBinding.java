/*
 * Binds an OperationMenuItemSection to a simpler menu row that has an icon letter, a title, an
 * action button and a divider. setSection registers the section as observed field 0 and marks bit
 * 1, a change of property 164 marks bit 2, and invalidateAll sets bit 4. executeBindings reads and
 * clears those bits under the lock. It recomputes padding, colours and visibilities only for bits
 * 1 or 4, and rewrites the title for any bit. Taps on the root layout reach onClick through a
 * BindingClickListener and are passed to the section's click callback.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cyvorix.fups.R;
import com.cyvorix.fups.core.view.button.IconButton;
import com.cyvorix.fups.core.view.view.FupsTextView;
import com.cyvorix.fups.core.view.view.IconView;
import com.cyvorix.model.poko.recyclerview.item.OperationMenuItemSection;

import app.adapter.FupsTextViewBindings;
import app.callback.BindingClickListener;

public class OperationMenuItemWithoutBorderBinding extends ItemOperationMenuBinding implements BindingClickListener.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The four guideline ids go to slots 5 to 8, after the five bound views in slots 0 to 4, which
     * gives the array size 9 passed to mapBindings.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.itemOperationsWithoutBorderTopEdge, 5);
        sViewsWithIds.put(R.id.itemOperationsWithoutBorderBottomEdge, 6);
        sViewsWithIds.put(R.id.itemOperationsWithoutBorderStartEdge, 7);
        sViewsWithIds.put(R.id.itemOperationsWithoutBorderEndEdge, 8);
    }

    private final View.OnClickListener mCallback;
    /**
     * Bit 4 requests a full rebind and is the only bit that attaches the click listener.
     */
    private long mDirtyFlags;

    public OperationMenuItemWithoutBorderBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 9, sIncludes, sViewsWithIds));
    }

    private OperationMenuItemWithoutBorderBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 1, (Guideline) bindings[6], (ConstraintLayout) bindings[0], (Guideline) bindings[8], (IconButton) bindings[3], (View) bindings[4], (Guideline) bindings[7], (IconView) bindings[1], (FupsTextView) bindings[2], (Guideline) bindings[5]);
        // Every bit is set at first; invalidateAll below narrows the mask to bit 4.
        this.mDirtyFlags = -1;
        this.rootLayout.setTag(null);
        this.actionButton.setTag(null);
        this.divider.setTag(null);
        this.iconView.setTag(null);
        this.titleText.setTag(null);
        setRootTag(view);
        // Created before invalidateAll so the pending full rebind can attach it to the root
        // layout.
        this.mCallback = new BindingClickListener(this, 1);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only the section is registered, as local field 0.
        if (localFieldId != 0) {
            return false;
        }
        return onChangeSection((OperationMenuItemSection) object, fieldId);
    }

    // Bit 1 marks a change of the whole section, bit 2 a change of property 164.
    private boolean onChangeSection(OperationMenuItemSection operationMenuItemSection, int fieldId) {
        // Ids other than 0 and 164 return false, so changes to other section properties do not
        // mark this row dirty.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        } else if (fieldId != 164) {
            return false;
        } else {
            synchronized (this) {
                this.mDirtyFlags |= 2;
            }
            return true;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        boolean z;
        synchronized (this) {
            // Bindings are pending while any of bits 1, 2 or 4 is still set.
            z = this.mDirtyFlags != 0;
        }
        return z;
    }

    public final void onClick(int sourceId, View callbackArg_0) {
        kotlin.Unit unit;
        OperationMenuItemSection item = this.operationMenuItem;
        boolean hasOperationMenuItem = item != null;
        // Nothing happens when no section is bound or the section has no click callback; otherwise
        // the callback receives the clicked view.
        if (hasOperationMenuItem) {
            kotlin.jvm.functions.Function1<View, kotlin.Unit> listener = item.getOnViewClick();
            if (listener == null ? false : true) {
                unit = listener.invoke(callbackArg_0);
            }
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 4 alone is enough, because both masks below (5 and 7) include it.
            this.mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Clearing the bits under the lock means a change made during this pass triggers
            // another pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        OperationMenuItemSection data = this.operationMenuItem;
        float marginInDp = 0.0f;
        int iconLetterVisibility;
        String titleKey;
        int dividerVisibility;
        int titleTextColor;
        int iconColor;
        String iconLetter;
        // 7 covers all three bits; if none is set, no view is touched.
        if ((dirtyFlags & 7) != 0) {
            // Mask 5 is bits 1 and 4. A property 164 change (bit 2) alone skips this block, so
            // padding, colours and visibilities are written only on a whole-section change or a
            // full rebind.
            if ((dirtyFlags & 5) != 0) {
                boolean isShowDivider;
                boolean isHidden;
                if (data != null) {
                    iconLetter = data.getIconSource();
                    isShowDivider = data.getShowDivider();
                    iconColor = data.getIconColor();
                    isHidden = data.isHidden();
                    titleTextColor = data.getTitleColor();
                } else {
                    iconLetter = null;
                    isShowDivider = false;
                    iconColor = 0;
                    isHidden = false;
                    titleTextColor = 0;
                }
                if ((dirtyFlags & 5) != 0) {
                    dirtyFlags = isShowDivider ? dirtyFlags | 16 : dirtyFlags | 8;
                }
                if ((dirtyFlags & 5) != 0) {
                    dirtyFlags = isHidden ? dirtyFlags | 64 : dirtyFlags | 32;
                }
                // Only a null icon source hides the icon view; an empty string keeps it VISIBLE.
                boolean hasIconLetter = iconLetter != null ? true : false;
                // 8 is View.GONE, so a divider that is not shown gives up its space.
                dividerVisibility = isShowDivider ? 0 : 8;
                // Hidden rows use the page margin as start and end padding, while other rows use
                // one dp, returned in pixels.
                marginInDp = this.rootLayout.getResources().getDimension(isHidden ? R.dimen.page_margin_dp : R.dimen.one_dp);
                if ((dirtyFlags & 5) != 0) {
                    dirtyFlags = hasIconLetter ? dirtyFlags | 256 : dirtyFlags | 128;
                }
                iconLetterVisibility = hasIconLetter ? 0 : 8;
            } else {
                iconLetter = null;
                iconLetterVisibility = 0;
                marginInDp = 0.0f;
                dividerVisibility = 0;
                titleTextColor = 0;
                iconColor = 0;
            }
            // The title key is read for any of the three bits, which is how a property 164 change
            // on its own refreshes the title.
            if (data != null) {
                titleKey = data.getTitleKey();
            } else {
                titleKey = null;
            }
        } else {
            dividerVisibility = 0;
            iconLetterVisibility = 0;
            titleTextColor = 0;
            iconLetter = null;
            iconColor = 0;
            titleKey = null;
        }
        if ((4 & dirtyFlags) != 0) {
            this.rootLayout.setOnClickListener(this.mCallback);
        }
        if ((5 & dirtyFlags) != 0) {
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingStart(this.rootLayout, marginInDp);
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingEnd(this.rootLayout, marginInDp);
            this.actionButton.setTextColor(iconColor);
            this.divider.setVisibility(dividerVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.iconView, iconLetter);
            this.iconView.setVisibility(iconLetterVisibility);
            this.titleText.setTextColor(titleTextColor);
        }
        if ((dirtyFlags & 7) != 0) {
            FupsTextViewBindings.applyTextStyle(this.titleText, titleKey, 0, 0, 0, 0, 0, 0, 0.0f, 0.0f, 0.0f, false, false, false, false);
        }
    }

    public void setSection(OperationMenuItemSection section) {
        // Observing the section as field 0 routes its property notifications to onFieldChange;
        // variable id 41 is then announced as changed.
        updateRegistration(0, section);
        this.operationMenuItem = section;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only variable id 41 is accepted; any other id returns false.
        if (41 != variableId) {
            return false;
        }
        setSection((OperationMenuItemSection) variable);
        return true;
    }
}
