/*
 * Holds the spinner view and the section it shows. The subclass stores each section it is given
 * here, and getSection returns the last one, or null before the first.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.cyvorix.model.poko.recyclerview.spinner.CylaRelSection;
import com.cyvorix.widget.CylaRel;

/**
 * Wraps a single CylaRel together with its bound section.
 */
public abstract class BottomSheetSpinnerSectionBinding extends ViewDataBinding {
  public final CylaRel spinner;

  protected CylaRelSection section;

  protected BottomSheetSpinnerSectionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CylaRel spinner) {
    super(_bindingComponent, _root, _localFieldCount);
    this.spinner = spinner;
  }

  public CylaRelSection getSection() {
    return section;
  }
}
