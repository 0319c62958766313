/*
 * Base for bottom-sheet modals that show a scrolling list of sections between a data-bound header
 * section and footer section. initViews clears all three lists, binds the row list to a
 * DynamicViewModel over items, opens the sheet fully and links the divider to the scroll position.
 * It then binds hidden header and footer sections and finally calls initialize, where subclasses
 * add their content. Row changes go through the list's FupsRecyclerViewAdapter, which is read from
 * the list on every access. Header and footer changes replace the contents of observable lists and
 * make the bound section visible.
 */
package com.cyvorix.controller.base

import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.ObservableArrayList
import androidx.recyclerview.widget.RecyclerView
import app.contacts.ResourceHelper
import app.databinding.FragmentDynamicSwipeModalBinding
import app.dateutil.setupVerticalList
import com.cyvorix.controller.R
import com.cyvorix.fups.core.base.FupsRecyclerViewAdapter
import com.cyvorix.fups.core.enums.CellType
import com.cyvorix.fups.core.model.dto.base.DataTransferObjectInterface
import com.cyvorix.fups.core.viewmodel.BottomSheetHeaderSection
import com.cyvorix.fups.core.viewmodel.DynamicViewModel
import com.cyvorix.fups.core.viewmodel.EmptySection
import com.cyvorix.fups.core.viewmodel.NoDataSection
import com.cyvorix.fups.core.viewmodel.SwipeHeaderSection
import com.cyvorix.fups.core.viewmodel.button.ButtonSection
import com.cyvorix.fups.core.viewmodel.dynamic.VerticalDynamicItemSection
import com.cyvorix.fups.core.viewmodel.header.SearchViewSection
import com.cyvorix.fups.core.viewmodel.input.EditTextSection
import com.cyvorix.fups.core.viewmodel.input.TextInputOtpEditTextSection
import com.cyvorix.model.poko.recyclerview.spinner.CountryAndPhoneNumberSection
import com.cyvorix.widget.CylaRel
import com.google.android.material.bottomsheet.BottomSheetBehavior

