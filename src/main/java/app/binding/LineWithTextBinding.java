/*
 * Abstract data-binding base for a divider line with a guideline and a frame container, carrying
 * the LineWithTextSection that a concrete binding applies to them.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.cyvorix.fups.core.viewmodel.line.LineWithTextSection;

public abstract class LineWithTextBinding extends ViewDataBinding {
  public final Guideline guideline;

  public final View divider;

  public final FrameLayout container;

  /**
   * Null until a concrete binding sets it.
   */
  protected LineWithTextSection section;

  protected LineWithTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Guideline guideline, View divider, FrameLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.guideline = guideline;
    this.divider = divider;
    this.container = container;
  }
}
