/*
 * Abstract data-binding base for a virtual card limit validity row. It keeps a
 * VirtualCardLimitValiditySection for subclasses and exposes two FupsTextViews, six Guidelines,
 * the root ConstraintLayout and an info IconView as public final fields.
 */
package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.cyvorix.fups.core.view.view.FupsTextView;
import com.cyvorix.fups.core.view.view.IconView;
import com.cyvorix.fups.core.viewmodel.VirtualCardLimitValiditySection;

public abstract class VirtualCardLimitValidityBinding  extends ViewDataBinding{
   /**
    * No code in this class assigns it, so it stays null until a subclass sets it.
    */
   protected VirtualCardLimitValiditySection virtualCardLimitValiditySection;
   public final FupsTextView titleText;
   public final FupsTextView validityText;
   public final Guideline startGuideline;
   public final Guideline firstGuideline;
   public final Guideline secondGuideline;
   public final Guideline thirdGuideline;
   public final Guideline fourthGuideline;
   public final Guideline fifthGuideline;
   public final ConstraintLayout rootLayout;
   public final IconView infoIcon;

   protected VirtualCardLimitValidityBinding(Object bindingComponent, View root, int localFieldCount, FupsTextView text1,
                                             FupsTextView guideline1, Guideline guideline2, Guideline parent, Guideline s1,
                                             Guideline hello, Guideline s2, Guideline s3, ConstraintLayout layout,
                                             IconView img) {
      // All six Guidelines share one type and are matched only by position: guideline2, parent,
      // s1, hello, s2 and s3 become the start through fifth guidelines. The FupsTextView named
      // guideline1 is stored as validityText, so a wrong argument order would compile and silently
      // mix up the fields.
      super(bindingComponent, root, localFieldCount);
      this.titleText = text1;
      this.validityText = guideline1;
      this.startGuideline = guideline2;
      this.firstGuideline = parent;
      this.secondGuideline = s1;
      this.thirdGuideline = hello;
      this.fourthGuideline = s2;
      this.fifthGuideline = s3;
      this.rootLayout = layout;
      this.infoIcon = img;
   }

}
