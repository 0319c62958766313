/*
 * Abstract data-binding base for a campaign card layout: a card and a container with title,
 * subtitle and description texts, a logo image, two round avatars, an icon and a button. The
 * constructor only stores the views passed in by a concrete binding. `section` holds the
 * CampaignItemSection that the subclass binds into them.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.cyvorix.fups.core.view.button.FupsButton;
import com.cyvorix.fups.core.view.view.CircleImageView;
import com.cyvorix.fups.core.view.view.IconView;
import com.cyvorix.fups.core.viewmodel.cardview.CampaignItemSection;

public abstract class CampaignItemBinding extends ViewDataBinding {
  public final FupsButton button;

  public final CardView card;

  public final AppCompatTextView titleText;

  public final AppCompatImageView logoImage;

  public final CircleImageView avatar;

  public final CircleImageView secondaryAvatar;

  public final ConstraintLayout container;

  public final AppCompatTextView subtitleText;

  public final IconView icon;

  public final AppCompatTextView descriptionText;

  protected CampaignItemSection section;

  /**
   * Arguments are matched by position, so the three text views and the two avatars must be passed
   * in this exact order; a swap still compiles but binds the wrong view.
   */
  protected CampaignItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FupsButton button, CardView card, AppCompatTextView titleText, AppCompatImageView logoImage,
      CircleImageView avatar, CircleImageView secondaryAvatar, ConstraintLayout container,
      AppCompatTextView subtitleText, IconView icon, AppCompatTextView descriptionText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
    this.card = card;
    this.titleText = titleText;
    this.logoImage = logoImage;
    this.avatar = avatar;
    this.secondaryAvatar = secondaryAvatar;
    this.container = container;
    this.subtitleText = subtitleText;
    this.icon = icon;
    this.descriptionText = descriptionText;
  }
}
