/*
 * Abstract data-binding base for a map card layout. It keeps public final references to a content
 * LinearLayout, a CardView, an icon, a title TextView, an osmdroid MapView, the root
 * ConstraintLayout and a FupsButton. The constructor passes the binding component, root and
 * observed-field count to ViewDataBinding, then stores each view the subclass supplies.
 */
package app.databinding;

import android.view.View;

public abstract class AbstractMapCardBinding extends androidx.databinding.ViewDataBinding {
    // views
    public final android.widget.LinearLayout contentLayout;
    public final androidx.cardview.widget.CardView mapMarkerCardView;
    public final androidx.appcompat.widget.AppCompatImageView iconView;
    public final android.widget.TextView titleView;
    public final org.osmdroid.views.MapView mapView;
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    public final com.cyvorix.fups.core.view.button.FupsButton actionButton;

    protected AbstractMapCardBinding(Object bindingComponent, View root, int localFieldCount
        , android.widget.LinearLayout contentLayout
        , androidx.cardview.widget.CardView cardView
        , androidx.appcompat.widget.AppCompatImageView iconView
        , android.widget.TextView titleView
        , org.osmdroid.views.MapView mapView
        , androidx.constraintlayout.widget.ConstraintLayout rootLayout
        , com.cyvorix.fups.core.view.button.FupsButton actionButton
        ) {
        super(bindingComponent, root, localFieldCount);
        this.contentLayout = contentLayout;
        // The constructor parameter is named cardView, but it is stored in mapMarkerCardView.
        this.mapMarkerCardView = cardView;
        this.iconView = iconView;
        this.titleView = titleView;
        this.mapView = mapView;
        this.rootLayout = rootLayout;
        this.actionButton = actionButton;
    }

}
