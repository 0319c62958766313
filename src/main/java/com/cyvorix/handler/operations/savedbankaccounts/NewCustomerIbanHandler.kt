/*
 * Registers a new IBAN for the customer and reacts to the result. The entered IBAN and account
 * name are validated and sent with REGISTER_IBAN, and the IBAN list is then reloaded to find the
 * new record by its id. handleSuccess picks its branch by service, so each step's result starts
 * the next request. From there it either offers verification, shows a success message, or
 * refreshes missing information and runs the upgrade step. As a TextWatcher on the IBAN field, it
 * also looks up the institution for the typed text and shows, updates or removes the bank info
 * rows.
 */
package com.cyvorix.handler.operations.savedbankaccounts

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.databinding.ViewDataBinding
import app.binding.IbanNumberBinding
import app.dateutil.fillPlaceholder1
import app.dateutil.fillPlaceholder2
import app.dateutil.formatIbanWithSpaces
import app.dateutil.removeSpaces
import app.dateutil.validateEditTextNotEmpty
import app.dateutil.validateIbanLength
import app.dateutil.validateIbanNotEmpty
import app.iban.navigation.CustomerIbanDirections
import app.ui.BindingListener
import com.cyvorix.controller.dialog.message.showConfirmMessage
import com.cyvorix.controller.dialog.message.showExceptionMessage
import com.cyvorix.controller.dialog.message.showSuccessMessage
import com.cyvorix.controller.operations.savedbankaccounts.NewCustomerIbanController
import com.cyvorix.controller.operations.savedbankaccounts.runUpgradeStep
import com.cyvorix.controller.wallet.regularmoneytransfer.allDtos
import com.cyvorix.fups.R
import com.cyvorix.fups.core.AppSession
import com.cyvorix.fups.core.RequestSender
import com.cyvorix.fups.core.ServiceFactory
import com.cyvorix.fups.core.model.dto.base.BaseRequest
import com.cyvorix.fups.core.model.dto.common.ExceptionInfoResponse
import com.cyvorix.fups.core.model.dto.crm.CustomerIbanRequest
import com.cyvorix.fups.core.model.dto.crm.CustomerIbanResponse
import com.cyvorix.fups.core.model.dto.crm.MissingInformationResponse
import com.cyvorix.fups.core.model.dto.crm.RegisterIbanResponse
import com.cyvorix.fups.core.model.storage.DbManager
import com.cyvorix.fups.core.viewmodel.BankIbanItemSection
import com.cyvorix.fups.core.viewmodel.EmptySection
import com.cyvorix.fups.core.viewmodel.input.EditTextSection
import com.cyvorix.fups.core.viewmodel.input.IbanNumberTextSection
import com.cyvorix.handler.base.BaseHandler
import com.cyvorix.model.service.CyvorixServiceDelegate

