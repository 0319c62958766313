/*
 * Binds a CylaRelItemSection, held in mItem, into a row: the label text, the start and end padding
 * of the root layout, and the visibility of a hint view. Taps on the root go to the section's
 * didSelectEvent. setSection, a whole-object change and invalidateAll each set a dirty bit and
 * request a rebind. executeBindings later takes those bits and refreshes only the parts they
 * cover. Bit 0x1 marks a new or wholly changed section, 0x2 a change to field 70, and 0x4 a full
 * refresh that also attaches the click listener.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import app.callback.BindingClickListener;
import com.cyvorix.fups.R;
import com.cyvorix.fups.core.model.dto.base.DataTransferObject;
import com.cyvorix.fups.core.viewmodel.spinner.CylaRelItemSection;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public class ApplyCardAddressSpinnerItemBindingImpl extends CylaRelItemBinding
        implements BindingClickListener.ClickHandler
 {

    private static final ViewDataBinding.IncludedLayouts includes = null;
	private static final SparseIntArray sViewsWithIds = null;
	private final View.OnClickListener clickListener;
	private final View hintView;
	private final ConstraintLayout rootLayout;
	private long dirtyFlags = -1L;

	public ApplyCardAddressSpinnerItemBindingImpl(DataBindingComponent bindingComponent, View root) {
		// Three slots, matching the casts below: 0 is the root layout, 1 the label and 2 the hint
		// view.
		this(bindingComponent, root,  mapBindings(bindingComponent, root, 3,  includes, sViewsWithIds));
	}

	private ApplyCardAddressSpinnerItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, 1 , (TextView) bindings[1]
		 );
		this.label.setTag(null);
		this.rootLayout = (ConstraintLayout) bindings[0];
		this.rootLayout.setTag(null);
		this.hintView = (View) bindings[2];
		this.hintView.setTag(null);
		setRootTag(root);
		 // Callback id 1 is handed to onClick, which does not read it.
		 clickListener = new BindingClickListener(this, 1);
		invalidateAll();
	}

	private boolean onChangeSection(CylaRelItemSection section, int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				dirtyFlags |= 0x1L;
				return true;
			}
		}
		// Field 70 sets its own bit, 0x2. Only the 0x7 checks in executeBindings() include that bit, so this
		// change refreshes the hint view but not the text or dimensions.
		if (fieldId == 70) {
			synchronized (this) {
				dirtyFlags |= 0x2L;
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			return dirtyFlags != 0x0L;
		}
	}

	@Override
	public void invalidateAll() {
		synchronized(this) {
			dirtyFlags = 0x4L;
		}
		requestRebind();
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		switch (localFieldId) {
			case 0 :
				return onChangeSection((CylaRelItemSection) object, fieldId);
		}
		return false;
	}

	@Override
	protected void executeBindings() {
		// The bits are copied and cleared in one locked step. A change that arrives while the
		// views are being updated therefore sets fresh bits and gets its own later pass.
		long dirtyFlags = 0;
		synchronized (this) {
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0x0L;
		}

		com.cyvorix.fups.core.viewmodel.spinner.CylaRelItemSection localSection = mItem;
		java.lang.String localSectionText = null;
		float localSectionHiddenDimension = 0.0F;
		int localSectionHideLineVisibility = View.VISIBLE;
		// Example: after invalidateAll the bits are 0x4, so this block, the 0x5 block and both
		// later writes all run. A hidden section gets page_margin_dp padding, otherwise one_dp. A
		// null section counts as not hidden, with null text and the hint view visible.
		if ((dirtyFlags & 0x7L) != 0) {
					if ((dirtyFlags & 0x5L) != 0) {
								boolean localSectionHidden;
								if ((localSection) != (null)) {
											// read section.hidden
											localSectionHidden = localSection.isHidden();
											// read section.text
											localSectionText = localSection.getText();
								} else {
											localSectionText = null;
											localSectionHidden = false;
								}
								if (localSectionHidden) {
									dirtyFlags |= 0x40L;
								} else {
									dirtyFlags |= 0x20L;
								}
								if (localSectionHidden) {
											localSectionHiddenDimension = this.rootLayout.getResources().getDimension(R.dimen.page_margin_dp);
								} else {
											localSectionHiddenDimension = this.rootLayout.getResources().getDimension(R.dimen.one_dp);
								}
					}
					boolean localSectionHideLine;
					if ((localSection) != (null)) {
								// read section.hideLine
								localSectionHideLine = localSection.isHideLine();
					} else {
								localSectionHideLine = false;
					}
					if (localSectionHideLine) {
						dirtyFlags |= 0x10L;
					} else {
						dirtyFlags |= 0x8L;
					}
					// Only a true hideLine changes the default, setting the hint view to GONE.
					if (localSectionHideLine) {
						localSectionHideLineVisibility = View.GONE;
					}
		}
		if ((dirtyFlags & 0x5L) != 0) {
			TextViewBindingAdapter.setText(this.label, localSectionText);
			ViewBindingAdapter.setPaddingStart(this.rootLayout, localSectionHiddenDimension);
			ViewBindingAdapter.setPaddingEnd(this.rootLayout, localSectionHiddenDimension);
		}
		if ((dirtyFlags & 0x4L) != 0) {
            // Needs bit 0x4, which only invalidateAll sets. The listener is attached on full
            // refreshes, not after section changes.
            this.rootLayout.setOnClickListener(clickListener);
		}
		if ((dirtyFlags & 0x7L) != 0) {
			this.hintView.setVisibility(localSectionHideLineVisibility);
		}
	}

	@Override
	public boolean setVariable(int variableId, Object variableValue){
		boolean variableSet = true;
		// Id 41 is the section variable. Any other id returns false, so the caller knows the value
		// was not applied.
		if (41 == variableId) {
			setSection((CylaRelItemSection) variableValue);
		}
		
		else {
			variableSet = false;
		}
		return variableSet;
	}

     @Override
     public final void onClick(int callbackId, View view){
              // The section is read when the tap happens, so the tap reaches whichever section was
              // bound last. With no section or no event set, the tap does nothing. The section
              // itself is passed as the event's second argument.
              final com.cyvorix.fups.core.viewmodel.spinner.CylaRelItemSection section = this.mItem;
              boolean sectionJavaLangObjectNull = (section) != (null);
              if (sectionJavaLangObjectNull) {
                        Function2<View, DataTransferObject, Unit> Event;
                        // read section.didSelectEvent
                        Event = section.getDidSelectEvent();
                        boolean EventJavaLangObjectNull = (Event) != (null);
                        if (EventJavaLangObjectNull) {
                                    Event.invoke(view, section);
                        }
              }
    }

    public void setSection( com.cyvorix.fups.core.viewmodel.spinner.CylaRelItemSection Section) {
        // Local field 0 matches case 0 in onFieldChange, so property changes on the section reach
        // onChangeSection.
        updateRegistration(0, Section);
        this.mItem = Section;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        // Announces the new section under id 41, then asks for a rebind that runs executeBindings
        // with bit 0x1 set.
        notifyPropertyChanged(41);
        super.requestRebind();
    }
}
