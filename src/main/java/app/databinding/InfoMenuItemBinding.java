/*
 * Holds the views of an info menu row, namely four guidelines bounding the content, an icon, title
 * and subtitle texts, an action button, a divider and the root layout. A protected item holds the
 * row's data. The views are fixed at construction and there are no setters here, so any change to
 * the item has to come through a subclass.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.cyvorix.fups.core.view.button.FupsButton;
import com.cyvorix.fups.core.view.view.FupsTextView;
import com.cyvorix.fups.core.view.view.IconView;
import com.cyvorix.model.poko.recyclerview.item.InfoMenuItemSection;

public abstract class InfoMenuItemBinding extends ViewDataBinding {
  public final Guideline startGuideline;

  public final FupsButton actionButton;

  public final ConstraintLayout rootLayout;

  public final View divider;

  public final Guideline endGuideline;

  public final IconView iconView;

  public final Guideline topGuideline;

  public final FupsTextView titleText;

  /**
   * Protected, and this class has no setter for it, so only subclasses can assign the row's data.
   */
  protected InfoMenuItemSection item;

  public final FupsTextView subtitleText;

  public final Guideline bottomGuideline;

  /**
   * The parameter order mixes guidelines, the button, the root and the texts, and it does not
   * follow the field declarations. Because four of the parameters share the Guideline type, a
   * swapped argument still compiles, and callers must follow this list exactly.
   */
  protected InfoMenuItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Guideline startGuideline, FupsButton actionButton, ConstraintLayout rootLayout, View divider,
      Guideline endGuideline, IconView iconView, Guideline topGuideline, FupsTextView titleText,
      FupsTextView subtitleText, Guideline bottomGuideline) {
    super(_bindingComponent, _root, _localFieldCount);
    this.startGuideline = startGuideline;
    this.actionButton = actionButton;
    this.rootLayout = rootLayout;
    this.divider = divider;
    this.endGuideline = endGuideline;
    this.iconView = iconView;
    this.topGuideline = topGuideline;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.bottomGuideline = bottomGuideline;
  }

}
