/*
 * Abstract data-binding base for a budget progress row. It keeps a
 * TagBudgetItemMoneyProgressBarSection for subclasses and exposes a ProgressBar, a
 * MoneyAmountTextView, a divider View and three FupsTextViews as public final fields.
 */
package app.binding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.databinding.ViewDataBinding;

import com.cyvorix.fups.core.view.input.MoneyAmountTextView;
import com.cyvorix.fups.core.view.view.FupsTextView;
import com.cyvorix.fups.core.viewmodel.progress.TagBudgetItemMoneyProgressBarSection;

public abstract class TagBudgetProgressBarBinding extends ViewDataBinding{
   protected TagBudgetItemMoneyProgressBarSection tagBudgetProgressSection;
   public final ProgressBar progressBar;
   public final MoneyAmountTextView amountText;
   public final View divider;
   public final FupsTextView titleText;
   public final FupsTextView limitText;
   public final FupsTextView remainingText;

   protected TagBudgetProgressBarBinding (Object bindingComponent, View root, int localFieldCount, ProgressBar pb,
                                              MoneyAmountTextView mText1, View emptyView, FupsTextView loading,
                                              FupsTextView guideline1, FupsTextView parent) {
      // The three FupsTextViews are told apart only by position: loading, guideline1 and parent
      // become titleText, limitText and remainingText. emptyView is stored as the divider.
      super(bindingComponent, root, localFieldCount);
      this.progressBar = pb;
      this.amountText = mText1;
      this.divider = emptyView;
      this.titleText = loading;
      this.limitText = guideline1;
      this.remainingText = parent;
   }

}
