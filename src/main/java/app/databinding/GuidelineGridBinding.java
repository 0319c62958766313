/*
 * Keeps references to the views of a grid screen, namely six guidelines, a list and the root
 * constraint layout, all assigned once in the constructor. No bound variables are declared here,
 * so the class only exposes views for callers to position or fill.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class GuidelineGridBinding extends ViewDataBinding {
  public final Guideline firstGuideline;

  public final Guideline secondGuideline;

  public final Guideline thirdGuideline;

  public final Guideline fourthGuideline;

  public final Guideline fifthGuideline;

  public final Guideline sixthGuideline;

  public final RecyclerView list;

  public final ConstraintLayout rootLayout;

  /**
   * Guidelines arrive first to sixth, then the list, then the root, matching the field order. A
   * subclass must pass them in exactly this sequence, because the values are stored by position
   * and no type check can tell one guideline from another.
   */
  protected GuidelineGridBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Guideline firstGuideline, Guideline secondGuideline, Guideline thirdGuideline,
      Guideline fourthGuideline, Guideline fifthGuideline, Guideline sixthGuideline,
      RecyclerView list, ConstraintLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstGuideline = firstGuideline;
    this.secondGuideline = secondGuideline;
    this.thirdGuideline = thirdGuideline;
    this.fourthGuideline = fourthGuideline;
    this.fifthGuideline = fifthGuideline;
    this.sixthGuideline = sixthGuideline;
    this.list = list;
    this.rootLayout = rootLayout;
  }
}
