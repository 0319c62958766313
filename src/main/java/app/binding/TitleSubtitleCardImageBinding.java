/*
 * Abstract data-binding base that keeps a TitleAndSubtitleWithCardImageSection for subclasses and
 * exposes a card image and two FupsTextViews as public final fields.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.cyvorix.fups.core.view.view.FupsTextView;
import com.cyvorix.fups.core.viewmodel.TitleAndSubtitleWithCardImageSection;

public abstract class TitleSubtitleCardImageBinding  extends ViewDataBinding{
   protected TitleAndSubtitleWithCardImageSection  titleSubtitleSection;
   public final AppCompatImageView cardImage;
   public final FupsTextView titleText;
   public final FupsTextView subtitleText;

   protected TitleSubtitleCardImageBinding (Object bindingComponent, View root, int localFieldCount,
                                       AppCompatImageView img, FupsTextView guideline1, FupsTextView parent) {
      // guideline1 and parent are stored as titleText and subtitleText in that order, so swapping
      // the arguments swaps title and subtitle.
      super(bindingComponent, root, localFieldCount);
      this.cardImage = img;
      this.titleText = guideline1;
      this.subtitleText = parent;
   }

}
