/*
 * Hides the whole toolbar root on bind. The button and title properties are taken from the binding
 * only to meet the interface, and this class changes none of them.
 */
package app.toolbar

import android.view.View
import app.dateutil.hide
import app.databinding.UserProfileBinding
import com.cyvorix.fups.core.view.view.CircleImageView
import com.cyvorix.fups.core.view.view.FupsTextView

class ToolbarPlainHolder(toolbarMainBinding: UserProfileBinding) : ConfigurableMainToolbarInterface {
    private val root: View = toolbarMainBinding.root
    override val leftButton: CircleImageView = toolbarMainBinding.avatarImage
    override val rightButton: CircleImageView = toolbarMainBinding.badgeImage
    private val fupsIcon: View = toolbarMainBinding.nameText
    override val fupsTitle: FupsTextView = toolbarMainBinding.bioText;




    override fun bind() {
        root.hide()
    }
}
