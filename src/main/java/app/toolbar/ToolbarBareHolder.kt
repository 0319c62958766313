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
 * Notification icon on the left and fupsTitle shown. The right button is shown without its text
 * being set.
 */
class ToolbarBareHolder(toolbarMainBinding: ToolbarMainBinding) :
    ConfigurableToolbarInterface2 {
    private val leftButton: CircleImageView = toolbarMainBinding.toolbarMainLeftButton
    private val rightButton: CircleImageView = toolbarMainBinding.toolbarMainRightButton
    private val fupsIcon: View = toolbarMainBinding.toolbarMainFupsIcon
    private val fupsTitle: FupsTextView = toolbarMainBinding.toolbarMainFupsTitle

    override fun configure() {
        leftButton.text = ResourceHelper.getString2(R.string.font_icon_notification)
        leftButton.setTextSize(ResourceHelper.getDimension2(R.dimen.textToolbarNotificationIconSize))
        show(leftButton)
        // The !! throws if loadingState delivers null.
        AppSession.instance.loadingState.observe { x: Int? ->
            leftButton.badgeCount = x!!
        }
        show(fupsTitle)
        // Only the size is set, so the button keeps whatever text the binding or a previous
        // configure gave it.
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
