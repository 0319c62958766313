/*
 * Maps a switch row's section onto the title, subtitle, switch, divider and root padding, writes
 * the user's toggle back through an inverse listener, and forwards root taps to the section's
 * view-click callback. setSection, property notifications and invalidateAll only set bits and
 * request a rebind. executeBindings snapshots and clears the bits, then applies the
 * text-and-layout group, the checked state and the enabled state, each behind its own mask. The
 * inverse listener and the click listener are attached only on a full invalidation, which the
 * constructor triggers.
 */
package app.binding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;
import com.cyvorix.fups.core.BR;
import com.cyvorix.fups.core.R;
import com.cyvorix.fups.core.view.button.SwitchButton;
import com.cyvorix.fups.core.view.view.FupsTextView;
import com.cyvorix.fups.core.viewmodel.button.SwitchButtonSection;
import app.adapter.FupsTextViewBindings;
import app.adapter.SwitchButtonBindingAdapters;
import app.adapter.ViewLayoutBindings;
import app.callback.BindingClickListener;
import kotlin.Unit;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

/**
 * Binds a SwitchButtonSection to a row with a title, subtitle, switch and divider. Dirty bits: 1
 * means the section was replaced or reported BR._all, 2 is checked, 4 is enabled and 8
 * is a full invalidation. Each group of views is bound only when one of its bits is set, so a
 * checked or enabled change alone skips the text and layout work.
 */
public class SwitchButtonBindingImpl extends SwitchButtonBinding implements BindingClickListener.ClickHandler {
    // Views and their Ids
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    //region Binding Variables
    private long mDirtyFlags = -1L;

    private SwitchButtonBindingImpl(DataBindingComponent pBindingComponent, View pView, Object[] pBoundObjects) {
        // Reserves one observable slot for the section; the casts follow the view indices listed
        // on the public constructor.
        super(pBindingComponent, pView, 1,
                (SwitchButton) pBoundObjects[3],
                (ConstraintLayout) pBoundObjects[0],
                (View) pBoundObjects[4],
                (FupsTextView) pBoundObjects[2],
                (FupsTextView) pBoundObjects[1]
        );

        this.switchButton.setTag(null);
        this.rootLayout.setTag(null);
        this.divider.setTag(null);
        this.subtitleText.setTag(null);
        this.titleText.setTag(null);

        this.setRootTag(pView);

        // Created here before invalidateAll, because the full pass started by that call attaches
        // it to the root layout.
        this.mCallback1 = new BindingClickListener(this, 1);

        this.invalidateAll();
    }

    public SwitchButtonBindingImpl(DataBindingComponent pBindingComponent, View pView) {
        // Five bound views: 0 is the root layout, 1 the subtitle, 2 the title, 3 the switch and 4
        // the divider.
        this(pBindingComponent, pView, mapBindings(pBindingComponent, pView, 5, sIncludes, sViewsWithIds));
    }

    private boolean onChangeSection(SwitchButtonSection pSection, int pFieldId) {
        // Any other property change returns false and requests no rebind, so titles, visibility
        // and padding change only through BR._all or a new section.
        if (pFieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }
            return true;
        } else if (pFieldId == BR.checked) {
            synchronized (this) {
                this.mDirtyFlags |= 2L;
            }
            return true;
        } else if (pFieldId == BR.enabled) {
            synchronized (this) {
                this.mDirtyFlags |= 4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int pVariableId, Object pVariable) {
        // Only the section variable is accepted; other ids return false and leave state alone.
        boolean intSetVariables = true;
        if (BR.section == pVariableId) {
            this.setSection((SwitchButtonSection) pVariable);
        } else {
            intSetVariables = false;
        }
        return intSetVariables;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (0 != this.mDirtyFlags) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assignment drops pending bits, which loses nothing because 8 passes every mask
            // tested in executeBindings: 9, 0xb and 0xd.
            this.mDirtyFlags = 8L;
        }
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int pLocalFieldId, Object pObject, int pFieldId) {
        switch (pLocalFieldId) {
            case 0:
                return this.onChangeSection((SwitchButtonSection) pObject, pFieldId);
            default:
                return false;
        }
    }

    public void setSection(SwitchButtonSection pSection) {
        // Re-points slot 0 at the new section so its notifications reach onChangeSection; a null
        // section leaves nothing observed.
        this.updateRegistration(0, pSection);
        this.section = pSection;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        this.notifyPropertyChanged(BR.section);
        super.requestRebind();
    }

