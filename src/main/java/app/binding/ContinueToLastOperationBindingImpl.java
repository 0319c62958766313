/*
 * Binds a ContinueToLastOperationSection to a layout made of a root ConstraintLayout, a title text
 * view and a continue button. setSection, or a BR._all change from the registered section, sets
 * bit 0x1, and invalidateAll sets bit 0x2. executeBindings takes and clears those bits under the
 * instance lock, then writes the button title key, title text, background colour and horizontal
 * padding. Button clicks go through a BindingClickListener to onClick, which reads the section
 * bound at click time and calls its button callback.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.adapter.FupsTextViewBindings;
import app.callback.BindingClickListener;
import kotlin.jvm.functions.Function1;
import com.cyvorix.fups.core.BR;
import com.cyvorix.fups.core.R;
import com.cyvorix.fups.core.view.button.FupsButton;
import com.cyvorix.fups.core.view.view.FupsTextView;
import com.cyvorix.fups.core.viewmodel.ContinueToLastOperationSection;
import kotlin.Unit;
import androidx.databinding.adapters.ViewBindingAdapter;

public class ContinueToLastOperationBindingImpl extends ContinueToLastOperationBinding implements BindingClickListener.ClickHandler {
  /**
   * Both null, so mapBindings gets no included layouts and no views mapped by id.
   */
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = null;

  private final FupsTextView titleView;

  /**
   * Created once with source id 1 and attached to the button only on a full rebind; clicks come
   * back through onClick.
   */
  private final View.OnClickListener clickListener;

  // 0x1: section, 0x2: full rebind
  private long dirtyFlags = -1L;

  public ContinueToLastOperationBindingImpl(DataBindingComponent bindingComponent, View root) {
    // The array has three slots: 0 is the root layout, 1 the title view and 2 the continue button,
    // as the private constructor casts them.
    this(bindingComponent, root, mapBindings(bindingComponent, root,
            3, sIncludes, sViewsWithIds));
  }

  private ContinueToLastOperationBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The 1 is the count of observable local fields; slot 0 is the section that setSection
    // registers.
    super(bindingComponent, root, 1, (FupsButton) bindings[2], (ConstraintLayout) bindings[0]);
    this.continueButton.setTag(null);
    this.titleView = (FupsTextView) bindings[1];
    this.titleView.setTag(null);
    this.rootLayout.setTag(null);
    setRootTag(root);
    this.clickListener = new BindingClickListener(this, 1);
    // Starts with the full-rebind bit, so the first executeBindings writes every view and attaches
    // the click listener.
    invalidateAll();
  }

  /**
   * Only BR._all marks the section dirty; any other field id returns false and schedules no
   * rebind.
   */
  private boolean onSectionChanged(ContinueToLastOperationSection section, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          this.dirtyFlags |= 0x1l;
        }
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    if (BR.section == variableId) {
      setSection((ContinueToLastOperationSection) variable);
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
  public final void onClick(int sourceId, View view) {
    // The field is read when the click happens, so a section swapped in later still gets the
    // click; a null section or a null callback makes the click do nothing.
    final ContinueToLastOperationSection section = this.section;
    boolean sectionJavaLangObjectNull = (section) != (null);
    if (sectionJavaLangObjectNull) {
      final Function1<View, Unit> sectionOnButtonClick = section.getOnButtonClick();

      if ((sectionOnButtonClick) != (null)) {
        sectionOnButtonClick.invoke(view);
      }
    }
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns rather than ORs, but bit 0x2 falls inside the 0x3 mask, so every view is
        // rewritten on the next pass.
        this.dirtyFlags = 0x2l;
    }
    requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copy and clear under the lock, so a change that arrives while the views are being written
      // sets fresh bits and schedules another pass instead of being lost.
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    float rootLayoutPadding = 0.0F;
    final ContinueToLastOperationSection section = this.section;
    String sectionButtonTitleKey = null;
    boolean sectionHasPageMargin = false;
    boolean sectionIsPrimaryBackground = false;
    String sectionTitle = null;
    int rootLayoutBackgroundColor = 0;

    if ((dirtyFlags & 0x3l) != 0) {
        if (section != null) {
          sectionButtonTitleKey = section.getButtonTitleKey();
          // Padding follows isHidden, whose value is kept in sectionHasPageMargin.
          sectionHasPageMargin = section.isHidden();
          sectionIsPrimaryBackground = section.isPrimaryBackground();
          sectionTitle = section.getTitle();
        }
      if((dirtyFlags & 0x3l) != 0) {
        if(sectionHasPageMargin) {
            // Bits 0x4/0x8 here and 0x10/0x20 below record which branch was taken; nothing later
            // in this method reads them.
            dirtyFlags |= 0x8l;
        }
        else {
            dirtyFlags |= 0x4l;
        }
      }
      if((dirtyFlags & 0x3l) != 0) {
        if(sectionIsPrimaryBackground) {
            dirtyFlags |= 0x20l;
        }
        else {
            dirtyFlags |= 0x10l;
        }
      }

        // getDimension gives pixels; for example, isHidden true uses page_margin_dp as both start
        // and end padding, and false uses one_dp.
        rootLayoutPadding = (this.rootLayout.getResources().getDimension(((sectionHasPageMargin)?(R.dimen.page_margin_dp):(R.dimen.one_dp))));
        rootLayoutBackgroundColor = getColorFromResource(this.rootLayout, ((sectionIsPrimaryBackground)?(R.color.colorPrimaryBackground):(R.color.colorSecondaryBackground)));
    }

    if ((dirtyFlags & 0x3l) != 0) {
      this.continueButton.setTitleKey(sectionButtonTitleKey);
      // Only the title text is bound; every other styling argument is passed as a zero or false
      // constant.
      FupsTextViewBindings.applyTextStyle(this.titleView, sectionTitle, 0, 0, 0, 0, 0, 0, 0.0F, 0.0F, 0.0F, false, false, false, false);
      this.rootLayout.setBackgroundColor(rootLayoutBackgroundColor);
      ViewBindingAdapter.setPaddingStart(this.rootLayout, rootLayoutPadding);
      ViewBindingAdapter.setPaddingEnd(this.rootLayout, rootLayoutPadding);
    }
    // The listener never changes, so it is set only on a full rebind; swapping sections needs no
    // new listener because onClick reads the field lazily.
    if ((dirtyFlags & 0x2l) != 0) {
      this.continueButton.setOnClickListener(this.clickListener);
    }
  }

  public void setSection(ContinueToLastOperationSection section) {
    // Moves observation of slot 0 to the new section, so its change notifications reach
    // onFieldChange.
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
    // Slot 0, the section, is the only observed field; any other id returns false.
    switch (localFieldId) {
      case 0 :
        return onSectionChanged((ContinueToLastOperationSection) object, fieldId);
    }
    return false;
  }
}
