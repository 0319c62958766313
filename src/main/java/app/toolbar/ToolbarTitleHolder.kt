/*
 * On bind, only the title gets show(). Both buttons and the icon view are left in whatever state
 * they were in before bind.
 */
package app.toolbar

import android.view.View
import app.dateutil.show
import app.databinding.UserProfileBinding
import com.cyvorix.fups.core.view.view.CircleImageView
import com.cyvorix.fups.core.view.view.FupsTextView

class ToolbarTitleHolder(toolbarMainBinding: UserProfileBinding) : ConfigurableMainToolbarInterface {
    override val leftButton: CircleImageView = toolbarMainBinding.avatarImage
    override val rightButton: CircleImageView = toolbarMainBinding.badgeImage
    private val fupsIcon: View = toolbarMainBinding.nameText
    override val fupsTitle: FupsTextView = toolbarMainBinding.bioText;




    override fun bind() {
        fupsTitle.show()
    }
}
