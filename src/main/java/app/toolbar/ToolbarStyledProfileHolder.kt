package app.toolbar

import android.view.View
import app.contacts.ResourceHelper
import app.dateutil.show
import app.databinding.UserProfileBinding
import com.cyvorix.fups.R
import com.cyvorix.fups.core.UserSession
import com.cyvorix.fups.core.view.view.CircleImageView
import com.cyvorix.fups.core.view.view.FupsTextView

class ToolbarStyledProfileHolder(toolbarMainBinding: UserProfileBinding) :
    ConfigurableToolbarInterface2 {

    override val leftButton: CircleImageView = toolbarMainBinding.toolbarMainLeftButton
    override val rightButton: CircleImageView = toolbarMainBinding.toolbarMainRightButton
    private val fupsIcon: View = toolbarMainBinding.toolbarMainFupsIcon
    override val fupsTitle: FupsTextView = toolbarMainBinding.toolbarMainFupsTitle

    /**
     * Like ToolbarProfileHolder, but with the title shown and a different text size, font and
     * stroke.
     */
    override fun bind() {

        leftButton.apply {
            setText(ResourceHelper.getString(R.string.font_icon_back))
            setTextSize(ResourceHelper.getDimension(R.dimen.textToolbarBackIconSize))
            show(this)
        }

        show(fupsTitle)

        rightButton.apply {
            // The name is set with no empty fallback, so an empty name shows an empty avatar.
            setText(UserSession.getInstance().personInfo.name)
            setTextColor(ResourceHelper.getColor(R.color.colorPrimaryBackground))
            setAvatarBackgroundColor(ResourceHelper.getColor(R.color.colorPrimaryText))
            // The value 2 is passed to CircleImageView as it stands.
            setShowState(2)
            setTextSize(ResourceHelper.getDimension(R.dimen.textSizeDpi16))
            setIconFontPath(R.font.semibold)
            // Of the toolbar holders, only this one sets a stroke width.
            setStrokeWidth(1f)
            show(this)
        }
    }
}
