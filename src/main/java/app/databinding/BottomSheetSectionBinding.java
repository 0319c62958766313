/*
 * Binds a bottom-sheet header and two spinner sections onto a layout made of a close button, title
 * text, divider and two CylaRel views, and passes close-button clicks to the header's click
 * callback. The three setters and onFieldChange record what changed as bits in dirtyFlags under
 * the object's lock, then request a rebind. executeBindings later takes and clears those bits and
 * pushes only the matching values to the views. Bits 0x1, 0x2 and 0x4 mark a whole section as
 * replaced or changed, 0x8 to 0x100 mark single spinner fields, and 0x200, set by invalidateAll,
 * forces every view to refresh.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.adapter.FupsTextViewBindings;
import app.adapter.ViewLayoutBindings;

import cylaRel.CylaRelBindings;

import app.callback.BindingClickListener;

import com.cyvorix.fups.R;
import com.cyvorix.fups.core.model.dto.base.DataTransferObjectInterface;
import com.cyvorix.fups.core.viewmodel.BottomSheetHeaderSection;
import com.cyvorix.fups.core.viewmodel.HeaderSection;
import com.cyvorix.model.poko.recyclerview.spinner.CylaRelSection;
import com.cyvorix.widget.CylaRel;

import java.util.List;

/**
 * Implements ClickHandler so the BindingClickListener built in the constructor can send clicks
 * back to onClick.
 */
public class BottomSheetSectionBinding extends CardDialogHeaderBinding implements BindingClickListener.ClickHandler {
    private static final ViewDataBinding.IncludedLayouts bindingStub = null;
    /**
     * Maps the four guideline ids to slots 6 to 9 of the bindings array; slots 0 to 5 are not
     * listed here.
     */
    private static final SparseIntArray viewIdToIndex = new SparseIntArray();

    static {
        viewIdToIndex.put(R.id.sectionSwipeModalHeaderTopEdge, 6);
        viewIdToIndex.put(R.id.sectionSwipeModalHeaderBottomEdge, 7);
        viewIdToIndex.put(R.id.sectionSwipeModalHeaderStartEdge, 8);
        viewIdToIndex.put(R.id.sectionSwipeModalHeaderEndEdge, 9);
    }

    private final View.OnClickListener clickListener;
    /**
     * Starts at -1, but the constructor's invalidateAll call replaces it with 0x200 before any
     * binding runs. It is read and written only inside synchronized (this).
     */
    private long dirtyFlags = -1;

