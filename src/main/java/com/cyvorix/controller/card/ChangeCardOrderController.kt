/*
 * Lets the user reorder their cards by dragging list rows, and sends each new order to the server.
 * initialize builds a recycler with fixed spacer and header sections, then adds one draggable row
 * per card in the user session, attaches the drag helper and registers DragCallback. After every
 * card move, the callback renumbers the cards in their new list sequence, calls saveCardOrder and
 * sets orderChanged. saveCardOrder serializes the orders to JSON and submits them as person
 * settings. A successful save triggers onScreenClosed, and on dismiss a changed order is stored as
 * the navigation result under "RESULT_KEY".
 */
package com.cyvorix.controller.card

import androidx.recyclerview.widget.LinearLayoutManager
import com.cyvorix.controller.R
import com.cyvorix.controller.base.BaseFragmentController
import com.cyvorix.controller.dialog.message.showExceptionMessage
import com.cyvorix.fups.core.ServiceFactory
import com.cyvorix.fups.core.ServiceMethod
import com.cyvorix.fups.core.UserSession
import com.cyvorix.fups.core.enums.ToolbarType
import com.cyvorix.fups.core.model.dto.base.BaseRequest
import com.cyvorix.fups.core.model.dto.base.DataTransferObjectInterface
import com.cyvorix.fups.core.model.dto.card.CardResponse
import com.cyvorix.fups.core.model.dto.card.cardNumber
import com.cyvorix.fups.core.model.dto.common.ExceptionInfoResponse
import com.cyvorix.fups.core.model.dto.crm.PersonSettingsOrderDTO
import com.cyvorix.fups.core.model.dto.crm.PersonSettingsRequest
import com.cyvorix.fups.core.model.dto.crm.SaveOrderCardRequest
import com.cyvorix.fups.core.model.simple.FragmentResultDto
import com.cyvorix.fups.core.viewmodel.ChangeCardOrderItemSection
import com.cyvorix.fups.core.viewmodel.EmptySection
import com.cyvorix.fups.core.viewmodel.HeaderSection
import com.cyvorix.handler.base.onScreenClosed
import com.cyvorix.handler.base.onScreenOpened
import com.cyvorix.handler.base.showProgressDialog
import com.cyvorix.handler.base.storeNavigationResult
import com.cyvorix.model.service.CyvorixServiceDelegate
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import app.databinding.RecyclerViewBinding
import app.dateutil.vibrate2
import app.dto.recycler.DtoAdapter
import app.contacts.ResourceHelper
import app.ui.Dismissible

