/*
 * Holds the views of one settings row, namely an icon, an avatar, title, subtitle and value texts,
 * a switch, a container, a divider and the root layout. A protected item supplies the row's data.
 * All views are assigned once in the constructor, and no setter exists here, so binding the item
 * is left to a subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.cyvorix.fups.core.view.button.SwitchButton;
import com.cyvorix.fups.core.view.view.CircleImageView;
import com.cyvorix.fups.core.view.view.FupsTextView;
import com.cyvorix.fups.core.view.view.IconView;
import com.cyvorix.model.poko.recyclerview.item.SettingsItemSection;

public abstract class SettingsItemBinding extends ViewDataBinding {
  public final View divider;

  public final LinearLayout container;

  public final IconView icon;

  public final FupsTextView titleText;

  public final FupsTextView subtitleText;

  public final FupsTextView valueText;

  public final ConstraintLayout rootLayout;

  public final CircleImageView avatarImage;

  public final SwitchButton switchButton;

  /**
   * Protected with no setter here, so the row's data can only be assigned by a subclass.
   */
  protected SettingsItemSection item;

  /**
   * The nine views are stored in the order given, which matches the field declarations. Three
   * parameters share the text view type, so a subclass must keep title, subtitle and value in that
   * order, or the texts land in the wrong places.
   */
  protected SettingsItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View divider, LinearLayout container, IconView icon, FupsTextView titleText,
      FupsTextView subtitleText, FupsTextView valueText, ConstraintLayout rootLayout,
      CircleImageView avatarImage, SwitchButton switchButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.divider = divider;
    this.container = container;
    this.icon = icon;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.valueText = valueText;
    this.rootLayout = rootLayout;
    this.avatarImage = avatarImage;
    this.switchButton = switchButton;
  }

}