    // writes the switch state back into the section
    private InverseBindingListener mCheckedListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // With no section the switch value is read and dropped. If the section raises
            // BR.checked from setChecked, bit 2 is set, and the next pass pushes the value back to
            // the switch.
            boolean picChecked = SwitchButtonBindingAdapters.isChecked(SwitchButtonBindingImpl.this.switchButton);

            SwitchButtonSection pSection = SwitchButtonBindingImpl.this.section;

            boolean hasSection = (pSection != null ? 1 : 0) != 0;
            if (hasSection) pSection.setChecked(picChecked);
        }
    };


    private final View.OnClickListener mCallback1;

    @Override
    public final void onClick(int pSourceId, View pView) {
        SwitchButtonSection pSection = this.section;

        // A tap is ignored when there is no section or getOnViewClick returns null; otherwise the
        // callback receives the view passed in.
        boolean hasSection = (pSection != null ? 1 : 0) != 0;

        if (hasSection) {
            Function1<View, Unit> pClick = pSection.getOnViewClick();

            boolean clickExist = (pClick != null ? 1 : 0) != 0;

            if (clickExist) pClick.invoke(pView);

        }
    }

    //endregion

    //region executeBindings
    @Override
    protected void executeBindings() {

        float margin = 0.0F;
        int subtitleVisibility = 0;
        int switchVisibilit = 0;
        String titleString = null;
        Function2<SwitchButton, Boolean, Unit> onCheckedChanged = null;
        int minCellHeight = 0;
        int minCellWidth = 0;
        float alpaaValue = 0.0F;
        boolean enableSwitch = false;
        int dividerVisibility = 0;
        String subtitleString = null;
        int titleTextColor = 0;
        float titleTextSize = 0.0F;
        int textFontFamaily = 0;
        boolean switchCheck = false;

        // Taking and clearing the bits in one locked step means a change made during this pass
        // sets fresh bits and schedules another pass.
        long pLocalDirtyFlags = 0L;
        synchronized (this) {
            pLocalDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }


        SwitchButtonSection pSection = this.section;

        long branchFlag;

        if ((15L & pLocalDirtyFlags) != 0L) {

            // Mask 9 covers a new section (1) and a full invalidation (8); checked-only and
            // enabled-only changes skip all of these reads.
            if ((pLocalDirtyFlags & 9L) != 0L) {

                boolean isButtonVisible = false;
                boolean isHideLine = false;
                boolean isHidden = false;

                // With a null section the switch and subtitle become GONE and the divider VISIBLE.
                // Top and bottom padding are 0, and the side padding uses one_dp because isHidden
                // stays false.
                if (pSection != null) {

                    //Title Properties
                    titleString = pSection.getTitleKey();
                    minCellHeight = pSection.getMinCellHeight();

                    //Switch Button Properties
                    onCheckedChanged = pSection.getOnCheckedChanged();
                    isHidden = pSection.isHidden();
                    isButtonVisible = pSection.isShowSwitch();
                    isHideLine = pSection.isHideLine();

                    //Subtitle Properties
                    subtitleString = pSection.getSubTitleKey();

                    //Title Properties
                    titleTextColor = pSection.getTitleColor();
                    titleTextSize = pSection.getTitleSize();
                    minCellWidth = pSection.getMinCellWidth();
                    textFontFamaily = pSection.getTextFontFamily();
                }


                // Branch bits from 16 to 8192 go into the local copy only; mDirtyFlags never sees
                // them.
                if ((pLocalDirtyFlags & 9L) != 0L) {
                    if (isButtonVisible) {
                        pLocalDirtyFlags |= 2048L;
                    } else {
                        pLocalDirtyFlags |= 1024L;
                    }
                }

                if ((pLocalDirtyFlags & 9L) != 0L) {
                    if (isHideLine) {
                        pLocalDirtyFlags |= 512L;
                    } else {
                        pLocalDirtyFlags |= 256L;
                    }
                }

                if ((pLocalDirtyFlags & 9L) != 0L) {
                    if (isHidden) {
                        pLocalDirtyFlags |= 32L;
                    } else {
                        pLocalDirtyFlags |= 16L;
                    }
                }

                if (isButtonVisible) {
                    // 0 and 8 are the values of View.VISIBLE and View.GONE.
                    switchVisibilit = 0;
                } else {
                    switchVisibilit = 8;
                }

                if (isHideLine) {
                    dividerVisibility = 8;
                } else {
                    dividerVisibility = 0;
                }

                // getDimension returns pixels, applied below as both the start and end padding of
                // the root layout.
                if (isHidden) {
                    margin = this.rootLayout.getResources().getDimension(R.dimen.page_margin_dp);
                } else {
                    margin = this.rootLayout.getResources().getDimension(R.dimen.one_dp);
                }

                // TextUtils.isEmpty is true for null and for an empty string, so either one hides
                // the subtitle.
                boolean subTitleExist = (!TextUtils.isEmpty(subtitleString)) != false;

                if ((pLocalDirtyFlags & 9L) != 0L) {
                    if (subTitleExist) {
                        branchFlag = 4096L;
                    } else {
                        branchFlag = 8192L;
                    }

                    pLocalDirtyFlags = pLocalDirtyFlags | branchFlag;
                }

                if (subTitleExist) {
                    subtitleVisibility = 0;
                } else {
                    subtitleVisibility = 8;
                }
            }

            // Mask 0xb adds bit 2, so a checked-only change still refreshes the switch; a null
            // section yields unchecked.
            if ((pLocalDirtyFlags & 0xbL) != 0L) {
                if (pSection != null) {
                    switchCheck = pSection.isChecked();
                }
            }


            // Mask 0xd adds bit 4. A disabled switch is drawn at half opacity and an enabled one
            // at full; a null section counts as disabled.
            if ((0xdL & pLocalDirtyFlags) != 0L) {
                if (pSection != null) {
                    enableSwitch = pSection.isEnabled();
                }

                if ((pLocalDirtyFlags & 0xdL) != 0L) {
                    if (enableSwitch) {
                        branchFlag = 128L;
                    } else {
                        branchFlag = 64L;
                    }
                    pLocalDirtyFlags |= branchFlag;
                }

                if (enableSwitch) {
                    alpaaValue = 1.0F;
                } else {
                    alpaaValue = 0.5F;
                }
            }

        }

        if ((pLocalDirtyFlags & 9L) != 0L) {
            this.switchButton.setVisibility(switchVisibilit);

            SwitchButtonBindingAdapters.setOnCheckedChanged(switchButton, onCheckedChanged);

            ViewBindingAdapter.setPaddingTop(rootLayout, minCellWidth);
            ViewBindingAdapter.setPaddingBottom(rootLayout, minCellHeight);
            ViewBindingAdapter.setPaddingStart(rootLayout, margin);
            ViewBindingAdapter.setPaddingEnd(rootLayout, margin);

            this.divider.setVisibility(dividerVisibility);

            this.subtitleText.setVisibility(subtitleVisibility);

            // Both texts pass only their key; the remaining style arguments are fixed zeros and
            // false.
            FupsTextViewBindings.applyTextStyle(this.subtitleText, subtitleString, 0, 0, 0, 0, 0, 0, 0.0F, 0.0F, 0.0F, false, false, false, false);
            this.titleText.setTextColor(titleTextColor);
            ViewLayoutBindings.setTypefaceStyle(this.titleText, textFontFamaily);
            TextViewBindingAdapter.setTextSize(this.titleText, titleTextSize);
            FupsTextViewBindings.applyTextStyle(this.titleText, titleString, 0, 0, 0, 0, 0, 0, 0.0F, 0.0F, 0.0F, false, false, false, false);
        }

        // On a full pass the checked value is pushed before the inverse listener below is
        // attached.
        if (((pLocalDirtyFlags & 0xbL) != 0L)) {
            SwitchButtonBindingAdapters.setChecked(switchButton, switchCheck);
        }

        if ((pLocalDirtyFlags & 8L) != 0L) {
            SwitchButtonBindingAdapters.setInverseBindingListener(switchButton, mCheckedListener);
            this.rootLayout.setOnClickListener(this.mCallback1);
        }

        if ((pLocalDirtyFlags & 0xdL) != 0L) {
            this.switchButton.setEnabled(enableSwitch);

            // setAlpha exists from API 11, so on older builds the switch changes its enabled state
            // without dimming.
            if (getBuildSdkInt() >= 11) {
                this.switchButton.setAlpha(alpaaValue);
            }
        }
    }
    //endregion
}
