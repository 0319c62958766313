/*
 * Sets up a main toolbar variant with a back button, the title and a right icon button. bind
 * styles and shows each of them in turn.
 */
package app.toolbar

import android.view.View
import app.contacts.ResourceHelper
import app.dateutil.show
import app.databinding.UserProfileBinding
import com.cyvorix.fups.R
import com.cyvorix.fups.core.view.view.CircleImageView
import com.cyvorix.fups.core.view.view.FupsTextView

class ToolbarRightIconHolder(toolbarMainBinding: UserProfileBinding) :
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

        rightButton.apply {
            // Only the size is set here, not the text, so the right button shows whatever glyph or
            // text callers have already put on it, at the right-icon size.
            textSize = ResourceHelper.getDimension(R.dimen.textToolbarRightIconSize)
            this.show()
        }
    }
}
