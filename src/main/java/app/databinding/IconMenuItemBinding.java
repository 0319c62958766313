/*
 * Binds an icon menu row by holding its views as public final fields: two FupsTextViews, a
 * CircleImageView, four Guidelines, an IconView and a dividing View. Its model slot uses
 * BillPaymentMenuItemSection, the same type the bill payment row uses, in a protected field that
 * only subclasses can set. Each view reference is fixed at construction and cannot be swapped
 * later.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.cyvorix.fups.core.view.view.CircleImageView;
import com.cyvorix.fups.core.view.view.FupsTextView;
import com.cyvorix.fups.core.view.view.IconView;
import com.cyvorix.model.poko.recyclerview.item.BillPaymentMenuItemSection;

public abstract class IconMenuItemBinding extends ViewDataBinding {
    public final FupsTextView avatarImage;
    public final CircleImageView descriptionText;
    public final FupsTextView str;
    public final Guideline guideline1;
    public final Guideline guideline2;
    public final Guideline guideline3;
    public final Guideline textView;
    public final IconView titleText;
    public final View dividerView;
    /**
     * Null until a subclass assigns it, since this class declares no setter.
     */
    protected BillPaymentMenuItemSection section;

    /**
     * Every view argument lands in the field of the same name, so a subclass must pass views in
     * exactly this order; two swapped Guidelines would still compile.
     */
    protected IconMenuItemBinding(Object _bindingComponent,
                                  View _root,
                                  int _localFieldCount,
                                  FupsTextView avatarImage,
                                  CircleImageView descriptionText,
                                  FupsTextView str,
                                  Guideline guideline1,
                                  Guideline guideline2,
                                  Guideline guideline3,
                                  Guideline textView,
                                  IconView titleText,
                                  View dividerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatarImage = avatarImage;
        this.descriptionText = descriptionText;
        this.str = str;
        this.guideline1 = guideline1;
        this.guideline2 = guideline2;
        this.guideline3 = guideline3;
        this.textView = textView;
        this.titleText = titleText;
        this.dividerView = dividerView;
    }
}
