/*
 * Sets up a main toolbar variant with a back button on the left. bind gives the left button the
 * back icon and makes it visible, then shows the view held as fupsIcon.
 */
package app.toolbar

import android.view.View
import app.contacts.ResourceHelper
import app.dateutil.show
import app.databinding.UserProfileBinding
import com.cyvorix.fups.R
import com.cyvorix.fups.core.view.view.CircleImageView
import com.cyvorix.fups.core.view.view.FupsTextView

class ToolbarBackHolder(toolbarMainBinding: UserProfileBinding) :
    ConfigurableMainToolbarInterface {

    override val leftButton: CircleImageView = toolbarMainBinding.avatarImage
    override val rightButton: CircleImageView = toolbarMainBinding.badgeImage
    val fupsIcon: View = toolbarMainBinding.nameText
    override val fupsTitle: FupsTextView = toolbarMainBinding.bioText

    /**
     * Only shows views and hides none, so the right button and the title keep whatever visibility
     * they already had.
     */
    override fun bind() {

        leftButton.apply {
            text = ResourceHelper.getString(R.string.font_icon_back)
            textSize = ResourceHelper.getDimension(R.dimen.textToolbarBackIconSize)
            this.show()
        }

        fupsIcon.show()
    }
}
