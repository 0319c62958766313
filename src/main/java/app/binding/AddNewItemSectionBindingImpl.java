/*
 * Binds an AddNewItemSection to the add-new-item row and keeps the two in step. Setting the
 * section, or a change in its text or image URL, sets bits in dirtyFlags and requests a rebind.
 * executeBindings then reads the section once, derives visibilities, padding and strings, and
 * writes only to the views whose bits are set. In the other direction, edits to the add button's
 * text are copied back through setText, and taps on the action button run the section's onClick
 * callback. Field notifications arrive through the observer that setSection registers at slot 0.
 */
package app.binding;

import com.cyvorix.fups.core.BR;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.cyvorix.fups.core.R;
import com.cyvorix.fups.core.view.button.IconButton;
import com.cyvorix.fups.core.view.view.CircleImageView;
import com.cyvorix.fups.core.view.view.FupsTextView;
import com.cyvorix.fups.core.viewmodel.button.AddNewItemSection;

import app.adapter.CircleImageViewBindings;
import app.adapter.FupsTextViewBindings;
import app.callback.BindingClickListener;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class AddNewItemSectionBindingImpl extends AddNewItemBinding implements BindingClickListener.ClickHandler {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * A view with an id but no binding expression still needs a slot, so the button container takes
   * index 6, the last of the seven slots passed to mapBindings.
   */
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.section_add_new_item_icon_button_container, 6);
  }

  // views
  private final ConstraintLayout rootLayout;

  // listeners
  private InverseBindingListener inputTextWatcher = new InverseBindingListener() {
    @Override
    public void onChange() {
      // Runs on every text change of the add button and writes the new text into the section; when
      // no section is set, the text is read and dropped.
      String callbackArg0 = TextViewBindingAdapter.getTextString(addButton);
      // localize variables for thread safety
      AddNewItemSection section = AddNewItemSectionBindingImpl.this.section;

      boolean sectionJavaLangObjectNull = false;
      boolean sectionJavaLangObjectNullSectionSetTextCallbackArg0 = false;

      sectionJavaLangObjectNull = (section) != (null);
      if ((sectionJavaLangObjectNull)) {
        sectionJavaLangObjectNullSectionSetTextCallbackArg0 = true;
      }

      if ((sectionJavaLangObjectNullSectionSetTextCallbackArg0)) {
        section.setText(callbackArg0);
      }
    }
  };

  private final View.OnClickListener clickListener;

  // -1 marks every binding as dirty until the first execution
  private long dirtyFlags = 0xffffffffffffffffL;

  public AddNewItemSectionBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  private AddNewItemSectionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot indices come from the layout: 0 root, 1 add button, 2 avatar, 3 label, 4 divider, 5
    // action button, 6 container. The 1 means that one observable, the section, is tracked.
    super(bindingComponent, root, 1
        , (CircleImageView) bindings[2]
        , (IconButton) bindings[1]
        , (LinearLayout) bindings[6]
        , (View) bindings[4]
        , (Button) bindings[5]
        , (FupsTextView) bindings[3]
        );
    this.rootLayout = (ConstraintLayout) bindings[0];
    // Clears the tags the inflated layout carried so its views could be looked up.
    this.rootLayout.setTag(null);
    this.avatar.setTag(null);
    this.addButton.setTag(null);
    this.divider.setTag(null);
    this.actionButton.setTag(null);
    this.label.setTag(null);
    setRootTag(root);
    // listeners
    clickListener = new BindingClickListener(this, 1);
    // Schedules the first bind, which is also the pass that attaches the text watcher and the
    // click listener.
    invalidateAll();
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    // Only the section variable is accepted; any other id returns false and changes nothing.
    boolean variableSet = true;
    if (BR.section == variableId) {
      setSection((AddNewItemSection) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setSection(AddNewItemSection Section) {
    // Registering at local slot 0 drops the listener on the previous section, so only the current
    // section's property changes reach onFieldChange.
    updateRegistration(0, Section);
    this.section = Section;
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.section);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onSectionChange((AddNewItemSection) object, fieldId);
    }
    return false;
  }

  private boolean onSectionChange(AddNewItemSection object, int fieldId) {
    // Bit 0x1 covers a whole new section or BR._all, 0x2 a text change and 0x4 an image URL
    // change. Returning true asks for a rebind; an unknown field returns false and is ignored.
    if (fieldId == BR._all) {
      synchronized(this) {
        dirtyFlags |= 0x1L;
      }
      return true;
    }
    else if (fieldId == BR.text) {
      synchronized(this) {
        dirtyFlags |= 0x2L;
      }
      return true;
    }
    else if (fieldId == BR.imageUrl) {
      synchronized(this) {
        dirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  @Override
  @SuppressWarnings("unchecked")
  protected void executeBindings() {
    // The flags are copied and cleared under the lock, so a change made while binding sets fresh
    // bits for the next pass instead of being lost.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    // localize variables for thread safety
    AddNewItemSection section = this.section;
    // section != null ? (section.getTitle()) : (null)
    java.lang.String sectionTitle = null;
    // section.isDividerVisible() ? View.VISIBLE : View.GONE
    int dividerVisibility = 0;
    // label start padding: page margin with the divider shown, one dp otherwise
    float labelPadding = 0f;
    // section != null ? (section.getImageUrl()) : (null)
    java.lang.String sectionImageUrl = null;
    int avatarVisibility = 0;
    int addButtonVisibility = 0;
    // section != null ? (section.getText()) : (null)
    java.lang.String sectionText = null;

    if ((dirtyFlags & 0xfL) != 0) {


      // Mask 0x9 is the section bit plus the full-invalidate bit. Title, divider and padding are
      // therefore refreshed only when the section is replaced or everything is invalidated, not on
      // a text or image URL notification.
      if ((dirtyFlags & 0x9L) != 0) {

          // section.isDividerVisible()
          boolean sectionDividerVisible = false;
          if (section != null) {
            sectionTitle = section.getTitle();
            sectionDividerVisible = section.isDividerVisible();
          }
          if((dirtyFlags & 0x9L) != 0) {
            if(sectionDividerVisible) {
                dirtyFlags |= 0x20L;
                dirtyFlags |= 0x200L;
            }
            else {
                dirtyFlags |= 0x10L;
                dirtyFlags |= 0x100L;
            }
          }
          dividerVisibility = ((sectionDividerVisible) ? (View.VISIBLE) : (View.GONE));
          // Example: with the divider shown, the start padding is the page margin dimension; with
          // the divider hidden or no section, it is one dp.
          labelPadding = ((sectionDividerVisible) ? (this.label.getResources().getDimension(R.dimen.page_margin_dp)) : (this.label.getResources().getDimension(R.dimen.one_dp)));
      }
      if ((dirtyFlags & 0xdL) != 0) {

          if (section != null) {
            sectionImageUrl = section.getImageUrl();
          }
          // section.getImageUrl() != null ? section.getImageUrl().isEmpty() : false
          boolean sectionImageUrlIsEmpty = ((sectionImageUrl) != (null)) ? (sectionImageUrl.isEmpty()) : (false);
          if((dirtyFlags & 0xdL) != 0) {
            if(sectionImageUrlIsEmpty) {
                dirtyFlags |= 0x80L;
                dirtyFlags |= 0x800L;
            }
            else {
                dirtyFlags |= 0x40L;
                dirtyFlags |= 0x400L;
            }
          }
          // For an empty string the avatar is GONE and the add button VISIBLE; for null or any
          // non-empty URL it is the other way round.
          avatarVisibility = ((sectionImageUrlIsEmpty) ? (View.GONE) : (View.VISIBLE));
          addButtonVisibility = ((sectionImageUrlIsEmpty) ? (View.VISIBLE) : (View.GONE));
      }
      // Mask 0xb: the text is read again on a new section, a text notification or a full
      // invalidation.
      if ((dirtyFlags & 0xbL) != 0) {

          if (section != null) {
            sectionText = section.getText();
          }
      }
    }
    // batch finished
    if ((0xdL & dirtyFlags) != 0) {
      this.avatar.setVisibility(avatarVisibility);
      CircleImageViewBindings.setImageUrl(this.avatar, sectionImageUrl);
      this.addButton.setVisibility(addButtonVisibility);
    }
    if ((0xbL & dirtyFlags) != 0) {
      // The adapter's setText skips the write when the text already matches, which stops the
      // watcher's write-back from looping.
      TextViewBindingAdapter.setText(this.addButton, sectionText);
    }
    if ((0x8L & dirtyFlags) != 0) {
      // Only the full-invalidate bit attaches the watcher and listener, so they are installed once
      // per invalidateAll and not on every section change.
      TextViewBindingAdapter.setTextWatcher(this.addButton, null, null, null, inputTextWatcher);
      this.actionButton.setOnClickListener(clickListener);
    }
    if ((0x9L & dirtyFlags) != 0) {
      this.divider.setVisibility(dividerVisibility);
      androidx.databinding.adapters.ViewBindingAdapter.setPaddingStart(this.label, labelPadding);
      // The title text goes through the project's style adapter, with every other argument passed
      // as zero or false.
      FupsTextViewBindings.applyTextStyle(this.label, sectionTitle,0,0,0,0,0,0,0f,0f,0f,false,false,false,false);
    }
  }

  @Override
  public final void onClick(int callbackId, android.view.View callbackArg_0) {
    // localize variables for thread safety
    // section != null
    boolean sectionJavaLangObjectNull = false;
    // section.getOnClick()
    Function1<View, Unit> sectionOnClick = null;

    sectionJavaLangObjectNull = (section) != (null);
    // Nothing happens when no section is bound or the section has no callback; otherwise the
    // tapped view is passed to the callback.
    if (sectionJavaLangObjectNull) {


        // section.getOnClick()
        sectionOnClick = section.getOnClick();


        boolean sectionOnClickJavaLangObjectNull = false;


        sectionOnClickJavaLangObjectNull = (sectionOnClick) != (null);
        if (sectionOnClickJavaLangObjectNull) {




            sectionOnClick.invoke(callbackArg_0);
        }
    }
  }

  // dataBindings
  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigning 0x8 is enough to redo everything: that bit is part of the 0x9, 0xb and 0xd
        // masks, and on its own it selects the listener setup.
        dirtyFlags = 0x8L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Any set bit means a rebind is still queued.
        if (dirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

}
