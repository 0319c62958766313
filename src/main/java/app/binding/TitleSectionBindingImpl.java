/*
 * Binds a TitleSection to a title row made of an outer ConstraintLayout, an inner root view and a
 * FupsTextView. setSection registers the section as observed field 0; its property notifications
 * become dirty bits in onFieldChange, and executeBindings later applies only the values those bits
 * cover. Bit 1 is the whole section, 2 alpha, 4 titleColor, 8 title and 16 a full invalidation,
 * and every mask in executeBindings combines its property bit with 1 and 16.
 */
package app.binding;

import com.cyvorix.fups.core.BR;
import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cyvorix.fups.core.R;
import com.cyvorix.fups.core.view.view.FupsTextView;
import com.cyvorix.fups.core.viewmodel.header.TitleSection;
import app.adapter.FupsTextViewBindings;
import app.adapter.ViewLayoutBindings;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

public class TitleSectionBindingImpl extends TitleSectionBaseBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * With no id table, mapBindings fills all three slots from the views' binding tags.
     */
    private static final SparseIntArray viewsWithIds = null;

    // One bit per bound property; set bits are rebound on the next executeBindings()
    private long dirtyFlags;

    /**
     * Holds the outer layout from slot 0, because the base class only has fields for the inner
     * root and the title.
     */
    private final ConstraintLayout root2;

    public TitleSectionBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includes, viewsWithIds));
    }

    private TitleSectionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (View) bindings[1]
                , (FupsTextView) bindings[2]
        );
        // Every bit stays set until invalidateAll narrows the flags to the full-invalidation bit
        // 16.
        dirtyFlags = -1L;
        root2 = (ConstraintLayout) bindings[0];
        root2.setTag(null);
        this.root.setTag(null);
        titleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Turns a section property id into its dirty bit and returns true only for ids this binding
     * reads; _all is folded into bit 1, the same as a new section.
     */
    private boolean onFieldChange(TitleSection section, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 1L;
            }
            return true;
        }
        if (fieldId == BR.alpha) {
            synchronized (this) {
                dirtyFlags |= 2L;
            }
            return true;
        }
        if (fieldId == BR.titleColor) {
            synchronized (this) {
                dirtyFlags |= 4L;
            }
            return true;
        }
        if (fieldId == BR.title) {
            synchronized (this) {
                dirtyFlags |= 8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Only BR.section is accepted; any other id returns false.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet;
        if (BR.section == variableId) {
            setSection((TitleSection) variable);
            variableSet = true;
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Bindings are pending while any dirty bit is set.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
            else {
                return false;
            }
        }
    }

    /**
     * Sets only bit 16, which every mask below includes, so the next pass rebinds every view.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 16L;
        }
        requestRebind();
    }

    /**
     * Only local field 0, the section, is observed.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0: {
                return onFieldChange((TitleSection) object, fieldId);
            }
            default:
                return false;
        }
    }

    /**
     * Snapshots and clears the bits under the lock, then reads only the values whose masks match:
     * 0x11 for layout and text styling, 0x19 for the title, 0x15 for the title colour, 0x13 for
     * alpha. For example, a titleColor change leaves bit 4: 4 & 0x15 is non-zero while 0x11, 0x19
     * and 0x13 give zero, so only setTextColor runs.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // With a null section every value keeps its default: alpha 0, colour 0, a null title, zero
        // outer paddings, one_dp side padding on the title and the primary background on the outer
        // layout.
        TitleSection section = this.section;
        float sectionGetTextSize = 0;
        String sectionGetTitle = null;
        float rootResourcesGetDimensionRootResourcesGetDimensionsectionIsHidden = 0;
        int sectionGetTextAlignment = 0;
        boolean sectionIsHidden = false;
        int sectionGetMinCellHeight = 0;
        int sectionGetHeight = 0;
        int sectionGetWidth = 0;
        int sectionGetMinCellWidth = 0;
        int sectionGetTextFontFamily = 0;
        boolean sectionIsExpanded = false;
        int sectionGetTitleColor = 0;
        float sectionGetAlpha = 0;
        int rootViewColorTransparentRootViewColorColorPrimaryBackgroundsectionIsExpanded = 0;

        if ((dirtyFlags & 0x1fL) != 0) {
            if ((dirtyFlags & 0x11L) != 0) {
                if (section != null) {
                    sectionGetTextSize = section.getTextSize();
                    sectionGetTextAlignment = section.getTextAlignment();
                    sectionIsHidden = section.isHidden();
                    sectionGetMinCellHeight = section.getMinCellHeight();
                    sectionIsExpanded = section.isExpanded();
                    sectionGetHeight = section.getHeight();
                    sectionGetWidth = section.getWidth();
                    sectionGetMinCellWidth = section.getMinCellWidth();
                    sectionGetTextFontFamily = section.getFontFamily();
                }
                if ((dirtyFlags & 0x11L) != 0) {
                    if (sectionIsHidden) {
                        dirtyFlags |= 64L;
                    }
                    else {
                        dirtyFlags |= 32L;
                    }
                }
                // Hidden sections give the title the page margin on both sides and other sections
                // one dp; the dimension is read through the title's resources.
                rootResourcesGetDimensionRootResourcesGetDimensionsectionIsHidden = titleView.getResources().getDimension((sectionIsHidden) ? R.dimen.page_margin_dp : R.dimen.one_dp);
                if ((dirtyFlags & 0x11L) != 0) {
                    if (sectionIsExpanded) {
                        dirtyFlags |= 256L;
                    }
                    else {
                        dirtyFlags |= 128L;
                    }
                }
                // Expanded sections leave the outer layout transparent; collapsed ones fill it
                // with the primary background colour.
                rootViewColorTransparentRootViewColorColorPrimaryBackgroundsectionIsExpanded = (sectionIsExpanded) ? getColorFromResource(root2, R.color.transparent) : getColorFromResource(root2, R.color.colorPrimaryBackground);
            }
            if ((dirtyFlags & 0x19L) != 0) {
                if (section != null) {
                    sectionGetTitle = section.getTitle();
                }
            }
            if ((dirtyFlags & 0x15L) != 0) {
                if (section != null) {
                    sectionGetTitleColor = section.getTitleColor();
                }
            }
            if ((dirtyFlags & 0x13L) != 0) {
                if (section != null) {
                    sectionGetAlpha = section.getAlpha();
                }
            }
        }
        if ((dirtyFlags & 0x11L) != 0) {
            this.root2.setBackgroundColor(rootViewColorTransparentRootViewColorColorPrimaryBackgroundsectionIsExpanded);
            ViewBindingAdapter.setPaddingTop(root2, sectionGetMinCellWidth);
            ViewBindingAdapter.setPaddingBottom(root2, sectionGetMinCellHeight);
            ViewBindingAdapter.setPaddingStart(root2, sectionGetWidth);
            ViewBindingAdapter.setPaddingEnd(root2, sectionGetHeight);
            TextViewBindingAdapter.setTextSize(titleView, sectionGetTextSize);
            ViewLayoutBindings.setTypefaceStyle(titleView, sectionGetTextFontFamily);
            ViewBindingAdapter.setPaddingStart(titleView, rootResourcesGetDimensionRootResourcesGetDimensionsectionIsHidden);
            ViewBindingAdapter.setPaddingEnd(titleView, rootResourcesGetDimensionRootResourcesGetDimensionsectionIsHidden);
            // setTextAlignment needs API 17, so older platforms keep the alignment from the
            // layout.
            if (ViewDataBinding.getBuildSdkInt() >= 17) {
                this.titleView.setTextAlignment(sectionGetTextAlignment);
            }
        }
        if ((dirtyFlags & 0x13L) != 0) {
            // View.setAlpha needs API 11; the inner root and the title both get the same alpha.
            if (ViewDataBinding.getBuildSdkInt() >= 11) {
                this.root.setAlpha(sectionGetAlpha);
                this.titleView.setAlpha(sectionGetAlpha);
            }
        }
        if ((dirtyFlags & 0x15L) != 0) {
            this.titleView.setTextColor(sectionGetTitleColor);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            // The title string goes through the shared text adapter with every other style
            // argument at zero or false.
            FupsTextViewBindings.applyTextStyle(titleView, sectionGetTitle, 0, 0, 0, 0, 0, 0, 0, 0, 0, false, false, false, false);
        }
    }

    /**
     * Moves observation to the new section (null stops it), marks bit 1 so every section value
     * rebinds, and schedules the pass.
     */
    public void setSection(TitleSection Section) {
        updateRegistration(0, Section);
        this.section = Section;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.section);
        super.requestRebind();
    }
}
