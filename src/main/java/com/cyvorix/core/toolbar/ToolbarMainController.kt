/*
 * Builds and drives one of several toolbar layouts over a single UserProfileBinding. The create
 * factory casts the binding and takes a ToolbarType. attach then picks a
 * ConfigurableMainToolbarInterface holder for that type, wires its left and right buttons to
 * ToolbarMainHandler actions and binds it. It also records whether the badge image's showState
 * equals 2, and runs detach to update the divider and avatar. Every setter and the title property
 * read the holder stored in mConfigurableToolbarInterface, so attach must run before any of them.
 */
package com.cyvorix.core.toolbar

import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.ViewDataBinding
import app.ui.ToolbarHandler
import com.cyvorix.fups.core.UserSession
import com.cyvorix.fups.core.enums.ToolbarType
import com.cyvorix.fups.core.viewmodel.button.ButtonSection
import com.cyvorix.handler.toolbar.ToolbarMainHandler
import app.toolbar.ConfigurableMainToolbarInterface
import app.databinding.UserProfileBinding
import app.dateutil.hide
import app.dateutil.isNotBlankString
import app.dateutil.show
import app.toolbar.ToolbarAvatarHolder
import app.toolbar.ToolbarBackHolder
import app.toolbar.ToolbarBackOnlyHolder
import app.toolbar.ToolbarBareHolder
import app.toolbar.ToolbarDotsHolder
import app.toolbar.ToolbarDotsLogoHolder
import app.toolbar.ToolbarDotsNoIconHolder
import app.toolbar.ToolbarDotsOnlyHolder
import app.toolbar.ToolbarHiddenIconHolder
import app.toolbar.ToolbarNotifyHolder
import app.toolbar.ToolbarPlainHolder
import app.toolbar.ToolbarProfileHolder
import app.toolbar.ToolbarRightIconHolder
import app.toolbar.ToolbarStyledProfileHolder
import app.toolbar.ToolbarTitleHolder

/**
 * The constructor is private, so instances come only from create, which accepts any
 * ViewDataBinding subtype.
 */
