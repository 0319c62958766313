/*
 * Binds an icon, title and description section onto a ConstraintLayout. An icon button gets the
 * section's icon text, an image view gets its drawable, two text views get styles, colors, sizes
 * and texts, and the root gets a background color plus start and end padding. setSection, or a
 * whole-object change reported by the section at local field 0, sets dirty bit 1, and
 * invalidateAll sets bit 2. Either bit makes executeBindings read every getter once and rewrite
 * all views. The icon button and image view are hidden with GONE when their value is null, so a
 * section can show an icon, an image, both or neither.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.adapter.FupsTextViewBindings;
import app.adapter.ViewLayoutBindings;
import com.cyvorix.fups.R;
import com.cyvorix.fups.core.view.button.IconButton;
import com.cyvorix.fups.core.view.view.FupsTextView;
import com.cyvorix.section.cardview.IconTitleAndDescriptionSection;

public class IconTitleAndDescriptionSectionBinding extends IconTitleDescriptionBinding  {

    private static final ViewDataBinding.IncludedLayouts sNoOpField = null;
    private static final SparseIntArray sViewsWithIds;
    /**
     * Bit 1 is a section change and bit 2 a full invalidation. executeBindings acts when either is
     * set (mask 3).
     */
    private long mDirtyFlags;
    private final ConstraintLayout mRootView;

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != (long) 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = (long) 2;
        }

        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int localFieldId1) {
        // Only the section registered at field 0 is handled. Other ids return false and cause no
        // rebind.
        if (localFieldId != 0) {
            return false;
        } else {
            return this.onChangeSection(((IconTitleAndDescriptionSection) object), localFieldId1);
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags2;

        synchronized (this) {
            dirtyFlags2 = this.mDirtyFlags;
            // Copying and clearing under the lock lets a change that arrives mid-pass set a new
            // bit and schedule another pass.
            this.mDirtyFlags = (long) 0;
        }

        // Read once into a local so that all views in this pass come from the same section.
        IconTitleAndDescriptionSection viewSection = this.mIconTitleDescriptionSection;
        float descTextSize = 0.0F;
        Drawable image = null;
        String icon = null;
        String title;
        int collapsedBgColor;
        String desc;
        int iconVisibility;
        int imageVisibility;
        int descColor;
        float titleTextSize;
        int titleColor;
        int titleStyle;
        int descStyle;
        float margin;
        if ((dirtyFlags2 & 3L) != 0L) {
            boolean pageMargin;
            boolean expanded;
            // With a null section every value falls back to null, zero or false. That hides both
            // the icon button and the image and picks one_dp padding and colorPrimaryBackground.
            if (viewSection != null) {
                image = viewSection.getImage();
                titleStyle = viewSection.getTitleStyle();
                desc = viewSection.getDescription();
                descStyle = viewSection.getDescriptionStyle();
                descTextSize = viewSection.getDescriptionTextSize();
                title = viewSection.getTitle();
                pageMargin = viewSection.hasPageMargin();
                titleTextSize = viewSection.getTitleTextSize();
                titleColor = viewSection.getTitleTextColor();
                expanded = viewSection.hasAlternateBackground();
                descColor = viewSection.getDescriptionTextColor();
                icon = viewSection.getIcon();
            } else {
                icon = null;
                desc = null;
                title = null;
                titleStyle = 0;
                descStyle = 0;
                descTextSize = 0.0F;
                pageMargin = false;
                titleTextSize = 0.0F;
                titleColor = 0;
                expanded = false;
                descColor = 0;
            }

            if ((dirtyFlags2 & 3L) != 0L) {
                if (pageMargin) {
                    dirtyFlags2 |= 32L;
                } else {
                    dirtyFlags2 |= 16L;
                }
            }

            if ((dirtyFlags2 & 3L) != 0L) {
                if (expanded) {
                    dirtyFlags2 |= 8L;
                } else {
                    dirtyFlags2 |= 4L;
                }
            }

            boolean hasImage = image != null;

            // getDimension returns pixels. hasPageMargin() true selects page_margin_dp and false
            // selects one_dp, and the value is used for both padding sides.
            if (pageMargin) {
                margin = this.mRootView.getResources().getDimension(R.dimen.page_margin_dp);
            } else {
                margin = this.mRootView.getResources().getDimension(R.dimen.one_dp);
            }

            // hasAlternateBackground() true gives colorSecondaryBackground, and false gives
            // colorPrimaryBackground.
            if (expanded) {
                collapsedBgColor = ViewDataBinding.getColorFromResource(this.mRootView, R.color.colorSecondaryBackground);
            } else {
                collapsedBgColor = ViewDataBinding.getColorFromResource(this.mRootView, R.color.colorPrimaryBackground);
            }

            // An empty icon string still counts as present; only null hides the button.
            boolean hasIcon = icon != null;

            if ((dirtyFlags2 & 3L) != 0L) {
                if (hasImage) {
                    dirtyFlags2 |= 512L;
                } else {
                    dirtyFlags2 |= 256L;
                }
            }

            if ((dirtyFlags2 & 3L) != 0L) {
                if (hasIcon) {
                    dirtyFlags2 |= 128L;
                } else {
                    dirtyFlags2 |= 64L;
                }
            }

            // 0 and 8 are View.VISIBLE and View.GONE. For example, a null icon gives 8, so the
            // button takes no layout space.
            if (hasIcon) {
                iconVisibility = 0;
            } else {
                iconVisibility = 8;
            }

            if (hasImage) {
                imageVisibility = 0;
            } else {
                imageVisibility = 8;
            }
        } else {
            // Reached only when neither bit is set. The block below is guarded by the same mask,
            // so these defaults only satisfy definite assignment and never reach a view.
            image = null;
            title = null;
            desc = null;
            titleTextSize = 0.0F;
            iconVisibility = 0;
            descStyle = 0;
            descColor = 0;
            titleColor = 0;
            imageVisibility = 0;
            titleStyle = 0;
            margin = 0.0F;
            collapsedBgColor = 0;
        }

        // Example: after setSection the flags are 1, and 1 & 3 = 1, so the icon, image, both text
        // views, background and both paddings are all rewritten in one pass.
        if ((dirtyFlags2 & 3L) != 0L) {
            // The icon text is set even when null; the visibility on the next line then hides the
            // button.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.iconButton, icon);
            this.iconButton.setVisibility(iconVisibility);
            ViewLayoutBindings.setTypefaceStyle(this.titleText, descStyle);
            this.titleText.setTextColor(descColor);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextSize(this.titleText, descTextSize);
            FupsTextViewBindings.applyTextStyle(this.titleText, desc, 0, 0, 0, 0, 0, 0, 0.0F, 0.0F, 0.0F, false, false, false, false);
            // A null drawable clears the image view and pairs with the GONE visibility computed
            // above.
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.iconImage, image);
            this.iconImage.setVisibility(imageVisibility);
            ViewLayoutBindings.setTypefaceStyle(this.descriptionText, titleStyle);
            this.descriptionText.setTextColor(titleColor);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextSize(this.descriptionText, titleTextSize);
            FupsTextViewBindings.applyTextStyle(this.descriptionText, title, 0, 0, 0, 0, 0, 0, 0.0F, 0.0F, 0.0F, false, false, false, false);
            this.mRootView.setBackgroundColor(collapsedBgColor);
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingStart(this.mRootView, margin);
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingEnd(this.mRootView, margin);
        }
    }

    public void setSection(IconTitleAndDescriptionSection viewSection) {
        // Subscribes to the section's change notifications at local field 0, replacing any earlier
        // section there, so its changes reach onFieldChange.
        this.updateRegistration(0, viewSection);
        this.mIconTitleDescriptionSection = viewSection;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        // Notifies observers of this binding under id 41, the same id setVariable accepts.
        this.notifyPropertyChanged(41);
        super.requestRebind();
    }

    private boolean onChangeSection(IconTitleAndDescriptionSection viewSection, int fieldId) {
        // Field id 0 stands for a change to the whole section, and other ids are ignored.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        boolean variableSet = true;
        // 41 is the binding id of the section variable
        if (41 == variableId) {
            this.setSection(((IconTitleAndDescriptionSection) value));
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    public IconTitleAndDescriptionSectionBinding(DataBindingComponent bindingComponent, View root) {
        // Six slots: 0 is the root, 1 to 4 are the tagged child views, and 5 is the frame layout
        // found through sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sNoOpField, sViewsWithIds));
    }

    private IconTitleAndDescriptionSectionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the number of observable local fields, matching the single section at field 0.
        super(bindingComponent, root, 1, (IconButton) bindings[1], (FupsTextView) bindings[4], (ConstraintLayout) bindings[5], (AppCompatImageView) bindings[2], (FupsTextView) bindings[3]);

        // every bit set so the first pass binds everything
        this.mDirtyFlags = -1;
        // Clears the binding tags of the captured views.
        this.iconButton.setTag(null);
        this.titleText.setTag(null);
        this.iconImage.setTag(null);
        this.descriptionText.setTag(null);
        this.mRootView = (ConstraintLayout) bindings[0];
        this.mRootView.setTag(null);
        this.setRootTag(root);
        // invalidateAll overwrites the all-ones value with 2, which mask 3 still covers, and
        // schedules the first pass.
        this.invalidateAll();
    }

    static {
        sViewsWithIds = new SparseIntArray();

        sViewsWithIds.put(R.id.iconTitleAndDescriptionSectionFrameLayout, 5);
    }
}
