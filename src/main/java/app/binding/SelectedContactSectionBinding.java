/*
 * Binds a SelectedContactSection view model to a contact row: a CircleImageView avatar, a name
 * text and an info text under a root ConstraintLayout, with a foreground layout and four
 * guidelines found by id. Only the section object is observed, and only its BR._all notification
 * sets the single section bit. Each bind therefore rewrites every bound view together.
 * executeBindings reads all values from the section once and picks the root color from fupsMember.
 * It picks the info text's visibility from whether memberFullName is empty, then applies the
 * avatar's text, image and state and both texts.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.cyvorix.fups.core.R;
import com.cyvorix.fups.core.BR;

public class SelectedContactSectionBinding extends SelectedContactBinding {

private static final ViewDataBinding.IncludedLayouts sIncludes = null;
private static final SparseIntArray sViewsWithIds = new SparseIntArray();
static {
    // Slots 4 to 8 hold the foreground layout and its four edge guidelines; they are found by id
    // because they carry no bound values.
    sViewsWithIds.put(R.id.sectionSelectedContactForeground, 4);
    sViewsWithIds.put(R.id.sectionSelectedContactForegroundTopEdge, 5);
    sViewsWithIds.put(R.id.sectionSelectedContactForegroundStartEdge, 6);
    sViewsWithIds.put(R.id.sectionSelectedContactForegroundEndEdge, 7);
    sViewsWithIds.put(R.id.sectionSelectedContactForegroundBottomEdge, 8);
}
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout mRootLayout;

    // dirty flag
    private  long dirtyFlagsField = -1L;

    public SelectedContactSectionBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Collects 9 views: the root at index 0, the three bound views at 1 to 3 and the id-mapped
        // views at 4 to 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private SelectedContactSectionBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A single observable slot, slot 0, used for the section.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (androidx.constraintlayout.widget.Guideline) bindings[8]
            , (androidx.constraintlayout.widget.Guideline) bindings[7]
            , (com.cyvorix.fups.core.view.view.CircleImageView) bindings[1]
            , (androidx.constraintlayout.widget.Guideline) bindings[6]
            , (androidx.constraintlayout.widget.Guideline) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
        );
        this.mRootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.avatar.setTag(null);
        this.nameText.setTag(null);
        this.infoText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // 0x2 is the full-invalidation bit. Like the section bit 0x1, it is matched by
                // mask 0x3, so every view is rebound.
                dirtyFlagsField = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlagsField != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only BR.section is accepted; any other id returns false.
        if (BR.section == variableId) {
            setSection((com.cyvorix.fups.core.viewmodel.contact.SelectedContactSection) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setSection(com.cyvorix.fups.core.viewmodel.contact.SelectedContactSection Section) {
        // Moves the observer to the new section, so its later notifications arrive in
        // onFieldChange with slot 0.
        updateRegistration(0, Section);
        this.section = Section;
        synchronized(this) {
            dirtyFlagsField |= 0x1L;
        }
        notifyPropertyChanged(BR.section);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onSectionChanged((com.cyvorix.fups.core.viewmodel.contact.SelectedContactSection) object, fieldId);
        }
        return false;
    }

    private boolean onSectionChanged(com.cyvorix.fups.core.viewmodel.contact.SelectedContactSection Section, int fieldId) {
        // Specific property ids are not handled and return false, so they trigger no rebind. Only
        // a whole-object notification marks the section dirty and refreshes the row.
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlagsField |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = dirtyFlagsField;
            dirtyFlagsField = 0;
        }
        int sectionViewState = 0;
        int colorColorPrimaryBackground = 0;
        boolean sectionFupsMember = false;
        java.lang.String sectionIconFontText = null;
        java.lang.String sectionImageSource = null;
        boolean sectionMemberFullNameEmpty = false;
        int sectionMemberFullNameEmptyViewGONEViewVISIBLE = 0;
        java.lang.String sectionMemberFullName = null;
        int colorTransparent = 0;
        com.cyvorix.fups.core.viewmodel.contact.SelectedContactSection Section = section;
        java.lang.String sectionFullName = null;

        if ((dirtyFlags & 0x3L) != 0) {


                // A null section skips every read. The row then gets viewState 0, null texts and
                // image, the primary background (fupsMember false) and a VISIBLE info text (empty
                // false).
                if (Section != null) {
                    // read section.viewState
                    sectionViewState = Section.getViewState();
                    // read section.iconFontText
                    sectionIconFontText = Section.getIconFontText();
                    // read section.imageSource
                    sectionImageSource = Section.getImageSource();
                    // read section.memberFullName
                    sectionMemberFullName = Section.getMemberFullName();
                    // read section.fupsMember
                    sectionFupsMember = Section.isFupsMember();
                    // read section.fullName
                    sectionFullName = Section.getFullName();
                }

            if ((dirtyFlags & 0x3L) != 0) {
                if(sectionFupsMember) {
                        dirtyFlags |= 0x20L;

                }
                else {
                        dirtyFlags |= 0x10L;

                }
            }

                // A null memberFullName leaves the empty flag false, so the info text stays
                // VISIBLE with null text; only an empty string hides it. For example, "" gives
                // GONE, while any non-empty name gives VISIBLE.
                if (sectionMemberFullName != null) {
                    // read section.memberFullName.empty
                    sectionMemberFullNameEmpty = sectionMemberFullName.isEmpty();
                }
                if ((dirtyFlags & 0x3L) != 0) {
                    if(sectionMemberFullNameEmpty) {
                            dirtyFlags |= 0x8L;

                    }
                    else {
                            dirtyFlags |= 0x4L;

                    }
                }

                if ((dirtyFlags & 0x3L) != 0) {
                    // Only the color for the current fupsMember value is loaded. A member gets a
                    // transparent root, and a non-member gets colorPrimaryBackground.
                    if(sectionFupsMember) {
                        if ((dirtyFlags & 0x3L) != 0) {
                            // read androidx.databinding.ViewDataBinding.getColorFromResource(this.mRootLayout, R.color.transparent)
                            colorTransparent = androidx.databinding.ViewDataBinding.getColorFromResource(this.mRootLayout, R.color.transparent);
                        }
                    }
                    else {
                        if ((dirtyFlags & 0x3L) != 0) {
                            // read androidx.databinding.ViewDataBinding.getColorFromResource(this.mRootLayout, R.color.colorPrimaryBackground)
                            colorColorPrimaryBackground = androidx.databinding.ViewDataBinding.getColorFromResource(this.mRootLayout, R.color.colorPrimaryBackground);
                        }
                    }
                }
                    if ((dirtyFlags & 0x3L) != 0) {
                        if(sectionMemberFullNameEmpty) {
                                // read android.view.View.GONE
                                sectionMemberFullNameEmptyViewGONEViewVISIBLE = android.view.View.GONE;
                        }
                        else {
                                // read android.view.View.VISIBLE
                                sectionMemberFullNameEmptyViewGONEViewVISIBLE = android.view.View.VISIBLE;
                        }
                    }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The ternary matches the branch above, so it always picks the color that was actually
            // loaded rather than the one left at 0.
            this.mRootLayout.setBackgroundColor(sectionFupsMember ? colorTransparent : colorColorPrimaryBackground);
            app.adapter.CircleImageViewBindings.setText(this.avatar, sectionIconFontText);
            app.adapter.CircleImageViewBindings.setImageUrl(this.avatar, sectionImageSource);
            app.adapter.CircleImageViewBindings.setShowState(this.avatar, sectionViewState);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, sectionFullName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.infoText, sectionMemberFullName);
            // Visibility comes from the emptiness of the same memberFullName that was just set as
            // the text.
            this.infoText.setVisibility(sectionMemberFullNameEmptyViewGONEViewVISIBLE);
        }
    }
    // dirty flag
    /* flag mapping
        flag 0 (0x1L): section
        flag 1 (0x2L): null
        flag 2 (0x4L): section.memberFullName.empty ? 8 : 4
        flag 3 (0x8L): section.memberFullName.empty ? 8 : 4
        flag 4 (0x10L): section.fupsMember ? 32 : 16
        flag 5 (0x20L): section.fupsMember ? 32 : 16
    flag mapping end*/
}
