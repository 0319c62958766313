/*
 * Binds the phone number step layout. Seven slots hold the root, four guidelines, the RecyclerView
 * and the included progress bar binding, and all are passed to FragmentStepPhoneNumberBinding. A
 * ProgressBarItemSection arrives through setSection or setVariable id 124, and setSection
 * registers it for change observation. Changes set bits in dirtyFlags, and executeBindings uses
 * them to push the section into the included progress bar before running that binding's own
 * pending work.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.ProgressBarItemBinding;
import com.cyvorix.fups.R;
import com.cyvorix.fups.core.viewmodel.ProgressBarItemSection;

public class PhoneNumberStepBinding extends FragmentStepPhoneNumberBinding
 {

    private static final ViewDataBinding.IncludedLayouts includes;
	private static final SparseIntArray sViewsWithIds;
	static {
		// Slot 0's include places section_progress_bar_item in slot 1. Slots 2 to 6 are found by
		// id, for seven slots in total.
		includes = new ViewDataBinding.IncludedLayouts(7);
		includes.setIncludes(0, new String[]{"section_progress_bar_item"}, new int[]{1}, new int[]{R.layout.section_progress_bar_item});
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.fragmentStepPhoneNumberTopEdge, 2);
		sViewsWithIds.put(R.id.fragmentStepPhoneNumberBottomEdge, 3);
		sViewsWithIds.put(R.id.fragmentStepPhoneNumberStartEdge, 4);
		sViewsWithIds.put(R.id.fragmentStepPhoneNumberEndEdge, 5);
		sViewsWithIds.put(R.id.fragmentStepPhoneNumberTable, 6);
	}

	/**
	 * Bits are 0x1 for a progress bar binding change, 0x2 for a section change and 0x4 for a full
	 * rebind. The initial -1 is replaced by invalidateAll at the end of the constructor.
	 */
	private long dirtyFlags = -1L;

	public PhoneNumberStepBinding(DataBindingComponent bindingComponent, View root) {
		this(bindingComponent, root,  mapBindings(bindingComponent, root, 7,  includes, sViewsWithIds));
	}

	private PhoneNumberStepBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, 2 , (Guideline) bindings[3],
			(ConstraintLayout) bindings[0],
			(Guideline) bindings[5],
			(ProgressBarItemBinding) bindings[1],
			(Guideline) bindings[4],
			(RecyclerView) bindings[6],
			(Guideline) bindings[2]
		 );
		this.layout.setTag(null);
		setContainedBinding(progressBar);
		setRootTag(root);
		invalidateAll();
	}

	/**
	 * Local field 0 reaches here, and only a whole-object change (field id 0) sets bit 0x1. That
	 * bit lies outside the 0x6 mask in executeBindings, so on its own it only makes
	 * hasPendingBindings report true.
	 */
	private boolean onChangeSectionBinding(ProgressBarItemBinding sectionBinding, int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				dirtyFlags |= 0x1L;
				return true;
			}
		}
		return false;
	}

	private boolean onChangeSection(ProgressBarItemSection section, int fieldId) {
		if (fieldId == 0) {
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
			if (dirtyFlags != 0) {
				return true;
			}
		}
        // Also reports pending when the included progress bar has work of its own.
        return progressBar.hasPendingBindings();
	}

	@Override
	public void invalidateAll() {
		synchronized(this) {
			// Overwrites earlier bits, since 0x4 alone already passes the 0x6 test in
			// executeBindings.
			dirtyFlags = 0x4L;
		}
        progressBar.invalidateAll();
		requestRebind();
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		switch (localFieldId) {
			case 0 :
				return onChangeSectionBinding((ProgressBarItemBinding) object, fieldId);
			case 1 :
				return onChangeSection((ProgressBarItemSection) object, fieldId);
		}
		return false;
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		// Copying and clearing under the lock lets a setSection call made during this pass mark
		// the next pass.
		synchronized (this) {
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0x0L;
		}

		com.cyvorix.fups.core.viewmodel.ProgressBarItemSection localSection = mItem;
		// 0x6 is 0x4 | 0x2. After setSection the flags are 0x2, and 0x2 & 0x6 = 0x2, so the
		// section reaches progressBar.
		if ((dirtyFlags & 0x6L) != 0) {
			this.progressBar.setSection(localSection);
		}
		// Runs progressBar's pending bindings on every pass.
		ViewDataBinding.executeBindingsOn(progressBar);
	}

	@Override
	public boolean setVariable(int variableId, Object variableValue){
		boolean variableSet = true;
		// Returns false for any id other than 124.
		if (124 == variableId) {
			setSection((ProgressBarItemSection) variableValue);
		}
		
		else {
			variableSet = false;
		}
		return variableSet;
	}

    public void setSection( com.cyvorix.fups.core.viewmodel.ProgressBarItemSection Section) {
        // Registered as local field 1, which onFieldChange routes to onChangeSection.
        updateRegistration(1, Section);
        this.mItem = Section;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(124);
        super.requestRebind();
    }
}
