/*
 * Holds direct references to the views of one chat user row, such as the avatar and status images,
 * the name, subtitle and time texts, two side containers and the root. It also declares a handler
 * and an item for the layout to read. The constructor assigns every view field once, and the two
 * protected variables are left for a subclass to set.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.cyvorix.fups.core.view.view.CircleImageView;
import com.cyvorix.handler.base.HandlerInterface;
import com.cyvorix.model.poko.recyclerview.item.ChatUserItemSection;

public abstract class ChatUserItemBinding extends ViewDataBinding {
  public final CircleImageView avatarImage;

  protected HandlerInterface handler;

  public final CircleImageView statusImage;

  public final TextView nameText;

  public final TextView subtitleText;

  protected ChatUserItemSection item;

  public final TextView timeText;

  public final LinearLayout leftContainer;

  public final LinearLayout rightContainer;

  public final RelativeLayout rootLayout;

  /**
   * Only stores views that the subclass has already located. The first three arguments go straight
   * to the data binding base class, which uses the local field count to size its tracking of
   * observed objects.
   */
  protected ChatUserItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CircleImageView avatarImage, CircleImageView statusImage, TextView nameText,
      TextView subtitleText, TextView timeText, LinearLayout leftContainer,
      LinearLayout rightContainer, RelativeLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarImage = avatarImage;
    this.statusImage = statusImage;
    this.nameText = nameText;
    this.subtitleText = subtitleText;
    this.timeText = timeText;
    this.leftContainer = leftContainer;
    this.rightContainer = rightContainer;
    this.rootLayout = rootLayout;
  }

}
