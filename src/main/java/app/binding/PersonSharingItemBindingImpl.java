/*
 * Binds a PersonSharingItemSection to a row of two TextViews: the section's subtitle and text
 * colour go to nameText, and its title goes to amountText. The section and three observables read
 * from it each hold a registration slot and a bit in mDirtyFlags. Change callbacks and setSection
 * set bits. executeBindings takes and clears the bits under the lock, then refreshes only the
 * views whose bits were set.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import com.cyvorix.fups.core.BR;
import com.cyvorix.fups.core.viewmodel.share.PersonSharingItemSection;

import androidx.databinding.adapters.TextViewBindingAdapter;

public class PersonSharingItemBindingImpl extends PersonSharingItemBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = null;
  }

  /**
   * Starts with every bit set, so the first executeBindings refreshes all views. The bits are 0x1
   * for the section, 0x2 for the text colour, 0x4 for the title, 0x8 for the subtitle and 0x10 for
   * a full rebind.
   */
  private long mDirtyFlags = -1L;

  public PersonSharingItemBindingImpl(@NonNull final DataBindingComponent bindingComponent,
      @NonNull final View root) {
    // Maps three views from root. The private constructor below takes view 0 as layout, view 2 as
    // nameText and view 1 as amountText.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private boolean onChangeTitle(final ObservableField<String> Title, final int fieldId) {
    // Only a whole-object notification marks the title dirty; any other field id returns false and
    // leaves the flags unchanged.
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x4;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeCount(final ObservableInt Count, final int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x2;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeSection(final PersonSharingItemSection Section, final int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x1;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeSubtitle(final ObservableField<String> Subtitle, final int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x8;
      }
      return true;
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
    // localFieldId is the slot given to updateRegistration: 0 is the section, 1 textColor, 2 title
    // and 3 subtitle. Unknown slots are ignored.
    switch (localFieldId) {
      case 0 :
        return onChangeSection((PersonSharingItemSection) object, fieldId);
      case 1 :
        return onChangeCount((ObservableInt) object, fieldId);
      case 2 :
        return onChangeTitle((ObservableField<String>) object, fieldId);
      case 3 :
        return onChangeSubtitle((ObservableField<String>) object, fieldId);
    }
    return false;
  }

  public void setSection(@Nullable final PersonSharingItemSection Section) {
    // Registers before storing, so slot 0 follows the new section and its changes reach
    // onChangeSection.
    updateRegistration(0, Section);
    this.section = Section;
    synchronized(this) {
      mDirtyFlags |= 0x1;
    }
    notifyPropertyChanged(BR.section);
    // This only requests a rebind; executeBindings runs later and reads this.section then.
    super.requestRebind();
  }

  @Override
  public boolean setVariable(final int variableId, @Nullable final Object variable) {
    boolean variableSet = true;
    // Only the section variable is accepted; any other id returns false, so the caller knows it
    // was not set.
    if (BR.section == variableId) {
      setSection((PersonSharingItemSection) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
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
      // Replaces the flags rather than ORing them. 0x10 alone still passes every mask in
      // executeBindings, so all views are refreshed.
      mDirtyFlags = 0x10;
    }
    requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copying and clearing under the lock means changes that arrive during binding set fresh
      // bits for the next pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    int sectionTextColorGet = 0;
    PersonSharingItemSection section = this.section;
    String sectionSubtitleGet = null;
    String sectionTitleGet = null;

    // 0x1f covers all five bits. Each sub-mask includes 0x1 and 0x10, so a new section or a full
    // rebind rereads every value. A title change alone (0x4) passes only the 0x15 test.
    if ((dirtyFlags & 0x1fL) != 0) {

      if ((dirtyFlags & 0x13L) != 0) {

          // read section?.textColor
        ObservableInt sectionTextColor = section != null ? section.textColor() : null;
        // Re-registers slot 1 on the current textColor each pass, so an observable from a replaced
        // section stops driving this row. With no section, the colour stays 0.
        updateRegistration(1, sectionTextColor);
        if (sectionTextColor != null) {
          // read section?.textColor.get()
          sectionTextColorGet = sectionTextColor.get();
        }
      }
      if ((dirtyFlags & 0x15L) != 0) {

          // read section?.title
        ObservableField<String> sectionTitle = section != null ? section.getTitle() : null;
        updateRegistration(2, sectionTitle);
        if (sectionTitle != null) {
          // read section?.title.get()
          sectionTitleGet = sectionTitle.get();
        }
      }
      if ((dirtyFlags & 0x19L) != 0) {

          // read section?.subtitle
        ObservableField<String> sectionSubtitle = section != null ? section.getSubtitle() : null;
        updateRegistration(3, sectionSubtitle);
        if (sectionSubtitle != null) {
          // read section?.subtitle.get()
          sectionSubtitleGet = sectionSubtitle.get();
        }
      }
    }
    if ((dirtyFlags & 0x19L) != 0) {
      // The subtitle, not the title, is written to nameText; with no section the text is null.
      TextViewBindingAdapter.setText(this.nameText, sectionSubtitleGet);
    }
    if ((dirtyFlags & 0x13L) != 0) {
      this.nameText.setTextColor(sectionTextColorGet);
    }
    if ((dirtyFlags & 0x15L) != 0) {
      TextViewBindingAdapter.setText(this.amountText, sectionTitleGet);
    }
  }

  private PersonSharingItemBindingImpl(@NonNull final DataBindingComponent bindingComponent,
      @NonNull final View root, final Object[] bindings) {
    super(bindingComponent, root, 4
        , (ConstraintLayout) bindings[0]
        , (TextView) bindings[2]
        , (TextView) bindings[1]
        );
    this.layout.setTag(null);
    this.nameText.setTag(null);
    this.amountText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

}
