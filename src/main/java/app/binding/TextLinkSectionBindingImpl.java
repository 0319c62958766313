/*
 * Binds a TextLinkSection to a container and one FupsTextView link. It paints the container
 * background and sets the link's padding, text size, typeface, alignment and styled text from the
 * section, and it forwards link clicks to the section's onViewClick function. The section is
 * observed as local field 0. Its change events set bits in mDirtyFlags (0x1 for the whole section,
 * 0x2 for titleKey, 0x4 for a full invalidation) and request a rebind. executeBindings then takes
 * and clears those bits and reapplies only the view properties that depend on them.
 */
package app.binding;

import com.cyvorix.fups.core.BR;
import android.content.res.Resources;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cyvorix.fups.core.R;
import com.cyvorix.fups.core.view.view.FupsTextView;
import com.cyvorix.fups.core.viewmodel.text.TextLinkSection;

import app.adapter.FupsTextViewBindings;
import app.adapter.ViewLayoutBindings;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import app.callback.BindingClickListener;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class TextLinkSectionBindingImpl extends TextLinkBinding implements BindingClickListener.ClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * invalidateAll in the constructor replaces this all-bits value with 0x4 before any pass runs.
     */
    private long mDirtyFlags = -1L;
    private final ConstraintLayout mContainer;
    /**
     * One listener with source id 1 serves the whole binding and calls back into onClick.
     */
    private final View.OnClickListener mCallback;

    public TextLinkSectionBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Two slots are mapped: 0 holds the root container and 1 holds the link text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private TextLinkSectionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the observed-field count; only the section, at local field 0, is registered.
        super(bindingComponent, root, 1
                , (FupsTextView) bindings[1]
        );
        this.mContainer = (ConstraintLayout) bindings[0];
        this.mContainer.setTag(null);
        this.linkText.setTag(null);
        setRootTag(root);
        // The listener is created after the views are captured, because it hands clicks back to
        // this object.
        this.mCallback = new BindingClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 falls inside the 0x5, 0x4 and 0x7 masks, so a full invalidation applies every
            // view property and also attaches the click listener.
            mDirtyFlags = 0x4L;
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
    public boolean setVariable(int variableId, Object variable) {
        // Any id other than the section is refused with false, so the caller knows the value was
        // not taken.
        boolean variableSet = true;
        if (BR.section == variableId) {
            setSection((TextLinkSection) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setSection(@Nullable TextLinkSection Section) {
        // Moves the observer from any earlier section to this one at local field 0; with a null
        // section the observer is only dropped.
        updateRegistration(0, Section);
        this.textLinkSection = Section;
        synchronized (this) {
            // 0x1 makes every section-derived property be recomputed, not only the title.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.section);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 exists, so any other id is reported as unhandled.
        switch (localFieldId) {
            case 0 :
                return onChangeSection((TextLinkSection) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSection(TextLinkSection Section, int fieldId) {
        // _all means the section announced a change to every property, which is treated like a
        // newly set section.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.titleKey) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The bits are copied and cleared under the lock, so changes that arrive during this
            // pass set fresh bits and trigger another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String sectionTitleKey = null;
        float sectionTitleSize = 0f;
        boolean sectionIsHidden = false;
        boolean sectionHasUnderLine = false;
        Resources sectionIsHiddenPageMarginDpOneDp = null;
        int sectionTitleAlignment = 0;
        int sectionTitleFontFamily = 0;
        TextLinkSection Section = textLinkSection;
        boolean sectionIsHiddenPageMarginDpOneDp1 = false;
        int androidGetColorContainerAndroidColorTransparentSectionIsExpandedAndroidColorColorPrimaryBackgroundAndroidColorTransparent = 0;
        float sectionIsHiddenPageMarginDpOneDpLinkTextResourcesGetDimensionSectionIsHiddenPageMarginDpOneDp = 0f;

        if ((dirtyFlags & 0x7L) != 0) {

            // Layout properties are recomputed only for a new section or a full invalidation (0x1
            // or 0x4), not for a change to titleKey alone.
            if ((dirtyFlags & 0x5L) != 0) {

                // With a null section every value keeps its default: not hidden, not expanded,
                // size 0f, alignment 0 and font family 0.
                if (Section != null) {
                    // read Section.isHidden()
                    sectionIsHidden = Section.isHidden();
                    // read Section.titleAlignment
                    sectionTitleAlignment = Section.getTitleAlignment();
                    // read Section.titleSize
                    sectionTitleSize = Section.getTitleSize();
                    // read Section.isExpanded()
                    sectionIsHiddenPageMarginDpOneDp1 = Section.isExpanded();
                    // read Section.titleFontFamily
                    sectionTitleFontFamily = Section.getTitleFontFamily();
                }
                if(sectionIsHidden) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
                if(sectionIsHiddenPageMarginDpOneDp1) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
                    // The link's resources supply the padding dimension below. The background is
                    // picked next: colorPrimaryBackground when the section is expanded,
                    // transparent otherwise.
                    sectionIsHiddenPageMarginDpOneDp = linkText.getResources();
                    // read Section.isExpanded() ? @color/colorPrimaryBackground : @color/transparent
                    androidGetColorContainerAndroidColorTransparentSectionIsExpandedAndroidColorColorPrimaryBackgroundAndroidColorTransparent = ((sectionIsHiddenPageMarginDpOneDp1) ? (getColorFromResource(mContainer, R.color.colorPrimaryBackground)) : (getColorFromResource(mContainer, R.color.transparent)));

                // A hidden section pads the link by page_margin_dp on both sides, and a visible
                // one by one_dp; for example, isHidden true with isExpanded false gives
                // page-margin padding on a transparent container.
                if(sectionIsHidden) {
                    // read @dimen/page_margin_dp
                    sectionIsHiddenPageMarginDpOneDpLinkTextResourcesGetDimensionSectionIsHiddenPageMarginDpOneDp = sectionIsHiddenPageMarginDpOneDp.getDimension(R.dimen.page_margin_dp);
                }
                else {
                    // read @dimen/one_dp
                    sectionIsHiddenPageMarginDpOneDpLinkTextResourcesGetDimensionSectionIsHiddenPageMarginDpOneDp = sectionIsHiddenPageMarginDpOneDp.getDimension(R.dimen.one_dp);
                }
            }

                // This read sits outside the 0x5 check, so it runs for any of the bits 0x1, 0x2
                // and 0x4.
                if (Section != null) {
                    // read Section.titleKey
                    sectionTitleKey = Section.getTitleKey();
                    // read Section.hasUnderLine()
                    sectionHasUnderLine = Section.getHasUnderLine();
                }
        }

        // With a null section this applies a transparent background, one_dp padding, text size 0f
        // and alignment 0.
        if ((dirtyFlags & 0x5L) != 0) {
            this.mContainer.setBackgroundColor(androidGetColorContainerAndroidColorTransparentSectionIsExpandedAndroidColorColorPrimaryBackgroundAndroidColorTransparent);

            ViewBindingAdapter.setPaddingStart(this.linkText, sectionIsHiddenPageMarginDpOneDpLinkTextResourcesGetDimensionSectionIsHiddenPageMarginDpOneDp);
            ViewBindingAdapter.setPaddingEnd(this.linkText, sectionIsHiddenPageMarginDpOneDpLinkTextResourcesGetDimensionSectionIsHiddenPageMarginDpOneDp);
            TextViewBindingAdapter.setTextSize(this.linkText, sectionTitleSize);
            ViewLayoutBindings.setTypefaceStyle(this.linkText, sectionTitleFontFamily);
            // setTextAlignment exists only from API 17, so on older platforms the alignment is not
            // set here.
            if (getBuildSdkInt() >= 17) {
                this.linkText.setTextAlignment(sectionTitleAlignment);
            }
        }
        // The listener is attached only on a full invalidation; onClick reads the current section
        // itself, so replacing the section needs no reattachment.
        if ((dirtyFlags & 0x4L) != 0) {

            this.linkText.setOnClickListener(mCallback);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Only the title key and the underline flag vary here; every other style argument is a
            // fixed zero or false.
            FupsTextViewBindings.applyTextStyle(this.linkText, sectionTitleKey, 0, 0, 0, 0, 0, 0, 0f, 0f, 0f, false, false, false, sectionHasUnderLine);
        }
    }

    @Override
    public final void onClick(int sourceId , View callbackArg_0) {
        // textLinkSection != null
        boolean textLinkSectionJavaLangObjectNull = false;
        // textLinkSection
        TextLinkSection Section = textLinkSection;
        // textLinkSection.getOnViewClick() != null
        boolean textLinkSectionGetOnViewClickJavaLangObjectNull = false;
        // textLinkSection.getOnViewClick()
        Function1<View, Unit> textLinkSectionGetOnViewClick = null;


        // A click is ignored when no section is bound or the section has no onViewClick function.
        textLinkSectionJavaLangObjectNull = (Section) != (null);
        if (textLinkSectionJavaLangObjectNull) {

            textLinkSectionGetOnViewClick = Section.getOnViewClick();

            textLinkSectionGetOnViewClickJavaLangObjectNull = (textLinkSectionGetOnViewClick) != (null);
            if (textLinkSectionGetOnViewClickJavaLangObjectNull) {

                // The clicked view, which is the link text, is handed to the section's function.
                textLinkSectionGetOnViewClick.invoke(callbackArg_0);
            }
        }
    }
}
