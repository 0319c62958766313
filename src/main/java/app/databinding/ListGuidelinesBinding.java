/*
 * Holds a list screen's RecyclerView, six guidelines and root ConstraintLayout as public final
 * fields. The constructor sets them once, and no binding variables are declared here.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ListGuidelinesBinding extends ViewDataBinding {
  public final RecyclerView recyclerList;

  public final Guideline guidelineEnd;

  public final Guideline guidelineCenter;

  public final Guideline guidelineTop;

  public final Guideline guidelineBottom;

  public final Guideline guidelineMiddle;

  public final Guideline guidelineStart;

  public final ConstraintLayout root;

  /**
   * The parameters come in a different order from the field declarations, so subclasses must pass
   * views in this constructor's order. _localFieldCount goes unchanged to ViewDataBinding.
   */
  protected ListGuidelinesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerList, Guideline guidelineStart, Guideline guidelineEnd,
      Guideline guidelineTop, Guideline guidelineBottom, Guideline guidelineCenter,
      Guideline guidelineMiddle, ConstraintLayout root) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerList = recyclerList;
    this.guidelineStart = guidelineStart;
    this.guidelineEnd = guidelineEnd;
    this.guidelineTop = guidelineTop;
    this.guidelineBottom = guidelineBottom;
    this.guidelineCenter = guidelineCenter;
    this.guidelineMiddle = guidelineMiddle;
    this.root = root;
  }
}
