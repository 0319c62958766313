/*
 * Abstract data-binding base for a header with a close button, a title and a subtitle. It keeps a
 * HeaderSection for subclasses and exposes the header view, four Guidelines and the text views as
 * public final fields.
 */
package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.cyvorix.fups.core.view.button.IconButton;
import com.cyvorix.fups.core.view.view.FupsTextView;
import com.cyvorix.fups.core.viewmodel.HeaderSection;

public abstract class HeaderWithBackArrowBinding  extends ViewDataBinding{
   /**
    * No code in this class assigns the section, so it stays null until a subclass sets it.
    */
   protected HeaderSection headerSection;
   public final View headerView;
   public final Guideline startGuideline;
   public final IconButton closeButton;
   public final Guideline topGuideline;
   public final Guideline bottomGuideline;
   public final FupsTextView titleText;
   public final FupsTextView subtitleText;
   public final Guideline endGuideline;

   protected HeaderWithBackArrowBinding (Object bindingComponent, View root, int localFieldCount,
                               View emptyView, Guideline loading, IconButton guideline1,
                               Guideline parent, Guideline guideline2, FupsTextView mTextView,
                               FupsTextView s1, Guideline hello) {
      // The Guidelines are matched only by position. loading, parent, guideline2 and hello become
      // the start, top, bottom and end guidelines, and guideline1 is the IconButton stored as
      // closeButton.
      super(bindingComponent, root, localFieldCount);
      this.headerView = emptyView;
      this.startGuideline = loading;
      this.closeButton = guideline1;
      this.topGuideline = parent;
      this.bottomGuideline = guideline2;
      this.titleText = mTextView;
      this.subtitleText = s1;
      this.endGuideline = hello;
   }

}
