/*
 * Provides a spinner-like ConstraintLayout that shows one chosen item from a list of sections and
 * opens a bottom-sheet modal to pick another. Setting values displays the first item flagged
 * selected. A click on the divider, frame, clear icon or avatar card hides the keyboard and then
 * either reports the empty case or builds a CylaRelModal around that same list. The modal rewrites
 * the isSelected flags on the shared list, pushes the choice back through showSelectedValue and
 * the external listener, then dismisses itself. mBinding only exists once initialize has run, so
 * every property that touches it depends on construction having finished.
 */
package com.cyvorix.widget

import android.content.Context
import android.content.res.TypedArray
import android.os.Bundle
import android.util.AttributeSet
import android.util.TypedValue
import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.contacts.ResourceHelper
import app.databinding.CylaRelBinding
import app.dateutil.findActivity
import app.dateutil.layoutInflater
import app.dateutil.hide
import app.dateutil.hideKeyboard
import app.dateutil.refresh
import app.dateutil.show
import app.dateutil.stripHashes
import app.push.Refreshable
import com.cyvorix.controller.base.BaseDynamicSwipeModalController
import com.cyvorix.fups.R
import com.cyvorix.fups.core.FupsHost
import com.cyvorix.fups.core.enums.CellType
import com.cyvorix.fups.core.model.dto.base.DataTransferObject
import com.cyvorix.fups.core.model.dto.base.DataTransferObjectInterface
import com.cyvorix.fups.core.viewmodel.BottomSheetHeaderSection
import com.cyvorix.fups.core.viewmodel.button.ButtonSection
import com.cyvorix.fups.core.viewmodel.header.SearchViewSection
import com.cyvorix.fups.core.viewmodel.spinner.CylaRelItemSection
import com.cyvorix.util.SilentNotificationManager

open class CylaRel : ConstraintLayout, View.OnClickListener {
    /**
     * Holds the most recently created modal so the next click can reset its search view. It is
     * replaced on each non-empty click.
     */
    var cylaRelModal: CylaRelModal? = null
        private set

    /**
     * Inflated in initialize, which the constructor body runs. Property initializers assign
     * backing fields without calling setters, so they never reach this before it is set.
     */
    protected lateinit var mBinding: CylaRelBinding

    var emptyIconResId = 0
    /**
     * When set, it replaces the error message on an empty click: onClick only falls back to
     * emptyItemsErrorMessage if this is null.
     */
    var emptyItemsOnClick: ((view: View) -> Unit)? = null

    /**
     * A modal captures the listener when it is built, so a new value here only reaches modals
     * created afterwards.
     */
    var selectedValueChangeListener: SelectedValueChangeListener? = null
        set(value) {
            field = value
            this.invalidate()
            this.requestLayout()
        }

    var showMessageDialog: ((view: View) -> Unit)? = null
        set(value) {
            field = value
            this.invalidate()
            this.requestLayout()
        }

    /**
     * true to show the selected value's text as hint
     */
    var valueOnHint = false

    /**
     * title text size
     */
    var titleTextSize = 14
        set(value) {
            mBinding.autoCompleteText.setTextSize(TypedValue.COMPLEX_UNIT_PX, value.toFloat())
            field = value
            this.invalidate()
            this.requestLayout()
        }

    /**
     * hint text key
     */
    var titleKey = "" as String
        set(value) {
            field = value
            if(valueOnHint){
                val selectedItem = values.filterIsInstance<CylaRelItemSection>().firstOrNull { it.isSelected }
                mBinding.spinnerLayout.hint = selectedItem?.text ?: value.stripHashes()
            } else {
                mBinding.spinnerLayout.hint = value.stripHashes()
            }
            this.invalidate()
            this.requestLayout()
        }

