/*
 * Abstract data-binding base for a country list item. It keeps a SectionCountryItem for subclasses
 * and exposes the row layout, two TextViews and a circular flag image as public final fields.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.cyvorix.fups.core.view.view.CircleImageView;
import com.cyvorix.fups.core.viewmodel.spinner.SectionCountryItem;

public abstract class SectionCountryItemBinding  extends ViewDataBinding{
   protected SectionCountryItem countrySection;
   public final LinearLayout rootLayout;
   public final TextView nameText;
   public final CircleImageView flagImage;
   public final TextView codeText;

   protected SectionCountryItemBinding(Object bindingComponent, View root, int localFieldCount,
                                       LinearLayout layout, TextView text1,
                                       CircleImageView img, TextView text2) {
      // The two TextViews are told apart only by position: text1 becomes nameText and text2
      // becomes codeText.
      super(bindingComponent, root, localFieldCount);
      this.rootLayout = layout;
      this.nameText = text1;
      this.flagImage = img;
      this.codeText = text2;
   }

}
