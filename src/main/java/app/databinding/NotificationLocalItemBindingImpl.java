/*
 * Binds one swipeable notification row to a NotificationItemLocalInterface model.
 * setNotificationItem registers the model for change notifications in slot 0 and sets dirty bit
 * 0x1, while invalidateAll sets 0x4 to request a full rebind. executeBindings takes and clears
 * those bits under the lock, reads every model property once and turns the flags into VISIBLE or
 * GONE. It then pushes texts, paddings, margins and images through binding adapters, and attaches
 * the click listeners only on a full rebind. Clicks on the action button and the shadow card come
 * back through onClick with source ids 1 and 2 and call the model's callbacks.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import app.adapter.CircleImageViewBindings;
import app.adapter.SwipeRevealBinding;
import app.adapter.ViewLayoutBindings;

import com.cyvorix.fups.R;

import app.callback.BindingClickListener;

public class NotificationLocalItemBindingImpl extends NotificationLocalItemBinding implements BindingClickListener.ClickHandler {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only these five views have ids. Slots 0 to 13 are filled from binding tags, and the id
        // slots 14 to 18 complete the 19-slot array.
        sViewsWithIds.put(R.id.itemContactBackground, 14);
        sViewsWithIds.put(R.id.sectionNotificationItemFrame, 15);
        sViewsWithIds.put(R.id.sectionNotificationItemForegroundTopEdge, 16);
        sViewsWithIds.put(R.id.sectionNotificationItemForegroundBottomEdge, 17);
        sViewsWithIds.put(R.id.sectionNotificationLocalItemRightTextView, 18);
    }
    private long mDirtyFlags = -1L;
    // views
    private final android.widget.FrameLayout rootFrame;
    private final android.widget.LinearLayout contactLayout;
    private final android.widget.LinearLayout notificationFrame;
    private final android.widget.LinearLayout foregroundLayout;

    // listeners
    private final android.view.View.OnClickListener mCallback1;
    private final android.view.View.OnClickListener mCallback2;

    public NotificationLocalItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private NotificationLocalItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot is reserved, and the notification item uses it. The view arguments
        // are positional, so their order must follow the superclass constructor.
        super(bindingComponent, root, 1
            , (com.cyvorix.fups.core.view.view.CardViewWithShadow) bindings[6]
            , (android.widget.LinearLayout) bindings[14]
            , (com.cyvorix.fups.core.view.widget.SwipeRevealLayout) bindings[1]
            , (com.cyvorix.fups.core.view.button.FupsButton) bindings[2]
            , (android.widget.TextView) bindings[13]
            , (androidx.constraintlayout.widget.Guideline) bindings[16]
            , (androidx.constraintlayout.widget.Guideline) bindings[17]
            , (android.widget.RelativeLayout) bindings[15]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (com.cyvorix.fups.core.view.view.CircleImageView) bindings[10]
            , (com.cyvorix.fups.core.view.view.CircleImageView) bindings[9]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[7]
            , (android.view.View) bindings[8]
            );
        this.shadowCard.setTag(null);
        this.swipeLayout.setTag(null);
        // Slots 0, 3, 4 and 5 are kept in private fields here rather than in the superclass.
        this.rootFrame = (android.widget.FrameLayout) bindings[0];
        this.rootFrame.setTag(null);
        this.contactLayout = (android.widget.LinearLayout) bindings[3];
        this.contactLayout.setTag(null);
        this.notificationFrame = (android.widget.LinearLayout) bindings[4];
        this.notificationFrame.setTag(null);
        this.foregroundLayout = (android.widget.LinearLayout) bindings[5];
        this.foregroundLayout.setTag(null);
        this.actionButton.setTag(null);
        this.titleText.setTag(null);
        this.primaryText.setTag(null);
        this.secondaryText.setTag(null);
        this.avatarImage.setTag(null);
        this.secondaryAvatar.setTag(null);
        this.dateText.setTag(null);
        this.divider.setTag(null);
        setRootTag(root);
        // listeners
        this.mCallback1 = new BindingClickListener(this, 1);
        this.mCallback2 = new BindingClickListener(this, 2);
        // This runs after the listeners exist, because the first executeBindings, with bit 0x4
        // set, attaches them.
        invalidateAll();
    }


    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 means full rebind. It is kept apart from 0x1, the item bit, so
                // executeBindings can tell listener setup apart from a plain item change.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Id 66 goes to setHandler and id 41 goes to setNotificationItem. Any other id returns
        // false, telling the caller that this binding has no such variable.
        if (66 == variableId) {
            setHandler((com.cyvorix.handler.notification.NotificationHandler) variable);
        }
        else if (41 == variableId) {
            setNotificationItem((com.cyvorix.fups.core.model.abstraction.NotificationItemLocalInterface) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setNotificationItem(com.cyvorix.fups.core.model.abstraction.NotificationItemLocalInterface NotificationItem) {
        // Moves change observation in slot 0 to the new item before storing it, so notifications
        // from the previous item no longer reach onFieldChange.
        updateRegistration(0, NotificationItem);
        this.notificationItem = NotificationItem;
        synchronized(this) {
            // The bit is set under the lock so it cannot be lost against a concurrent
            // executeBindings that reads and clears the flags.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }

    public void setHandler(com.cyvorix.handler.notification.NotificationHandler Handler) {
        // Only stores the handler: no dirty bit is set and no rebind is requested.
        this.notificationHandler = Handler;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onNotificationItemChanged((com.cyvorix.fups.core.model.abstraction.NotificationItemLocalInterface) object, fieldId);
        }
        return false;
    }
    private boolean onNotificationItemChanged(com.cyvorix.fups.core.model.abstraction.NotificationItemLocalInterface NotificationItem, int fieldId) {
        // Only field id 0, a whole-object change, marks the row dirty. Notifications for a single
        // property return false and trigger no rebind.
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing in one locked step means a change that arrives while views are
        // being set raises a new bit. That causes another pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.cyvorix.fups.core.model.abstraction.NotificationItemLocalInterface NotificationItem = notificationItem;
        // These defaults are what a null item binds. Texts are null and paddings are zero. The
        // label, contact, frame and secondary avatar are GONE and swipe is locked. The description
        // and title are VISIBLE, because a null string counts as not empty.
        java.lang.String notificationItemDescription = null;
        java.lang.String notificationItemActionTitleKey = null;
        java.lang.String notificationItemLabel = null;
        java.lang.String notificationItemMessage = null;
        java.lang.String notificationItemIcon = null;
        java.lang.String notificationItemTitle = null;
        java.lang.Long notificationItemImageId = null;
        int notificationItemFramePadding = 0;
        int notificationItemContentInset = 0;
        int notificationItemMessageStyle = 0;
        boolean notificationItemLabelVisible = false;
        boolean notificationItemContactVisible = false;
        boolean notificationItemFrameVisible = false;
        boolean notificationItemSecondaryAvatarVisible = false;
        boolean notificationItemSwipeEnabled = false;
        boolean notificationItemDescriptionEmpty = false;
        boolean notificationItemTitleEmpty = false;
        boolean swipeLocked = false;
        int labelVisibility = 0;
        int contactVisibility = 0;
        int frameVisibility = 0;
        int secondaryAvatarVisibility = 0;
        int descriptionVisibility = 0;
        int titleVisibility = 0;

        // 0x1: notificationItem changed, 0x4: full rebind
        if ((dirtyFlags & 0x5L) != 0) {
            // A null item skips every getter, so the defaults above flow into the views.
            if (NotificationItem != null) {
                notificationItemFramePadding = NotificationItem.getFramePadding();
                notificationItemDescription = NotificationItem.getDescription();
                notificationItemImageId = NotificationItem.getImageId();
                notificationItemLabelVisible = NotificationItem.isLabelVisible();
                notificationItemContactVisible = NotificationItem.isContactVisible();
                notificationItemIcon = NotificationItem.getIcon();
                notificationItemFrameVisible = NotificationItem.isFrameVisible();
                notificationItemMessage = NotificationItem.getMessage();
                notificationItemContentInset = NotificationItem.getContentInset();
                notificationItemSecondaryAvatarVisible = NotificationItem.isSecondaryAvatarVisible();
                notificationItemSwipeEnabled = NotificationItem.isSwipeEnabled();
                notificationItemTitle = NotificationItem.getTitle();
                notificationItemMessageStyle = NotificationItem.getMessageStyle();
                notificationItemActionTitleKey = NotificationItem.getActionTitleKey();
                notificationItemLabel = NotificationItem.getLabel();
            }
            if((dirtyFlags & 0x5L) != 0) {
                if(notificationItemLabelVisible) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
            if((dirtyFlags & 0x5L) != 0) {
                if(notificationItemContactVisible) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
            if((dirtyFlags & 0x5L) != 0) {
                if(notificationItemFrameVisible) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }
            if((dirtyFlags & 0x5L) != 0) {
                if(notificationItemSecondaryAvatarVisible) {
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                }
            }
            // A null description is not treated as empty, so only an empty string hides the
            // secondary text. An empty string gives GONE, while null gives VISIBLE with no text.
            notificationItemDescriptionEmpty = ((notificationItemDescription != null) ? (notificationItemDescription.isEmpty()) : (false));
            if((dirtyFlags & 0x5L) != 0) {
                if(notificationItemDescriptionEmpty) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }

            // GONE is used rather than INVISIBLE, so hidden parts give up their space in the row.
            labelVisibility = ((notificationItemLabelVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            contactVisibility = ((notificationItemContactVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            frameVisibility = ((notificationItemFrameVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            secondaryAvatarVisibility = ((notificationItemSecondaryAvatarVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            // The drag lock is the inverse of the item's swipe flag: isSwipeEnabled() returning
            // false gives swipeLocked true.
            swipeLocked = !notificationItemSwipeEnabled;
            // The title follows the same null rule as the description. It drives dateText's text
            // and the visibility of both dateText and divider.
            notificationItemTitleEmpty = ((notificationItemTitle != null) ? (notificationItemTitle.isEmpty()) : (false));
            descriptionVisibility = ((notificationItemDescriptionEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            if((dirtyFlags & 0x5L) != 0) {
                if(!notificationItemTitleEmpty) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
            titleVisibility = ((notificationItemTitleEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }

        // The listeners are fixed instances, so they are set only on a full rebind. An item change
        // alone (0x1) leaves them in place.
        if((dirtyFlags & 0x4L) != 0) {
            this.shadowCard.setOnClickListener(mCallback2);
            this.actionButton.setOnClickListener(mCallback1);
        }
        if((dirtyFlags & 0x5L) != 0) {
            // Every view update below runs on either bit. It uses the values computed above, or
            // their defaults when the item is null.
            SwipeRevealBinding.setLockDrag(this.swipeLayout, swipeLocked);
            this.contactLayout.setVisibility(contactVisibility);
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingBottom(this.notificationFrame, notificationItemFramePadding);
            this.notificationFrame.setVisibility(frameVisibility);
            // One int inset, widened to float, sets both the foreground layout's bottom padding
            // and the action button's bottom margin, so the two always match.
            float contentInset = notificationItemContentInset;
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingBottom(this.foregroundLayout, contentInset);
            this.actionButton.setTitleKey(notificationItemActionTitleKey);
            ViewLayoutBindings.setBottomMargin(this.actionButton, contentInset);
            this.titleText.setVisibility(labelVisibility);
            // The item's label fills titleText. Its visibility comes from isLabelVisible(),
            // regardless of whether the label is empty.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, notificationItemLabel);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.primaryText, notificationItemMessage);
            ViewLayoutBindings.setTypefaceStyle(this.primaryText, notificationItemMessageStyle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.secondaryText, notificationItemDescription);
            this.secondaryText.setVisibility(descriptionVisibility);
            // The avatar receives both the icon text and the image id on every pass.
            // CircleImageViewBindings decides which one shows.
            CircleImageViewBindings.setText(this.avatarImage, notificationItemIcon);
            CircleImageViewBindings.setPersonImage(this.avatarImage, notificationItemImageId);
            this.secondaryAvatar.setVisibility(secondaryAvatarVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dateText, notificationItemTitle);
            this.dateText.setVisibility(titleVisibility);
            this.divider.setVisibility(titleVisibility);
        }
    }

    @Override
    public final void onClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                com.cyvorix.fups.core.model.abstraction.NotificationItemInterface notificationItem = this.notificationItem;
                boolean notificationItemNotNull = (notificationItem) != (null);
                if (notificationItemNotNull) {
                    // A click on the action button invokes the item's getLongClickAction()
                    // callback with the view and the item. A null item or a null callback makes
                    // the click do nothing.
                    kotlin.jvm.functions.Function2<android.view.View,com.cyvorix.fups.core.model.dto.base.DataTransferObjectInterface,kotlin.Unit> onActionClick = notificationItem.getLongClickAction();
                    boolean onActionClickNotNull = (onActionClick) != (null);
                    if (onActionClickNotNull) {
                            kotlin.Unit callbackResult = onActionClick.invoke(callbackArg_0, notificationItem);
                    }
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                com.cyvorix.fups.core.model.abstraction.NotificationItemInterface notificationItem = this.notificationItem;
                boolean notificationItemNotNull = (notificationItem) != (null);
                if (notificationItemNotNull) {
                    // A click on the shadow card calls getClickAction() the same way, passing the
                    // clicked view and the item as its DataTransferObjectInterface argument.
                    kotlin.jvm.functions.Function2<android.view.View,com.cyvorix.fups.core.model.dto.base.DataTransferObjectInterface,kotlin.Unit> onItemClick = notificationItem.getClickAction();
                    boolean onItemClickNotNull = (onItemClick) != (null);
                    if (onItemClickNotNull) {
                            kotlin.Unit callbackResult = onItemClick.invoke(callbackArg_0, notificationItem);
                    }
                }
                break;
            }
        }
    }

}
