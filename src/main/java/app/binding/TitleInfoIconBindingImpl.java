/*
 * Binds a TitleInfoIconSection to a row of five views: a root ConstraintLayout, an IconView, two
 * FupsTextViews and an AppCompatImageView. Setting the section, or a whole-object change
 * notification, marks dirty bit 0x1, and invalidateAll marks 0x2. executeBindings takes and clears
 * those bits under lock, then reads every section property once. It applies typeface, color, size
 * and text to the title and info views, visibility and content to both icons, and background and
 * horizontal padding to the root. Taps on the IconView go to onClick, which passes the view and
 * the section to the section's didCopyItem callback.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.adapter.FupsTextViewBindings;
import app.adapter.ImageViewBindings;
import app.adapter.ViewLayoutBindings;
import app.callback.BindingClickListener;
import com.cyvorix.fups.core.BR;
import com.cyvorix.fups.core.R;
import com.cyvorix.fups.core.model.dto.base.DataTransferObject;
import com.cyvorix.fups.core.view.view.FupsTextView;
import com.cyvorix.fups.core.view.view.IconView;
import com.cyvorix.fups.core.viewmodel.text.TitleInfoIconSection;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public class TitleInfoIconBindingImpl extends TitleInfoIconBinding implements BindingClickListener.ClickHandler {

    /**
     * Passed to mapBindings as null, so no included layouts are mapped.
     */
    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds = null;
    private final ConstraintLayout layout;
    /**
     * Attached to the IconView on a full rebind. It is built with this object as handler, so taps
     * land in onClick.
     */
    private final View.OnClickListener clickCallback;
    // 0x1: section changed, 0x2: full rebind
    private long dirtyFlags = -1L;

    public TitleInfoIconBindingImpl(final DataBindingComponent bindingComponent, final View root) {
        // Five bound views. The private constructor takes index 0 as the root layout and casts
        // indices 1 to 4 for the base class.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includes, viewsWithIds));
    }

    @Override
    protected boolean onFieldChange(final int localFieldId,
                             final Object object, final int fieldId) {
        // Local id 0 is the only observed field, the section registered in setSection. Any other
        // id returns false.
        switch (localFieldId) {
            case 0: {
                return onChangeSection((TitleInfoIconSection) object, fieldId);
            }
        }
        return false;
    }

    private boolean onChangeSection(final TitleInfoIconSection section,
                                    int fieldId) {
        // Only BR._all, a notification that the whole section changed, sets the section bit.
        // Property-specific notifications are reported as not handled.
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only the section variable is accepted. Any other id returns false and leaves the binding
        // untouched.
        if (BR.section == variableId) {
            setSection((TitleInfoIconSection) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // The -1 start value counts as pending, so the binding reports work before its first
            // pass.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        TitleInfoIconSection titleInfoIconSection = this.Section;
        boolean titleInfoIconSectionIsNotNull = titleInfoIconSection != null;
        if (titleInfoIconSectionIsNotNull) {
            Function2<View, DataTransferObject, Unit> didCopyItemCallback = titleInfoIconSection.getDidCopyItem();
            boolean didCopyItemCallbackIsNotNull = didCopyItemCallback != null;
            if (didCopyItemCallbackIsNotNull) {
                Unit result = didCopyItemCallback.invoke(callbackArg_0, titleInfoIconSection);
            }
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites pending bits with 0x2, which already forces every view to update and the
            // click listener to be attached.
            dirtyFlags = 0x2L;
        }
        requestRebind();

    }

    @Override
    protected void executeBindings() {
        long previousDirtyFlags;
        // Snapshot and reset share one lock, so a setSection that lands mid-pass leaves its bit
        // for the next pass.
        synchronized (this) {
            previousDirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        TitleInfoIconSection titleInfoIconSection = this.Section;
        String titleInfoIconSectionIcon = null;
        int titleInfoIconSectionInfoColor = 0;
        String titleInfoIconSectionInfo = null;
        float titleInfoIconSectionTitleSize = 0.0f;
        float titleInfoIconSectionInfoSize = 0.0f;
        int titleInfoIconSectionInfoFontFamily = 0;
        int titleInfoIconSectionTitleFontFamily = 0;
        int titleInfoIconSectionTitleColor = 0;
        boolean titleInfoIconSectionIsExpanded = false;
        boolean titleInfoIconSectionIsHidden = false;
        String titleInfoIconSectionIconUri = null;
        String titleInfoIconSectionTitleKey = null;
        int iconVisibility = 0;
        int infoIconVisibility = 0;
        int layoutColor = 0;
        float layoutPadding = 0.0f;
        // Either the section bit or the full-rebind bit triggers the whole refresh. With a null
        // section every local keeps the default shown above.
        long dirtyFlagsOrFlag = previousDirtyFlags & 3L;
        if (dirtyFlagsOrFlag != 0) {
            if (titleInfoIconSection != null) {
                titleInfoIconSectionInfo = titleInfoIconSection.getInfo();
                titleInfoIconSectionTitleColor = titleInfoIconSection.getTitleColor();
                titleInfoIconSectionTitleSize = titleInfoIconSection.getTitleSize();
                titleInfoIconSectionIsHidden = titleInfoIconSection.isHidden();
                titleInfoIconSectionInfoColor = titleInfoIconSection.getInfoColor();
                titleInfoIconSectionTitleKey = titleInfoIconSection.getTitleKey();
                titleInfoIconSectionIconUri = titleInfoIconSection.getIconUri();
                titleInfoIconSectionInfoSize = titleInfoIconSection.getInfoSize();
                titleInfoIconSectionIsExpanded = titleInfoIconSection.isExpanded();
                titleInfoIconSectionTitleFontFamily = titleInfoIconSection.getTitleFontFamily();
                titleInfoIconSectionIcon = titleInfoIconSection.getIcon();
                titleInfoIconSectionInfoFontFamily = titleInfoIconSection.getInfoFontFamily();
            }
            if (dirtyFlagsOrFlag != 0) {
                previousDirtyFlags |= titleInfoIconSectionIsHidden ? 0x8L : 0x4L;
            }
            if ((previousDirtyFlags & 3L) != 0) {
                previousDirtyFlags |= titleInfoIconSectionIsExpanded ? 0x200L : 0x100L;
            }
            // Example: a hidden section pads with page_margin_dp and any other with one_dp. A null
            // section therefore gets one_dp on both start and end.
            layoutPadding = layout.getResources().getDimension(titleInfoIconSectionIsHidden ? R.dimen.page_margin_dp : R.dimen.one_dp);
            // An expanded section is transparent. A collapsed section, or a null one, gets
            // colorPrimaryBackground.
            layoutColor = getColorFromResource(layout, titleInfoIconSectionIsExpanded ? R.color.transparent : R.color.colorPrimaryBackground);
            if ((previousDirtyFlags & 3L) != 0) {
                previousDirtyFlags |= (titleInfoIconSectionIconUri != null) ? 0x20L : 0x10L;
            }
            if ((previousDirtyFlags & 3L) != 0) {
                previousDirtyFlags |= (titleInfoIconSectionIcon != null) ? 0x80L : 0x40L;
            }
            // Each icon is shown only when its own source is non-null: the icon string drives the
            // IconView and the URI drives the image view. An empty string still counts as present.
            iconVisibility = (titleInfoIconSectionIcon != null) ? View.VISIBLE : View.GONE;
            infoIconVisibility = (titleInfoIconSectionIconUri != null) ? View.VISIBLE : View.GONE;
        }
        if ((3L & previousDirtyFlags) != 0) {
            icon.setVisibility(iconVisibility);
            // The icon string also becomes the IconView's text, and the icon is set visible or
            // GONE just before.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(icon, titleInfoIconSectionIcon);
            // Typeface, color and size are set directly before the title key goes through the
            // project text adapter. The adapter gets zero and false for its remaining style
            // arguments.
            ViewLayoutBindings.setTypefaceStyle(titleText, titleInfoIconSectionTitleFontFamily);
            titleText.setTextColor(titleInfoIconSectionTitleColor);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextSize(titleText, titleInfoIconSectionTitleSize);
            FupsTextViewBindings.applyTextStyle(titleText, titleInfoIconSectionTitleKey, 0, 0, 0, 0, 0, 0, 0.0F,
                    0.0F, 0.0F, false, false, false, false);
            // The info text follows the same order as the title, using the info font family,
            // color, size and string.
            ViewLayoutBindings.setTypefaceStyle(infoText, titleInfoIconSectionInfoFontFamily);
            infoText.setTextColor(titleInfoIconSectionInfoColor);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextSize(infoText, titleInfoIconSectionInfoSize);
            FupsTextViewBindings.applyTextStyle(infoText, titleInfoIconSectionInfo, 0, 0, 0, 0, 0, 0, 0.0F,
                    0.0F, 0.0F, false, false, false, false);
            infoIcon.setVisibility(infoIconVisibility);
            // The image view's visibility was set just above from the same null test. The adapter
            // then receives that URI, null included.
            ImageViewBindings.setImageUrlOrHide(infoIcon, titleInfoIconSectionIconUri);
            layout.setBackgroundColor(layoutColor);
            // The padding goes on the start and end edges only; top and bottom keep their layout
            // values.
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingStart(layout, layoutPadding);
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingEnd(layout, layoutPadding);
        }
        if ((previousDirtyFlags & 2L) != 0) {
            // Attached only on a full rebind, because the listener object never changes.
            icon.setOnClickListener(clickCallback);
        }
    }

    /**
     * Registers the section under local id 0, stores it, sets the section bit and notifies
     * observers of BR.section before scheduling a rebind.
     */
    public void setSection(TitleInfoIconSection titleInfoIconSection) {
        updateRegistration(0, titleInfoIconSection);
        this.Section = titleInfoIconSection;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.section);
        super.requestRebind();
    }

    private TitleInfoIconBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed fields, matching the single local id 0 used for the
        // section.
        super(bindingComponent, root, 1
                , (IconView) bindings[3]
                , (FupsTextView) bindings[2]
                , (FupsTextView) bindings[1]
                , (AppCompatImageView) bindings[4]
        );
        // mapBindings located these views by tag. The tags are cleared now that the views are
        // held, and setRootTag ties the root to this binding.
        this.icon.setTag(null);
        this.titleText.setTag(null);
        this.infoText.setTag(null);
        this.infoIcon.setTag(null);
        this.layout = (ConstraintLayout) bindings[0];
        this.layout.setTag(null);
        setRootTag(root);
        this.clickCallback = new BindingClickListener(this, 1);
        // Starts with the full-rebind bit, so the first pass binds everything and attaches the
        // listener.
        invalidateAll();
    }
}
