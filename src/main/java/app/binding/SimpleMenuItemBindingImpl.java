/*
 * Binds one menu-item section to a row made of a background view, icon, title, action button and
 * divider, and forwards taps on the action button to the section's click callback. setSection and
 * observed property changes only record dirty bits and request a rebind. executeBindings later
 * takes and clears those bits under the object lock and pushes values to the views. Bit 0x1 means
 * the section was replaced or reported a whole-object change, and 0x2 means a full invalidation.
 * Either bit rebinds every section-derived view, while only 0x2 reattaches the button listener.
 */
package app.binding;

import com.cyvorix.fups.core.BR;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;


import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import app.adapter.FupsTextViewBindings;
import app.callback.BindingClickListener;

public class SimpleMenuItemBindingImpl extends SimpleMenuItemBinding implements BindingClickListener.ClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    /**
     * Starts with every bit set; the constructor's invalidateAll call replaces this with 0x2
     * before any binding runs.
     */
    private long mDirtyFlags = -1L;

    public SimpleMenuItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Maps six views from the inflated root into an array: 0 root layout, 1 divider, 2 action
        // button, 3 title, 4 icon and 5 background. With no included layouts and no id-only views,
        // both lookup tables are null.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private SimpleMenuItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves a single observable slot in the base binding, which setSection fills as
        // slot 0.
        super(bindingComponent, root, 1
            , (android.view.View) bindings[5]
            , (com.cyvorix.fups.core.view.view.IconView) bindings[4]
            , (com.cyvorix.fups.core.view.view.FupsTextView) bindings[3]
            , (android.widget.Button) bindings[2]
            , (android.view.View) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.backgroundView.setTag(null);
        this.iconView.setTag(null);
        this.titleView.setTag(null);
        this.actionButton.setTag(null);
        this.divider.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new BindingClickListener(this, 1);
        // Forces the first pass so the views reflect the current section and the button receives
        // its listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so a pending 0x1 is dropped; this loses nothing because
                // 0x2 alone also passes the 0x3 mask and rebinds all section views.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports pending work while any bit remains, that is between a change and the next
            // executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the section variable belongs to this layout; any other id returns false and changes
        // nothing, and a value of another type fails at the cast.
        if (BR.section == variableId) {
            setSection((com.cyvorix.fups.core.viewmodel.SimpleMenuItemSection) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setSection(@Nullable com.cyvorix.fups.core.viewmodel.SimpleMenuItemSection Section) {
        // Moves the slot-0 observer to the new section, so later notifications from it arrive in
        // onFieldChange with localFieldId 0.
        updateRegistration(0, Section);
        this.section = Section;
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
                return onChangeSection((com.cyvorix.fups.core.viewmodel.SimpleMenuItemSection) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSection(com.cyvorix.fups.core.viewmodel.SimpleMenuItemSection Section, int fieldId) {
        // Only whole-object notifications mark the row dirty. A single-property notification
        // returns false, requests no rebind and leaves the views as they are until the section
        // reports BR._all or is set again.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void onClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        // section != null
        boolean sectionJavaLangObjectNull = false;
        // section
        com.cyvorix.fups.core.viewmodel.SimpleMenuItemSection Section = this.section;
        // section != null ? section.onClickListener : null
        Function1<View, Unit> sectionOnClickListener = null;
        // section.onClickListener != null
        boolean sectionJavaLangObjectNull_1 = false;



        // With no section, or with a section whose getOnClickListener returns null, the tap is
        // ignored; otherwise the listener receives the view passed in.
        sectionJavaLangObjectNull = (Section) != (null);
        if (sectionJavaLangObjectNull) {



            sectionOnClickListener = Section.getOnClickListener();

            sectionJavaLangObjectNull_1 = (sectionOnClickListener) != (null);
            if (sectionJavaLangObjectNull_1) {


                sectionOnClickListener.invoke(callbackArg_0);
            }
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the bits in one locked step, so a change that arrives while views are
        // being updated sets fresh bits and schedules another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String sectionTitleKey = null;
        com.cyvorix.fups.core.viewmodel.SimpleMenuItemSection Section = this.section;
        int sectionBackgroundColor = 0;
        boolean sectionIsIconVisible = false;
        boolean sectionIsBackgroundVisible = false;
        boolean sectionIsDividerVisible = false;
        int iconViewVisibility = 0;
        int backgroundViewVisibility = 0;
        int dividerVisibility = 0;



        if ((dirtyFlags & 0x3L) != 0) {



                // With a null section every value keeps its default: null title, color 0 and false
                // flags, so the icon, background and divider all become GONE.
                if (Section != null) {
                    // read section.titleKey
                    sectionTitleKey = Section.getTitleKey();
                    // read section.isIconVisible
                    sectionIsIconVisible = Section.isIconVisible();
                    // read section.isBackgroundVisible
                    sectionIsBackgroundVisible = Section.isBackgroundVisible();
                    // read section.backgroundColor
                    sectionBackgroundColor = Section.getBackgroundColor();
                    // read section.isDividerVisible
                    sectionIsDividerVisible = Section.isDividerVisible();
                }
            // These branch bits are ORed into the local copy only and never reach mDirtyFlags.
            if((dirtyFlags & 0x3L) != 0) {
                if(sectionIsIconVisible) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(sectionIsBackgroundVisible) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(sectionIsDividerVisible) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }


                // read isIconVisible ? View.VISIBLE : View.GONE
                iconViewVisibility = sectionIsIconVisible ? View.VISIBLE : View.GONE;
                // read isBackgroundVisible ? View.VISIBLE : View.GONE
                backgroundViewVisibility = sectionIsBackgroundVisible ? View.VISIBLE : View.GONE;
                // read isDividerVisible ? View.VISIBLE : View.GONE
                dividerVisibility = sectionIsDividerVisible ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Example: after setSection alone the bits are 0x1, so this block runs but the click
            // listener below is not reattached; after invalidateAll they are 0x2, and both blocks
            // run.
            this.mboundView0.setBackgroundColor(sectionBackgroundColor);
            this.backgroundView.setVisibility(backgroundViewVisibility);
            this.iconView.setVisibility(iconViewVisibility);
            // Passes only the title key; every other style argument is a fixed zero or false.
            FupsTextViewBindings.applyTextStyle(this.titleView, sectionTitleKey, 0, 0, 0, 0, 0, 0, 0.0F, 0.0F, 0.0F, false, false, false, false);
            this.divider.setVisibility(dividerVisibility);
        }
        if ((dirtyFlags & 0x2L) != 0) {
            this.actionButton.setOnClickListener(mCallback2);
        }
    }
}
