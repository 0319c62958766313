/*
 * Builds the registration screen for first and last name as a list of sections: two text inputs,
 * three preset toggles, a notice text, a Start button and a footer with social sign-in buttons.
 * Input edits, toggle changes and the Start press go to StepNameSurnameHandler. The Google flow
 * signs out, launches the sign-in intent with request code 608, and hands the parsed account to
 * the handler in onActivityResult. The Facebook flow tries three sources of a token in turn: the
 * stored token, the login status check, then interactive login. Each route ends in
 * mHandler.loadFacebookProfile.
 */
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
import com.google.android.gms.tasks.Task
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.facebook.LoginStatusCallback
import com.facebook.CallbackManager
import com.facebook.FacebookCallback

class StepNameSurnameController : BaseDynamicController() {
    val registerRequest = PersonRegisterRequest()
    val registerStep = UserRegisterStep.PageNameLastName
    /**
     * Rounds the share of completed steps up to a whole percent, counting this step as done. For
     * example, a step value of 0 with 3 steps gives ceil(1 / 3 * 100) = ceil(33.33) = 34.
     */
    private val progressPercent = Math.ceil((1F * (registerStep.value + 1) / UserRegisterStep.stepCount() * 100).toDouble()).toFloat()
    override val mHandler by lazy {
        StepNameSurnameHandler(this)
    }

    /**
     * Created lazily because requireContext() throws until the fragment is attached. The options
     * ask for an ID token issued for the web client id plus the email address.
     */
    private val googleSignInClient by lazy {
        val options = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestIdToken(getString(R.string.google_web_client_id)).requestEmail().build()
        GoogleSignIn.getClient(requireContext(), options)
    }

    private val facebookCallbackManager by lazy {
        CallbackManager.Factory.create()
    }

    /**
     * Reading this property for the first time registers the callback once on the shared
     * LoginManager, so every later login result goes through it. A cancel also logs out, an error
     * is only logged, and a success passes the new token to the handler.
     */
    private val facebookSignInClient by lazy {
        val facebookLoginManager = LoginManager.getInstance()
        facebookLoginManager.registerCallback(facebookCallbackManager, object : FacebookCallback<LoginResult> {
            override fun onCancel() {
                facebookLoginManager.logOut()
            }

            override fun onError(error: FacebookException) {
                logger2.warn("Facebook sign in exception = ${error.message}")
            }

            override fun onSuccess(result: LoginResult) {
                mHandler.loadFacebookProfile(result.accessToken)
            }
        })
        facebookLoginManager
    }

    override fun onLazyLoad() {
        super.onLazyLoad()
        applyBackgroundColors()
        addToolbarWithTitle("RegisterTitle", ToolbarType.TOOLBAR_BACK_WITH_DOT_MENU)
        addInfoMessage("RegisterUserNameLastNameMessage")
        // The last argument of onInputChanged is the field position: 0 for the first name, 1 for
        // the last name.
        appendItemQuietly(EditTextSection(titleKey = "NamePlaceHolder", isEmojiRestrict = true, onTextChange = {
            mHandler.onInputChanged(it, 0)
        }, inputType = 4097, maxLength = 250, inputFocusable = true, itemIndex = 0))
        appendItemQuietly(EditTextSection(titleKey = "LastNamePlaceHolder", isEmojiRestrict = true, onTextChange = {
            mHandler.onInputChanged(it, 1)
        }, inputType = 4097, maxLength = 250, inputFocusable = true, itemIndex = 1))
        appendItem(EmptySection(8))
        // The three toggles start checked. Their itemIndex values run 4, 3, 2 down the screen, so
        // they do not follow the display order. The handler method wired to each toggle has to be
        // matched by reading the code, not by its title key.
        appendItem(SwitchButtonSection(titleKey = "CommercialPermissionText", onCheckedChanged = { buttonView, isChecked ->
            mHandler.onMarketingToggled(buttonView, isChecked)
        }, isChecked = true, itemIndex = 4))
        appendItem(EmptySection(8))
        appendItem(SwitchButtonSection(titleKey = "ConsentPermissionText", onCheckedChanged = { buttonView, isChecked ->
            mHandler.onTermsToggled(buttonView, isChecked)
        }, isChecked = true, itemIndex = 3))
        appendItem(EmptySection(4))
        appendItem(SwitchButtonSection(titleKey = "TermsAndConditionsTextWithTilde", onCheckedChanged = { buttonView, isChecked ->
            mHandler.onConsentToggled(buttonView, isChecked)
        }, isChecked = true, itemIndex = 2))
        appendItem(EmptySection(4))
        appendItem(TextSection("ConsentCheckedTextWithTilde", itemIndex = 5))
        appendItem(EmptySection(24))
        // Start begins disabled and has itemIndex 7. The footer added after it has 6, so itemIndex
        // does not reflect the order in which items are added.
        appendItem(ButtonPositive("Start", onButtonClick = {
            mHandler.startPressed(it)
        }, enabled = false, itemIndex = 7))
        appendItem(VerticalDynamicItemSection(prepareFooterSection(), itemIndex = 6))
    }

