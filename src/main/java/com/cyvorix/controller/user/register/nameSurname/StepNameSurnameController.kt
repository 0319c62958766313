package com.cyvorix.controller.user.register.nameSurname

import android.content.Intent
import android.view.View
import androidx.databinding.ObservableArrayList
import com.facebook.AccessToken
import com.facebook.FacebookException
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.cyvorix.controller.R
import com.cyvorix.controller.base.BaseDynamicController
import com.cyvorix.controller.user.register.UserRegisterStep
import com.cyvorix.fups.core.enums.ToolbarType
import com.cyvorix.fups.core.model.dto.base.DataTransferObjectInterface
import com.cyvorix.fups.core.model.dto.register.PersonRegisterRequest
import com.cyvorix.fups.core.util.DeviceUtils
import com.cyvorix.fups.core.viewmodel.EmptySection
import com.cyvorix.fups.core.viewmodel.button.ButtonNegative
import com.cyvorix.fups.core.viewmodel.button.ButtonPositive
import com.cyvorix.fups.core.viewmodel.button.SwitchButtonSection
import com.cyvorix.fups.core.viewmodel.dynamic.VerticalDynamicItemSection
import com.cyvorix.fups.core.viewmodel.input.EditTextSection
import com.cyvorix.fups.core.viewmodel.line.LineWithTextSection
import com.cyvorix.fups.core.viewmodel.text.TextSection
import com.cyvorix.handler.user.register.StepNameSurnameHandler
import f8.j_2
import app.util2.t_2
import app.util2.u_2
import v3.b0_2
import v3.h_2
import v3.i_2

class StepNameSurnameController : BaseDynamicController() {
    val registerRequest = PersonRegisterRequest()
    val registerStep = UserRegisterStep.PageNameLastName
    /**
     * Percentage of the flow reached once this step is done, rounded up. For example, step value 0
     * of 3 steps gives ceil(33.33) = 34.
     */
    private val progressPercent = Math.ceil((1F * (registerStep.value + 1) / UserRegisterStep.stepCount() * 100).toDouble()).toFloat()
    override val handler by lazy {
        StepNameSurnameHandler(this)
    }

    private val googleSignInClient by lazy {
        val options = GoogleSignInOptions.Builder(GoogleSignInOptions.l).f(getString(R.string.google_web_client_id)).b().build()
        GoogleSignIn.getClient(requireContext(), options)
    }

    private val facebookCallbackManager by lazy {
        h_2.a_2.a()
    }

    /**
     * The callback is registered once, on first use. It shares facebookCallbackManager with
     * startFacebookLogin, so login results reach it.
     */
    private val facebookSignInClient by lazy {
        val facebookLoginManager = t_2.j.d()
        facebookLoginManager.s(facebookCallbackManager, object : i_2<u_2> {
            override fun a() {
                facebookLoginManager.o()
            }

            override fun b(error: FacebookException) {
                logger2.warn("Facebook sign in exception = ${error.message}")
            }

            override fun onSuccess(result: u_2) {
                handler.loadFacebookProfile(result.a())
            }
        })
        facebookLoginManager
    }

