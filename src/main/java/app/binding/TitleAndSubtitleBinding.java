/*
 * Binds a row with an image card, a title and a subtitle to a
 * TitleAndSubtitleWithCardImageSection. setTitleAndSubtitle stores and observes the section and
 * sets dirty bit 0x1, invalidateAll sets bit 0x2, and executeBindings applies the title, the
 * subtitle and side padding that depends on the hidden state.
 */
package app.binding;

import com.cyvorix.fups.core.BR;
import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cyvorix.fups.core.R;
import com.cyvorix.fups.core.view.view.FupsTextView;
import com.cyvorix.fups.core.viewmodel.TitleAndSubtitleWithCardImageSection;

public class TitleAndSubtitleBinding extends TitleSubtitleCardImageBinding  {

    private static final ViewDataBinding.IncludedLayouts includes;
    private static final SparseIntArray viewsWithIds;
    /**
     * Bit 0x1 marks a section change and bit 0x2 a full invalidate; either one rewrites every
     * bound view.
     */
    private long dirtyFlags = -1L;
    private final ConstraintLayout layoutRoot;

    static {
        includes = null;
        viewsWithIds = new SparseIntArray();
        // The card image has no binding tag, so it is found by its id and put into slot 3 of the
        // mapped array.
        viewsWithIds.put(R.id.itemDashboardCardView, 3);
    }

    public TitleAndSubtitleBinding(DataBindingComponent bindingComponent, View root) {
        // Four slots: 0 is the root, 1 and 2 are the tagged texts, 3 is the card found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includes, viewsWithIds));
    }
    private TitleAndSubtitleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (AppCompatImageView) bindings[3]
            , (FupsTextView) bindings[1]
            , (FupsTextView) bindings[2]
            );
        // Only the root and the two texts carry binding tags to clear; the card, found by id, is
        // left alone.
        this.layoutRoot = (ConstraintLayout) bindings[0];
        this.layoutRoot.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Replaces any pending 0x1; with bit 0x2 inside the 0x3 mask, the next pass still
            // rebinds everything.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Any other variable id is rejected with false, and a value of the wrong type fails on the
        // cast.
        if (BR.section == variableId) {
            setTitleAndSubtitle((TitleAndSubtitleWithCardImageSection) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setTitleAndSubtitle(TitleAndSubtitleWithCardImageSection TitleAndSubtitle) {
        // Local field id 0 routes this section's change callbacks to onFieldChange case 0.
        updateRegistration(0, TitleAndSubtitle);
        this.titleSubtitleSection = TitleAndSubtitle;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.section);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTitleAndSubtitle((TitleAndSubtitleWithCardImageSection) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitleAndSubtitle(TitleAndSubtitleWithCardImageSection TitleAndSubtitle, int fieldId) {
        // Only a whole-object change counts; a notification for a single property returns false
        // and schedules nothing.
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and reset under the lock, so changes made during binding are kept for the
            // next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean titleSubtitleSectionIsHidden = false;
        float titleSubtitleSectionIsHiddenLayoutRootGetResourcesGetDimensionNormalMarginLayoutRootGetResourcesGetDimensionOneDp = 0;
        java.lang.String titleSubtitleSectionGetTitle = null;
        java.lang.String titleSubtitleSectionGetSubTitle = null;
        TitleAndSubtitleWithCardImageSection titleSubtitleSection = this.titleSubtitleSection;

        // A null section leaves the title and subtitle null, hidden false and the padding one_dp.
        if ((dirtyFlags & 0x3L) != 0) {

                if (titleSubtitleSection != null) {
                    // read titleAndSubtitle.title
                    titleSubtitleSectionGetTitle = titleSubtitleSection.getTitle();
                    // read titleAndSubtitle.hidden
                    titleSubtitleSectionIsHidden = titleSubtitleSection.isHidden();
                    // read titleAndSubtitle.subTitle
                    titleSubtitleSectionGetSubTitle = titleSubtitleSection.getSubTitle();
                }
            if ((dirtyFlags & 0x3L) != 0) {
                if(titleSubtitleSectionIsHidden) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // Hidden uses the normal_margin dimension on both sides and visible uses one_dp,
                // so the padding, not the visibility, reflects the hidden state.
                if(titleSubtitleSectionIsHidden) {
                        titleSubtitleSectionIsHiddenLayoutRootGetResourcesGetDimensionNormalMarginLayoutRootGetResourcesGetDimensionOneDp = layoutRoot.getResources().getDimension(R.dimen.normal_margin);
                }
                else {
                        titleSubtitleSectionIsHiddenLayoutRootGetResourcesGetDimensionNormalMarginLayoutRootGetResourcesGetDimensionOneDp = layoutRoot.getResources().getDimension(R.dimen.one_dp);
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setPaddingStart(this.layoutRoot, titleSubtitleSectionIsHiddenLayoutRootGetResourcesGetDimensionNormalMarginLayoutRootGetResourcesGetDimensionOneDp);
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingEnd(this.layoutRoot, titleSubtitleSectionIsHiddenLayoutRootGetResourcesGetDimensionNormalMarginLayoutRootGetResourcesGetDimensionOneDp);
            // The title and subtitle go through the standard TextView adapter and get no styling
            // of their own.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, titleSubtitleSectionGetTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, titleSubtitleSectionGetSubTitle);
        }
    }
}
