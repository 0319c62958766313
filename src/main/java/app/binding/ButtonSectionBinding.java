/*
 * Binds a ButtonSection view model to a layout made of a ConstraintLayout root and one FupsButton,
 * and sends button clicks back to the section. setSection registers the section as observable slot
 * 0 and marks it dirty. Property notices arrive through onFieldChange and onChangeSection, which
 * set more bits in mDirtyFlags. executeBindings takes and clears those bits under the lock, reads
 * only the section properties the bits call for, and writes them to the views. The click listener
 * is attached on full-rebind passes, and onClick reads the current section at click time.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.adapter.FupsButtonBindings;
import app.adapter.ViewLayoutBindings;
import app.callback.BindingClickListener;
import com.cyvorix.fups.core.BR;
import com.cyvorix.fups.core.R;
import com.cyvorix.fups.core.view.button.FupsButton;
import com.cyvorix.fups.core.viewmodel.button.ButtonSection;

public class ButtonSectionBinding extends ButtonBinding implements BindingClickListener.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    private final ConstraintLayout rootLayout;

    private final View.OnClickListener clickListener;

    /**
     * Pending-work bits: 0x1 means the section was replaced or all properties changed, 0x2
     * enabled, 0x4 titleKey and 0x8 a full rebind. Higher bits are only ever added to the local
     * copy in executeBindings. The initial -1 is overwritten by invalidateAll in the constructor.
     */
    private long mDirtyFlags = -1;

    public ButtonSectionBinding(@androidx.annotation.NonNull DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // mapBindings collects the layout's two tagged views into slots: slot 0 is the root
        // ConstraintLayout and slot 1 the FupsButton. No extra ids or included layouts are mapped.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private ButtonSectionBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // The 1 passed up is the number of observable slots; slot 0 holds the section.
        super(bindingComponent, root, 1
                , (FupsButton) bindings[1]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Once mapBindings has found the views, their binding tags are no longer needed and are
        // cleared.
        this.rootLayout.setTag(null);
        this.button.setTag(null);
        setRootTag(root);
        // Id 1 is the source id handed back to onClick. Only one view is clickable here, so
        // onClick ignores it.
        this.clickListener = new BindingClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs, so earlier bits are dropped. 0x8 alone matches every
            // mask in executeBindings, so every view is rewritten and the click listener is
            // attached again.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        boolean variableSet = true;
        // Only BR.section is accepted. Returning false for other ids tells the caller that this
        // binding has no such variable.
        if (BR.section == variableId) {
            setSection((ButtonSection) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // Local field id 0 is the slot registered in setSection; there are no other slots.
        switch (localFieldId) {
            case 0:
                return onChangeSection((ButtonSection) object, fieldId);
        }
        return false;
    }

    /**
     * Each tracked property is mapped to its dirty bit, and returning true schedules a rebind. Any
     * other notified property is ignored, so a change to it alone leaves the views as they are.
     */
    private boolean onChangeSection(ButtonSection section, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == BR.enabled) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        } else if (fieldId == BR.titleKey) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void onClick(int sourceId, android.view.View callbackArg_0) {
        // The field is read at click time, so a click goes to the section bound at that moment.
        // After setSection(null) the click is dropped.
        ButtonSection section = this.section;

        boolean sectionNotNull = section != null;
        if (sectionNotNull) {
            section.performClick(callbackArg_0);
        }

    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The bits are copied and cleared under the lock. Bits set by another thread during
            // the pass land in the cleared field and cause another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        ButtonSection section = this.section;

        int buttonBackground = 0;
        Integer buttonStartIcon = null;
        int buttonHeightPx = 0;
        String buttonTitleKey = null;
        int buttonWidthPx = 0;
        boolean buttonAlignBottom = false;
        boolean buttonAlignTop = false;
        boolean buttonAlignStart = false;
        boolean buttonAlignEnd = false;
        boolean sectionHidden = false;
        float marginEnd = 0;
        boolean sectionEnabled = false;
        int rootTopMargin = 0;
        int rootBottomMargin = 0;
        int rootLeftMargin = 0;
        int rootRightMargin = 0;
        float startIconMarginStart = 0;
        int rippleDisabledRes = 0;
        int buttonRippleRes = 0;


        if ((0xfL & dirtyFlags) != 0) {

            // Mask 0x9 means the section was set, fully changed, or a full rebind was requested;
            // only then are size, margin, icon and alignment values read. With a null section
            // every value keeps its default from above.
            if ((dirtyFlags & 0x9L) != 0) {

                if (section != null) {
                    buttonHeightPx = section.getHeightPx();
                    rootBottomMargin = section.getMinCellHeight();
                    buttonWidthPx = section.getWidthPx();
                    buttonAlignBottom = section.isAlignParentTop();
                    buttonAlignEnd = section.isAlignParentStart();
                    buttonAlignStart = section.isAlignParentEnd();
                    rootLeftMargin = section.getWidth();
                    buttonAlignTop = section.isAlignParentBottom();
                    buttonStartIcon = section.getLeftIcon();
                    sectionHidden = section.isHidden();
                    rootRightMargin = section.getHeight();
                    rootTopMargin = section.getMinCellWidth();
                }


                if ((dirtyFlags & 0x9L) != 0) {
                    dirtyFlags |= sectionHidden ? 0x200L : 0x100L;
                }


                boolean buttonStartIconNotNull = buttonStartIcon != null;
                if ((dirtyFlags & 0x9L) != 0) {
                    dirtyFlags |= buttonStartIconNotNull ? 0x80L : 0x40L;
                }


                // With a start icon the button gets page_margin_large of left padding; without one
                // it gets normal_margin.
                int startIconMarginRes;
                if (buttonStartIconNotNull) {
                    startIconMarginRes = R.dimen.page_margin_large;
                } else {
                    startIconMarginRes = R.dimen.normal_margin;
                }
                int marginRes;
                // A hidden section gets page_margin_dp, passed to both ViewBindingAdapter calls on the root.
                // Otherwise zero_dp is used.
                if (sectionHidden) {
                    marginRes = R.dimen.page_margin_dp;
                } else {
                    marginRes = R.dimen.zero_dp;
                }
                marginEnd = rootLayout.getResources().getDimension(marginRes);
                startIconMarginStart = button.getResources().getDimension(startIconMarginRes);
            }

            if ((dirtyFlags & 0xdL) != 0) {
                if (section != null) {
                    buttonTitleKey = section.getTitleKey();
                }
            }
            // Mask 0xb adds the enabled bit. The result sets bit 0x20 (enabled) or 0x10
            // (disabled), and that bit decides below which single resource is read. Example: only
            // enabled changes to true, so dirtyFlags is 0x2. The 0x9 and 0xd blocks are skipped,
            // 0xb reads isEnabled and sets 0x20, getBackground is read and applied, and the title
            // is untouched.
            if ((dirtyFlags & 0xbL) != 0) {
                if (section != null) {
                    sectionEnabled = section.isEnabled();
                }
                if ((dirtyFlags & 0xbL) != 0) {
                    dirtyFlags |= sectionEnabled ? 0x20L : 0x10L;
                }
            }
        }
        // Only the background for the current enabled state is read.
        if ((dirtyFlags & 0x10L) != 0) {
            if (section != null) {
                rippleDisabledRes = section.getRippleDisabledRes();
            }
        }
        if ((dirtyFlags & 0x20L) != 0) {
            if (section != null) {
                buttonBackground = section.getBackground();
            }
        }
        if ((dirtyFlags & 0xbL) != 0) {
            // With a null section, enabled is false and rippleDisabledRes stays 0, so 0 is passed
            // as the background resource.
            buttonRippleRes = sectionEnabled ? buttonBackground : rippleDisabledRes;
        }
        if ((dirtyFlags & 0x9L) != 0) {
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingStart(rootLayout, marginEnd);
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingEnd(rootLayout, marginEnd);
            ViewLayoutBindings.setTopMargin(rootLayout, rootTopMargin);
            ViewLayoutBindings.setBottomMargin(rootLayout, rootBottomMargin);
            ViewLayoutBindings.setLeftMargin(rootLayout, rootLeftMargin);
            ViewLayoutBindings.setRightMarginDp(rootLayout, rootRightMargin);
            FupsButtonBindings.setStartIcon(button, buttonStartIcon);
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingLeft(button, startIconMarginStart);
            ViewLayoutBindings.setWidthDp(button, buttonWidthPx);
            ViewLayoutBindings.setHeightDp(button, buttonHeightPx);
            ViewLayoutBindings.alignBottom(button, buttonAlignBottom);
            ViewLayoutBindings.alignTop(button, buttonAlignTop);
            ViewLayoutBindings.alignEnd(button, buttonAlignEnd);
            ViewLayoutBindings.alignStart(button, buttonAlignStart);
        }
        if ((dirtyFlags & 0xbL) != 0) {
            ViewLayoutBindings.setBackgroundResource(button, buttonRippleRes);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // Only bit 0x8 reaches this line, and in the shown code only invalidateAll sets it.
            // The constructor's call therefore attaches the listener once, and it stays in place
            // between full rebinds.
            this.button.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // Mask 0xd: the section was set or replaced, titleKey was notified, or a full rebind
            // was requested.
            button.setTitleKey(buttonTitleKey);
        }
    }

    public void setSection(ButtonSection section) {
        // The observer moves from the old section to the new one, so later notices from the old
        // section no longer reach onFieldChange.
        updateRegistration(0, section);
        this.section = section;
        synchronized (this) {
            // Bit 0x1 covers every property, so replacing the section rewrites every view except
            // the click listener.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.section);
        // requestRebind schedules executeBindings rather than running it at once, so several
        // setter calls before the next pass are merged into one.
        super.requestRebind();
    }

}