    override fun onLazyLoad() {
        super.onLazyLoad()
        applyBackgroundColors()
        addToolbarWithTitle("RegisterTitle", ToolbarType.TOOLBAR_BACK_WITH_DOT_MENU)
        addMessageText("RegisterUserNameLastNameMessage")
        // The last argument of onInputChanged matches this section's index: 0 for the name field,
        // 1 for the last name field.
        appendItemQuietly(EditTextSection(placeHolderRes = "NamePlaceHolder", isTextCapSentence = true, onChanged = {
            handler.onInputChanged(it, 0)
        }, inputType = 4097, maxLength = 250, isSingleLine = true, index = 0))
        appendItemQuietly(EditTextSection(placeHolderRes = "LastNamePlaceHolder", isTextCapSentence = true, onChanged = {
            handler.onInputChanged(it, 1)
        }, inputType = 4097, maxLength = 250, isSingleLine = true, index = 1))
        appendItem(EmptySection(8))
        // Index values do not follow the append order (4, 3, 2, 5, 7, 6). Reordering the appends
        // leaves each section's index unchanged.
        appendItem(SwitchButtonSection(label = "CommercialPermissionText", onCheckChanged = { buttonView, isChecked ->
            handler.onCommercialPermissionSwitchChange(buttonView, isChecked)
        }, defaultValue = true, index = 4))
        appendItem(EmptySection(8))
        appendItem(SwitchButtonSection(label = "ConsentPermissionText", onCheckChanged = { buttonView, isChecked ->
            handler.onUserAgreementSwitchChange(buttonView, isChecked)
        }, defaultValue = true, index = 3))
        appendItem(EmptySection(4))
        appendItem(SwitchButtonSection(label = "TermsAndConditionsTextWithTilde", onCheckChanged = { buttonView, isChecked ->
            handler.onPolicyPrivacySwitchChange(buttonView, isChecked)
        }, defaultValue = true, index = 2))
        appendItem(EmptySection(4))
        appendItem(TextSection("ConsentCheckedTextWithTilde", index = 5))
        appendItem(EmptySection(24))
        // The button starts disabled even though all three switches default to true. Enabling it
        // is left to the handler.
        appendItem(ButtonPositive("Start", onClick = {
            handler.startPressed(it)
        }, isEnabled = false, index = 7))
        appendItem(VerticalDynamicItemSection(prepareFooterSection(), index = 6))
    }

    private fun prepareFooterSection(): ObservableArrayList<DataTransferObjectInterface> {
        val components = ObservableArrayList<DataTransferObjectInterface>()
        components.clear()
        components.add(EmptySection(4, true))
        components.add(LineWithTextSection("registerOr"))
        // Without Google Play services, the Google button is omitted and the footer offers only
        // Facebook.
        if (DeviceUtils.isGmsAvailable()) {
            components.add(EmptySection(16, true))
            components.add(ButtonNegative("continueWithGoogleButton", onClick = {
                continueWithGooglePressed(it)
            }, iconDrawableRes = R.drawable.ic_google))
        }
        components.add(EmptySection(16, true))
        components.add(ButtonNegative("continueWithFacebookButton", onClick = {
            continueWithFacebookPressed(it)
        }, iconDrawableRes = R.drawable.ic_facebook))
        return components
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 608 is the request code used for the Google sign-in intent
        if (requestCode == 608) {
            GoogleSignIn.getSignedInAccountFromIntent(data)
                .f(::onGoogleSignInSuccess)
                .d(::onGoogleSignInFailure)
        }
    }

    private fun onGoogleSignInSuccess(account: GoogleSignInAccount) {
        handler.loadGoogleAccount(account)
    }

    private fun onGoogleSignInFailure(ex: Exception) {
        logger2.warn("Google sign in failure!", ex)
    }

    private fun continueWithFacebookPressed(view: View) {
        val accessToken = AccessToken.getCurrentAccessToken()
        // A null token makes this comparison false, so the login flow runs. The stored token is
        // used directly only when n() returns false.
        if (accessToken?.n() == false) {
            handler.loadFacebookProfile(accessToken)
        } else {
            // Only b() supplies a token. Both a() and c() fall back to the interactive login.
            facebookSignInClient.w(requireContext(), object : b0_2 {
                override fun a() {
                    startFacebookLogin()
                }

                override fun b(accessToken: AccessToken) {
                    handler.loadFacebookProfile(accessToken)
                }

                override fun c(exception: Exception) {
                    startFacebookLogin()
                }
            })
        }
    }

    private fun startFacebookLogin() {
        // Requests only the public_profile and email permissions.
        facebookSignInClient.n(this, facebookCallbackManager, listOf("public_profile", "email"))
    }

    private fun continueWithGooglePressed(view: View) {
        // The sign-in intent is launched from the callback of t(), not immediately.
        googleSignInClient.t().b(::startGoogleSignIn)
    }

    private fun startGoogleSignIn(task: j_2<*>) {
        // This request code must match the check in onActivityResult, or the result is ignored.
        startActivityForResult(googleSignInClient.signInIntent, 608)
    }
}
