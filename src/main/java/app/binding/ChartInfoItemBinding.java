/*
 * Abstract data-binding base for a chart info row. It keeps a ChartInfoItemSection for subclasses
 * and exposes two IconViews, the root ConstraintLayout, two AppCompatTextViews and three
 * FupsTextViews as public final fields, so callers reach each view directly.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.cyvorix.fups.core.view.view.FupsTextView;
import com.cyvorix.fups.core.view.view.IconView;
import com.cyvorix.fups.core.viewmodel.chart.ChartInfoItemSection;

public abstract class ChartInfoItemBinding  extends ViewDataBinding{
   /**
    * This field is protected so subclasses can assign it. No code in this class sets it, so it
    * stays null until a subclass does.
    */
   protected ChartInfoItemSection chartInfoItemSection;
   public final IconView iconView;
   public final ConstraintLayout rootLayout;
   public final AppCompatTextView titleText;
   public final AppCompatTextView valueText;
   public final IconView trailingIcon;
   public final FupsTextView labelText;
   public final FupsTextView descriptionText;
   public final FupsTextView amountText;

   protected ChartInfoItemBinding (Object bindingComponent, View root, int localFieldCount,
                                       IconView img, ConstraintLayout layout,
                                       AppCompatTextView text1, AppCompatTextView text2,
                                       IconView img2, FupsTextView mText1,
                                       FupsTextView mText2, FupsTextView mText3) {
      // Views are stored in parameter order. img becomes iconView and img2 becomes trailingIcon,
      // so swapping those arguments swaps the fields without any error.
      super(bindingComponent, root, localFieldCount);
      this.iconView = img;
      this.rootLayout = layout;
      this.titleText = text1;
      this.valueText = text2;
      this.trailingIcon = img2;
      this.labelText = mText1;
      this.descriptionText = mText2;
      this.amountText = mText3;
   }

}