class ChangeCardOrderController : BaseFragmentController<RecyclerViewBinding>(R.layout.fragment_card_order_settings),
        Dismissible, CyvorixServiceDelegate {

    /**
     * Receives drag events from the adapter. It keeps the adapter to read the current row sequence
     * and the controller to save and flag the change.
     */
    private class DragCallback(private val adapter: DtoAdapter, private val controller: ChangeCardOrderController) : DtoAdapter.DtoDragListener {
        override fun onItemMoved(item: DataTransferObjectInterface, from: Int, to: Int) {
            // Only card rows lead to a save, and every such move sends a request at once, so
            // several quick drags send several requests.
            if (item is ChangeCardOrderItemSection) {

                // collect cards in their new positions
                val cardList = adapter.getItems().filterIsInstance<ChangeCardOrderItemSection>().map { it.cardResponse }.toList()

                // normalize positions, after moved
                var startingOrder = cardList.minOf { it.order }
                // Renumbers the cards one by one from the smallest existing order, so they keep
                // their base value but follow the list sequence. For example, orders 3, 5, 4 in
                // list sequence become 3, 4, 5.
                cardList.forEach { it.order = startingOrder; startingOrder += 1 }

                // save the new order
                controller.saveCardOrder(cardList)

                // set order changed
                controller.setOrderChanged(true)
            }
        }

        /**
         * The drag has ended: vibrate and clear the row's selected state that onItemSelected set.
         */
        override fun onItemCleared(item: DataTransferObjectInterface) {
            if (item is ChangeCardOrderItemSection) {
                controller.view?.vibrate2()
                item.isSelected = false
            }
        }

        override fun onItemSelected(item: DataTransferObjectInterface) {
            if (item is ChangeCardOrderItemSection) {
                controller.view?.vibrate2()
                item.isSelected = true
            }
        }
    }

    /**
     * Becomes true after any card move through DragCallback, and is read by canDismiss to decide
     * whether to report a result.
     */
    private var orderChanged = false

    override fun initialize() {
        super.initialize()

        /**
         * Set toolbar title
         */
        addToolbarWithTitle("cardSettingsChangeCardOrderHeader", ToolbarType.TOOLBAR_BACK_WITH_TITLE)

        /**
         * Set recycler view properties
         */
        val layoutManager = LinearLayoutManager(context)
        mBinding.recyclerView.setHasFixedSize(true)
        mBinding.recyclerView.layoutManager = layoutManager

        /**
         * Append Items to the Adapter
         */
        val adapter = DtoAdapter()
        // These four non-card sections always come before the card rows, which DragCallback
        // filters out by type when it collects the order.
        adapter.addItem(EmptySection(heightInDp = 8, isFilledBackground = true))
        adapter.addItem(HeaderSection(titleKey = "cardSettingsChangeCardOrderTitle", titleColor = ResourceHelper.getColor(R.color.headerTitleColor), titleFontFamily = R.font.medium, backgroundColor = ResourceHelper.getColor(R.color.colorPrimaryBackground), isFilledBackground = true))
        adapter.addItem(EmptySection(heightInDp = 2, isFilledBackground = true))
        adapter.addItem(EmptySection(heightInDp = 8))

        // Rows follow the order of the session's card list, and each row takes its list position
        // as itemIndex.
        for ((index, card) in UserSession.getInstance().cards.withIndex()) {
            val itemSection = ChangeCardOrderItemSection(
                cardResponse = card,
                cardNumber = card.cardNumber ?: "",
                cardAlias = card.cardAlias ?: "",
                isDraggable = true,
                itemIndex = index
            )
            adapter.addItem(itemSection)
        }

        /**
         * Drag Helper
         */
        adapter.attachDragHelper(mBinding.recyclerView)

        /**
         * Set Listener
         * Saves the new card order when an item is moved
         */
        adapter.setListener(DragCallback(adapter, this))
    }

    /**
     * Controller Service Response
     */
    override fun <T> handleSuccess(
        response: T,
        method: ServiceMethod,
        request: BaseRequest,
        headers: Map<String, Any>
    ) {
        // Only a successful SAVE_PERSON_SETTINGS calls onScreenClosed, after the progress dialog
        // from saveCardOrder; success for any other method is ignored.
        if (method == ServiceFactory.Crm.SAVE_PERSON_SETTINGS) onScreenClosed()
    }

    /**
     * Controller Service Error
     */
    override fun handleRequestError(exceptionInfo: ExceptionInfoResponse, method: ServiceMethod, request: BaseRequest) {
        // Runs the delegate's default error handling first, then calls onScreenClosed and
        // onScreenOpened before showing the server's exception message.
        super<CyvorixServiceDelegate>.handleRequestError(exceptionInfo, method, request)
        onScreenClosed()
        onScreenOpened()
        showExceptionMessage(exceptionInfo)
    }

    /**
     * Helper methods
     */
    fun saveCardOrder(orderedCardList: List<CardResponse>) {
        // A progress dialog is shown before every save request.
        showProgressDialog(2)
        // Each card contributes only its id and its renumbered order.
        val personSettingsOrderList = orderedCardList.map { PersonSettingsOrderDTO(it.cardId, it.order) }.toList()
        val listSaveOrderCardRequest = SaveOrderCardRequest(personSettingsOrderList)
        // The whole SaveOrderCardRequest is turned into a JSON string with Moshi's Kotlin
        // reflection adapter, and that string becomes the single "CardOrders" value in the
        // settings map.
        val norderSettingRequest = Moshi.Builder().add(KotlinJsonAdapterFactory()).build().adapter(SaveOrderCardRequest::class.java).toJson(listSaveOrderCardRequest)
        val orderCardMap = mapOf(Pair("CardOrders", norderSettingRequest))
        ServiceFactory.Crm.SAVE_PERSON_SETTINGS.execute(this, PersonSettingsRequest(orderCardMap)).call()
    }

    /**
     * On Dismiss
     */
    override fun canDismiss(): Boolean {
        // The result is stored only if at least one card was moved, and the method returns false
        // in both cases.
        if (orderChanged) {
            storeNavigationResult(FragmentResultDto(orderChanged), "RESULT_KEY")
        }
        return false
    }

    fun setOrderChanged(orderChanged: Boolean) {
        this.orderChanged = orderChanged
    }
}
