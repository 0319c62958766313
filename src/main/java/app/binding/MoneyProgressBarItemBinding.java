/*
 * Binds a MoneyProgressBarItemSection to a ConstraintLayout root and the MoneyLimitProgressBar
 * inside it. Setting the section, directly or through setVariable, registers it for change
 * notifications, marks it dirty and asks for a rebind. A later executeBindings pass copies the
 * section's progress, amount text and title key into the bar and picks the root's side padding.
 * The setter, the change callback and the bind pass share only dirtyFlags, and each reads or
 * writes it while synchronized on the binding.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.adapter.MoneyLimitBinding;
import com.cyvorix.fups.core.BR;
import com.cyvorix.fups.core.R;
import com.cyvorix.fups.core.view.MoneyLimitProgressBar;
import com.cyvorix.fups.core.viewmodel.progress.MoneyProgressBarItemSection;

public class MoneyProgressBarItemBinding extends MoneyProgressBarBinding {

    private final ConstraintLayout rootLayout;

    /**
     * Bit 0x1 marks a section change and 0x2 a full invalidation; starting at -1 sets every bit,
     * so the first pass binds everything.
     */
    private long dirtyFlags = -1;

    private static final IncludedLayouts sNoIncludes = null;

    private static final SparseIntArray sViewsWithIds = null;

    public MoneyProgressBarItemBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills two slots: index 0 holds the root layout and index 1 the progress bar.
        // With no ID table, it finds views only by their binding tags.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sNoIncludes, sViewsWithIds));
    }

    private MoneyProgressBarItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1, (MoneyLimitProgressBar) bindings[1]);
        this.rootLayout = (ConstraintLayout) bindings[0];

        // The tags mapBindings used to locate these views are cleared once the views are held in
        // fields.
        this.rootLayout.setTag(null);
        this.limitProgressBar.setTag(null);

        setRootTag(root);
        // Marks a full rebind, so the first executeBindings writes every view even if no section
        // is ever set.
        invalidateAll();
    }

    public @Override
    void invalidateAll() {
        synchronized (this) {
            // Replaces the flags instead of OR-ing into them; 2 is the full-invalidation bit,
            // which the 0x3 mask in executeBindings treats the same as a section change.
            dirtyFlags = 2;
        }
        requestRebind();
    }

    public @Override
    boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }

        return false;
    }

    public @Override
    boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.section == variableId) {
            setSection((MoneyProgressBarItemSection) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setSection(MoneyProgressBarItemSection section) {
        // Local field 0 watches the section, so its change notifications reach onFieldChange with
        // localFieldId 0; passing a new section replaces the earlier registration.
        updateRegistration(0, section);

        this.Section = section;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.section);

        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeSection((MoneyProgressBarItemSection) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSection(MoneyProgressBarItemSection section, int fieldId) {
        // Only a whole-object notification (BR._all) dirties the binding. Notifications for single
        // properties return false and trigger no rebind, because no bound value is tracked on its
        // own.
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The flags are copied and cleared under the lock, so a change that arrives during
            // this pass sets fresh bits and schedules another pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        float rootLayout_margin = 0;
        boolean section_hasPageMargin = false;
        int section_progress = 0;
        final MoneyProgressBarItemSection section = this.Section;
        java.lang.String section_amountText = null;
        java.lang.String section_titleKey = null;

        if ((dirtyFlags & 0x3L) != 0) {

                // With a null section the defaults stay: progress 0, null amount and title, and
                // one_dp padding.
                if (section != null) {
                    section_hasPageMargin = section.isHidden();
                    section_titleKey = section.getTitleKey();
                    section_progress = section.getProgress();
                    section_amountText = section.getAmountText();
                }
            if ((dirtyFlags & 0x3L) != 0) {
                if (section_hasPageMargin) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }

            // Example: isHidden() true gives page_margin_dp on both sides, and false gives one_dp;
            // getDimension returns the value in pixels for the current display.
            rootLayout_margin = section_hasPageMargin ? rootLayout.getResources().getDimension(R.dimen.page_margin_dp) : rootLayout.getResources().getDimension(R.dimen.one_dp);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setPaddingStart(this.rootLayout, rootLayout_margin);
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingEnd(this.rootLayout, rootLayout_margin);
            this.limitProgressBar.setProgress(section_progress);
            MoneyLimitBinding.setAmountText(this.limitProgressBar, section_amountText);
            this.limitProgressBar.setTitleKey(section_titleKey);
        }
    }

}
