/*
 * Configures the toolbar binding with a notification button on the left and a styled text avatar
 * on the right, and keeps the left button's badgeCount following AppSession's loadingState. The
 * attach listener installed in init registers the badge observer on each attach to a window and
 * removes it on each detach. bind also registers it directly, so the badge is observed from bind
 * on. fupsIconView exposes the icon view to callers.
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

class ToolbarAvatarHolder(toolbarMainBinding: UserProfileBinding) :
    ConfigurableMainToolbarInterface {
    override val leftButton: CircleImageView = toolbarMainBinding.avatarImage
    override val rightButton: CircleImageView = toolbarMainBinding.badgeImage
    private val fupsIcon: View = toolbarMainBinding.nameText
    override val fupsTitle: FupsTextView = toolbarMainBinding.bioText
    val fupsIconView: View
        get() = fupsIcon
    /**
     * Copies each emitted loadingState value into badgeCount; the value must be non-null because
     * of x!!.
     */
    private val loadingObserver = Observer<Int?> { x: Int? ->
        leftButton.badgeCount = x!!
    }

    init {
        observeWhileAttached(leftButton, loadingObserver)
    }

    override fun bind() {
        leftButton.text = ResourceHelper.getString(R.string.font_icon_notification)
        leftButton.textSize = ResourceHelper.getDimension(R.dimen.textToolbarNotificationIconSize)
        leftButton.show()
        AppSession.instance.loadingState.observeForever(loadingObserver)
        // The avatar text is read from the session's personInfo when bind runs, so a later change
        // to it appears only after bind runs again.
        rightButton.text = AppSession.instance.personInfo.avatarText()
        rightButton.textColor = ResourceHelper.getColor(R.color.colorPrimaryBackground)
        rightButton.avatarBackgroundColor = ResourceHelper.getColor(R.color.colorPrimaryText)
        rightButton.showState = 2
        rightButton.textSize = ResourceHelper.getDimension(R.dimen.textSizeDpi16)
        rightButton.iconFontPath = R.font.semibold
        rightButton.strokeWidth = 1f
        rightButton.show()
        fupsIcon.show()
    }
}

/** Keeps [observer] on the session's loadingState while [view] is attached to a window. */
internal fun observeWhileAttached(view: View, observer: Observer<Int?>) {
    // Each call adds one more listener, and nothing here removes it, so the attach and detach
    // pairing lasts as long as the view holds the listener.
    view.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
        override fun onViewAttachedToWindow(v: View) = AppSession.instance.loadingState.observeForever(observer)

        override fun onViewDetachedFromWindow(v: View) = AppSession.instance.loadingState.removeObserver(observer)
    })
}
