/*
 * Abstract data binding for a text input row: an avatar image, a FupsInputText field and a
 * ConstraintLayout container, plus the TextInputWithButtonSection it is bound to, kept in a
 * protected field for subclasses.
 */
package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.cyvorix.fups.core.view.input.FupsInputText;
import com.cyvorix.fups.core.view.view.CircleImageView;
import com.cyvorix.fups.core.viewmodel.input.TextInputWithButtonSection;

public abstract class TextInputBinding
    extends ViewDataBinding {
  /**
   * Typed as ConstraintLayout, so callers can use constraint APIs on it without a cast.
   */
  public final ConstraintLayout root;

  public final CircleImageView avatarImage;

  public final FupsInputText inputText;

  protected TextInputWithButtonSection inputSection;

  protected TextInputBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout root, CircleImageView avatarImage, FupsInputText inputText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.root = root;
    this.avatarImage = avatarImage;
    this.inputText = inputText;
  }
}
