/*
 * Binds a ShareInfoItemSection to a share-info row. The row background follows the section's
 * expanded state. The two text views show its first- and second-line title keys through
 * applyTextStyle, and its image section goes to an included circle-badge binding. Setters and
 * change callbacks only OR bits into dirtyFlags and request a rebind. executeBindings later takes
 * and clears those bits under the lock, reads only the properties whose bits are set, and writes
 * the matching views. The included binding keeps its own state, so invalidation, pending checks
 * and execution are each forwarded to it.
 */
package app.binding;

import com.cyvorix.fups.core.BR;
import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cyvorix.fups.core.R;
import com.cyvorix.fups.core.view.view.CardViewWithShadow;
import com.cyvorix.fups.core.view.view.FupsTextView;
import com.cyvorix.fups.core.viewmodel.image.CircleBadgeImageViewSection;
import com.cyvorix.fups.core.viewmodel.share.ShareInfoItemSection;

import app.adapter.FupsTextViewBindings;

public class ShareInfoItemBindingImpl extends ShareInfoItemBinding  {

    /**
     * Six binding slots: indices 0-3 are tagged views of this layout, 4 is the included badge
     * layout placed inside slot 1, and 5 is the card view found by its id.
     */
    private static final ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(6);
    private static final SparseIntArray viewsWithIds;
    /**
     * Starts with every bit set until the constructor's invalidateAll replaces it. Bits: 0x1
     * section object, 0x2 included binding, 0x4 image section, 0x8 first line key, 0x10 second
     * line key, 0x20 full rebind.
     */
    private long dirtyFlags = -1L;

