/*
 * Binds a swipeable notification row made of a card with top, middle and bottom sections, an
 * avatar, several texts, a divider, and approve, discard and action buttons. setNotificationItem
 * observes the item and marks it dirty, while setHandler only stores the handler. executeBindings
 * snapshots and clears the dirty bits under the lock, reads each item property once, turns the
 * booleans into visibility and swipe-lock values, and writes them to the views. The card and the
 * three buttons share onClick, which dispatches by source id and reads the item and handler at
 * click time.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cyvorix.fups.R;
import com.cyvorix.fups.core.model.abstraction.NotificationItemApprovalInterface;
import com.cyvorix.fups.core.model.abstraction.NotificationItemInterface;
import com.cyvorix.fups.core.model.dto.base.DataTransferObjectInterface;
import com.cyvorix.fups.core.view.button.FupsButton;
import com.cyvorix.fups.core.view.view.CardViewWithShadow;
import com.cyvorix.fups.core.view.view.CircleImageView;
import com.cyvorix.fups.core.view.widget.SwipeRevealLayout;
import com.cyvorix.handler.notification.NotificationHandler;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.adapter.CircleImageViewBindings;
import app.adapter.SwipeRevealBinding;
import app.adapter.ViewLayoutBindings;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import app.callback.BindingClickListener;

public class NotificationItemBinding extends NotificationItemApprovalBinding implements BindingClickListener.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slots 16 to 21 (background, frame and four guidelines) are found by id. Slot 0 is the
        // root, and slots 1 to 15 are found by layout tags, which the constructor clears after
        // mapping.
        sViewsWithIds.put(R.id.itemContactBackground, 16);
        sViewsWithIds.put(R.id.sectionNotificationItemFrame, 17);
        sViewsWithIds.put(R.id.sectionNotificationItemForegroundTopEdge, 18);
        sViewsWithIds.put(R.id.sectionNotificationItemForegroundBottomEdge, 19);
        sViewsWithIds.put(R.id.sectionNotificationItemForegroundStartEdge, 20);
        sViewsWithIds.put(R.id.sectionNotificationItemForegroundEndEdge, 21);
    }
    private final FrameLayout mRootFrame;





    /**
     * Private section containers from slots 3, 4 and 5. executeBindings sets the top section's
     * visibility, the middle section's top padding and visibility, and the bottom section's bottom
     * padding.
     */
    private final LinearLayout mTopSection;

    private final LinearLayout mMiddleSection;

    private final LinearLayout mBottomSection;


    /**
     * Each listener reports its own source id to onClick. executeBindings attaches 1 to the
     * approve button, 2 to the card, 3 to the discard button and 4 to the action button.
     */
    private final View.OnClickListener mCallback4;

    private final View.OnClickListener mCallback1;

    private final View.OnClickListener mCallback2;

    private final View.OnClickListener mCallback3;

    // 1: notification item, 2: handler, 4: initial binding
    private long mDirtyFlags = -1L;

    public NotificationItemBinding(DataBindingComponent bindingComponent, View root) {
        // 22 slots cover indices 0 through 21.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private NotificationItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves observer slot 0 for the item registered in
        // setNotificationItem.
        super(bindingComponent, root, 1
            , (CardViewWithShadow) bindings[6], (LinearLayout) bindings[16], (SwipeRevealLayout) bindings[1], (FupsButton) bindings[2]
            , (TextView) bindings[13], (TextView) bindings[12], (Guideline) bindings[19], (Guideline) bindings[21], (CircleImageView) bindings[9], (Guideline) bindings[20], (Guideline) bindings[18], (RelativeLayout) bindings[17]
            , (TextView) bindings[7], (TextView) bindings[8], (TextView) bindings[11], (View) bindings[10]
            , (FupsButton) bindings[14], (FupsButton) bindings[15]);
        // Clears the layout tags that mapBindings used for lookup. The root instead gets the
        // binding itself as its tag through setRootTag.
        this.cardView.setTag(null);
        this.swipeLayout.setTag(null);
        this.mRootFrame = (FrameLayout) bindings[0];
        this.mRootFrame.setTag(null);
        this.mTopSection = (LinearLayout) bindings[3];
        this.mTopSection.setTag(null);
        this.mMiddleSection = (LinearLayout) bindings[4];
        this.mMiddleSection.setTag(null);
        this.mBottomSection = (LinearLayout) bindings[5];
        this.mBottomSection.setTag(null);
        this.approveButton.setTag(null);
        this.statusText.setTag(null);
        this.subtitleText.setTag(null);
        this.avatarImage.setTag(null);
        this.titleText.setTag(null);
        this.amountText.setTag(null);
        this.timeText.setTag(null);
        this.divider.setTag(null);
        this.discardButton.setTag(null);
        this.actionButton.setTag(null);

        setRootTag(root);
        // The callbacks are created before invalidateAll, so they exist when the first
        // executeBindings attaches them.
        this.mCallback4 = new BindingClickListener(this, 4);
        this.mCallback1 = new BindingClickListener(this, 1);
        this.mCallback2 = new BindingClickListener(this, 2);
        this.mCallback3 = new BindingClickListener(this, 3);
        // Schedules the first binding with only the initial bit set.
        invalidateAll();
    }

    private boolean onChangeNotificationItem(NotificationItemApprovalInterface item, int fieldId)
    {
        // Only field id 0 marks the item dirty and returns true, so that a rebind follows. Other
        // property ids are ignored.
        switch (fieldId) {

            case 0: {
                synchronized ((Object) this) {
                    mDirtyFlags = mDirtyFlags | 1;
                }
                return true;
            }
        }
        return false;
    }



    public void setHandler(NotificationHandler handler)
    {
        // The handler is not observed, and value 2 is never tested in executeBindings, because
        // onClick reads this field when a click happens.
        this.notificationHandler = handler;
        synchronized ((Object) this) {
            mDirtyFlags = mDirtyFlags | 2;
        }
        // Notifies observers of this binding with the handler's variable id before the rebind
        // request.
        notifyPropertyChanged(66);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)
    {
        // Id 66 routes to setHandler and 41 to setNotificationItem, matching the ids those setters
        // pass to notifyPropertyChanged. Unknown ids return false.
        boolean variableSet = true;
        if (66 == variableId) {
            setHandler((NotificationHandler) variable);
        }
        else if (41 == variableId) {
            setNotificationItem((NotificationItemApprovalInterface) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeNotificationItem((NotificationItemApprovalInterface) object, fieldId);
        }
        return false;
    }





    @Override
    public boolean hasPendingBindings() {
        synchronized ((Object) this) {
            return mDirtyFlags != 0L ;
        }
    }

    @Override
    public final void onClick(final int sourceId, final View callbackArg) {
        // Source id 1 comes from the approve button. If the item and its long-click action are
        // both non-null, the action runs with the clicked view and the item; otherwise nothing
        // happens. The returned Unit is not used.
        switch(sourceId) {
            case 1: {
                // The field is read into a local before the checks, so one value is used
                // throughout the call.
                final NotificationItemInterface notificationItem= this.notificationItemApproval;
                final boolean notificationItemJavaLangObjectNull = (notificationItem) != (null);
                if (notificationItemJavaLangObjectNull) {


                    final Function2<View, DataTransferObjectInterface, Unit> notificationItemGetLongClickAction = notificationItem.getLongClickAction();



                    final boolean notificationItemGetLongClickActionJavaLangObjectNull = (notificationItemGetLongClickAction) != (null);
                    if (notificationItemGetLongClickActionJavaLangObjectNull) {







                        Unit component1 = notificationItemGetLongClickAction.invoke(callbackArg, notificationItem);




                    }
                }
                break;
            }
            // Card click: the same null checks apply, but the item's click action runs instead.
            case 2: {
                final NotificationItemInterface notificationItem= this.notificationItemApproval;
                final boolean notificationItemJavaLangObjectNull = (notificationItem) != (null);
                if (notificationItemJavaLangObjectNull) {


                    final Function2<View, DataTransferObjectInterface, Unit> notificationItemGetClickAction = notificationItem.getClickAction();





                    final boolean notificationItemGetClickActionJavaLangObjectNull = (notificationItemGetClickAction) != (null);
                    if (notificationItemGetClickActionJavaLangObjectNull) {







                        Unit component1 = notificationItemGetClickAction.invoke(callbackArg, notificationItem);




                    }
                }
                break;
            }
            case 3: {
                // Discard button: only the handler is null-checked, so the stored item is passed
                // as-is, possibly null.
                final NotificationItemApprovalInterface notificationItem= this.notificationItemApproval;
                final NotificationHandler notificationHandler= this.notificationHandler;


                final boolean notificationHandlerJavaLangObjectNull = (notificationHandler) != (null);
                if (notificationHandlerJavaLangObjectNull) {








                    notificationHandler.onApprovalViewClick(callbackArg, notificationItem);


                }
                break;
            }
            // Action button: the same rule as the discard case, but it calls onApprovalSwipe.
            case 4: {
                final NotificationItemApprovalInterface notificationItem= this.notificationItemApproval;
                final NotificationHandler notificationHandler= this.notificationHandler;


                final boolean notificationHandlerJavaLangObjectNull = (notificationHandler) != (null);
                if (notificationHandlerJavaLangObjectNull) {









                    notificationHandler.onApprovalSwipe(callbackArg, notificationItem);


                }
                break;
            }
        }
    }


    @Override
    public void invalidateAll() {
        synchronized ((Object) this) {
            // Value 4 is the initial-binding bit. It makes executeBindings reattach all four click
            // listeners, and it also counts as an item change.
            mDirtyFlags = 4L;
        }
        requestRebind();
    }



    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means setters that run during this pass set fresh
        // bits for the next pass instead of being lost.
        synchronized ((Object) this) {
            dirtyFlags= mDirtyFlags;
            mDirtyFlags= 0;
        }


        final NotificationItemApprovalInterface notificationItem = this.notificationItemApproval;
        // Bits 0 and 2 (item changed or initial binding) drive every view update. Example:
        // setHandler alone leaves flags at 2, and 2 & 5 = 0, so nothing is written.
        long notificationItemDirtyFlags = dirtyFlags & ((1L << 0) | (1L << 2));
        java.lang.String notificationItemSubtitle;
        java.lang.Long notificationItemImageId;
        java.lang.String notificationItemActionTitleKey;
        int notificationItemTopPadding;
        int middleSectionVisibility;
        boolean swipeLocked;
        int dividerVisibility;
        int statusTextVisibility;
        int topSectionVisibility;
        java.lang.String notificationItemIcon;
        java.lang.String notificationItemMessage;
        java.lang.String notificationItemTime;
        int notificationItemBottomPadding;
        int notificationItemTimeTypefaceStyle;
        java.lang.String notificationItemStatus;
        java.lang.String notificationItemDiscardTitleKey;
        java.lang.String notificationItemTitle;
        java.lang.String notificationItemApproveTitleKey;

        if (notificationItemDirtyFlags != 0) {
            boolean notificationItemIsDividerHidden;
            boolean notificationItemIsStatusVisible;
            boolean notificationItemIsTopSectionVisible;
            boolean notificationItemIsMiddleSectionVisible;
            boolean notificationItemIsSwipeEnabled;

            // Each property is read once per rebind. A null item leaves the strings null, the
            // paddings and typeface style at 0, and every flag false.
            if (notificationItem != null) {
                notificationItemTopPadding = notificationItem.getTopPadding();
                notificationItemTitle = notificationItem.getTitle();
                notificationItemDiscardTitleKey = notificationItem.getDiscardTitleKey();
                notificationItemIsDividerHidden = notificationItem.isDividerHidden();
                notificationItemSubtitle = notificationItem.getSubtitle();
                notificationItemImageId = notificationItem.getImageId();
                notificationItemIsStatusVisible = notificationItem.isStatusVisible();
                notificationItemIsTopSectionVisible = notificationItem.isTopSectionVisible();
                notificationItemIcon = notificationItem.getIcon();
                notificationItemIsMiddleSectionVisible = notificationItem.isMiddleSectionVisible();
                notificationItemMessage = notificationItem.getMessage();
                notificationItemTime = notificationItem.getTime();
                notificationItemBottomPadding = notificationItem.getBottomPadding();
                notificationItemIsSwipeEnabled = notificationItem.isSwipeEnabled();
                notificationItemTimeTypefaceStyle = notificationItem.getTimeTypefaceStyle();
                notificationItemApproveTitleKey = notificationItem.getApproveTitleKey();
                notificationItemStatus = notificationItem.getStatus();
                notificationItemActionTitleKey = notificationItem.getActionTitleKey();
            }
            else {
                notificationItemActionTitleKey = null;
                notificationItemDiscardTitleKey = null;
                notificationItemSubtitle = null;
                notificationItemImageId = null;
                notificationItemIcon = null;
                notificationItemMessage = null;
                notificationItemTime = null;
                notificationItemApproveTitleKey = null;
                notificationItemStatus = null;
                notificationItemTitle = null;
                notificationItemTopPadding = 0;
                notificationItemIsDividerHidden = false;
                notificationItemIsStatusVisible = false;
                notificationItemIsTopSectionVisible = false;
                notificationItemIsMiddleSectionVisible = false;
                notificationItemBottomPadding = 0;
                notificationItemIsSwipeEnabled = false;
                notificationItemTimeTypefaceStyle = 0;
            }
            if (notificationItemDirtyFlags != 0) {

                dirtyFlags |= (notificationItemIsDividerHidden) ? ((1L << 10)) : ((1L << 9));
            }
            if ((((dirtyFlags & ((1L << 0) | (1L << 2))) != 0) )) {

                dirtyFlags |= (notificationItemIsStatusVisible) ? ((1L << 6)) : ((1L << 5));
            }
            if ((((dirtyFlags & ((1L << 0) | (1L << 2))) != 0) )) {

                dirtyFlags |= (notificationItemIsTopSectionVisible) ? ((1L << 4)) : ((1L << 3));
            }
            if ((((dirtyFlags & ((1L << 0) | (1L << 2))) != 0) )) {

                dirtyFlags |= (notificationItemIsMiddleSectionVisible) ? ((1L << 8)) : ((1L << 7));
            }


            // 8 is View.GONE and 0 is View.VISIBLE. The middle and top sections and the status
            // text show only when their flag is true, while the divider shows unless its flag is
            // true. Example with a null item: top, middle and status are GONE, the divider is
            // VISIBLE, and swipe is locked.
            middleSectionVisibility = (!notificationItemIsMiddleSectionVisible) ? 8 : 0;
            swipeLocked = !notificationItemIsSwipeEnabled;
            dividerVisibility = (notificationItemIsDividerHidden) ? 8 : 0;
            statusTextVisibility = (notificationItemIsStatusVisible) ? 0 : 8;
            topSectionVisibility = (notificationItemIsTopSectionVisible) ? 0 : 8;
        }
        else {
            // These defaults only satisfy definite assignment. The apply block runs under the same
            // bit test, so they never reach the views.
            notificationItemStatus = null;
            notificationItemIcon = null;
            notificationItemTitle = null;
            notificationItemMessage = null;
            notificationItemTime = null;
            notificationItemDiscardTitleKey = null;
            notificationItemSubtitle = null;
            notificationItemImageId = null;
            notificationItemActionTitleKey = null;
            notificationItemApproveTitleKey = null;
            swipeLocked = false;
            topSectionVisibility = 0;
            notificationItemTopPadding = 0;
            middleSectionVisibility = 0;
            notificationItemBottomPadding = 0;
            statusTextVisibility = 0;
            notificationItemTimeTypefaceStyle = 0;
            dividerVisibility = 0;
        }

        // Listeners are attached only on the initial bit, so a new item keeps the existing
        // listeners, which read the current item when clicked.
        if ((((dirtyFlags & ((1L << 2))) != 0) )) {

            this.cardView.setOnClickListener(this.mCallback2);
            this.approveButton.setOnClickListener(this.mCallback1);
            this.discardButton.setOnClickListener(this.mCallback3);
            this.actionButton.setOnClickListener(this.mCallback4);
        }
        if ((((dirtyFlags & ((1L << 0) | (1L << 2))) != 0) )) {

            // swipeLocked is true when the item disables swipe or is null.
            SwipeRevealBinding.setLockDrag(this.swipeLayout, swipeLocked);
            this.mTopSection.setVisibility(topSectionVisibility);

            ViewBindingAdapter.setPaddingTop(this.mMiddleSection , notificationItemTopPadding);
            this.mMiddleSection.setVisibility(middleSectionVisibility);

            // The bottom padding is converted to float once and used both as the bottom section's
            // padding and as the approve button's bottom margin.
            float bottomPadding = notificationItemBottomPadding;
            ViewBindingAdapter.setPaddingBottom(this.mBottomSection , bottomPadding);
            this.approveButton.setTitleKey(notificationItemApproveTitleKey);

            ViewLayoutBindings.setBottomMargin(this.approveButton, bottomPadding);
            this.statusText.setVisibility(statusTextVisibility);
            TextViewBindingAdapter.setText(this.statusText, notificationItemStatus);
            TextViewBindingAdapter.setText(this.subtitleText, notificationItemSubtitle);
            CircleImageViewBindings.setText(this.avatarImage, notificationItemIcon);
            CircleImageViewBindings.setPersonImage(this.avatarImage, notificationItemImageId);
            TextViewBindingAdapter.setText(this.titleText, notificationItemTitle);
            TextViewBindingAdapter.setText(this.amountText, notificationItemMessage);
            TextViewBindingAdapter.setText(this.timeText, notificationItemTime);

            // The time text's typeface style comes from the item as an int, and is 0 for a null
            // item.
            ViewLayoutBindings.setTypefaceStyle(this.timeText, notificationItemTimeTypefaceStyle);
            this.divider.setVisibility(dividerVisibility);
            this.discardButton.setTitleKey(notificationItemDiscardTitleKey);
            this.actionButton.setTitleKey(notificationItemActionTitleKey);
        }
    }

    public void setNotificationItem(NotificationItemApprovalInterface notificationItem)
    {
        // Registering at slot 0 before storing moves observation from the previous item to this
        // one, so its change notifications reach onFieldChange.
        updateRegistration(0, notificationItem);
        this.notificationItemApproval = notificationItem;
        synchronized ((Object) this) {
            mDirtyFlags = mDirtyFlags | 1;
        }
        notifyPropertyChanged(41);
        // The rebind request comes after the flag update, so the scheduled pass sees the item flag
        // set.
        super.requestRebind();
    }


}