class NewCustomerIbanHandler(private val controller: NewCustomerIbanController) : BaseHandler(),
    CyvorixServiceDelegate, BindingListener, TextWatcher {
    /**
     * Holds the registration result until the IBAN list arrives; the list branch stops early while
     * it is null.
     */
    private var registerIbanResponse: RegisterIbanResponse? = null
    private var ibanRequest: CustomerIbanRequest? = null
    /**
     * Set from the reloaded list by matching registerIbanId; verifyNowPressed navigates only when
     * it is non-null.
     */
    private var selectedIban: CustomerIbanResponse? = null
    /**
     * Starts empty, so the first non-empty edit always triggers an institution lookup.
     */
    private var lastIban = ""

    /**
     * The "later" path: during an upgrade operation it refreshes missing information, whose result
     * runs populateSection; otherwise it returns to the IBAN list and records that an IBAN was
     * added.
     */
    private fun closeVerifyNowPressed(v: View) {
        dismissCurrentOverlay()
        if (controller.hasUpgradeOperation()) {
            ServiceFactory.Crm.GET_MISSING_INFORMATION_ALL.executeSilently(this).call()
        } else {
            // Passing false keeps the list destination itself on the stack, so only the screens
            // above it are removed.
            navController.popBackStack(R.id.customerIbanListController, false)
            controller.saveValue(true, "IsNewIbanInserted")
        }
    }

    /**
     * Forwards the upgrade arguments from navArgs to runUpgradeStep; it is reached only after
     * missing information has been reloaded into AppSession.
     */
    private fun populateSection() {
        runUpgradeStep(
            controller.bankApprovalStep,
            controller.navArgs.upgradeOperationType,
            controller.navArgs.upgradeParameter,
            controller.navArgs.checkRequiredEventCallback
        )
    }

    /**
     * Popping back to the list before navigating places the verification screen directly above the
     * list instead of above this form.
     */
    private fun verifyNowPressed(v: View) {
        dismissCurrentOverlay()
        navController.popBackStack(R.id.customerIbanListController, false)
        controller.saveValue(true, "IsNewIbanInserted")
        selectedIban?.let {
            navController.navigate(
                CustomerIbanDirections.actionToCustomerIbanVerificationController(
                    it,
                    controller.navArgs.upgradeOperationType,
                    upgradeOperationListener = controller.navArgs.checkRequiredEventCallback
                )
            )
        }
    }

    /**
     * Errors from all three services end here; loading is hidden and data reloaded before the
     * message is shown.
     */
    override fun handleRequestError(
        exception: ExceptionInfoResponse,
        service: RequestSender, request: BaseRequest
    ) {
        // CyvorixServiceDelegate is named to pick its implementation among the supertypes.
        super<CyvorixServiceDelegate>.handleRequestError(exception, service, request)
        hideLoading()
        reloadData()
        showExceptionMessage(exception)
    }

    /**
     * Reads the inputs from dto positions 5 and 6 and returns silently if they are not the
     * expected section types. The checks run in the order empty IBAN, empty name, then IBAN
     * length, and the first failure stops registration.
     */
    fun onRegisterIban(v: View) {
        val ibanInput = controller.findDtoAt(5) as? IbanNumberTextSection ?: return
        val nameInput = controller.findDtoAt(6) as? EditTextSection ?: return
        if (!validateIbanNotEmpty(ibanInput, "newCustomerIbanIBANMandatory")) {
            return
        }
        if (!validateEditTextNotEmpty(nameInput, "newCustomerIbanAccountNameMandatory")) {
            return
        }
        if (!validateIbanLength(ibanInput, "wrongIBANNO")) {
            return
        }
        clearBackStack()
        reloadData()
        // Spaces are stripped before sending, so "AB12 3456" is sent as "AB123456"; the request is
        // also kept in ibanRequest.
        val request = CustomerIbanRequest(removeSpaces(ibanInput.text), nameInput.text)
        ibanRequest = request
        ServiceFactory.Crm.REGISTER_IBAN.execute(this, request).call()
    }

    override fun <T> handleSuccess(
        response: T,
        service: RequestSender,
        request: BaseRequest,
        serviceParams: Map<String, Any>
    ) {
        when (service) {
            ServiceFactory.Crm.REGISTER_IBAN -> {
                registerIbanResponse = response as RegisterIbanResponse
                ServiceFactory.Crm.GET_CUSTOMER_IBAN_LIST.executeSilently(this).call()
            }

            ServiceFactory.Crm.GET_CUSTOMER_IBAN_LIST -> {
                showSnackbar()
                // The snackbar is shown before the early returns, so it appears even when no
                // matching IBAN is found.
                val rir = registerIbanResponse ?: return

                // If no listed IBAN has the registered id, the method returns without any message.
                selectedIban = (response as List<*>).filterIsInstance<CustomerIbanResponse>()
                    .firstOrNull { it.customerIbanId == rir.registerIbanId }
                    ?: return

                // A non-null EFT amount leads to a confirm dialog with verify and later choices; a
                // null money value is shown as an empty string.
                if (rir.eftAmount != null) {
                    showConfirmMessage(
                        "IBANRegistrationSuccessfull",
                        fillPlaceholder2(
                            "IBANRegistrationEftSuccessfullMessage",
                            formatIbanWithSpaces(selectedIban!!.iban),
                            rir.eftAmount?.money?.formatDisplay() ?: ""
                        ),
                        "verifyIbanButton",
                        ::verifyNowPressed,
                        "laterTitle",
                        ::closeVerifyNowPressed,
                        R.drawable.ic_info
                    )
                } else {
                    if (controller.hasUpgradeOperation()) {
                        showProgressDelayed()
                        ServiceFactory.Crm.GET_MISSING_INFORMATION_ALL.executeSilently(this).call()
                    } else {
                        showSuccessMessage("savedEFtPageTitle",
                            fillPlaceholder1("savedEFtPageDescription", formatIbanWithSpaces(selectedIban!!.iban)),
                            onButtonClick = ::closeVerifyNowPressed
                        )
                    }
                }
            }

            ServiceFactory.Crm.GET_MISSING_INFORMATION_ALL -> {
                // Clearing before addAll replaces the session's missing information rather than
                // appending duplicates.
                AppSession.instance.missingInformation.clear()
                AppSession.instance.missingInformation.addAll(
                    (response as List<*>).filterIsInstance<MissingInformationResponse>()
                )
                showSnackbar()
                populateSection()
            }
        }
    }

    /**
     * Only afterTextChanged does any work; the other two TextWatcher callbacks are left empty.
     */
    override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {
    }

    override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {
    }

    override fun afterTextChanged(editable: Editable?) {
        val currentIban = editable.toString()

        if (currentIban != lastIban) {
            lastIban = currentIban
            val institution =
                DbManager.getInstance().findInstitutionByEftCode(currentIban)

            if (institution != null) {
                // Reusing the first existing bank row keeps repeated matches from inserting
                // another set of rows.
                val section = controller.allDtos.filterIsInstance<BankIbanItemSection>()
                    .firstOrNull()

                if (section != null) {
                    section.cache = institution
                    section.institutionName = institution.institutionName
                    section.logo = institution.institutionLogo
                    section.visible = true
                } else {
                    // Bank info rows share group 3 so they can be removed together
                    val pos = controller.getAdapterPosition(1)
                    // The rows go right after adapter position 1's item: if pos is 2, the spacer,
                    // bank row and spacer land at 3, 4 and 5.
                    controller.insertElementAt(
                        pos + 1,
                        EmptySection(hideHeight = 8, groupId = 3)
                    )
                    controller.insertElementAt(
                        pos + 2,
                        BankIbanItemSection(institution, groupId = 3)
                    )
                    controller.insertElementAt(
                        pos + 3,
                        EmptySection(hideHeight = 8, groupId = 3)
                    )
                }
            } else {
                // With no matching institution, every group 3 row is removed; this also runs when
                // none were inserted.
                controller.removeItems(3)
            }
        }
    }

    override fun onBind(binding: ViewDataBinding) {
        // Only IBAN input bindings get this handler as a listener; other bindings are ignored.
        if (binding is IbanNumberBinding) {
            binding.ibanInput.addTextChangedListener(this)
            binding.ibanInput.addOnTextChangeListener(this)
        }
    }
}
