/*
 * Binds a ShareInfoItemSection to a row with two FupsTextViews, a ConstraintLayout container and
 * an included circle-badge image layout held as qrView. setSection observes the section in
 * listener slot 1. executeBindings sets the container's background and padding from isExpanded and
 * isHidden, applies the two title keys, and hands the section's image section to qrView while
 * observing it in slot 2, so changes to it rebind too. invalidateAll and hasPendingBindings also
 * cover qrView, and each pass ends by running qrView's pending bindings at once.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.adapter.FupsTextViewBindings;
import androidx.databinding.adapters.ViewBindingAdapter;
import com.cyvorix.fups.core.BR;
import com.cyvorix.fups.core.R;
import com.cyvorix.fups.core.view.view.FupsTextView;
import com.cyvorix.fups.core.viewmodel.image.CircleBadgeImageViewSection;
import com.cyvorix.fups.core.viewmodel.share.ShareInfoItemSection;

public class ShareInfoItemSectionBinding extends ShareInfoItemBaseBinding {
    /**
     * Declares one include: the root view (index 0) contains section_circle_badge_image_view,
     * whose binding lands in slot 3 of the mapped array.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(4);
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Bits: 0x1 included binding, 0x2 whole section, 0x4 image section, 0x8 first-line key, 0x10
     * second-line key, 0x20 full invalidation. Starts all-set until invalidateAll narrows it.
     */
    private long mDirtyFlags = -1;

    static {
        sIncludes.setIncludes(0, new String[]{"section_circle_badge_image_view"}, new int[]{3}, new int[]{R.layout.section_circle_badge_image_view});
    }

    public ShareInfoItemSectionBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ShareInfoItemSectionBinding(DataBindingComponent bindingComponent, View root,
                                        Object[] bindings) {
        // The 3 is the number of observable slots handled in onFieldChange.
        super(bindingComponent, root, 3
                , (ConstraintLayout) bindings[0]
                , (CircleBadgeImageBinding) bindings[3]
                , (FupsTextView) bindings[1]
                , (FupsTextView) bindings[2]
        );
        this.container.setTag(null);
        // Registers the included binding as a child of this one.
        setContainedBinding(this.qrView);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeIncludedBinding((CircleBadgeImageBinding) object, fieldId);
            case 1:
                return onChangeSection((ShareInfoItemSection) object, fieldId);
            case 2:
                return onChangeIncludedSection((CircleBadgeImageViewSection) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * Sets bit 0x1, which no mask in executeBindings includes, so on its own it changes no view
     * here; qrView's own bindings still run at the end of each pass.
     */
    private boolean onChangeIncludedBinding(CircleBadgeImageBinding IncludedBinding, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    /**
     * Each tracked property gets its own bit and other ids return false. isHidden and isExpanded
     * have no bit, so they update only on BR._all or a new section.
     */
    private boolean onChangeSection(ShareInfoItemSection Section, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 2;
            }
            return true;
        } else if (fieldId == BR.imageViewSection) {
            synchronized (this) {
                this.mDirtyFlags |= 4;
            }
            return true;
        } else if (fieldId == BR.firstLineTitleKey) {
            synchronized (this) {
                this.mDirtyFlags |= 8;
            }
            return true;
        } else if (fieldId != BR.secondLineTitleKey) {
            return false;
        } else {
            synchronized (this) {
                this.mDirtyFlags |= 16;
            }
            return true;
        }
    }

    /**
     * Fires for the image section registered in slot 2; it shares bit 0x4 with the section's
     * imageViewSection property, so either one re-pushes the image section to qrView.
     */
    private boolean onChangeIncludedSection(CircleBadgeImageViewSection IncludedSection, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        return true;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean z = true;
        if (BR.section == variableId) {
            setSection((ShareInfoItemSection) variable);
        } else {
            z = false;
        }
        return z;
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending when this binding has bits set or the included binding has work of its own.
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.qrView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 32;
        }
        // Invalidates the included binding too, so a full refresh reaches the image.
        this.qrView.invalidateAll();
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags2;
        float dimensionPageMargin = 0.0f;
        String firstLineTitleKey;
        CircleBadgeImageViewSection imageViewSection;
        String secondLineTitleKey;
        int backgroundColor = 0;
        synchronized (this) {
            dirtyFlags2 = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        ShareInfoItemSection section = this.shareSection;
        // 0x3e is every bit except 0x1.
        if ((0x3eL & dirtyFlags2) != 0) {
            // 34 is 0x22: section or full invalidation. Example: setSection sets 0x2, so padding
            // and background are refreshed; a firstLineTitleKey notification sets only 0x8, which
            // matches 42 but not 34, so only the title changes.
            if ((dirtyFlags2 & 34) != 0) {
                boolean pageMarginEnabled;
                boolean isExpanded;
                // With no section both flags are false: one_dp padding and the secondary
                // background.
                if (section != null) {
                    pageMarginEnabled = section.isHidden();
                    isExpanded = section.isExpanded();
                } else {
                    pageMarginEnabled = false;
                    isExpanded = false;
                }
                // These bits only record which branch was taken; no view update below tests them.
                if ((dirtyFlags2 & 34) != 0) {
                    if (pageMarginEnabled) {
                        dirtyFlags2 |= 512;
                    } else {
                        dirtyFlags2 |= 256;
                    }
                }
                if ((dirtyFlags2 & 34) != 0) {
                    if (isExpanded) {
                        dirtyFlags2 |= 128;
                    } else {
                        dirtyFlags2 |= 64;
                    }
                }
                dimensionPageMargin = this.container.getResources().getDimension(
                        pageMarginEnabled ? R.dimen.page_margin_dp : R.dimen.one_dp);
                int backgroundColorRes;
                if (isExpanded) {
                    backgroundColorRes = R.color.colorPrimaryBackground;
                } else {
                    backgroundColorRes = R.color.colorSecondaryBackground;
                }
                backgroundColor = getColorFromResource(this.container, backgroundColorRes);
            }
            // 50 is 0x32 (second-line key) and 42 is 0x2a (first-line key); a null section or an
            // unmatched mask gives null.
            if ((dirtyFlags2 & 50) != 0 && section != null) {
                secondLineTitleKey = section.getSecondLineTitleKey();
            } else {
                secondLineTitleKey = null;
            }
            if ((dirtyFlags2 & 42) != 0 && section != null) {
                firstLineTitleKey = section.getFirstLineTitleKey();
            } else {
                firstLineTitleKey = null;
            }
            // 38 is 0x26 (image section). updateRegistration moves slot 2 to the object just read,
            // or clears it for null, so later notifications come from the current image section.
            if ((dirtyFlags2 & 38) != 0) {
                if (section != null) {
                    imageViewSection = section.getImageViewSection();
                } else {
                    imageViewSection = null;
                }
                updateRegistration(2, imageViewSection);
            } else {
                imageViewSection = null;
            }
        } else {
            imageViewSection = null;
            secondLineTitleKey = null;
            firstLineTitleKey = null;
            backgroundColor = 0;
        }
        if ((dirtyFlags2 & 34) != 0) {
            this.container.setBackgroundColor(backgroundColor);
            ViewBindingAdapter.setPaddingStart(this.container, dimensionPageMargin);
            ViewBindingAdapter.setPaddingEnd(this.container, dimensionPageMargin);
        }
        if ((dirtyFlags2 & 38) != 0) {
            this.qrView.setSection(imageViewSection);
        }
        if ((dirtyFlags2 & 42) != 0) {
            FupsTextViewBindings.applyTextStyle(this.titleView, firstLineTitleKey, 0, 0, 0, 0, 0, 0, 0.0f, 0.0f, 0.0f, false, false, false, false);
        }
        if ((50 & dirtyFlags2) != 0) {
            FupsTextViewBindings.applyTextStyle(this.subtitleView, secondLineTitleKey, 0, 0, 0, 0, 0, 0, 0.0f, 0.0f, 0.0f, false, false, false, false);
        }
        // Runs the included binding's pending work now, after its section was set above, instead
        // of in a separate pass.
        executeBindingsOn(this.qrView);
    }

    /**
     * Slot 1 holds the section; bit 0x2 matches every section mask in executeBindings.
     */
    public void setSection(ShareInfoItemSection Section) {
        updateRegistration(1, Section);
        this.shareSection = Section;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(BR.section);
        super.requestRebind();
    }
}
