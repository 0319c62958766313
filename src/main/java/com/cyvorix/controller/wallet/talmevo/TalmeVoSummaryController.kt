/*
 * Shows a confirmation of the limit request built on the previous screen, taken wholly from the
 * navigation argument. It lists the wallet card, the requested amount, the note when there is one,
 * and the total that the balance plus the amount reaches, followed by an approve button. Approve
 * clears the view and sends ASK_FOR_LIMIT with this controller as delegate. On success the screen
 * is closed and a result screen leads to the dashboard. On error the screen is closed and opened
 * again, and the exception message is shown.
 */
package com.cyvorix.controller.wallet.talmevo

import android.view.View
import androidx.databinding.ObservableArrayList
import androidx.navigation.fragment.navArgs
import app.dateutil.fillPlaceholder1
import com.cyvorix.fups.core.Refreshable
import talmevo.TalmeVoSummaryControllerArgs
import com.cyvorix.controller.base.BaseDynamicController
import com.cyvorix.controller.base.addButton
import com.cyvorix.handler.base.onScreenClosed
import com.cyvorix.handler.base.onScreenOpened
import com.cyvorix.handler.base.resetView
import com.cyvorix.controller.dialog.message.showExceptionMessage
import com.cyvorix.controller.dialog.result.showResultScreen
import com.cyvorix.fups.core.AppSession
import com.cyvorix.fups.core.RequestSender
import com.cyvorix.fups.core.ServiceFactory
import com.cyvorix.fups.core.enums.ToolbarType
import com.cyvorix.fups.core.model.dto.talmevo.TalmeVoCreateRequest
import com.cyvorix.fups.core.model.dto.base.BaseRequest
import com.cyvorix.fups.core.model.dto.base.DataTransferObjectInterface
import com.cyvorix.fups.core.model.dto.common.ExceptionInfoResponse
import com.cyvorix.fups.core.model.simple.Money
import com.cyvorix.fups.core.viewmodel.button.ButtonPositive
import com.cyvorix.fups.core.viewmodel.dynamic.ShadowedDynamicItemSection
import com.cyvorix.fups.core.viewmodel.header.InputTitleSection
import com.cyvorix.fups.core.viewmodel.text.AccountAndBalanceSection
import com.cyvorix.model.service.CyvorixServiceDelegate
import com.cyvorix.section.cardview.TalmeVoSummarySection
import java.math.MathContext

class TalmeVoSummaryController: BaseDynamicController(), CyvorixServiceDelegate, Refreshable {

    val args: TalmeVoSummaryControllerArgs by navArgs()

    /**
     * A getter, so every use reads args again; all content and the request come from this single
     * argument.
     */
    private val summaryModel get()= args.talmeVoSummaryModel

    override fun handleRequestError(
        exceptionInfo: ExceptionInfoResponse,
        method: RequestSender,
        request: BaseRequest
    ) {
        // The delegate interface's implementation runs first; the screen is then closed and
        // reopened before the message is shown.
        super<CyvorixServiceDelegate>.handleRequestError(exceptionInfo, method, request)
        onScreenClosed()
        onScreenOpened()
        showExceptionMessage(exceptionInfo)
    }

    override fun refresh() {
        // Looks up the wallet carried in the model rather than the session's selected wallet;
        // nothing happens when none is found.
        val selectedWallet = AppSession.getInstance().findWalletFor(summaryModel.wallet)
        selectedWallet?.let {
            ((findDtoAt(1) as ShadowedDynamicItemSection).findItemByIndex(1) as AccountAndBalanceSection)
                .setTitleKey("availableBalance".fillPlaceholder1(it.availableBalance.formatDisplay()))
            removeItemAt(1)
        }
    }

    override fun onLazyLoad() {
        super.onLazyLoad()

        applyBackgroundColors()

        addToolbarWithTitle("talmeVoSummaryHeader", ToolbarType.TOOLBAR_BACK_WITH_TITLE)

        appendElement(
            InputTitleSection(
                "walletToTalmeVo", false
            )
        )

        appendElement(
            ShadowedDynamicItemSection(ObservableArrayList<DataTransferObjectInterface>().apply {
                add(
                    AccountAndBalanceSection(
                        summaryModel.wallet?.name ?: "",
                        "availableBalance".fillPlaceholder1(
                            summaryModel.wallet?.availableBalance?.formatDisplay() ?: ""
                        ), addPadding = true, itemIndex = 1
                    )
                )
            }, itemIndex = 1))

        // True only for a note with at least one character: null and empty both hide the note rows
        // and pick talmeVoAmountTitle.
        val haveNote = !summaryModel.note.isNullOrEmpty()

        appendElement(
            InputTitleSection(
                if(haveNote)
                    "talmeVoAmountAndNoteTitle" else "talmeVoAmountTitle",
                false
            )
        )

        // Balance available after the requested amount is added
        val totalLimit = summaryModel.wallet?.let {
            // Summed with MathContext.DECIMAL128, so up to 34 significant digits: a balance of
            // 100.50 and an amount of 20 give 120.50. The result is null when the model has no
            // wallet.
            Money(it.availableBalance.value.add(summaryModel.money?.value, MathContext.DECIMAL128))
        }

        // Arguments in order: the amount label, the requested amount, the total message from
        // totalLimit, the note title and note (both null without a note), and a final true flag.
        appendElement(
            TalmeVoSummarySection(
                "talmeVoAmountInput".fillPlaceholder1(""),
                summaryModel.money,
                "talmeVoTotalXAmountMessage".fillPlaceholder1(
                    totalLimit?.formatDisplay().toString()),
                if(haveNote) "NoteTitle" else null,
                if(haveNote) summaryModel.note else null,
                true
            )
        )

        addButton(ButtonPositive(
            "Approve",
            this::approveButtonPressed)
        )

    }

    override fun <T : Any?> handleSuccess(
        response: T,
        method: RequestSender,
        request: BaseRequest,
        headers: Map<String, Any>
    ) {

        // This runs for every successful response; only ASK_FOR_LIMIT goes on to the result
        // screen, whose message shows the requested amount and whose positive button calls
        // navigateToDashboard.
        onScreenClosed()

        if(method == ServiceFactory.Wallet.ASK_FOR_LIMIT ){
            showResultScreen(
                "talmeVoSuccessPageTitle",
                "talmeVoSuccessPageDesc"
                    .fillPlaceholder1(summaryModel.money?.formatDisplay().toString()),
                positiveButtonAction = this::navigateToDashboard
            )
        }
    }

    /**
     * The amount must be non-null here, or !! throws before any request is sent. A missing note
     * is sent as an empty text.
     * updatedAt is sent as an Int and is null when the wallet is.
     */
    fun approveButtonPressed(view: View){
        resetView()

        // This controller is passed as the delegate, so the outcome arrives in handleSuccess or
        // handleRequestError above; call() sends the request.
        ServiceFactory.Wallet.ASK_FOR_LIMIT.execute(
            this,
            TalmeVoCreateRequest(summaryModel.money!!.value,
                summaryModel.note ?: "",
                summaryModel.wallet?.updatedAt?.toInt())
        ).call()
    }
}
