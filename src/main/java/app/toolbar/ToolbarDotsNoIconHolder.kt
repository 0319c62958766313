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
 * Like ToolbarDotsHolder2, but fupsTitle is shown instead of fupsIcon. fupsIcon is not touched, so
 * it keeps whatever visibility an earlier holder left.
 */
class ToolbarDotsNoIconHolder(toolbarMainBinding: ToolbarMainBinding) :
    ConfigurableToolbarInterface2 {
    private val leftButton: CircleImageView = toolbarMainBinding.toolbarMainLeftButton
    private val rightButton: CircleImageView = toolbarMainBinding.toolbarMainRightButton
    private val fupsIcon: View = toolbarMainBinding.toolbarMainFupsIcon
    private val fupsTitle: FupsTextView = toolbarMainBinding.toolbarMainFupsTitle

    override fun configure() {
        leftButton.text = ResourceHelper.getString2(R.string.font_icon_notification)
        leftButton.setTextSize(ResourceHelper.getDimension2(R.dimen.textToolbarNotificationIconSize))
        show(leftButton)

        // A null from loadingState throws at !!, so it must only deliver counts.
        AppSession.instance.loadingState.observe { x: Int? ->
            leftButton.badgeCount = x!!
        }

        show(fupsTitle)

        // The right button text is replaced, so avatar text from another holder does not carry
        // over.
        rightButton.text = ResourceHelper.getString2(R.string.font_icon_dots)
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
