/*
 * Shows a split payment summary screen in one of two modes, picked by the type of the navigation
 * argument: edit mode when it is a SplitPaymentResponse, creation mode otherwise. onLazyLoad sets
 * the header and builds the matching view model, which then configures the view. onResume reads a
 * navigation result, and when that result holds a SplitPaymentResponse it stores it, reports the
 * update back and runs the same setup again. The two getters return locally held values first and
 * fall back to the navigation argument.
 */
package com.cyvorix.controller.wallet.splitPayment

import androidx.navigation.fragment.navArgs
import com.cyvorix.controller.base.BaseDynamicController
import com.cyvorix.controller.dialog.message.showGeneralErrorMessage
import com.cyvorix.fups.core.enums.ToolbarType
import com.cyvorix.fups.core.model.dto.splitpayment.CreateSplitPaymentRequest
import com.cyvorix.fups.core.model.dto.splitpayment.SplitPaymentResponse
import com.cyvorix.fups.core.model.simple.FragmentResultDto
import com.cyvorix.handler.wallet.splitPayment.SplitPaymentSummaryHandler
import com.cyvorix.model.viewModel.splitPayment.SplitPaymentCreationSummaryViewModel
import com.cyvorix.model.viewModel.splitPayment.SplitPaymentEditSummaryViewModel
import app.push.Refreshable
import app.payment.SplitPaymentSummaryControllerArgs
import app.viewconfig.ViewConfigurable
import com.cyvorix.handler.base.storeNavigationResult

class SplitPaymentSummaryController : BaseDynamicController(), Refreshable {

    /**
     * Set again on every onLazyLoad call, so reading it before the first call throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mViewModel: ViewConfigurable

    /**
     * Set from a returned navigation result, and getSplitPaymentResponse returns it ahead of the
     * navigation argument.
     */
    var splitPaymentResponse: SplitPaymentResponse? = null
    var createRequest: CreateSplitPaymentRequest? = null

    val navArgs: SplitPaymentSummaryControllerArgs by navArgs()

    override fun onLazyLoad() {
        super.onLazyLoad()

        applyBackgroundColors()

        // عنوان هدر بسته به حالت
        val headerKey = if (isEditMode()) {
            "SplitPaymentHeader"
        } else {
            "splitPaymentSummaryHeader"
        }
        addToolbarWithTitle(headerKey, ToolbarType.TOOLBAR_BACK_WITH_TITLE)

        // ViewModel مناسب بر اساس حالت
        mViewModel = if (isEditMode()) {
            SplitPaymentEditSummaryViewModel(this)
        } else {
            SplitPaymentCreationSummaryViewModel(this)
        }
        // The mode comes only from navArgs, so a response stored later does not switch a creation
        // screen into edit mode.
        mViewModel.configureView()
    }

    override fun onResume() {
        super.onResume()

        // When no result is waiting this is null and nothing happens.
        val navResult = getNavigationResult<FragmentResultDto?>()
        navResult?.let { handleResult(it) }
    }

    private fun handleResult(data: FragmentResultDto) {
        // A null list and an empty list are both treated as a failure: the error is logged, a
        // general error message is shown and processing stops.
        if (data.data.isNullOrEmpty()) {
            logger4.error("Result's data is null or empty")

            showGeneralErrorMessage()
            return
        }

        // Only the first element is examined, and the list is known to be non-empty here.
        val response = data.data.getOrNull(0)

        when (response) {
            is SplitPaymentResponse -> {
                // بروزرسانی در مبدا
                storeNavigationResult(true, "IsSplitPaymentUpdated")
                // This is stored before onLazyLoad so that getSplitPaymentResponse returns the new
                // response while the screen is rebuilt.
                splitPaymentResponse = response
                onLazyLoad()
            }

            else -> {
                // هیچ اقدامی
            }
        }
    }

    override fun refreshOnSilentNotification() {
        // A silent notification runs the same full setup, including a new view model.
        onLazyLoad()
    }

    override val mHandler: SplitPaymentSummaryHandler by lazy {
        SplitPaymentSummaryHandler(this)
    }

    override fun getHandler(): SplitPaymentSummaryHandler {
        return mHandler
    }

    @JvmName("findCreateRequest")
    fun getCreateRequest(): CreateSplitPaymentRequest? {
        // For example, when the argument is a SplitPaymentResponse and createRequest is null, the
        // safe cast returns null.
        return createRequest ?: navArgs.splitPaymentItem as? CreateSplitPaymentRequest
    }

    @JvmName("findSplitPaymentResponse")
    fun getSplitPaymentResponse(): SplitPaymentResponse? {
        return splitPaymentResponse ?: navArgs.splitPaymentItem as? SplitPaymentResponse
    }

    fun isEditMode(): Boolean {
        // This depends only on the argument's runtime type, not on anything stored later.
        return navArgs.splitPaymentItem is SplitPaymentResponse
    }

}
