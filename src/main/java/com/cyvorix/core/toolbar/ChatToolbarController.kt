package com.cyvorix.core.toolbar

import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import app.ui.ToolbarHandler
import com.cyvorix.fups.core.AppSession
import com.cyvorix.fups.core.viewmodel.button.ButtonSection
import com.cyvorix.handler.toolbar.ChatToolbarHandler
import app.databinding.ItemAvatarBinding as ChatToolbarBinding
import app.toolbar.ProfileToolbarHolder
import app.toolbar.ConfigurableToolbarInterface
import app.dateutil.hide
import app.dateutil.show

/** ChatToolbarController
 * Sets up the chat toolbar on the given binding, binds its configurable toolbar
 * and gives access to its titles, its click handling and its handler.
 * */
class ChatToolbarController private constructor(
    private val binding: ChatToolbarBinding
) : ToolbarHandler() {

    /**
     * Created on first getHandler call and kept for the life of this controller.
     */
    private val mHandler: ChatToolbarHandler by lazy {
        ChatToolbarHandler.create(getBinding())
    }

    companion object {
        /**
         * The binding must be a ChatToolbarBinding, otherwise the cast throws ClassCastException.
         */
        fun <TType : ViewDataBinding> create(
                toolbarMainBinding: TType
        ): ChatToolbarController {
            return ChatToolbarController(toolbarMainBinding as ChatToolbarBinding)
        }
    }

    /**
     * Assigned only in setupToolbar, so the title and click methods throw
     * UninitializedPropertyAccessException before attach.
     */
    private lateinit var mConfigurableToolbarInterface: ConfigurableToolbarInterface

    // whether the header was shown when the toolbar was attached
    private var isVisibleState: Boolean = false

    private fun setupToolbar() {
        // Must be assigned before setToolbarClickListener, which reads it.
        mConfigurableToolbarInterface = ProfileToolbarHolder(binding)
        // clicks on the toolbar are forwarded to the handler
        val handler = getHandler()
        this.setToolbarClickListener { v -> handler.onSwipe(v) }

        mConfigurableToolbarInterface.bind()
    }

    override fun attach() {
        setupToolbar()
        // Captured at attach and read in detach to decide on showing the profile image.
        isVisibleState = binding.secondAvatarImage.showState == 2

    }

    override fun detach() {

        val session = AppSession.getInstance()
        val anyShowing = session.isEnabled
        if (anyShowing) {
            if (isVisibleState) {
                // Runs only when the session is enabled and the header was in that state at
                // attach.
                getHandler().showProfileImage()
            }
        }
    }

    /**
     * Custom title setter for our usage:
     * Sets the title and hides the title view when the title is empty.
     * */
    fun setTitle(value: String) {
        mConfigurableToolbarInterface.profileName.titleKey = value
        if (value.isEmpty()) {
            mConfigurableToolbarInterface.profileName.hide()
        } else {
            mConfigurableToolbarInterface.profileName.show()
        }
    }


    /**
     * Sets the click listener on the toolbar view and on its parent.
     * Clicks are passed on only when the button section allows a click.
     * @param listener listener to call on toolbar clicks
     * */
    fun setToolbarClickListener(listener: View.OnClickListener) {
        // One wrapped listener goes on both views, so both share the same click throttle.
        val clickListener = View.OnClickListener { view ->
            if (ButtonSection.isClickAllowed()) {
                listener.onClick(view)
            }
        }
        (mConfigurableToolbarInterface.profileImage.parent as ViewGroup).setOnClickListener(clickListener)
        mConfigurableToolbarInterface.profileImage.setOnClickListener(clickListener)
    }

    // Derived Getters:
    fun getTitle(): String {
        return mConfigurableToolbarInterface.profileName.titleKey
    }

    fun getSecondaryTitle(): String {
        return mConfigurableToolbarInterface.fupsSubTitle.titleKey
    }

    fun getHandler(): ChatToolbarHandler {
        return mHandler
    }

    fun getBinding(): ChatToolbarBinding {
        return binding
    }

    // Derived Setters:
    fun setSecondaryTitle(value: String) {
        mConfigurableToolbarInterface.fupsSubTitle.titleKey = value
    }


}
