/*
 * Sets up a main toolbar variant with a back button on the left and the user's avatar on the
 * right, then shows the view held as fupsIcon; the title is not touched.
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

class ToolbarProfileHolder(toolbarMainBinding: UserProfileBinding) :
    ConfigurableMainToolbarInterface {

    override val leftButton: CircleImageView = toolbarMainBinding.avatarImage
    override val rightButton: CircleImageView = toolbarMainBinding.badgeImage
    val fupsIcon: View = toolbarMainBinding.nameText
    override val fupsTitle: FupsTextView = toolbarMainBinding.bioText

    override fun bind() {

        leftButton.apply {
            text = ResourceHelper.getString(R.string.font_icon_back)
            textSize = ResourceHelper.getDimension(R.dimen.textToolbarBackIconSize)
            this.show()
        }

        rightButton.apply {
            // The full name is read from UserSession when bind runs, so a later change to the name
            // appears only after bind runs again. Unlike ProfileToolbarHolder, there is no
            // fallback icon for an empty name.
            text = UserSession.getInstance().personInfo.fullName
            textColor = ResourceHelper.getColor(R.color.colorPrimaryBackground)
            avatarBackgroundColor = ResourceHelper.getColor(R.color.colorPrimaryText)
            textSize = ResourceHelper.getDimension(R.dimen.textToolbarProfileIconSize)
            iconFontPath = R.font.regular
            this.show()
        }

        fupsIcon.show()
    }
}
