/*
 * Robolectric tests that the check box item layout binds both ways with its CheckBoxItemSection: a
 * change to the section reaches the check box, and a tap on the box updates the section.
 */
package app.binding

import android.os.Looper
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import com.cyvorix.fups.core.BR
import com.cyvorix.fups.core.R
import com.cyvorix.fups.core.viewmodel.CheckBoxItemSection
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CheckBoxItemBindingTest {

    /**
     * Inflates the layout without attaching it, binds the section and runs pending bindings at
     * once, so assertions see the initial state.
     */
    private fun bind(section: CheckBoxItemSection): CheckBoxItemBindingImpl {
        val context = RuntimeEnvironment.getApplication()
        val binding = DataBindingUtil.inflate<CheckBoxItemBindingImpl>(LayoutInflater.from(context), R.layout.section_check_box_item, FrameLayout(context), false)
        binding.setVariable(BR.section, section)
        binding.executePendingBindings()
        return binding
    }

    @Test
    fun checkBoxShowsTheSectionAndFollowsItsChange() {
        val section = CheckBoxItemSection(titleKey = "terms", checked = false)
        val binding = bind(section)
        assertFalse(binding.checkBox.isChecked)

        section.isChecked = true
        // The rebinding after a property change is posted to the main looper, so the looper must
        // be idled before the check box shows the new value.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(binding.checkBox.isChecked)
    }

    @Test
    fun aTapOnTheCheckBoxReachesTheSection() {
        val section = CheckBoxItemSection(titleKey = "terms")
        val binding = bind(section)

        binding.checkBox.performClick()
        assertTrue(section.isChecked)
    }
}
