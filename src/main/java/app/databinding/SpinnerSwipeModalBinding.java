/*
 * Holds a swipe modal's spinner and button as public final fields, plus a SpinnerSwipeModalSection
 * variable that subclasses assign and bind.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.cyvorix.fups.core.view.button.FupsButton;
import com.cyvorix.model.viewModel.swipemodal.SpinnerSwipeModalSection;
import com.cyvorix.widget.CylaRel;

public abstract class SpinnerSwipeModalBinding extends ViewDataBinding {
  public final CylaRel spinner;

  public final FupsButton button;

  /**
   * Stays null until a subclass assigns it.
   */
  protected SpinnerSwipeModalSection section;

  protected SpinnerSwipeModalBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CylaRel spinner, FupsButton button) {
    super(_bindingComponent, _root, _localFieldCount);
    this.spinner = spinner;
    this.button = button;
  }
}
