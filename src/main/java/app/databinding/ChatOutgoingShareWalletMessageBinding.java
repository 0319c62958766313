/*
 * Declares the abstract view holder for one chat message card. A subclass looks up the layout's
 * views and passes them to the constructor, together with the binding component, the root view and
 * the observed-slot count. The constructor hands those first three arguments to ViewDataBinding
 * and stores each view in a public final field. Callers then read the views directly, and this
 * class adds no binding logic of its own.
 */
package app.databinding;

import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.cyvorix.fups.core.view.button.FupsButton;
import com.cyvorix.fups.core.view.input.FupsCheckBox;
import com.cyvorix.fups.core.view.input.MoneyAmountTextView;
import com.cyvorix.fups.core.view.view.CircleImageView;
import com.cyvorix.fups.core.view.view.FupsTextView;
import com.cyvorix.model.chat.ChatMessageDto;

/**
 * Card binding for one chat message. message is the only bound variable. The other 24 fields are
 * view references fixed at construction.
 */
public abstract class ChatOutgoingShareWalletMessageBinding extends ViewDataBinding {
  /**
   * Public final references let callers reach each view directly but never replace one after
   * construction.
   */
  public final CardView messageCard;

  public final ConstraintLayout contentLayout;

  public final FupsCheckBox selectCheckBox;

  public final FupsTextView senderNameText;

  /**
   * amountText is the only MoneyAmountTextView and selectCheckBox the only FupsCheckBox, so
   * argument order cannot mix either of them up with another view.
   */
  public final MoneyAmountTextView amountText;

  public final FupsTextView timestampText;

  public final FupsTextView statusText;

  /**
   * Only the button references are held here, and nothing in this class attaches click listeners
   * to acceptButton or rejectButton.
   */
  public final FupsButton acceptButton;

  public final FupsButton rejectButton;

  public final FupsTextView titleText;

  public final FupsTextView subtitleText;

  public final ConstraintLayout actionLayout;

  public final FupsTextView detailText;

  public final FupsTextView footerText;

  public final ConstraintLayout bottomLayout;

  public final Guideline leftGuideline;

  public final Guideline rightGuideline;

  public final Guideline topGuideline;

  public final Guideline bottomGuideline;

  public final Guideline startGuideline;

  public final Guideline endGuideline;

  /**
   * avatarImage and badgeImage share the CircleImageView type, so swapping them in the super call
   * compiles yet binds the wrong image.
   */
  public final CircleImageView avatarImage;

  public final FupsTextView nameText;

  public final CircleImageView badgeImage;

  /**
   * This class declares no setter, so the field stays null until something else assigns it.
   */
  protected ChatMessageDto message;

  /**
   * The 24 views follow the three base arguments in field order. Eight FupsTextViews and six
   * Guidelines share types, so an out-of-order argument still compiles.
   */
  protected ChatOutgoingShareWalletMessageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView messageCard, ConstraintLayout contentLayout, FupsCheckBox selectCheckBox,
      FupsTextView senderNameText, MoneyAmountTextView amountText, FupsTextView timestampText,
      FupsTextView statusText, FupsButton acceptButton, FupsButton rejectButton,
      FupsTextView titleText, FupsTextView subtitleText, ConstraintLayout actionLayout,
      FupsTextView detailText, FupsTextView footerText, ConstraintLayout bottomLayout,
      Guideline leftGuideline, Guideline rightGuideline, Guideline topGuideline,
      Guideline bottomGuideline, Guideline startGuideline, Guideline endGuideline,
      CircleImageView avatarImage, FupsTextView nameText, CircleImageView badgeImage) {
    // The base class receives the number of observable slots this binding tracks.
    super(_bindingComponent, _root, _localFieldCount);
    // Because every view field is final, each must be assigned here exactly once, and dropping an
    // assignment fails to compile. Arguments are stored as passed, so a null argument leaves its
    // field null.
    this.messageCard = messageCard;
    this.contentLayout = contentLayout;
    this.selectCheckBox = selectCheckBox;
    this.senderNameText = senderNameText;
    this.amountText = amountText;
    this.timestampText = timestampText;
    this.statusText = statusText;
    this.acceptButton = acceptButton;
    this.rejectButton = rejectButton;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.actionLayout = actionLayout;
    this.detailText = detailText;
    this.footerText = footerText;
    this.bottomLayout = bottomLayout;
    this.leftGuideline = leftGuideline;
    this.rightGuideline = rightGuideline;
    this.topGuideline = topGuideline;
    this.bottomGuideline = bottomGuideline;
    this.startGuideline = startGuideline;
    this.endGuideline = endGuideline;
    this.avatarImage = avatarImage;
    this.nameText = nameText;
    this.badgeImage = badgeImage;
  }

}
