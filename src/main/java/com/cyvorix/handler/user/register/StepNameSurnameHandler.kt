/*
 * Runs the name-and-surname step of registration, which can be filled by hand or prefilled from a
 * Facebook or Google account. Typing into position 0 or 1 validates that field, copies its text
 * into the controller's registerRequest and recomputes whether the continue button at position 7
 * is enabled; this also requires isEmailVerified, which onConsentToggled sets. onBind styles the
 * first parameter of two specific rows as underlined links that open document web views.
 * startPressed revalidates everything through isFormValid and navigates to the email step with
 * registerRequest only if that passes. The social loaders swap in a new continue button and fill
 * the names, email and OAuth2 data into the request.
 */
package com.cyvorix.handler.user.register

import android.os.Bundle
import android.view.View
import androidx.databinding.ViewDataBinding
import app.binding.SwitchButtonBinding
import app.binding.TextSectionBinding
import app.binding.textSection
import app.contacts.ResourceHelper
import app.dateutil.clearFragmentFocus
import app.dateutil.validateEditTextNotEmpty
import app.dateutil.validateNotEmpty as validateInputNotEmpty
import app.navigation2.NavigationActions
import app.register.ActionDirections
import app.ui.BindingListener
import com.facebook.AccessToken
import com.facebook.GraphRequest
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.cyvorix.controller.user.register.nameSurname.StepNameSurnameController
import com.cyvorix.fups.R
import com.cyvorix.fups.core.enums.DocumentType
import com.cyvorix.fups.core.enums.OAuth2ProviderType
import com.cyvorix.fups.core.model.dto.register.OAuth2DataInfo
import com.cyvorix.fups.core.view.button.SwitchButton
import com.cyvorix.fups.core.view.input.FupsInputText
import com.cyvorix.fups.core.view.view.FupsTextView
import com.cyvorix.fups.core.viewmodel.button.ButtonSection
import com.cyvorix.fups.core.viewmodel.button.ContinueButton
import com.cyvorix.fups.core.viewmodel.button.SwitchButtonSection
import com.cyvorix.fups.core.viewmodel.input.EditTextSection
import com.cyvorix.handler.base.BaseHandler

