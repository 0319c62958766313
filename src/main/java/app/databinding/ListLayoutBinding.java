/*
 * Keeps references to the views of a list screen, namely a RecyclerView, five numbered guidelines,
 * a bottom guideline and the root constraint layout. Everything is set in the constructor and no
 * variables are bound, so the class serves only as typed access to these views.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ListLayoutBinding extends ViewDataBinding {
  public final RecyclerView recyclerView;

  public final Guideline firstGuideline;

  public final Guideline secondGuideline;

  public final Guideline thirdGuideline;

  public final Guideline fourthGuideline;

  public final Guideline fifthGuideline;

  public final Guideline bottomGuideline;

  public final ConstraintLayout rootLayout;

  /**
   * Argument order puts the list first, then the guidelines from first to fifth and the bottom
   * one, with the root last. The six Guideline parameters are not distinguished by type, so a
   * subclass passing them out of order would compile and still attach the wrong views.
   */
  protected ListLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, Guideline firstGuideline, Guideline secondGuideline,
      Guideline thirdGuideline, Guideline fourthGuideline, Guideline fifthGuideline,
      Guideline bottomGuideline, ConstraintLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.firstGuideline = firstGuideline;
    this.secondGuideline = secondGuideline;
    this.thirdGuideline = thirdGuideline;
    this.fourthGuideline = fourthGuideline;
    this.fifthGuideline = fifthGuideline;
    this.bottomGuideline = bottomGuideline;
    this.rootLayout = rootLayout;
  }

}
