/*
 * Abstract holder for a wallet information card. It holds a root ConstraintLayout, a shadowed card
 * with its content layout, four plain TextViews and four FupsTextViews, and it keeps a
 * WalletInformationSection for subclasses.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.cyvorix.fups.core.view.view.CardViewWithShadow;
import com.cyvorix.fups.core.view.view.FupsTextView;
import com.cyvorix.section.wallet.WalletInformationSection;

public abstract class WalletInformationBinding extends ViewDataBinding {
  /**
   * Left null here; only subclasses can assign it.
   */
  protected WalletInformationSection walletInformation;

  public final ConstraintLayout rootLayout;

  public final CardViewWithShadow cardView;

  public final ConstraintLayout contentLayout;

  public final TextView labelText;

  public final TextView valueText;

  public final TextView subtitleText;

  public final TextView footerText;

  public final FupsTextView amountText;

  public final FupsTextView currencyText;

  public final FupsTextView availableText;

  public final FupsTextView pendingText;

  protected WalletInformationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, CardViewWithShadow cardView, ConstraintLayout contentLayout,
      TextView labelText, TextView valueText, TextView subtitleText, TextView footerText,
      FupsTextView amountText, FupsTextView currencyText, FupsTextView availableText,
      FupsTextView pendingText) {
    // Each view reference is final and set once here, so a subclass must pass every view, already
    // found, in this parameter order.
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.cardView = cardView;
    this.contentLayout = contentLayout;
    this.labelText = labelText;
    this.valueText = valueText;
    this.subtitleText = subtitleText;
    this.footerText = footerText;
    this.amountText = amountText;
    this.currencyText = currencyText;
    this.availableText = availableText;
    this.pendingText = pendingText;
  }
}
