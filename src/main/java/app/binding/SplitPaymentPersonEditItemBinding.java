/*
 * Abstract data binding for one person row in a split payment edit list: a name label, a money
 * amount input, a share label, a swipe reveal layout and a frame container. The protected
 * personSection holds the row's section for subclasses to bind from.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.cyvorix.fups.core.view.input.MoneyAmountEditText;
import com.cyvorix.fups.core.view.widget.SwipeRevealLayout;
import com.cyvorix.fups.core.viewmodel.share.SplitPaymentPersonEditItemSection;

public abstract class SplitPaymentPersonEditItemBinding
    extends ViewDataBinding {
  public final TextView nameText;

  public final FrameLayout swipeContainer;

  public final MoneyAmountEditText amountEditText;

  public final TextView shareText;

  public final SwipeRevealLayout swipeRevealLayout;

  protected SplitPaymentPersonEditItemSection personSection;

  /**
   * Views are stored in final fields, so each reference is fixed once the binding exists; the
   * first three arguments go to ViewDataBinding unchanged.
   */
  protected SplitPaymentPersonEditItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView nameText, FrameLayout swipeContainer,
      MoneyAmountEditText amountEditText, TextView shareText, SwipeRevealLayout swipeRevealLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.nameText = nameText;
    this.swipeContainer = swipeContainer;
    this.amountEditText = amountEditText;
    this.shareText = shareText;
    this.swipeRevealLayout = swipeRevealLayout;
  }
}
