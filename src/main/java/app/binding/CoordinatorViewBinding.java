/*
 * Holds final references to a coordinator screen's container, avatar, title, subtitle and inner
 * constraint layout, each set once in the constructor after ViewDataBinding receives the binding
 * component, root and local field count. Unlike the other two bindings, it keeps no section or
 * handler state.
 */
package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import com.cyvorix.fups.core.view.view.CircleImageView;
import com.cyvorix.fups.core.view.view.FupsTextView;

public abstract class CoordinatorViewBinding extends ViewDataBinding {
  public final CoordinatorLayout container;

  public final CircleImageView avatarView;

  public final ConstraintLayout rootLayout;

  public final FupsTextView titleView;

  public final FupsTextView subtitleView;

  /**
   * The avatar comes before the titles and the root layout comes last, unlike the field order, so
   * callers must follow this sequence.
   */
  protected CoordinatorViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CoordinatorLayout container, CircleImageView avatarView, FupsTextView titleView,
      FupsTextView subtitleView, ConstraintLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.avatarView = avatarView;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.rootLayout = rootLayout;
  }
}
