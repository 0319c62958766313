/*
 * Abstract holder for a money-transfer history row. A subclass supplies the avatar and four text
 * views, and the section is kept in a protected field for subclasses to read.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.cyvorix.fups.core.view.view.CircleImageView;
import com.cyvorix.fups.core.view.view.FupsTextView;
import com.cyvorix.section.wallet.RegularMoneyTransferHistoryItemSection;

public abstract class RegularMoneyTransferHistoryItemBinding extends ViewDataBinding {
  /**
   * Null until a subclass assigns it; this class has no setter.
   */
  protected RegularMoneyTransferHistoryItemSection regularMoneyTransferHistoryItem;

  public final FupsTextView titleText;

  public final CircleImageView avatarImage;

  public final FupsTextView amountText;

  public final FupsTextView dateText;

  public final FupsTextView statusText;

  protected RegularMoneyTransferHistoryItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FupsTextView titleText, CircleImageView avatarImage,
      FupsTextView amountText, FupsTextView dateText, FupsTextView statusText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.avatarImage = avatarImage;
    this.amountText = amountText;
    this.dateText = dateText;
    this.statusText = statusText;
  }
}
