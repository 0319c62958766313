/*
 * Sets up a main toolbar variant with a back button, the title and a dots icon on the right
 * button. bind styles and shows all three in that order.
 */
package app.toolbar

import android.view.View
import app.contacts.ResourceHelper
import app.dateutil.show
import app.databinding.UserProfileBinding
import com.cyvorix.fups.R
import com.cyvorix.fups.core.view.view.CircleImageView
import com.cyvorix.fups.core.view.view.FupsTextView

class ToolbarDotsHolder(toolbarMainBinding: UserProfileBinding) :
    ConfigurableMainToolbarInterface {

    override val leftButton: CircleImageView = toolbarMainBinding.avatarImage
    override val rightButton: CircleImageView = toolbarMainBinding.badgeImage
    private val fupsIcon: View = toolbarMainBinding.nameText
    override val fupsTitle: FupsTextView = toolbarMainBinding.bioText

    override fun bind() {

        leftButton.apply {
            text = ResourceHelper.getString(R.string.font_icon_back)
            textSize = ResourceHelper.getDimension(R.dimen.textToolbarBackIconSize)
            this.show()
        }

        fupsTitle.show()

        // The dots icon takes its own size resource, separate from the back icon's, so each glyph
        // can be sized without affecting the other.
        rightButton.apply {
            text = ResourceHelper.getString(R.string.font_icon_dots)
            textSize = ResourceHelper.getDimension(R.dimen.textToolbarDotsIconSize)
            this.show()
        }
    }
}
