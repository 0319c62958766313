/*
 * Binds a PinCodeItemSection to a row of two image-and-label pairs inside a padded container,
 * rewriting only the views whose inputs changed. setSection or a property change on the observed
 * section sets bits in dirtyFlags, requestRebind schedules executeBindings, and executeBindings
 * snapshots and clears those bits, reads just the section values the set bits need and writes them
 * under matching masks. The four views share click listeners made once in the constructor, their
 * clickability follows the section's active flag, and a click reaches onClick, which looks up the
 * current section's copy or show action.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.adapter.FupsTextViewBindings;
import app.adapter.ViewLayoutBindings;
import com.cyvorix.fups.R;
import com.cyvorix.fups.core.view.view.CircleImageView;
import com.cyvorix.fups.core.view.view.FupsTextView;
import com.cyvorix.model.poko.recyclerview.item.PinCodeItemSection;
import app.callback.BindingClickListener;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class PinCodeItemBinding extends PinCodeBinding implements BindingClickListener.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * With no id table, mapBindings fills its five slots (root plus four children) from the
     * layout's binding tags alone.
     */
    private static final SparseIntArray sViewsWithIds = null;
    private final CircleImageView firstImage;
    private final FupsTextView firstLabel;
    private final CircleImageView secondImage;
    private final FupsTextView secondLabel;
    private final View.OnClickListener firstLabelClick;
    private final View.OnClickListener secondLabelClick;
    private final View.OnClickListener secondImageClick;
    private final View.OnClickListener firstImageClick;

    public PinCodeItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 41 is accepted, the same id setSection announces through
        // notifyPropertyChanged; any other id returns false and changes nothing.
        if (41 == variableId) {
            setSection((PinCodeItemSection) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }

    /**
     * Bits: 0x1 the section itself, 0x2, 0x4 and 0x8 its properties 2, 164 and 165, 0x10 a full
     * invalidate. The -1 start is replaced by 0x10 from invalidateAll in the constructor, and
     * every mask in executeBindings includes 0x10, so the first pass writes every view.
     */
    private long dirtyFlags = -1;

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the section registered in setSection; no other local field is observed.
        switch (localFieldId) {
            case 0 :
                return onChangeSection((PinCodeItemSection) object, fieldId);
        }
        return false;
    }

    /**
     * Field id 0 marks the whole section as changed, as a new section does, while ids 2, 164 and
     * 165 each set their own bit so only the views depending on that value are rewritten; any
     * other id is ignored.
     */
    private boolean onChangeSection(PinCodeItemSection section, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 2) {
            synchronized(this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 164) {
            synchronized(this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 165) {
            synchronized(this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    public void setSection(PinCodeItemSection section) {
        // Registering under local field 0 routes the section's change notifications to
        // onChangeSection, replacing any earlier registration.
        updateRegistration(0, section);
        this.mPinCodeItem = section;
        synchronized(this) {
            // Bit 0x1 lies in every mask used by executeBindings, so a new section, null included,
            // rewrites all views.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags under the lock means a change arriving during the view
        // writes sets fresh bits and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        PinCodeItemSection section = mPinCodeItem;
        String sectionSecondaryTitleKey = null;
        float sectionTextSize = 0f;
        float pinContainerMarginDimension;
        int sectionTextColor;
        String sectionTitleKey;
        boolean sectionActive;
        int sectionTextFontFamily;
        // Each value is read only when a mask it feeds is set, and each view write below is gated
        // by that same mask, so the zero and null defaults in other branches never reach a view.
        // For example, a change to property 164 leaves 0x4: only mask 0x15 matches, so only
        // getTitleKey is called and only the first label's text is restyled.
        if ((dirtyFlags & 0x1fL) != 0) {
            long sectionDirtyFlags = dirtyFlags & 0x11L;
            if (sectionDirtyFlags != 0) {
                boolean sectionHidden;
                if (section != null) {
                    sectionTextSize = section.getTextSize();
                    sectionHidden = section.isHidden();
                    sectionTextColor = section.getTextColor();
                    sectionTextFontFamily = section.getTextFontFamily();
                }
                else {
                    // A null section gives not-hidden, color 0, font family 0 and text size 0f, so
                    // both labels get those values and the container gets one_dp padding.
                    sectionHidden = false;
                    sectionTextColor = 0;
                    sectionTextFontFamily = 0;
                }
                if (sectionDirtyFlags != 0) {
                    if (sectionHidden) {
                        dirtyFlags |= 0x40L;
                    }
                    else {
                        dirtyFlags |= 0x20L;
                    }
                }
                // getDimension converts the dimen resource to pixels; hidden sections get the
                // wider page margin as start and end padding on the container, visible ones
                // one_dp.
                pinContainerMarginDimension = pinContainer.getResources().getDimension(sectionHidden ? R.dimen.page_margin_dp : R.dimen.one_dp);
            }
            else {
                pinContainerMarginDimension = 0f;
                sectionTextColor = 0;
                sectionTextFontFamily = 0;
            }
            if ((dirtyFlags & 0x15L) != 0 && section != null) {
                sectionTitleKey = section.getTitleKey();
            }
            else {
                sectionTitleKey = null;
            }
            if ((dirtyFlags & 0x19L) != 0 && section != null) {
                sectionSecondaryTitleKey = section.getSecondaryTitleKey();
            }
            if ((dirtyFlags & 0x13L) != 0 && section != null) {
                sectionActive = section.getActive();
            }
            else {
                sectionActive = false;
            }
        }
        else {
            sectionTitleKey = null;
            sectionTextSize = 0f;
            pinContainerMarginDimension = 0f;
            sectionActive = false;
            sectionTextFontFamily = 0;
            sectionTextColor = 0;
        }
        // setOnClick attaches the listener and sets clickable to sectionActive, so an inactive or
        // null section leaves all four views unclickable; a change to property 2 reruns only this
        // block through bit 0x2.
        if ((dirtyFlags & 0x13L) != 0) {
            androidx.databinding.adapters.ViewBindingAdapter.setOnClick(this.firstImage, this.firstImageClick, sectionActive);
            androidx.databinding.adapters.ViewBindingAdapter.setOnClick(this.firstLabel, this.firstLabelClick, sectionActive);
            androidx.databinding.adapters.ViewBindingAdapter.setOnClick(this.secondImage, this.secondImageClick, sectionActive);
            androidx.databinding.adapters.ViewBindingAdapter.setOnClick(this.secondLabel, this.secondLabelClick, sectionActive);
        }
        if ((dirtyFlags & 0x11L) != 0) {
            ViewLayoutBindings.setTypefaceStyle(this.firstLabel, sectionTextFontFamily);
            this.firstLabel.setTextColor(sectionTextColor);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextSize(this.firstLabel, sectionTextSize);
            ViewLayoutBindings.setTypefaceStyle(this.secondLabel, sectionTextFontFamily);
            this.secondLabel.setTextColor(sectionTextColor);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextSize(this.secondLabel, sectionTextSize);
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingStart(this.pinContainer, pinContainerMarginDimension);
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingEnd(this.pinContainer, pinContainerMarginDimension);
        }
        if ((dirtyFlags & 0x15L) != 0) {
            FupsTextViewBindings.applyTextStyle(this.firstLabel, sectionTitleKey, 0, 0, 0, 0, 0, 0, 0.0f, 0.0f, 0.0f, false, false, false, false);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            FupsTextViewBindings.applyTextStyle(this.secondLabel, sectionSecondaryTitleKey, 0, 0, 0, 0, 0, 0, 0.0f, 0.0f, 0.0f, false, false, false, false);
        }
    }

    private PinCodeItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields, matching the single registration slot used
        // for the section.
        super(bindingComponent, root, 1
            , (LinearLayout) bindings[0]
        );
        this.firstImage = (CircleImageView) bindings[1];
        this.firstImage.setTag(null);
        this.firstLabel = (FupsTextView) bindings[2];
        this.firstLabel.setTag(null);
        this.secondImage = (CircleImageView) bindings[3];
        this.secondImage.setTag(null);
        this.secondLabel = (FupsTextView) bindings[4];
        this.secondLabel.setTag(null);
        this.pinContainer.setTag(null);
        setRootTag(root);
        // Each listener carries the source id onClick receives: 1 first image, 2 first label, 3
        // second image, 4 second label, matching the views they are attached to in
        // executeBindings.
        this.firstLabelClick = new BindingClickListener(this, 2);
        this.secondLabelClick = new BindingClickListener(this, 4);
        this.secondImageClick = new BindingClickListener(this, 3);
        this.firstImageClick = new BindingClickListener(this, 1);
        invalidateAll();
    }

    // Sources 1 to 3 run the copy action, source 4 the show action
    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        if (sourceId == 1) {
            // The section is read when the click happens, not when the listener was made, so a
            // click acts on whatever section is bound now; with no section or no callback the
            // click does nothing.
            PinCodeItemSection section = this.mPinCodeItem;
            if (section != null) {
                Function1<View, Unit> copyProductKey = section.getCopyProductKey();
                if (copyProductKey != null) {
                    copyProductKey.invoke(callbackArg_0);
                }
            }
        }
        else if (sourceId == 2) {
            PinCodeItemSection section = this.mPinCodeItem;
            if (section != null) {
                Function1<View, Unit> copyProductKey = section.getCopyProductKey();
                if (copyProductKey != null) {
                    copyProductKey.invoke(callbackArg_0);
                }
            }
        }
        else if (sourceId == 3) {
            PinCodeItemSection section = this.mPinCodeItem;
            if (section != null) {
                Function1<View, Unit> copyProductKey = section.getCopyProductKey();
                if (copyProductKey != null) {
                    copyProductKey.invoke(callbackArg_0);
                }
            }
        }
        else if (sourceId == 4) {
            // Only the second label reaches the show action.
            PinCodeItemSection section = this.mPinCodeItem;
            if (section != null) {
                Function1<View, Unit> showProductKey = section.getShowProductKey();
                if (showProductKey != null) {
                    showProductKey.invoke(callbackArg_0);
                }
            }
        }
    }
}
