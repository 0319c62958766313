/*
 * Sets up the toolbar binding with a notification button on the left, the title, and a resized
 * right button, and ties the left button's badgeCount to AppSession's loadingState. badgeBound
 * gates the attach listener, so nothing is observed before bind runs. After that, each attach
 * registers again through observeBadge and each detach removes the observer.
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

class ToolbarBareHolder(toolbarMainBinding: UserProfileBinding) :
    ConfigurableMainToolbarInterface {
    override val leftButton: CircleImageView = toolbarMainBinding.avatarImage
    override val rightButton: CircleImageView = toolbarMainBinding.badgeImage
    private val fupsIcon: View = toolbarMainBinding.nameText
    override val fupsTitle: FupsTextView = toolbarMainBinding.bioText
    /**
     * False until the first bind and never reset, so every attach after that registers the
     * observer again.
     */
    private var badgeBound = false
    private val badgeObserver = Observer<Int?> { x -> leftButton.badgeCount = x!! }

    init {
        leftButton.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                if (badgeBound) observeBadge()
            }

            override fun onViewDetachedFromWindow(v: View) {
                AppSession.instance.loadingState.removeObserver(badgeObserver)
            }
        })
    }

    private fun observeBadge() {
        // Removing first means a repeated call leaves a single registration, and the attached
        // check means a bind on a detached view waits for the next attach before it subscribes.
        AppSession.instance.loadingState.removeObserver(badgeObserver)
        if (leftButton.isAttachedToWindow) AppSession.instance.loadingState.observeForever(badgeObserver)
    }

    override fun bind() {
        leftButton.text = ResourceHelper.getString(R.string.font_icon_notification)
        leftButton.textSize = ResourceHelper.getDimension(R.dimen.textToolbarNotificationIconSize)
        leftButton.show()
        badgeBound = true
        observeBadge()
        fupsTitle.show()
        rightButton.textSize = ResourceHelper.getDimension(R.dimen.textToolbarDotsIconSize)
        rightButton.show()
    }
}
