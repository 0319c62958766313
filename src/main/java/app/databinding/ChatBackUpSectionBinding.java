/*
 * Binds a ChatBackUpSection model to a constraint layout holding an icon, a description, three
 * label/value text pairs and a divider line. The constructor maps the inflated views into slots,
 * hands them to the ChatBackUpBinding base and requests a first rebind. setSection or a change
 * notification from the observed section sets dirty bits, and executeBindings later reads the
 * model and writes text, side padding and background color into the views. The dirty-flag word is
 * guarded by synchronizing on the binding, because setters and change callbacks set flags while a
 * binding pass consumes them.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cyvorix.fups.R;
import com.cyvorix.fups.core.view.view.FupsTextView;
import com.cyvorix.fups.core.view.view.IconView;
import com.cyvorix.model.viewModel.card.chatsettings.ChatBackUpSection;
import app.adapter.FupsTextViewBindings;

public class ChatBackUpSectionBinding extends ChatBackUpBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only the divider line is located by id, at slot 9; mapBindings fills the other slots from
     * views the layout itself marks.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.chatBackUpSectionLine, 9);
    }

    private final ConstraintLayout rootLayout;

    // 0x1: section changed, 0x2: full rebind requested
    private long mDirtyFlags = -1L;

    public ChatBackUpSectionBinding(DataBindingComponent
     bindingComponent, View root) {
        // Ten slots: slot 0 is the root layout, slots 1 to 8 the icon and text views, and slot 9
        // the divider line.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private ChatBackUpSectionBinding(DataBindingComponent
     bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable fields this binding tracks, which is the section
        // registered at local field 0 by setSection. Views are passed in the order the base
        // constructor expects, not in slot order; for example, slot 8, the description, goes
        // first.
        super(bindingComponent, root, 1
            , (FupsTextView) bindings[8]
            , (IconView) bindings[1]
            , (FupsTextView) bindings[2]
            , (FupsTextView) bindings[4]
            , (FupsTextView) bindings[6]
            , (View) bindings[9]
            , (FupsTextView) bindings[3]
            , (FupsTextView) bindings[5]
            , (FupsTextView) bindings[7]
            );
        this.descriptionText.setTag(null);
        this.icon.setTag(null);
        this.label1Text.setTag(null);
        this.label2Text.setTag(null);
        this.label3Text.setTag(null);
        this.value1Text.setTag(null);
        this.value2Text.setTag(null);
        this.value3Text.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Forces a first pass even if no section is ever set. With a null section the texts are
        // cleared, the side padding is one_dp and the background is colorPrimaryBackground.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Replaces the flags instead of OR-ing into them; 0x2 alone is enough because
                // executeBindings tests both bits with the mask 0x3.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 41 is the id used for the section, the same one passed to notifyPropertyChanged in
        // setSection; any other id returns false.
        if (41 == variableId) {
            setSection((ChatBackUpSection) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setSection(ChatBackUpSection Section) {
        // Moves the change listener at local field 0 onto the new section, so its later
        // notifications reach onFieldChange.
        updateRegistration(0, Section);
        this.section = Section;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the section registered in setSection; any other id returns
                // false.
                return onChangeSection((ChatBackUpSection) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSection(ChatBackUpSection Section, int fieldId) {
        // Field id 0 marks a change to the whole object, and returning true lets the base class
        // request a rebind. Changes reported for individual properties return false and trigger
        // nothing.
        if (fieldId == 0) {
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
        // Snapshots and clears the flags in one locked step, so a change arriving mid-pass sets
        // fresh bits for the next pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        float sectionHiddenPadding = 0f;
        java.lang.String sectionLabel1 = null;
        java.lang.String sectionValue3 = null;
        int sectionExpandedColor = 0;
        com.cyvorix.model.viewModel.card.chatsettings.ChatBackUpSection section2 = section;
        java.lang.String sectionIconSource = null;
        boolean sectionHidden = false;
        boolean sectionExpanded = false;
        java.lang.String sectionValue1 = null;
        java.lang.String sectionValue2 = null;
        java.lang.String sectionDescription = null;
        java.lang.String sectionLabel2 = null;
        java.lang.String sectionLabel3 = null;

        // Either bit triggers a full read of the section: 0x1 comes from setSection or a change
        // notification, and 0x2 comes from invalidateAll. There is no per-property tracking.
        if ((dirtyFlags & 0x3L) != 0) {


                // When the section is null, every string stays null and both booleans stay false,
                // which selects the non-hidden, non-expanded resources below.
                if (section2 != null) {
                    // read section.iconSource
                    sectionIconSource = section2.getIconSource();
                    // read section.label1
                    sectionLabel1 = section2.getLabel1();
                    // read section.label3
                    sectionLabel3 = section2.getLabel3();
                    // read section.label2
                    sectionLabel2 = section2.getLabel2();
                    // read section.value3
                    sectionValue3 = section2.getValue3();
                    // read section.hidden
                    sectionHidden = section2.isHidden();
                    // read section.value2
                    sectionValue2 = section2.getValue2();
                    // read section.value1
                    sectionValue1 = section2.getValue1();
                    // read section.description
                    sectionDescription = section2.getDescription();
                    // read section.expanded
                    sectionExpanded = section2.isExpanded();
                }


                    if ((dirtyFlags & 0x3L) != 0) {
                        if(sectionHidden) {
                                dirtyFlags |= 0x8L;
                        }
                        else {
                                dirtyFlags |= 0x4L;
                        }
                    }
                if ((dirtyFlags & 0x3L) != 0) {
                    if(sectionExpanded) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }


                    // read section.hidden ? @dimen/page_margin_dp : @dimen/one_dp
                    sectionHiddenPadding = sectionHidden ? this.rootLayout.getResources().getDimension(R.dimen.page_margin_dp) : this.rootLayout.getResources().getDimension(R.dimen.one_dp);
                    // read section.expanded ? @color/transparent : @color/colorPrimaryBackground
            sectionExpandedColor = ViewDataBinding.getColorFromResource(this.rootLayout, sectionExpanded ? R.color.transparent : R.color.colorPrimaryBackground);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.descriptionText, sectionDescription);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.icon, sectionIconSource);
            // Labels go through the app's text-style adapter with every style argument zero or
            // false, while the other texts use the standard setText adapter.
            FupsTextViewBindings.applyTextStyle(this.label1Text, sectionLabel1, 0, 0, 0, 0, 0, 0,
                        0.0f, 0.0f, 0.0f, false, false, false, false);
            FupsTextViewBindings.applyTextStyle(this.label2Text, sectionLabel2, 0, 0, 0, 0, 0, 0,
                        0.0f, 0.0f, 0.0f, false, false, false, false);
            FupsTextViewBindings.applyTextStyle(this.label3Text, sectionLabel3, 0, 0, 0, 0, 0, 0,
                        0.0f, 0.0f, 0.0f, false, false, false, false);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.value1Text, sectionValue1);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.value2Text, sectionValue2);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.value3Text, sectionValue3);
            // the same dimension goes through both view adapters
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingStart(this.rootLayout, sectionHiddenPadding);
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingEnd(this.rootLayout, sectionHiddenPadding);
            // Expanded sections get a transparent background and collapsed ones get
            // colorPrimaryBackground, resolved against the root layout's resources above.
            this.rootLayout.setBackgroundColor(sectionExpandedColor);
        }
    }
}
