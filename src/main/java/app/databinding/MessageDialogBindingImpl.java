/*
 * Binds a message dialog. A MessageDialogResponse (variable id 41) supplies the title, message,
 * button labels, images and input field state. A MessageDialogController (id 66) receives clicks
 * through four listener classes that are created lazily and reused. Only the response is observed,
 * as local field 0, so controller changes reach the views only through setController.
 * executeBindings takes a snapshot of dirtyFlags and clears it, computes every value first, and
 * then writes views in groups chosen by mask. Text typed into inputText flows back into the
 * response through textChangedCallback.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import com.cyvorix.controller.dialog.message.MessageDialogController;
import com.cyvorix.fups.R;
import com.cyvorix.fups.core.model.simple.MessageDialogResponse;
import com.cyvorix.fups.core.view.button.FupsButton;
import com.cyvorix.fups.core.view.input.FupsInputText;
import com.cyvorix.fups.core.view.view.CircleImageView;
import com.cyvorix.fups.core.view.view.FupsTextView;
import app.adapter.CircleImageViewBindings;
import app.adapter.FupsInputTextBindings;
import app.adapter.FupsTextViewBindings;
import app.adapter.ImageViewBindings;
import kotlin.jvm.functions.Function1;

public class MessageDialogBindingImpl extends MessageDialogBinding  {

	private static final ViewDataBinding.IncludedLayouts sIncludes;
	private static final SparseIntArray sViewsWithIds;
	/**
	 * The four listener fields start as null and are built in executeBindings the first time a
	 * controller is present. Later passes reuse the same objects and only point them at the
	 * current controller.
	 */
	private PositiveClickListener positiveListener;
	private InverseBindingListener textChangedCallback;

	private DismissClickListener dismissListener;

	private SecondaryClickListener secondaryListener;

	private CloseClickListener closeListener;
	// bit 1: response, bit 2: controller, bit 4: full rebind
	private long dirtyFlags;

	static {
		sIncludes = null;
		sViewsWithIds = new SparseIntArray();
		// Slots 10 to 17 are keyed by id. The private constructor casts each slot to a fixed view
		// type, so an id must stay at the slot whose type it matches.
		sViewsWithIds.put(R.id.fragmentMessageDialogRootLayout, 10);
		sViewsWithIds.put(R.id.fragmentMessageDialogTopEdge, 11);
		sViewsWithIds.put(R.id.fragmentMessageDialogBottomEdge, 12);
		sViewsWithIds.put(R.id.fragmentMessageDialogStartEdge, 13);
		sViewsWithIds.put(R.id.fragmentMessageDialogEndEdge, 14);
		sViewsWithIds.put(R.id.fragmentMessageDialogContainer, 15);
		sViewsWithIds.put(R.id.fragmentMessageDialogButtonContainer, 16);
		sViewsWithIds.put(R.id.sectionHImageTextViewRightArrow, 17);
	}

	public MessageDialogBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 18 is the array length, covering slots 0 to 17.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
	}

	private MessageDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 declares a single observable local field, the response at id 0, which is the only
        // case onFieldChange handles.
        super(bindingComponent, root, 1, (ConstraintLayout) bindings[0],
                (FupsButton) bindings[6], (Guideline) bindings[12],
                (LinearLayout) bindings[16], (FrameLayout) bindings[8],
                (LinearLayout) bindings[15], (Guideline) bindings[14],
                (AppCompatImageView) bindings[1],
                (FupsInputText) bindings[4], (FupsTextView) bindings[3],
                (FupsButton) bindings[7], (FupsButton) bindings[5],
                (ConstraintLayout) bindings[10],
                (Guideline) bindings[13], (FupsTextView) bindings[2],
                (Guideline) bindings[11], (CircleImageView) bindings[9],
                (CircleImageView) bindings[17]);
		// Reads this.response when the text changes, not when the callback is built, so it follows
		// later setResponse calls. When there is no response, the typed text is dropped.
		this.textChangedCallback = new InverseBindingListener() {
			@Override
			public void onChange() {
				String newValue = FupsInputTextBindings.getInputText(inputText);
				MessageDialogResponse response = MessageDialogBindingImpl.this.response;
				boolean responseNotNull = response != null ? true	: false;
				if(responseNotNull){
					response.setInputText(newValue);
				}
			}
		};
        // The -1 is replaced at once by invalidateAll at the end of the constructor.
        this.dirtyFlags = -1L;
		this.confirmButton.setTag((Object) null);
		this.iconContainer.setTag((Object) null);
		this.iconImage.setTag((Object) null);
		this.inputText.setTag((Object) null);
		this.titleText.setTag((Object) null);
		this.cancelButton.setTag((Object) null);
		this.okButton.setTag((Object) null);
		this.messageText.setTag((Object) null);
		this.avatarImage.setTag((Object) null);
        this.root.setTag((Object) null);
        setRootTag(root);
        invalidateAll();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			return this.dirtyFlags != 0L;
		}

	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			// 4 is the full-rebind bit. It falls inside the 7, 6, 5 and 4 masks in
			// executeBindings, so every group is written, and only this case installs the inverse
			// text listener.
			this.dirtyFlags = 4L;
		}

        requestRebind();
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object,
			int fieldId) {
		switch (localFieldId) {
		case 0:
			return this.markResponseDirty((MessageDialogResponse) object, fieldId);
		default:
			return false;
		}

	}

	private boolean markResponseDirty(MessageDialogResponse response, int fieldId) {
		// Only a whole-object change (fieldId 0) marks the response dirty. Any other field id
		// returns false and schedules nothing.
		if (fieldId == 0) {
			synchronized (this) {
				this.dirtyFlags |= 1L;
			}

			return true;
		} else {
			return false;
		}

	}

	@Override
	public boolean setVariable(int variableId, Object variable) {
		boolean variableSet = true;
		// 66 selects the controller and 41 the response. Any other id returns false.
		if (66 == variableId) {
			setController(((MessageDialogController) variable));
		} else if (41 == variableId) {
			setResponse(((MessageDialogResponse) variable));
		} else {
			variableSet = false;
		}

		return variableSet;
	}

	@Override
	public void setResponse(MessageDialogResponse response) {
		// Moves the change listener for local field 0 to the new response, or removes it when the
		// response is null.
		updateRegistration(0, response);
		this.response = response;
		synchronized (this) {
			this.dirtyFlags |= 1L;
		}

        notifyPropertyChanged(41);
        super.requestRebind();
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags;
		synchronized (this) {
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0L;
		}

		MessageDialogController controller = this.controller;
		MessageDialogResponse response = this.response;
		CloseClickListener confirmButtonOnClickListener = null;
		SecondaryClickListener cancelButtonOnClickListener = null;
		PositiveClickListener okButtonOnClickListener = null;
		DismissClickListener titleTextDismissOnClickOnlyListener = null;
		boolean messageActionExist = false;
		String headerImageKeyValue = null;
		String inputTextValue = null;
		String inputErrorMessageValue = null;
		String inputTitleValue = null;
		String messageValue = null;
		String negativeButtonValue = null;
		Integer iconImageValue = null;
		String positiveButtonValue = null;
		String confirmButtonValue = null;
		String titleValue = null;
		Drawable okButtonBg = null;
		int confirmButtonVisibility = 0;
		int iconContainerVisibility = 0;
		int iconImageVisibility = 0;
		int inputTextVisibility = 0;
		int cancelButtonVisibility = 0;
		int messageTextVisibility = 0;

		// 7 covers all three bits. With none of them set, the listeners stay null and every value
		// keeps its default.
		if ((dirtyFlags & 7L) != 0L) {

			// 6 means the controller changed or a full rebind is running. With a null controller
			// these three listeners stay null, and the null is later set on their buttons, which
			// clears their clicks.
			if ((dirtyFlags & 6L) != 0L && controller != null) {
				CloseClickListener closeClickListener = this.closeListener;
				if (closeClickListener == null) {
					closeClickListener = new CloseClickListener();
					this.closeListener = closeClickListener;
				}

				confirmButtonOnClickListener = closeClickListener.withController(controller);
				PositiveClickListener positiveClickListener = this.positiveListener;
				if (positiveClickListener == null) {
					positiveClickListener = new PositiveClickListener();
					this.positiveListener = positiveClickListener;
				}

				okButtonOnClickListener = positiveClickListener.withController(controller);
				SecondaryClickListener secondaryClickListener = this.secondaryListener;
				if (secondaryClickListener == null) {
					secondaryClickListener = new SecondaryClickListener();
					this.secondaryListener = secondaryClickListener;
				}

				cancelButtonOnClickListener = secondaryClickListener.withController(controller);
			}

			// The dismiss listener is computed on any dirty bit, because titleText is written
			// under mask 7, together with messageActionExist.
			if (controller != null) {
				DismissClickListener dismissClickListener = this.dismissListener;
				if (dismissClickListener == null) {
					dismissClickListener = new DismissClickListener();
					this.dismissListener = dismissClickListener;
				}

				titleTextDismissOnClickOnlyListener = dismissClickListener.withController(controller);
			}

			// When a message action is present, titleText is made clickable below.
			Function1 messageAction = response != null ? response.getMessageAction() : null;
			boolean messageActionMissing = messageAction == null;
			if ((dirtyFlags & 7L) != 0L) {
				dirtyFlags |= messageActionMissing ? 16L : 8L;
			}

			messageActionExist = !messageActionMissing;

			// 5 means the response changed or a full rebind is running. With a null response every
			// string stays null, and the empty checks below treat null as not empty.
			if ((dirtyFlags & 5L) != 0L) {
				boolean positiveButtonUseSecondaryBackground = false;
				if (response != null) {
					inputTextValue = response.getInputText();
					headerImageKeyValue = response.getHeaderImageKey();
					inputErrorMessageValue = response.getInputErrorMessage();
					inputTitleValue = response.getInputTitleKey();
					messageValue = response.getMessage();
					negativeButtonValue = response.getNegativeButton();
					iconImageValue = response.getImageSource();
					positiveButtonValue = response.getPositiveButton();
					positiveButtonUseSecondaryBackground = response.getUseSecondaryBackgroundForPositiveButton();
					confirmButtonValue = response.getAdditionalButton();
					titleValue = response.getTitle();
				}

				if ((dirtyFlags & 5L) != 0L) {
					dirtyFlags |= positiveButtonUseSecondaryBackground ? 65536L : 32768L;
				}

				boolean headerImageExist = headerImageKeyValue != null;
				boolean iconImageExist = iconImageValue != null;

				// A true flag selects the secondary ripple for okButton. A null response leaves it
				// false and selects ripple_positive_button.
				okButtonBg = androidx.appcompat.content.res.AppCompatResources.getDrawable(this.okButton.getContext(), positiveButtonUseSecondaryBackground ? R.drawable.ripple_secondary_button : R.drawable.ripple_positive_button);

				if ((dirtyFlags & 5L) != 0L) {
					dirtyFlags |= headerImageExist ? 64L : 32L;
				}

				if ((dirtyFlags & 5L) != 0L) {
					dirtyFlags |= iconImageExist ? 4096L : 2048L;
				}

				// Example: null gives false and the input stays VISIBLE, while "" gives true and
				// GONE. The same rule holds for the negative button, the additional button and the
				// title.
				boolean inputTitleEmpty = inputTitleValue != null ? inputTitleValue.isEmpty() : false;
				if ((dirtyFlags & 5L) != 0L) {
					dirtyFlags |= inputTitleEmpty ? 256L : 128L;
				}

				boolean negativeButtonEmpty = negativeButtonValue != null ? negativeButtonValue.isEmpty() : false;
				if ((dirtyFlags & 5L) != 0L) {
					dirtyFlags |= negativeButtonEmpty ? 16384L : 8192L;
				}

				boolean confirmButtonEmpty = confirmButtonValue != null ? confirmButtonValue.isEmpty() : false;
				if ((dirtyFlags & 5L) != 0L) {
					dirtyFlags |= confirmButtonEmpty ? 262144L : 131072L;
				}

				boolean titleEmpty = titleValue != null ? titleValue.isEmpty() : false;
				if ((dirtyFlags & 5L) != 0L) {
					dirtyFlags |= titleEmpty ? 1024L : 512L;
				}

				// The icon and the header avatar depend on whether a value is present (not null).
				// The other four views are hidden only when their string is empty.
				iconImageVisibility = iconImageExist ? View.VISIBLE : View.GONE;
				cancelButtonVisibility = negativeButtonEmpty ? View.GONE : View.VISIBLE;
				confirmButtonVisibility = confirmButtonEmpty ? View.GONE : View.VISIBLE;
				inputTextVisibility = inputTitleEmpty ? View.GONE : View.VISIBLE;
				// messageText is hidden only when titleValue is empty, and it shows titleValue
				// below, while titleText shows messageValue.
				messageTextVisibility = titleEmpty ? View.GONE : View.VISIBLE;
				iconContainerVisibility = headerImageExist ? View.VISIBLE : View.GONE;
			}
		}

		if ((dirtyFlags & 5L) != 0L) {
			confirmButton.setVisibility(confirmButtonVisibility);
			confirmButton.setTitleKey(confirmButtonValue);
			iconContainer.setVisibility(iconContainerVisibility);
			ImageViewBindings.setImageResource(iconImage, iconImageValue);
			iconImage.setVisibility(iconImageVisibility);
			inputText.setVisibility(inputTextVisibility);
			inputText.setTitleKey(inputTitleValue);
			// Pushes the response's input text into the field. User edits flow back through
			// textChangedCallback, which is installed only on a full rebind.
			FupsInputTextBindings.setInputText(inputText, inputTextValue);
			inputText.setErrorMessage(inputErrorMessageValue);
			FupsTextViewBindings.applyTextStyle(titleText, messageValue, 0, 0, 0, 0, 0, 0, 0.0F, 0.0F, 0.0F, false, false, false, false);
			cancelButton.setVisibility(cancelButtonVisibility);
			cancelButton.setTitleKey(negativeButtonValue);
			androidx.databinding.adapters.ViewBindingAdapter.setBackground(okButton, okButtonBg);
			okButton.setTitleKey(positiveButtonValue);
			messageText.setVisibility(messageTextVisibility);
			FupsTextViewBindings.applyTextStyle(messageText, titleValue, 0, 0, 0, 0, 0, 0, 0.0F, 0.0F, 0.0F, false, false, false, false);
			CircleImageViewBindings.setText(avatarImage, headerImageKeyValue);

		}

		// A null listener from the steps above removes any click handler these three buttons had.
		if ((dirtyFlags & 6L) != 0L) {
			confirmButton.setOnClickListener(confirmButtonOnClickListener);
			cancelButton.setOnClickListener(cancelButtonOnClickListener);
			okButton.setOnClickListener(okButtonOnClickListener);
		}

		if ((dirtyFlags & 4L) != 0L) {
			// The callback object is built once in the constructor, so it is installed only on a
			// full rebind.
			FupsInputTextBindings.setInputTextInverseBindingListener(inputText, this.textChangedCallback);
		}

		if ((dirtyFlags & 7L) != 0L) {
			// The third argument decides whether titleText accepts clicks; it follows whether the
			// response has a message action.
			androidx.databinding.adapters.ViewBindingAdapter.setOnClick(titleText, titleTextDismissOnClickOnlyListener, messageActionExist);
		}

	}

	@Override
	public void setController(MessageDialogController controller) {
		// The controller is not registered for change notifications. Only this setter marks bit 2
		// and rebinds the listeners.
		this.controller = controller;
		synchronized (this) {
			this.dirtyFlags |= 2L;
		}

        notifyPropertyChanged(66);
        super.requestRebind();
	}

	/**
	 * Attached to confirmButton and forwards to handlePrimaryClick. withController stores the
	 * controller and returns null when it is null, so the view gets no listener. onClick is
	 * reached only through a returned instance and relies on the controller stored there.
	 */
	public static class CloseClickListener implements View.OnClickListener {
		private MessageDialogController controller;

		public CloseClickListener withController(MessageDialogController controller) {
			this.controller = controller;
			return controller == null ? null : this;
		}

		@Override
		public void onClick(View view) {
			this.controller.handlePrimaryClick(view);
		}
	}

	/**
	 * Attached to cancelButton and forwards to handleTertiaryClick (the negative action). Same null rule as above.
	 */
	public static class SecondaryClickListener implements View.OnClickListener {
		private MessageDialogController controller;

		public SecondaryClickListener withController(MessageDialogController controller) {
			this.controller = controller;
			return controller == null ? null : this;
		}

		@Override
		public void onClick(View view) {
			this.controller.handleTertiaryClick(view);
		}

	}

	/**
	 * Attached to okButton and forwards to handleQuaternaryClick (the positive action). Same null rule as above.
	 */
	public static class PositiveClickListener implements View.OnClickListener {
		private MessageDialogController controller;

		public PositiveClickListener withController(MessageDialogController controller) {
			this.controller = controller;
			return controller == null ? null : this;
		}

		@Override
		public void onClick(View view) {
			this.controller.handleQuaternaryClick(view);
		}

	}

	/**
	 * Passed with titleText to ViewBindingAdapter.setOnClick and forwards to handleSecondaryClick. Same null rule as
	 * above.
	 */
	public static class DismissClickListener implements View.OnClickListener {
		private MessageDialogController controller;

		public DismissClickListener withController(MessageDialogController controller) {
			this.controller = controller;
			return controller == null ? null : this;
		}

		@Override
		public void onClick(View view) {
			this.controller.handleSecondaryClick(view);
		}
	}

}
