package app.toolbar

import android.view.View
import app.contacts.ResourceHelper
import app.dateutil.show
import app.databinding.UserProfileBinding
import com.cyvorix.fups.R
import com.cyvorix.fups.core.UserSession
import com.cyvorix.fups.core.view.view.CircleImageView
import com.cyvorix.fups.core.view.view.FupsTextView

class ToolbarProfileHolder(toolbarMainBinding: UserProfileBinding) :
    ConfigurableToolbarInterface2 {

    override val leftButton: CircleImageView = toolbarMainBinding.toolbarMainLeftButton
    override val rightButton: CircleImageView = toolbarMainBinding.toolbarMainRightButton
    val fupsIcon: View = toolbarMainBinding.toolbarMainFupsIcon
    override val fupsTitle: FupsTextView = toolbarMainBinding.toolbarMainFupsTitle

    /**
     * Only show is called here, so the title keeps whatever visibility it already had.
     */
    override fun bind() {

        leftButton.apply {
            setText(ResourceHelper.getString(R.string.font_icon_back))
            setTextSize(ResourceHelper.getDimension(R.dimen.textToolbarBackIconSize))
            show(this)
        }

        rightButton.apply {
            // The name is set as it is, with no empty fallback, unlike ProfileToolbarHolder.
            setText(UserSession.getInstance().personInfo.name)
            setTextColor(ResourceHelper.getColor(R.color.colorPrimaryBackground))
            setAvatarBackgroundColor(ResourceHelper.getColor(R.color.colorPrimaryText))
            setTextSize(ResourceHelper.getDimension(R.dimen.textToolbarProfileIconSize))
            setIconFontPath(R.font.regular)
            show(this)
        }

        // The icon is shown and never hidden here.
        show(fupsIcon)
    }
}
