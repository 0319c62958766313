/*
 * Sets up the plainest main toolbar variant: bind only makes the view held as fupsIcon visible and
 * leaves both buttons and the title exactly as they were.
 */
package app.toolbar

import android.view.View
import app.dateutil.show
import app.databinding.UserProfileBinding
import com.cyvorix.fups.core.view.view.CircleImageView
import com.cyvorix.fups.core.view.view.FupsTextView

class ToolbarHiddenIconHolder(toolbarMainBinding: UserProfileBinding) :
    ConfigurableMainToolbarInterface {

    override val leftButton: CircleImageView = toolbarMainBinding.avatarImage
    override val rightButton: CircleImageView = toolbarMainBinding.badgeImage
    val fupsIcon: View = toolbarMainBinding.nameText
    override val fupsTitle: FupsTextView = toolbarMainBinding.bioText

    override fun bind() {
        fupsIcon.show()
    }
}
