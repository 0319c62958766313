/*
 * Holds the views of a user profile card as public final fields set once by the constructor. They
 * are the avatar and badge images, name and bio texts, a divider, two guidelines, and the card,
 * footer and root layouts. No binding variables are declared here.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.cyvorix.fups.core.view.view.CircleImageView;
import com.cyvorix.fups.core.view.view.FupsTextView;

public abstract class UserProfileBinding extends ViewDataBinding {
  public final CircleImageView avatarImage;

  public final ConstraintLayout root;

  public final AppCompatTextView nameText;

  public final CircleImageView badgeImage;

  public final ConstraintLayout cardLayout;

  public final ConstraintLayout footerLayout;

  public final FupsTextView bioText;

  public final View divider;

  public final Guideline guidelineStart;

  public final Guideline guidelineEnd;

  /**
   * Subclasses must pass views in this parameter order, which differs from the field declarations,
   * and _localFieldCount goes unchanged to ViewDataBinding.
   */
  protected UserProfileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout root, AppCompatTextView nameText, FupsTextView bioText,
      Guideline guidelineStart, Guideline guidelineEnd, CircleImageView avatarImage,
      ConstraintLayout cardLayout, CircleImageView badgeImage, View divider,
      ConstraintLayout footerLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.root = root;
    this.nameText = nameText;
    this.bioText = bioText;
    this.guidelineStart = guidelineStart;
    this.guidelineEnd = guidelineEnd;
    this.avatarImage = avatarImage;
    this.cardLayout = cardLayout;
    this.badgeImage = badgeImage;
    this.divider = divider;
    this.footerLayout = footerLayout;
  }
}