    static {
        // The include sits inside slot 1 (contentLayout), and its binding is stored in slot 4.
        includes.setIncludes(1, new String[]{"section_circle_badge_image_view"}, new int[]{4},
                new int[]{R.layout.section_circle_badge_image_view});
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.sectionShadowedSharingInfoItemRowCardView, 5);
    }

    public ShareInfoItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the view tree once and fills the six-slot array that the private
        // constructor casts by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includes, viewsWithIds));
    }
    private ShareInfoItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observable local fields, matching ids 0 to 2 in onFieldChange.
        super(bindingComponent, root, 3
            , (CardViewWithShadow) bindings[5]
            , (ConstraintLayout) bindings[1]
            , (ConstraintLayout) bindings[0]
            , (CircleBadgeImageBinding) bindings[4]
            , (FupsTextView) bindings[2]
            , (FupsTextView) bindings[3]
            );
        this.contentLayout.setTag(null);
        this.rootLayout.setTag(null);
        setContainedBinding(includedLayout);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first executeBindings pass writes every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x20 alone is enough, because every mask tested in executeBindings (0x3d, 0x31,
            // 0x21, 0x29, 0x25) contains 0x20.
            dirtyFlags = 0x20L;
        }
        // Invalidate bindables.
    includedLayout.invalidateAll();
    requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included layout counts too, even when this binding's own flags are
        // zero.
        if (includedLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only the section variable is accepted; any other id returns false to report that nothing
        // was set.
        if (BR.section == variableId) {
            setShareInfoItem((ShareInfoItemSection) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setShareInfoItem(ShareInfoItemSection ShareInfoItem) {
        // Registers the new section as local field 0 so its property changes reach
        // onChangeShareInfoItem.
        updateRegistration(0, ShareInfoItem);
        this.shareInfoItemSection = ShareInfoItem;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.section);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Routes a change by local field id: 0 is the row section, 1 the included binding, and 2
        // the image section registered in executeBindings.
        switch (localFieldId) {
            case 0 :
                return onChangeShareInfoItem((ShareInfoItemSection) object, fieldId);
            case 1 :
                return onChangeCircleBadgeImage((CircleBadgeImageBinding) object, fieldId);
            case 2 :
                return onChangeCircleBadgeSection((CircleBadgeImageViewSection) object, fieldId);
        }
        return false;
    }
    private boolean onChangeShareInfoItem(ShareInfoItemSection ShareInfoItem, int fieldId) {
        // _all means any property may have changed, so the whole-section bit is set. Specific
        // property ids set narrower bits, and an unknown id returns false so no rebind follows.
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.imageViewSection) {
            synchronized(this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.firstLineTitleKey) {
            synchronized(this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.secondLineTitleKey) {
            synchronized(this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCircleBadgeImage(CircleBadgeImageBinding CircleBadgeImage, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCircleBadgeSection(CircleBadgeImageViewSection CircleBadgeSection, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                // A change inside the image section reuses bit 0x4, so executeBindings re-reads it
                // and hands it to the included layout again.
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copy and clear under the lock, so changes that arrive during binding set fresh bits for
        // the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // These defaults stand when the section is null: null texts, collapsed state and no image
        // section.
        int shareInfoItemSectionIsExpandedViewColorSecondaryBackgroundViewColorPrimaryBackground = 0;
        java.lang.String shareInfoItemSectionGetSecondLineTitleKey = null;
        boolean shareInfoItemSectionIsExpanded = false;
        CircleBadgeImageViewSection shareInfoItemSectionGetImageViewSection = null;
        java.lang.String shareInfoItemSectionGetFirstLineTitleKey = null;
        ShareInfoItemSection shareInfoItemSection = this.shareInfoItemSection;

        // 0x3d is the union of every bit that needs a read from the section: 0x1, 0x4, 0x8, 0x10
        // and 0x20.
        if ((dirtyFlags & 0x3dL) != 0) {
            // The second line key is read for 0x31, meaning the section was replaced, its second
            // key changed, or a full rebind is due.
            if ((dirtyFlags & 0x31L) != 0) {

                if (shareInfoItemSection != null) {
                    // read shareInfoItem.secondLineTitleKey
                    shareInfoItemSectionGetSecondLineTitleKey = shareInfoItemSection.getSecondLineTitleKey();
                }
            }
            // The expanded state has no bit of its own, so it is read only for 0x21. For example,
            // a collapsed or null section gives colorSecondaryBackground, and an expanded one
            // gives colorPrimaryBackground.
            if ((dirtyFlags & 0x21L) != 0) {

                    if (shareInfoItemSection != null) {
                        // read shareInfoItem.isExpanded
                        shareInfoItemSectionIsExpanded = shareInfoItemSection.isExpanded();
                    }
                if((dirtyFlags & 0x21L) != 0) {
                    if(shareInfoItemSectionIsExpanded) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }


                    // read ViewDataBinding.getColorFromResource(rootLayout, shareInfoItem.isExpanded ? R.color.colorPrimaryBackground : R.color.colorSecondaryBackground)
                    shareInfoItemSectionIsExpandedViewColorSecondaryBackgroundViewColorPrimaryBackground = ViewDataBinding.getColorFromResource(rootLayout, shareInfoItemSectionIsExpanded ? R.color.colorPrimaryBackground : R.color.colorSecondaryBackground);
            }
            // The first line key is read for 0x29, which is 0x1, 0x8 and 0x20.
            if ((dirtyFlags & 0x29L) != 0) {

                if (shareInfoItemSection != null) {
                    // read shareInfoItem.firstLineTitleKey
                    shareInfoItemSectionGetFirstLineTitleKey = shareInfoItemSection.getFirstLineTitleKey();
                }
            }
            // The image section is read for 0x25, which is 0x1, 0x4 and 0x20.
            if ((dirtyFlags & 0x25L) != 0) {

                if (shareInfoItemSection != null) {
                    // read shareInfoItem.imageViewSection
                    shareInfoItemSectionGetImageViewSection = shareInfoItemSection.getImageViewSection();
                }
                // Re-registers local field 2 on the current image section so its later changes
                // come back through onChangeCircleBadgeSection.
                updateRegistration(2, shareInfoItemSectionGetImageViewSection);
            }
        }
        // Each write uses the same mask as its read, so a view is touched only when its source
        // value was re-read.
        if ((dirtyFlags & 0x21L) != 0) {

            this.rootLayout.setBackgroundColor(shareInfoItemSectionIsExpandedViewColorSecondaryBackgroundViewColorPrimaryBackground);
        }
        if ((dirtyFlags & 0x25L) != 0) {

            this.includedLayout.setSection(shareInfoItemSectionGetImageViewSection);
        }
        if ((dirtyFlags & 0x29L) != 0) {

            // Only the text argument differs between the two rows; the remaining numeric and
            // boolean arguments are the same fixed values.
            FupsTextViewBindings.applyTextStyle(this.titleText, shareInfoItemSectionGetFirstLineTitleKey, 0, 0, 0, 0, 0, 0, 0.0F, 0.0F, 0.0F, false, false, false, false);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            FupsTextViewBindings.applyTextStyle(this.subtitleText, shareInfoItemSectionGetSecondLineTitleKey, 0, 0, 0, 0, 0, 0, 0.0F, 0.0F, 0.0F, false, false, false, false);
        }
        // Runs the included binding's pending work after its section was set above.
        ViewDataBinding.executeBindingsOn(includedLayout);
    }
}
