/*
 * Abstract data-binding base that keeps a circular image view and a text view in final fields,
 * plus item and handler variables for a subclass to bind.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.cyvorix.fups.core.view.view.CircleImageView;
import com.cyvorix.fups.core.view.view.FupsTextView;
import com.cyvorix.handler.base.HandlerInterface;
import com.cyvorix.model.poko.recyclerview.item.ImageAndTextViewSection;

public abstract class ImageAndTextViewSectionBinding extends ViewDataBinding {

    public final CircleImageView iconImage;

    public final FupsTextView titleText;

    protected ImageAndTextViewSection mItem;

    protected HandlerInterface mHandler;

    /**
     * The text view comes before the image view here, the reverse of the field order, so callers
     * must pass them in this order.
     */
    protected ImageAndTextViewSectionBinding(Object _bindingComponent, View _root, int _localFieldCount,
        FupsTextView titleText, CircleImageView iconImage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconImage = iconImage;
        this.titleText = titleText;
    }
}
