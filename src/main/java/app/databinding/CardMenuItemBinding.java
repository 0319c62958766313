/*
 * Binds a CardMenuItemSection to a card menu row: a ConstraintLayout root whose background color
 * and start/end padding follow the item's expanded and hidden flags, and a CardFunctionLayout that
 * gets the item's listener and its three function entries. setSection or setVariable stores the
 * item, registers it as observed field 0 and sets a dirty bit. Change callbacks from the item come
 * back through onFieldChange and set finer bits, one per function. executeBindings later takes and
 * clears those bits under the object lock and pushes values only to the views whose bits are set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import androidx.databinding.adapters.ViewBindingAdapter;
import app.adapter.CardFunctionLayoutBindingAdapters;
import app.dialog2.CardMenuFunctionListener;

import com.cyvorix.fups.R;
import com.cyvorix.fups.core.model.dto.CardMenuFunctionResponse;
import com.cyvorix.fups.core.view.CardFunctionLayout;
import com.cyvorix.model.poko.recyclerview.item.CardMenuItemSection;

public class CardMenuItemBinding extends ItemCardMenuBinding  {

    /**
     * Both are null: the layout has no included layouts and no views looked up by id, so the two
     * binding slots hold only the root and the function layout.
     */
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final ConstraintLayout rootLayout;
    // status bit flags
    private long dirtyFlags = 0xffffffffffffffffL;

    public CardMenuItemBinding(@NonNull DataBindingComponent bindingComponent,
                               @NonNull View root) {
        // Binding slot 0 is the root ConstraintLayout and slot 1 is the CardFunctionLayout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private CardMenuItemBinding(DataBindingComponent bindingComponent, View root,
                                Object[] bindings) {
        // The 1 is the count of observed local fields; only id 0, the section, is used.
        super(bindingComponent, root, 1
                , (CardFunctionLayout) bindings[1]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the binding tags that mapBindings read to locate these two views.
        this.rootLayout.setTag(null);
        this.cardFunctionLayout.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first executeBindings pass sets every view, even before a
        // section is assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x10 alone is enough: every mask tested in
                // executeBindings includes it.
                dirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from any setSection or change callback until the next executeBindings
            // clears the bits.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // 41 is the section variable id; any other id leaves the binding unchanged and returns
        // false.
        boolean variableSet = true;
        // 41: section
        if (41 == variableId) {
            setSection((CardMenuItemSection) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setSection(@Nullable CardMenuItemSection Section) {
        // Registers the new item as observed field 0, replacing the previous registration, so its
        // change notifications reach onFieldChange.
        updateRegistration(0, Section);
        this.cardMenuItem = Section;
        synchronized(this) {
            // Bit 0x1 makes the next pass re-read every property of the item.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the section, is observed; any other id returns false, so no rebind
        // follows.
        switch (localFieldId) {
            case 0 :
                return onChangeSection((CardMenuItemSection) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSection(CardMenuItemSection Section, int fieldId) {
        // Each known property sets its own bit, so executeBindings refreshes only that function
        // button; a true result asks for a rebind, and unknown ids return false and change no
        // bits.
        switch (fieldId) {
            // whole object
            case 0: {
                synchronized(this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
            // firstFunction
            case 21: {
                synchronized(this) {
                    dirtyFlags |= 0x2L;
                }
                return true;
            }
            // secondFunction
            case 22: {
                synchronized(this) {
                    dirtyFlags |= 0x4L;
                }
                return true;
            }
            // thirdFunction
            case 23: {
                synchronized(this) {
                    dirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and clearing the field under the lock means a change that arrives during this
        // pass sets fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        int colorPrimaryBackgroundRootLayout = 0;
        boolean cardMenuItemIsExpanded = false;
        boolean cardMenuItemIsHidden = false;
        float valueRootLayout = 0f;
        CardMenuFunctionListener cardMenuItemGetListener = null;
        CardMenuFunctionResponse cardMenuItemGetThirdFunction = null;
        CardMenuFunctionResponse cardMenuItemGetFirstFunction = null;
        // With a null section the locals keep their defaults: false flags give one_dp padding and
        // the secondary background, and a null listener and null functions are passed to the
        // adapters.
        CardMenuItemSection cardMenuItem = this.cardMenuItem;
        CardMenuFunctionResponse cardMenuItemGetSection = null;

        // 0x1f covers every input bit, and each inner test narrows it. Example: a firstFunction
        // change alone leaves 0x2, so the 0x11 test fails, 0x13 matches, and only button 1 is
        // re-read and set.
        if ((dirtyFlags & 0x1fL) != 0) {
            if ((dirtyFlags & 0x11L) != 0) {
                if (cardMenuItem != null) {
                    // read CardMenuItem.hidden
                    cardMenuItemIsHidden = cardMenuItem.isHidden();
                    // read CardMenuItem.listener
                    cardMenuItemGetListener = cardMenuItem.getListener();
                    // read CardMenuItem.expanded
                    cardMenuItemIsExpanded = cardMenuItem.isExpanded();
                }
                // These branch bits are ORed into the local copy only; the field was already
                // cleared.
                if ((dirtyFlags & 0x11L) != 0) {
                    if (cardMenuItemIsHidden) {
                        dirtyFlags |= 0x100L;
                    } else {
                        dirtyFlags |= 0x80L;
                    }
                }
                if ((dirtyFlags & 0x11L) != 0) {
                    if (cardMenuItemIsExpanded) {
                        dirtyFlags |= 0x40L;
                    } else {
                        dirtyFlags |= 0x20L;
                    }
                }
                // read CardMenuItem.hidden ? @dimen/page_margin_dp : @dimen/one_dp
                valueRootLayout = this.rootLayout.getResources().getDimension(cardMenuItemIsHidden ? R.dimen.page_margin_dp : R.dimen.one_dp);
                // read CardMenuItem.expanded ? @color/colorPrimaryBackground : @color/colorSecondaryBackground
                colorPrimaryBackgroundRootLayout = getColorFromResource(this.rootLayout, cardMenuItemIsExpanded ? R.color.colorPrimaryBackground : R.color.colorSecondaryBackground);
            }
            if ((dirtyFlags & 0x19L) != 0) {
                if (cardMenuItem != null) {
                    // read CardMenuItem.thirdFunction
                    cardMenuItemGetThirdFunction = cardMenuItem.getCardFunctionItem3();
                }
            }
            if ((dirtyFlags & 0x13L) != 0) {
                if (cardMenuItem != null) {
                    // read CardMenuItem.firstFunction
                    cardMenuItemGetFirstFunction = cardMenuItem.getCardFunctionItem1();
                }
            }
            if ((dirtyFlags & 0x15L) != 0) {
                if (cardMenuItem != null) {
                    // read CardMenuItem.secondFunction
                    cardMenuItemGetSection = cardMenuItem.getCardFunctionItem2();
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x11L) != 0) {
            // Color, padding and listener depend only on bits 0x11, so a change to a single
            // function leaves them untouched.
            this.rootLayout.setBackgroundColor(colorPrimaryBackgroundRootLayout);
            ViewBindingAdapter.setPaddingStart(this.rootLayout, valueRootLayout);
            ViewBindingAdapter.setPaddingEnd(this.rootLayout, valueRootLayout);
            CardFunctionLayoutBindingAdapters.setFunctionClickListener(this.cardFunctionLayout, cardMenuItemGetListener);
        }
        if ((dirtyFlags & 0x13L) != 0) {
            CardFunctionLayoutBindingAdapters.setFunctionButton1(this.cardFunctionLayout, cardMenuItemGetFirstFunction);
        }
        if ((dirtyFlags & 0x15L) != 0) {
            // cardMenuItemGetSection holds getCardFunctionItem2(), the second function.
            CardFunctionLayoutBindingAdapters.setFunctionButton2(this.cardFunctionLayout, cardMenuItemGetSection);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            CardFunctionLayoutBindingAdapters.setFunctionButton3(this.cardFunctionLayout, cardMenuItemGetThirdFunction);
        }
    }
}
