/*
 * Abstract data-binding base for the card layout, with static factories that inflate that layout
 * and return its binding. The views are a card, a content container, title, subtitle and value
 * texts, an icon and an image, a close button, a switch and two icon buttons, six guidelines and
 * six plain text views. No section variable is declared, so this binding only exposes views, and
 * callers set any values on them directly.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cyvorix.fups.core.R;
import com.cyvorix.fups.core.view.button.IconButton;
import com.cyvorix.fups.core.view.button.SwitchButton;
import com.cyvorix.fups.core.view.view.FupsTextView;
import com.cyvorix.fups.core.view.view.IconView;

public abstract class FupsCardViewBinding extends ViewDataBinding {
  public final ConstraintLayout root;

  public final IconView icon;

  public final FupsTextView titleText;

  public final FupsTextView subtitleText;

  public final ConstraintLayout contentContainer;

  public final CardView card;

  public final IconButton closeButton;

  public final SwitchButton switchButton;

  public final FupsTextView valueText;

  public final Guideline guideline1;

  public final Guideline guideline2;

  public final Guideline guideline3;

  public final Guideline guideline4;

  public final Guideline guideline5;

  public final Guideline guideline6;

  public final IconButton primaryButton;

  public final IconButton secondaryButton;

  public final AppCompatImageView image;

  public final TextView textView1;

  public final TextView textView2;

  public final TextView textView3;

  public final TextView textView4;

  public final TextView textView5;

  public final TextView textView6;

  /**
   * Twenty-four views are passed by position. The six guidelines and six text views share types,
   * so a wrong order compiles but binds the wrong view.
   */
  protected FupsCardViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout root, IconView icon, FupsTextView titleText, FupsTextView subtitleText,
      ConstraintLayout contentContainer, CardView card, IconButton closeButton,
      SwitchButton switchButton, FupsTextView valueText, Guideline guideline1, Guideline guideline2,
      Guideline guideline3, Guideline guideline4, Guideline guideline5, Guideline guideline6,
      IconButton primaryButton, IconButton secondaryButton, AppCompatImageView image,
      TextView textView1, TextView textView2, TextView textView3, TextView textView4,
      TextView textView5, TextView textView6) {
    super(_bindingComponent, _root, _localFieldCount);
    this.root = root;
    this.icon = icon;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.contentContainer = contentContainer;
    this.card = card;
    this.closeButton = closeButton;
    this.switchButton = switchButton;
    this.valueText = valueText;
    this.guideline1 = guideline1;
    this.guideline2 = guideline2;
    this.guideline3 = guideline3;
    this.guideline4 = guideline4;
    this.guideline5 = guideline5;
    this.guideline6 = guideline6;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.image = image;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.textView4 = textView4;
    this.textView5 = textView5;
    this.textView6 = textView6;
  }

  /**
   * Uses the app-wide default component from DataBindingUtil, which stays null unless one has been
   * set; with attachToParent true, the inflated root is added to parent.
   */
  public static FupsCardViewBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes an explicit binding component. The layout id decides which binding inflateInternal
   * builds, so the returned type only holds while that layout maps to this class.
   */
  @Deprecated
  public static FupsCardViewBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent, Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.fups_card_view, parent, attachToParent, component);
  }
}
