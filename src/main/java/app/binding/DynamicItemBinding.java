/*
 * Abstract data-binding base for a titled section with an icon, a container and a RecyclerView
 * list, bound to a DynamicItemSection.
 */
package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvorix.fups.core.view.view.FupsTextView;
import com.cyvorix.fups.core.view.view.IconView;
import com.cyvorix.fups.core.viewmodel.dynamic.DynamicItemSection;

public abstract class DynamicItemBinding extends ViewDataBinding {
  public final RecyclerView itemList;

  public final IconView icon;

  public final ConstraintLayout container;

  public final FupsTextView titleText;

  protected DynamicItemSection section;

  protected DynamicItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView itemList, IconView icon, ConstraintLayout container, FupsTextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemList = itemList;
    this.icon = icon;
    this.container = container;
    this.titleText = titleText;
  }

  /**
   * Unlike the sibling bases, this one declares the setter, so code that holds only this base type
   * can hand over a section; each subclass supplies the actual binding.
   */
  public abstract void setSection(DynamicItemSection section);
}