    /**
     * set error message to spinner
     */
    var errorMessage = "" as String
        set(value) {
            // A non-empty message reveals the error container with the invalid background. An
            // empty one hides the container and restores the gray-hover background, leaving the
            // old titleText unshown.
            if (value.isNotEmpty()) {
                mBinding.spinnerContainer.show()
                mBinding.frameLayout.setBackgroundResource(R.drawable.cylarel_invalid_active)
                mBinding.titleText.text = value.stripHashes()
            } else {
                mBinding.spinnerContainer.hide()
                mBinding.frameLayout.setBackgroundResource(R.drawable.transparent_button_with_gray_hover)
            }
            field = value
            this.invalidate()
            this.requestLayout()
        }

    /**
     * error message that displays when trying to click while values are empty
     */
    var emptyItemsErrorMessage = "" as String

    /**
     * values for spinner
     */
    var values: List<DataTransferObjectInterface> = emptyList()
        set(value) {
            field = value
            // Passing null when no item is flagged selected clears the text, hides the subtitle
            // row and falls back to the empty icon.
            this.showSelectedValue(value.firstOrNull { it.isSelected })
            this.invalidate()
            this.requestLayout()
        }

    /**
     * filled background
     */
    private var filledBackground: Boolean? = null

    /**
     * focusable
     */
    var spinnerFocusable:Boolean
        get() = mBinding.spinnerLayout.isFocusable
        set(value){
            mBinding.spinnerLayout.isFocusable = value
            this.invalidate()
            this.requestLayout()
        }

    var spinnerFocusableInTouchMode: Boolean
        get() = mBinding.spinnerLayout.isFocusableInTouchMode
        set(value){
            mBinding.spinnerLayout.isFocusableInTouchMode = value
            this.invalidate()
            this.requestLayout()
        }

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    /**
     * Property initializers run right after super, so only then does initialize inflate the
     * binding.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        this.initialize(context, attrs)
    }

    /**
     * Bind ModelDto to view
     */
    private fun showSelectedValue(modelDto: DataTransferObjectInterface?) {
        // Anything that is not a CylaRelItemSection is treated like null, so every field falls
        // back to its empty value.
        val dto = (modelDto as? CylaRelItemSection)
        mBinding.autoCompleteText.setText(dto?.displayText ?: "")
        val detailText = dto?.subtitle ?: ""
        if (detailText.isNotEmpty()) {
            mBinding.hintText.text = detailText
            mBinding.selectionLayout.show()
        } else {
            mBinding.selectionLayout.hide()
        }
        if(valueOnHint){
            mBinding.spinnerLayout.hint = dto?.text ?: titleKey.stripHashes()
        }
        // The item's count is passed as the icon resource id. A null item gives 0, which selects
        // emptyIconResId.
        setIconResourceId(dto?.count ?: 0)
        this.invalidate()
        this.requestLayout()
    }

    /**
     * set imageButton image
     */
    private fun setIconResourceId(iconResourceId: Int) {
        // Worked cases: icon 0 and empty 0 hides the card; icon 0 and empty 5 shows resource 5;
        // icon 7 shows 7 whatever emptyIconResId is.
        if (iconResourceId <= 0 && emptyIconResId <= 0) {
            mBinding.cardView.hide()
        } else {
            mBinding.cardView.show()
            mBinding.avatarImage.setImageResource(if (iconResourceId <= 0) emptyIconResId else iconResourceId)
        }
    }

    /**
     * hide soft keyboard
     */
    fun hideKeyboard() {
        mBinding.spinnerLayout.clearFocus()
        mBinding.spinnerLayout.hideKeyboard()
    }

    /**
     * Initialize View with listeners
     */
    protected open fun initialize(context: Context, attrs: AttributeSet?) {
        mBinding = CylaRelBinding.inflate(layoutInflater, this, true)
        // Without attrs, neither the styled attributes nor the click and editor listeners are set
        // up.
        if (null != attrs) {
            val typedArray = context.theme.obtainStyledAttributes(attrs, com.cyvorix.controller.R.styleable.CylaRel, 0, R.style.CylaRelDefaultStyle)
            try {
                this.applyAttributes(typedArray, attrs)
                this.setupListeners(typedArray, attrs)
            } finally {
                typedArray.recycle()
            }
        }
    }

