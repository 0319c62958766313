/*
 * Binds a SearchViewCardSection to a SearchView inside a CardView on a ConstraintLayout root.
 * executeBindings sets the query hint, query text and listener, and colours the root and card by
 * whether the section is expanded. Changes set bits in mDirtyFlags under a lock and request a
 * rebind; executeBindings swaps them out and updates only what they cover. Bit 0x1 is the section
 * or its text, 0x2 the query hint alone, and 0x4 a full refresh.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.SearchView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.adapter.SearchViewBinding;
import com.cyvorix.fups.core.BR;
import com.cyvorix.fups.core.R;
import com.cyvorix.fups.core.viewmodel.header.SearchViewCardSection;

public class SearchViewCardBindingImpl extends SearchViewCardBinding {

	private static final ViewDataBinding.IncludedLayouts sIncludes;
	private static final SparseIntArray sViewsWithIds;
	private final ConstraintLayout rootLayout;
	private long mDirtyFlags;

	static {
		sIncludes = null;
		sViewsWithIds = null;
	}

	public SearchViewCardBindingImpl(final DataBindingComponent bindingComponent, final View rootView) {
		// Both bound views are found by binding tags, giving a 3-slot array: root at 0, card at 1
		// and SearchView at 2.
		this(bindingComponent, rootView, ViewDataBinding.mapBindings(bindingComponent, rootView, 3, sIncludes, sViewsWithIds));
	}

	private boolean onSectionChanged(final SearchViewCardSection section, final int fieldId) {
		// A text notification is treated like a whole-object change, so it rebinds the query,
		// listener and colours as well as the hint.
		if (fieldId == BR._all || fieldId == BR.text) {
			synchronized (this) {
				mDirtyFlags |= 0x1L;
				return true;
			}
		} else {
			// Any field other than the whole object, TEXT or QUERY_HINT returns false and schedules nothing.
			if (fieldId != BR.queryHint) {
				return false;
			}
			synchronized (this) {
				mDirtyFlags |= 0x2L;
				return true;
			}
		}
	}

	@Override
	public boolean setVariable(final int variableId, final Object variable) {
		boolean variableSet = true;
		if (BR.section == variableId) {
			setSection((SearchViewCardSection) variable);
		} else {
			switch (variableId) {
				default:
					variableSet = false;
					break;
			}
		}
		return variableSet;
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			if (mDirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			mDirtyFlags = 0x4L;
		}
		requestRebind();
	}

	@Override
	protected void executeBindings() {
		long bindingDirtyFlags;
		String queryHint = null;
		int backgroundColor = 0;
		SearchView.OnQueryTextListener queryListener = null;
		String query = null;
		int searchViewColor = 0;
		synchronized (this) {
			bindingDirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		final SearchViewCardSection section = searchSection;
		if ((bindingDirtyFlags & 0x7L) != 0) {
			// 0x5 is a section or text change, or a full refresh. A hint-only change (0x2) skips
			// this block and reaches setQueryHint alone.
			if ((bindingDirtyFlags & 0x5L) != 0) {
				boolean isExpanded = false;
				if (section != null) {
					query = section.getQuery();
					isExpanded = section.isExpanded();
					queryListener = section.getOnQueryTextListener();
				}
				if (isExpanded) {
					bindingDirtyFlags |= 0x10L | 0x40L;
				} else {
					bindingDirtyFlags |= 0x8L | 0x20L;
				}
				// The two colours are opposite. Expanded gives a secondary root and a primary
				// card; collapsed, or a null section, gives a primary root and a secondary card.
				backgroundColor = ViewDataBinding.getColorFromResource(rootLayout, isExpanded ? R.color.colorSecondaryBackground : R.color.colorPrimaryBackground);
				searchViewColor = ViewDataBinding.getColorFromResource(cardView, isExpanded ? R.color.colorPrimaryBackground : R.color.colorSecondaryBackground);
			}
			// The hint is read for any set bit; a null section leaves it null.
			if (section != null) {
				queryHint = section.getQueryHint();
			}
		}
		if ((bindingDirtyFlags & 0x7L) != 0) {
			this.searchView.setQueryHint(queryHint);
		}
		if ((bindingDirtyFlags & 0x5L) != 0) {
			SearchViewBinding.setQueryText(this.searchView, query);
			SearchViewBinding.setQueryListener(this.searchView, queryListener);
			this.rootLayout.setBackgroundColor(backgroundColor);
			this.cardView.setCardBackgroundColor(searchViewColor);
		}
	}

	public void setSection(final SearchViewCardSection section) {
		updateRegistration(0, section);
		this.searchSection = section;
		synchronized (this) {
			mDirtyFlags |= 0x1L;
		}
		notifyPropertyChanged(BR.section);
		super.requestRebind();
	}

	@Override
	protected boolean onFieldChange(final int localFieldId, final Object variable, final int fieldId) {
		boolean variableChanged = false;
		switch (localFieldId) {
			case 0:
				variableChanged = onSectionChanged((SearchViewCardSection) variable, fieldId);
				break;
		}
		return variableChanged;
	}

	private SearchViewCardBindingImpl(final DataBindingComponent bindingComponent, final View rootView, final Object[] bindingObjects) {
		super(bindingComponent, rootView, 1,
						(SearchView) bindingObjects[2],
						(CardView) bindingObjects[1]
		);
		// Marks everything dirty until invalidateAll below replaces it with 0x4, the full-refresh
		// bit.
		mDirtyFlags = -1L;
		this.searchView.setTag(null);
		// The root at slot 0 is not passed to the base class, so it is kept here for
		// executeBindings to colour.
		this.rootLayout = (ConstraintLayout) bindingObjects[0];
		this.rootLayout.setTag(null);
		this.cardView.setTag(null);
		setRootTag(rootView);
		invalidateAll();
	}
}
