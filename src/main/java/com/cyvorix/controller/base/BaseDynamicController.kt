/*
 * Base fragment controller that builds a screen from a vertical list of DTO sections, plus two
 * bound strips: visible items and footer items. `initialize` resets all three backing lists, wires
 * the recycler view to a `DynamicViewModel` over `dtos`, and binds each observable list to its own
 * `VerticalDynamicItemSection`. Most other methods go through the `adapter` property, so they need
 * `initialize` to have run first. Rows are addressed in three ways: by DTO identity through
 * `indexOfDto`, by adapter position, and by a column or item index that `toAdapterPosition`
 * resolves. The add methods differ mainly in which `isHidden` and `isExpanded` flags they set
 * before handing an element to the adapter.
 */
package com.cyvorix.controller.base

import android.annotation.SuppressLint
import android.view.View
import androidx.appcompat.widget.SearchView
import androidx.databinding.ObservableArrayList
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cyvorix.controller.R
import com.cyvorix.core.toolbar.ToolbarMainController
import com.cyvorix.fups.core.base.FupsRecyclerViewAdapter
import com.cyvorix.fups.core.enums.CellType
import com.cyvorix.fups.core.model.dto.base.DataTransferObjectInterface
import com.cyvorix.fups.core.view.widget.SwipeRevealLayout
import com.cyvorix.fups.core.viewmodel.DynamicViewModel
import com.cyvorix.fups.core.viewmodel.EmptySection
import com.cyvorix.fups.core.viewmodel.text.TextSection
import com.cyvorix.fups.core.viewmodel.HeaderSection
import com.cyvorix.fups.core.viewmodel.NoDataSection
import com.cyvorix.fups.core.viewmodel.button.ButtonSection
import com.cyvorix.fups.core.viewmodel.dynamic.VerticalDynamicItemSection
import com.cyvorix.fups.core.viewmodel.header.SearchViewSection
import com.cyvorix.fups.core.viewmodel.header.TitleSection
import com.cyvorix.fups.core.viewmodel.input.EditTextSection
import com.cyvorix.fups.core.viewmodel.input.TextInputOtpEditTextSection
import com.cyvorix.model.poko.recyclerview.spinner.CylaRelSection
import com.cyvorix.model.poko.recyclerview.spinner.CountryAndPhoneNumberSection
import com.cyvorix.widget.CylaRel
import app.databinding.VerticalDynamicBinding
import app.dateutil.setupVerticalList
import app.contacts.ResourceHelper
import app.contacts.ShadowHelper

