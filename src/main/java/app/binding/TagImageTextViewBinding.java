/*
 * Binds a TagImageTextViewSection to a ConstraintLayout container that holds an icon and a text
 * view, and sends clicks on any of the three views to the section's onClick callback, with the
 * section as its data argument. Pending work is kept in mDirtyFlags: setSection and the section's
 * notifications set bit 0x1, and invalidateAll sets 0x2. executeBindings takes the flags and
 * clears them under the lock before applying anything. Bit 0x2 alone attaches the click listeners.
 * Either bit reloads selection, icon text, text and hidden state from the section and restyles
 * both views.
 */
package app.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.adapter.FupsTextViewBindings;
import app.callback.BindingClickListener;
import kotlin.jvm.functions.Function2;
import com.cyvorix.fups.core.BR;
import com.cyvorix.fups.core.R;
import com.cyvorix.fups.core.model.dto.base.DataTransferObject;
import com.cyvorix.fups.core.view.view.FupsTextView;
import com.cyvorix.fups.core.view.view.IconView;
import com.cyvorix.fups.core.viewmodel.image.TagImageTextViewSection;
import kotlin.Unit;

public class TagImageTextViewBinding extends TagImageTextBinding implements BindingClickListener.ClickHandler {

	/**
	 * Both stay null for this layout, so mapBindings gets no included layouts and no id-only views
	 * to collect.
	 */
	private static final ViewDataBinding.IncludedLayouts sIncludes;
	private static final SparseIntArray sViewsWithIds;
	/**
	 * Each listener is built with its own source id (1 container, 2 icon, 3 text view) so onClick
	 * can tell them apart, and all three reach the same onClick callback.
	 */
	private final View.OnClickListener mOnClickListener1;
	private final View.OnClickListener mOnClickListener3;
	private final View.OnClickListener mOnClickListener2;
	/**
	 * Starts at -1 (all bits set) in the constructor until invalidateAll replaces it with 0x2.
	 */
	private long mDirtyFlags;

	static {
		sIncludes = null;
		sViewsWithIds = null;
	}

	/**
	 * The 3 makes mapBindings fill a three-slot array, which the private constructor casts as
	 * container, icon and text view.
	 */
	public TagImageTextViewBinding(final DataBindingComponent bindingComponent, final View rootView) {
		this(bindingComponent, rootView,
						ViewDataBinding.mapBindings(bindingComponent, rootView, 3, sIncludes, sViewsWithIds));
	}

