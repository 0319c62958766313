/*
 * Binds a ButtonSection onto a root ConstraintLayout and its FupsButton: margins, padding,
 * background, size, alignment, icon, timer, title and click handling. setSection, invalidateAll
 * and section property notifications record changes as bits in mDirtyFlags. Later the framework
 * calls executeBindings, which snapshots and clears those bits and reapplies only the view
 * properties they cover. The section is observed through local field slot 0, so an enabled or
 * titleKey notification causes only a narrow rebind. The button's click listener is built around
 * onClick, which forwards to whatever section is current at click time.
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

public class ButtonBindingImpl extends ButtonBinding implements BindingClickListener.ClickHandler {

    /**
     * Both stay null because the layout has no included layouts and no views mapped only by id.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    private final ConstraintLayout mboundView0;
    /**
     * Created once and attached on a full rebind. Because onClick reads this.section when the
     * click happens, the listener does not need replacing when the section changes.
     */
    private final View.OnClickListener mCallback;
    // 1: section, 2: enabled, 4: titleKey, 8: full rebind
    private long mDirtyFlags;

    /**
     * Maps two slots: index 0 is the root ConstraintLayout and index 1 the FupsButton, matching
     * the casts in the private constructor.
     */
    public ButtonBindingImpl(DataBindingComponent dataBindingComponent, View root) {
        this(dataBindingComponent, root,mapBindings(dataBindingComponent, root, 2,
                sIncludes, sViewsWithIds));
    }
    private ButtonBindingImpl(DataBindingComponent dataBindingComponent, View root, Object[] bindings) {
        // Passes 1 as localFieldCount because only the section, in slot 0, is observed.
        super(dataBindingComponent, root, 1
                , (FupsButton) bindings[1]
               );
        // Everything is marked dirty first; invalidateAll then narrows this to the full-rebind bit
        // 8.
        this.mDirtyFlags = -1L;
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.button.setTag(null);

        setRootTag(root);
        mCallback = new BindingClickListener(this, 1);
        // Bit 8 passes every mask in executeBindings, so the first pass applies all properties and
        // installs the click listener.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports true while any change bit is set; executeBindings clears them all at its start.
        synchronized(this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            } else {
                return false;
            }
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns instead of ORing, because bit 8 alone already passes masks 15, 9, 13, 11 and
            // 8, so other pending bits would add nothing.
            this.mDirtyFlags = 8L;
        }

        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 holds the section; no other slot id is handled.
        if (localFieldId != 0) return false;
        if (!onChangeSection((ButtonSection) object, fieldId))
            return false;

        return true;
    }

    /**
     * Turns a section notification into a dirty bit and returns true so a rebind is scheduled. Any
     * other property id returns false and causes no rebind.
     */
    private boolean onChangeSection(ButtonSection section, int fieldId) {
        if ((fieldId == (BR._all))) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }
            return true;
        }
        else if ((fieldId == (BR.enabled))) {
            synchronized (this) {
                this.mDirtyFlags |= 2L;
            }
            return true;
        }
        else if ((fieldId == (BR.titleKey))) {
            synchronized (this) {
                this.mDirtyFlags |= 4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear happen under the lock, so a notification arriving during this
            // pass sets fresh bits for the next pass instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // With a null section every local below keeps its default. The pass then binds zero
        // margins and sizes, no icon and no title, the non-padded and primary-background
        // resources, and background resource 0.
        ButtonSection section = this.section;
        String sectionTitleKey = null;
        int sectionHeight = 0;
        int sectionBottomMargin = 0;
        int sectionWidth = 0;
        boolean sectionAlignEnd = false;
        boolean sectionAlignBottom = false;
        boolean sectionAlignStart = false;
        int sectionLeftMargin = 0;
        boolean sectionAlignTop = false;
        Integer sectionStartIcon = null;
        boolean sectionStartTimer = false;
        boolean sectionPadded = false;
        boolean sectionSecondaryBackground = false;
        int sectionRightMargin = 0;
        int sectionTopMargin = 0;
        int sectionDurationSecond = 0;
        boolean sectionEnabled = false;
        float buttonMarginPadding = 0.0f;
        float pageMarginPadding = 0.0f;
        float iconPadding = 0.0f;
        int backgroundColor = 0;
        int sectionDisabledBackground = 0;
        int sectionEnabledBackground = 0;
        int buttonBackground = 0;

        if ((dirtyFlags & 15L) != 0) {

            // Mask 9 (section replaced or full rebind) covers the layout group: margins, padding,
            // colors, size, alignment, icon, timer and completion listener.
            if ((dirtyFlags & 9L) != 0) {

                    if (section != null) {
                        sectionHeight = section.getHeight();
                        sectionBottomMargin = section.getBottomMargin();
                        sectionWidth = section.getWidth();
                        sectionAlignEnd = section.isAlignEnd();
                        sectionAlignBottom = section.isAlignBottom();
                        sectionAlignStart = section.isAlignStart();
                        sectionLeftMargin = section.getLeftMargin();
                        sectionAlignTop = section.isAlignTop();
                        sectionStartIcon = section.getStartIcon();
                        sectionStartTimer = section.isStartTimer();
                        // sectionPadded takes its value from isHidden() and selects the padding
                        // resources below.
                        sectionPadded = section.isHidden();
                        sectionSecondaryBackground = section.isSecondaryBackground();
                        sectionRightMargin = section.getRightMargin();
                        sectionTopMargin = section.getTopMargin();
                        sectionDurationSecond = section.getDurationSecond();
                    }
                    // The branch bits set from here on exist only in the local dirtyFlags copy and
                    // are never written back to mDirtyFlags.
                    if( (dirtyFlags & 9L) != 0 ) {
                        if(sectionPadded) {
                            dirtyFlags |= 128L;
                            dirtyFlags |= 8192L;
                        }
                        else {
                            dirtyFlags |= 64L;
                            dirtyFlags |= 4096L;
                        }
                    }
                    if( (dirtyFlags & 9L) != 0 ) {
                        if(sectionSecondaryBackground) {
                            dirtyFlags |= 2048L;
                        }
                        else {
                            dirtyFlags |= 1024L;
                        }
                    }
                // A null start icon gives the button zero_dp left padding; any non-null icon gives
                // it page_margin_dp.
                boolean sectionHasStartIcon = (sectionStartIcon) != (null);
                // Padded sections get button_margin_dp vertical and page_margin_dp horizontal root
                // padding; others get zero_dp and one_dp.
                buttonMarginPadding = mboundView0.getResources().getDimension(sectionPadded ? R.dimen.button_margin_dp : R.dimen.zero_dp);
                pageMarginPadding = mboundView0.getResources().getDimension(sectionPadded ? R.dimen.page_margin_dp : R.dimen.one_dp);
                backgroundColor = ViewDataBinding.getColorFromResource(mboundView0, sectionSecondaryBackground ? R.color.colorSecondaryBackground : R.color.colorPrimaryBackground);
                if( (dirtyFlags & 9L) != 0 ) {
                    if(sectionHasStartIcon) {
                        dirtyFlags |= 512L;
                    }
                    else {
                        dirtyFlags |= 256L;
                    }
                }
                iconPadding = button.getResources().getDimension(sectionHasStartIcon ? R.dimen.page_margin_dp : R.dimen.zero_dp);
            }
            // Mask 13 (section, titleKey or full) covers only the title, so a titleKey
            // notification (bit 4) skips the layout group entirely.
            if ((dirtyFlags & 13L) != 0) {
                if (section != null) {
                    sectionTitleKey = section.getTitleKey();
                }
            }
            // Mask 11 (section, enabled or full) drives the background. For example, an enabled
            // notification sets only bit 2: 2 & 9 and 2 & 13 are 0, isEnabled() is read, true sets
            // bit 32, getEnabledBackground() is fetched, and only setBackgroundResource runs.
            if ((dirtyFlags & 11L) != 0) {
                if (section != null) {
                    sectionEnabled = section.isEnabled();
                }
                if( (dirtyFlags & 11L) != 0 ) {
                    // Bit 32 or 16 decides which background getter is called, so only the one
                    // matching the current enabled state is read.
                    if(sectionEnabled) {
                        dirtyFlags |= 32L;
                    }
                    else {
                        dirtyFlags |= 16L;
                    }
                }
            }
        }
        if ((dirtyFlags & 16L) != 0) {
            if (section != null) {
                sectionDisabledBackground = section.getDisabledBackground();
            }
        }
        if ((dirtyFlags & 32L) != 0) {
            if (section != null) {
                sectionEnabledBackground = section.getEnabledBackground();
            }
        }
        if ((dirtyFlags & 11L) != 0) {
            // With a null section both backgrounds stay 0, so resource 0 is applied.
            buttonBackground = sectionEnabled ? sectionEnabledBackground : sectionDisabledBackground;
        }
        if ((dirtyFlags & 9L) != 0) {
                ViewLayoutBindings.setLeftMargin(this.mboundView0, sectionLeftMargin);
                ViewLayoutBindings.setTopMargin(this.mboundView0, sectionTopMargin);
                ViewLayoutBindings.setRightMarginDp(this.mboundView0, sectionRightMargin);
                ViewLayoutBindings.setBottomMargin(this.mboundView0, sectionBottomMargin);
                this.mboundView0.setBackgroundColor(backgroundColor);
                androidx.databinding.adapters.ViewBindingAdapter.setPaddingStart(this.mboundView0, pageMarginPadding);
                androidx.databinding.adapters.ViewBindingAdapter.setPaddingTop(this.mboundView0, buttonMarginPadding);
                androidx.databinding.adapters.ViewBindingAdapter.setPaddingEnd(this.mboundView0, pageMarginPadding);
                androidx.databinding.adapters.ViewBindingAdapter.setPaddingBottom(this.mboundView0, buttonMarginPadding);
                FupsButtonBindings.setStartIcon(this.button, sectionStartIcon);
                androidx.databinding.adapters.ViewBindingAdapter.setPaddingLeft(this.button, iconPadding);
                ViewLayoutBindings.setHeightDp(this.button, sectionHeight);
                ViewLayoutBindings.setWidthDp(this.button, sectionWidth);
                this.button.setDurationSecond(sectionDurationSecond);
                ViewLayoutBindings.alignTop(this.button, sectionAlignTop);
                ViewLayoutBindings.alignStart(this.button, sectionAlignStart);
                ViewLayoutBindings.alignEnd(this.button, sectionAlignEnd);
                ViewLayoutBindings.alignBottom(this.button, sectionAlignBottom);
                // Receives the section itself, which may be null.
                FupsButtonBindings.setOnCompleteListener(this.button, section);
                this.button.setStartTimer(sectionStartTimer);
        }
        if ((dirtyFlags & 11L) != 0) {
                ViewLayoutBindings.setBackgroundResource(this.button, buttonBackground);
        }
        // Only a full rebind (bit 8) attaches the listener, since mCallback resolves the section
        // when clicked.
        if ((dirtyFlags & 8L) != 0) {

                this.button.setOnClickListener(mCallback);
        }
        if ((dirtyFlags & 13L) != 0) {

                this.button.setTitleKey(sectionTitleKey);
        }
    }

    @Override
    public void setSection(ButtonSection section) {
        // Moves the slot-0 observation to the new section so its notifications reach
        // onFieldChange.
        this.updateRegistration(0, section);

        this.section = section;
        synchronized(this) {
            // Bit 1 reapplies the layout, title and background groups but not the click listener.
            this.mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.section);

        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for any id other than BR.section, telling the caller this layout has no
        // such variable.
        boolean wasSet = true;
        if (BR.section == variableId) {
            setSection((ButtonSection) variable);
        }  else {
            wasSet = false;
        }
        return wasSet;
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {

        // sourceId is not used because this binding builds only one callback, and a null section
        // makes the click do nothing.
        ButtonSection section = this.section;
        boolean sectionNotNull = (section) != (null);
        if(sectionNotNull) {

            section.performClick(callbackArg_0);
        }
    }
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
}
