/*
 * Abstract data-binding base for a current-step row with a round avatar, a step text and a title
 * text. The constructor stores those views, and `section` holds the UpgradeCurrentStepSection that
 * a concrete binding displays.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.cyvorix.fups.core.view.view.CircleImageView;
import com.cyvorix.fups.core.view.view.FupsTextView;
import com.cyvorix.fups.core.viewmodel.upgrade.UpgradeCurrentStepSection;

public abstract class UpgradeCurrentStepBinding extends ViewDataBinding {
  public final CircleImageView avatar;

  public final FupsTextView stepText;

  public final FupsTextView titleText;

  protected UpgradeCurrentStepSection section;

  protected UpgradeCurrentStepBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CircleImageView avatar, FupsTextView stepText, FupsTextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatar = avatar;
    this.stepText = stepText;
    this.titleText = titleText;
  }
}
