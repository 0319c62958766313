/*
 * A swipe modal that lists merchants grouped by category, filters them through a search box and
 * passes the tapped merchant to the onMerchantSelected callback. initViews adds the header and
 * search field, then either reuses the cached merchants or requests them with addMode false. The
 * response goes to setMerchantList in normal mode, or to showFilteredMerchants once the add link
 * has switched addMode on. Each change to the search text rebuilds the grouped rows from merchants
 * and searchText. Tapping a row marks it selected, hands its tag to the callback and dismisses the
 * dialog.
 */
package com.cyvorix.controller.subscriptions

import android.view.View
import androidx.appcompat.widget.SearchView
import app.dateutil.lowercaseLocale as toLowerEnglish
import com.cyvorix.controller.base.BaseDynamicSwipeModalController
import com.cyvorix.controller.dialog.message.showExceptionMessage
import com.cyvorix.controller.dialog.message.showWarningMessage
import com.cyvorix.fups.core.RequestSender
import com.cyvorix.fups.core.ServiceFactory
import com.cyvorix.fups.core.model.dto.base.BaseRequest
import com.cyvorix.fups.core.model.dto.base.DataTransferObject
import com.cyvorix.fups.core.model.dto.common.ExceptionInfoResponse
import com.cyvorix.fups.core.model.dto.subscription.GetSubscriptionMemberBusinessResponse
import com.cyvorix.fups.core.model.dto.subscription.VirtualCardMerchantListRequest
import com.cyvorix.fups.core.viewmodel.header.InputTitleSection
import com.cyvorix.fups.core.viewmodel.header.SearchViewCardSection
import com.cyvorix.fups.core.viewmodel.line.LineSection
import com.cyvorix.model.poko.recyclerview.item.ImageAndTextViewSection
import com.cyvorix.model.service.CyvorixServiceDelegate
import com.cyvorix.model.viewModel.text.TextAndImageLinkSection

