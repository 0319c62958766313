/*
 * Holds the views of one paired-device row as final fields set once by the constructor. These are
 * the device name, icon, status and last-seen texts, a remove button with its actions
 * LinearLayout, a swipe content frame and the SwipeRevealLayout. The PairedDeviceItem and
 * HandlerInterface variables are protected and left for subclass binding code.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.cyvorix.fups.core.view.button.FupsButton;
import com.cyvorix.fups.core.view.view.CircleImageView;
import com.cyvorix.fups.core.view.view.FupsTextView;
import com.cyvorix.fups.core.view.widget.SwipeRevealLayout;
import com.cyvorix.handler.base.HandlerInterface;
import com.cyvorix.model.poko.recyclerview.item.PairedDeviceItem;

public abstract class PairedDeviceItemBinding extends ViewDataBinding {

    public final FupsButton removeButton;

    public final LinearLayout actionsLayout;

    public final ConstraintLayout deviceLayout;

    public final FupsTextView deviceNameText;

    public final CircleImageView deviceIcon;

    public final TextView statusText;

    /**
     * statusText and lastSeenText are typed as TextView, unlike deviceNameText, which is a
     * FupsTextView. Without a cast, only standard TextView methods are available on these two.
     */
    public final TextView lastSeenText;

    public final FrameLayout swipeContent;

    public final SwipeRevealLayout swipeLayout;

    protected HandlerInterface handler;

    protected PairedDeviceItem pairedDeviceItem;

    protected PairedDeviceItemBinding(Object _bindingComponent, View _root, int _localFieldCount
            , FupsButton removeButton
            , LinearLayout actionsLayout
            , ConstraintLayout deviceLayout
            , FupsTextView deviceNameText
            , CircleImageView deviceIcon
            , TextView statusText
            , TextView lastSeenText
            , FrameLayout swipeContent
            , SwipeRevealLayout swipeLayout
    ) {
        // statusText and lastSeenText share the TextView type. Passing them in swapped order still
        // compiles, but each field then holds the other's view, so the argument order has to match
        // the subclass call.
        super(_bindingComponent, _root, _localFieldCount);
        this.removeButton = removeButton;
        this.actionsLayout = actionsLayout;
        this.deviceLayout = deviceLayout;
        this.deviceNameText = deviceNameText;
        this.deviceIcon = deviceIcon;
        this.statusText = statusText;
        this.lastSeenText = lastSeenText;
        this.swipeContent = swipeContent;
        this.swipeLayout = swipeLayout;
    }
}
