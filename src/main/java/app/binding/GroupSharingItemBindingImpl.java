/*
 * Binds a GroupSharingItemSection to a row with a circular badge image, a share button and three
 * text views. The section and eight observables taken from it each occupy an observable slot from
 * 0 to 8, and a whole-object change in slot n marks bit 1<<n in dirtyFlags; bit 0x200 means a full
 * refresh. Observable callbacks and section property notifications set those bits. executeBindings
 * then re-fetches only the observables whose bits are set, re-registers them and writes their
 * values to the views. Because each observable is re-read from the current section, listeners
 * follow a replaced section or a replaced field.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import app.adapter.CircleBadgeImageViewBindingAdapters;
import app.adapter.FupsTextViewBindings;
import com.cyvorix.fups.core.BR;
import com.cyvorix.fups.core.viewmodel.share.GroupSharingItemSection;

public class GroupSharingItemBindingImpl extends GroupSharingItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * The constructor's invalidateAll replaces this starting value with 0x200.
     */
    private long dirtyFlags = -1L;

    public GroupSharingItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Six views are mapped, and the private constructor hands all of them to the superclass.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6,
                GroupSharingItemBindingImpl.sIncludes
                , GroupSharingItemBindingImpl.sViewsWithIds));
    }

    /**
     * Each single-observable handler reacts only to a whole-object notification and marks its
     * slot's bit; any other field id returns false, so no rebind is requested.
     */
    private boolean onChangeName(ObservableField<String> arg0, int arg1) {
        if (arg1 == BR._all) {
            synchronized (this) {
                this.dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeTitle(ObservableField<String> arg0, int arg1) {
        if (arg1 == BR._all) {
            synchronized (this) {
                this.dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeCaption(ObservableField<String> arg0, int arg1) {
        if (arg1 == BR._all) {
            synchronized (this) {
                this.dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeTextColor(ObservableInt arg0, int arg1) {
        if (arg1 == BR._all) {
            synchronized (this) {
                this.dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeDescription(ObservableField<String> arg0, int arg1) {
        if (arg1 == BR._all) {
            synchronized (this) {
                this.dirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeSecondaryText(ObservableField<String> arg0, int arg1) {
        if (arg1 == BR._all) {
            synchronized (this) {
                this.dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeBadgeColor(ObservableInt arg0, int arg1) {
        if (arg1 == BR._all) {
            synchronized (this) {
                this.dirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    /**
     * Property notifications on the section reuse the bits of the matching observables, so a
     * BR.title notification re-reads the title just as a change inside the title field would.
     * Secondary text, caption, label and description have no mapping here. They refresh only
     * through their own observables, the section bit or a full refresh.
     */
    private boolean onChangeSection(GroupSharingItemSection arg0, int arg1) {
        if (arg1 == BR._all) {
            synchronized (this) {
                this.dirtyFlags |= 0x20L;
            }
            return true;
        } else if (arg1 == BR.title) {
            synchronized (this) {
                this.dirtyFlags |= 0x8L;
            }
            return true;
        } else if (arg1 == BR.name) {
            synchronized (this) {
                this.dirtyFlags |= 0x2L;
            }
            return true;
        } else if (arg1 == BR.badgeColor) {
            synchronized (this) {
                this.dirtyFlags |= 0x80L;
            }
            return true;
        } else if (arg1 == BR.textColor) {
            synchronized (this) {
                this.dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeLabel(ObservableField<String> arg0, int arg1) {
        if (arg1 == BR._all) {
            synchronized (this) {
                this.dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    // ----------------------------------------------------------------------------------------------------------------------------------
    // 									Binding: public boolean setVariable (int variableId, Object value)
    // ----------------------------------------------------------------------------------------------------------------------------------

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only BR.section is accepted; any other id returns false.
        if (BR.section == variableId) {
            setSection((GroupSharingItemSection) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    // ----------------------------------------------------------------------------------------------------------------------------------
    // 									Binding: public boolean hasPendingBindings ()
    // ----------------------------------------------------------------------------------------------------------------------------------
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    // ----------------------------------------------------------------------------------------------------------------------------------
    // 									Binding: void  invalidateAll ()
    // ----------------------------------------------------------------------------------------------------------------------------------
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigned rather than ORed, since 0x200 is part of every mask in executeBindings and
            // already covers any pending bit.
            dirtyFlags = 0x200L;
        }
        requestRebind();
    }

    // ----------------------------------------------------------------------------------------------------------------------------------
    // 									Binding: public void  setSection (GroupSharingItemSection Group)
    // ----------------------------------------------------------------------------------------------------------------------------------

    public void setSection(GroupSharingItemSection Group) {
        // Slot 5 is the one onFieldChange routes to onChangeSection. The bit 0x20 then makes every
        // observable be re-read, since each mask contains it.
        updateRegistration(5, Group);
        this.groupSharingSection = Group;
        synchronized (this) {
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.section);
        // Lets anything observing this binding learn that its section property changed.
        super.requestRebind();
    }

    // ----------------------------------------------------------------------------------------------------------------------------------
    // 									Binding: protected void  executeBindings ()
    // ----------------------------------------------------------------------------------------------------------------------------------


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so changes arriving during the pass set bits for the
        // next pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        int textColorArg = 0;
        String name = null;
        String secondaryText = null;
        String title = null;
        String caption = null;
        String label = null;
        int badgeColor = 0;
        String description = null;
        GroupSharingItemSection sectionInstance = groupSharingSection;

        // 0x3ff covers all ten bits, so this guard passes whenever any work is pending.
        if ((dirtyFlags & 0x3ffL) != 0) {

            // Every block follows one pattern: mask = 0x200 | 0x20 | own bit, for example 0x221
            // (the title block also takes the name bit, so the badge can reapply the title)
            // for text color. The observable is fetched again from the section and re-registered
            // so the listener follows the current object. If there is no section or no observable,
            // the value stays at its default of 0 or null.
            if ((dirtyFlags & 0x221L) != 0) {
                ObservableInt sectionTextColor = null;
                if (sectionInstance != null) {
                    sectionTextColor = sectionInstance.getTextColor();
                }
                // Registration runs even when the observable is null. For example, with no
                // section, slot 0 stops following the old color and both text views later get
                // color 0.
                updateRegistration(0, sectionTextColor);
                if (sectionTextColor != null) {
                    textColorArg = sectionTextColor.get();
                }
            }

            if ((dirtyFlags & 0x222L) != 0) {
                ObservableField<String> sectionName = null;
                if (sectionInstance != null) {
                    sectionName = sectionInstance.getName();
                }
                updateRegistration(1, sectionName);
                if (sectionName != null) {
                    name = sectionName.get();
                }
            }

            if ((dirtyFlags & 0x224L) != 0) {
                ObservableField<String> sectionSecondaryText = null;
                if (sectionInstance != null) {
                    sectionSecondaryText = sectionInstance.getSecondaryText();
                }
                updateRegistration(2, sectionSecondaryText);
                if (sectionSecondaryText != null) {
                    secondaryText = sectionSecondaryText.get();
                }
            }

            if ((dirtyFlags & 0x22aL) != 0) {
                ObservableField<String> sectionTitle = null;
                if (sectionInstance != null) {
                    sectionTitle = sectionInstance.getTitle();
                }
                updateRegistration(3, sectionTitle);
                if (sectionTitle != null) {
                    title = sectionTitle.get();
                }
            }

            if ((dirtyFlags & 0x230L) != 0) {
                ObservableField<String> sectionCaption = null;
                if (sectionInstance != null) {
                    sectionCaption = sectionInstance.getCaption();
                }
                updateRegistration(4, sectionCaption);
                if (sectionCaption != null) {
                    caption = sectionCaption.get();
                }
            }

            if ((dirtyFlags & 0x260L) != 0) {
                ObservableField<String> sectionLabel = null;
                if (sectionInstance != null) {
                    sectionLabel = sectionInstance.getLabel();
                }
                updateRegistration(6, sectionLabel);
                if (sectionLabel != null) {
                    label = sectionLabel.get();
                }
            }

            if ((dirtyFlags & 0x2a0L) != 0) {
                ObservableInt sectionBadgeColor = null;
                if (sectionInstance != null) {
                    sectionBadgeColor = sectionInstance.getBadgeColor();
                }
                updateRegistration(7, sectionBadgeColor);
                if (sectionBadgeColor != null) {
                    badgeColor = sectionBadgeColor.get();
                }
            }

            if ((dirtyFlags & 0x320L) != 0) {
                ObservableField<String> sectionDescription = null;
                if (sectionInstance != null) {
                    sectionDescription = sectionInstance.getDescription();
                }
                updateRegistration(8, sectionDescription);
                if (sectionDescription != null) {
                    description = sectionDescription.get();
                }
            }
        }

        // Both icon-text writes can fire in one pass, and the title goes last and wins. For
        // example, a name change sets 0x2, which matches 0x222 and also 0x22a, so the badge gets
        // the name and then the title right after it.
        if ((dirtyFlags & 0x222L) != 0) {
            CircleBadgeImageViewBindingAdapters.setIconText(this.badgeImage, name);
        }
        if ((dirtyFlags & 0x22aL) != 0) {
            CircleBadgeImageViewBindingAdapters.setIconText(this.badgeImage, title);
        }

        if ((dirtyFlags & 0x2a0L) != 0) {
            CircleBadgeImageViewBindingAdapters.setBadgeColor(this.badgeImage, badgeColor);
        }

        if ((dirtyFlags & 0x320L) != 0) {
            // The description observable supplies the share button's text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.shareButton, description);
        }

        // One color value is shared by the share button and the title text.
        if ((dirtyFlags & 0x221L) != 0) {
            this.shareButton.setTextColor(textColorArg);
            this.titleText.setTextColor(textColorArg);
        }

        if ((dirtyFlags & 0x224L) != 0) {
            // secondaryText is the only value here taken from the section; every other argument is
            // a fixed zero or false.
            FupsTextViewBindings.applyTextStyle(this.titleText, secondaryText, 0, 0, 0, 0, 0, 0, 0f, 0f, 0f, false, false, false, false);
        }

        // caption goes to subtitleText, and below it label goes to valueText.
        if ((dirtyFlags & 0x230L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, caption);
        }
        if ((dirtyFlags & 0x260L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.valueText, label);
        }
    }

    private GroupSharingItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 9 is the number of observable slots, 0 to 8, matching the cases handled in
        // onFieldChange.
        super(bindingComponent, root, 9
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (com.cyvorix.fups.core.view.view.CircleBadgeImageView) bindings[1]
                , (com.cyvorix.fups.core.view.button.IconButton) bindings[5]
                , (com.cyvorix.fups.core.view.view.FupsTextView) bindings[4]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[2]
        );

        this.rootLayout.setTag(null);
        this.badgeImage.setTag(null);
        this.shareButton.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.valueText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // These slot numbers must match those passed to updateRegistration: 5 for the section in
        // setSection, and the other eight in executeBindings. A mismatch would cast the object to
        // the wrong type and mark the wrong bit.
        switch (localFieldId) {
            case 0:
                return onChangeTextColor((androidx.databinding.ObservableInt) object, fieldId);
            case 1:
                return onChangeName((androidx.databinding.ObservableField<String>) object, fieldId);
            case 2:
                return onChangeSecondaryText((androidx.databinding.ObservableField<String>) object, fieldId);
            case 3:
                return onChangeTitle((androidx.databinding.ObservableField<String>) object, fieldId);
            case 4:
                return onChangeCaption((androidx.databinding.ObservableField<String>) object, fieldId);
            case 5:
                return onChangeSection((GroupSharingItemSection) object, fieldId);
            case 6:
                return onChangeLabel((androidx.databinding.ObservableField<String>) object, fieldId);
            case 7:
                return onChangeBadgeColor((androidx.databinding.ObservableInt) object, fieldId);
            case 8:
                return onChangeDescription((androidx.databinding.ObservableField<String>) object, fieldId);
        }
        return false;
    }

}
