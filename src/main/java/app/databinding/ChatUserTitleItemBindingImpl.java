/*
 * Binds the chat list's title row to one item. It sets the card color, search hint, query text and
 * listener, root background, the edit-mode text and its visibility, and the visibility of an inner
 * linear layout. setItem and the item's field notices OR bits into mDirtyFlags and request a
 * rebind. executeBindings then takes and clears the bits under the lock, reads only the item
 * values those bits cover, and writes them to the views. A full rebind also attaches two click
 * listeners, and onClick forwards each click to the item callback read at that moment.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SearchView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cyvorix.fups.R;
import com.cyvorix.fups.core.view.button.IconButton;
import com.cyvorix.fups.core.view.view.FupsTextView;
import com.cyvorix.model.poko.recyclerview.item.ChatUserTitleItem;
import app.adapter.FupsTextViewBindings;
import app.adapter.SearchViewBinding;
import app.callback.BindingClickListener;

public class ChatUserTitleItemBindingImpl extends ChatUserTitleItemBinding implements BindingClickListener.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps two layout ids to slots 6 and 7, which the constructor passes to the base as actionCard
     * and titleText.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.searchCardView, 6);
        sViewsWithIds.put(R.id.chatUserChats, 7);
    }

    /**
     * Views only this class binds, taken from slots 0 and 4.
     */
    private final ConstraintLayout rootLayout;
    private final LinearLayout linearLayout;
    private final View.OnClickListener secondClickListener;
    private final View.OnClickListener firstClickListener;

    // 0x1: item, 0x2..0x10: observed item fields, 0x20: full rebind incl. listeners
    private long mDirtyFlags = -1L;

    public ChatUserTitleItemBindingImpl(DataBindingComponent
     bindingComponent, View root) {
        // Builds an array of 8 view slots; slots 6 and 7 come from sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private ChatUserTitleItemBindingImpl(DataBindingComponent
     bindingComponent, View root, Object[] bindings) {
        // Registers 1 observable slot, used for the item in setItem; the two CardView slots must
        // stay in this order.
        super(bindingComponent, root, 1
            , (CardView) bindings[3]
            , (FupsTextView) bindings[7]
            , (FupsTextView) bindings[5]
            , (SearchView) bindings[1]
            , (CardView) bindings[6]
            , (IconButton) bindings[2]
            );
        this.backgroundCard.setTag(null);
        this.editModeText.setTag(null);
        this.searchView.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.linearLayout = (LinearLayout) bindings[4];
        this.linearLayout.setTag(null);
        this.addChatButton.setTag(null);
        setRootTag(root);
        // Ids 2 and 1 match the onClick cases; executeBindings gives 2 to the edit-mode text and 1
        // to the add-chat button.
        secondClickListener = new BindingClickListener(this, 2);
        firstClickListener = new BindingClickListener(this, 1);
        // Sets only 0x20 so the first pass reads every item value and attaches the click
        // listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Replaces pending bits instead of OR-ing; 0x20 is in every mask executeBindings
                // tests, so nothing pending goes unapplied.
                mDirtyFlags = 0x20L;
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
        // Only variable id 41 is accepted; any other id returns false with no effect.
        boolean variableSet = true;
        if (41 == variableId) {
            setItem((ChatUserTitleItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(ChatUserTitleItem Item) {
        // Moves observable slot 0 to the new item so its field notices reach onChangeItem.
        updateRegistration(0, Item);
        this.item = Item;
        synchronized(this) {
            // 0x1 is in every field mask, so a new item refreshes all views but leaves the
            // listeners as they are.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeItem((ChatUserTitleItem) object, fieldId);
        }
        return false;
    }
    /**
     * Returns true so a rebind is scheduled. Field 146 sets 0x2 for the card color, 68 sets 0x4
     * for the layout visibility, 45 sets 0x8 for the edit text's title, and 46 sets 0x10 for its
     * visibility. Id 0 stands for the whole item, and unknown ids return false.
     */
    private boolean onChangeItem(ChatUserTitleItem Item, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 146) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 68) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 45) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 46) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Taking and zeroing under the lock lets changes made during this pass set fresh bits
            // for the next one.
            mDirtyFlags = 0;
        }
        int backGroundColor2Color = 0;
        java.lang.String itemPlaceHolder = null;
        boolean itemTransparentBackground = false;
        SearchView.OnQueryTextListener textWatchBoolean = null;
        java.lang.String itemText = null;
        com.cyvorix.model.poko.recyclerview.item.ChatUserTitleItem Item1 = item;
        int rootBackgroundColor = 0;
        boolean itemViewEditVisibleInVisibleGone = false;
        int itemViewEditVisibleInVisibleGone1 = 0;
        boolean itemViewVisibleVisibleGone = false;
        int itemViewVisibleVisibleGone1 = 0;
        java.lang.String itemTitle = null;

        // Each inner mask pairs 0x20 and 0x1 with at most one field bit, so a single field change
        // re-reads only its own value.
        if ((dirtyFlags & 0x3fL) != 0) {


            if ((dirtyFlags & 0x23L) != 0) {

                    if (Item1 != null) {
                        // read item.backgroundColor
                        backGroundColor2Color = Item1.getBackgroundColor();
                    }
            }
            if ((dirtyFlags & 0x29L) != 0) {

                    if (Item1 != null) {
                        // read item.title
                        itemTitle = Item1.getTitle();
                    }
            }
            // Placeholder, search listener, query text and transparent flag have no field bit, so
            // they change on screen only after setItem, a field id 0 notice, or invalidateAll. The
            // root color is still resolved with no item, falling back to the primary background
            // color because the flag stays false.
            if ((dirtyFlags & 0x21L) != 0) {

                    if (Item1 != null) {
                        // read item.placeHolder
                        itemPlaceHolder = Item1.getPlaceHolder();
                        // read item.searchListener
                        textWatchBoolean = Item1.getSearchListener();
                        // read item.text
                        itemText = Item1.getText();
                        // read item.transparentBackground
                        itemTransparentBackground = Item1.isTransparentBackground();
                    }


                    if ((dirtyFlags & 0x21L) != 0) {
                        if(itemTransparentBackground) {
                                dirtyFlags |= 0x200L;
                        }
                        else {
                                dirtyFlags |= 0x100L;
                        }
                    }


                    // read item.transparentBackground ? @color/transparent : @color/colorPrimaryBackground
                    rootBackgroundColor = ViewDataBinding.getColorFromResource(this.rootLayout, itemTransparentBackground ? R.color.transparent : R.color.colorPrimaryBackground);
            }
            // With no item, editVisible stays false and the edit text becomes INVISIBLE, keeping
            // its space, while the 0x25 block uses GONE.
            if ((dirtyFlags & 0x31L) != 0) {

                    if (Item1 != null) {
                        // read item.editVisible
                        itemViewEditVisibleInVisibleGone = Item1.isEditVisible();
                    }


                    if ((dirtyFlags & 0x31L) != 0) {
                        if(itemViewEditVisibleInVisibleGone) {
                                dirtyFlags |= 0x800L;
                        }
                        else {
                                dirtyFlags |= 0x400L;
                        }
                    }


                    // read item.editVisible ? View.VISIBLE : View.INVISIBLE
                    itemViewEditVisibleInVisibleGone1 = itemViewEditVisibleInVisibleGone ? View.VISIBLE : View.INVISIBLE;
            }
            // Example: the item sends field 68 with isVisible false, so only 0x4 is set, just this
            // block runs and the inner layout becomes GONE.
            if ((dirtyFlags & 0x25L) != 0) {

                    if (Item1 != null) {
                        // read item.visible
                        itemViewVisibleVisibleGone = Item1.isVisible();
                    }


                    if ((dirtyFlags & 0x25L) != 0) {
                        if(itemViewVisibleVisibleGone) {
                                dirtyFlags |= 0x80L;
                        }
                        else {
                                dirtyFlags |= 0x40L;
                        }
                    }


                    // read item.visible ? View.VISIBLE : View.GONE
                    itemViewVisibleVisibleGone1 = itemViewVisibleVisibleGone ? View.VISIBLE : View.GONE;
            }
        }
        if ((dirtyFlags & 0x23L) != 0) {

            this.backgroundCard.setCardBackgroundColor(backGroundColor2Color);
        }
        // Listeners are attached once per full rebind; they read the item when clicked, so they
        // need no refresh when it changes.
        if ((dirtyFlags & 0x20L) != 0) {

            this.editModeText.setOnClickListener(secondClickListener);
            this.addChatButton.setOnClickListener(firstClickListener);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            this.editModeText.setVisibility(itemViewEditVisibleInVisibleGone1);
        }
        if ((dirtyFlags & 0x29L) != 0) {

            // The edit-mode text gets the item's title; every other style argument is zero or
            // false.
            FupsTextViewBindings.applyTextStyle(this.editModeText, itemTitle, 0, 0, 0, 0, 0, 0,
                        0.0f, 0.0f, 0.0f, false, false, false, false);
        }
        if ((dirtyFlags & 0x21L) != 0) {

            this.searchView.setQueryHint(itemPlaceHolder);
            SearchViewBinding.setQueryText(this.searchView, itemText);
            SearchViewBinding.setQueryListener(this.searchView, textWatchBoolean);
            this.rootLayout.setBackgroundColor(rootBackgroundColor);
        }
        if ((dirtyFlags & 0x25L) != 0) {

            this.linearLayout.setVisibility(itemViewVisibleVisibleGone1);
        }
    }

    // sourceId 1: add chat button, 2: edit mode text
    @Override
    public final void onClick(int sourceId , android.view.View callbackArg_0) {
        // Each case reads the item and its callback at click time; a null item or a null callback
        // makes the click do nothing.
        switch(sourceId) {
            case 1: {
                com.cyvorix.model.poko.recyclerview.item.ChatUserTitleItem Item2 = item;
                boolean Item2Notnull = false;
                kotlin.jvm.functions.Function1<android.view.View, kotlin.Unit> Item2AddChatPressed = null;
                // item != null
                Item2Notnull = Item2 != null;
                if (Item2Notnull) {

                    // item.addChatPressed != null
                    Item2AddChatPressed = Item2.getAddChatPressed();
                    Item2Notnull = Item2AddChatPressed != null;
                    if (Item2Notnull) {
                        Item2AddChatPressed.invoke(callbackArg_0);
                    }
                }
                break;
            }
            case 2: {
                com.cyvorix.model.poko.recyclerview.item.ChatUserTitleItem Item1 = item;
                boolean Item1Notnull = false;
                kotlin.jvm.functions.Function1<android.view.View, kotlin.Unit> Item1EditModePressed = null;
                // item != null
                Item1Notnull = Item1 != null;
                if (Item1Notnull) {

                    // item.editModePressed != null
                    Item1EditModePressed = Item1.getEditModePressed();
                    Item1Notnull = Item1EditModePressed != null;
                    if (Item1Notnull) {
                        Item1EditModePressed.invoke(callbackArg_0);
                    }
                }
                break;
            }
        }
    }
}
