/*
 * Binds a TabIndicatorSection to a layout whose root ConstraintLayout holds a TabLayout. The
 * section's background, gravity, width, height and indicator height go onto the tab strip, and its
 * padding and color go onto the root. Setting the section, or a change notification from it, sets
 * bits in dirtyFlags and asks for a rebind. executeBindings later takes and clears those bits and
 * pushes only the values whose bits are set. Bit 0x1 means the whole section, 0x2 width, 0x4
 * height, 0x8 indicator height and 0x10 a full invalidation; the masks 0x13, 0x15 and 0x19 each
 * add one property bit to 0x11.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.tabs.TabLayout;
import com.cyvorix.fups.core.BR;
import com.cyvorix.fups.core.R;
import com.cyvorix.fups.core.viewmodel.dynamic.TabIndicatorSection;
import app.adapter.TabLayoutBindingAdapters;
import app.adapter.ViewLayoutBindings;
import androidx.databinding.adapters.ViewBindingAdapter;

public class TabIndicatorBindingImpl extends TabIndicatorBinding  {


    /**
     * Both tables are null because the layout has no included layouts and no views found by plain
     * id, so mapBindings needs no id lookup table.
     */
    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final ConstraintLayout root;

    public TabIndicatorBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree and returns an array of two views, index 0 the root
        // layout and index 1 the TabLayout, which the private constructor unpacks.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private TabIndicatorBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable slots this binding tracks; slot 0 holds the section,
        // registered in setSection.
        super(bindingComponent, root, 1
            , (TabLayout) bindings[1]
            );
        this.tabLayout.setTag(null);
        this.root = (ConstraintLayout) bindings[0];
        this.root.setTag(null);
        setRootTag(root);
        // Marks every binding pending, so the first executeBindings pushes all values even before
        // a section is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x10 alone passes every mask in executeBindings (0x1f,
                // 0x11, 0x13, 0x15, 0x19), so this one bit forces a full rebind.
                dirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from any change until executeBindings zeroes the flags.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other variable id returns false and leaves the binding unchanged.
        if (BR.section == variableId) {
            setSection((TabIndicatorSection) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setSection(@Nullable TabIndicatorSection Section) {
        // Moves the observer in slot 0 from the old section to the new one, so the new section's
        // notifications reach onFieldChange with localFieldId 0.
        updateRegistration(0, Section);
        this.section = Section;
        synchronized(this) {
            // Replacing the section counts as a whole-section change, bit 0x1, which passes every
            // mask in executeBindings.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.section);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeSection((TabIndicatorSection) object, fieldId);
        }
        return false;
    }
    /**
     * Maps a property id to its dirty bit and returns true, which makes the base class request a
     * rebind; an unlisted property returns false and causes no refresh.
     */
    private boolean onChangeSection(TabIndicatorSection Section, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        if (fieldId == BR.width) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        if (fieldId == BR.height) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        if (fieldId == BR.indicatorHeight) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and zeroing the flags under the lock means a change that arrives while the views
        // are being updated sets fresh bits and schedules another pass instead of being wiped.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        com.cyvorix.fups.core.viewmodel.dynamic.TabIndicatorSection section = this.section;
        float sectionPadding = 0.0f;
        int sectionTabBackground = 0;
        int sectionTabBackgroundColor = 0;
        int sectionTabGravity = 0;
        int sectionColor = 0;
        int sectionTabWidth = 0;
        int sectionTabHeight = 0;
        // With a null section every value keeps these defaults: zero sizes and gravity, and the
        // false branches below give one_dp padding and the secondary background color.
        int sectionIndicatorHeight = 0;

        if ((dirtyFlags & 0x1fL) != 0) {
            // Background, gravity, padding and color depend only on the whole section, so they are
            // reread only for bit 0x1 or 0x10.
            if ((dirtyFlags & 0x11L) != 0) {
                boolean sectionIsArabicResolvedEnd = false;
                boolean sectionPrimaryBackground = false;
                if (section != null) {
                    sectionTabBackground = section.getTabBackground();
                    sectionIsArabicResolvedEnd = section.isArabicResolvedEnd();
                    sectionTabBackgroundColor = section.getTabBackgroundColor();
                    sectionPrimaryBackground = section.isPrimaryBackground();
                    sectionTabGravity = section.getTabGravity();
                }
                if(sectionIsArabicResolvedEnd) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
                if(sectionPrimaryBackground) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
                // horizontal padding: the page margin or a one-dp inset
                sectionPadding = ((sectionIsArabicResolvedEnd) ? (this.root.getResources().getDimension(R.dimen.page_margin_dp)) : (this.root.getResources().getDimension(R.dimen.one_dp)));
                sectionColor = ((sectionPrimaryBackground) ? (ViewDataBinding.getColorFromResource(this.root, R.color.colorPrimaryBackground)) : (ViewDataBinding.getColorFromResource(this.root, R.color.colorSecondaryBackground)));
            }
            // Example: a width-only change leaves the flags at 0x2; 0x2 & 0x11 is zero, so the
            // background block is skipped, while 0x2 & 0x13 is nonzero, so only getTabWidth is
            // read and applied.
            if ((dirtyFlags & 0x13L) != 0 && section != null) {
                sectionTabWidth = section.getTabWidth();
            }
            if ((dirtyFlags & 0x15L) != 0 && section != null) {
                sectionTabHeight = section.getTabHeight();
            }
            if ((dirtyFlags & 0x19L) != 0 && section != null) {
                sectionIndicatorHeight = section.getIndicatorHeight();
            }
        }
        // Each apply block uses the same mask as the read that filled its values, so a property
        // bit never pushes a default that was not reread.
        if ((dirtyFlags & 0x11L) != 0) {
            ViewLayoutBindings.setBackgroundResource(this.tabLayout, sectionTabBackground);
            TabLayoutBindingAdapters.setBackgroundFromColor(this.tabLayout, sectionTabBackgroundColor);
            this.tabLayout.setTabGravity(sectionTabGravity);
            // Start and end padding share one value, keeping the root's inset symmetric.
            ViewBindingAdapter.setPaddingStart(this.root, sectionPadding);
            ViewBindingAdapter.setPaddingEnd(this.root, sectionPadding);
            this.root.setBackgroundColor(sectionColor);
        }
        if ((dirtyFlags & 0x13L) != 0) {
            ViewLayoutBindings.setWidthDp(this.tabLayout, sectionTabWidth);
        }
        if ((dirtyFlags & 0x15L) != 0) {
            ViewLayoutBindings.setHeightDp(this.tabLayout, sectionTabHeight);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            TabLayoutBindingAdapters.setIndicatorHeight(this.tabLayout, sectionIndicatorHeight);
        }
    }
    // dirty flag
    private  long dirtyFlags = -1;
}
