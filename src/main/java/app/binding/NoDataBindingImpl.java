/*
 * Shows an empty-state panel for a NoDataSection. The compact flag switches between two
 * containers, and the section's message, description, image URL and image resources fill the
 * avatar, badge, thumbnail and text views. setSection and property notices from the section raise
 * dirty bits. executeBindings copies and clears them, reads the section, derives each view's
 * visibility from null and empty checks, then writes the views. Content is refreshed only on a
 * section change or a full rebind, while a compact notice alone flips just the two containers.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.adapter.CircleImageViewBindings;
import app.adapter.FupsTextViewBindings;
import com.cyvorix.fups.core.BR;
import com.cyvorix.fups.core.view.view.CircleImageView;
import com.cyvorix.fups.core.view.view.FupsTextView;
import com.cyvorix.fups.core.viewmodel.NoDataSection;

public class NoDataBindingImpl extends NoDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * No ids are registered, so all ten views are found through binding tags. Slots 0, 1 and 7
     * hold the three layouts kept in this class; the other slots go to the superclass.
     */
    private static final SparseIntArray sViewsWithIds = null;

    private final ConstraintLayout mContainer;
    private final ConstraintLayout mEmptyContainer;
    private final ConstraintLayout mNoDataContainer;
    /**
     * The -1 start value keeps hasPendingBindings true until the constructor's invalidateAll sets
     * 0x4.
     */
    private long mDirtyFlags = -1L;

    public NoDataBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private NoDataBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot is reserved for the section that setSection registers.
        super(bindingComponent, root, 1, (CircleImageView) bindings[4], (FrameLayout) bindings[3], (CircleImageView) bindings[2], (FupsTextView) bindings[5], (CircleImageView) bindings[8], (FupsTextView) bindings[9], (FupsTextView) bindings[6]);
        this.mContainer = (ConstraintLayout) bindings[0];
        this.mContainer.setTag(null);
        this.mEmptyContainer = (ConstraintLayout) bindings[1];
        this.mEmptyContainer.setTag(null);
        this.mNoDataContainer = (ConstraintLayout) bindings[7];
        this.mNoDataContainer.setTag(null);
        this.avatar.setTag(null);
        this.avatarFrame.setTag(null);
        this.badge.setTag(null);
        this.title.setTag(null);
        this.thumbnail.setTag(null);
        this.subtitle.setTag(null);
        this.footer.setTag(null);
        setRootTag(root);
        // invalidate any pending expressions
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 lies in both the 0x5 and the 0x7 mask, so a full rebind writes every view.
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
        boolean variableSet = true;
        if (BR.section == variableId) {
            setSection((NoDataSection) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * The section is stored in the noDataSection field. The 0x1 bit lies in both masks, so
     * replacing the section, or clearing it with null, rewrites all views.
     */
    public void setSection(NoDataSection Section) {
        updateRegistration(0, Section);
        this.noDataSection = Section;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.section);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onSectionFieldChange((NoDataSection) object, fieldId);
        }
        return false;
    }
    /**
     * An all-properties notice marks 0x1 and rewrites everything. A compact notice marks 0x2,
     * which only the 0x7 mask contains, so only the container visibilities change. Notices for
     * other properties return false.
     */
    private boolean onSectionFieldChange(NoDataSection Section, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.compact) {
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int imageResourceId_1 = 0;
        int imageResourceId = 0;
        String headerImageUrl = null;
        String noDataText = null;
        boolean noDataTextEmpty = false;
        String description = null;
        NoDataSection noDataSection = this.noDataSection;
        boolean hasHeaderImage = false;
        boolean descriptionEmpty = false;
        boolean compact = false;
        int titleVisibility = 0;
        int badgeVisibility = 0;
        int avatarFrameVisibility = 0;
        int footerVisibility = 0;
        int emptyContainerVisibility = 0;
        int noDataContainerVisibility = 0;

        // 0x4 marks a full rebind, 0x1 the section, 0x2 its compact flag
        if ((dirtyFlags & 0x7L) != 0) {


            // The message, image URL, description and both image resources are read only on 0x1 or
            // 0x4; with no section they stay null and 0.
            if ((dirtyFlags & 0x5L) != 0) {
                    if (noDataSection != null) {
                            noDataText = noDataSection.getMessage();
                            imageResourceId_1 = noDataSection.getImageResource();
                            headerImageUrl = noDataSection.getImageUrl();
                            description = noDataSection.getDescription();
                            imageResourceId = noDataSection.getCompactImageResource();
                    }
                // A null message leaves noDataTextEmpty false, so title and subtitle stay VISIBLE
                // with null text; only an empty string hides them.
                if (noDataText != null) {
                            noDataTextEmpty = noDataText.isEmpty();
                }
                if((dirtyFlags & 0x5L) != 0) {
                    if(noDataTextEmpty) {
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
                }
                // Any non-null URL counts as a header image, an empty string included: the avatar
                // frame is shown and the badge is GONE. A null URL shows the badge and hides the
                // frame.
                hasHeaderImage = headerImageUrl != null;
                if((dirtyFlags & 0x5L) != 0) {
                    if(hasHeaderImage) {
                            dirtyFlags |= 0x40L | 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x20L | 0x80L;
                    }
                }
                // As with the message, only an empty description hides the footer; a null
                // description leaves it VISIBLE.
                if (description != null) {
                            descriptionEmpty = description.isEmpty();
                }
                if((dirtyFlags & 0x5L) != 0) {
                    if(descriptionEmpty) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }


                titleVisibility = noDataTextEmpty ? View.GONE : View.VISIBLE;
                badgeVisibility = hasHeaderImage ? View.GONE : View.VISIBLE;
                avatarFrameVisibility = hasHeaderImage ? View.VISIBLE : View.GONE;
                footerVisibility = descriptionEmpty ? View.GONE : View.VISIBLE;
            }
            // compact is read on every dirty state, including a compact notice alone. With no
            // section it is false, so the empty container shows and the no-data container is GONE.
            if (noDataSection != null) {
                    compact = noDataSection.isCompact();
            }
            if((dirtyFlags & 0x7L) != 0) {
                if(compact) {
                        dirtyFlags |= 0x400L | 0x4000L;
                }
                else {
                        dirtyFlags |= 0x200L | 0x2000L;
                }
            }


            noDataContainerVisibility = compact ? View.VISIBLE : View.GONE;
            emptyContainerVisibility = compact ? View.GONE : View.VISIBLE;
        }
        // Container visibilities are written on any dirty bit, and the content block below only on
        // 0x5, matching where each value was read.
        if ((dirtyFlags & 0x7L) != 0) {
            this.mEmptyContainer.setVisibility(emptyContainerVisibility);
            this.mNoDataContainer.setVisibility(noDataContainerVisibility);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            CircleImageViewBindings.setText(this.avatar, headerImageUrl);
            this.avatarFrame.setVisibility(avatarFrameVisibility);
            // The badge gets the regular image resource and the thumbnail gets the compact one.
            CircleImageViewBindings.setImageResourceId(this.badge, imageResourceId_1);
            this.badge.setVisibility(badgeVisibility);
            // Title and subtitle share the same message text and the same visibility.
            this.title.setVisibility(titleVisibility);
            // applyTextStyle receives the text with zero sizes and false flags, the same arguments
            // used for the subtitle and footer.
            FupsTextViewBindings.applyTextStyle(this.title, noDataText,0,0,0,0,0,0,0f,0f,0f,false,false,false,false);
            CircleImageViewBindings.setImageResourceId(this.thumbnail, imageResourceId);
            this.subtitle.setVisibility(titleVisibility);
            FupsTextViewBindings.applyTextStyle(this.subtitle, noDataText,0,0,0,0,0,0,0f,0f,0f,false,false,false,false);
            this.footer.setVisibility(footerVisibility);
            FupsTextViewBindings.applyTextStyle(this.footer, description,0,0,0,0,0,0,0f,0f,0f,false,false,false,false);
        }
    }
}
