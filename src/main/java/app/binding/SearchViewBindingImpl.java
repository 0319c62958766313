/*
 * Binds a SearchViewSection to a SearchView inside a ConstraintLayout: executeBindings sets the
 * query hint, query text and query listener, and derives the container's paddings and background
 * from the section. setSection, property notifications and invalidateAll set bits in mDirtyFlags
 * under a lock and request a rebind. executeBindings swaps the bits out and updates only the views
 * they cover. Bit 0x1 means the section changed, 0x2 that only the query hint changed, and 0x4 a
 * full refresh.
 */
package app.binding;

import com.cyvorix.fups.core.BR;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.cyvorix.fups.core.R;

import app.adapter.SearchViewBinding;
import androidx.databinding.adapters.ViewBindingAdapter;

public class SearchViewBindingImpl extends app.binding.SearchViewBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null because both bound views are found by their binding tags; mapBindings fills a 2-slot
     * array with the root at 0 and the SearchView at 1.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    private long mDirtyFlags = -1L;

    public SearchViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private SearchViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable local fields; slot 0 holds the section.
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.SearchView) bindings[1]
            );
        this.searchView.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns the full-refresh bit, which lies inside both the 0x7 and the 0x5 masks.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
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
            setSection((com.cyvorix.fups.core.viewmodel.header.SearchViewSection) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setSection(@Nullable com.cyvorix.fups.core.viewmodel.header.SearchViewSection Section) {
        // Puts the section in local field slot 0 so its change notifications reach
        // onChangeSection.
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
                return onChangeSection((com.cyvorix.fups.core.viewmodel.header.SearchViewSection) object, fieldId);
        }
        return false;
    }
    /**
     * Only a whole-object change or a queryHint change is tracked. Any other property returns
     * false, and the views stay as they are.
     */
    private boolean onChangeSection(com.cyvorix.fups.core.viewmodel.header.SearchViewSection Section, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.queryHint) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.cyvorix.fups.core.viewmodel.header.SearchViewSection Section = this.section;
        float mboundView0Margin = 0;
        java.lang.String sectionQuery = null;
        int mboundView0BackgroundColor = 0;
        java.lang.String sectionQueryHint = null;
        androidx.appcompat.widget.SearchView.OnQueryTextListener sectionListener = null;
        boolean sectionIsExpanded = false;
        int sectionBottomInputMargin = 0;
        boolean sectionIsHidden = false;
        int sectionTopInputMargin = 0;



        if ((dirtyFlags & 0x7L) != 0) {


            // 0x5 is a section change or a full refresh. Example: flags of 0x2 alone skip this
            // block and the 0x5 block at the end, so only setQueryHint runs.
            if ((dirtyFlags & 0x5L) != 0) {

                if (Section != null) {
                    // read section.isHidden
                    sectionIsHidden = Section.isHidden();
                    // read section.bottomInputMargin
                    sectionBottomInputMargin = Section.getBottomInputMargin();
                    // read section.query
                    sectionQuery = Section.getQuery();
                    // read section.isExpanded
                    sectionIsExpanded = Section.isExpanded();
                    // read section.topInputMargin
                    sectionTopInputMargin = Section.getTopInputMargin();
                    // read section.listener
                    sectionListener = Section.getListener();
                }
            if((dirtyFlags & 0x5L) != 0) {
                if(sectionIsHidden) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
            if((dirtyFlags & 0x5L) != 0) {
                if(sectionIsExpanded) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read isHidden ? @dimen/page_margin_dp : @dimen/one_dp
                mboundView0Margin = sectionIsHidden ? mboundView0.getResources().getDimension(R.dimen.page_margin_dp) : mboundView0.getResources().getDimension(R.dimen.one_dp);
                // read isExpanded ? @color/colorPrimaryBackground : @color/colorSecondaryBackground
                mboundView0BackgroundColor = sectionIsExpanded ? getColorFromResource(mboundView0, R.color.colorPrimaryBackground) : getColorFromResource(mboundView0, R.color.colorSecondaryBackground);
            }

                // Read whenever any tracked bit is set; a null section leaves the hint null.
                if (Section != null) {
                    // read section.queryHint
                    sectionQueryHint = Section.getQueryHint();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            this.searchView.setQueryHint(sectionQueryHint);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            SearchViewBinding.setQueryText(this.searchView, sectionQuery);
            SearchViewBinding.setQueryListener(this.searchView, sectionListener);
            // The section's int margins become the root's top and bottom padding, while the margin
            // chosen from isHidden becomes its start and end padding.
            ViewBindingAdapter.setPaddingTop(this.mboundView0, sectionTopInputMargin);
            ViewBindingAdapter.setPaddingBottom(this.mboundView0, sectionBottomInputMargin);
            this.mboundView0.setBackgroundColor(mboundView0BackgroundColor);
            ViewBindingAdapter.setPaddingStart(this.mboundView0, mboundView0Margin);
            ViewBindingAdapter.setPaddingEnd(this.mboundView0, mboundView0Margin);
        }
    }
}
