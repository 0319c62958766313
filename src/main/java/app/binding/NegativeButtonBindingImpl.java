/*
 * Keeps a FupsButton inside a ConstraintLayout in step with a ButtonSection and routes the
 * button's taps to that section. Setting the section registers it for change notifications, sets a
 * dirty bit and requests a rebind. Later property changes only add bits through onFieldChange.
 * executeBindings swaps the bits out under the lock and, from the mask, decides which of three
 * groups to rewrite: layout and icon values, enabled state with ripple colour, or the title key.
 */
package app.binding;

import com.cyvorix.fups.core.BR;
import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cyvorix.fups.core.R;
import com.cyvorix.fups.core.view.button.FupsButton;
import com.cyvorix.fups.core.viewmodel.button.ButtonSection;
import app.adapter.FupsButtonBindings;
import app.adapter.ViewLayoutBindings;
import app.callback.BindingClickListener;

/**
 * Setters and change callbacks only touch dirtyFlags under this object's lock; values derived from
 * the section reach the views only in executeBindings.
 */
public class NegativeButtonBindingImpl extends NegativeButtonBinding implements BindingClickListener.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Root view from mapped slot 0; it takes the page padding, minimum size and left and right
     * margins.
     */
    private final ConstraintLayout constraintLayout;
    /**
     * Created once in the constructor and set on the button only when bit 0x8 is pending; it calls
     * onClick.
     */
    private final View.OnClickListener clickListener;

    public NegativeButtonBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 2 is the number of bound views. Index 0 is the root layout and index 1 is the actionButton.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    /**
     * The mapped array must hold the ConstraintLayout at 0 and the FupsButton at 1, or the casts
     * fail.
     */
    private NegativeButtonBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (FupsButton) bindings[1]
        );
        this.constraintLayout = (ConstraintLayout) bindings[0];
        // Tags served only to locate views while mapping, so they are removed once the fields hold
        // the views.
        this.constraintLayout.setTag(null);
        this.actionButton.setTag(null);
        setRootTag(root);
        // The id 1 passed here is not used by onClick below.
        clickListener = new BindingClickListener(this, 1);
        // Forces the first pass to bind every group, including the click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.section == variableId) {
            setSection((ButtonSection) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setSection(ButtonSection Section) {
        // Registers the section as observed slot 0, so its notifications come back with
        // localFieldId 0.
        updateRegistration(0, Section);
        this.buttonSection = Section;
        synchronized (this) {
            // Bit 0x1 stands for a replaced section and reruns all three groups.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.section);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onSectionFieldChanged((ButtonSection) object, fieldId);
        }
        return false;
    }

    /**
     * BR._all sets 0x1, BR.enabled sets 0x2 and BR.titleKey sets 0x4; any other property returns
     * false and causes no rebind.
     */
    private boolean onSectionFieldChanged(ButtonSection Section, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == BR.enabled) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        } else if (fieldId == BR.titleKey) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are taken and zeroed in one locked step, so bits set while this pass runs
        // survive for the next pass.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // A single read keeps every value in this pass tied to one section object.
        final ButtonSection Section = buttonSection;
        String sectionKey = null;
        float drawableMargin = 0f;
        float pageMargin = 0f;
        Integer leftIcon = null;
        int paddingRightDp = 0;
        int paddingLeftDp = 0;
        boolean enable = false;
        int ripple = 0;
        int rippleDisable = 0;
        int cardBackgroundColor = 0;
        boolean alignParentTop = false;
        boolean alignParentLeft = false;
        boolean alignParentRight = false;
        boolean alignParentBottom = false;
        int minHeight = 0;
        int minWidth = 0;
        int marginLeft = 0;
        int marginRight = 0;
        boolean useTimer = false;
        int durationTime = 0;

        // Nothing below changes the views unless one of the four change bits 0x1, 0x2, 0x4 or 0x8
        // is set.
        if ((dirtyFlags & 0xfL) != 0) {
            // Layout values are reread only for 0x1 or 0x8, never for an enabled or title change.
            if ((dirtyFlags & 0x9L) != 0) {
                boolean isPageMargin = false;
                // A null section leaves each value at zero, false or null, so the views are
                // cleared.
                if (Section != null) {
                    paddingRightDp = Section.getPaddingRight();
                    minWidth = Section.getMinWidth();
                    paddingLeftDp = Section.getPaddingLeft();
                    alignParentTop = Section.isAlignParentTop();
                    alignParentLeft = Section.isAlignParentLeft();
                    alignParentRight = Section.isAlignParentRight();
                    marginLeft = Section.getMarginLeft();
                    alignParentBottom = Section.isAlignParentBottom();
                    leftIcon = Section.getLeftIcon();
                    useTimer = Section.isStartTimer();
                    isPageMargin = Section.isHidden();
                    marginRight = Section.getMarginRight();
                    minHeight = Section.getMinHeight();
                    durationTime = Section.getDurationSecond();
                }
                if ((dirtyFlags & 0x9L) != 0) {
                    if (isPageMargin) {
                        dirtyFlags |= 0x80L;
                    } else {
                        dirtyFlags |= 0x40L;
                    }
                }
                boolean hasLeftIcon = leftIcon != null;
                // page_margin_dp applies when isHidden is true; otherwise the padding is zero_dp.
                pageMargin = constraintLayout.getResources().getDimension(isPageMargin ? R.dimen.page_margin_dp : R.dimen.zero_dp);
                if ((dirtyFlags & 0x9L) != 0) {
                    if (hasLeftIcon) {
                        dirtyFlags |= 0x200L;
                    } else {
                        dirtyFlags |= 0x100L;
                    }
                }
                // With a left icon the base left padding is page_margin_large, otherwise
                // normal_margin.
                drawableMargin = hasLeftIcon ? actionButton.getResources().getDimension(R.dimen.page_margin_large) :
                        actionButton.getResources().getDimension(R.dimen.normal_margin);
            }
            // A title change sets 0x4, which matches 0xd, so only the title is refreshed.
            if ((dirtyFlags & 0xdL) != 0) {
                if (Section != null) {
                    sectionKey = Section.getTitleKey();
                }
            }
            // 0xb matches 0x1, 0x2 or 0x8; an enabled change sets 0x2 and reruns just this block
            // and the ripple colour.
            if ((dirtyFlags & 0xbL) != 0) {
                if (Section != null) {
                    enable = Section.isEnabled();
                }
                if ((dirtyFlags & 0xbL) != 0) {
                    // The chosen bit limits the colour lookup below to the one matching the
                    // current state.
                    if (enable) {
                        dirtyFlags |= 0x20L;
                    } else {
                        dirtyFlags |= 0x10L;
                    }
                }
            }
        }
        if ((dirtyFlags & 0x10L) != 0) {
            if (Section != null) {
                rippleDisable = Section.getRippleDisableColor();
            }
        }
        if ((dirtyFlags & 0x20L) != 0) {
            if (Section != null) {
                ripple = Section.getRippleColor();
            }
        }
        if ((dirtyFlags & 0xbL) != 0) {
            // Enabled uses the ripple colour and disabled the disable colour; both are 0 with no
            // section.
            cardBackgroundColor = enable ? ripple : rippleDisable;
        }
        if ((dirtyFlags & 0x9L) != 0) {
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingStart(this.constraintLayout, pageMargin);
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingEnd(this.constraintLayout, pageMargin);
            this.constraintLayout.setMinHeight(minHeight);
            this.constraintLayout.setMinWidth(minWidth);
            ViewLayoutBindings.setLeftMargin(this.constraintLayout, marginLeft);
            ViewLayoutBindings.setRightMargin(this.constraintLayout, marginRight);
            FupsButtonBindings.setStartIcon(this.actionButton, leftIcon);
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingLeft(this.actionButton, drawableMargin);
            FupsButtonBindings.setButtonSection(this.actionButton, Section);
            this.actionButton.setStartTimer(useTimer);
            this.actionButton.setDurationSecond(durationTime);
            // Left padding ends as the drawable margin plus paddingLeft, e.g. 24 plus 8 gives 32.
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingLeft(this.actionButton, drawableMargin + paddingLeftDp);
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingRight(this.actionButton, paddingRightDp);
            ViewLayoutBindings.alignTop(this.actionButton, alignParentTop);
            ViewLayoutBindings.alignBottom(this.actionButton, alignParentBottom);
            ViewLayoutBindings.alignStart(this.actionButton, alignParentLeft);
            ViewLayoutBindings.alignEnd(this.actionButton, alignParentRight);
        }
        if ((dirtyFlags & 0xbL) != 0) {
            // The colour and setEnabled use the same isEnabled read, so they always agree.
            ViewLayoutBindings.setRippleColor(this.actionButton, cardBackgroundColor);
            this.actionButton.setEnabled(enable);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // The same listener is kept for the binding's life, so it is only set on a full
            // invalidate.
            this.actionButton.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // The title key may be null when no section is bound.
            this.actionButton.setTitleKey(sectionKey);
        }
    }

    // Pending change bits; 0x8 is set by invalidateAll() and rebinds everything
    private long dirtyFlags = 0xffffffffffffffffL;

    @Override
    public final void onClick(int vId, View view) {
        ButtonSection Section = this.buttonSection;
        boolean Section_Boolean = (Section != null) ? true : false;
        if (Section_Boolean) {
            Section.performClick(view);
        }
    }
}
