/*
 * Holds the views of a person detail layout: name, phone and email FupsTextViews, an IconView, and
 * a MoneyAmountTextView for the balance, plus a PersonDetailSection variable. The constructor
 * calls ViewDataBinding with the component, root and local field count, then assigns the five
 * views, whose parameter names match their fields.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class PersonDetailBinding extends ViewDataBinding {

    // views
    @androidx.annotation.NonNull
    public final com.cyvorix.fups.core.view.view.FupsTextView nameText;
    @androidx.annotation.NonNull
    public final com.cyvorix.fups.core.view.view.IconView personIcon;
    @androidx.annotation.NonNull
    public final com.cyvorix.fups.core.view.view.FupsTextView phoneText;
    @androidx.annotation.NonNull
    public final com.cyvorix.fups.core.view.input.MoneyAmountTextView balanceText;
    @androidx.annotation.NonNull
    public final com.cyvorix.fups.core.view.view.FupsTextView emailText;
    // variables
    protected com.cyvorix.model.poko.recyclerview.item.PersonDetailSection mPersonDetail;

    /**
     * Views must arrive in the declared order. nameText, phoneText and emailText share a type, so
     * exchanging any two of them would still compile.
     */
    protected PersonDetailBinding(Object bindingComponent, View root, int localFieldCount
        , com.cyvorix.fups.core.view.view.FupsTextView nameText
        , com.cyvorix.fups.core.view.view.IconView personIcon
        , com.cyvorix.fups.core.view.view.FupsTextView phoneText
        , com.cyvorix.fups.core.view.input.MoneyAmountTextView balanceText
        , com.cyvorix.fups.core.view.view.FupsTextView emailText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.nameText = nameText;
        this.personIcon = personIcon;
        this.phoneText = phoneText;
        this.balanceText = balanceText;
        this.emailText = emailText;
    }
}
