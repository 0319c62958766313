/*
 * Sets up the toolbar binding with a notification button on the left, the title, and avatar text
 * from the session's personInfo styled on the right, and keeps the left badge tied to AppSession's
 * loadingState. badgeBound guards subscription: before the first bind, attaching does nothing.
 * After the first bind, each attach registers the observer again and each detach removes it.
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

class ToolbarNotifyHolder(toolbarMainBinding: UserProfileBinding) :
    ConfigurableMainToolbarInterface {
    override val leftButton: CircleImageView = toolbarMainBinding.avatarImage
    override val rightButton: CircleImageView = toolbarMainBinding.badgeImage
    private val fupsIcon: View = toolbarMainBinding.nameText
    override val fupsTitle: FupsTextView = toolbarMainBinding.bioText
    /**
     * Set by bind and never reset, so it decides whether attach events should subscribe again.
     */
    private var badgeBound = false
    private val badgeObserver = Observer<Int?> { x: Int? ->
        leftButton.badgeCount = x!!
    }

    init {
        leftButton.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                if (badgeBound) {
                    // Removing before adding keeps one registration of this observer when an
                    // attach follows bind's own registration.
                    AppSession.instance.loadingState.removeObserver(badgeObserver)
                    AppSession.instance.loadingState.observeForever(badgeObserver)
                }
            }

            override fun onViewDetachedFromWindow(v: View) {
                AppSession.instance.loadingState.removeObserver(badgeObserver)
            }
        })
    }

    override fun bind() {
        leftButton.text = ResourceHelper.getString(R.string.font_icon_notification)
        leftButton.textSize = ResourceHelper.getDimension(R.dimen.textToolbarNotificationIconSize)
        leftButton.show()
        fupsTitle.show()
        badgeBound = true
        // Unlike the attach path, this registers without checking whether the view is attached, so
        // after bind the observer is active even while the view is detached, until a later detach
        // event.
        AppSession.instance.loadingState.removeObserver(badgeObserver)
        AppSession.instance.loadingState.observeForever(badgeObserver)
        rightButton.text = AppSession.instance.personInfo.avatarText()
        rightButton.textColor = ResourceHelper.getColor(R.color.colorPrimaryBackground)
        rightButton.avatarBackgroundColor = ResourceHelper.getColor(R.color.colorPrimaryText)
        rightButton.showState = 2
        rightButton.textSize = ResourceHelper.getDimension(R.dimen.textSizeDpi16)
        rightButton.iconFontPath = R.font.semibold
        rightButton.strokeWidth = 1f
        rightButton.show()
    }
}