class StepNameSurnameHandler(private val controller: StepNameSurnameController) : BaseHandler(),
    BindingListener {

    // region BindingListener

    override fun onBind(binding: ViewDataBinding) {
        when (binding) {
            is SwitchButtonBinding -> {
                // Rows without a bound section are skipped; only the switch in column 2 gets its
                // parameter styled as a link to the customer contract.
                val section = binding.section ?: return
                if (section.column == 2) {
                    binding.subtitleText.run {
                        setParam1TextColor(ResourceHelper.getColor(R.color.colorPrimaryText))
                        setParam1TextSize(ResourceHelper.getDimension(R.dimen.textSize14))
                        setParam1TextStyle(FupsTextView.ParamTextStyle.SEMI_BOLD.getValue())
                        setParam1TextUnderline(true)
                        setParam1TextOnClick { _: View ->
                            navController.navigate(NavigationActions.documentWebViewAction(DocumentType.CUSTOMER_CONTRACT))
                        }
                    }
                }
            }
            is TextSectionBinding -> {
                val section = binding.textSection ?: return
                // Only the text row in column 5 becomes a link, and it opens the consent text
                // document.
                if (section.column == 5) {
                    binding.textView.run {
                        setParam1TextColor(ResourceHelper.getColor(R.color.colorPrimaryText))
                        setParam1TextSize(ResourceHelper.getDimension(R.dimen.textSize12))
                        setParam1TextStyle(FupsTextView.ParamTextStyle.SEMI_BOLD.getValue())
                        setParam1TextUnderline(true)
                        setParam1TextOnClick { _: View ->
                            navController.navigate(NavigationActions.documentWebViewAction(DocumentType.CONSENT_TEXT))
                        }
                    }
                }
            }
        }
    }

    // endregion
    // region Actions

    fun onConsentToggled(view: SwitchButton, isChecked: Boolean) {
        // isEmailVerified is the flag isRequestValid reads, so this switch gates the continue
        // button together with both name fields.
        controller.registerRequest.isEmailVerified = isChecked
        setContinueEnabled(nameValid && lastNameValid && isRequestValid())
    }

    fun onMarketingToggled(view: SwitchButton, isChecked: Boolean) {
        // This switch and the next one only record their state in the request and do not affect
        // the continue button.
        controller.registerRequest.passwordVerified = isChecked
    }

    fun onTermsToggled(view: SwitchButton, isChecked: Boolean) {
        controller.registerRequest.consentTextChecked = isChecked
    }

    fun onInputChanged(view: View, position: Int) {
        if (view !is FupsInputText)
            return
        when (position) {
            0 -> {
                // A field's text is copied into the request only while it passes the not-empty
                // check, so clearing the field leaves the last valid value in registerRequest.
                nameValid = view.validateInputNotEmpty()
                if (nameValid)
                    controller.registerRequest.name = view.inputText
                setContinueEnabled(nameValid && lastNameValid && isRequestValid())
            }
            1 -> {
                lastNameValid = view.validateInputNotEmpty()
                if (lastNameValid)
                    controller.registerRequest.surname = view.inputText
                setContinueEnabled(nameValid && lastNameValid && isRequestValid())
            }
        }
    }

    fun startPressed(view: View) {
        // isFormValid reruns the checks with error messages, so pressing start with empty fields
        // shows those errors instead of navigating.
        if (!isFormValid()) return
        controller.clearFragmentFocus()
        navController.navigate(
            ActionDirections.actionStepNameSurnameToStepEmail(
                controller.registerRequest
            )
        )
    }

    // endregion
    // region Properties

    private var nameValid = false
    private var lastNameValid = false

    // endregion
    // region Methods

    private fun isFormValid(): Boolean {
        // Returns false when position 0 or 1 does not hold an EditTextSection, and the button
        // state is left unchanged.
        val nameInput = controller.findDtoAt(0) as? EditTextSection ?: return false
        val lNameInput = controller.findDtoAt(1) as? EditTextSection ?: return false
        // Unlike onInputChanged, these calls pass error keys, so failing fields show
        // NameFieldError or LastNameFieldError.
        nameValid = nameInput.validateEditTextNotEmpty("NameFieldError")
        lastNameValid = lNameInput.validateEditTextNotEmpty("LastNameFieldError")
        // Validate if everything is ok start button will be active
        val valid = nameValid && lastNameValid && isRequestValid()
        // The switch title color at position 2 is updated with fupsDarkGray according to
        // isEmailVerified. When the flag is false the list also scrolls to that switch so the
        // unchecked item is visible.
        setSwitchEnabled(isRequestValid())
        setContinueEnabled(valid)
        if (!isRequestValid())
            controller.scrollToItem(2)
        return valid
    }

    private fun isRequestValid(): Boolean {
        return controller.registerRequest.isEmailVerified
    }

    private fun setSwitchEnabled(enabled: Boolean) {
        controller.findDtoAt(2)?.let {
            (it as? SwitchButtonSection)?.updateTitleColor(!enabled, R.color.fupsDarkGray)
        }
    }

    private fun setContinueEnabled(enabled: Boolean) {
        controller.findDtoAt(7)?.let {
            (it as? ButtonSection)?.enabled = enabled
        }
    }

    // endregion
    // region FacebookListener

    private fun setNames(firstName: String, lastName: String) {
        (controller.findDtoAt(0) as? EditTextSection)?.text = firstName
        (controller.findDtoAt(1) as? EditTextSection)?.text = lastName
    }

    private fun changeFooterSectionAndStartButton() {
        controller.removeDtoAt(6)
        controller.removeDtoAt(7)
        // The replacement button calls startPressed, so the social flow uses the same validation
        // as manual entry; it sits at item index 7, the slot setContinueEnabled updates.
        controller.appendItemQuietly(ContinueButton(this::startPressed, false, itemIndex = 7))
    }

    fun loadFacebookProfile(currentToken: AccessToken) {
        changeFooterSectionAndStartButton()
        // The Graph callback runs after the request completes, so the names and email arrive later
        // than the footer change above.
        val request = GraphRequest.newMeRequest(currentToken) { mObject, _ ->
            try {
                // optString yields an empty string for absent fields, and a null response object
                // also falls back to "".
                val firstName = mObject?.optString("first_name") ?: ""
                val lastName = mObject?.optString("last_name") ?: ""
                val email = mObject?.optString("email") ?: ""
                setNames(firstName, lastName)
                controller.registerRequest.run {
                    this.email = email
                    this.oAuth2Provider = OAuth2ProviderType.FACEBOOK.value
                    oAuth2Data = OAuth2DataInfo(
                        token = currentToken.token,
                        userId = currentToken.userId
                    )
                }
            } catch (e: Exception) {
                // Any failure in the callback is only logged; the form keeps whatever had been
                // filled before the error.
                logger4.error("Facebook get profile informations exception message = ${e.message}")
            }
        }
        val parameters = Bundle()
        // Requests exactly the fields that the callback reads.
        parameters.putString("fields", "id, first_name, last_name, email")
        request.parameters = parameters
        request.executeAsync()
    }

    // endregion
    // region GoogleListener

    fun loadGoogleAccount(account: GoogleSignInAccount) {
        // load name and surName
        changeFooterSectionAndStartButton()
        // Missing given or family names become empty strings. setNames writes only the section
        // text, and isFormValid recomputes the valid flags from those sections when start is
        // pressed.
        setNames(
            firstName = account.givenName ?: "",
            lastName = account.familyName ?: ""
        )
        controller.registerRequest.run {
            this.email = account.email ?: ""
            this.oAuth2Provider = OAuth2ProviderType.GOOGLE.value
            // A missing ID token is stored as "", and unlike the Facebook path no userId is passed
            // to OAuth2DataInfo.
            this.oAuth2Data = OAuth2DataInfo(token = account.idToken ?: "")
        }
    }

    // endregion
}
