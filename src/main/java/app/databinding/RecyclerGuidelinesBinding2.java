/*
 * Abstract holder for a layout of one RecyclerView and six Guidelines inside a ConstraintLayout. A
 * subclass finds the views and passes them in, and the references stay fixed for the life of the
 * binding.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerGuidelinesBinding2 extends ViewDataBinding {
  public final RecyclerView recyclerView;

  public final Guideline topGuideline;

  public final Guideline bottomGuideline;

  public final Guideline startGuideline;

  public final Guideline endGuideline;

  public final Guideline middleGuideline;

  public final Guideline centerGuideline;

  public final ConstraintLayout rootLayout;

  protected RecyclerGuidelinesBinding2(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView recyclerView, Guideline topGuideline,
      Guideline bottomGuideline, Guideline startGuideline, Guideline endGuideline,
      Guideline middleGuideline, Guideline centerGuideline, ConstraintLayout rootLayout) {
    // _localFieldCount sizes the superclass's table of observed objects. Subclasses pass the
    // number of objects they register.
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.topGuideline = topGuideline;
    this.bottomGuideline = bottomGuideline;
    this.startGuideline = startGuideline;
    this.endGuideline = endGuideline;
    this.middleGuideline = middleGuideline;
    this.centerGuideline = centerGuideline;
    this.rootLayout = rootLayout;
  }
}
