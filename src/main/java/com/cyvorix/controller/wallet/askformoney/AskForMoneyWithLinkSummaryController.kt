/*
 * Shows a summary of a link-based money request, silently fetches customer instructions on load,
 * and on Share either reuses a stored payment link or requests one, then opens the system share
 * sheet. Both service calls answer through handleSuccess, which tells them apart by the
 * RequestSender; failures go through handleRequestError. On API 22 and above the chooser is given
 * an IntentSender for a broadcast to this app's own receiver, registered in onViewCreated and
 * removed in onDestroyView. That receiver hands the intent to handleIntent, which logs analytics
 * and shows the success screen.
 */
package com.cyvorix.controller.wallet.askformoney

import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.databinding.ObservableArrayList
import zenvenex.AskForMoneyWithLinkSummaryControllerArgs
import zenvenex.IntentHandler
import app.contacts.ResourceHelper
import app.contacts.ShadowHelper
import app.dateutil.fillPlaceholder1
import app.dateutil.stripHashes
import com.cyvorix.handler.base.onScreenClosed
import com.cyvorix.handler.base.resetView
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.navArgs
import com.cyvorix.controller.R
import com.cyvorix.controller.base.BaseDynamicController
import com.cyvorix.controller.dialog.message.showExceptionMessage
import com.cyvorix.controller.dialog.result.showResultScreen
import com.cyvorix.fups.core.RequestSender
import com.cyvorix.fups.core.ServiceFactory
import com.cyvorix.fups.core.enums.AnalyticsEvent
import com.cyvorix.fups.core.enums.AnalyticsEventForAdjust
import com.cyvorix.fups.core.enums.ToolbarType
import com.cyvorix.fups.core.model.dto.base.BaseRequest
import com.cyvorix.fups.core.model.dto.base.DataTransferObjectInterface
import com.cyvorix.fups.core.model.dto.common.CustomerInstructionResponse
import com.cyvorix.fups.core.model.dto.common.ExceptionInfoResponse
import com.cyvorix.fups.core.model.dto.wallet.AskForMoneyResponse
import com.cyvorix.fups.core.model.simple.Money
import com.cyvorix.fups.core.viewmodel.EmptySection
import com.cyvorix.fups.core.viewmodel.HeaderSection
import com.cyvorix.fups.core.viewmodel.button.ButtonNegative
import com.cyvorix.fups.core.viewmodel.button.ButtonPositive
import com.cyvorix.fups.core.viewmodel.dynamic.ShadowedDynamicItemSection
import com.cyvorix.fups.core.viewmodel.header.InputTitleSection
import com.cyvorix.fups.core.viewmodel.header.TitleSection
import com.cyvorix.fups.core.viewmodel.line.LineSection
import com.cyvorix.fups.core.viewmodel.text.AccountAndBalanceSection
import com.cyvorix.fups.core.viewmodel.text.IconAndTextViewSection
import com.cyvorix.model.service.CyvorixServiceDelegate

class AskForMoneyWithLinkSummaryController : BaseDynamicController(), CyvorixServiceDelegate, IntentHandler {

    val args: AskForMoneyWithLinkSummaryControllerArgs by navArgs()

    /**
     * Filled only by a successful instruction response; empty until then.
     */
    private var instructions: List<CustomerInstructionResponse> = emptyList()
    /**
     * Null until the link request succeeds; the Share button reuses a stored link instead of
     * requesting a new one.
     */
    private var link: String? = null

    /**
     * Created in onViewCreated; onDestroyView assumes it was initialised there.
     */
    private lateinit var copyPasteReceiver: CopyPasteReceiver



