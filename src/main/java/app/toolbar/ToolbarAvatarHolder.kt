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
 * Notification icon on the left, avatar text on the right, and fupsIcon shown. configure only
 * calls show, so views shown by another holder on the same binding stay visible.
 */
class ToolbarAvatarHolder(toolbarMainBinding: ToolbarMainBinding) :
    ConfigurableToolbarInterface2 {
    private val leftButton: CircleImageView = toolbarMainBinding.toolbarMainLeftButton
    private val rightButton: CircleImageView = toolbarMainBinding.toolbarMainRightButton
    private val fupsIcon: View = toolbarMainBinding.toolbarMainFupsIcon
    private val fupsTitle: FupsTextView = toolbarMainBinding.toolbarMainFupsTitle
    val fupsIconView: View
        get() = fupsIcon

    override fun configure() {
        leftButton.text = ResourceHelper.getString2(R.string.font_icon_notification)
        leftButton.setTextSize(ResourceHelper.getDimension2(R.dimen.textToolbarNotificationIconSize))
        show(leftButton)
        // The badge follows loadingState. The !! throws if it ever delivers null.
        AppSession.instance.loadingState.observe { x: Int? ->
            leftButton.badgeCount = x!!
        }
        // Read once here, so later changes to personInfo appear only after configure runs again.
        rightButton.text = AppSession.instance.personInfo.avatarText()
        rightButton.setTextColor(ResourceHelper.getColor(R.color.colorPrimaryBackground))
        rightButton.setAvatarBackgroundColor(ResourceHelper.getColor(R.color.colorPrimaryText))
        rightButton.setShowState(2)
        rightButton.setTextSize(ResourceHelper.getDimension2(R.dimen.textSizeDpi16))
        rightButton.setIconFontPath(R.font.semibold)
        rightButton.setStrokeWidth(1f)
        show(rightButton)
        show(fupsIcon)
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
