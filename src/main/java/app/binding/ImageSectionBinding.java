/*
 * Binds one observable image section onto a constraint-layout root, a circular avatar view and an
 * image view. Setting the section registers it as observed field 0 and raises dirty bit 0x1, and
 * invalidateAll raises bit 0x2. Either bit schedules a rebind. executeBindings then takes and
 * clears the flags under the lock, reads the section's hidden, expanded, row span and URL values,
 * and derives padding, background colour and avatar visibility. It pushes all of them to the views
 * through the binding adapters in one pass.
 */
package app.binding;

import com.cyvorix.fups.core.BR;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.cyvorix.fups.core.R;

import app.adapter.CircleImageViewBindings;
import app.adapter.ImageViewBindings;
import app.adapter.ViewLayoutBindings;
import androidx.databinding.adapters.ViewBindingAdapter;

public class ImageSectionBinding extends ImageViewBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Bit 0x1 means the section changed and 0x2 means a full invalidation. Starting at -1 leaves
     * every bit pending until the constructor's invalidateAll call.
     */
    private long mDirtyFlags = -1L;

    public ImageSectionBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Maps three views with no includes and no extra ids: index 0 is the root, 1 the image
        // view and 2 the avatar.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ImageSectionBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed fields, matching the single section registration under
        // local id 0.
        super(bindingComponent, root, 1
            , (com.cyvorix.fups.core.view.view.CircleImageView) bindings[2]
            , (android.widget.ImageView) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Tags used to locate the views during mapping are cleared once the views are held in
        // fields.
        this.mboundView0.setTag(null);
        this.avatarView.setTag(null);
        this.imageView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwriting rather than OR-ing is harmless, because executeBindings treats 0x1
                // and 0x2 the same through its 0x3 mask.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the initial -1.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.section == variableId) {
            setSection((com.cyvorix.fups.core.viewmodel.image.ImageViewSection) variable);
        }
        else {
            // Returning false for an unknown id tells the caller that this binding has no such
            // variable.
            variableSet = false;
        }
            return variableSet;
    }

    public void setSection(@Nullable com.cyvorix.fups.core.viewmodel.image.ImageViewSection Section) {
        // Registering under local id 0 routes the section's change notifications to onFieldChange.
        updateRegistration(0, Section);
        this.section = Section;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.section);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeSection((com.cyvorix.fups.core.viewmodel.image.ImageViewSection) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSection(com.cyvorix.fups.core.viewmodel.image.ImageViewSection Section, int fieldId) {
        // Only whole-object notifications mark the binding dirty; a notification for one named
        // property returns false and triggers no rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and cleared under the lock, so a change arriving mid-binding sets
            // fresh bits and schedules another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        float mboundView0Margin = 0;
        com.cyvorix.fups.core.viewmodel.image.ImageViewSection Section = this.section;
        java.lang.String sectionImageUrl = null;
        boolean sectionIsExpanded = false;
        int sectionRowSpan = 0;
        java.lang.String sectionLogoUrl = null;
        boolean sectionIsHidden = false;
        int avatarViewVisibility = 0;
        int mboundView0BackgroundColor = 0;
        boolean sectionLogoUrlIsEmpty = false;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null section the defaults stand: zero padding, the primary background, a
                // visible avatar, row span 0 and null URLs.
                if (Section != null) {
                    // read section.isHidden
                    sectionIsHidden = Section.isHidden();
                    // read section.imageUrl
                    sectionImageUrl = Section.getImageUrl();
                    // read section.isExpanded
                    sectionIsExpanded = Section.isExpanded();
                    // read section.rowSpan
                    sectionRowSpan = Section.getRowSpan();
                    // read section.logoUrl
                    sectionLogoUrl = Section.getLogoUrl();
                }
            if((dirtyFlags & 0x3L) != 0) {
                // Bits 0x4 to 0x80 only record the chosen branch in the local copy; nothing below
                // tests them.
                if(sectionIsHidden) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(sectionIsExpanded) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }


            // read isHidden ? @dimen/page_margin_dp : @dimen/zero_dp
            mboundView0Margin = sectionIsHidden ? mboundView0.getResources().getDimension(R.dimen.page_margin_dp) : mboundView0.getResources().getDimension(R.dimen.zero_dp);
            // read isExpanded ? @color/transparent : @color/colorPrimaryBackground
            mboundView0BackgroundColor = sectionIsExpanded ? getColorFromResource(mboundView0, R.color.transparent) : getColorFromResource(mboundView0, R.color.colorPrimaryBackground);
            // read section.logoUrl.isEmpty()
            sectionLogoUrlIsEmpty = sectionLogoUrl != null ? sectionLogoUrl.isEmpty() : false;
            if((dirtyFlags & 0x3L) != 0) {
                if(sectionLogoUrlIsEmpty) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // read logoUrl empty ? View.GONE : View.VISIBLE
                avatarViewVisibility = sectionLogoUrlIsEmpty ? View.GONE : View.VISIBLE;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            ViewBindingAdapter.setPaddingStart(this.mboundView0, mboundView0Margin);
            ViewBindingAdapter.setPaddingEnd(this.mboundView0, mboundView0Margin);
            this.mboundView0.setBackgroundColor(mboundView0BackgroundColor);
            this.avatarView.setVisibility(avatarViewVisibility);
            CircleImageViewBindings.setImageUrl(this.avatarView, sectionLogoUrl);
            // The raw row span is handed to the height adapter, so a span of 2 is passed as 2.
            ViewLayoutBindings.setHeightDp(this.imageView, sectionRowSpan);
            ImageViewBindings.setImageUrl(this.imageView, sectionImageUrl);
        }
    }
}
