/*
 * Binds a BannerItemSection to a card banner. The section's colors and loading flag set the card
 * background, the text colors and which views show, while the section's nested response supplies
 * the title, subtitle and image url. The section is observed in slot 0 and its response in slot 1.
 * Change callbacks set dirty bits, and executeBindings takes and clears them and updates only the
 * affected views. A click on the root layout hands the section to its onClick callback.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.adapter.ImageViewBindings;
import app.callback.BindingClickListener;
import kotlin.jvm.functions.Function2;
import com.cyvorix.fups.core.BR;
import com.cyvorix.fups.core.model.dto.base.DataTransferObject;
import com.cyvorix.fups.core.model.dto.campaign.BannerItemResponse;
import com.cyvorix.fups.core.viewmodel.cardview.BannerItemSection;
import kotlin.Unit;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class BannerItemBindingImpl extends BannerItemBinding implements BindingClickListener.ClickHandler {
  /**
   * No included layouts and no views found by id alone, so mapBindings locates all eight views by
   * their binding tags.
   */
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = null;

  private final View.OnClickListener clickListener;

  // 0x1: section, 0x2: response, 0x4: full rebind
  private long dirtyFlags = -1L;

  public BannerItemBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root,
            8, sIncludes, sViewsWithIds));
  }

  private BannerItemBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Two is the count of observable slots (0 section, 1 response); index 0 of the array is the
    // root layout.
    super(bindingComponent, root, 2, (CardView) bindings[1], (TextView) bindings[5], (AppCompatImageView) bindings[6], (ConstraintLayout) bindings[0], (View) bindings[2], (TextView) bindings[4], (View) bindings[3], (View) bindings[7]);
    this.cardView.setTag(null);
    this.titleText.setTag(null);
    this.iconImage.setTag(null);
    this.rootLayout.setTag(null);
    this.divider.setTag(null);
    this.subtitleText.setTag(null);
    this.firstActionView.setTag(null);
    this.secondActionView.setTag(null);
    setRootTag(root);
    // A single listener with id 1 serves the only clickable view, so onClick never looks at
    // sourceId.
    this.clickListener = new BindingClickListener(this, 1);
    invalidateAll();
  }

  /**
   * Only _all changes are tracked; a notification for a single field returns false and causes no
   * rebind.
   */
  private boolean onSectionChanged(BannerItemSection section, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          this.dirtyFlags |= 0x1l;
        }
      return true;
    }
    return false;
  }

  private boolean onResponseChanged(BannerItemResponse response, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          this.dirtyFlags |= 0x2l;
        }
      return true;
    }
    return false;
  }

  public void setSection(BannerItemSection section) {
    // Moves slot 0 to the new section; slot 1 is pointed at the new section's response later, in
    // executeBindings.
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
        return onSectionChanged((BannerItemSection) object, fieldId);
      case 1 :
        return onResponseChanged((BannerItemResponse) object, fieldId);
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    if (BR.section == variableId) {
      setSection((BannerItemSection) variable);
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
    // Read once into a local so the null checks and the invoke see the same section; the section
    // itself is passed as the DataTransferObject argument.
    final BannerItemSection section = this.section;
    boolean sectionOnClickJavaLangObjectNull = false;
    boolean sectionJavaLangObjectNull = (section) != (null);
    if (sectionJavaLangObjectNull) {
      final Function2<View, DataTransferObject, Unit> sectionOnClick = section.getOnClick();

      sectionOnClickJavaLangObjectNull = (sectionOnClick) != (null);
      if (sectionOnClickJavaLangObjectNull) {

        sectionOnClick.invoke(view, section);
      }
    }
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x4 is matched by the 0x5, 0x7 and 0x4 masks, so it refreshes every view and attaches
        // the click listener.
        this.dirtyFlags = 0x4l;
    }
    requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      // Copying and clearing under the lock lets a change made during the pass set new bits for
      // the next rebind.
      this.dirtyFlags = 0;
    }
    final BannerItemSection section = this.section;
    int sectionTextColor = 0;
    int sectionBackgroundColor = 0;
    boolean sectionIsLoading = false;
    int contentVisibility = 0;
    int loadingVisibility = 0;
    String responseTitle = null;
    String responseSubtitle = null;
    String responseImageUrl = null;
    BannerItemResponse response = null;

    // Mask 0x7 matches any change; colors and the loading flag are re-read only for 0x5 (section
    // or full rebind), but the response is re-read and re-registered on every pass.
    if ((dirtyFlags & 0x7l) != 0) {
      if ((dirtyFlags & 0x5l) != 0) {

          if (section != null) {
            sectionTextColor = section.getTextColor();
            sectionIsLoading = section.isLoading();
            sectionBackgroundColor = section.getBackgroundColor();
          }
        if((dirtyFlags & 0x5l) != 0) {
          if(sectionIsLoading) {
              dirtyFlags |= 0x10l;
              dirtyFlags |= 0x40l;
          }
          else {
              dirtyFlags |= 0x8l;
              dirtyFlags |= 0x20l;
          }
        }

          // For example, isLoading true hides the title, icon and subtitle and shows the divider
          // and both action views, and false does the reverse.
          contentVisibility = ((sectionIsLoading) ? (View.GONE) : (View.VISIBLE));
          loadingVisibility = ((sectionIsLoading) ? (View.VISIBLE) : (View.GONE));
      }

        if (section != null) {
          response = section.getResponse();
        }
      // Keeps slot 1 on the section's current response, so _all changes on a replaced response
      // still reach onResponseChanged.
      updateRegistration(1, response);

        if (response != null) {
          responseImageUrl = response.getImageUrl();
          responseSubtitle = response.getSubtitle();
          responseTitle = response.getTitle();
        }
    }

    if ((dirtyFlags & 0x5l) != 0) {
      // With a null section the colors stay 0, a fully transparent color int, which is applied to
      // the card background and both texts.
      this.cardView.setCardBackgroundColor(sectionBackgroundColor);
      this.titleText.setVisibility(contentVisibility);
      this.titleText.setTextColor(sectionTextColor);
      this.iconImage.setVisibility(contentVisibility);
      this.divider.setVisibility(loadingVisibility);
      this.subtitleText.setVisibility(contentVisibility);
      this.subtitleText.setTextColor(sectionTextColor);
      this.firstActionView.setVisibility(loadingVisibility);
      this.secondActionView.setVisibility(loadingVisibility);
    }
    if ((dirtyFlags & 0x7l) != 0) {
      TextViewBindingAdapter.setText(this.titleText, responseTitle);
      // A null section or response passes null title, subtitle and url on to these adapters.
      ImageViewBindings.setImageUrlOrHide(this.iconImage, responseImageUrl);
      TextViewBindingAdapter.setText(this.subtitleText, responseSubtitle);
    }
    if ((dirtyFlags & 0x4l) != 0) {
      // Attached once, on a full rebind; the listener reads the section only when clicked.
      this.rootLayout.setOnClickListener(this.clickListener);
    }
  }
}
