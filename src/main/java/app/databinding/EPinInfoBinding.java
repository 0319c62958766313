/*
 * Keeps a title TextView, a CircleImageView icon and a CardView for an EPinInfo layout, all final
 * and set once in the constructor, next to an EPinInfoSection variable. ViewDataBinding receives
 * the component, root and field count before any view is stored.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class EPinInfoBinding extends ViewDataBinding {

    // views
    @androidx.annotation.NonNull
    public final android.widget.TextView titleText;
    @androidx.annotation.NonNull
    public final com.cyvorix.fups.core.view.view.CircleImageView iconImage;
    @androidx.annotation.NonNull
    public final androidx.cardview.widget.CardView infoCard;
    // variables
    protected com.cyvorix.model.poko.recyclerview.EPinInfoSection mPinInfo;

    protected EPinInfoBinding(Object bindingComponent, View root, int localFieldCount
        , android.widget.TextView titleText
        , com.cyvorix.fups.core.view.view.CircleImageView iconImage
        , androidx.cardview.widget.CardView infoCard
    ) {
        super(bindingComponent, root, localFieldCount);
        this.titleText = titleText;
        this.iconImage = iconImage;
        this.infoCard = infoCard;
    }
}
