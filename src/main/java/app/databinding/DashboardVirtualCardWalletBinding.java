/*
 * Holds references to the views of a virtual card wallet block on the dashboard: an action button,
 * an icon, an avatar and three text fields. A protected section item carries the data they show.
 * Each view field is final and is set only in the constructor, so the view set stays fixed for the
 * life of the binding.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.cyvorix.fups.core.view.button.FupsButton;
import com.cyvorix.fups.core.view.view.CircleImageView;
import com.cyvorix.fups.core.view.view.FupsTextView;
import com.cyvorix.fups.core.view.view.IconView;
import com.cyvorix.model.poko.recyclerview.item.DashboardVirtualCardWalletSection;

public abstract class DashboardVirtualCardWalletBinding extends ViewDataBinding {
  public final FupsButton actionButton;

  public final IconView iconView;

  public final CircleImageView avatarImage;

  public final FupsTextView titleText;

  public final FupsTextView subtitleText;

  public final FupsTextView valueText;

  protected DashboardVirtualCardWalletSection item;

  /**
   * The constructor does nothing beyond passing the three base arguments up and storing the six
   * views in the order of the parameter list.
   */
  protected DashboardVirtualCardWalletBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FupsButton actionButton, IconView iconView,
      CircleImageView avatarImage, FupsTextView titleText, FupsTextView subtitleText,
      FupsTextView valueText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
    this.iconView = iconView;
    this.avatarImage = avatarImage;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.valueText = valueText;
  }

}
