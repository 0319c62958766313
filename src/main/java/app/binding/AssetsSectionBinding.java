/*
 * Abstract data-binding holder for an assets row. The constructor stores the five views it
 * receives, one icon and four text views, as public final fields and passes the rest to
 * ViewDataBinding.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.cyvorix.fups.core.view.view.FupsTextView;
import com.cyvorix.fups.core.view.view.IconView;
import com.cyvorix.fups.core.viewmodel.text.AssetsSection;

public abstract class AssetsSectionBinding extends ViewDataBinding {

    public final IconView icon;
    public final FupsTextView primaryText;
    public final FupsTextView secondaryText;
    public final FupsTextView tertiaryText;
    public final FupsTextView trailingText;
    /**
     * Never assigned in this class; left for subclasses.
     */
    protected AssetsSection mSection;

    protected AssetsSectionBinding(Object nullBindingComponent, View root, int changeInvalidationCount, IconView icon0, FupsTextView primaryText1, FupsTextView secondaryText2, FupsTextView tertiaryText3, FupsTextView trailingText4) {
        super(nullBindingComponent, root, changeInvalidationCount);
        this.icon = icon0;
        this.primaryText = primaryText1;
        this.secondaryText = secondaryText2;
        this.tertiaryText = tertiaryText3;
        this.trailingText = trailingText4;
    }
}