    private fun prepareFooterSection(): ObservableArrayList<DataTransferObjectInterface> {
        val components = ObservableArrayList<DataTransferObjectInterface>()
        components.clear()
        components.add(EmptySection(4, true))
        components.add(LineWithTextSection("registerOr"))
        // The Google button is added only when Google Play services are available. The Facebook
        // button and the separator line are always present.
        if (DeviceUtils.isGmsAvailable) {
            components.add(EmptySection(16, true))
            components.add(ButtonNegative("continueWithGoogleButton", onButtonClick = {
                continueWithGooglePressed(it)
            }, leftIcon = R.drawable.ic_google))
        }
        components.add(EmptySection(16, true))
        components.add(ButtonNegative("continueWithFacebookButton", onButtonClick = {
            continueWithFacebookPressed(it)
        }, leftIcon = R.drawable.ic_facebook))
        return components
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 608 is the request code used for the Google sign-in intent
        if (requestCode == 608) {
            // Runs only for the Google request code, and a null data intent is passed through
            // unchanged. Success goes to the handler, while failure is only logged, so the screen
            // stays as it was.
            GoogleSignIn.getSignedInAccountFromIntent(data)
                .addOnSuccessListener(::onGoogleSignInSuccess)
                .addOnFailureListener(::onGoogleSignInFailure)
        }
    }

    private fun onGoogleSignInSuccess(account: GoogleSignInAccount) {
        mHandler.loadGoogleAccount(account)
    }

    private fun onGoogleSignInFailure(ex: Exception) {
        logger2.warn("Google sign in failure!", ex)
    }

    /**
     * The view parameter is not read. It exists so the method fits the button click callback.
     */
    private fun continueWithFacebookPressed(view: View) {
        val accessToken = AccessToken.getCurrentAccessToken()
        // A null token makes this comparison false, so the login flow runs. The stored token is
        // used directly only when isExpired is false.
        if (accessToken?.isExpired == false) {
            mHandler.loadFacebookProfile(accessToken)
        } else {
            // Only onCompleted() supplies a token. Both onFailure() and onError() fall back to the
            // interactive login.
            facebookSignInClient.retrieveLoginStatus(requireContext(), object : LoginStatusCallback {
                // No stored login could be found, so the user is asked to log in.
                override fun onFailure() {
                    startFacebookLogin()
                }

                override fun onCompleted(accessToken: AccessToken) {
                    mHandler.loadFacebookProfile(accessToken)
                }

                override fun onError(exception: Exception) {
                    startFacebookLogin()
                }
            })
        }
    }

    private fun startFacebookLogin() {
        // The result reaches the callback registered when facebookSignInClient was first read,
        // which calls loadFacebookProfile on success. The requested permissions are the public
        // profile and the email address.
        facebookSignInClient.logIn(this, facebookCallbackManager, listOf("public_profile", "email"))
    }

    /**
     * Signing out first clears the cached Google account, so the account chooser is shown again
     * rather than reusing the previous choice.
     */
    private fun continueWithGooglePressed(view: View) {
        // The sign-in intent is launched from the callback of signOut(), not immediately.
        googleSignInClient.signOut().addOnCompleteListener(::startGoogleSignIn)
    }

    /**
     * An OnCompleteListener fires on both success and failure, so the sign-in intent is launched
     * even if the sign-out failed. The task itself is ignored.
     */
    private fun startGoogleSignIn(task: Task<*>) {
        startActivityForResult(googleSignInClient.signInIntent, 608)
    }
}
