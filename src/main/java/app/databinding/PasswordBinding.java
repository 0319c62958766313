/*
 * Binds a password registration screen that shows either a button include or a progress bar
 * include, depending on whether a ButtonSection is set. Setters and observed section changes set
 * bits in dirtyFlags and request a rebind. executeBindings snapshots and clears those bits,
 * switches the two included roots in opposite directions, and hands each section to its include.
 * Both includes are reported by hasPendingBindings and flushed at the end of each pass. The
 * PasswordHandler is only stored.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.ButtonBinding;
import app.binding.ProgressBarItemBinding;

import com.cyvorix.fups.R;
import com.cyvorix.fups.core.viewmodel.ProgressBarItemSection;
import com.cyvorix.fups.core.viewmodel.button.ButtonSection;
import com.cyvorix.handler.user.register.PasswordHandler;

public class PasswordBinding extends PasswordRegisterBinding {
  /**
   * Eleven view slots: slots 2 and 3 are the includes, and slots 4 to 10 are views looked up only
   * by id.
   */
  private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(11);

  private static final SparseIntArray sViewsWithIds;

  static {
    // Both includes live inside view slot 1, the progress bar item at slot 2 and the button at
    // slot 3.
    sIncludes.setIncludes(1, 
            new String[] {"section_progress_bar_item", "section_button"},
            new int[] {2, 3},
            new int[] {R.layout.section_progress_bar_item, R.layout.section_button});
        sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.fragmentPasswordTopEdge, 4);
    sViewsWithIds.put(R.id.fragmentPasswordBottomEdge, 5);
    sViewsWithIds.put(R.id.fragmentPasswordHorizontalMiddleEdge, 6);
    sViewsWithIds.put(R.id.fragmentPasswordVerticalMiddleEdge, 7);
    sViewsWithIds.put(R.id.fragmentPasswordStartEdge, 8);
    sViewsWithIds.put(R.id.fragmentPasswordEndEdge, 9);
    sViewsWithIds.put(R.id.fragmentPasswordTable, 10);
  }

  // bit set of the bindings that still have to be evaluated
  private long dirtyFlags = -1L;

  public PasswordBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }

  // field id 0 means that every property of the observed object changed
  private boolean onProgressBindingChanged(ProgressBarItemBinding progressBinding, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  private boolean onProgressSectionChanged(ProgressBarItemSection progressBarItemSection,
      int fieldId) {
    // Any change of the progress section sets 0x8, which falls into mask 0x28 and sends the
    // section to the progress include again.
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }

  private boolean onButtonSectionChanged(ButtonSection ButtonSection, int fieldId) {
    // Bit 0x4 falls into mask 0x24, so a changed button section recomputes both include
    // visibilities and passes the section on again.
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  private boolean onButtonBindingChanged(ButtonBinding buttonBinding, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Slots 2 and 3 match the updateRegistration calls in setButtonSection and setProgressSection.
    switch (localFieldId) {
      case 0 :
        return onProgressBindingChanged((ProgressBarItemBinding) object, fieldId);
      case 1 :
        return onButtonBindingChanged((ButtonBinding) object, fieldId);
      case 2 :
        return onButtonSectionChanged((ButtonSection) object, fieldId);
      case 3 :
        return onProgressSectionChanged((ProgressBarItemSection) object, fieldId);
    }
    return false;
  }

  public void setButtonSection(ButtonSection buttonSection) {
    // Re-registering slot 2 moves the observer from any earlier section to this one.
    updateRegistration(2, buttonSection);
    this.buttonSection = buttonSection;
    synchronized(this) {
      dirtyFlags |= 0x4L;
    }
    // 16 is also this setter's id in setVariable.
    notifyPropertyChanged(16);
    super.requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    // Only ids 16, 66 and 124 are accepted; any other id returns false.
    if (16 == variableId) {
      setButtonSection((ButtonSection) variable);
    }
    else if (66 == variableId) {
      setPasswordHandler((PasswordHandler) variable);
    }
    else if (124 == variableId) {
      setProgressSection((ProgressBarItemSection) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    // The includes are checked after the own flags, because their work is flushed by
    // executeBindings here.
    if (progressBinding.hasPendingBindings()) {
      return true;
    }
    if (passwordInput.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  public void setProgressSection(ProgressBarItemSection progressBarItemSection) {
    // Slot 3, so property changes of this section arrive in onProgressSectionChanged.
    updateRegistration(3, progressBarItemSection);
    this.progressBarItem = progressBarItemSection;
    synchronized(this) {
      dirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(124);
    super.requestRebind();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x20 is in both masks tested by executeBindings, 0x24 and 0x28, so this one bit reruns
        // every binding.
        dirtyFlags = 0x20L;
    }
    progressBinding.invalidateAll();
    passwordInput.invalidateAll();
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Snapshot, then clear under the lock, so bits set during this pass are kept for the next
      // one.
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    ButtonSection buttonSection = this.buttonSection;
    boolean buttonSectionNotNull = false;
    ProgressBarItemSection progressBarItem = this.progressBarItem;
    int buttonSectionNotNullViewGone = 0;
    int buttonSectionNotNullViewVisible = 0;

    // Entered on 0x4 or 0x20. The two visibilities are always opposite: with a non-null button
    // section, passwordInput is VISIBLE and progressBinding GONE, and with null it is the other
    // way round.
    if ((dirtyFlags & 0x24L) != 0) {


      // read buttonSection != null
      buttonSectionNotNull = (buttonSection != null);
      if ((dirtyFlags & 0x24L) != 0) {
        if (buttonSectionNotNull) {
            dirtyFlags |= 0x80L;
        }
        else {
            dirtyFlags |= 0x40L;
        }
      }
      if ((dirtyFlags & 0x24L) != 0) {
        if (buttonSectionNotNull) {
            dirtyFlags |= 0x200L;
        }
        else {
            dirtyFlags |= 0x100L;
        }
      }


      // read buttonSection != null ? View.VISIBLE : View.GONE
      buttonSectionNotNullViewVisible = ((buttonSectionNotNull) ? (View.VISIBLE) : (View.GONE));
      // read buttonSection != null ? View.GONE : View.VISIBLE
      buttonSectionNotNullViewGone = ((buttonSectionNotNull) ? (View.GONE) : (View.VISIBLE));
    }
    if ((dirtyFlags & 0x24L) != 0) {

      this.passwordInput.getRoot().setVisibility(buttonSectionNotNullViewVisible);
      // passwordInput gets the section even when it is null, in which case it has just been
      // hidden.
      this.passwordInput.setSection(buttonSection);
      this.progressBinding.getRoot().setVisibility(buttonSectionNotNullViewGone);
    }
    // 0x28 comes from a new or changed progress section or from a full invalidate.
    if ((dirtyFlags & 0x28L) != 0) {

      this.progressBinding.setSection(progressBarItem);
    }
    // Runs the includes' pending work within this pass.
    executeBindingsOn(progressBinding);
    executeBindingsOn(passwordInput);
  }

  private PasswordBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // A local field count of 4 covers slots 0 to 3 in onFieldChange.
    super(bindingComponent, root, 4
        , (android.widget.LinearLayout) bindings[1]
        , (androidx.constraintlayout.widget.Guideline) bindings[5]
        , (app.binding.ButtonBinding) bindings[3]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (androidx.constraintlayout.widget.Guideline) bindings[9]
        , (androidx.constraintlayout.widget.Guideline) bindings[6]
        , (app.binding.ProgressBarItemBinding) bindings[2]
        , (androidx.constraintlayout.widget.Guideline) bindings[8]
        , (androidx.recyclerview.widget.RecyclerView) bindings[10]
        , (androidx.constraintlayout.widget.Guideline) bindings[4]
        , (androidx.constraintlayout.widget.Guideline) bindings[7]
        );
    this.formLayout.setTag(null);
    // Links each include to this binding so its rebind requests go through here.
    setContainedBinding(this.passwordInput);
    this.buttonLayout.setTag(null);
    setContainedBinding(this.progressBinding);
    setRootTag(root);
    // Starting from 0x20 makes the first pass set visibility before any section is set. With
    // buttonSection null, the progress include shows and passwordInput is hidden.
    invalidateAll();
  }

  /**
   * Only stores the handler. No bit is set and no rebind is requested, and executeBindings reads
   * no handler.
   */
  public void setPasswordHandler(PasswordHandler passwordHandler) {
    this.passwordHandler = passwordHandler;
  }
}