abstract class BaseDynamicSwipeModalController : BaseSwipeModalController<FragmentDynamicSwipeModalBinding>(R.layout.fragment_dynamic_swipe_modal),
    CylaRel.SelectedValueChangeListener {


    companion object {
        //runs the item specific focus action on the item at the given index while the dialog is showing
        private fun requestItemFocus(dynamicSwipeModalController: BaseDynamicSwipeModalController, index: Int) {
            // The check is needed because focusItemDelayed posts this call, and the dialog may be
            // gone or hidden by the time it runs.
            if (dynamicSwipeModalController.dialog == null || !dynamicSwipeModalController.dialog!!.isShowing) return
            dynamicSwipeModalController.getItemAt(index)?.let {
                // Each section type runs its own check or focus call. Other types map to null, and
                // the result of the when is thrown away.
                when (it) {
                    is EditTextSection -> it.isTextValid()
                    is TextInputOtpEditTextSection -> it.isPinComplete()
                    is CountryAndPhoneNumberSection -> it.isPhoneNumberValid()
                    is SearchViewSection -> it.clearSearchFocus()
                    else -> null
                }
            }
        }

    }


    /**
     * The list handed to DynamicViewModel in initViews as the backing rows.
     */
    val items = ArrayList<DataTransferObjectInterface>()
    /**
     * These observable lists are shared with the header and footer VerticalDynamicItemSection, so
     * changing them updates the bound views.
     */
    private val headerItems = ObservableArrayList<DataTransferObjectInterface>()
    private val footerItems = ObservableArrayList<DataTransferObjectInterface>()

    /**
     * Closes the modal; the header's close button calls it.
     */
    fun dismissSwipeModalDialog(view: View) {
        dismiss()
    }

    /**
     * Does nothing on a selection. Subclasses may override it.
     */
    override fun onValueSelected(spinnerControl: CylaRel, spinnerSection: DataTransferObjectInterface) {

    }

    @SuppressLint("ClickableViewAccessibility")
    override fun initViews() {
        super.initViews()
        // Clearing first means a repeat of initViews starts from empty lists instead of keeping
        // earlier rows.
        items.clear()
        headerItems.clear()
        footerItems.clear()
        tableView.setOnTouchListener(this)
        val dynamicViewModel = DynamicViewModel(items, getHandler())

        tableView.setupVerticalList(dynamicViewModel)
        // The list wraps its rows, which may arrive after the sheet is shown: its size follows them.
        tableView.setHasFixedSize(false)




        // The sheet opens fully expanded. Because collapsed is skipped, dragging it down goes
        // straight from expanded to hidden.
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
        bottomSheetBehavior.skipCollapsed = true
        tableView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // canScrollVertically(-1) is true once the list has moved off its top. INVISIBLE
                // keeps the divider's space, so the layout does not shift.
                val canBeScrolledVertically = recyclerView.canScrollVertically(-1)
                mBinding.divider.setVisibility(if (canBeScrolledVertically) View.VISIBLE else View.INVISIBLE)
            }
        })

        // Both sections start hidden. setHeaderElements and addFooterSection make them visible.
        val headerSection = VerticalDynamicItemSection(
            dynamicViews = headerItems, visible = false
        )
        mBinding.secondarySection = headerSection //the secondary section will added as header section

        val footerSection = VerticalDynamicItemSection(
            dynamicViews = footerItems, visible = false
        )
        mBinding.primarySection = footerSection
        // This runs last, so subclasses find the adapter and both bound sections ready.
        initialize()
    }

    /**
     * The modal's own set-up, run at the end of initViews.
     */
    open fun initialize() {
    }

    fun dismissDialog() = dismiss()

    fun scrollToPosition(index: Int, offsetByOne: Boolean) {
        // The position is capped at the last row. For example, index 5 with offsetByOne and 4 rows
        // gives 6, which is coerced to 3.
        tableView.scrollToPosition((index + (if (offsetByOne) 1 else 0)).coerceAtMost(itemCount - 1))
    }





    //lets the item list and the root view wrap their content
    fun setWrapContentHeights() {
        tableView.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        mView.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
    }

    //applies the primary background color to the item list and the content layout
   fun setPrimaryBackground() {
        tableView.setBackgroundResource(R.color.colorPrimaryBackground)
        mBinding.contentLayout.setBackgroundResource(R.color.colorPrimaryBackground)
    }


    /**
     * Sets both isHidden and isExpanded. appendElement sets only isHidden.
     */
    fun addElement(element: DataTransferObjectInterface) {
        element.isHidden = true
        element.isExpanded = true
        adapter.add(element)
    }


    fun appendElement(element: DataTransferObjectInterface) {
        element.isHidden = true
        adapter.add(element)
    }




    /**
     * Marks every element collapsed, then adds the whole list to the adapter in one call. Each
     * element keeps its isHidden value.
     */
    fun removeElements(elementsList: List<DataTransferObjectInterface>) {
        for (element in elementsList) {
            element.isExpanded = false
        }
        adapter.addAll(elementsList)
    }

    /**
     * Goes through appendElement, so every element gets isHidden set to true.
     */
    fun appendElements(elementsList: List<DataTransferObjectInterface>) {
        for (element in elementsList) {
            appendElement(element)
        }
    }




    fun addItems(elementsList: List<DataTransferObjectInterface>) = appendElements(elementsList)

    fun removeItemsIf(predicate: (DataTransferObjectInterface) -> Boolean) = adapter.removeIf(predicate)

    fun removeItems(predicate: (DataTransferObjectInterface) -> Boolean) = removeItemsIf(predicate)

    /**
     * Converts an item index to an adapter position. A negative position means no match, and the
     * result is null.
     */
    fun getItemAt(itemIndex: Int): DataTransferObjectInterface? {
        if (getAdapterPosition(itemIndex) >= 0)
            return getItem(getAdapterPosition(itemIndex))
        return null
    }


    fun scrollToItem(element: DataTransferObjectInterface, offsetByOne: Boolean = false) {
        scrollToPosition(indexOf(element), offsetByOne)
    }

    fun setSwipeBackground() {
        mView.setBackgroundResource(R.drawable.swipe_modal_primary_background)
    }


    /**
     * Wraps the single section in a list, so the footer is replaced by just this one.
     */
    fun addFooterSection(dataTransferObjectInterface: DataTransferObjectInterface, addSpacingBetweenButton: Boolean = true) {
        addFooterSection(listOf(dataTransferObjectInterface), addSpacingBetweenButton)
    }

    fun addFooterSection(footerSections: List<DataTransferObjectInterface>, addSpacingBetweenButton: Boolean = true) {
        // Replaces the footer contents instead of appending to them.
        footerItems.clear()
        footerItems.addAll(footerSections)
        // With spacing, every section is flagged hidden and cells get a minimum height of 12.
        // Without it, the minimum is 0 and isHidden is left unchanged.
        if (addSpacingBetweenButton) {
            footerSections.forEach({ it.isHidden = true })
            mBinding.primarySection?.minCellHeight = 12
        } else {
            mBinding.primarySection?.minCellHeight = 0
        }
        mBinding.primarySection = mBinding.primarySection //re-assigned to refresh the binding
        // Visibility is set after the rebind, so the footer shows with its new contents.
        mBinding.primarySection?.isVisible = true
    }

    fun addHeaderSection(title: String) {
        // The header's click event closes the modal through dismissSwipeModalDialog.
        val headerSection = BottomSheetHeaderSection(titleKey = title, onClickEvent = this::dismissSwipeModalDialog)
        addHeaderElement(headerSection)
    }

    /**
     * Replaces the whole header. Every add-header helper funnels through here, so only one header
     * set is shown at a time.
     */
    fun setHeaderElements(headerSections: List<DataTransferObjectInterface>) {
        headerItems.clear()
        headerItems.addAll(headerSections)
        mBinding.secondarySection?.isVisible = true
    }


    fun addHeaderSectionWithBackIcon(title: String) {
        // The back icon goes on the left, using the same dismiss action as the plain header.
        val headerSection = BottomSheetHeaderSection(
            titleKey = title, leftCloseIcon = ResourceHelper.getString(R.string.font_icon_back),
            rightCloseIcon = "",
            iconButtonTextSize = ResourceHelper.getDimension(R.dimen.textSizeDpi26),
            onClickEvent = this::dismissSwipeModalDialog
        )
        addHeaderElement(headerSection)
    }

    fun addHeaderElement(headerSection: DataTransferObjectInterface) {
        setHeaderElements(listOf(headerSection))
    }

    fun addSwipeHeaderSection(title: String = "") {
        val layoutParams = this.headerContainer.layoutParams as ConstraintLayout.LayoutParams
        //re-anchors the header container inside the constraint layout
        layoutParams.topToBottom = ConstraintLayout.LayoutParams.UNSET
        layoutParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
        this.addHeaderElement(SwipeHeaderSection(title))
    }


    fun addEmptySection(height: Int = 40, isExpandable: Boolean = false, underlineType: CellType = CellType.NORMAL, parallelCount: Int = -1) {
        // Expandable spacers go through addElement, which sets the isHidden and isExpanded flags.
        // Plain spacers are added with their flags unchanged.
        when (isExpandable) {
            true -> {
                this.addElement(EmptySection(height, isExpandable, cellType = underlineType))
            }
            false -> {
                this.addPlainElement(EmptySection(height, isExpandable, cellType = underlineType))
            }
        }
    }



    /**
     * Uses the defaults, so the spacer is non-expandable and has a NORMAL cell type.
     */
    fun addSpacer(height: Int) = addEmptySection(height)

    /**
     * Inserts with the element's flags as they are. insertElementAt sets them the same way
     * addElement does.
     */
    fun insertElement(index: Int, dtoi: DataTransferObjectInterface) {
        adapter.add(dtoi, index)
    }

    fun insertElementAt(index: Int, dtoi: DataTransferObjectInterface) {
        dtoi.isHidden = true
        dtoi.isExpanded = true
        adapter.add(dtoi, index)
    }


    /**
     * Reads the last footer item, not the last list row. It is null when the footer is empty.
     */
    val lastItem: DataTransferObjectInterface?
        get() = footerItems.lastOrNull()

    fun focusItemDelayed(index: Int) {
        // Posting waits until the decor view has handled pending work. If there is no decor view,
        // nothing runs.
        dialogDecorView?.post { requestItemFocus(this@BaseDynamicSwipeModalController, index) }
    }


    fun getAdapterPosition(itemIndex: Int): Int = adapter.findPositionByItemIndex(itemIndex)


    fun removeElement(element: DataTransferObjectInterface) {
        adapter.remove(element)
    }


    fun indexOf(element: DataTransferObjectInterface): Int {
        return adapter.indexOf(element)
    }

    fun removeElementAtPosition(position: Int) {
        adapter.removeAt(position)
    }

    /**
     * Takes an item index, resolved through getItemAt. removeElementAtPosition takes a raw adapter
     * position instead, and nothing happens if the index does not resolve.
     */
    fun removeElementAt(index: Int) {
        val item = getItemAt(index)
        item?.let {
            removeElement(item)
        }
    }


    /**
     * Counts every row in the adapter. Header and footer items are not included.
     */
    val itemCount: Int
        get() = adapter.itemCount


    private val headerContainer: ConstraintLayout
        get() = mBinding.actionLayout

    /**
     * Null unless the last footer item is a ButtonSection.
     */
    val buttonSection: ButtonSection?
        get() = lastItem as? ButtonSection


    fun addNoDataSection(moreDetailTitle: String) {
        // The no-data row is appended like any other row, with isHidden set.
        appendElement(NoDataSection(moreDetailTitle))
    }

    /**
     * Returns the adapter's result. removeItemsIf and removeItems make the same call.
     */
    fun removeIf(filter: (DataTransferObjectInterface) -> Boolean): Boolean {
        return adapter.removeIf(filter)
    }

    fun getItem(position: Int): DataTransferObjectInterface {
        return adapter.getItem(position)
    }


    /**
     * Adds the element without touching its isHidden or isExpanded flags.
     */
    fun addPlainElement(element: DataTransferObjectInterface) {
        adapter.add(element)
    }

    val tableView: RecyclerView
        get() = mBinding.itemList
    /**
     * Cast on every access from whatever adapter the list currently holds.
     */
    val adapter: FupsRecyclerViewAdapter
        get() = (tableView.adapter as FupsRecyclerViewAdapter)


}
