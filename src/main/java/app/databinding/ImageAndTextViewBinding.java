/*
 * Abstract data binding for a row with an icon and a title, carrying both a handler and a section
 * item for subclasses.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.cyvorix.fups.core.view.view.FupsTextView;
import com.cyvorix.fups.core.view.view.IconView;
import com.cyvorix.handler.base.HandlerInterface;
import com.cyvorix.model.poko.recyclerview.item.ImageAndTextViewSection;

public abstract class ImageAndTextViewBinding extends ViewDataBinding {

    protected ImageAndTextViewBinding(Object bindingComponent, View root, int localFieldCount, FupsTextView titleText, IconView iconView) {
        super(bindingComponent, root, localFieldCount);
        this.titleText = titleText;
        this.iconView = iconView;
    }

    public final FupsTextView titleText;
    public final IconView iconView;
    /**
     * Neither handler nor item is assigned in this class, so both start out null.
     */
    protected HandlerInterface handler;
    protected ImageAndTextViewSection item;
}
