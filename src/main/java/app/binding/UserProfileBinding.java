/*
 * Holds final references to a user profile header's badge avatar, name, status text and constraint
 * root, assigned once by the constructor after the ViewDataBinding superclass is set up with the
 * binding component, root and field count.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.cyvorix.fups.core.view.view.CircleBadgeImageView;
import com.cyvorix.fups.core.view.view.FupsTextView;
import com.cyvorix.fups.core.viewmodel.UserProfileSection;

public abstract class UserProfileBinding extends ViewDataBinding {
  public final CircleBadgeImageView avatarView;

  public final ConstraintLayout rootLayout;

  public final TextView nameView;

  public final FupsTextView statusView;

  /**
   * The constructor does not set this and there is no getter here, so it stays null until a
   * subclass assigns it.
   */
  protected UserProfileSection section;

  protected UserProfileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CircleBadgeImageView avatarView, ConstraintLayout rootLayout, TextView nameView,
      FupsTextView statusView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarView = avatarView;
    this.rootLayout = rootLayout;
    this.nameView = nameView;
    this.statusView = statusView;
  }
}
