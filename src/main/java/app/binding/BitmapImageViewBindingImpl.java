/*
 * Binds a BitmapImageViewSection to a two-view layout, a root ConstraintLayout and one ImageView.
 * A dirty-flag word records what changed: setSection and whole-object change notifications set bit
 * 0x1, invalidateAll sets 0x2, and each requests a rebind. executeBindings then takes and clears
 * those flags under the lock, reads expanded, hidden and image source from the section, and writes
 * background color, horizontal padding and image URL to the views.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.adapter.ImageViewBindings;
import com.cyvorix.fups.core.BR;
import com.cyvorix.fups.core.R;
import com.cyvorix.fups.core.viewmodel.image.BitmapImageViewSection;
import androidx.databinding.adapters.ViewBindingAdapter;

public class BitmapImageViewBindingImpl extends BitmapImageViewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    /**
     * Starts at -1, every bit set, so the first executeBindings passes the 0x3 test even before
     * any section is set.
     */
    private long mDirtyFlags = -1;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final ImageView mboundView1;

    static {
        sViewsWithIds = null;
    }

    public BitmapImageViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns two views: index 0 is the root ConstraintLayout and index 1 is the
        // ImageView; no includes or id-only views are registered.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private BitmapImageViewBindingImpl(DataBindingComponent _bindingComponent, View _root, Object[] _ui) {
        // The 1 is the count of observed local fields; slot 0 is the section registered in
        // setSection.
        super(_bindingComponent, _root, 1);
        mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) _ui[0];
        mboundView0.setTag(null);
        mboundView1 = (android.widget.ImageView) _ui[1];
        mboundView1.setTag(null);
        setRootTag(_root);
        // Marks everything dirty so the views get their first values on the next rebind even if
        // setSection is never called.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs: bit 0x2 replaces whatever was pending and still falls
            // inside the 0x3 mask that executeBindings checks.
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch ( localFieldId ) {
            case 0 :
                return onSectionChanged((BitmapImageViewSection) object, fieldId);
        }
        return false;
    }

    private boolean onSectionChanged(BitmapImageViewSection section, int fieldId) {
        // Only a whole-object notification (BR._all) marks the section dirty; a notification for a
        // single property id returns false and triggers no rebind here.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable  Object variable)  {
        boolean variableSet = true;
        // Only the section variable is accepted and any other id returns false; a value of the
        // wrong type fails the cast with ClassCastException.
        if (BR.section == variableId) {
            setSection((BitmapImageViewSection) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setSection(@Nullable BitmapImageViewSection Section) {
        // Moves the change listener to the new section in slot 0, so its later notifications
        // arrive in onFieldChange as localFieldId 0; passing null just unregisters.
        updateRegistration(0, Section);
        this.bitmapImageViewSection = Section;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.section);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so a change arriving while views are written sets
        // fresh bits and schedules another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewBGColor = 0;
        float viewRadius = 0;
        int isExpand1 = 0;
        java.lang.String imageSource = null;
        boolean isHidden = false;
        boolean isExpand = false;
        com.cyvorix.fups.core.viewmodel.image.BitmapImageViewSection Section = bitmapImageViewSection;


        if ((dirtyFlags & 0x3L) != 0) {



                // With a null section the defaults stay: not expanded, not hidden, null image
                // source.
                if (Section != null) {
                    // read section.isExpanded()
                    isExpand1 = (Section.isExpanded()) ? 1 : 0;
                    // read section.isHidden()
                    isHidden = Section.isHidden();
                    // read section.getImageSource()
                    imageSource = Section.getImageSource();
                }
            // The 0x8/0x4 and 0x20/0x10 bits go into the local copy only, recording which branch
            // was taken; mDirtyFlags is not touched.
            if ((dirtyFlags & 0x3L) != 0) {
                if(isExpand1 != 0) {
                    dirtyFlags |= 0x8L;
                } else {
                    dirtyFlags |= 0x4L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if(isHidden) {
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
            }


                // Example: expanded and not hidden gives colorSecondaryBackground with one_dp
                // padding; collapsed and hidden gives colorPrimaryBackground with page_margin_dp;
                // a null section gives colorPrimaryBackground with one_dp.
                isExpand = (isExpand1) != 0;
                // read isExpand ? colorSecondaryBackground : colorPrimaryBackground
                viewBGColor = getColorFromResource(mboundView0, isExpand ? R.color.colorSecondaryBackground : R.color.colorPrimaryBackground);


                // read isHidden ? page_margin_dp : one_dp
                viewRadius = (isHidden) ? mboundView0.getResources().getDimension(R.dimen.page_margin_dp) : mboundView0.getResources().getDimension(R.dimen.one_dp);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.mboundView0.setBackgroundColor(viewBGColor);
            // The dimension held in viewRadius is applied as start and end padding.
            ViewBindingAdapter.setPaddingStart(this.mboundView0, viewRadius);
            ViewBindingAdapter.setPaddingEnd(this.mboundView0, viewRadius);
            ImageViewBindings.setImageUrl(this.mboundView1, imageSource);
        }
    }
}
