/*
 * Binds a ProgressBarItemSection to a ProgressBar inside a LinearLayout, covering visibility,
 * size, progress, margins and tint. Only the section is observed, in slot 0. A whole-object change
 * sets bit 0x1, a BR.visible change sets 0x2, and invalidateAll sets 0x4. executeBindings takes
 * and clears the bits, recomputes visibility for any of them, and rereads the other values only
 * for 0x1 or 0x4.
 */
package app.binding;

import android.os.Build;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.adapter.ViewLayoutBindings;
import androidx.databinding.adapters.Converters;
import com.cyvorix.fups.core.BR;
import com.cyvorix.fups.core.viewmodel.ProgressBarItemSection;

public class ProgressBarItemBindingImpl extends ProgressBarItemBinding  {


    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public ProgressBarItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two views are mapped from root.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ProgressBarItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There is one observed field, and slot 0 holds the section. Mapped view 0 is the
        // rootLayout and view 1 is the progress bar.
        super(bindingComponent, root, 1
            , (ProgressBar) bindings[1]
            , (LinearLayout) bindings[0]
            );
        this.progressBar.setTag(null);
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 alone passes both the 0x7 and 0x5 masks, so every value is reapplied.
                dirtyFlags = 0x4L;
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
        // Any variable id other than BR.section returns false.
        if (BR.section == variableId) {
            setSection((ProgressBarItemSection) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSection(@Nullable ProgressBarItemSection Section) {
        // Registers slot 0 before storing, so the new section's notifications reach
        // onChangeSection.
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
                return onChangeSection((ProgressBarItemSection) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSection(ProgressBarItemSection Section, int fieldId) {
        // A whole-object change (0x1) rereads everything, BR.visible (0x2) refreshes only
        // visibility, and any other field id is ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        if (fieldId == BR.visible) {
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
            // The local shadows the field. Copying and clearing under the lock keeps changes made
            // during binding for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        com.cyvorix.fups.core.viewmodel.ProgressBarItemSection section = this.section;
        int sectionVisibility = 0;
        int sectionProgressWidth = 0;
        int sectionProgressHeight = 0;
        int sectionProgress = 0;
        int sectionMarginTop = 0;
        int sectionMarginBottom = 0;
        int sectionMarginLeft = 0;
        int sectionMarginRight = 0;
        int sectionProgressColor = 0;

        // Visibility is recomputed for any bit. A null section, or isVisible() returning false,
        // gives GONE, which hides both the bar and its rootLayout.
        if ((dirtyFlags & 0x7L) != 0) {
            boolean sectionVisible = false;
            if (section != null) {
                sectionVisible = section.isVisible();
            }
            if(sectionVisible) {
                    dirtyFlags |= 0x10L;
            }
            else {
                    dirtyFlags |= 0x8L;
            }
            sectionVisibility = ((sectionVisible) ? (View.VISIBLE) : (View.GONE));

            // Needs 0x1 or 0x4. A visibility-only notification sets just 0x2, fails this test, and
            // leaves size, progress and margins untouched. With no section, these values stay 0
            // but are still applied below.
            if ((dirtyFlags & 0x5L) != 0 && section != null) {
                sectionProgressHeight = section.getProgressHeight();
                sectionMarginBottom = section.getMarginBottom();
                sectionProgressWidth = section.getProgressWidth();
                sectionProgress = section.getProgress();
                sectionMarginRight = section.getMarginRight();
                sectionMarginLeft = section.getMarginLeft();
                sectionProgressColor = section.getProgressColor();
                sectionMarginTop = section.getMarginTop();
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            this.progressBar.setVisibility(sectionVisibility);
            this.rootLayout.setVisibility(sectionVisibility);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            ViewLayoutBindings.setWidthDp(this.progressBar, sectionProgressWidth);
            ViewLayoutBindings.setHeightDp(this.progressBar, sectionProgressHeight);
            this.progressBar.setProgress(sectionProgress);
            // Margins go on the rootLayout while width and height go on the bar itself; the right
            // margin uses the dp setter.
            ViewLayoutBindings.setTopMargin(this.rootLayout, sectionMarginTop);
            ViewLayoutBindings.setBottomMargin(this.rootLayout, sectionMarginBottom);
            ViewLayoutBindings.setLeftMargin(this.rootLayout, sectionMarginLeft);
            ViewLayoutBindings.setRightMarginDp(this.rootLayout, sectionMarginRight);
            // The tint is set only on Lollipop or newer; on older builds no tint call is made.
            if(ViewDataBinding.getBuildSdkInt() >= Build.VERSION_CODES.LOLLIPOP) {
                    this.progressBar.setProgressTintList(Converters.convertColorToColorStateList(sectionProgressColor));
            }
        }
    }
    // dirty flag
    private  long dirtyFlags = -1;
}
