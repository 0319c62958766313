/*
 * Keeps one button in step with a SegmentedButtonSection. setSection or a field-change callback
 * from the section sets bits in dirtyFlags and requests a rebind. executeBindings later takes and
 * clears those bits under the object's lock and pushes only the affected values to the button. Bit
 * 0x1 stands for a new section, 0x2, 0x4 and 0x8 for single properties reported through
 * onChangeSection, and 0x10 for a full invalidation. Taps on the button reach onClick through
 * clickCallback, and onClick forwards them to the section's buttonClick function when both exist.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.callback.BindingClickListener;

public class SegmentedButtonSectionBinding extends SegmentedButtonBaseBinding implements BindingClickListener.ClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds = null;
    private final @NonNull
    ConstraintLayout rootLayout;
    private final @NonNull
    android.view.View.OnClickListener clickCallback;
    // One bit per bound property; -1 marks everything as changed.
    private long dirtyFlags = -1;

    public SegmentedButtonSectionBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a two-slot array from the view tree: slot 0 holds the root
        // ConstraintLayout and slot 1 the button handed to the base constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, includes, viewsWithIds));
    }

    private SegmentedButtonSectionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observable slots this binding uses; setSection registers the
        // section in slot 0.
        super(bindingComponent, root, 1, (com.cyvorix.fups.core.view.button.FupsButton) bindings[1]);

        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);

        this.button.setTag(null);

        setRootTag(root);
        // Built once with this handler and source id 1. It is attached to the button only when bit
        // 0x10 is set, so a later setSection keeps the existing listener rather than reattaching
        // it.
        this.clickCallback = new BindingClickListener(this, 1);

        // Sets only bit 0x10. Every mask in executeBindings includes that bit, so the first pass
        // reads all section properties and attaches the click listener.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending work, including a lone 0x10 from invalidateAll.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only the CODE_41 variable belongs to this layout; any other id returns false so the
        // caller knows the value was not taken.
        if (com.cyvorix.fups.core.CodeConstants.CODE_41 == variableId) {
            setSection((com.cyvorix.fups.core.viewmodel.button.SegmentedButtonSection) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeSection((com.cyvorix.fups.core.viewmodel.button.SegmentedButtonSection) object, fieldId);
        }
        return false;
    }

    private boolean onChangeSection(com.cyvorix.fups.core.viewmodel.button.SegmentedButtonSection Section, int fieldId) {
        // CODE_0 sets 0x1, the same bit as a new section, so all three properties are re-read. The
        // other ids map to 0x2 for leftIcon, 0x4 for rightIcon and 0x8 for titleKey. An unknown id
        // returns false and leaves the flags unchanged.
        if (fieldId == com.cyvorix.fups.core.CodeConstants.CODE_0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == com.cyvorix.fups.core.CodeConstants.CODE_4) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        } else if (fieldId == com.cyvorix.fups.core.CodeConstants.CODE_162) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        } else if (fieldId == com.cyvorix.fups.core.CodeConstants.CODE_164) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and clearing under the lock means a change arriving while the views are
            // updated sets fresh bits for the next pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.Integer sectionRightIcon = null;
        java.lang.String sectionTitleKey = null;
        int androidxDatabindingViewDataBindingSafeUnboxSectionRightIcon = 0;
        java.lang.Integer sectionLeftIcon = null;
        com.cyvorix.fups.core.viewmodel.button.SegmentedButtonSection section = this.section;

        // Example: after setSection the flags are 0x1, which hits 0x13, 0x15 and 0x19, so all
        // three getters run. A lone rightIcon change (0x4) hits only 0x15.
        if ((dirtyFlags & 0x1fL) != 0) {
            if ((dirtyFlags & 0x13L) != 0) {
                if (section != null) {
                    // read section.leftIcon
                    sectionLeftIcon = section.getLeftIcon();
                }
            }
            if ((dirtyFlags & 0x19L) != 0) {
                if (section != null) {
                    // read section.titleKey
                    sectionTitleKey = section.getTitleKey();
                }
            }
            if ((dirtyFlags & 0x15L) != 0) {

                if (section != null) {
                    // read section.rightIcon
                    sectionRightIcon = section.getRightIcon();
                }
                // safeUnbox turns a null rightIcon, including the null left by a null section,
                // into 0, so the text colour becomes 0 rather than failing on unboxing.
                androidxDatabindingViewDataBindingSafeUnboxSectionRightIcon = androidx.databinding.ViewDataBinding.safeUnbox(sectionRightIcon);
            }
        }

        if ((dirtyFlags & 0x13L) != 0) {

            // The boxed leftIcon goes to ViewLayoutBindings.setBackgroundColor as is and may be
            // null.
            app.adapter.ViewLayoutBindings.setBackgroundColor(this.button, sectionLeftIcon);
        }
        if ((dirtyFlags & 0x15L) != 0) {

            this.button.setTextColor(androidxDatabindingViewDataBindingSafeUnboxSectionRightIcon);
        }
        if ((dirtyFlags & 0x10L) != 0) {

            this.button.setOnClickListener(this.clickCallback);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            this.button.setTitleKey(sectionTitleKey);
        }
    }

    @Override
    public final void onClick(int sourceId, android.view.View callbackArg_0) {
        com.cyvorix.fups.core.viewmodel.button.SegmentedButtonSection section = this.section;
        boolean sectionJavaLangObjectNull = false;
        kotlin.jvm.functions.Function1<android.view.View, kotlin.Unit> sectionButtonClick = null;
        boolean sectionButtonClickJavaLangObjectNull = false;

        // this.section is read at tap time, so the handler of the section current at the tap runs.
        // sourceId is not consulted, and a null section or a null buttonClick makes the tap do
        // nothing.
        sectionJavaLangObjectNull = (section) != (null);
        if (sectionJavaLangObjectNull) {


            sectionButtonClick = section.getButtonClick();

            sectionButtonClickJavaLangObjectNull = (sectionButtonClick) != (null);
            if (sectionButtonClickJavaLangObjectNull) {


                sectionButtonClick.invoke(callbackArg_0);
            }
        }
    }

    public void setSection(@Nullable com.cyvorix.fups.core.viewmodel.button.SegmentedButtonSection Section) {
        // Registering slot 0 routes this section's change callbacks to onFieldChange case 0, where
        // onChangeSection turns them into dirty bits.
        updateRegistration(0, Section);
        this.section = Section;
        synchronized (this) {
            // Bit 0x1 alone re-reads every section property but leaves the click listener as it
            // is.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.cyvorix.fups.core.CodeConstants.CODE_41);
        super.requestRebind();
    }
}