	/**
	 * Only the all-fields and TEXT notifications schedule a rebind. Any other field id returns
	 * false and leaves the views as they are.
	 */
	private boolean onSectionChanged(final TagImageTextViewSection section, final int fieldId) {
		if (fieldId == BR._all || fieldId == BR.text) {
			synchronized (this) {
				mDirtyFlags |= 0x1L;
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean setVariable(final int variableId, final Object variable) {
		boolean variableSet = true;
		// Only the section variable is accepted; any other id returns false, telling the caller
		// this layout does not declare it.
		if (BR.section == variableId) {
			setSection((TagImageTextViewSection) variable);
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
		// Each case reads tagSection at click time, so a click after setSection(null), or with no
		// onClick set, does nothing.
		switch (sourceId) {
			case 1: {
				final TagImageTextViewSection section = tagSection;
				final boolean sectionNotNull = section != null;
				if (sectionNotNull) {
					final Function2<View, DataTransferObject, Unit> callback = section.getOnClick();
					final boolean callbackNotNull = callback != null;
					if (callbackNotNull) {
						callback.invoke(view, section);
					}
				}
				break;
			}
			case 2: {
				final TagImageTextViewSection section = tagSection;
				final boolean sectionNotNull = section != null;
				if (sectionNotNull) {
					final Function2<View, DataTransferObject, Unit> callback = section.getOnClick();
					final boolean callbackNotNull = callback != null;
					if (callbackNotNull) {
						callback.invoke(view, section);
					}
				}
				break;
			}
			case 3: {
				final TagImageTextViewSection section = tagSection;
				final boolean sectionNotNull = section != null;
				if (sectionNotNull) {
					final Function2<View, DataTransferObject, Unit> callback = section.getOnClick();
					final boolean callbackNotNull = callback != null;
					if (callbackNotNull) {
						callback.invoke(view, section);
					}
				}
				break;
			}
		}
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			// This is an assignment, not an OR, so only the full-rebind bit stays pending. Because
			// 0x2 also passes the 0x3 mask, that one pass both attaches the listeners and loads
			// the section.
			mDirtyFlags = 0x2L;
		}
		requestRebind();
	}

	@Override
	protected void executeBindings() {
		long bindingDirtyFlags;
		synchronized (this) {
			// Copying and clearing under the lock means a change that arrives during binding sets
			// fresh bits and gets its own later pass.
			bindingDirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		final TagImageTextViewSection section = this.tagSection;
		Drawable iconDrawable = null;
		int iconColor = 0;
		int iconTextColor = 0;
		int visibility = 0;
		String iconText = null;
		String text = null;
		if ((bindingDirtyFlags & 0x3L) != 0) {
			boolean isSelected = false;
			boolean isTextHidden = false;
			// With a null section every value keeps its default (not selected, text shown, null
			// strings), so the views get the unselected styling.
			if (section != null) {
				isSelected = section.isSelected();
				iconText = section.getIconText();
				text = section.getText();
				isTextHidden = section.isTextHidden();
			}
			if (isSelected) {
				bindingDirtyFlags |= 0x20L | 0x80L | 0x200L;
			} else {
				bindingDirtyFlags |= 0x10L | 0x40L | 0x100L;
			}
			if (isTextHidden) {
				bindingDirtyFlags |= 0x8L;
			} else {
				bindingDirtyFlags |= 0x4L;
			}
			// Selected gives a white icon text color, the focused circle background and a blue
			// label. Unselected uses the tag state color lists and the plain circle background.
			iconColor = ViewDataBinding.getColorFromResource(icon, isSelected ? R.color.white : R.color.select_tag_icon_color_state);
			iconDrawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(icon.getContext(), isSelected ? R.drawable.select_tag_icon_circle_focused : R.drawable.select_tag_icon_circle_background);
			iconTextColor = ViewDataBinding.getColorFromResource(textView, isSelected ? R.color.blue : R.color.select_tag_icon_text_color_state);
			// GONE rather than INVISIBLE, so a hidden label takes no space in the layout.
			visibility = isTextHidden ? View.GONE : View.VISIBLE;
		}
		if ((bindingDirtyFlags & 0x2L) != 0) {
			// Listeners are attached only on the full-rebind pass, since they look up the section
			// themselves when clicked.
			this.container.setOnClickListener(mOnClickListener1);
			this.icon.setOnClickListener(mOnClickListener2);
			this.textView.setOnClickListener(mOnClickListener3);
		}
		if ((bindingDirtyFlags & 0x3L) != 0) {
			androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.icon, iconDrawable);
			androidx.databinding.adapters.TextViewBindingAdapter.setText(this.icon, iconText);
			this.icon.setTextColor(iconColor);
			this.textView.setVisibility(visibility);
			this.textView.setTextColor(iconTextColor);
			FupsTextViewBindings.applyTextStyle(this.textView, text, 0, 0, 0, 0, 0, 0,
							0f, 0f, 0f, false, false, false, false);
		}
	}

	public void setSection(final TagImageTextViewSection section) {
		// Slot 0 registers the section as an observable so its property changes reach
		// onFieldChange, replacing the registration of any earlier section.
		updateRegistration(0, section);
		this.tagSection = section;
		synchronized (this) {
			mDirtyFlags |= 0x1L;
		}
		// Observers of this binding are told that section changed, and then executeBindings is
		// scheduled.
		notifyPropertyChanged(BR.section);
		super.requestRebind();
	}

	@Override
	protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
		boolean changeHandled = false;
		switch (localFieldId) {
			case 0:
				// Slot 0 is the only registration, made by setSection; any other slot returns
				// false.
				changeHandled = onSectionChanged((TagImageTextViewSection) object, fieldId);
				break;
		}
		return changeHandled;
	}

	private TagImageTextViewBinding(final DataBindingComponent bindingComponent, final View rootView, final Object[] bindingObjects) {
		super(bindingComponent, rootView, 1,
						(ConstraintLayout) bindingObjects[0],
						(IconView) bindingObjects[1],
						(FupsTextView) bindingObjects[2]
		);
		mDirtyFlags = -1L;
		// Clears the tags the views carried for mapBindings.
		this.container.setTag(null);
		this.icon.setTag(null);
		this.textView.setTag(null);
		setRootTag(rootView);
		mOnClickListener1 = new BindingClickListener(this, 1);
		mOnClickListener3 = new BindingClickListener(this, 3);
		mOnClickListener2 = new BindingClickListener(this, 2);
		// Schedules the first bind after the listeners exist, since executeBindings attaches them
		// on this pass.
		invalidateAll();
	}
}
