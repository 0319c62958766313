/*
 * Abstract data binding for a wallet spinner item: a checkbox to select it, title and subtitle,
 * balance, fee and total amount views, a label and value pair, a details layout and a divider. It
 * is bound to a WalletSpinnerItemSection kept in a protected field for subclasses.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.cyvorix.fups.core.view.input.FupsCheckBox;
import com.cyvorix.fups.core.view.input.MoneyAmountTextView;
import com.cyvorix.fups.core.view.view.FupsTextView;
import com.cyvorix.fups.core.viewmodel.spinner.WalletSpinnerItemSection;

public abstract class WalletSpinnerItemBinding
    extends ViewDataBinding {
  public final ConstraintLayout root;

  public final FupsCheckBox selectCheckBox;

  public final View divider;

  /**
   * Balance, fee and total share the MoneyAmountTextView type, so nothing at compile time tells
   * them apart; callers must pass them to the constructor in this order.
   */
  public final MoneyAmountTextView balanceAmountText;

  public final MoneyAmountTextView feeAmountText;

  public final MoneyAmountTextView totalAmountText;

  public final FupsTextView titleText;

  public final FupsTextView subtitleText;

  public final TextView labelText;

  public final TextView valueText;

  public final LinearLayout detailsLayout;

  protected WalletSpinnerItemSection walletSection;

  /**
   * Every view argument lands in the final field of the same name; swapping arguments of equal
   * type, such as titleText and subtitleText or labelText and valueText, compiles and binds the
   * wrong view without warning.
   */
  protected WalletSpinnerItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout root, FupsCheckBox selectCheckBox, View divider,
      MoneyAmountTextView balanceAmountText, MoneyAmountTextView feeAmountText,
      MoneyAmountTextView totalAmountText, FupsTextView titleText, FupsTextView subtitleText,
      TextView labelText, TextView valueText, LinearLayout detailsLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.root = root;
    this.selectCheckBox = selectCheckBox;
    this.divider = divider;
    this.balanceAmountText = balanceAmountText;
    this.feeAmountText = feeAmountText;
    this.totalAmountText = totalAmountText;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.labelText = labelText;
    this.valueText = valueText;
    this.detailsLayout = detailsLayout;
  }
}
