/*
 * Abstract data-binding base for a labeled text input: a root and an inner container, an icon, a
 * label, and a TextInputLayout with a Material auto-complete field. It declares no section
 * variable. Its static inflate methods create the layout and return the binding typed as this
 * class.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputLayout;
import com.cyvorix.fups.core.R;
import com.cyvorix.fups.core.view.view.FupsTextView;
import com.cyvorix.fups.core.view.view.IconView;

public abstract class TextInputEditTextBinding extends ViewDataBinding {
  public final ConstraintLayout root;

  public final LinearLayout container;

  public final IconView icon;

  public final FupsTextView label;

  public final MaterialAutoCompleteTextView autoCompleteInput;

  public final TextInputLayout inputLayout;

  protected TextInputEditTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout root, LinearLayout container, IconView icon, FupsTextView label,
      MaterialAutoCompleteTextView autoCompleteInput, TextInputLayout inputLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.root = root;
    this.container = container;
    this.icon = icon;
    this.label = label;
    this.autoCompleteInput = autoCompleteInput;
    this.inputLayout = inputLayout;
  }

  /**
   * Delegates using DataBindingUtil's default component, which is null unless one was registered;
   * attachToParent true adds the inflated root to parent.
   */
  public static TextInputEditTextBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The layout id chooses the concrete binding that inflateInternal returns, so this method relies
   * on the text-input layout binding to this class.
   */
  @Deprecated
  public static TextInputEditTextBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent, Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.text_input_edit_text, parent, attachToParent, component);
  }
}
