/*
 * Abstract data binding for a card row: an icon, a title and a subtitle with four guidelines in a
 * ConstraintLayout, bound to a ToCardSection kept in a protected field for subclasses.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.cyvorix.fups.core.viewmodel.ToCardSection;

public abstract class ToCardBinding
    extends ViewDataBinding {
  public final ConstraintLayout root;

  public final Guideline startGuideline;

  public final Guideline topGuideline;

  public final ImageView iconImage;

  public final Guideline endGuideline;

  public final Guideline bottomGuideline;

  public final TextView titleText;

  public final TextView subtitleText;

  protected ToCardSection toCardSection;

  /**
   * Each argument is stored in the final field of the same name; four arguments share the
   * Guideline type and two share TextView, so swapping any such pair still compiles but mixes up
   * the references.
   */
  protected ToCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout root, Guideline startGuideline, Guideline topGuideline,
      ImageView iconImage, Guideline endGuideline, Guideline bottomGuideline, TextView titleText,
      TextView subtitleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.root = root;
    this.startGuideline = startGuideline;
    this.topGuideline = topGuideline;
    this.iconImage = iconImage;
    this.endGuideline = endGuideline;
    this.bottomGuideline = bottomGuideline;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }
}
