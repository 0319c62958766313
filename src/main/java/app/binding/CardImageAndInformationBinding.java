/*
 * Abstract data-binding holder for a card image-and-information row. The constructor keeps one
 * icon view and two text views as public final fields and passes the root and invalidation count
 * on to ViewDataBinding, leaving mSection for subclasses.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.cyvorix.fups.core.view.view.FupsTextView;
import com.cyvorix.fups.core.view.view.IconView;
import com.cyvorix.fups.core.viewmodel.CardImageAndInformationSection;

public abstract class CardImageAndInformationBinding extends ViewDataBinding {

    public final IconView icon;
    public final FupsTextView info;
    public final FupsTextView title;
    protected CardImageAndInformationSection mSection;

    protected CardImageAndInformationBinding(Object nullBindingComponent, View root, int changeInvalidationCount, IconView icon0, FupsTextView title1, FupsTextView info2) {
        super(nullBindingComponent, root, changeInvalidationCount);
        this.icon = icon0;
        this.title = title1;
        this.info = info2;
    }
}
