/*
 * Binds a DrawableImageSection to an image card made of an image view, a text label and a
 * ConstraintLayout root, plus a guideline found by id only. setSection stores the section and sets
 * dirty bit 0x1, onChangeSection sets the same bit on a whole-object notification, and
 * invalidateAll sets 0x2. executeBindings takes and clears the flags, derives padding, background
 * colour, label visibility and both image sources from the section, then writes every view in one
 * block. Flag reads and writes are synchronized on this.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import app.adapter.FupsTextViewBindings;
import app.adapter.ImageViewBindings;
import com.cyvorix.fups.core.BR;
import com.cyvorix.fups.core.R;
import com.cyvorix.fups.core.view.view.FupsTextView;
import com.cyvorix.fups.core.viewmodel.image.DrawableImageSection;

public class DrawableImageBindingImpl extends DrawableImageBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // The guideline has no bound expression, so it is found by id and placed at index 3 of the
        // four-slot array that mapBindings fills.
        sViewsWithIds.put(R.id.fups_virtual_card_imageview_item_gdl_vertical_middleEdge, 3);
    }

    /**
     * Bits: 0x1 section replaced or changed, 0x2 full refresh from invalidateAll. Any change rebinds every
     * view because both bits share the single 0x3 mask.
     */
    private long mDirtyFlags = -1L;
    // views
    private final ConstraintLayout rootLayout;

    public DrawableImageBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private DrawableImageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] views) {
        super(bindingComponent, root, 1
                , (Guideline) views[3]
                , (AppCompatImageView) views[1]
                , (FupsTextView) views[2]
        );

        // Tags on the bound views are cleared once mapBindings has used them to locate the views.
        this.image.setTag(null);
        this.rootLayout = (ConstraintLayout) views[0];
        this.rootLayout.setTag(null);
        this.text.setTag(null);

        setRootTag(root);
        // Starting from 0x2 guarantees the first frame binds every view even with a null section.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    protected boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        switch (localFieldId) {
            case 0 : {
                // Id 0 matches the updateRegistration(0, ...) call in setSection; no other local
                // id is registered here.
                return onChangeSection((DrawableImageSection) obj, fieldId);
            }
        }
        return false;
    }

    private boolean onChangeSection(DrawableImageSection obj, int fieldId) {
        // Only BR._all counts; a single-property notification returns false and schedules nothing.
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    protected void executeBindings() {
        long traceWriteEnable;
        synchronized (this) {
            // The local copy also collects branch bits 0x4 to 0x80; they never reach the field,
            // and every view write below tests only 0x3.
            traceWriteEnable = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }

        int isHiddenFlags = 0;
        String imageSource = null;
        boolean isHidden = false;
        int alpha = 0;
        boolean isProgressing = false;
        com.cyvorix.fups.core.viewmodel.image.DrawableImageSection section = this.section;
        java.lang.Integer imageSourceResId = null;
        String footerTitleKey = null;
        boolean textIsEmpty = false;
        float layoutWidth = 0;
        // With a null section every read keeps its default: padding one_dp, background
        // colorPrimaryBackground, label visible, and both image calls get null.
        if ((traceWriteEnable & 0x3L) != 0) {
            if (section != null) {
                isHidden = section.isHidden();
                imageSource = section.getImageSource();
                isProgressing = section.isExpanded();
                imageSourceResId = section.getImageSourceResId();
                footerTitleKey = section.getFooterTitleKey();
            }
            if ((traceWriteEnable & 0x3L) != 0) {
                if (isHidden) {
                    traceWriteEnable |= 0x80L;
                }
                else {
                    traceWriteEnable |= 0x40L;
                }
            }
            if ((traceWriteEnable & 0x3L) != 0) {
                if (isProgressing) {
                    traceWriteEnable |= 0x20L;
                }
                else {
                    traceWriteEnable |= 0x10L;
                }
            }
            // Hidden sections use the page margin dimension, others one_dp; the same value is
            // passed to both setPaddingStart and setPaddingEnd calls below.
            layoutWidth = this.rootLayout.getResources().getDimension(isHidden ? R.dimen.page_margin_dp : R.dimen.one_dp);
            // An expanded section gets a transparent root background; any other gets
            // colorPrimaryBackground.
            alpha = ViewDataBinding.getColorFromResource(this.rootLayout, isProgressing ? R.color.transparent : R.color.colorPrimaryBackground);

            if (footerTitleKey != null) {
                // A null footer keeps textIsEmpty false, so only an empty string hides the label.
                textIsEmpty = footerTitleKey.isEmpty();
            }
            if ((traceWriteEnable & 0x3L) != 0) {
                if (textIsEmpty) {
                    traceWriteEnable |= 0x8L;
                }
                else {
                    traceWriteEnable |= 0x4L;
                }
            }
            // The resolved colour moves into isHiddenFlags so alpha can be reused for visibility:
            // 8 (View.GONE) for an empty footer, 0 (View.VISIBLE) otherwise.
            isHiddenFlags = alpha;
            alpha = (textIsEmpty) ? 8 : 0;
        }
        if ((traceWriteEnable & 0x3L) != 0) {
            // Both image helpers run on every pass, resource id first and then the source string,
            // and either value may be null.
            ImageViewBindings.setImageResource(this.image, imageSourceResId);
            ImageViewBindings.setImageUrlOrHide(this.image, imageSource);
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingStart(this.rootLayout, layoutWidth);
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingEnd(this.rootLayout, layoutWidth);
            this.rootLayout.setBackgroundColor(isHiddenFlags);
            this.text.setVisibility(alpha);
            // The footer key goes through with every numeric style argument at 0 and every boolean
            // at false.
            FupsTextViewBindings.applyTextStyle(this.text, footerTitleKey,0,0,0,0,0,0, 0,0, 0, false, false, false, false);
        }
    }

    public boolean setVariable(int variableId, @Nullable Object variableValue) {
        boolean bindingValueOptional = true;
        // Only the BR.section id is handled; any other id returns false.
        if (BR.section == variableId) {
            setSection((DrawableImageSection) variableValue);
        }
        else {
            bindingValueOptional = false;
        }
        return bindingValueOptional;
    }

    public void setSection(DrawableImageSection section) {
        // Registering under local id 0 is what lets the section's notifications come back through
        // onFieldChange.
        updateRegistration(0, section);
        this.section = section;
        synchronized (this) {
            this.mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.section);

        super.requestRebind();
    }

}
