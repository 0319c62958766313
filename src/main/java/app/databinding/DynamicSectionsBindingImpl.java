/*
 * Concrete binding that maps the dynamic-sections layout into ten slots and drives its two
 * included item layouts from two observable section models. Setters register a model under a local
 * field id, set a dirty bit and request a rebind, and onFieldChange sets bits when an observed
 * model changes. executeBindings then snapshots and clears the bits, hands each section to its
 * included binding, sets that binding's root visibility from isVisible(), and flushes both
 * children. After construction, dirtyFlags is only read or written under the object's monitor.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.cyvorix.fups.R;
import com.cyvorix.fups.core.viewmodel.dynamic.VerticalDynamicItemSection;

import app.binding.DynamicItemBinding;

public class DynamicSectionsBindingImpl extends DynamicSectionsBinding {

    /**
     * Slot 1 (contentLayout) and slot 2 (headerLayout) each include a section_dynamic_item layout,
     * whose bindings go to slots 3 and 4.
     */
    private static final IncludedLayouts sectionsIncludes;
    private static final SparseIntArray sectionsViewIds;

    static {
        sectionsIncludes = new IncludedLayouts(10);
        sectionsIncludes.setIncludes(1, new String[]{"section_dynamic_item"}, new int[]{3}, new int[]{R.layout.section_dynamic_item});
        sectionsIncludes.setIncludes(2, new String[]{"section_dynamic_item"}, new int[]{4}, new int[]{R.layout.section_dynamic_item});
        // Views found by id go to slots 5 to 9; slot 0 is the root layout.
        sectionsViewIds = new SparseIntArray();
        sectionsViewIds.put(R.id.fragmentDynamicViewTopEdge, 5);
        sectionsViewIds.put(R.id.fragmentDynamicViewBottomEdge, 6);
        sectionsViewIds.put(R.id.fragmentDynamicViewTable, 7);
        sectionsViewIds.put(R.id.fragmentDynamicViewFooterDivider, 8);
        sectionsViewIds.put(R.id.bottomNavigation, 9);
    }

    /**
     * Child binding in slot 3, inside contentLayout; it receives bottomSection, while the
     * inherited bottomSectionBinding in slot 4, inside headerLayout, receives topSection.
     */
    private final DynamicItemBinding bottomSectionBinding2;
    /**
     * With all bits set, the binding counts as pending until invalidateAll runs. 0x20 forces a
     * full rebind; 0x1 and 0x4 mark the top or bottom section as replaced or wholly changed; 0x8
     * and 0x10 mark property 172 of that section; 0x2 marks the slot-4 child.
     */
    private long dirtyFlags = -1;

    public DynamicSectionsBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sectionsIncludes, sectionsViewIds));
    }

    private DynamicSectionsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three local fields: onFieldChange reads id 0 as topSection, id 1 as the slot-4 child
        // binding and id 2 as bottomSection.
        super(bindingComponent, root, 3
                , (BottomNavigationView) bindings[9]
                , (ConstraintLayout) bindings[0]
                , (Guideline) bindings[6]
                , (ConstraintLayout) bindings[2]
                , (View) bindings[8]
                , (DynamicItemBinding) bindings[4]
                , (ConstraintLayout) bindings[1]
                , (RecyclerView) bindings[7]
                , (Guideline) bindings[5]);
        this.rootLayout.setTag(null);
        this.headerLayout.setTag(null);
        // Each child then sends its rebind requests through this binding, so the children rebind
        // in the same pass as the parent.
        setContainedBinding(this.bottomSectionBinding);
        this.contentLayout.setTag(null);
        this.bottomSectionBinding2 = (DynamicItemBinding) bindings[3];
        setContainedBinding(this.bottomSectionBinding2);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports pending work if this binding has any dirty bit or either child still has work.
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        if (this.bottomSectionBinding2.hasPendingBindings()) {
            return true;
        }
        if (this.bottomSectionBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites the flags with 0x20, which every mask in executeBindings contains, so all
            // four child updates below run.
            this.dirtyFlags = 32;
        }
        this.bottomSectionBinding2.invalidateAll();
        this.bottomSectionBinding.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int _localFieldId, Object _object, int _fieldId) {
        switch (_localFieldId) {
            case 0:
                return onChangeTopSection((VerticalDynamicItemSection) _object, _fieldId);
            case 1:
                return onChangeBottomSectionBinding((DynamicItemBinding) _object, _fieldId);
            case 2:
                return onChangeBottomSection((VerticalDynamicItemSection) _object, _fieldId);
        }
        return false;
    }

    private boolean onChangeTopSection(VerticalDynamicItemSection TopSection, int fieldId) {
        // Field id 0 sets 0x1, which redoes both setSection and visibility; id 172 sets 0x8, which
        // redoes only visibility; any other id returns false.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 172) {
            synchronized (this) {
                this.dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Sets 0x2, which no mask in executeBindings tests, so it only keeps hasPendingBindings true
     * until the next pass clears the flags.
     */
    private boolean onChangeBottomSectionBinding(DynamicItemBinding bottomSectionBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeBottomSection(VerticalDynamicItemSection BottomSection, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x4L;
            }
            return true;
        } else if (fieldId == 172) {
            synchronized (this) {
                this.dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        boolean varSet = false;
        // 57 and 67 are the ids the two setters pass to notifyPropertyChanged; any other id leaves
        // state unchanged and returns false.
        if (57 == variableId) {
            setTopSection((VerticalDynamicItemSection) value);
            varSet = true;
        } else if (67 == variableId) {
            setBottomSection((VerticalDynamicItemSection) value);
            varSet = true;
        }
        return varSet;
    }

    @Override
    public void setTopSection(VerticalDynamicItemSection topSection) {
        // Moves the local-id-0 observer to the new section before storing it, so changes on the
        // previous section stop marking this binding dirty.
        updateRegistration(0, topSection);
        this.topSection = topSection;
        synchronized (this) {
            this.dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(57);
        super.requestRebind();
    }

    @Override
    public void setBottomSection(VerticalDynamicItemSection bottomSection) {
        updateRegistration(2, bottomSection);
        this.bottomSection = bottomSection;
        synchronized (this) {
            this.dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(67);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Copies and zeroes the flags under the lock, so changes that arrive during this pass set
        // fresh bits for the next one.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        VerticalDynamicItemSection topSection = this.topSection;
        VerticalDynamicItemSection bottomSection = this.bottomSection;

        int topVisibility = 0;
        boolean bottomVisible;
        // Example: after only a property-172 change on topSection the flags are 0x8. Since 0x8 &
        // 0x29 is nonzero, visibility is recomputed, but 0x8 & 0x21 is zero, so setSection is
        // skipped.
        if ((dirtyFlags & 0x29L) != 0) {

            // read topSection.isVisible()
            bottomVisible = false;
            // A null section counts as not visible, so its child becomes View.GONE.
            if (topSection != null) {
                bottomVisible = topSection.isVisible();
            }
            if ((dirtyFlags & 0x29L) != 0) {
                if (bottomVisible) {
                    dirtyFlags |= 0x200L;
                } else {
                    dirtyFlags |= 0x100L;
                }
            }

            // topSection visible ? View.VISIBLE : View.GONE
            topVisibility = bottomVisible ? View.VISIBLE : View.GONE;
        }
        int bottomVisibility = 0;
        // The same steps run for bottomSection under 0x34, which is 0x20, 0x10 and 0x4.
        if ((dirtyFlags & 0x34L) != 0) {

            // read bottomSection.isVisible()
            bottomVisible = false;
            if (bottomSection != null) {
                bottomVisible = bottomSection.isVisible();
            }
            if ((dirtyFlags & 0x34L) != 0) {
                if (bottomVisible) {
                    dirtyFlags |= 0x80L;
                } else {
                    dirtyFlags |= 0x40L;
                }
            }

            // bottomSection visible ? View.VISIBLE : View.GONE
            bottomVisibility = bottomVisible ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 0x21L) != 0) {
            this.bottomSectionBinding.setSection(topSection);
        }
        if ((dirtyFlags & 0x29L) != 0) {
            this.bottomSectionBinding.getRoot().setVisibility(topVisibility);
        }
        if ((dirtyFlags & 0x24L) != 0) {
            this.bottomSectionBinding2.setSection(bottomSection);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            this.bottomSectionBinding2.getRoot().setVisibility(bottomVisibility);
        }
        // Runs the children's own pending bindings after their section and visibility were set, so
        // they update in this same pass.
        ViewDataBinding.executeBindingsOn(this.bottomSectionBinding2);
        ViewDataBinding.executeBindingsOn(this.bottomSectionBinding);
    }
}
