package app.toolbar

import android.view.View
import app.contacts.ResourceHelper
import app.databinding.ToolbarMainBinding
import app.dateutil.show
import app.toolbarconfig.ConfigurableToolbarInterface2
import com.cyvorix.fups.R
import com.cyvorix.fups.core.AppSession
import com.cyvorix.fups.core.view.view.CircleImageView
import com.cyvorix.fups.core.view.view.FupsTextView

/**
 * Notification icon on the left, dots icon on the right, and fupsIcon shown. fupsTitle is never
 * touched here, and fupsIcon2 exposes the icon view.
 */
class ToolbarDotsHolder2(toolbarMainBinding: ToolbarMainBinding) :
    ConfigurableToolbarInterface2 {
    private val leftButton: CircleImageView = toolbarMainBinding.toolbarMainLeftButton
    private val rightButton: CircleImageView = toolbarMainBinding.toolbarMainRightButton
    private val fupsIcon: View = toolbarMainBinding.toolbarMainFupsIcon
    private val fupsTitle: FupsTextView = toolbarMainBinding.toolbarMainFupsTitle
    val fupsIcon2: View
        get() = fupsIcon

    override fun configure() {
        leftButton.text = ResourceHelper.getString2(R.string.font_icon_notification)
        leftButton.setTextSize(ResourceHelper.getDimension2(R.dimen.textToolbarNotificationIconSize))
        show(leftButton)

        // loadingState must not deliver null, because the !! throws on it.
        AppSession.instance.loadingState.observe { x: Int? ->
            leftButton.badgeCount = x!!
        }

        show(fupsIcon)
        rightButton.text = ResourceHelper.getString2(R.string.font_icon_dots)
        // The dots use their own size dimension, not the notification icon size.
        rightButton.setTextSize(ResourceHelper.getDimension2(R.dimen.textToolbarDotsIconSize))
        show(rightButton)
    }

    override fun getRightButton(): CircleImageView {
        return rightButton
    }

    override fun getFupsTitle(): FupsTextView {
        return fupsTitle
    }

    override fun getLeftButton(): CircleImageView {
        return leftButton
    }

}