    public BottomSheetSectionBinding(DataBindingComponent bindingComponent, View root) {
        // Ten slots, because the views cast in the private constructor use indices 0 to 9.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, bindingStub, viewIdToIndex));
    }
    private BottomSheetSectionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 passed up matches the three observed-field slots 0, 1 and 2 that
        // updateRegistration and onFieldChange use.
        super(bindingComponent, root, 3
                , (com.cyvorix.fups.core.view.button.IconButton) bindings[1]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (androidx.constraintlayout.widget.Guideline) bindings[7]
                , (androidx.constraintlayout.widget.Guideline) bindings[9]
                , (androidx.constraintlayout.widget.Guideline) bindings[8]
                , (androidx.constraintlayout.widget.Guideline) bindings[6]
                , (com.cyvorix.fups.core.view.view.FupsTextView) bindings[3]
                , (android.view.View) bindings[2]
                , (com.cyvorix.widget.CylaRel) bindings[4]
                , (com.cyvorix.widget.CylaRel) bindings[5]
        );
        this.closeButton.setTag(null);
        this.rootLayout.setTag(null);
        this.titleText.setTag(null);
        this.divider.setTag(null);
        this.spinner.setTag(null);
        this.secondSpinner.setTag(null);
        setRootTag(root);
        // CLICK_CLICK_LISTENER comes back to onClick as sourceId. The listener is attached to the
        // close button only in a pass where bit 0x200 is set.
        clickListener = new BindingClickListener(this, CLICK_CLICK_LISTENER);
        // Sets the full-refresh bit, so the first executeBindings pass binds every view and
        // attaches the click listener.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, including the 0x200 full-refresh bit, counts as pending.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // An unknown id leaves the bindings untouched and returns false. A matched id is applied
        // even when the value is null, and a value of the wrong type fails the cast with
        // ClassCastException.
        boolean variableSet = true;
        if (163 == variableId) {
            setHeaderSection((BottomSheetHeaderSection) variable);
        }
        else if (168 == variableId) {
            setSpinnerSection((CylaRelSection) variable);
        }
        else if (169 == variableId) {
            setSecondSpinnerSection((CylaRelSection) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs. Older bits can be dropped because every mask tested in
            // executeBindings includes 0x200.
            dirtyFlags = 0x200;
        }
        requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 for the header, 1 for the first
        // spinner section and 2 for the second. Any other slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeHeader((BottomSheetHeaderSection) object, fieldId);
            case 1 :
                return onChangeStartSpinner((CylaRelSection) object, fieldId);
            case 2 :
                return onChangeEndSpinner((CylaRelSection) object, fieldId);
        }
        return false;
    }
    private boolean onChangeHeader(BottomSheetHeaderSection header, int fieldId) {
        // Field id 0 marks the whole header as changed and sets the same bit as setHeaderSection.
        // Any other field id returns false, so no rebind is requested for it.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStartSpinner(CylaRelSection spinner, int fieldId) {
        // Each recognised field id gets its own bit, so executeBindings refreshes only the spinner
        // properties tied to it. 164 sets 0x8 for the title key, 95 sets 0x10 for the values and
        // 50 sets 0x20 for the error message. 0 sets 0x2, which refreshes everything on this
        // spinner.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 164) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 95) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 50) {
            synchronized (this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeEndSpinner(CylaRelSection secondSpinner, int fieldId) {
        // Mirrors onChangeStartSpinner with the second spinner's bits: 0 sets 0x4, 164 sets 0x40
        // for the title key, 95 sets 0x80 for the values and 50 sets 0x100 for the error message.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 164) {
            synchronized (this) {
                dirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 95) {
            synchronized (this) {
                dirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == 50) {
            synchronized (this) {
                dirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setHeaderSection(BottomSheetHeaderSection headerSection) {
        // Moves the observation in slot 0 to the new header, so its later field changes reach
        // onChangeHeader.
        updateRegistration(0, headerSection);
        this.mHeaderSection = headerSection;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        // 163 is the same id that setVariable routes to this setter.
        notifyPropertyChanged(163);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the bits under the lock. Changes that arrive while the views are being
        // updated then set fresh bits and trigger another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Each section is read once into a local. A null section leaves every value derived from
        // it at its default below.
        BottomSheetHeaderSection header = this.mHeaderSection;
        CylaRelSection spinner = this.mSpinnerSection;
        CylaRelSection secondSpinner = this.mSecondSpinnerSection;
        float titleTextTopMargin = 0f;
        String headerTitleKey = null;
        int headerTitleFont = 0;
        int headerTitleColor = 0;
        boolean headerShowTopShape = false;
        int closeButtonTextAlignment = 0;
        float headerTitleSize = 0f;
        boolean headerShowCloseButton = false;
        int titleTextAlignment = 0;
        int closeButtonVisibility = 0;
        int titleTextVisibility = 0;
        int dividerVisibility = 0;
        // Header values are recomputed on a header change (0x1) or a full refresh (0x200). With a
        // null header, showTopShape and showCloseButton stay false, so the divider and close
        // button are GONE and button_margin_dp is used.
        if ((dirtyFlags & 0x201L) != 0) {
            if (header != null) {
                headerTitleKey = header.getTitleKey();
                headerTitleFont = header.getTitleFontFamily();
                headerTitleColor = header.getTitleColor();
                headerShowTopShape = header.getShowTopShape();
                closeButtonTextAlignment = header.getCloseButtonTextAlignment();
                headerTitleSize = header.getTitleSize();
                headerShowCloseButton = header.getShowCloseButton();
                titleTextAlignment = header.getTitleTextAlignment();
            }
            if ((dirtyFlags & 0x201L) != 0) {
                if (headerShowTopShape) {
                    dirtyFlags |= 0x800L;
                    dirtyFlags |= 0x20000L;
                }
                else {
                    dirtyFlags |= 0x400L;
                    dirtyFlags |= 0x10000L;
                }
            }
            if ((dirtyFlags & 0x201L) != 0) {
                if (headerShowCloseButton) {
                    dirtyFlags |= 0x8000L;
                }
                else {
                    dirtyFlags |= 0x4000L;
                }
            }
            dividerVisibility = headerShowTopShape ? View.VISIBLE : View.GONE;
            // A shown top shape picks swipeTitleMargin, otherwise button_margin_dp; getDimension
            // returns the size in pixels.
            titleTextTopMargin = this.titleText.getResources().getDimension(headerShowTopShape ? R.dimen.swipeTitleMargin : R.dimen.button_margin_dp);
            closeButtonVisibility = headerShowCloseButton ? View.VISIBLE : View.GONE;
            // a missing title key counts as not empty
            boolean headerTitleEmpty = (headerTitleKey != null) ? headerTitleKey.isEmpty() : false;
            if ((dirtyFlags & 0x201L) != 0) {
                if (headerTitleEmpty) {
                    dirtyFlags |= 0x2000L;
                }
                else {
                    dirtyFlags |= 0x1000L;
                }
            }
            // An empty key hides the title, while a null key or a null header leaves it VISIBLE.
            titleTextVisibility = headerTitleEmpty ? View.GONE : View.VISIBLE;
        }
        String spinnerErrorMessage = null;
        List<DataTransferObjectInterface> spinnerValues = null;
        String spinnerTitleKey = null;
        boolean spinnerAlignStart = false;
        int spinnerTitleTextSize = 0;
        boolean spinnerAlignBottom = false;
        CylaRel.SelectedValueChangeListener spinnerSelectedValueChangeListener = null;
        Object spinnerTag = null;
        boolean spinnerAlignEnd = false;
        int spinnerWidth = 0;
        boolean spinnerValueOnHint = false;
        boolean spinnerAlignTop = false;
        boolean spinnerFilled = false;
        // 0x23a combines 0x200 with the first spinner's bits 0x2, 0x8, 0x10 and 0x20, and each
        // inner mask reads only the getters its bits cover. Example: field 95 alone gives 0x10,
        // which passes 0x212 but not 0x20a, 0x202 or 0x222, so only the values list is fetched.
        if ((dirtyFlags & 0x23aL) != 0) {
            if ((dirtyFlags & 0x212L) != 0) {
                if (spinner != null) {
                    spinnerValues = spinner.getValues();
                }
            }
            if ((dirtyFlags & 0x20aL) != 0) {
                if (spinner != null) {
                    spinnerTitleKey = spinner.getTitleKey();
                }
            }
            // Width, alignment, listener, tag and fill state have no field bit of their own. They
            // refresh only when the section is set or reported as changed (0x2), or on a full
            // refresh.
            if ((dirtyFlags & 0x202L) != 0) {
                if (spinner != null) {
                    spinnerAlignStart = spinner.getAlignStart();
                    spinnerTitleTextSize = spinner.getTitleTextSize();
                    spinnerAlignBottom = spinner.getAlignBottom();
                    spinnerSelectedValueChangeListener = spinner.getSelectedValueChangeListener();
                    spinnerTag = spinner.getTag();
                    spinnerAlignEnd = spinner.getAlignEnd();
                    spinnerWidth = spinner.getWidth();
                    spinnerValueOnHint = spinner.getValueOnHint();
                    spinnerAlignTop = spinner.getAlignTop();
                    spinnerFilled = spinner.isFilled();
                }
            }
            if ((dirtyFlags & 0x222L) != 0) {
                if (spinner != null) {
                    spinnerErrorMessage = spinner.getErrorMessage();
                }
            }
        }
        Object secondSpinnerTag = null;
        String secondSpinnerTitleKey = null;
        boolean secondSpinnerAlignStart = false;
        boolean secondSpinnerFilled = false;
        boolean secondSpinnerAlignEnd = false;
        boolean secondSpinnerValueOnHint = false;
        boolean secondSpinnerAlignTop = false;
        int secondSpinnerTitleTextSize = 0;
        int secondSpinnerWidth = 0;
        boolean secondSpinnerAlignBottom = false;
        CylaRel.SelectedValueChangeListener secondSpinnerSelectedValueChangeListener = null;
        List<DataTransferObjectInterface> secondSpinnerValues = null;
        String secondSpinnerErrorMessage = null;
        // 0x3c4 is 0x200 plus the second spinner's bits 0x4, 0x40, 0x80 and 0x100, and the inner
        // masks follow the same pattern as the first spinner.
        if ((dirtyFlags & 0x3c4L) != 0) {
            if ((dirtyFlags & 0x204L) != 0) {
                if (secondSpinner != null) {
                    secondSpinnerAlignStart = secondSpinner.getAlignStart();
                    secondSpinnerSelectedValueChangeListener = secondSpinner.getSelectedValueChangeListener();
                    secondSpinnerFilled = secondSpinner.isFilled();
                    secondSpinnerAlignEnd = secondSpinner.getAlignEnd();
                    secondSpinnerValueOnHint = secondSpinner.getValueOnHint();
                    secondSpinnerAlignTop = secondSpinner.getAlignTop();
                    secondSpinnerTitleTextSize = secondSpinner.getTitleTextSize();
                    secondSpinnerWidth = secondSpinner.getWidth();
                    secondSpinnerAlignBottom = secondSpinner.getAlignBottom();
                    secondSpinnerTag = secondSpinner.getTag();
                }
            }
            if ((dirtyFlags & 0x284L) != 0) {
                if (secondSpinner != null) {
                    secondSpinnerValues = secondSpinner.getValues();
                }
            }
            if ((dirtyFlags & 0x304L) != 0) {
                if (secondSpinner != null) {
                    secondSpinnerErrorMessage = secondSpinner.getErrorMessage();
                }
            }
            if ((dirtyFlags & 0x244L) != 0) {
                if (secondSpinner != null) {
                    secondSpinnerTitleKey = secondSpinner.getTitleKey();
                }
            }
        }
        // Runs only on a full refresh. The listener object never changes, so header updates do not
        // need to attach it again.
        if ((dirtyFlags & 0x200L) != 0) {
            this.closeButton.setOnClickListener(this.clickListener);
        }
        if ((dirtyFlags & 0x201L) != 0) {
            // The header's title colour is applied to both the close button and the title text.
            this.closeButton.setTextColor(headerTitleColor);
            this.closeButton.setVisibility(closeButtonVisibility);
            ViewLayoutBindings.setTopMargin(this.titleText, titleTextTopMargin);
            this.titleText.setVisibility(titleTextVisibility);
            this.titleText.setTextColor(headerTitleColor);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextSize(this.titleText, headerTitleSize);
            ViewLayoutBindings.setTypefaceStyle(this.titleText, headerTitleFont);
            // Only the title key varies here; every other argument to applyTextStyle is fixed.
            FupsTextViewBindings.applyTextStyle(this.titleText, headerTitleKey, 0, 0, 0, 0, 0, 0, 0.0F, 0.0F, 0.0F, false, false, false, false);
            this.divider.setVisibility(dividerVisibility);
        // View.setTextAlignment exists only from API 17, so builds below that keep the default
        // alignment.
        if (ViewDataBinding.getBuildSdkInt() >= ANDROID_API_17) {
            this.closeButton.setTextAlignment(closeButtonTextAlignment);
            this.titleText.setTextAlignment(titleTextAlignment);
        }}
        // Each block tests its own mask, so a field-only change such as 0x20 reaches
        // setErrorMessage and nothing else. With a null section the spinner receives null, 0 and
        // false.
        if ((dirtyFlags & 0x202L) != 0) {
            this.spinner.setTag(spinnerTag);
            CylaRelBindings.bindTitleTextSize(this.spinner, spinnerTitleTextSize);
            this.spinner.setValueOnHint(spinnerValueOnHint);
            ViewLayoutBindings.setWidthDp(this.spinner, spinnerWidth);
            ViewLayoutBindings.alignStart(this.spinner, spinnerAlignStart);
            ViewLayoutBindings.alignTop(this.spinner, spinnerAlignTop);
            ViewLayoutBindings.alignEnd(this.spinner, spinnerAlignEnd);
            ViewLayoutBindings.alignBottom(this.spinner, spinnerAlignBottom);
            this.spinner.setSelectedValueChangeListener(spinnerSelectedValueChangeListener);
            CylaRelBindings.bindFilledBackground(this.spinner, spinnerFilled);
        } if ((dirtyFlags & 0x20aL) != 0) {
            this.spinner.setTitleKey(spinnerTitleKey);
        } if ((dirtyFlags & 0x212L) != 0) {
            CylaRelBindings.bindValues(this.spinner, spinnerValues);
        } if ((dirtyFlags & 0x222L) != 0) {
            this.spinner.setErrorMessage(spinnerErrorMessage);
        } if ((dirtyFlags & 0x204L) != 0) {
            // The second spinner follows the same steps with masks 0x204, 0x244, 0x284 and 0x304.
            this.secondSpinner.setTag(secondSpinnerTag);
            CylaRelBindings.bindTitleTextSize(this.secondSpinner, secondSpinnerTitleTextSize);
            this.secondSpinner.setValueOnHint(secondSpinnerValueOnHint);
            ViewLayoutBindings.setWidthDp(this.secondSpinner, secondSpinnerWidth);
            ViewLayoutBindings.alignStart(this.secondSpinner, secondSpinnerAlignStart);
            ViewLayoutBindings.alignTop(this.secondSpinner, secondSpinnerAlignTop);
            ViewLayoutBindings.alignEnd(this.secondSpinner, secondSpinnerAlignEnd);
            ViewLayoutBindings.alignBottom(this.secondSpinner, secondSpinnerAlignBottom);
            this.secondSpinner.setSelectedValueChangeListener(secondSpinnerSelectedValueChangeListener);
            CylaRelBindings.bindFilledBackground(this.secondSpinner, secondSpinnerFilled);
        } if ((dirtyFlags & 0x244L) != 0) {
            this.secondSpinner.setTitleKey(secondSpinnerTitleKey);
        } if ((dirtyFlags & 0x284L) != 0) {
            CylaRelBindings.bindValues(this.secondSpinner, secondSpinnerValues);
        } if ((dirtyFlags & 0x304L) != 0) {
            this.secondSpinner.setErrorMessage(secondSpinnerErrorMessage);
        }
    }
    /**
     * Reads the header at click time, so the header current at the moment of the click is used. A
     * null header or a null onClickEvent makes the click do nothing. sourceId is not checked,
     * since the close button is the only view given this listener.
     */
    @Override
    public final void onClick(int sourceId, View view) {
        // headerSection != null
        boolean headerSectionJavaLangObjectNull = false;
        HeaderSection headerSection = this.mHeaderSection;
        kotlin.jvm.functions.Function1<View, kotlin.Unit> onClickEvent = null;


        headerSectionJavaLangObjectNull = (headerSection) != (null);

        if (headerSectionJavaLangObjectNull) {
            onClickEvent = headerSection.getOnClickEvent();
            if (onClickEvent != null) {
                onClickEvent.invoke(view);
            }
        }
    }

    @Override
    public void setSpinnerSection(CylaRelSection spinnerSection) {
        // Slot 1 sends this section's field changes to onChangeStartSpinner, and bit 0x2 refreshes
        // every property of the first spinner.
        updateRegistration(1, spinnerSection);
        this.mSpinnerSection = spinnerSection;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(168);
        super.requestRebind();
    }
    @Override
    public void setSecondSpinnerSection(CylaRelSection secondSpinnerSection) {
        // Slot 2 sends field changes to onChangeEndSpinner, and bit 0x4 refreshes every property
        // of the second spinner.
        updateRegistration(2, secondSpinnerSection);
        this.mSecondSpinnerSection = secondSpinnerSection;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(169);
        super.requestRebind();
    }
    /**
     * Passed to BindingClickListener and handed back to onClick as sourceId.
     */
    private static final int CLICK_CLICK_LISTENER = 1;
    private static final long ANDROID_API_17 = 17;
}