class MerchantListDialogController(private val onMerchantSelected : (GetSubscriptionMemberBusinessResponse) -> Unit) :
    BaseDynamicSwipeModalController(), CyvorixServiceDelegate, SearchView.OnQueryTextListener {
    /**
     * Cached merchant list. If it is non-empty when initViews runs, it is shown again without a
     * new request.
     */
    private var merchants  = mutableListOf<GetSubscriptionMemberBusinessResponse>()
    /**
     * Sent as the request's flag, and decides whether a response replaces the list or is inserted
     * through showFilteredMerchants.
     */
    private var addMode = false

    /**
     * The current filter, read by both loadMerchantList and showFilteredMerchants.
     */
    private var searchText = ""

    override fun onQueryTextSubmit(query: String?): Boolean {
        // Submitting does nothing, because filtering already happens on each text change.
        return false
    }

    override fun onQueryTextChange(newText: String?): Boolean {
        // Null clears the filter but does not rebuild the rows.
        if(newText == null) {
            searchText = ""
            return false
        }
        searchText = newText
        // Returning false lets the SearchView carry out its default handling.
        loadMerchantList()
        return false
    }



    /**
     * Rebuilds from scratch: it removes every row, title and line section, then adds a divider
     * and, for each category, a title followed by its matching merchants.
     */
    private fun loadMerchantList(){
        removeIf {
            it is ImageAndTextViewSection
        }

        removeIf {
            it is InputTitleSection
        }

        removeIf {
            it is LineSection
        }

        appendElement(LineSection(addTopBottomPadding = true))

        // Both sides go through toLowerEnglish, so "co" keeps "Coffee Shop" and an empty
        // searchText keeps everything. groupBy keeps categories in the order they first appear.
        merchants.filter {
            it.merchantName.toLowerEnglish()
                .contains(searchText.toLowerEnglish())
        }.groupBy {
            it.virtualCardMerchantCategoryInfo
        }.forEach {
            addElement(InputTitleSection(titleKey = it.key.groupTitle))
            it.value.forEach {
                val title = it.merchantName
                val iconId = it.merchantUrl
                addElement(ImageAndTextViewSection(iconId, title, it))
            }
        }
    }

    override fun <ResponseType> handleSuccess(
        response: ResponseType,
        requestSender: RequestSender,
        request: BaseRequest,
        headers: Map<String, Any>
    ) {
        hideLoading()
        when (requestSender) {

            ServiceFactory.Subscription.GET_SUBSCRIPTION_MEMBER_BUSINESSES -> {
                if (response !is List<*>) {
                    // A response that is not a list is only logged, with no message shown to the
                    // user.
                    logger.error("$requestSender response is not expected type")
                    return
                }
                val merchantList = response.filterIsInstance<GetSubscriptionMemberBusinessResponse>()

                if (addMode)
                    showFilteredMerchants(merchantList)
                else
                    setMerchantList(merchantList)

                // An empty result is reported only in add mode; an empty default list just shows
                // the add link.
                if (addMode && merchantList.isEmpty()) {
                    showWarningMessage(
                        messageKey = "myMerchantListNoDataMessage",
                        titleKey = "Warning"
                    )
                }
            }
        }
    }


    fun loadMerchants() {
        showProgressDelayed()
        // The current addMode goes into the request, so callers set it before calling.
        ServiceFactory.Subscription.GET_SUBSCRIPTION_MEMBER_BUSINESSES.execute(
            this,
            VirtualCardMerchantListRequest(addMode)
        ).call()
    }

    fun newMerchantLinkPressed(view: View) {
        addMode = true
        loadMerchants()
    }

    fun setMerchantList(
        merchantList: Collection<GetSubscriptionMemberBusinessResponse>
    ) {
        // Copying is skipped when the argument equals the cache. That covers initViews passing
        // merchants itself, where clear() would otherwise empty both before addAll.
        if(merchants != merchantList) {
            merchants.clear()
            merchants.addAll(merchantList)
        }

        // The add link is appended on every call, before the rows are rebuilt.
        appendElement(
            TextAndImageLinkSection(
                "addMerchantForVirtualCardLimit",
                onViewClick = ::newMerchantLinkPressed,
                titleAlignment = View.TEXT_ALIGNMENT_GRAVITY
            )
        )
        loadMerchantList()

    }

    fun showFilteredMerchants(
        merchantList: Collection<GetSubscriptionMemberBusinessResponse>,
    ){
        // New merchants are inserted right after the item at position 1
        var index = getAdapterPosition(1) + 1
        // This filter uses the standard lowercase rather than toLowerEnglish. Each insert advances
        // index so that groups keep their order: starting at 3, a category with two merchants
        // fills 3, 4 and 5, and the next title goes at 6.
        merchantList.filter {
            it.merchantName.lowercase().contains(searchText.lowercase())
        }.groupBy {
            it.virtualCardMerchantCategoryInfo
        }.forEach {
            insertElementAt(
                index = index,
                dtoi = InputTitleSection(titleKey = it.key.groupTitle)
            )
            index++
            it.value.forEach {
                val title = it.merchantName
                val iconId = it.merchantUrl
                insertElementAt(
                    index  = index,
                    dtoi = ImageAndTextViewSection(iconId, title, it)
                )
                index++
            }
        }
        // This runs after all the inserts, so every inserted element moves up one place.
        removeElementAt(1)
    }



    override fun initViews() {
        super.initViews()
        // Sets the dialog to 90% of the available width.
        setWidthPercent(0.9f)
        addHeaderSection("definedMerchantListHeader")
        addElement(
            SearchViewCardSection(
                queryHintKey = "searchMerchant",
                onQueryTextListener = this
            )
        )

        // A non-empty cache is shown directly; otherwise the default list is requested with
        // addMode reset to false.
        if(merchants.isNotEmpty()) {
            setMerchantList(merchants)
        }else{
            addMode = false
            loadMerchants()
        }
    }

    override fun handleRequestError(
        exceptionInfo: ExceptionInfoResponse,
        requestSender: RequestSender,
        request: BaseRequest
    ) {
        super.handleRequestError(
            exceptionInfo,
            requestSender,
            request
        )
        // Base handling runs first, then the spinner is hidden and the error is shown.
        hideLoading()
        showExceptionMessage(exceptionInfo)
    }

    override fun onItemClick(view: View, modelView: DataTransferObject) {
        super.onItemClick(view, modelView)
        when(modelView){
            is ImageAndTextViewSection -> {
                modelView.isSelected = true
                // The cast assumes the row's tag holds a GetSubscriptionMemberBusinessResponse;
                // any other tag throws ClassCastException before the callback runs.
                val merchant = modelView.tag as GetSubscriptionMemberBusinessResponse
                onMerchantSelected(merchant)
                dismiss()
            }
        }
    }

}
