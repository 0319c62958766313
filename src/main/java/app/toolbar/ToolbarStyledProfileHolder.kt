/*
 * Sets up a main toolbar variant with a back button, the title and a styled avatar on the right
 * button that holds the user's full name from UserSession.
 */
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

        // Compared with ToolbarProfileHolder, this avatar uses the textSizeDpi16 dimension, the
        // semibold font, a stroke width of 1 and showState 2. The name is read when bind runs,
        // with no fallback for an empty value.
        rightButton.apply {
            text = UserSession.getInstance().personInfo.fullName
            textColor = ResourceHelper.getColor(R.color.colorPrimaryBackground)
            avatarBackgroundColor = ResourceHelper.getColor(R.color.colorPrimaryText)
            showState = 2
            textSize = ResourceHelper.getDimension(R.dimen.textSizeDpi16)
            iconFontPath = R.font.semibold
            strokeWidth = 1f
            this.show()
        }
    }
}
