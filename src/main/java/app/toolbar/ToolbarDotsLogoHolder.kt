/*
 * Sets up the toolbar binding with a notification button and a live badge count on the left, a
 * dots icon on the right, and the icon view shown. observeWhileAttached, called in init, adds the
 * badge observer when the view attaches to a window and removes it when it detaches. bind adds the
 * observer once more, so it is registered from the first bind even if the view is detached at that
 * moment.
 */
package app.toolbar

import android.view.View
import androidx.lifecycle.Observer
import app.contacts.ResourceHelper
import app.databinding.UserProfileBinding
import app.dateutil.show
import com.cyvorix.fups.R
import com.cyvorix.fups.core.AppSession
import com.cyvorix.fups.core.view.view.CircleImageView
import com.cyvorix.fups.core.view.view.FupsTextView

/**
 * Notification icon on the left, dots icon on the right, and fupsIcon shown. fupsTitle is never
 * touched here, and fupsIconView exposes the icon view.
 */
class ToolbarDotsLogoHolder(toolbarMainBinding: UserProfileBinding) :
    ConfigurableMainToolbarInterface {
    override val leftButton: CircleImageView = toolbarMainBinding.avatarImage
    override val rightButton: CircleImageView = toolbarMainBinding.badgeImage
    private val fupsIcon: View = toolbarMainBinding.nameText
    override val fupsTitle: FupsTextView = toolbarMainBinding.bioText
    val fupsIconView: View
        get() = fupsIcon

    /**
     * Writes each loadingState value into the left button's badgeCount; the value must be
     * non-null.
     */
    private val badgeObserver = Observer<Int?> { x: Int? ->
        leftButton.badgeCount = x!!
    }

    init {
        observeWhileAttached(leftButton, badgeObserver)
    }

    override fun bind() {
        leftButton.text = ResourceHelper.getString(R.string.font_icon_notification)
        leftButton.textSize = ResourceHelper.getDimension(R.dimen.textToolbarNotificationIconSize)
        leftButton.show()

        AppSession.instance.loadingState.observeForever(badgeObserver)

        fupsIcon.show()
        rightButton.text = ResourceHelper.getString(R.string.font_icon_dots)
        rightButton.textSize = ResourceHelper.getDimension(R.dimen.textToolbarDotsIconSize)
        rightButton.show()
    }
}