@Suppress("UNCHECKED_CAST")
abstract class BaseDynamicController : BaseFragmentController<VerticalDynamicBinding>(R.layout.fragment_dynamic_view),
    CylaRel.SelectedValueChangeListener, SearchView.OnQueryTextListener {

    /**
     * Backing list handed to the `DynamicViewModel` in `initialize`. `filterDtos` and
     * `firstOrNull` read it, and `getAllDtos` returns this same instance, so callers share it.
     */
    private val dtos = ArrayList<DataTransferObjectInterface>()
    /**
     * Items shown through the binding's `itemSection`, which is built over this list.
     */
    private val visibleItems = ObservableArrayList<DataTransferObjectInterface>()
    /**
     * Items shown through the binding's `headerSection`, which is built over this list.
     */
    private val footerItems = ObservableArrayList<DataTransferObjectInterface>()

    @SuppressLint("ClickableViewAccessibility")
    override fun initialize() {
        super.initialize()
        dtos.clear()
        visibleItems.clear()
        footerItems.clear()
        // The controller itself is the touch listener, so the base class must implement
        // `View.OnTouchListener`. The lint suppression above covers setting a touch listener on a
        // view.
        recyclerView.setOnTouchListener(this)
        val viewModel = DynamicViewModel(dtos, getHandler())
        recyclerView.setupVerticalList(viewModel)
        val itemSection = VerticalDynamicItemSection(visibleItems, false, marginTop = 0, marginBottom = 0)
        mBinding.itemSection = itemSection
        val headerSection = VerticalDynamicItemSection(footerItems, false, marginTop = 0, marginBottom = 0)
        mBinding.headerSection = headerSection
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // `canScrollVertically(1)` is true while content remains below, and
                // `canScrollVertically(-1)` is true once the list has moved off its top.
                val isEndReached = recyclerView.canScrollVertically(1)
                val canScrollUp = recyclerView.canScrollVertically(-1)
                // `INVISIBLE` rather than `GONE` keeps the view's layout space, so toggling it
                // does not shift the list.
                mBinding.emptyView.visibility = if (canScrollUp) View.VISIBLE else View.INVISIBLE
                // The divider shows only while more content lies below and the footer section is
                // visible. Once the list is scrolled to its last row, the divider is hidden.
                mBinding.divider.visibility =
                    if (isEndReached && headerSection.isVisible) View.VISIBLE else View.INVISIBLE
            }

        })
    }

    fun scrollToItem(dto: DataTransferObjectInterface, alignToBottom: Boolean = false) {
        val position = indexOfDto(dto)
        scrollToPosition(position, alignToBottom)
    }

    /**
     * A visible spacer is added unchanged through `appendElement`. A hidden one goes through
     * `appendItem`, which marks it hidden and expanded first.
     */
    fun addEmptySection(heightInDp: Int = 36,
                        hidden: Boolean = false,
                        cellType: CellType = CellType.NORMAL,
                        itemIndex: Int = -1,
                        addPadding: Boolean = false) {
        if (!hidden) {
            appendElement(EmptySection(heightInDp, cellType = cellType, itemIndex = itemIndex, addPadding = addPadding))
        } else {
            appendItem(EmptySection(heightInDp, cellType = cellType, itemIndex = itemIndex, addPadding = addPadding))
        }
    }

    fun removeDto(dto: DataTransferObjectInterface) {
        removeAdapterItem(indexOfDto(dto))
    }

    /**
     * Clears the list and re-adds the same items from a copy, so observers of the observable list
     * see a removal and then an insertion. The copy is needed because `clear` would otherwise
     * empty the source.
     */
    fun refreshVisibleItems() {
        val dtoList = ArrayList<DataTransferObjectInterface>()
        dtoList.addAll(visibleItems)
        visibleItems.clear()
        visibleItems.addAll(dtoList)
    }

    /**
     * Replaces the whole footer rather than adding to it. With `hidden`, every element is marked
     * hidden and the section gets a minimum cell height of 12; otherwise the minimum is 0.
     */
    fun addFooterSection(elements: List<DataTransferObjectInterface>, hidden: Boolean = true) {
        this.footerItems.clear()
        this.footerItems.addAll(elements)
        if (hidden) {
            elements.forEach {
                it.isHidden = true
            }
            this.mBinding.headerSection?.minCellHeight = 12
        } else {
            this.mBinding.headerSection?.minCellHeight = 0
        }
        // Reassigns the same section through the binding's setter so that the binding picks up the
        // changed `minCellHeight`.
        this.mBinding.headerSection = this.mBinding.headerSection
        // An empty list hides the footer section.
        mBinding.headerSection?.isVisible = elements.isNotEmpty()
    }

    /**
     * Null when the footer is empty.
     */
    fun getFirstFooterItem() = footerItems.firstOrNull()

    /**
     * Both helpers here go through the single-element overload, so each replaces the footer.
     * `addFooterItem` also defaults to `hidden = true`.
     */
    fun setFooterItem(element: DataTransferObjectInterface, hidden: Boolean = true) = addFooterSection(element, hidden)

    fun addFooterItem(element: DataTransferObjectInterface) = addFooterSection(element)

    fun appendButton(element: DataTransferObjectInterface) = appendItem(element)

    fun addSpacer(heightInDp: Int, hidden: Boolean = false) = addEmptySection(heightInDp, hidden)

    /**
     * Appended without changing its hidden or expanded flags.
     */
    fun addInfoMessage(titleKey: String) = appendElement(TextSection(titleKey, textAlignment = View.TEXT_ALIGNMENT_CENTER))


    /**
     * Clears the visible items first, so the header becomes their only entry. `addVisibleItem`
     * then makes the section visible again.
     */
    fun addHeaderSection(titleKey: String, subTitleKey: String = "") {
        clearVisibleItems()
        val headerSection = HeaderSection(
            titleKey = titleKey,
            subTitleKey = subTitleKey,
            titleFontFamily = R.font.medium,
            subTitleSize = ResourceHelper.getDimension(R.dimen.textSize14),
            titleColor = ResourceHelper.getColor(R.color.headerTitleColor),
            subTitleColor = ResourceHelper.getColor(R.color.headerSubTitleColor),
            showDivider = false,
            backgroundColor = ResourceHelper.getColor(R.color.colorPrimaryBackground)
        )
        addVisibleItem(headerSection)
    }

    /**
     * Left empty so subclasses can react to spinner selections.
     */
    override fun onValueSelected(source: CylaRel, dto: DataTransferObjectInterface) {}


    fun refreshItemAt(column: Int) {
        adapter.removeAt(column)
    }

    fun removeItemAt(column: Int) {
        removeAdapterItem(toAdapterPosition(column))
    }

    /**
     * Does nothing when no DTO resolves at that column.
     */
    fun removeDtoAt(column: Int) {
        val dto = findDtoAt(column)
        dto?.let { deleteDtoFromAdapter(it) }
    }

    /**
     * Scans `dtos`, not the adapter, for the first entry whose `column` equals `itemIndex`, and
     * returns null if there is none.
     */
    fun firstOrNull(itemIndex: Int): DataTransferObjectInterface? {
        val descriptionDto = filterDtos {
            it.column == itemIndex
        }
        return descriptionDto.firstOrNull()
    }

    /**
     * Searches only the visible-strip items, not the adapter or `dtos`.
     */
    fun findVisibleItem(itemIndex: Int): DataTransferObjectInterface? {
        return visibleItems.firstOrNull { it.column == itemIndex }
    }

    fun addVisibleItem(element: DataTransferObjectInterface) {
        addVisibleItems(listOf(element))
    }

    /**
     * The section is made visible even when `elements` is empty.
     */
    fun addVisibleItems(elements: List<DataTransferObjectInterface>) {
        visibleItems.addAll(elements)
        mBinding.itemSection?.let {
            it.isVisible = true
        }
    }

    fun clearFooterItems() {
        footerItems.clear()
        mBinding.headerSection?.isVisible = false
    }

    fun clearVisibleItems() {
        visibleItems.clear()
        mBinding.itemSection?.let {
            it.isVisible = false
        }
    }

    /**
     * The cast throws if the base toolbar is not a `ToolbarMainController`. The property is `open`
     * so subclasses can supply another one.
     */
    open val toolbarController: ToolbarMainController
        get() = mBaseToolbar as ToolbarMainController

    /**
     * Marks the element both hidden and expanded. `appendItemQuietly` sets only `isHidden` and
     * leaves `isExpanded` as it was. `appendItems` clears `isExpanded` and leaves `isHidden`
     * untouched.
     */
    fun appendItem(element: DataTransferObjectInterface) {
        element.isHidden = true
        element.isExpanded = true
        adapter.add(element)
    }

    fun appendItemQuietly(element: DataTransferObjectInterface) {
        element.isHidden = true
        adapter.add(element)
    }

    fun appendItems(elements: List<DataTransferObjectInterface>) {
        elements.forEach {
            it.isExpanded = false
        }
        adapter.addAll(elements)
    }

    /**
     * The insert variants set the same flags as their append counterparts, placing the element at
     * `index` instead of at the end.
     */
    fun insertItemAt(index: Int, element: DataTransferObjectInterface) {
        element.isHidden = true
        element.isExpanded = true
        adapter.add(element, index)
    }

    fun insertItemAtQuietly(index: Int, element: DataTransferObjectInterface) {
        element.isHidden = true
        adapter.add(element, index)
    }

    fun insertItemsAt(index: Int, elements: List<DataTransferObjectInterface>) {
        elements.forEach {
            it.isExpanded = false
        }
        adapter.insertAll(elements, index)

    }

    /**
     * Same remove-and-re-add refresh as `refreshVisibleItems`, applied to the footer.
     */
    fun refreshFooterItems() {
        val dtos = footerItems.toTypedArray()
        footerItems.clear()
        footerItems.addAll(dtos)
    }

    /**
     * Null when the footer is empty or its first item is not a `ButtonSection`.
     */
    fun getButtonSection() = getFirstFooterItem() as? ButtonSection

    /**
     * The work is deferred through `postAction`, so `isViewDestroyed` is checked when it runs,
     * since the view may be gone by then. Each section type gets its own call, and any other type
     * or a null DTO does nothing.
     */
    fun scheduleFocusItem(column: Int) {
        postAction {
            if (isViewDestroyed) return@postAction
            val dto = findDtoAt(column)
            when (dto) {
                is EditTextSection -> {
                    dto.isTextValid()
                }
                is TextInputOtpEditTextSection -> {
                    dto.isPinComplete()
                }
                is CountryAndPhoneNumberSection -> {
                    dto.isPhoneNumberValid()
                }
                is SearchViewSection -> {
                    dto.clearSearchFocus()
                }
            }
        }
    }

    /**
     * Same lookup as `toAdapterPosition`.
     */
    fun getAdapterPosition(itemIndex: Int) = adapter.findPositionByItemIndex(itemIndex)

    /**
     * Runs immediately rather than posted. It dispatches by section type like `scheduleFocusItem`,
     * and unknown types or null do nothing.
     */
    fun resetItemAt(column: Int) {
        if (isViewDestroyed) return
        val dto = findDtoAt(column)
        when (dto) {
            is EditTextSection -> {
                dto.clearText()
            }
            is TextInputOtpEditTextSection -> {
                dto.clearPin()
            }
            is CountryAndPhoneNumberSection -> {
                dto.clearPhoneNumberInput()
            }
            is SearchViewSection -> {
                dto.focusSearchView()
            }
        }
    }

    fun getItemCount(): Int {
        return adapter.itemCount
    }


    /**
     * Empties the adapter and both strips, and leaves both bound sections hidden.
     */
    fun clearAllItems() {
        clearAdapter()
        clearVisibleItems()
        clearFooterItems()
    }

    /**
     * Rebinds every row. The lint warning about a full-data-set notify is suppressed.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun notifyDataChanged() {
        adapter.notifyDataSetChanged()
    }

    fun applyBackgroundColors() {
        recyclerView.setBackgroundResource(R.color.colorPrimaryBackground)
        mBinding.emptyLayout.setBackgroundResource(R.color.colorPrimaryBackground)
        mBinding.divider.setBackgroundResource(R.drawable.footer_gradient_primary_background)
    }

    fun addFooterSection(element: DataTransferObjectInterface, hidden: Boolean = true) {
        addFooterSection(listOf(element), hidden)
    }

    /**
     * `titleGravity` is passed through as the section's `textAlignment`.
     */
    fun addTitleSection(titleKey: String = "",
                        titleGravity: Int = 2,
                        color: Int = ResourceHelper.getColor(R.color.colorSecondaryText),
                        textSize: Float = ResourceHelper.getDimension(R.dimen.textSize14),
                        font: Int = R.font.regular,
                        alignment: Int = -1,
                        showDivider: Boolean = false,
                        addPadding: Boolean = false) {
        appendElement(TitleSection(
            titleKey = titleKey,
            textAlignment = titleGravity,
            titleColor = color,
            textSize = textSize,
            textFontFamily = font,
            addPadding = addPadding
        ))
    }

    fun addNoDataSection(titleKey: String, subTitleKey: String = "") {
        appendElement(NoDataSection(titleKey = titleKey, subTitleKey = subTitleKey))
    }

    /**
     * Resolves the column to a DTO, then to its adapter index. It does nothing when no DTO is
     * found.
     */
    fun scrollToItem(column: Int, alignToBottom: Boolean = false) {
        val dto = findDtoAt(column)
        dto?.let { scrollToItem(it, alignToBottom) }
    }

    /**
     * The target is clamped to the last row. For example, with 10 items, position 9 and
     * `alignToBottom` give 10, which is coerced to 9.
     */
    fun scrollToPosition(position: Int, alignToBottom: Boolean) {
        val count = getItemCount() - 1
        recyclerView.scrollToPosition(
            (position + if (alignToBottom) {
                1
            } else {
                0
            }).coerceAtMost(count)
        )
    }

    /**
     * Returns a new list in `dtos` order, which is empty when nothing matches.
     */
    fun filterDtos(predicate: (DataTransferObjectInterface) -> Boolean): List<DataTransferObjectInterface> {
        val filteredDtoList = ArrayList<DataTransferObjectInterface>()
        dtos.forEach {
            if (predicate(it)) {
                filteredDtoList.add(it)
            }
        }
        return filteredDtoList
    }

    fun scrollToDtoWithOffset(dto: DataTransferObjectInterface, offsetInDp: Int) {
        scrollToPositionWithOffset(indexOfDto(dto), offsetInDp)
    }

    /**
     * Does nothing when the layout manager is not a `LinearLayoutManager`.
     */
    fun scrollToPositionWithOffset(position: Int, offsetInDp: Int) {
        val layoutManager = recyclerView.layoutManager as? LinearLayoutManager
        layoutManager?.scrollToPositionWithOffset(position, offsetInDp)
    }

    fun closeSwipeLayout(modelView: DataTransferObjectInterface,
                         animate: Boolean = true) {
        closeSwipeLayoutAt(indexOfDto(modelView), animate)
    }

    /**
     * Matching entries are collected from `dtos`, and `replaceItems` then removes all of them from
     * the adapter.
     */
    fun removeItems(column: Int) {
        val dynamicDtos = filterDtos {
            it.column == column
        }
        replaceItems(dynamicDtos)
    }

    /**
     * Nothing happens when no swipe layout is found at that position.
     */
    fun closeSwipeLayoutAt(position: Int,
                           animate: Boolean) {
        val swipeLayout = getSwipeLayoutAt(position)
        swipeLayout?.close(animate)
    }

    /**
     * Unlike `insertItemAt`, this leaves the element's hidden and expanded flags unchanged.
     */
    fun insertElementAt(index: Int, element: DataTransferObjectInterface) {
        adapter.add(element, index)
    }


    fun clearAdapter() {
        adapter.clearItems()
    }


    fun moveItem(fromColumn: Int, toColumn: Int) {
        adapter.removeRange(fromColumn, toColumn)
    }

    /**
     * The cast throws if the recycler view has no adapter or an adapter of another type.
     */
    val adapter: FupsRecyclerViewAdapter
        get() = recyclerView.adapter as FupsRecyclerViewAdapter

    val fupsAdapter: FupsRecyclerViewAdapter
        get() = adapter

    fun selectBottomNavItem(itemId: Int) {
        setupBottomNavigation(mBinding.bottomNavigation, itemId)
    }

    fun removeAdapterItem(position: Int) {
        adapter.notifyItemChanged(position)
    }

    val recyclerView: RecyclerView
        get() = mBinding.recyclerView

    /**
     * A negative resolved position means not found and gives null.
     */
    fun findDtoAt(itemIndex: Int): DataTransferObjectInterface? {
        return if (toAdapterPosition(itemIndex) >= 0) {
            getDtoAtPosition(toAdapterPosition(itemIndex))
        } else null
    }

    fun getSwipeLayoutAt(position: Int): SwipeRevealLayout? {
        return getItemSwipeLayout(recyclerView, position)
    }

    /**
     * Null when no view holder is currently laid out for that position.
     */
    fun getViewHolderAt(position: Int): RecyclerView.ViewHolder? {
        return recyclerView.findViewHolderForAdapterPosition(position)
    }

    /**
     * Null when no DTO is found or it is not a `CylaRelSection`.
     */
    fun getSpinnerModalAt(itemIndex: Int): CylaRel.Companion.CylaRelModal? {

        val dto = findDtoAt(itemIndex) as? CylaRelSection
        return dto?.spinnerModal
    }

    fun toAdapterPosition(itemIndex: Int): Int {
        return this.adapter.findPositionByItemIndex(itemIndex)
    }

    fun deleteDtoFromAdapter(dto: DataTransferObjectInterface) {
        this.adapter.remove(dto)
    }

    fun replaceItems(dto: List<DataTransferObjectInterface>) {
        this.adapter.removeAll(dto)
    }

    fun indexOfDto(dto: DataTransferObjectInterface): Int {
        return this.adapter.indexOf(dto)
    }

    fun getAllDtos(): ArrayList<DataTransferObjectInterface> {
        return dtos
    }

    fun anyDtoMatches(predicate: (DataTransferObjectInterface) -> Boolean): Boolean {
        return this.adapter.removeIf(predicate)
    }

    fun getDtoAtPosition(position: Int): DataTransferObjectInterface? {
        return this.adapter.getItem(position)
    }

    fun appendElement(element: DataTransferObjectInterface) {
        this.adapter.add(element)
    }

    override fun onQueryTextChange(newText: String?): Boolean {
        TODO("Not yet implemented")
    }

    /**
     * Returning false lets the `SearchView` perform its default submit action.
     */
    override fun onQueryTextSubmit(query: String?): Boolean {
        return false
    }
}
