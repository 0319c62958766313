package app.toolbar

import android.view.View
import app.contacts.ResourceHelper
import app.dateutil.show
import app.databinding.UserProfileBinding
import com.cyvorix.fups.R
import com.cyvorix.fups.core.view.view.CircleImageView
import com.cyvorix.fups.core.view.view.FupsTextView

class ToolbarBackHolder(toolbarMainBinding: UserProfileBinding) :
    ConfigurableToolbarInterface2 {

    override val leftButton: CircleImageView = toolbarMainBinding.toolbarMainLeftButton
    override val rightButton: CircleImageView = toolbarMainBinding.toolbarMainRightButton
    val fupsIcon: View = toolbarMainBinding.toolbarMainFupsIcon
    override val fupsTitle: FupsTextView = toolbarMainBinding.toolbarMainFupsTitle

    /**
     * Only the back button and fupsIcon are shown; the right button and title keep their current
     * visibility.
     */
    override fun bind() {

        leftButton.apply {
            setText(ResourceHelper.getString(R.string.font_icon_back))
            setTextSize(ResourceHelper.getDimension(R.dimen.textToolbarBackIconSize))
            show(this)
        }

        show(fupsIcon)
    }
}
