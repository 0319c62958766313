/*
 * Binds a PersonViewItemSection to a layout holding a PersonView and an IconButton.
 * setPersonViewItemSection registers the section as the only observable slot and marks it dirty.
 * Property callbacks for three field ids each set their own bit, so executeBindings can refresh
 * just the icon text, the person image or the image state. Margins, padding, text and the button's
 * visibility and alignment refresh only when the section itself changes or after a full
 * invalidation. Taps on the icon button go to onClick, which hands the view and the section to the
 * section's click function.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.adapter.ViewLayoutBindings;
import app.callback.BindingClickListener;
import com.cyvorix.fups.core.model.dto.base.DataTransferObject;
import com.cyvorix.fups.core.view.button.IconButton;
import com.cyvorix.fups.core.view.view.PersonView;
import com.cyvorix.model.poko.recyclerview.item.PersonViewItemSection;

public class PersonViewBinding extends PersonSectionBinding implements BindingClickListener.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final View.OnClickListener mCallback1;
    // Starts fully dirty until the first binding pass
    private long mDirtyFlags = -1L;


    public PersonViewBinding(final DataBindingComponent bindingComponent, final View root) {
        // Three slots from binding tags: 0 the root layout, 1 the person view, 2 the icon button.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private PersonViewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot, used for the section; nothing nested is registered.
        super(bindingComponent, root, 1
            , (IconButton) bindings[2]
            , (PersonView) bindings[1]
            , (ConstraintLayout) bindings[0]
            );
        this.iconButton.setTag(null);
        this.personView.setTag(null);
        this.layout.setTag(null);
        setRootTag(root);
        // Bound to the icon button, not to the root layout.
        mCallback1 = new BindingClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is inside every mask (0x11, 0x13, 0x15, 0x19, 0x1f), so this one bit
                // rebinds all views and re-attaches the button listener.
                mDirtyFlags = 0x10L;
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Variable id 41 goes to setPersonViewItemSection; any other id returns false.
        if (41 == variableId) {
            setPersonViewItemSection((PersonViewItemSection) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPersonViewItemSection(PersonViewItemSection PersonViewItemSection) {
        // Moves the slot 0 listener to the new section; bit 0x1 is in every group mask, so
        // everything but the listener is rebound.
        updateRegistration(0, PersonViewItemSection);
        this.personViewItemSection = PersonViewItemSection;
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
                return onSectionChanged((PersonViewItemSection) object, fieldId);
        }
        return false;
    }
    private boolean onSectionChanged(PersonViewItemSection PersonViewItemSection, int fieldId) {
        // Field 0 sets 0x1 and refreshes all groups; field 79 sets 0x2 for the icon text (mask
        // 0x13), field 82 sets 0x4 for the person drawable (mask 0x15), and field 171 sets 0x8 for
        // the image state (mask 0x19).
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 79) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 82) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 171) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags under the lock means a change arriving mid-pass sets
            // new bits and causes a further pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PersonViewItemSection personViewItemSection = this.personViewItemSection;
        String personViewItemSectionIconText;
        int personViewItemSectionPaddingPixel;
        int personViewItemSectionPersonImageViewState;
        int personViewItemSectionIconButtonTextAlignment;
        int iconButtonVisibility;
        String personViewItemSectionPersonDrawable;
        int personViewItemSectionMarginTopPixel;
        int personViewItemSectionMarginStartPixel;
        int personViewItemSectionMarginBottomPixel;
        String personViewItemSectionText;
        if ((dirtyFlags & 0x1fL) != 0) {
            // Worked example: only field 82 changed, so dirtyFlags is 0x4. 0x1f passes, 0x19 and
            // 0x13 fail, 0x15 passes, so only the drawable is read and only loadPersonImage runs.
            if ((dirtyFlags & 0x19L) != 0 && personViewItemSection != null) {
                personViewItemSectionPersonImageViewState = personViewItemSection.getPersonImageViewState();
            } else {
                personViewItemSectionPersonImageViewState = 0;
            }
            personViewItemSectionIconText = ((dirtyFlags & 0x13L) != 0 && personViewItemSection != null) ? personViewItemSection.getIconText() : null;
            if ((dirtyFlags & 0x15L) != 0 && personViewItemSection != null) {
                personViewItemSectionPersonDrawable = personViewItemSection.getPersonDrawable();
            } else {
                personViewItemSectionPersonDrawable = null;
            }
            // Layout values are read only for 0x1 or 0x10; a change to fields 79, 82 or 171 leaves
            // margins, padding, text and button state as they are.
            if ((dirtyFlags & 0x11L) != 0) {
                boolean iconButtonVisible;
                if (personViewItemSection != null) {
                    personViewItemSectionIconButtonTextAlignment = personViewItemSection.getIconButtonTextAlignment();
                    personViewItemSectionMarginTopPixel = personViewItemSection.getMarginTopPixel();
                    iconButtonVisible = personViewItemSection.isIconButtonVisible();
                    personViewItemSectionMarginStartPixel = personViewItemSection.getMarginStartPixel();
                    personViewItemSectionMarginBottomPixel = personViewItemSection.getMarginBottomPixel();
                    personViewItemSectionText = personViewItemSection.getText();
                    personViewItemSectionPaddingPixel = personViewItemSection.getPaddingPixel();
                } else {
                    personViewItemSectionText = null;
                    personViewItemSectionPaddingPixel = 0;
                    personViewItemSectionIconButtonTextAlignment = 0;
                    personViewItemSectionMarginTopPixel = 0;
                    iconButtonVisible = false;
                    personViewItemSectionMarginStartPixel = 0;
                    personViewItemSectionMarginBottomPixel = 0;
                }
                if ((dirtyFlags & 0x11L) != 0) {
                    dirtyFlags |= iconButtonVisible ? 0x40L : 0x20L;
                }
                // 8 is View.GONE and 0 is View.VISIBLE, so a hidden button takes no space in the
                // layout.
                iconButtonVisibility = !iconButtonVisible ? 8 : 0;
            } else {
                personViewItemSectionText = null;
                personViewItemSectionMarginStartPixel = 0;
                personViewItemSectionMarginBottomPixel = 0;
                iconButtonVisibility = 0;
                personViewItemSectionPaddingPixel = 0;
                personViewItemSectionIconButtonTextAlignment = 0;
                personViewItemSectionMarginTopPixel = 0;
            }
        } else {
            personViewItemSectionText = null;
            personViewItemSectionPersonDrawable = null;
            personViewItemSectionIconText = null;
            personViewItemSectionMarginStartPixel = 0;
            personViewItemSectionMarginBottomPixel = 0;
            iconButtonVisibility = 0;
            personViewItemSectionPaddingPixel = 0;
            personViewItemSectionIconButtonTextAlignment = 0;
            personViewItemSectionMarginTopPixel = 0;
            personViewItemSectionPersonImageViewState = 0;
        }

        if ((dirtyFlags & 0x10L) != 0) {
            // Attached only on the first pass or after invalidateAll; onClick reads the section at
            // tap time, so a section change needs no new listener.
            this.iconButton.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x11L) != 0) {
            // setTextAlignment needs API 17
            if (ViewDataBinding.getBuildSdkInt() >= 17) {
                this.iconButton.setTextAlignment(personViewItemSectionIconButtonTextAlignment);
            }
            this.iconButton.setVisibility(iconButtonVisibility);
            // One pixel value sets padding on all sides, while the margins come from three
            // separate values and no end margin is set.
            androidx.databinding.adapters.ViewBindingAdapter.setPadding(this.personView, personViewItemSectionPaddingPixel);
            ViewLayoutBindings.setTopMargin(this.personView, personViewItemSectionMarginTopPixel);
            ViewLayoutBindings.setBottomMargin(this.personView, personViewItemSectionMarginBottomPixel);
            ViewLayoutBindings.setLeftMargin(this.personView, personViewItemSectionMarginStartPixel);
            this.personView.setText(personViewItemSectionText);
        }
        if ((dirtyFlags & 0x13L) != 0) {
            this.personView.setIconText(personViewItemSectionIconText);
        }
        if ((dirtyFlags & 0x15L) != 0) {
            // Fully qualified because the adapter class in app.adapter has the same simple name as
            // this binding class.
            app.adapter.PersonViewBinding.loadPersonImage(this.personView, personViewItemSectionPersonDrawable);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            app.adapter.PersonViewBinding.setPersonImageState(this.personView, personViewItemSectionPersonImageViewState);
        }
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        PersonViewItemSection personViewItemSection = this.personViewItemSection;
        if (personViewItemSection != null) {
            // The section itself is passed as the DataTransferObject argument; a null section or a
            // null getOnClickEvent leaves the tap unhandled.
            kotlin.jvm.functions.Function2<View, DataTransferObject, kotlin.Unit> personViewItemSectionOnClickEvent = personViewItemSection.getOnClickEvent();
            if (personViewItemSectionOnClickEvent != null) {
                personViewItemSectionOnClickEvent.invoke(callbackArg_0, personViewItemSection);
            }
        }
    }
}
