/*
 * Drives the account detail screen for topping up by IBAN: it copies account fields to the
 * clipboard, opens the bank's app, shows the monthly top-up limit and builds a four-step tutorial.
 * onBind collects the tutorial's anchor and target views as each row's binding arrives.
 * fillTutorialSteps then turns those views into balloon data on the controller, so both row types
 * must be bound first. requestTopUpPrerequisite starts the limit request. A success reaches
 * handleSuccess, which applies the limit to the row at position 1, and a failure reaches
 * handleRequestError.
 */
package com.cyvorix.handler.wallet.iban

import android.view.View

import androidx.databinding.ViewDataBinding

import app.balloon.BalloonData
import app.binding.RemainingLimitMoneyProgressBarItemBinding
import app.databinding.InstitutionAccountDetailBinding
import app.ui.BindingListener

import com.cyvorix.controller.dialog.message.showExceptionMessage
import com.cyvorix.controller.wallet.iban.InstitutionAccountDetailController
import com.cyvorix.fups.R
import com.cyvorix.fups.core.FupsApplication
import com.cyvorix.fups.core.RequestSender
import com.cyvorix.fups.core.ServiceFactory
import com.cyvorix.fups.core.model.dto.base.BaseRequest
import com.cyvorix.fups.core.model.dto.base.DataTransferObject
import com.cyvorix.fups.core.model.dto.common.ExceptionInfoResponse
import com.cyvorix.fups.core.model.dto.wallet.TopUpLimitResponse
import com.cyvorix.fups.core.viewmodel.progress.RemainingLimitMoneyProgressBarItemSection
import com.cyvorix.handler.base.BaseHandler
import com.cyvorix.model.service.CyvorixServiceDelegate
import com.cyvorix.section.topup.InstitutionAccountDetailSection

