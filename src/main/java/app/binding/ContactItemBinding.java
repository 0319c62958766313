/*
 * Holds typed references to the views of a contact row (avatar, badge, icon, title, subtitle,
 * divider, six guidelines, and the frame and constraint containers) so callers reach them without
 * lookups. The constructor passes the binding component, root view and local field count to
 * ViewDataBinding, then stores each given view in a final field. The section and handler fields
 * are not set here, and only the section can be read from outside, through getSection.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.cyvorix.fups.core.BaseHandlerInterface;
import com.cyvorix.fups.core.view.view.CircleImageView;
import com.cyvorix.fups.core.view.view.IconView;
import com.cyvorix.fups.core.viewmodel.contact.ContactItemSection;

public abstract class ContactItemBinding extends ViewDataBinding {
  public final CircleImageView avatarView;

  public final CircleImageView badgeView;

  public final FrameLayout container;

  public final IconView iconView;

  public final Guideline guidelineBottom;

  public final Guideline guidelineEnd;

  public final Guideline guidelineLeft;

  public final Guideline guidelineRight;

  public final Guideline guidelineStart;

  public final Guideline guidelineTop;

  public final TextView titleView;

  public final TextView subtitleView;

  public final ConstraintLayout rootLayout;

  public final View dividerView;

  /**
   * The constructor leaves this null, so getSection returns null until a subclass assigns it.
   */
  protected ContactItemSection section;

  /**
   * It has no getter in this class, so only subclasses and same-package code can read or set it.
   */
  protected BaseHandlerInterface handler;

  /**
   * The parameter order does not match the field order, so callers must pass the views in exactly
   * this sequence or views of the same type get swapped.
   */
  protected ContactItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout container, ConstraintLayout rootLayout, Guideline guidelineStart,
      Guideline guidelineTop, Guideline guidelineEnd, CircleImageView avatarView,
      CircleImageView badgeView, Guideline guidelineBottom, TextView titleView,
      TextView subtitleView, Guideline guidelineLeft, Guideline guidelineRight,
      IconView iconView, View dividerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.rootLayout = rootLayout;
    this.guidelineStart = guidelineStart;
    this.guidelineTop = guidelineTop;
    this.guidelineEnd = guidelineEnd;
    this.avatarView = avatarView;
    this.badgeView = badgeView;
    this.guidelineBottom = guidelineBottom;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.guidelineLeft = guidelineLeft;
    this.guidelineRight = guidelineRight;
    this.iconView = iconView;
    this.dividerView = dividerView;
  }

  public ContactItemSection getSection() {
    return section;
  }
}
