/*
 * Binds a ShadowedDynamicItemSection to a ConstraintLayout root and its RecyclerView. It sets the
 * root's background, padding and visibility, and hands the section's items to
 * ListBindingAdapter.setItems. It uses the same dirty-bit layout as the other dynamic binding in
 * this package: 0x1 section, 0x2 items, 0x4 visibility and 0x8 full rebind. It differs in that the
 * items notification is BR.items, the horizontal padding uses start and end, and the orientation
 * flag is the negation of isVertical.
 */
package app.binding;

import com.cyvorix.fups.core.BR;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvorix.fups.core.R;
import com.cyvorix.fups.core.model.dto.base.DataTransferObjectInterface;
import com.cyvorix.fups.core.viewmodel.dynamic.ShadowedDynamicItemSection;
import androidx.databinding.adapters.ViewBindingAdapter;
import app.recycler.ListBindingAdapter;

public class ShadowedDynamicItemBindingImpl extends ShadowedDynamicItemBinding  {


    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final ConstraintLayout root;

    public ShadowedDynamicItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 2 slots are 0 root and 1 RecyclerView; no views are found by id alone.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ShadowedDynamicItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observation slots: the section and its items.
        super(bindingComponent, root, 2
            , (RecyclerView) bindings[1]
            );
        this.root = (ConstraintLayout) bindings[0];
        this.root.setTag(null);
        this.recyclerView.setTag(null);
        // Here root is the View parameter, which shadows the field, so the root tag is set on the
        // view passed in.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The field declared at the bottom of the class already holds -1 after the
                // superclass constructor returns; this replaces it with 0x8 so the first pass
                // writes every view.
                dirtyFlags = 0x8L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.section == variableId) {
            setSection((ShadowedDynamicItemSection) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setSection(@Nullable ShadowedDynamicItemSection Section) {
        // This replaces the section observer in slot 0; the items observer in slot 1 is updated in
        // executeBindings.
        updateRegistration(0, Section);
        this.section = Section;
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
                return onChangeSection((ShadowedDynamicItemSection) object, fieldId);
            case 1 :
                return onChangeList((androidx.databinding.ObservableArrayList<com.cyvorix.fups.core.model.dto.base.DataTransferObjectInterface>) object, fieldId);
        }
        return false;
    }
    /**
     * BR._all sets 0x1, which matches all masks; visible sets 0x4 for visibility only; items sets
     * 0x2 for the list only; any other property returns false.
     */
    private boolean onChangeSection(ShadowedDynamicItemSection Section, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        if (fieldId == BR.visible) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        if (fieldId == BR.items) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * A change to the items' contents sets 0x2, so setItems runs again with the same list object.
     */
    private boolean onChangeList(androidx.databinding.ObservableArrayList<com.cyvorix.fups.core.model.dto.base.DataTransferObjectInterface> list, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        com.cyvorix.fups.core.viewmodel.dynamic.ShadowedDynamicItemSection section = this.section;
        int sectionVisibility = 0;
        float sectionPadding = 0.0f;
        int sectionColor = 0;
        int sectionMarginTop = 0;
        int sectionMarginBottom = 0;
        ObservableArrayList<DataTransferObjectInterface> sectionItems = null;
        boolean sectionAnimated = false;
        boolean sectionNestedScrolling = false;
        boolean sectionVertical = false;

        if ((dirtyFlags & 0xfL) != 0) {
            // 0xd is 0x1, 0x4 and 0x8 together; for example, a visible notification alone sets 0x4
            // and runs only setVisibility.
            if ((dirtyFlags & 0xdL) != 0) {
                boolean sectionVisible = false;
                if (section != null) {
                    sectionVisible = section.isVisible();
                }
                // 0x80, 0x40 and the other branch bits set below change only the local copy and
                // lie outside 0xf, so they do not affect which writes run.
                if(sectionVisible) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
                sectionVisibility = ((sectionVisible) ? (View.VISIBLE) : (View.GONE));
            }
            if ((dirtyFlags & 0x9L) != 0) {
                boolean sectionIsArabicResolvedEnd = false;
                boolean sectionPrimaryBackground = false;
                // A null section leaves both flags false and the margins at 0, which gives one_dp
                // padding and a transparent background.
                if (section != null) {
                    sectionIsArabicResolvedEnd = section.isArabicResolvedEnd();
                    sectionMarginBottom = section.getMarginBottom();
                    sectionPrimaryBackground = section.isPrimaryBackground();
                    sectionMarginTop = section.getMarginTop();
                }
                if(sectionIsArabicResolvedEnd) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
                if(sectionPrimaryBackground) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
                // horizontal padding: the page margin or a one-dp inset
                sectionPadding = ((sectionIsArabicResolvedEnd) ? (this.root.getResources().getDimension(R.dimen.page_margin_dp)) : (this.root.getResources().getDimension(R.dimen.one_dp)));
                sectionColor = ((sectionPrimaryBackground) ? (ViewDataBinding.getColorFromResource(this.root, R.color.colorPrimaryBackground)) : (ViewDataBinding.getColorFromResource(this.root, R.color.transparent)));
            }
            // 0xb is 0x1, 0x2 and 0x8 together; registering again moves observation to the current
            // items list, or clears it when that list is null.
            if ((dirtyFlags & 0xbL) != 0) {
                if (section != null) {
                    sectionVertical = section.isVertical();
                    sectionItems = section.getItems();
                    sectionNestedScrolling = section.isNestedScrolling();
                    sectionAnimated = section.isAnimated();
                }
                updateRegistration(1, sectionItems);
            }
        }
        if ((dirtyFlags & 0x9L) != 0) {
            this.root.setBackgroundColor(sectionColor);
            // Start and end padding follow the layout direction, so the inset mirrors in
            // right-to-left locales.
            ViewBindingAdapter.setPaddingStart(this.root, sectionPadding);
            ViewBindingAdapter.setPaddingTop(this.root, sectionMarginTop);
            ViewBindingAdapter.setPaddingEnd(this.root, sectionPadding);
            ViewBindingAdapter.setPaddingBottom(this.root, sectionMarginBottom);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            this.root.setVisibility(sectionVisibility);
        }
        if ((dirtyFlags & 0xbL) != 0) {
            // The orientation flag is !isVertical, so a null section, where sectionVertical stays
            // false, passes true; the remaining flags and numbers are fixed here.
            ListBindingAdapter.setItems(this.recyclerView, sectionItems, !sectionVertical, false, false, 0, false, 0);
        }
    }
    // dirty flag
    private  long dirtyFlags = -1;
}
