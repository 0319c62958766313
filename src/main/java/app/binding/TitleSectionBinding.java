/*
 * Binds a TitleSection to a LinearLayout root holding two FupsTextViews, each wired to its own
 * click callback from the section. Notifications from the section mark single bits, and
 * executeBindings recomputes only the values whose masks contain a set bit. Bits 0x1 (whole
 * section) and 0x40 (full rebind) refresh everything. Layout values (text size, margins, padding,
 * typeface, alignment and background) are read only under those two bits. A notification for any
 * of those fields alone returns false from onSectionChanged and leaves the views unchanged.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.adapter.FupsTextViewBindings;
import app.adapter.ViewLayoutBindings;
import app.callback.BindingClickListener;
import kotlin.jvm.functions.Function1;
import com.cyvorix.fups.core.BR;
import com.cyvorix.fups.core.R;
import com.cyvorix.fups.core.view.view.FupsTextView;
import com.cyvorix.fups.core.viewmodel.header.TitleSection;
import kotlin.Unit;

/**
 * Binds a TitleSection. onSectionChanged sets one bit per field, as executeBindings reads them: the
 * whole section 0x1, visible 0x2, textColor 0x4, title 0x8, alpha 0x10 and textLinkTitle 0x20. Bit
 * 0x40 is a full rebind, and setSection also sets 0x1.
 */
public class TitleSectionBinding extends TitleBinding implements BindingClickListener.ClickHandler {

	private static final ViewDataBinding.IncludedLayouts sIncludes;
	private static final SparseIntArray sViewsWithIds;
	/**
	 * Root view taken from slot 0; the two text views are held by the superclass.
	 */
	private final LinearLayout rootLayout;
	/**
	 * Ids 1 and 2 make onClick pick getOnTitleClick or getOnActionClick.
	 */
	private final View.OnClickListener mOnClickListener1;
	private final View.OnClickListener mOnClickListener2;
	/**
	 * Set to -1 in the constructor, then invalidateAll replaces it with 0x40 alone.
	 */
	private long mDirtyFlags;

	static {
		sIncludes = null;
		sViewsWithIds = null;
	}

	/**
	 * mapBindings fills three slots, which the private constructor reads as 0 root layout, 1
	 * subtitle view and 2 title view.
	 */
	public TitleSectionBinding(DataBindingComponent bindingComponent, View rootView) {
		this(bindingComponent, rootView,
						ViewDataBinding.mapBindings(bindingComponent, rootView, 3, sIncludes, sViewsWithIds));
	}