class ToolbarMainController private constructor(
    private val toolbarMainBinding: UserProfileBinding,
    private val toolbarType: ToolbarType
) : ToolbarHandler() {
    /**
     * Set in attach when the badge image's showState equals 2; it gates both the divider and the
     * avatar refresh in detach.
     */
    private var showStateActive: Boolean = false
    private val toolbarContainer: ConstraintLayout = toolbarMainBinding.root
    /**
     * Created on first use. The bound references in initializeViewByToolbarType take mHandler when
     * they are built, so attach creates it for every type that wires a listener.
     */
    val mHandler: ToolbarMainHandler by lazy { ToolbarMainHandler(toolbarMainBinding) }
    /**
     * Assigned only by initializeViewByToolbarType. Reading it before attach, or after a type that
     * falls to the else branch, throws UninitializedPropertyAccessException.
     */
    private lateinit var mConfigurableToolbarInterface: ConfigurableMainToolbarInterface

    /**
     * Each branch assigns the holder before wiring listeners, because setPrimaryClickListener and
     * setSecondaryClickListener reach the buttons through it, then calls bind. TOOLBAR_LOGO,
     * TOOLBAR_WITH_TITLE and NONE install no listeners. TOOLBAR_LOGO_WITH_DOT_MENU wires only the
     * right button.
     */
    private fun initializeViewByToolbarType() =
        when (toolbarType) {
            ToolbarType.MAIN_TOOLBAR -> {
                mConfigurableToolbarInterface = ToolbarAvatarHolder(toolbarMainBinding)
                setPrimaryClickListener(mHandler::notificationPressed)
                setSecondaryClickListener(mHandler::navigateToUserProfileController)
                mConfigurableToolbarInterface.bind()
            }
            ToolbarType.MAIN_TOOLBAR_WITH_TITLE -> {
                mConfigurableToolbarInterface = ToolbarNotifyHolder(toolbarMainBinding)
                setPrimaryClickListener(mHandler::notificationPressed)
                setSecondaryClickListener(mHandler::navigateToUserProfileController)
                mConfigurableToolbarInterface.bind()
            }
            ToolbarType.NOTIFICATION_TITLE_WITH_DOT_MENU -> {
                mConfigurableToolbarInterface = ToolbarDotsNoIconHolder(toolbarMainBinding)
                setPrimaryClickListener(mHandler::notificationPressed)
                setSecondaryClickListener(mHandler::dotsMenuPressed)
                mConfigurableToolbarInterface.bind()
            }
            ToolbarType.NOTIFICATION_LOGO_WITH_DOT_MENU -> {
                mConfigurableToolbarInterface = ToolbarDotsLogoHolder(toolbarMainBinding)
                setPrimaryClickListener(mHandler::notificationPressed)
                setSecondaryClickListener(mHandler::dotsMenuPressed)
                mConfigurableToolbarInterface.bind()
            }
            ToolbarType.TOOLBAR_BACK_WITH_PROFILE -> {
                mConfigurableToolbarInterface = ToolbarStyledProfileHolder(toolbarMainBinding)
                setPrimaryClickListener(mHandler::navigateBack)
                setSecondaryClickListener(mHandler::navigateToUserProfileController)
                mConfigurableToolbarInterface.bind()
            }
            ToolbarType.TOOLBAR_BACK_WITH_DOT_MENU -> {
                mConfigurableToolbarInterface = ToolbarDotsHolder(toolbarMainBinding)
                setPrimaryClickListener(mHandler::navigateBack)
                setSecondaryClickListener(mHandler::dotsMenuPressed)
                mConfigurableToolbarInterface.bind()
            }
            ToolbarType.TOOLBAR_BACK_WITH_TITLE -> {
                mConfigurableToolbarInterface = ToolbarBackOnlyHolder(toolbarMainBinding)
                setPrimaryClickListener(mHandler::navigateBack)
                mConfigurableToolbarInterface.bind()
            }
            ToolbarType.TOOLBAR_BACK_LOGO_WITH_PROFILE -> {
                mConfigurableToolbarInterface = ToolbarProfileHolder(toolbarMainBinding)
                setPrimaryClickListener(mHandler::navigateBack)
                setSecondaryClickListener(mHandler::navigateToUserProfileController)
                mConfigurableToolbarInterface.bind()
            }
            ToolbarType.TOOLBAR_LOGO -> {
                mConfigurableToolbarInterface = ToolbarHiddenIconHolder(toolbarMainBinding)
                mConfigurableToolbarInterface.bind()
            }
            ToolbarType.TOOLBAR_LOGO_WITH_DOT_MENU -> {
                mConfigurableToolbarInterface = ToolbarDotsOnlyHolder(toolbarMainBinding)
                setSecondaryClickListener(mHandler::dotsMenuPressed)
                mConfigurableToolbarInterface.bind()
            }
            ToolbarType.TOOLBAR_BACK_WITH_RIGHT_ACTION -> {
                mConfigurableToolbarInterface = ToolbarRightIconHolder(toolbarMainBinding)
                setPrimaryClickListener(mHandler::navigateBack)
                mConfigurableToolbarInterface.bind()
            }
            ToolbarType.NOTIFICATION_TITLE_WITH_RIGHT_ACTION -> {
                mConfigurableToolbarInterface = ToolbarBareHolder(toolbarMainBinding)
                setPrimaryClickListener(mHandler::notificationPressed)
                mConfigurableToolbarInterface.bind()
            }
            ToolbarType.TOOLBAR_BACK_WITH_LOGO -> {
                mConfigurableToolbarInterface = ToolbarBackHolder(toolbarMainBinding)
                setPrimaryClickListener(mHandler::navigateBack)
                mConfigurableToolbarInterface.bind()
            }
            ToolbarType.TOOLBAR_WITH_TITLE -> {
                mConfigurableToolbarInterface = ToolbarTitleHolder(toolbarMainBinding)
                mConfigurableToolbarInterface.bind()
            }
            ToolbarType.NONE -> {
                mConfigurableToolbarInterface = ToolbarPlainHolder(toolbarMainBinding)
                mConfigurableToolbarInterface.bind()
            }
            else -> {}
        }

    override fun attach() {
        initializeViewByToolbarType()

        // Captured once per attach; a later change to showState has no effect on detach until
        // attach runs again.
        showStateActive = toolbarMainBinding.badgeImage.showState == 2

        // Running detach here makes the divider and avatar match the new layout as soon as attach
        // finishes.
        detach()
    }

    override fun detach() {
        val uss = UserSession.getInstance()
        // Both conditions must hold: pending premium steps and the extension's result on the fixed
        // literal.
        val hasNewChip =
            uss.hasPendingPremiumSteps() && "LegalLimitLevelPremiumNewChipButton".isNotBlankString()

        val newNotification = "ToolbarMainRightButtonNewChipButton".isNotBlankString()

        // Example: showStateActive true, newNotification false and hasNewChip true gives VISIBLE.
        // With showStateActive false the divider is GONE, whatever the other two flags are.
        toolbarMainBinding.divider.visibility =
            if (showStateActive && (newNotification || hasNewChip)) {
                View.VISIBLE
            } else {
                View.GONE
            }

        // refreshAvatar runs on every pass where both flags hold. loadProfileImages runs only on
        // the first such pass, because welcomeShown is set before the call and is never cleared.
        if (uss.isEnabled && showStateActive) {
            mHandler.refreshAvatar()
            if (!welcomeShown) {
                welcomeShown = true
                mHandler.loadProfileImages()
            }
        }
    }

    /**
     * Wraps the action so a click fires it only when ButtonSection.isClickAllowed() returns true;
     * a null action still installs a listener that does nothing. The holder must be assigned and
     * leftButton must have a ViewGroup parent, or the cast throws.
     */
    fun setPrimaryClickListener(clickAction: ((View) -> Unit)?) {
        val nonNullClickAction = fun(view: View) {
            if (ButtonSection.isClickAllowed()) clickAction?.invoke(view)
        }

        // The same listener goes to the button and to its parent, so a tap on either runs one
        // action. A later call replaces both listeners.
        val clickListener = View.OnClickListener { view -> nonNullClickAction.invoke(view) }

        (mConfigurableToolbarInterface.leftButton.parent as ViewGroup)
            .setOnClickListener(clickListener)

        mConfigurableToolbarInterface.leftButton.setOnClickListener(clickListener)
    }

    /**
     * Only toggles leftButton through the show and hide extensions; the click listeners stay in
     * place.
     */
    fun setPrimaryVisible(value: Boolean) {
        if (value) {
            mConfigurableToolbarInterface.leftButton.show()
        } else {
            mConfigurableToolbarInterface.leftButton.hide()
        }
    }

    /**
     * Works like setPrimaryClickListener but for rightButton, with the same click gate, the same
     * null handling and the same parent-cast precondition.
     */
    fun setSecondaryClickListener(clickAction: ((View) -> Unit)?) {
        val nonNullClickAction = fun(view: View) {
            if (ButtonSection.isClickAllowed()) clickAction?.invoke(view)
        }

        val clickListener = View.OnClickListener { view -> nonNullClickAction.invoke(view) }

        (mConfigurableToolbarInterface.rightButton.parent as ViewGroup)
            .setOnClickListener(clickListener)

        mConfigurableToolbarInterface.rightButton.setOnClickListener(clickListener)
    }

    fun setSecondaryVisible(value: Boolean) {
        if (value) {
            mConfigurableToolbarInterface.rightButton.show()
        } else {
            mConfigurableToolbarInterface.rightButton.hide()
        }
    }

    /**
     * Read from the holder's title view on each access, so it reflects the latest setTitleKey2
     * value.
     */
    val title: String
        get() {
            return mConfigurableToolbarInterface.fupsTitle.titleKey
        }

    /**
     * Writes straight to rightButton's text; the holder must already be assigned by attach.
     */
    fun setSecondaryText(value: String) {
        mConfigurableToolbarInterface.rightButton.text = value
    }

    fun setTitleKey2(value: String) {
        mConfigurableToolbarInterface.fupsTitle.titleKey = value
    }

    /**
     * Changes only isEnabled; the listener set by setSecondaryClickListener stays installed.
     */
    fun setSecondaryEnabled(switch: Boolean) {
        mConfigurableToolbarInterface.rightButton.isEnabled = switch
    }

    companion object {
        fun <TType : ViewDataBinding> create(
            toolbarMainBinding: TType,
            type: ToolbarType
        ): ToolbarMainController {
            // The generic bound does not check this cast. A binding that is not a
            // UserProfileBinding throws ClassCastException here, not later in attach.
            return ToolbarMainController(toolbarMainBinding as UserProfileBinding, type)
        }

        // Shared across instances so profile images are loaded only once
        private var welcomeShown = false
    }
}
