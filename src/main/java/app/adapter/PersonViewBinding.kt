/*
 * Binding adapters for a person view: one sets the image show state directly, the other loads an
 * image from a source string.
 */
package app.adapter

import androidx.databinding.BindingAdapter
import app.dateutil.loadImage
import com.cyvorix.fups.core.view.view.PersonView

object PersonViewBinding {

    @JvmStatic
    @BindingAdapter("personImage_showState")
    fun setPersonImageState(personView: PersonView, showState: Int) {
        personView.personImageViewShowState = showState
    }


    @JvmStatic
    @BindingAdapter("personImage_loadImageFrom")
    fun loadPersonImage(personView: PersonView, imageSource: String?) {
        if (!imageSource.isNullOrEmpty()) {
            // Loading an image overrides any state set through personImage_showState; a null or
            // empty source leaves the state and image untouched.
            personView.personImageViewShowState = 2
            personView.personCircleImageView.loadImage(imageSource)
        }
    }
}