class InstitutionAccountDetailHandler(private val controller: InstitutionAccountDetailController) :
    BaseHandler(), CyvorixServiceDelegate, BindingListener {

    /**
     * Set by applyTopUpLimit before its row check, so it keeps the latest response even when
     * position 1 holds no limit row; being lateinit, any read before the first response throws.
     */
    private lateinit var topUpLimitResponse: TopUpLimitResponse

    // Balloon
    private var step2Anchor: View? = null
    /**
     * These views stay null until onBind sees the matching binding; fillTutorialSteps dereferences
     * each with !!, so calling it earlier throws a NullPointerException.
     */
    private var step2Target: View? = null
    private var step3Anchor: View? = null
    private var step3Target: View? = null
    private var step4Target: View? = null
    private var step1Target: View? = null

    override fun handleRequestError(
        exceptionInfo: ExceptionInfoResponse,
        method: RequestSender,
        request: BaseRequest
    ) {
        // The explicit supertype picks the CyvorixServiceDelegate implementation of this method
        // rather than BaseHandler's.
        super<CyvorixServiceDelegate>.handleRequestError(exceptionInfo, method, request)
        // After the delegate's own handling of any failed request, loading is hidden and
        // reloadData is called before the exception message is shown.
        hideLoading()
        reloadData()
        showExceptionMessage(exceptionInfo)
    }

    fun fillTutorialSteps() {
        // Clearing first keeps repeated calls from stacking duplicate steps on the controller's
        // list.
        controller.balloonItems.clear()
        // Steps are added in display order, currentStep 1 to 4 of numberOfSteps 4. Only step 1
        // sets balloonBackAction to true and puts the arrow on top, only steps 2 and 3 set a
        // parentBalloonView, and step 4 uses the done label instead of the next label.
        controller.balloonItems.addAll(arrayListOf(
            BalloonData(
                iconDrawable = 2,
                iconGravity = 0,
                // balloon offset
                balloonXOffset = -50,
                balloonYOffset = -30,
                // balloon back button
                balloonBackLabel = "TopupWithIbanTutorialBackButton",
                balloonBackAction = true,
                // balloon next button
                balloonNextLabel = "TopupWithIbanTutorialNextButton",
                balloonNextAction = "TopupWithIbanTutorialStep1Desc",
                numberOfSteps = 4,
                currentStep = 1,
                anchorView = step1Target!!,
                arrowOnTop = true
            ),
            BalloonData(
                iconDrawable = 3,
                iconGravity = 0,
                // balloon offset
                balloonXOffset = 80,
                balloonYOffset = -10,
                // balloon back button
                balloonBackLabel = "TopupWithIbanTutorialBackButton",
                balloonBackAction = false,
                // balloon next button
                balloonNextLabel = "TopupWithIbanTutorialNextButton",
                balloonNextAction = "TopupWithIbanTutorialStep2Desc",
                numberOfSteps = 4,
                currentStep = 2,
                anchorView = step2Target!!,
                arrowOnTop = false,
                parentBalloonView = step2Anchor!!
            ),
            BalloonData(
                iconDrawable = 3,
                iconGravity = 0,
                // balloon offset
                balloonXOffset = -70,
                balloonYOffset = -10,
                // balloon back button
                balloonBackLabel = "TopupWithIbanTutorialBackButton",
                balloonBackAction = false,
                // balloon next button
                balloonNextLabel = "TopupWithIbanTutorialNextButton",
                balloonNextAction = "TopupWithIbanTutorialStep3Desc",
                numberOfSteps = 4,
                currentStep = 3,
                anchorView = step3Target!!,
                arrowOnTop = false,
                parentBalloonView = step3Anchor!!
            ),
            BalloonData(
                iconDrawable = 3,
                iconGravity = 0,
                // balloon offset
                balloonXOffset = -50,
                balloonYOffset = 20,
                // balloon back button
                balloonBackLabel = "TopupWithIbanTutorialBackButton",
                balloonBackAction = false,
                // balloon next button
                balloonNextLabel = "TopupWithIbanTutorialDoneButton",
                balloonNextAction = "TopupWithIbanTutorialStep4Desc",
                numberOfSteps = 4,
                currentStep = 4,
                anchorView = step4Target!!,
                arrowOnTop = false
            )
        ))
    }

    fun applyTopUpLimit(response: TopUpLimitResponse) {
        this.topUpLimitResponse = response
        // Position 1 is where the remaining-limit progress row is expected; if it holds any other
        // section, the method returns after storing the response and nothing on screen changes.
        val dto = controller.findDtoAt(1)
        if (dto !is RemainingLimitMoneyProgressBarItemSection) {
            return
        }
        dto.also {
            // The upgrade button follows kycUpgradable, and the bar shows the used monthly amount
            // against the monthly limit.
            it.setUpgradeButtonVisible(response.kycUpgradable)
            it.setMoneyLimitUsed(response.usedMonthlyTopupMoney)
            it.setMoneyLimit(response.monthlyTopupMoney)
        }
    }

    fun onOpenBankAppClick(view: View) {
        // With no package name in the navigation arguments, the click does nothing.
        controller.args.response.appPackageName?.let { packageName ->
            val intent = FupsApplication.instance
                .packageManager
                .getLaunchIntentForPackage(packageName)

            /**
             * intent will be null if package manager does't find any package with
             * given package name. this may happen if user did not install given bank
             * application
             */
            intent?.let {
                baseActivity.startActivity(it)
            }
        }
    }

    override fun <T> handleSuccess(
        response: T, method: RequestSender,
        request: BaseRequest, headers: Map<String, Any>
    ) {
        // Only the top-up prerequisite method is handled here, and other successful methods fall
        // through. The cast throws ClassCastException if this method returns another type.
        when (method) {
            ServiceFactory.Wallet.GET_TOPUP_PREREQUISITE -> {
                this.applyTopUpLimit(response as TopUpLimitResponse)
                controller.removeItemAt(1)
            }
        }
    }

    override fun onItemClick(view: View, modelView: DataTransferObject) {
        super.onItemClick(view, modelView)
        if (modelView is InstitutionAccountDetailSection) {
            when (view.id) {
                // A null IBAN or IBAN name is copied as an empty string; the transfer phone button
                // copies the section's accountNumber.
                R.id.sectionInstitutionAccountDetailIbanCopy ->
                    copyToClipboard(view, modelView.response.iban ?: "")
                R.id.sectionInstitutionAccountDetailTransferPhoneCopy ->
                    copyToClipboard(view, modelView.accountNumber)
                R.id.sectionInstitutionAccountDetailIbanNameCopy ->
                    copyToClipboard(view, modelView.response.ibanName ?: "")
            }
        }
    }

    override fun onBind(binding: ViewDataBinding) {
        // The detail binding supplies the anchors and targets for steps 2 to 4, and the
        // progress-bar binding supplies the step 1 target; other bindings leave earlier values
        // untouched.
        if (binding is InstitutionAccountDetailBinding) {
            step2Anchor = binding.headerLayout
            step2Target = binding.primaryButton
            step3Anchor = binding.rootLayout
            step3Target = binding.actionButton
            step4Target = binding.detailLayout
        } else if (binding is RemainingLimitMoneyProgressBarItemBinding) {
            step1Target = binding.contentLayout
        }
    }

    fun requestTopUpPrerequisite() {
        // This handler is passed as the receiver, so the reply comes back through the
        // GET_TOPUP_PREREQUISITE branch of handleSuccess or through handleRequestError.
        ServiceFactory.Wallet
            .GET_TOPUP_PREREQUISITE
            .executeSilently(this)
            .call()
    }
}
