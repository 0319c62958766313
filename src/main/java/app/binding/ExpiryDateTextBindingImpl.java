/*
 * Binds an ExpiryDateTextSection to the date input view in both directions. Section changes set
 * bits in dirtyFlags, either through setSection or through the callbacks that onFieldChange
 * routes. executeBindings then snapshots and clears those bits and pushes only the affected values
 * onto the view. textWatcher copies what the user types back into the section. The constructor
 * calls invalidateAll, so the first pass sets every value and installs the watcher.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import app.adapter.FupsInputTextBindings;
import kotlin.jvm.functions.Function1;
import com.cyvorix.fups.core.BR;
import com.cyvorix.fups.core.viewmodel.input.ExpiryDateTextSection;
import com.cyvorix.fups.core.viewmodel.input.TextInputExpiryDate;
import kotlin.Unit;

public class ExpiryDateTextBindingImpl extends ExpiryDateTextBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = null;

  private final ConstraintLayout rootLayout;

  /**
   * Reads the section field at the moment of each change rather than capturing one object, so it
   * keeps working after setSection swaps the section.
   */
  private InverseBindingListener textWatcher = new InverseBindingListener() {
  @Override
    public void onChange() {
      // writes the entered text back to the section
      final String textValue = FupsInputTextBindings.getInputText(ExpiryDateTextBindingImpl.this.dateInput);
      final ExpiryDateTextSection section = ExpiryDateTextBindingImpl.this.section;

      final boolean sectionJavaLangObjectNull = (section) != (null);
      if (sectionJavaLangObjectNull) {
          section.setText(textValue);
      }
    }
  };

  // 0x1: section, 0x2: text, 0x4: error message, 0x8: full rebind
  private long dirtyFlags = -1L;

  public ExpiryDateTextBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Two views are mapped: index 0 is the root layout and index 1 is the date input handed to the
    // superclass.
    this(bindingComponent, root, mapBindings(bindingComponent, root,
            2, sIncludes, sViewsWithIds));
  }

  private ExpiryDateTextBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The 1 is the number of observable slots; slot 0 holds the section that setSection registers.
    super(bindingComponent, root, 1, (TextInputExpiryDate) bindings[1]);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.dateInput.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  /**
   * A whole-object change marks 0x1, which refreshes everything read from the section, while text
   * and error changes mark only their own bit. Returning true asks for a rebind; any other
   * property id is ignored.
   */
  private boolean onSectionChanged(ExpiryDateTextSection section, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          this.dirtyFlags |= 0x1l;
        }
      return true;
    }
    else if (fieldId == BR.text) {
      synchronized(this) {
          this.dirtyFlags |= 0x2l;
        }
      return true;
    }
    else if (fieldId == BR.errorMessage) {
      synchronized(this) {
          this.dirtyFlags |= 0x4l;
        }
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    if (BR.section == variableId) {
      setSection((ExpiryDateTextSection) variable);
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
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigned rather than ORed, because the full bit 0x8 is part of every mask below and so
        // covers any earlier bits.
        this.dirtyFlags = 0x8l;
    }
    requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Snapshot and clear under the lock, so a change that arrives during this pass sets bits for
    // the next pass instead of being lost.
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    final ExpiryDateTextSection section = this.section;
    int sectionMaxLength = 0;
    int sectionImeOptions = 0;
    Function1<View, Unit> sectionOnComplete = null;
    boolean sectionIsFilledBackground = false;
    String sectionTitleKey = null;
    String sectionText = null;
    String sectionError = null;

    // Each mask is the full bit 0x8 plus the section bit 0x1, plus at most one bit of its own: 0x9
    // for the fixed attributes, 0xd adding error 0x4, 0xb adding text 0x2. For example, a text
    // notification leaves only 0x2, so only 0xb matches and only setInputText runs.
    if ((dirtyFlags & 0xfl) != 0) {
      if ((dirtyFlags & 0x9l) != 0) {

          if (section != null) {
            sectionImeOptions = section.getImeOptions();
            sectionOnComplete = section.getOnComplete();
            sectionIsFilledBackground = section.isFilledBackground();
            sectionMaxLength = section.getMaxLength();
            sectionTitleKey = section.getTitleKey();
          }
      }
      if((dirtyFlags & 0xdl) != 0) {

          if (section != null) {
            sectionError = section.getErrorMessage();
          }
      }
      if((dirtyFlags & 0xbl) != 0) {

          if (section != null) {
            sectionText = section.getText();
          }
      }
    }
    if ((dirtyFlags & 0x9l) != 0) {
      this.dateInput.setMaxLength(sectionMaxLength);
      this.dateInput.setImeOptions(sectionImeOptions);
      FupsInputTextBindings.setOnCompleteListener(this.dateInput, sectionOnComplete);
      this.dateInput.setTitleKey(sectionTitleKey);
      FupsInputTextBindings.setInputFilledBackground(this.dateInput, sectionIsFilledBackground);
    }
    if ((dirtyFlags & 0xbl) != 0) {
      FupsInputTextBindings.setInputText(this.dateInput, sectionText);
    }
    // Only a full rebind attaches the watcher, so it is installed once after construction or
    // invalidateAll, not on every text change.
    if ((dirtyFlags & 0x8l) != 0) {
      FupsInputTextBindings.setInputTextInverseBindingListener(this.dateInput, textWatcher);
    }
    if ((dirtyFlags & 0xdl) != 0) {
      this.dateInput.setErrorMessage(sectionError);
    }
  }

  public void setSection(ExpiryDateTextSection section) {
    updateRegistration(0, section);
    this.section = section;
    synchronized(this) {
      this.dirtyFlags |= 0x1l;
    }
    notifyPropertyChanged(BR.section);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onSectionChanged((ExpiryDateTextSection) object, fieldId);
    }
    return false;
  }
}
