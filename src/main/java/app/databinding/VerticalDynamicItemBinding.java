/*
 * Holds the views and the section variable shared by bindings for a vertical dynamic item layout:
 * a WebView, top, middle and bottom ConstraintLayouts, and a nested DynamicItemBinding. Subclasses
 * pass the already mapped views through the constructor and implement setSection.
 */
package app.databinding;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.binding.DynamicItemBinding;

import com.cyvorix.fups.core.viewmodel.dynamic.VerticalDynamicItemSection;

public abstract class VerticalDynamicItemBinding extends ViewDataBinding {
  /**
   * Null until a subclass stores a section; getSection returns whatever was last stored here.
   */
  @Nullable
  protected VerticalDynamicItemSection mSection;

  @NonNull
  public final WebView dynamicViewLayout;

  @NonNull
  public final ConstraintLayout fragmentDynamicViewBottom;

  @NonNull
  public final ConstraintLayout fragmentDynamicViewMiddle;

  @NonNull
  public final ConstraintLayout fragmentDynamicViewTop;

  @NonNull
  public final DynamicItemBinding dynamicItem;

  protected VerticalDynamicItemBinding(@NonNull final Object bindingComponent,
      @NonNull final View root, final int localFieldCount,
      @NonNull final WebView dynamicViewLayout,
      @NonNull final ConstraintLayout fragmentDynamicViewBottom,
      @NonNull final ConstraintLayout fragmentDynamicViewMiddle,
      @NonNull final ConstraintLayout fragmentDynamicViewTop,
      @NonNull final DynamicItemBinding dynamicItem) {
    // localFieldCount goes straight to ViewDataBinding as the number of observable slots a
    // subclass may register. The view fields are final and set once here.
    super(bindingComponent, root, localFieldCount);
    this.dynamicViewLayout = dynamicViewLayout;
    this.fragmentDynamicViewBottom = fragmentDynamicViewBottom;
    this.fragmentDynamicViewMiddle = fragmentDynamicViewMiddle;
    this.fragmentDynamicViewTop = fragmentDynamicViewTop;
    this.dynamicItem = dynamicItem;
  }

  @Nullable
  public VerticalDynamicItemSection getSection() {
    return mSection;
  }

  public abstract void setSection(@Nullable VerticalDynamicItemSection section);
}
