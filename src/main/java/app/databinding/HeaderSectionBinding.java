/*
 * Copies one HeaderSection into a LinearLayout container and its title text: container background
 * and margins, and the title's text, color, size, typeface style, alignment and visibility.
 * setHeader or setVariable with id 41 stores the section, registers it as observed field 0 and
 * sets dirty bit 0x01. invalidateAll sets bit 0x02. A notification from the section reaches
 * onFieldChange and then onChangeSection, which sets 0x01 only for a whole-object change.
 * executeBindings takes and clears the bits under the object lock, then rereads every value from
 * the section and applies it when either bit is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.adapter.FupsTextViewBindings;
import app.adapter.ViewLayoutBindings;
import androidx.databinding.adapters.TextViewBindingAdapter;
import com.cyvorix.fups.core.view.view.FupsTextView;
import com.cyvorix.fups.core.viewmodel.HeaderSection;

public class HeaderSectionBinding extends HeaderBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * Bit 0x01 means the header was replaced or changed as a whole, and 0x02 means full
     * invalidation. The starting -1 is replaced by 0x02 when the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final LinearLayout mContainer;


    public HeaderSectionBinding(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root) {
        // Slot 0 is the root LinearLayout and slot 1 the title text. No id map is needed because
        // both are found through their binding tags.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private HeaderSectionBinding(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root,
                                 @NonNull final Object[] bindings) {
        // The 1 reserves one observed local field, slot 0, which setHeader fills with the header.
        super(bindingComponent, root, 1,
                (FupsTextView) bindings[1]
        );
        this.mContainer = (LinearLayout) bindings[0];
        this.mContainer.setTag(null);
        this.titleText.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    /**
     * Only field id 0, a change of the whole object, marks the binding dirty and returns true. Any
     * single-property id returns false, so the framework schedules no rebind for it.
     */
    private boolean onChangeSection(final HeaderSection item, final int fieldId) {
        boolean isChanged = false;

        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x01L;
                isChanged = true;
            }
        }

        return isChanged;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x02L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        // The flags are read and cleared together under the lock. A change that arrives while the
        // views are being bound then sets fresh bits and leads to another pass instead of being
        // lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The header is read once into a local, so a setHeader call during the pass cannot mix
        // values from two sections.
        HeaderSection item = this.header;

        Integer color = null;
        int visible = 0;
        int gravity = 0;
        int style = 0;
        float width = 0;
        int padding = 0;
        String title = null;
        int layoutWeight = 0;
        int margin = 0;
        int marginStart = 0;
        int marginEnd = 0;

        // Example: after setHeader the snapshot is 0x01, and after invalidateAll it is 0x02.
        // Either one meets the 0x03 mask, so all values are refetched. With a null header they
        // keep their zero or null defaults.
        if ((dirtyFlags & 0x03L) != 0) {
            if (item != null) {
                // The local names do not follow the getters: layoutWeight carries the bottom
                // margin, margin the text color, gravity the alignment, width the text size, color
                // the background and padding the top margin.
                title = item.getTitleText();
                layoutWeight = item.getMarginBottom();
                margin = item.getTextColor();
                gravity = item.getTextAlignment();
                width = item.getTextSize();
                color = item.getBackground();
                marginEnd = item.getMarginEnd();
                marginStart = item.getMarginStart();
                padding = item.getMarginTop();
                style = item.getTextStyle();
            }

            boolean titleIsEmpty = false;
            if (title != null) {
                titleIsEmpty = title.isEmpty();
            }

            if ((dirtyFlags & 0x03L) != 0) {
                if (titleIsEmpty) {
                    dirtyFlags |= 0x08L;
                } else {
                    dirtyFlags |= 0x04L;
                }
            }
            // hide the title when it is empty
            visible = titleIsEmpty ? 8 : 0;
        }

        if ((dirtyFlags & 0x03L) != 0) {
            // The background and the four margins go on the container; the color, size, style and
            // visibility go on the title.
            ViewLayoutBindings.setBackgroundResource(this.mContainer, color);
            ViewLayoutBindings.setTopMargin(this.mContainer, padding);
            ViewLayoutBindings.setBottomMargin(this.mContainer, layoutWeight);
            ViewLayoutBindings.setLeftMargin(this.mContainer, marginStart);
            ViewLayoutBindings.setRightMargin(this.mContainer, marginEnd);
            this.titleText.setVisibility(visible);
            this.titleText.setTextColor(margin);
            TextViewBindingAdapter.setTextSize(this.titleText, width);
            ViewLayoutBindings.setTypefaceStyle(this.titleText, style);

            // The zero and false arguments leave every optional styling parameter of
            // applyTextStyle at its neutral value, so only the title string is passed through.
            FupsTextViewBindings.applyTextStyle(this.titleText, title,
                    0, 0, 0, 0, 0, 0, 0.0F, 0.0F, 0.0F, false, false, false, false);
            // setTextAlignment exists only from API level 17, so older platforms skip it.
            if (ViewDataBinding.getBuildSdkInt() >= 17) {
                this.titleText.setTextAlignment(gravity);
            }
        }
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, @Nullable final Object object, final int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeSection((HeaderSection) object, fieldId);
            default:
                return false;
        }
    }

    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        // Only variable id 41 is accepted, and it must hold a HeaderSection or the cast fails.
        boolean variableSet = true;
        switch (variableId) {
            case 41: {
                setHeader((HeaderSection) variable);
                break;
            }
            default: {
                variableSet = false;
                break;
            }
        }
        return variableSet;
    }

    public void setHeader(@Nullable final HeaderSection item) {
        // Moves the observer in local slot 0 to the new header, so notifications from the old one
        // no longer reach onFieldChange.
        updateRegistration(0, item);
        this.header = item;
        synchronized (this) {
            mDirtyFlags |= 0x01L;
        }
        // Tells observers of this binding that variable 41 changed. requestRebind then schedules
        // executeBindings to apply the new header.
        notifyPropertyChanged(41);
        super.requestRebind();
    }
}
