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
 * Same setup as ToolbarAvatarHolder, but fupsTitle is shown instead of fupsIcon. configure only
 * calls show, so fupsIcon keeps whatever visibility it already had.
 */
class ToolbarNotifyHolder(toolbarMainBinding: ToolbarMainBinding) :
    ConfigurableToolbarInterface2 {
    private val leftButton: CircleImageView = toolbarMainBinding.toolbarMainLeftButton
    private val rightButton: CircleImageView = toolbarMainBinding.toolbarMainRightButton
    private val fupsIcon: View = toolbarMainBinding.toolbarMainFupsIcon
    private val fupsTitle: FupsTextView = toolbarMainBinding.toolbarMainFupsTitle

    override fun configure() {
        leftButton.text = ResourceHelper.getString2(R.string.font_icon_notification)
        leftButton.setTextSize(ResourceHelper.getDimension2(R.dimen.textToolbarNotificationIconSize))
        show(leftButton)
        show(fupsTitle)
        // The badge count comes from loadingState. The !! throws if it ever delivers null.
        AppSession.instance.loadingState.observe { x: Int? ->
            leftButton.badgeCount = x!!
        }
        rightButton.text = AppSession.instance.personInfo.avatarText()
        rightButton.setTextColor(ResourceHelper.getColor(R.color.colorPrimaryBackground))
        // The colours are swapped: the primary background colour is used for the text and the
        // primary text colour for the fill.
        rightButton.setAvatarBackgroundColor(ResourceHelper.getColor(R.color.colorPrimaryText))
        rightButton.setShowState(2)
        rightButton.setTextSize(ResourceHelper.getDimension2(R.dimen.textSizeDpi16))
        rightButton.setIconFontPath(R.font.semibold)
        rightButton.setStrokeWidth(1f)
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
