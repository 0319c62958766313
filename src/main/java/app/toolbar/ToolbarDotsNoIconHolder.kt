/*
 * Sets up the toolbar binding with a notification button and a live badge count on the left, the
 * title text, and a dots icon on the right. The badge observer follows window attach and detach
 * through observeWhileAttached, set up in init, and bind also registers it directly.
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
 * Like ToolbarDotsLogoHolder, but fupsTitle is shown instead of fupsIcon. fupsIcon is not touched, so
 * it keeps whatever visibility an earlier holder left.
 */
class ToolbarDotsNoIconHolder(toolbarMainBinding: UserProfileBinding) :
    ConfigurableMainToolbarInterface {
    override val leftButton: CircleImageView = toolbarMainBinding.avatarImage
    override val rightButton: CircleImageView = toolbarMainBinding.badgeImage
    private val fupsIcon: View = toolbarMainBinding.nameText
    override val fupsTitle: FupsTextView = toolbarMainBinding.bioText
    /**
     * Requires each emitted loadingState value to be non-null because of x!!.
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

        // Registered here as well as on attach, so the badge is observed from bind on, not only
        // after the next attach.
        AppSession.instance.loadingState.observeForever(badgeObserver)

        fupsTitle.show()

        rightButton.text = ResourceHelper.getString(R.string.font_icon_dots)
        rightButton.textSize = ResourceHelper.getDimension(R.dimen.textToolbarDotsIconSize)
        rightButton.show()
    }
}
