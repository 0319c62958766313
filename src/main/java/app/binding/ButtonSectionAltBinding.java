/*
 * Binds a ButtonSection view model to a layout made of a ConstraintLayout root holding one
 * FupsButton, and sends taps on that button back to the section. setSection or setVariable stores
 * the section, observes it, marks a dirty bit and asks for a rebind. Property changes on the
 * section arrive through onFieldChange and mark narrower bits. executeBindings later takes and
 * clears those bits under the object lock. It then pushes only the affected groups into the views:
 * layout and icon values, enabled state with ripple colour, and the title key.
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
 * State changes here only record dirty bits under this object's lock; view properties derived from
 * the section are written only in executeBindings.
 */
public class ButtonSectionAltBinding extends SecondaryButtonBinding implements BindingClickListener.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Root view from mapped slot 0; it receives the page padding, minimum size and side margins.
     */
    private final ConstraintLayout constraintLayout;
    /**
     * Built once in the constructor and attached to the button on a full rebind; taps on the
     * button come back through onClick.
     */
    private final View.OnClickListener clickListener;

    public ButtonSectionAltBinding(DataBindingComponent bindingComponent, View root) {
        // 2 bound views: index 0 is the root layout and index 1 is the actionButton.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    /**
     * Slot 1 of the mapped views must be the FupsButton and slot 0 the ConstraintLayout, or the
     * casts fail.
     */
    private ButtonSectionAltBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (FupsButton) bindings[1]
        );
        this.constraintLayout = (ConstraintLayout) bindings[0];
        // The tags were only needed to find the views while mapping, so they are cleared here.
        this.constraintLayout.setTag(null);
        this.actionButton.setTag(null);
        setRootTag(root);
        // The id 1 is handed to BindingClickListener; onClick below does not look at it.
        clickListener = new BindingClickListener(this, 1);
        // Marks everything dirty, so the first pass binds the layout values, the title, the
        // enabled state and the click listener.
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
        // Observes the section as slot 0, so its change notifications return through onFieldChange
        // with localFieldId 0.
        updateRegistration(0, Section);
        this.buttonSection = Section;
        synchronized (this) {
            // Bit 0x1 marks a new section object and reruns all three groups in executeBindings.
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
     * Maps change ids to bits: BR._all to 0x1 (everything), BR.enabled to 0x2 (enabled state and
     * ripple colour), BR.titleKey to 0x4 (title only); other properties return false and schedule
     * nothing.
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
        // Copies and zeroes the flags under the lock, so a change arriving during this pass sets
        // fresh bits for the next one instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Read once, so every value in this pass comes from the same section object.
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

        // 0xf covers the four change bits; the ripple branches below depend on bits 0x10 and 0x20,
        // which are only set inside this block.
        if ((dirtyFlags & 0xfL) != 0) {
            // 0x9 means a new section or a full invalidate; only then are the layout, icon, timer
            // and margin values reread.
            if ((dirtyFlags & 0x9L) != 0) {
                boolean isPageMargin = false;
                // With no section every value keeps its default of zero, false or null, so the
                // views are reset rather than left stale.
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
                // The page margin is used only when the section reports isHidden; otherwise
                // zero_dp is used.
                pageMargin = constraintLayout.getResources().getDimension(isPageMargin ? R.dimen.page_margin_dp : R.dimen.zero_dp);
                if ((dirtyFlags & 0x9L) != 0) {
                    if (hasLeftIcon) {
                        dirtyFlags |= 0x200L;
                    } else {
                        dirtyFlags |= 0x100L;
                    }
                }
                // A left icon swaps the base left padding from normal_margin to the larger
                // page_margin_large.
                drawableMargin = hasLeftIcon ? actionButton.getResources().getDimension(R.dimen.page_margin_large) :
                        actionButton.getResources().getDimension(R.dimen.normal_margin);
            }
            // 0xd is 0x1, 0x4 or 0x8, so a titleKey change alone reaches here without redoing the
            // layout values.
            if ((dirtyFlags & 0xdL) != 0) {
                if (Section != null) {
                    sectionKey = Section.getTitleKey();
                }
            }
            // 0xb is 0x1, 0x2 or 0x8; for example an enabled change sets only 0x2, which skips
            // both blocks above and rereads just isEnabled here.
            if ((dirtyFlags & 0xbL) != 0) {
                if (Section != null) {
                    enable = Section.isEnabled();
                }
                if ((dirtyFlags & 0xbL) != 0) {
                    // Bits 0x20 and 0x10 pick which ripple colour is fetched next, so only the
                    // colour for the current state is read.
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
            // A disabled button gets the disable colour; with a null section both colours stay 0.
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
            // Left padding ends as the drawable margin plus the section's paddingLeft, e.g. 16
            // plus 4 gives 20.
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingLeft(this.actionButton, drawableMargin + paddingLeftDp);
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingRight(this.actionButton, paddingRightDp);
            ViewLayoutBindings.alignTop(this.actionButton, alignParentTop);
            ViewLayoutBindings.alignBottom(this.actionButton, alignParentBottom);
            ViewLayoutBindings.alignStart(this.actionButton, alignParentLeft);
            ViewLayoutBindings.alignEnd(this.actionButton, alignParentRight);
        }
        if ((dirtyFlags & 0xbL) != 0) {
            // Colour and enabled state are written together, so both reflect the same isEnabled
            // read.
            ViewLayoutBindings.setRippleColor(this.actionButton, cardBackgroundColor);
            this.actionButton.setEnabled(enable);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // The listener never changes, so it is attached only on a full invalidate.
            this.actionButton.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // A null key is passed through when no section is bound.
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
