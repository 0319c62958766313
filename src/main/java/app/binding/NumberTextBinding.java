/*
 * Abstract data-binding base that keeps a NumberTextSection for subclasses and exposes its single
 * FupsInputText as a public final field.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.cyvorix.fups.core.view.input.FupsInputText;
import com.cyvorix.fups.core.viewmodel.input.NumberTextSection;

public abstract class NumberTextBinding  extends ViewDataBinding{
   /**
    * This is never assigned here and stays null until a subclass sets it.
    */
   protected NumberTextSection  numberTextSection;
   public final FupsInputText inputText;

   protected NumberTextBinding (Object bindingComponent, View root, int localFieldCount, FupsInputText inputText) {
      super(bindingComponent, root, localFieldCount);
      this.inputText = inputText;
   }

}
