/*
 * Binds a pie chart section's titleKey and messageKey to two text views, with one dirty bit per
 * property so that a change to one key rewrites only the view that shows it. setSection, and
 * change notifications from the section observed in listener slot 0, set bits in mDirtyFlags and
 * request a rebind. executeBindings later copies and clears those bits and updates only the views
 * whose masks match. invalidateAll replaces the bits with the full-rebind bit, which matches every
 * mask.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.cyvorix.fups.core.R;

/**
 * Binds a PieChartSection to a title and a subtitle. The no-data image is found by id at index 3
 * and is never bound.
 */
public class PieChartBaseBindingImpl extends PieChartBaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final android.util.SparseIntArray viewsWithIds = new android.util.SparseIntArray();
    static {
        // Only this view is looked up by id. Indices 0 to 2 are found by their binding tags, which
        // is why mapBindings is told to expect four views.
        viewsWithIds.put(R.id.sectionPieChartNoDataImage, 3);
    }

    public PieChartBaseBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includes, viewsWithIds));
    }
    private PieChartBaseBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed local: the section in slot 0.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[3]
            , (com.cyvorix.fups.core.view.view.FupsTextView) bindings[2]
            , (com.cyvorix.fups.core.view.view.FupsTextView) bindings[1]
            );
        // Only the three tagged views are cleared. The image at index 3 was matched by id, not by
        // tag.
        this.root.setTag(null);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        setRootTag(root);
        // The first pass uses 0x8, which is part of both 0xb and 0xd, so both texts are bound.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning instead of OR-ing drops any partial bits, since 0x8 alone already selects
            // every update in executeBindings.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // The field starts as all ones, so a new binding reports pending work before its first
            // pass.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variableValue) {
        boolean variableSet = true;
            if (com.cyvorix.fups.core.BR.section == variableId) {
                setSection((com.cyvorix.fups.core.viewmodel.chart.PieChartSection) variableValue);
            }
            else {
                // Any other variable id is rejected, so the caller learns that this layout has no
                // such variable.
                variableSet = false;
            }
        return variableSet;
    }

    public void setSection(@Nullable com.cyvorix.fups.core.viewmodel.chart.PieChartSection Section) {
        // Registering slot 0 again moves the change listener from the previous section to the new
        // one. With null, no section is observed.
        updateRegistration(0, Section);
        this.section = Section;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.cyvorix.fups.core.BR.section);
        super.requestRebind();
    }

    private boolean onSectionFieldChanged(com.cyvorix.fups.core.viewmodel.chart.PieChartSection Section, int fieldId) {
            if (fieldId == com.cyvorix.fups.core.BR._all) {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
            else if (fieldId == com.cyvorix.fups.core.BR.titleKey) {
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
            else if (fieldId == com.cyvorix.fups.core.BR.messageKey) {
                synchronized (this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        // Notifications for any other property return false, so they neither set bits nor lead to
        // a rebind.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registered observable, so every other slot id returns false.
        switch (localFieldId) {
            case 0 :
                return onSectionFieldChanged((com.cyvorix.fups.core.viewmodel.chart.PieChartSection) object, fieldId);
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copy-and-clear under the lock keeps changes made during this pass for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int sectionMessageIsEmptyViewGONEViewGONE = 0;
        java.lang.String sectionTitleKey = null;
        com.cyvorix.fups.core.viewmodel.chart.PieChartSection Section = section;
        boolean sectionMessageJavaLangObjectNull = false;
        java.lang.String sectionMessage = null;
        boolean sectionMessageIsEmpty = false;

        if (((dirtyFlags & 0xfL) != 0)) {


                // 0xb combines 0x1, 0x2 and 0x8: a new section, a titleKey change or a full
                // rebind. For example, a titleKey notification alone sets 0x2, which passes this
                // test but fails the 0xd test, so only subtitleView is rewritten.
                if((dirtyFlags & 0xbL) != 0) {

                    // With a null section the key stays null, and subtitleView is given null text.
                    if ((Section) != (null)) {
                        // read section.titleKey
                        sectionTitleKey = Section.getTitleKey();
                    }
                }
                if((dirtyFlags & 0xdL) != 0) {

                    if ((Section) != (null)) {
                        // read section.messageKey
                        sectionMessage = Section.getMessageKey();
                    }
                    // A null messageKey is not treated as empty: "" hides titleView, while null
                    // leaves it visible.
                    sectionMessageJavaLangObjectNull = (sectionMessage) != (null);
                    if (sectionMessageJavaLangObjectNull) {
                        sectionMessageIsEmpty = (sectionMessage).isEmpty();
                    }
                    if((dirtyFlags & 0xdL) != 0) {
                        if(sectionMessageIsEmpty) {
                                dirtyFlags |= 0x20L;
                        }
                        else {
                                dirtyFlags |= 0x10L;
                        }
                    }
                }


                // read section.messageKey.isEmpty() ? View.GONE : View.VISIBLE
                sectionMessageIsEmptyViewGONEViewGONE = (sectionMessageIsEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE);
        }
        // Visibility is computed on every pass but only applied here, so a titleKey-only change
        // (0x2) never resets it to VISIBLE.
        if ((dirtyFlags & 0xdL) != 0) {
            // titleView shows messageKey, while subtitleView shows titleKey.
            this.titleView.setVisibility(sectionMessageIsEmptyViewGONEViewGONE);
                    // Text and visibility are written together, so an empty message both hides the
                    // view and sets its text to the empty string.
                    app.adapter.FupsTextViewBindings.applyTextStyle(this.titleView, sectionMessage, 0, 0, 0, 0, 0, 0, 0.0F, 0.0F, 0.0F, false, false, false, false);
        }
        if ((dirtyFlags & 0xbL) != 0) {
            // This runs independently of the messageKey branch, so a pass with only 0x4 set leaves
            // this view's text as it was.
            app.adapter.FupsTextViewBindings.applyTextStyle(this.subtitleView, sectionTitleKey, 0, 0, 0, 0, 0, 0, 0.0F, 0.0F, 0.0F, false, false, false, false);
        }
    }
    // dirty flags: 0x1 section, 0x2 titleKey, 0x4 messageKey, 0x8 full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
