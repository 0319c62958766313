/*
 * Binds a card row whose only live element is an action button. The single binding step attaches
 * clickListener to the button on the full-refresh pass, and onClick forwards taps to the section's
 * didSelect callback. The section is stored and observed, but its events set only bit 0x1, which
 * executeBindings never tests, so no view changes with section data. The callback is looked up on
 * the current section at tap time instead.
 */
package app.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.callback.BindingClickListener;
import com.cyvorix.fups.core.BR;
import com.cyvorix.fups.core.R;

public class OpenDarkModeSectionBindingImpl extends OpenDarkModeBinding implements BindingClickListener.ClickHandler {
    private static final ViewDataBinding.IncludedLayouts sIncludes =
            null;
    /**
     * The icon, info label and divider have no binding expressions. Mapping their ids to indices
     * 2, 3 and 4 lets mapBindings still place them where the parent constructor expects them.
     */
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.sectionIconButtonCardViewIcon, 2);
        sViewsWithIds.put(R.id.sectionIconButtonCardViewInfoLabel, 3);
        sViewsWithIds.put(R.id.sectionIconButtonCardViewDivider, 4);
    }

    private long dirtyFlags = -1;
    private final androidx.cardview.widget.CardView cardView;
    // listeners
    private final android.view.View.OnClickListener clickListener;

    public OpenDarkModeSectionBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Five views are mapped: 0 card, 1 action button, 2 icon, 3 info label, 4 divider.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private OpenDarkModeSectionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (com.cyvorix.fups.core.view.button.FupsButton) bindings[1], (android.view.View) bindings[4]
                , (android.widget.ImageView) bindings[2], (com.cyvorix.fups.core.view.view.FupsTextView) bindings[3]
        );
        this.cardView = (androidx.cardview.widget.CardView) bindings[0];
        // Only the card and the button have their tags cleared; the views found through
        // sViewsWithIds are left as they are.
        this.cardView.setTag(null);
        this.actionButton.setTag(null);
        setRootTag(root);
        // listeners
        clickListener = new BindingClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the full-refresh bit and the only bit executeBindings reacts to.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.section == variableId) {
            setSection((com.cyvorix.fups.core.viewmodel.OpenDarkModeSection) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setSection(com.cyvorix.fups.core.viewmodel.OpenDarkModeSection Section) {
        // The new section is registered in slot 0 and stored in openDarkModeSection, the field
        // onClick reads.
        updateRegistration(0, Section);
        this.openDarkModeSection = Section;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.section);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onSectionFieldChange((com.cyvorix.fups.core.viewmodel.OpenDarkModeSection) object, fieldId);
        }
        return false;
    }

    private boolean onSectionFieldChange(com.cyvorix.fups.core.viewmodel.OpenDarkModeSection Section, int fieldId) {
        // Only BR._all is tracked; any other field id returns false.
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
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // A pending 0x1 from setSection or a field event is cleared above without any view update.
        if ((dirtyFlags & 0x2L) != 0) {

            this.actionButton.setOnClickListener(this.clickListener);
        }
    }

    // Listener Stub Implementations
    @Override
    public final void onClick(int sourceId, android.view.View callbackArg) {
        // localize variables for thread safety
        // openDarkModeSection != null
        boolean openDarkModeSectionJavaLangObjectNull = false;
        // openDarkModeSection.getDidSelect() != null
        boolean openDarkModeSectionGetDidSelectEventJavaLangObjectNull = false;
        // openDarkModeSection
        com.cyvorix.fups.core.viewmodel.OpenDarkModeSection openDarkModeSection = this.openDarkModeSection;
        // openDarkModeSection.getDidSelect()
        kotlin.jvm.functions.Function2<android.view.View, com.cyvorix.fups.core.model.dto.base.DataTransferObject, kotlin.Unit> openDarkModeSectionGetDidSelectEvent = null;


        // Taps arrive here through clickListener. Nothing happens unless the section and its
        // didSelect callback are both non-null; the callback receives the tapped view and the
        // section as its data object.
        openDarkModeSectionJavaLangObjectNull = (openDarkModeSection) != (null);
        if (openDarkModeSectionJavaLangObjectNull) {


            // openDarkModeSection.getDidSelect()
            openDarkModeSectionGetDidSelectEvent = openDarkModeSection.getDidSelect();

            openDarkModeSectionGetDidSelectEventJavaLangObjectNull = (openDarkModeSectionGetDidSelectEvent) != (null);
            if (openDarkModeSectionGetDidSelectEventJavaLangObjectNull) {

                openDarkModeSectionGetDidSelectEvent.invoke(callbackArg, openDarkModeSection);
            }
        }
    }
}
