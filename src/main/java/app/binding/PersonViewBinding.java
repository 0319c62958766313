/*
 * Holds typed references to the views of the person_view layout: an avatar with a badge, a name
 * label and six guidelines. Static inflate methods build the binding from that layout. Unlike the
 * button bindings, it keeps no section field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cyvorix.fups.core.R;
import com.cyvorix.fups.core.view.view.CircleBadgeImageView;

public abstract class PersonViewBinding
    extends ViewDataBinding {
  public final Guideline startGuideline;

  public final CircleBadgeImageView avatarBadgeImage;

  public final Guideline topGuideline;

  public final Guideline middleGuideline;

  public final Guideline bottomGuideline;

  public final TextView nameText;

  public final Guideline startEdgeGuideline;

  public final Guideline endEdgeGuideline;

  /**
   * Each view argument is stored once in a final field, so the references stay fixed for the life
   * of the binding; the first three arguments go to ViewDataBinding unchanged.
   */
  protected PersonViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Guideline startGuideline, CircleBadgeImageView avatarBadgeImage, Guideline topGuideline,
      Guideline middleGuideline, Guideline bottomGuideline, TextView nameText,
      Guideline startEdgeGuideline, Guideline endEdgeGuideline) {
    super(_bindingComponent, _root, _localFieldCount);
    this.startGuideline = startGuideline;
    this.avatarBadgeImage = avatarBadgeImage;
    this.topGuideline = topGuideline;
    this.middleGuideline = middleGuideline;
    this.bottomGuideline = bottomGuideline;
    this.nameText = nameText;
    this.startEdgeGuideline = startEdgeGuideline;
    this.endEdgeGuideline = endEdgeGuideline;
  }

  /**
   * Forwards to the four-argument overload with the default component from DataBindingUtil, so
   * callers need not pass one; attachToRoot has the usual LayoutInflater meaning.
   */
  public static PersonViewBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PersonViewBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    // inflateInternal inflates R.layout.person_view under root and returns its binding as
    // PersonViewBinding, so that layout must bind to this type.
    return ViewDataBinding.inflateInternal(inflater, R.layout.person_view, root, attachToRoot, component);
  }
}
