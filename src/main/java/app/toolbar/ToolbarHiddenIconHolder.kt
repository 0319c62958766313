package app.toolbar

import android.view.View
import app.dateutil.show
import app.databinding.UserProfileBinding
import com.cyvorix.fups.core.view.view.CircleImageView
import com.cyvorix.fups.core.view.view.FupsTextView

class ToolbarHiddenIconHolder(toolbarMainBinding: UserProfileBinding) :
    ConfigurableToolbarInterface2 {

    override val leftButton: CircleImageView = toolbarMainBinding.toolbarMainLeftButton
    override val rightButton: CircleImageView = toolbarMainBinding.toolbarMainRightButton
    val fupsIcon: View = toolbarMainBinding.toolbarMainFupsIcon
    override val fupsTitle: FupsTextView = toolbarMainBinding.toolbarMainFupsTitle

    /**
     * Only fupsIcon is shown; both buttons and the title keep the visibility they already had.
     */
    override fun bind() {
        show(fupsIcon)
    }
}
