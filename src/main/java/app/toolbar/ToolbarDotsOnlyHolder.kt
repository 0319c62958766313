/*
 * Sets up a main toolbar variant that puts the dots icon on the right button and shows the view
 * held as fupsIcon, leaving the left button untouched.
 */
package app.toolbar

import android.view.View
import app.contacts.ResourceHelper
import app.dateutil.show
import app.databinding.UserProfileBinding
import com.cyvorix.fups.R
import com.cyvorix.fups.core.view.view.CircleImageView
import com.cyvorix.fups.core.view.view.FupsTextView

class ToolbarDotsOnlyHolder(toolbarMainBinding: UserProfileBinding) :
    ConfigurableMainToolbarInterface {

    override val leftButton: CircleImageView = toolbarMainBinding.avatarImage
    override val rightButton: CircleImageView = toolbarMainBinding.badgeImage
    val fupsIcon: View = toolbarMainBinding.nameText
    override val fupsTitle: FupsTextView = toolbarMainBinding.bioText

    /**
     * No back icon is set here, so the left button keeps any text or visibility it already had.
     */
    override fun bind() {

        rightButton.apply {
            text = ResourceHelper.getString(R.string.font_icon_dots)
            textSize = ResourceHelper.getDimension(R.dimen.textToolbarDotsIconSize)
            this.show()
        }

        fupsIcon.show()
    }
}
