/*
 * Binds a money-amount input layout that has no data variables. The static table maps six view ids
 * to slots of the array that mapBindings fills, the public constructor scans the root into that
 * array, and the private one hands the typed views to the superclass. Binding only clears the
 * dirty flag.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.cyvorix.fups.core.R;
import com.cyvorix.fups.core.view.view.FupsTextView;
import com.cyvorix.fups.core.view.view.IconView;

public class MoneyAmountEditTextBinding extends SmallMoneyAmountEditTextBinding  {

  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Each id maps to its slot in the bindings array. Slots 1 to 6 come from this table, and
    // together with slot 0 they make the 7 slots passed to mapBindings below.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.moneyAmountEditText, 1);
    sViewsWithIds.put(R.id.moneyAmountEditTextIntegerInput, 2);
    sViewsWithIds.put(R.id.moneyAmountEditTextGram, 3);
    sViewsWithIds.put(R.id.moneyAmountEditTextErrorContainer, 4);
    sViewsWithIds.put(R.id.moneyAmountEditTextErrorIcon, 5);
    sViewsWithIds.put(R.id.moneyAmountEditTextErrorMessage, 6);
  }

  /**
   * Starts with every bit set, so a binding is pending from the moment of construction. The
   * constructor's invalidateAll then narrows it to the single bit 0x1.
   */
  private long mDirtyFlags = -1L;

  public MoneyAmountEditTextBinding(@NonNull final DataBindingComponent bindingComponent,
      @NonNull final View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  @Override
  protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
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
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  /**
   * Nothing is bound from data, so this only clears the flags. hasPendingBindings stays false
   * until the next invalidateAll.
   */
  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }

  private MoneyAmountEditTextBinding(@NonNull final DataBindingComponent bindingComponent,
      @NonNull final View root, final Object[] bindings) {
    super(bindingComponent, root, 0
        , (ConstraintLayout) bindings[1]
        , (ConstraintLayout) bindings[4]
        , (IconView) bindings[5]
        , (AppCompatTextView) bindings[6]
        , (FupsTextView) bindings[3]
        , (TextInputEditText) bindings[2]
        , (ConstraintLayout) bindings[0]
        );
    // setRootTag records this binding on the root view. invalidateAll comes last, after the
    // superclass has stored every view.
    this.amountLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

}
