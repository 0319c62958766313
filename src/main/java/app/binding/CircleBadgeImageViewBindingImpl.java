/*
 * Binds a ConstraintLayout holding two CircleImageView views without any layout variable, so there
 * is no data to push and its bind pass only clears the dirty state.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cyvorix.fups.core.R;
import com.cyvorix.fups.core.view.view.CircleImageView;

public class CircleBadgeImageViewBindingImpl extends CircleBadgeImageViewBinding  {

  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // The two image views are found by these ids and land at indices 1 and 2 of the bindings
    // array. The root layout takes index 0.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.circle_badge_image_view_image, 1);
    sViewsWithIds.put(R.id.circle_badge_image_view_badge_image, 2);
  }

  private long mDirtyFlags = -1L;

  public CircleBadgeImageViewBindingImpl(@NonNull final DataBindingComponent bindingComponent,
      @NonNull final View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  @Override
  protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
    // No observable is registered, since the constructor passes 0 slots, so no field change ever
    // asks for a rebind.
    return false;
  }

  @Override
  public boolean setVariable(final int variableId, @Nullable final Object variable) {
    return true;
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x1 is the only bit used. executeBindings zeroes it without touching a view, so
      // hasPendingBindings turns false after one pass.
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }

  private CircleBadgeImageViewBindingImpl(@NonNull final DataBindingComponent bindingComponent,
      @NonNull final View root, final Object[] bindings) {
    // Passes the badge image at index 2 first, then the root at index 0, then the image at index
    // 1.
    super(bindingComponent, root, 0
        , (CircleImageView) bindings[2]
        , (ConstraintLayout) bindings[0]
        , (CircleImageView) bindings[1]
        );
    // Only the root has its tag cleared here. The two image views were located by id.
    this.layout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

}
