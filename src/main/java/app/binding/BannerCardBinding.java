package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.cyvorix.fups.core.viewmodel.cardview.BannerItemSection;

/**
 * Holds the views and item of a banner card. It declares no binding logic itself.
 */
public abstract class BannerCardBinding extends ViewDataBinding  {
    public final CardView cardView;
    public final AppCompatImageView imageView;
    public final TextView textView;
    public final View spacerTop;
    public final View spacerBottom;
    protected BannerItemSection item;
    /**
     * textView comes before imageView here, unlike the field order.
     */
    protected BannerCardBinding(Object bindingComponent, View root, int localFieldCount
       , CardView cardView
       , TextView textView, AppCompatImageView imageView, View spacerTop, View spacerBottom
    ) {
        super(bindingComponent, root, localFieldCount);
        this.cardView = cardView;
        this.textView = textView;
        this.imageView = imageView;
        this.spacerTop = spacerTop;
        this.spacerBottom = spacerBottom;
    }
}
