/*
 * Binds a TitleValueAndInfoSection to a row of six views: a root ConstraintLayout, an IconView,
 * two FupsTextViews and two TextViews. Setting the section, or a whole-object change notification,
 * sets dirty bit 0x1, and invalidateAll sets 0x2. executeBindings takes and clears the bits under
 * lock, reads all section properties once, and derives visibilities, padding and background from
 * the section's boolean flags. The title, info, value and sub-value texts each get their own text
 * and size, and the title and info also get typeface and color. Taps on the IconView reach
 * onClick, which hands the view and the section to the section's onIconClick callback.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.adapter.FupsTextViewBindings;
import app.adapter.ViewLayoutBindings;
import app.callback.BindingClickListener;
import kotlin.jvm.functions.Function2;
import com.cyvorix.fups.core.BR;
import com.cyvorix.fups.core.R;
import com.cyvorix.fups.core.model.dto.base.DataTransferObject;
import com.cyvorix.fups.core.view.view.FupsTextView;
import com.cyvorix.fups.core.view.view.IconView;
import com.cyvorix.fups.core.viewmodel.text.TitleValueAndInfoSection;
import kotlin.Unit;

public class TitleValueAndInfoBindingImpl extends TitleValueAndInfoBinding
        implements BindingClickListener.ClickHandler {

    /**
     * Passed to mapBindings as null, so no included layouts are mapped.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds = null;

    /**
     * -1 has every bit set, so hasPendingBindings is true before the first pass; the constructor's
     * invalidateAll replaces it with 0x2. Bit 0x1 means the section changed, and bit 0x2 means a
     * full rebind.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final ConstraintLayout mboundView0;

    // listener
    private final android.view.View.OnClickListener mCallback11;
    /**
     * Six bound views. The private constructor keeps index 0 as the root and casts indices 1 to 5
     * for the base class.
     */
    public TitleValueAndInfoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includes, viewsWithIds));
    }

    private boolean onSectionFieldChanged(TitleValueAndInfoSection section, int fieldId) {
        // Only a whole-object notification (BR._all) marks the section dirty. A single-property
        // notification returns false and schedules nothing.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }


    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the section variable is accepted. Any other id returns false with no change.
        if (BR.section == variableId) {
            setSection((TitleValueAndInfoSection) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any non-zero value, including the -1 start value, means a pass is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Ignores the code argument. A null section or a null onIconClick callback makes the tap do
     * nothing.
     */
    @Override
    public final void onClick(int code, View view) {
        // localize variables for thread safety
        TitleValueAndInfoSection section = this.section;

        if (section != null) {
            // section.onIconClick
            Function2<View, DataTransferObject, Unit> sectionOnIconClick = section.getOnIconClick();

            if (sectionOnIconClick != null) {
                sectionOnIconClick.invoke(view, section);
            }
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs, because the full-rebind bit already covers every
                // view and the listener.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and reset share one lock, so a setSection arriving during the pass leaves its
        // bit for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean sectionHasValueText = false;
        java.lang.String sectionTitleKey = null;
        int sectionInfoColor = 0;
        float sectionInfoSize = 0.000000f;
        boolean sectionAddPadding = false;
        int sectionTitleColor = 0;
        java.lang.String sectionInfo = null;
        float sectionValueSize = 0.000000f;
        boolean sectionHasInfo = false;
        float sectionTitleSize = 0.000000f;
        boolean sectionHasValueSubText = false;
        int sectionValueTextVISIBLEGONE = 0;
        java.lang.String sectionIcon = null;
        java.lang.String sectionValueSubText = null;
        boolean sectionIconNotEmpty = false;
        int sectionInfoTextVISIBLEGONE = 0;
        boolean sectionFilledBackground = false;
        int sectionValueSubTextVISIBLEGONE = 0;
        java.lang.String sectionValueText = null;
        float sectionPaddingDimension = 0.000000f;
        int sectionBackgroundColor = 0;
        int sectionTitleFontFamily = 0;
        int iconViewVISIBLEGONE = 0;
        TitleValueAndInfoSection section = this.section;
        int sectionInfoFontFamily = 0;
        // Either bit refreshes every value-driven view. With a null section the defaults stand:
        // all texts are null, the info, value and sub-value views are GONE, padding is zero_dp and
        // the background transparent. The icon stays VISIBLE, because a null icon counts as
        // non-empty.
        if ((dirtyFlags & 0x3L) != 0) {

                    // Each getter is called once here, and everything applied below uses these
                    // locals.
                    if (section != null) {
                        // read section.hasValueText
                        sectionHasValueText = section.getHasValueText();
                        // read section.titleKey
                        sectionTitleKey = section.getTitleKey();
                        // read section.infoColor
                        sectionInfoColor = section.getInfoColor();
                        // read section.infoSize
                        sectionInfoSize = section.getInfoSize();
                        // read section.addPadding
                        sectionAddPadding = section.isAddPadding();
                        // read section.titleColor
                        sectionTitleColor = section.getTitleColor();
                        // read section.info
                        sectionInfo = section.getInfo();
                        // read section.valueSize
                        sectionValueSize = section.getValueSize();
                        // read section.hasInfo
                        sectionHasInfo = section.getHasInfo();
                        // read section.titleSize
                        sectionTitleSize = section.getTitleSize();
                        // read section.filledBackground
                        sectionFilledBackground = section.isFilledBackground();
                        // read section.infoFontFamily
                        sectionInfoFontFamily = section.getInfoFontFamily();
                        // read section.valueText
                        sectionValueText = section.getValueText();
                        // read section.hasValueSubText
                        sectionHasValueSubText = section.getHasValueSubText();
                        // read section.icon
                        sectionIcon = section.getIcon();
                        // read section.valueSubText
                        sectionValueSubText = section.getValueSubText();
                        // read section.titleFontFamily
                        sectionTitleFontFamily = section.getTitleFontFamily();
                    }
                // These branches set higher bits in the local copy only. What is applied to the
                // views depends on the locals and on bits 0x1 and 0x2.
                if((dirtyFlags & 0x3L) != 0) {
                    if(sectionHasValueText) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }
                if((dirtyFlags & 0x3L) != 0) {
                    if(sectionAddPadding) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }
                if((dirtyFlags & 0x3L) != 0) {
                    if(sectionHasInfo) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }
                if((dirtyFlags & 0x3L) != 0) {
                    if(sectionFilledBackground) {
                            dirtyFlags |= 0x8L;
                    }
                    else {
                            dirtyFlags |= 0x4L;
                    }
                }
                if((dirtyFlags & 0x3L) != 0) {
                    if(sectionHasValueSubText) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }


                    // read section.hasValueText ? View.VISIBLE : View.GONE
                    sectionValueTextVISIBLEGONE = sectionHasValueText ? View.VISIBLE : View.GONE;
                    // read section.addPadding ? @dimen/page_margin_dp : @dimen/zero_dp
                    sectionPaddingDimension = sectionAddPadding ? this.mboundView0.getResources().getDimension(R.dimen.page_margin_dp) : this.mboundView0.getResources().getDimension(R.dimen.zero_dp);
                    // read section.hasInfo ? View.VISIBLE : View.GONE
                    sectionInfoTextVISIBLEGONE = sectionHasInfo ? View.VISIBLE : View.GONE;
                    // read section.filledBackground ? @color/colorPrimaryBackground : @color/transparent
                    sectionBackgroundColor = sectionFilledBackground ? getColorFromResource(this.mboundView0, R.color.colorPrimaryBackground) : getColorFromResource(this.mboundView0, R.color.transparent);
                    // read section.hasValueSubText ? View.VISIBLE : View.GONE
                    sectionValueSubTextVISIBLEGONE = sectionHasValueSubText ? View.VISIBLE : View.GONE;
                    // a missing icon counts as not empty
                    sectionIconNotEmpty = !((sectionIcon) != (null) ? sectionIcon.isEmpty() : false);
                if((dirtyFlags & 0x3L) != 0) {
                    if(sectionIconNotEmpty) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }

                    // Example: an icon of null gives VISIBLE, an icon of "" gives GONE, and "a"
                    // gives VISIBLE.
                    iconViewVISIBLEGONE = sectionIconNotEmpty ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.iconView.setVisibility(iconViewVISIBLEGONE);
            // The icon string is also the IconView's text, so an empty icon is both hidden and
            // blank.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.iconView, sectionIcon);
            this.mboundView0.setBackgroundColor(sectionBackgroundColor);
            // Example: addPadding true gives page_margin_dp on start and end, false gives zero_dp.
            // Top and bottom padding are left alone.
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingStart(this.mboundView0, sectionPaddingDimension);
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingEnd(this.mboundView0, sectionPaddingDimension);
            ViewLayoutBindings.setTypefaceStyle(this.infoText, sectionInfoFontFamily);
            // infoText takes the info string, infoColor, infoSize and infoFontFamily. Its
            // visibility follows hasInfo alone, whatever the info string holds.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.infoText, sectionInfo);
            this.infoText.setTextColor(sectionInfoColor);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextSize(this.infoText, sectionInfoSize);
            this.infoText.setVisibility(sectionInfoTextVISIBLEGONE);
            ViewLayoutBindings.setTypefaceStyle(this.labelText, sectionTitleFontFamily);
            this.labelText.setTextColor(sectionTitleColor);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextSize(this.labelText, sectionTitleSize);
            // The title key reaches labelText through the project adapter after typeface, color
            // and size are set. The adapter gets zero and false for its other style arguments.
            FupsTextViewBindings.applyTextStyle(this.labelText, sectionTitleKey, 0, 0, 0, 0, 0, 0, 0.000000f, 0.000000f, 0.000000f, false, false, false, false);
            // valueText shows valueSubText sized with infoSize, and hasValueSubText decides
            // whether it is VISIBLE or GONE.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.valueText, sectionValueSubText);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextSize(this.valueText, sectionInfoSize);
            this.valueText.setVisibility(sectionValueSubTextVISIBLEGONE);
            // extraText shows valueText at valueSize, and hasValueText decides whether it is
            // VISIBLE or GONE.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.extraText, sectionValueText);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextSize(this.extraText, sectionValueSize);
            this.extraText.setVisibility(sectionValueTextVISIBLEGONE);
        }
        // The listener object never changes, so it is attached only when the full-rebind bit is
        // set.
        if ((dirtyFlags & 0x2L) != 0) {

            this.iconView.setOnClickListener(mCallback11);
        }
    }

    public void setSection(@Nullable TitleValueAndInfoSection section) {
        // Registers the section under local id 0, so its whole-object changes reach onFieldChange
        // and onSectionFieldChanged.
        updateRegistration(0, section);
        this.section = section;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.section);
        // Marks the section bit, tells observers that BR.section changed, then schedules
        // executeBindings.
        super.requestRebind();
    }

    private TitleValueAndInfoBindingImpl(@Nullable DataBindingComponent bindingComponent, View root, Object[] bindings) {
            // The 1 is the number of observed fields, the section at local id 0.
            super(bindingComponent, root, 1
            , (IconView) bindings[3]
            , (FupsTextView) bindings[4]
            , (FupsTextView) bindings[1]
            , (TextView) bindings[5]
            , (TextView) bindings[2]
        );
        // Tags that mapBindings used to locate each view are cleared once the views are held, and
        // setRootTag ties the root to this binding.
        this.iconView.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.infoText.setTag(null);
        this.labelText.setTag(null);
        this.valueText.setTag(null);
        this.extraText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback11 = new BindingClickListener(this, 1);
        // Starts with the full-rebind bit, so the first pass binds every view and attaches the
        // click listener.
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local id 0 is the section registered in setSection. Any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onSectionFieldChanged((TitleValueAndInfoSection) object, fieldId);
        }
        return false;
    }


}