    override fun onLazyLoad() {
        super.onLazyLoad()
        applyBackgroundColors()
        addToolbarWithTitle(titleKey = "AskForMoneyWithLinkSummaryPageHeader", toolbarType = ToolbarType.TOOLBAR_BACK_WITH_TITLE)
        addInfoMessage("AskForMoneyWithLinkSummaryPageInfo")
        appendItemQuietly(InputTitleSection("chosenAmountAndNote", false))
        val shadowedSectionList = ObservableArrayList<DataTransferObjectInterface>()
        val chosenAmountAndNoteList = ObservableArrayList<DataTransferObjectInterface>()
        // The amount is formatted from askingAmount and currencyNumeric; the same expression fills
        // the success message in handleIntent.
        chosenAmountAndNoteList.add(AccountAndBalanceSection("AskForMoneyWithLinkAmountTitle".stripHashes(), Money(args.transferRequest.askingAmount, args.currencyNumeric).formatDisplay()))
        // The divider, spacer, header and note text are added only for a non-empty message, so the
        // elvis fallback below only satisfies the nullable type.
        if(!(args.transferRequest.askingPersonMessage.isNullOrEmpty())){
            chosenAmountAndNoteList.add(LineSection(true))
            chosenAmountAndNoteList.add(EmptySection(4))
            chosenAmountAndNoteList.add(HeaderSection("NoteTitle", titleSize = ResourceHelper.getDimension(R.dimen.textSize12), titleColor = ResourceHelper.getColor(R.color.colorSecondaryText)))
            chosenAmountAndNoteList.add(TitleSection(args.transferRequest.askingPersonMessage ?:"",textSize = ResourceHelper.getDimension(R.dimen.textSize14), textFontFamily = R.font.semibold, titleColor = ResourceHelper.getColor(R.color.colorPrimaryText)))

        }

        // Everything in the list is shown together inside one shadowed card.
        shadowedSectionList.addAll(chosenAmountAndNoteList)

        appendElement(ShadowedDynamicItemSection(shadowedSectionList))
        val buttonList = ArrayList<DataTransferObjectInterface>()
        buttonList.add(
            ButtonPositive(
                titleKey = "ShareButton",
                onButtonClick = {
                    val currentLink = getLink()
                    if(currentLink != null){
                        shareLink(currentLink)
                    }else{
                        requestShareLink()
                    }
                }
            )
        )
        // Only on exactly API 21, where shareLink uses the chooser without an IntentSender and no
        // success broadcast arrives, this extra Ok button leads back to the dashboard.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP) {
            buttonList.add(EmptySection(8))
            buttonList.add(ButtonNegative("Ok", onButtonClick = { navigateToDashboard(it) }))
        }
        addFooterSection(buttonList)
        // Instructions are requested after the summary is built, so showInstructions appends them
        // below it when the response arrives.
        requestInstructions()
    }

    /**
     * Invoked by CopyPasteReceiver after the share sheet reports a chosen target; it logs three
     * analytics events and shows a result screen whose button goes to the dashboard, and it does
     * this again for each broadcast received.
     */
    override fun handleIntent(intent: Intent) {
        logEventToAnalytics(event = AnalyticsEvent.AskForMoneyWithLinkSuccess)
        logEventToAdjustAnalytics(AnalyticsEventForAdjust.AskForMoneySuccess)
        logEventToAdjustAnalytics(AnalyticsEventForAdjust.AskForMoneyWithLinkSuccess)
        showResultScreen(
            titleKey = "AskForMoneyWithLinkSuccessfullyHeader",
            messageKey = "AskForMoneyWithLinkSuccessfullyMessage".fillPlaceholder1(Money(args.transferRequest.askingAmount, args.currencyNumeric).formatDisplay()),
            positiveButtonAction = { navigateToDashboard(it) }
        )
    }

    fun requestShareLink(){
        resetView()
        ServiceFactory.Wallet.ASK_FOR_MONEY_LINK.execute(this, args.transferRequest).call()
    }

    fun requestInstructions() {
        resetView()
        ServiceFactory.Crm.INSTRUCTION_ASK_FOR_MONEY.executeSilently(this).call()
    }

    override fun <T> handleSuccess(
        response: T,
        method: RequestSender,
        request: BaseRequest,
        headers: Map<String, Any>
    ) {
        // Runs for every successful response, before dispatching on which service answered.
        onScreenClosed()
        if ( method == ServiceFactory.Crm.INSTRUCTION_ASK_FOR_MONEY) {
            // A response that is not a list returns without showing anything; elements of other
            // types are dropped, and an empty list still adds the title with an empty card.
            instructions = (response as? List<*>)?.filterIsInstance<CustomerInstructionResponse>()?.toList()?: return
            showInstructions()
        }else if(method == ServiceFactory.Wallet.ASK_FOR_MONEY_LINK){
            // A null paymentLink shares nothing and leaves link null, so the next Share tap
            // requests a link again.
            if(response !is AskForMoneyResponse) return
            link = response.paymentLink
            getLink()?.let {
                shareLink(link = it)
            }
        }
    }

    fun showInstructions() {
        // Each call appends a new title and card; it runs once per successful instruction
        // response.
        appendItemQuietly(InputTitleSection("AskForMoneyWithLinkInfoTitle", false))
        val list = ObservableArrayList<DataTransferObjectInterface>()
        for (info in instructions) {
            list.add(
                IconAndTextViewSection(
                    icon = ResourceHelper.getString(R.string.font_icon_point),
                    text = info.instructionBody,
                    iconColor = ResourceHelper.getColor(R.color.colorSubText),
                    iconSize = ResourceHelper.getDimension(R.dimen.list_item_dot_text_size),
                    textSize = ResourceHelper.getDimension(R.dimen.textSize14),
                    textColor = ResourceHelper.getColor(R.color.colorSubText),
                    marginTop = ShadowHelper.dpToPx(1),
                    marginStart = ShadowHelper.dpToPx(1)
                )
            )
        }

        appendElement(ShadowedDynamicItemSection(list))
    }

    private fun shareLink(link: String) {
        // A plain-text send intent carrying the link as its text and the translated title as
        // subject.
        val shareIntent = Intent().apply {
            action = Intent.ACTION_SEND
            putExtra(Intent.EXTRA_SUBJECT, "AskForLinkShareTitle".stripHashes())
            putExtra(Intent.EXTRA_TEXT, link)
            type = "text/plain"
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            // The action matches the filter registered in onViewCreated, and the package
            // restriction keeps the broadcast inside this app.
            val receiver = Intent("com.CopyPasteReceiver").setPackage(baseActivity.packageName)
            // Android 12 and above demand an explicit mutability flag, so FLAG_IMMUTABLE is used
            // there and FLAG_UPDATE_CURRENT below.
            val flag = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_IMMUTABLE else PendingIntent.FLAG_UPDATE_CURRENT
            val pendingIntent = PendingIntent.getBroadcast(context, 0, receiver, flag)

            val optionalSubject = "AskForLinkShareTitle".stripHashes()
            // With this IntentSender the system sends the broadcast once the user picks a share
            // target, which is what leads to handleIntent.
            val openInChooser =  Intent.createChooser(shareIntent, optionalSubject , pendingIntent.intentSender)
            startActivity(openInChooser)
        } else {
            // Below API 22 the chooser has no callback, so handleIntent is never reached from
            // sharing.
            val optionalSubject = "AskForLinkShareTitle".stripHashes()
            val openInChooser = Intent.createChooser(shareIntent, optionalSubject)
            startActivity(openInChooser)
        }

    }

    override fun handleRequestError(
        exceptionInfo: ExceptionInfoResponse,
        method: RequestSender,
        request: BaseRequest
    ) {
        // The qualified call selects the CyvorixServiceDelegate implementation before the message
        // is shown.
        super<CyvorixServiceDelegate>.handleRequestError(exceptionInfo, method, request)
        // After the delegate's handling, the screen state is closed and the error message shown to
        // the user.
        onScreenClosed()
        showExceptionMessage(exceptionInfo)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registered as not exported, so only broadcasts from this app arrive, and its lifetime
        // follows the view.
        copyPasteReceiver = CopyPasteReceiver(this)
        ContextCompat.registerReceiver(
            baseActivity,
            copyPasteReceiver,
            IntentFilter("com.CopyPasteReceiver"),
            ContextCompat.RECEIVER_NOT_EXPORTED
        )
    }

    override fun onDestroyView() {
        // Pairs with registration in onViewCreated; without it the receiver, which holds this
        // controller, would stay registered after the view is gone.
        baseActivity.unregisterReceiver(copyPasteReceiver)
        super.onDestroyView()
    }

    /**
     * Forwards each non-null broadcast intent to its listener; a null intent is ignored.
     */
    class CopyPasteReceiver(private val listener: IntentHandler) : BroadcastReceiver(){
        override fun onReceive(context: Context?, intent: Intent?) {
            intent?.let(listener::handleIntent)
        }

    }

    /**
     * The Share button and the link response both read the stored link through this accessor.
     */
    fun getLink(): String? {
        return link
    }
}
