/*
 * Holds one institution account row: a logo image, name and number FupsTextViews, a copy
 * IconButton and two divider Views. It carries two variables, an InstitutionAccountsItemSection
 * and a HandlerInterface, and this class gives neither an accessor. The constructor passes
 * component, root and field count to ViewDataBinding and then stores the six views in order.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class InstitutionAccountsBinding extends ViewDataBinding {

    // views
    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.AppCompatImageView logoImage;
    @androidx.annotation.NonNull
    public final com.cyvorix.fups.core.view.view.FupsTextView nameText;
    @androidx.annotation.NonNull
    public final com.cyvorix.fups.core.view.view.FupsTextView numberText;
    @androidx.annotation.NonNull
    public final com.cyvorix.fups.core.view.button.IconButton copyButton;
    @androidx.annotation.NonNull
    public final View topDivider;
    @androidx.annotation.NonNull
    public final View bottomDivider;
    // variables
    protected com.cyvorix.section.topup.InstitutionAccountsItemSection mAccountsItem;
    /**
     * Kept separate from mAccountsItem. Both stay null until a subclass assigns them.
     */
    protected com.cyvorix.handler.base.HandlerInterface mHandler;

    /**
     * topDivider and bottomDivider are both plain Views, so only their position in the call
     * decides which is which.
     */
    protected InstitutionAccountsBinding(Object bindingComponent, View root, int localFieldCount
        , androidx.appcompat.widget.AppCompatImageView logoImage
        , com.cyvorix.fups.core.view.view.FupsTextView nameText
        , com.cyvorix.fups.core.view.view.FupsTextView numberText
        , com.cyvorix.fups.core.view.button.IconButton copyButton
        , View topDivider
        , View bottomDivider
    ) {
        super(bindingComponent, root, localFieldCount);
        this.logoImage = logoImage;
        this.nameText = nameText;
        this.numberText = numberText;
        this.copyButton = copyButton;
        this.topDivider = topDivider;
        this.bottomDivider = bottomDivider;
    }
}
