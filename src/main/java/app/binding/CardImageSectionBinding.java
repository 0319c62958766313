/*
 * Binds a card section view model to a layout with an icon, a title text and an info text. A root
 * ConstraintLayout gets start and end padding that depends on whether the section is hidden.
 * setSection or setVariable stores the section, registers it for change notifications and sets a
 * dirty bit. executeBindings later reads that bit, pulls the title, subtitle, card image and
 * hidden flag from the section, and pushes them into the views. mDirtyFlags is shared between the
 * setters and executeBindings, and every access to it is guarded by synchronizing on this.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cyvorix.fups.core.BR;
import com.cyvorix.fups.core.R;

public class CardImageSectionBinding extends CardImageAndInformationBinding  {

    /**
     * Both tables are null because no included layouts are used here and no view is looked up by
     * id alone.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public CardImageSectionBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings gathers the 4 bound views into one array: index 0 is the root layout, 1 the
        // icon, 2 the title and 3 the info text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private CardImageSectionBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves a single observable slot, which is the slot 0 that setSection passes to
        // updateRegistration.
        super(bindingComponent, root, 1
            , (com.cyvorix.fups.core.view.view.IconView) bindings[1]
            , (com.cyvorix.fups.core.view.view.FupsTextView) bindings[2]
            , (com.cyvorix.fups.core.view.view.FupsTextView) bindings[3]
            );
        this.icon.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.title.setTag(null);
        this.info.setTag(null);
        setRootTag(root);
        // Schedules the first bind, so the views are filled even if no section is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing replaces the all-ones field initializer with just
                // the full-rebind bit; executeBindings tests the mask 0x3, so this bit or the
                // section bit 0x1 triggers a refresh.
                mDirtyFlags = 0x2L;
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
        // Returns false for any other id, so the caller can tell that this binding has no such
        // variable; a wrong object type fails in the cast.
        if (BR.section == variableId) {
            setSection((com.cyvorix.fups.core.viewmodel.CardImageAndInformationSection) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setSection(@Nullable com.cyvorix.fups.core.viewmodel.CardImageAndInformationSection Section) {
        // Moves observation of slot 0 from the previous section to the new one, so only the
        // current section's notifications reach onFieldChange.
        updateRegistration(0, Section);
        this.mSection = Section;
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
                return onChangeSection((com.cyvorix.fups.core.viewmodel.CardImageAndInformationSection) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSection(com.cyvorix.fups.core.viewmodel.CardImageAndInformationSection object, int fieldId) {
        // Only a whole-object notification marks the binding dirty; a change event for any single
        // property returns false and causes no rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so a change that arrives during
            // binding sets fresh bits and schedules another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String sectionSubTitle = null;
        com.cyvorix.fups.core.viewmodel.CardImageAndInformationSection section = mSection;
        int sectionCardImage = 0;
        float sectionHiddenPageMarginOneDp = 0f;
        java.lang.String sectionTitle = null;
        boolean sectionHidden = false;

        if ((dirtyFlags & 0x3L) != 0) {

                // With a null section the defaults stay in place: null texts, image resource 0 and
                // hidden false, which selects one_dp padding.
                if (section != null) {
                    // read section.subTitle
                    sectionSubTitle = section.getSubTitle();
                    // read section.title
                    sectionTitle = section.getTitle();
                    // read section.hidden
                    sectionHidden = section.isHidden();
                    // read section.cardImage
                    sectionCardImage = section.getCardImage();
                }
                if((dirtyFlags & 0x3L) != 0) {
                        if(sectionHidden) {
                                dirtyFlags |= 0x8L;
                        }
                        else {
                                dirtyFlags |= 0x4L;
                        }
                }


                // read section.hidden ? @dimen/page_margin_dp : @dimen/one_dp
                sectionHiddenPageMarginOneDp = this.mboundView0.getResources().getDimension((sectionHidden) ? R.dimen.page_margin_dp : R.dimen.one_dp);
            }
        if ((dirtyFlags & 0x3L) != 0) {

            app.adapter.ViewLayoutBindings.setBackgroundResource(this.icon, sectionCardImage);
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingStart(this.mboundView0, sectionHiddenPageMarginOneDp);
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingEnd(this.mboundView0, sectionHiddenPageMarginOneDp);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, sectionTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.info, sectionSubTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

}