	private boolean onSectionChanged(final TitleSection section, final int fieldId) {
		// Each known field sets its bit and returns true. Any other field id returns false with
		// mDirtyFlags untouched, so that change is not bound.
		if (fieldId == BR._all) {
			synchronized (this) {
				mDirtyFlags |= 0x1L;
				return true;
			}
		} else if (fieldId == BR.visible) {
			synchronized (this) {
				mDirtyFlags |= 0x2L;
				return true;
			}
		} else if (fieldId == BR.textColor) {
			synchronized (this) {
				mDirtyFlags |= 0x4L;
				return true;
			}
		} else if (fieldId == BR.title) {
			synchronized (this) {
				mDirtyFlags |= 0x8L;
				return true;
			}
		} else if (fieldId == BR.alpha) {
			synchronized (this) {
				mDirtyFlags |= 0x10L;
				return true;
			}
		} else if (fieldId == BR.textLinkTitle) {
			synchronized (this) {
				mDirtyFlags |= 0x20L;
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean setVariable(final int variableId, final Object variable) {
		boolean variableSet = true;
		if (BR.section == variableId) {
			setSection((TitleSection) variable);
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
	public final void onClick(final int sourceId, final View view) {
		// The section and its callback are read at click time; if either is null the click does
		// nothing.
		switch (sourceId) {
			case 1: {
				final TitleSection section = titleSection;
				final boolean sectionNotNull = section != null;
				if (sectionNotNull) {
					final Function1<View, Unit> action = section.getOnTitleClick();
					final boolean actionNotNull = action != null;
					if (actionNotNull) {
						action.invoke(view);
					}
				}
				break;
			}
			case 2: {
				final TitleSection section = titleSection;
				final boolean sectionNotNull = section != null;
				if (sectionNotNull) {
					final Function1<View, Unit> action = section.getOnActionClick();
					final boolean actionNotNull = action != null;
					if (actionNotNull) {
						action.invoke(view);
					}
				}
				break;
			}
		}
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			// This replaces the flags rather than ORing them. 0x40 lies inside every mask
			// executeBindings tests, so the pass rebinds every value and attaches the listeners.
			mDirtyFlags = 0x40L;
		}
		requestRebind();
	}

	@Override
	protected void executeBindings() {
		long bindingDirtyFlags;
		synchronized (this) {
			// Copied and cleared under the lock, so changes made during this pass set new bits for
			// a later pass.
			bindingDirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		float titleAlpha = 0f;
		String action = null;
		int actionVisibility = 0;
		int leftMargin = 0;
		int rightMargin = 0;
		int textAlignment = 0;
		int minHeight = 0;
		int minWidth = 0;
		float textSize = 0f;
		String title = null;
		float subTitleMargin = 0f;
		int subTitleColor = 0;
		int titleBackgroundColor = 0;
		int titleTypeFace = 0;
		int subTitleVisibility = 0;
		float titleMargin = 0f;
		final TitleSection section = this.titleSection;
		// 0x7f covers every field bit plus the full-rebind bit, so with nothing pending the read
		// phase is skipped.
		if ((bindingDirtyFlags & 0x7fL) != 0) {
			if ((bindingDirtyFlags & 0x41L) != 0) {
				boolean isTitleExpanded = false;
				boolean hasTransparentBackground = false;
				// A null section leaves the layout values at zero, not expanded and not
				// transparent.
				if (section != null) {
					textSize = section.getTextSize();
					minHeight = section.getMinHeight();
					leftMargin = section.getLeftMargin();
					textAlignment = section.getTextAlignment();
					isTitleExpanded = section.isExpanded();
					hasTransparentBackground = section.hasTransparentBackground();
					rightMargin = section.getRightMargin();
					minWidth = section.getMinWidth();
					titleTypeFace = section.getTypefaceStyle();
				}
				if (isTitleExpanded) {
					bindingDirtyFlags |= 0x400L | 0x1000L;
				} else {
					bindingDirtyFlags |= 0x200L | 0x800L;
				}
				if (hasTransparentBackground) {
					bindingDirtyFlags |= 0x10000L;
				} else {
					bindingDirtyFlags |= 0x8000L;
				}
				// Expanded gives both text views page_margin_dp start and end padding; collapsed
				// uses one_dp.
				subTitleMargin = subtitleView.getResources().getDimension(isTitleExpanded ? R.dimen.page_margin_dp : R.dimen.one_dp);
				if (isTitleExpanded) {
					titleMargin = titleView.getResources().getDimension(R.dimen.page_margin_dp);
				} else {
					titleMargin = titleView.getResources().getDimension(R.dimen.one_dp);
				}
				// A transparent background only when the section asks for one, otherwise
				// colorPrimaryBackground.
				titleBackgroundColor = ViewDataBinding.getColorFromResource(rootLayout, hasTransparentBackground ? R.color.transparent : R.color.colorPrimaryBackground);
			}
			// The title is read on bit 0x8 or on 0x41, and stays null for a null section.
			title = ((bindingDirtyFlags & 0x49L) != 0) && section != null ? section.getTitle() : null;
			if ((bindingDirtyFlags & 0x43L) != 0) {
				// A null section counts as not visible, so the whole root becomes GONE.
				final boolean visible = (section != null) ? section.isVisible() : false;
				if (visible) {
					bindingDirtyFlags |= 0x100L;
				} else {
					bindingDirtyFlags |= 0x80L;
				}
				subTitleVisibility = visible ? View.VISIBLE : View.GONE;
			}
			if ((bindingDirtyFlags & 0x45L) != 0 && section != null) {
				subTitleColor = section.getTextColor();
			}
			if ((bindingDirtyFlags & 0x51L) != 0 && section != null) {
				titleAlpha = section.getAlpha();
			}
			if ((bindingDirtyFlags & 0x61L) != 0) {
				if (section != null) {
					action = section.getActionText();
				}
				// Only a non-null empty action hides the title view; a null action leaves it
				// VISIBLE.
				final boolean actionEmpty = (action != null) ? action.isEmpty() : false;
				if (actionEmpty) {
					bindingDirtyFlags |= 0x4000L;
				} else {
					bindingDirtyFlags |= 0x2000L;
				}
				actionVisibility = actionEmpty ? View.GONE : View.VISIBLE;
			}
		}
		// Visibility is set on the root, so a hidden section hides both texts and their padding.
		if ((bindingDirtyFlags & 0x43L) != 0) {
			this.rootLayout.setVisibility(subTitleVisibility);
		}
		if ((bindingDirtyFlags & 0x41L) != 0) {
			this.rootLayout.setBackgroundColor(titleBackgroundColor);
			// The int values from the section are widened to the float the margin helpers take.
			ViewLayoutBindings.setLeftMargin(this.rootLayout, (float) leftMargin);
			ViewLayoutBindings.setRightMarginDp(this.rootLayout, (float) rightMargin);
			androidx.databinding.adapters.ViewBindingAdapter.setPaddingTop(this.rootLayout, minWidth);
			androidx.databinding.adapters.ViewBindingAdapter.setPaddingBottom(this.rootLayout, minHeight);
			androidx.databinding.adapters.ViewBindingAdapter.setPaddingStart(this.rootLayout, (float) leftMargin);
			androidx.databinding.adapters.ViewBindingAdapter.setPaddingEnd(this.rootLayout, (float) rightMargin);
			androidx.databinding.adapters.TextViewBindingAdapter.setTextSize(this.titleView, textSize);
			ViewLayoutBindings.setTypefaceStyle(this.titleView, titleTypeFace);
			androidx.databinding.adapters.ViewBindingAdapter.setPaddingStart(this.titleView, titleMargin);
			androidx.databinding.adapters.ViewBindingAdapter.setPaddingEnd(this.titleView, titleMargin);
			androidx.databinding.adapters.TextViewBindingAdapter.setTextSize(this.subtitleView, textSize);
			ViewLayoutBindings.setTypefaceStyle(this.subtitleView, titleTypeFace);
			androidx.databinding.adapters.ViewBindingAdapter.setPaddingStart(this.subtitleView, subTitleMargin);
			androidx.databinding.adapters.ViewBindingAdapter.setPaddingEnd(this.subtitleView, subTitleMargin);
			// setTextAlignment exists only from API 17, so older builds keep the default
			// alignment.
			if (ViewDataBinding.getBuildSdkInt() >= 17) {
				this.subtitleView.setTextAlignment(textAlignment);
			}
		}
		if ((bindingDirtyFlags & 0x61L) != 0) {
			this.titleView.setVisibility(actionVisibility);
			FupsTextViewBindings.applyTextStyle(this.titleView, action, 0, 0, 0, 0, 0, 0,
							0f, 0f, 0f, false, false, false, false);
		}
		// titleView shows the action text and fires getOnActionClick. subtitleView shows the title
		// and fires getOnTitleClick.
		if ((bindingDirtyFlags & 0x40L) != 0) {
			this.titleView.setOnClickListener(mOnClickListener2);
			this.subtitleView.setOnClickListener(mOnClickListener1);
		}
		if ((bindingDirtyFlags & 0x45L) != 0) {
			this.subtitleView.setTextColor(subTitleColor);
		}
		if ((bindingDirtyFlags & 0x51L) != 0) {
			// setAlpha needs API 11; older builds skip it and keep full opacity.
			if (ViewDataBinding.getBuildSdkInt() >= 11) {
				this.subtitleView.setAlpha(titleAlpha);
			}
		}
		if ((bindingDirtyFlags & 0x49L) != 0) {
			FupsTextViewBindings.applyTextStyle(this.subtitleView, title, 0, 0, 0, 0, 0, 0,
							0f, 0f, 0f, false, false, false, false);
		}
	}

	public void setSection(TitleSection section) {
		// Registers the section in slot 0 so its notifications reach onFieldChange, replacing the
		// registration of any earlier section.
		updateRegistration(0, section);
		this.titleSection = section;
		synchronized (this) {
			mDirtyFlags |= 0x1L;
		}
		// Observers of this binding hear about the new section before the rebind is scheduled.
		notifyPropertyChanged(BR.section);
		super.requestRebind();
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
		boolean variableChanged = false;
		switch (localFieldId) {
			case 0:
				// Slot 0 is the section registered by setSection; other slots return false.
				variableChanged = onSectionChanged((TitleSection) variable, fieldId);
				break;
		}
		return variableChanged;
	}

	private TitleSectionBinding(final DataBindingComponent bindingComponent, final View rootView, final Object[] bindingObjects) {
		// The 1 is the number of observed slots, matching the single section registration.
		super(bindingComponent, rootView, 1,
						(FupsTextView) bindingObjects[2],
						(FupsTextView) bindingObjects[1]
		);
		// All bits set marks every value dirty until invalidateAll narrows it.
		mDirtyFlags = -1L;
		this.rootLayout = (LinearLayout) bindingObjects[0];
		// Clears the tags these views carried for mapBindings.
		this.rootLayout.setTag(null);
		this.titleView.setTag(null);
		this.subtitleView.setTag(null);
		setRootTag(rootView);
		mOnClickListener1 = new BindingClickListener(this, 1);
		mOnClickListener2 = new BindingClickListener(this, 2);
		// The listeners must exist before this first bind, because the 0x40 pass attaches them.
		invalidateAll();
	}
}