    /**
     * Setup listeners to views
     */
    protected open fun setupListeners(typedArray: TypedArray, attrs: AttributeSet) {
        // These are read from the raw attribute set in the platform namespace rather than the
        // styleable. Each defaults to true when absent.
        spinnerFocusable = attrs.getAttributeBooleanValue("http://schemas.android.com/apk/res/android", "focusable", true)
        spinnerFocusableInTouchMode = attrs.getAttributeBooleanValue("http://schemas.android.com/apk/res/android", "focusableInTouchMode", true)
        // All four child views share this class's onClick, so any of them opens the modal.
        mBinding.divider.setOnClickListener(this)
        mBinding.frameLayout.setOnClickListener(this)
        mBinding.clearIcon.setOnClickListener(this)
        mBinding.cardView.setOnClickListener(this)
        mBinding.spinnerLayout.typeface = ResourceHelper.getTypeface(R.font.regular)
        mBinding.autoCompleteText.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(textView: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                // Only action ids 0 and 6 are consumed to hide the keyboard. Any other action
                // returns false and is left to the default handling.
                return if (actionId == 0 || actionId == 6) {
                    hideKeyboard()
                    true
                } else {
                    false
                }
            }
        })
    }

    /**
     * Apply attributes to view
     */
    protected fun applyAttributes(typedArray: TypedArray, attrs: AttributeSet) {
        // The indices are positions in the CylaRel styleable, so reordering its
        // attributes changes what each line reads.
        this.setHintEnabled(typedArray.getBoolean(6, true))
        this.titleTextSize = typedArray.getDimensionPixelSize(0, 14)
        this.setFilledBackground(typedArray.getBoolean(5, false))
        // titleKey is applied before valueOnHint is read. Because values is still empty here, both
        // hint branches give the stripped key.
        this.titleKey = typedArray.getString(9) ?: ""
        this.valueOnHint = typedArray.getBoolean(10, false)
    }

    override fun onClick(view: View) {
        // When ButtonSection refuses the click, nothing happens: the keyboard stays up and no
        // modal opens.
        if (!ButtonSection.isClickAllowed()) return
        this.hideKeyboard()
        // This local shadows the property and counts only selectable items. The modal below still
        // receives the full list through this.values, headers included.
        val values = values.filterIsInstance<CylaRelItemSection>()
        if (values.isEmpty()) {
            emptyItemsOnClick?.invoke(view)
            if(emptyItemsOnClick==null)
                errorMessage = emptyItemsErrorMessage
        } else {
            errorMessage = ""
            // Resets the search query on the previous modal, if any, before it is replaced.
            cylaRelModal?.setSearchViewActive(false)
            cylaRelModal = CylaRelModal(this,
                    this.values,
                    this::showSelectedValue,
                    selectedValueChangeListener)
            (context.findActivity() as? FupsHost)?.hostFragmentManager?.let {
                // The non-null assertion rests on cylaRelModal having been assigned just above.
                cylaRelModal!!.show(it, CylaRelModal::class.simpleName.toString())
            }
        }
    }

    /**
     * set spinner background image
     */
    fun setFilledBackground(useFilledBackground: Boolean?) {
        // Null is styled like false but is stored as null.
        if (useFilledBackground == true) {
            mBinding.divider.background = ResourceHelper.getDrawable(R.drawable.edittext_press_filled_passive)
            mBinding.spinnerLayout.setBoxBackgroundColor(ResourceHelper.getColor(R.color
                    .colorFillBackground))
        } else {
            mBinding.divider.background = ResourceHelper.getDrawable(R.drawable.edittext_press_passive)
            mBinding.spinnerLayout.setBoxBackgroundColor(ResourceHelper.getColor(R.color
                    .colorSecondaryBackground))
        }

        this.filledBackground = useFilledBackground
        this.invalidate()
        this.requestLayout()
    }

    /**
     * enables hint text on top
     */
    fun setHintEnabled(hintEnabled: Boolean) {
        mBinding.spinnerLayout.isHintEnabled = hintEnabled
        this.invalidate()
        this.requestLayout()
    }

    /**
     * set readonly input
     */
    fun setInputReadOnly(readOnly: Boolean) {
        // Read-only disables the text layout and stops clicks on the clear icon and frame.
        // Editable state restores them.
        mBinding.spinnerLayout.isEnabled = !readOnly
        mBinding.spinnerLayout.isClickable = !readOnly
        mBinding.clearIcon.isClickable = !readOnly
        mBinding.frameLayout.isClickable = !readOnly
        this.invalidate()
        this.requestLayout()
    }

    /**
     * Listener for ValueChange event
     */
    interface SelectedValueChangeListener {
        fun onValueSelected(source: CylaRel, dto: DataTransferObjectInterface)
    }

    companion object {
        /**
         * Modal to show when clicked on CylaRel
         */
        class CylaRelModal(private val cylaRel: CylaRel,
                                      private var values: List<DataTransferObjectInterface>,
                                      private val onSelectedValueChanged: (modelView: DataTransferObjectInterface) -> Unit,
                                      private val selectedValueChangeListener: SelectedValueChangeListener?)
            : BaseDynamicSwipeModalController(), Refreshable {

            /**
             * used to clear search view query text
             */
            fun setSearchViewActive(isActive: Boolean) {
                // Takes the first SearchViewSection among the adapter's items. When there is none,
                // the call does nothing.
                val searchView = adapter.getItems().filterIsInstance<SearchViewSection>().firstOrNull()
                searchView?.clear(isActive)
            }

            /**
             * on item clicked of the bottom sheet spinner
             * NOTE: click doesn't work when value is already selected
             */
            fun didSelect(view: View, modelView: DataTransferObject) {
                // Tapping the item that is already selected only closes the sheet, with no
                // callbacks.
                if (!modelView.isSelected) {
                    // Uses equality against the tapped item, so exactly the matching entries
                    // become selected. Because the list is the view's own, the view's values
                    // reflect the change too.
                    values.forEach {
                        it.isSelected = it == modelView
                    }
                    // Updates the spinner's display first, then notifies the external listener,
                    // then closes.
                    onSelectedValueChanged.invoke(modelView)
                    selectedValueChangeListener?.onValueSelected(cylaRel, modelView)
                    this.dismissDialog()
                } else {
                    this.dismissDialog()
                }
            }

            /**
             * onDestroyView fragment
             */
            override fun onDestroyView() {
                // Unregisters before teardown so silent notifications stop refreshing a destroyed
                // table.
                SilentNotificationManager.instance.removeListener(this)
                super.onDestroyView()
            }

            /**
             * viewCreated fragment
             */
            override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
                super.onViewCreated(view, savedInstanceState)
                // Registers only after the view exists, so refreshOnSilentNotification always has
                // a table to refresh.
                SilentNotificationManager.instance.addListener(this)
            }

            override fun initialize() {
                super.initialize()
                values.filterIsInstance<CylaRelItemSection>().forEach {
                    // Wires every selectable item's tap to didSelect on this modal, replacing any
                    // handler a previous modal set on the same shared items.
                    it.didSelectEvent = this::didSelect
                }
                // Only the first bottom-sheet header gets the close handler.
                values.filterIsInstance<BottomSheetHeaderSection>().firstOrNull()?.onClickEvent = this::dismissSwipeModalDialog
                // Header-type rows are flagged hidden before being handed to the header area;
                // every other row goes into the body list.
                values.filter { it.cellType == CellType.HEADER }.forEach { it.isHidden = true }
                this.setHeaderElements(values.filter { it.cellType == CellType.HEADER })
                this.appendElements(values.filter { it.cellType != CellType.HEADER })
            }

            override fun refreshOnSilentNotification() {
                this.tableView.refresh()
            }
        }
    }
}
