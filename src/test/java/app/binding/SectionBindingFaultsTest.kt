/*
 * Robolectric tests of section layout bindings. One checks that an assets row follows later money
 * changes in either of its two sections. The other checks that negative and secondary buttons get
 * the expected left padding. Each test inflates its layout unattached and binds it through the
 * shared section variable.
 */
package app.binding

import android.os.Looper
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.cyvorix.fups.core.BR
import com.cyvorix.fups.core.R
import com.cyvorix.fups.core.enums.CurrencyType
import com.cyvorix.fups.core.model.simple.Money
import com.cyvorix.fups.core.viewmodel.button.ButtonNegative
import com.cyvorix.fups.core.viewmodel.button.ButtonSecondary
import com.cyvorix.fups.core.viewmodel.text.AssetsSection
import com.cyvorix.fups.core.viewmodel.text.TitleAndMoneySection
import java.math.BigDecimal
import kotlin.math.roundToInt
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SectionBindingFaultsTest {

    /**
     * Generic over the binding type so each test gets its layout's concrete binding class.
     * executePendingBindings applies the initial values synchronously.
     */
    private fun <T : ViewDataBinding> bind(layout: Int, section: Any): T {
        val context = RuntimeEnvironment.getApplication()
        val binding = DataBindingUtil.inflate<T>(LayoutInflater.from(context), layout, FrameLayout(context), false)
        binding.setVariable(BR.section, section)
        binding.executePendingBindings()
        return binding
    }

    @Test
    fun aMoneyChangeInEitherAssetRowReachesItsText() {
        val firstMoney = Money(BigDecimal("5"), null as CurrencyType?)
        val secondMoney = Money(BigDecimal("8"), null as CurrencyType?)
        val first = TitleAndMoneySection("total", firstMoney)
        val second = TitleAndMoneySection("shared", secondMoney)
        val binding = bind<AssetsSectionBindingImpl>(R.layout.section_assets, AssetsSection(first, second))

        // Each money value is changed in place, then its section signals moneyValue. The expected
        // text comes from the money's own formatDisplay, so the test does not depend on the
        // format.
        firstMoney.value = BigDecimal("17")
        first.notifyPropertyChanged(BR.moneyValue)
        secondMoney.value = BigDecimal("23")
        second.notifyPropertyChanged(BR.moneyValue)
        // Rebinding after the notifications is posted to the main looper, so the looper is idled
        // before the texts are read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(firstMoney.formatDisplay(), binding.secondaryText.text.toString())
        assertEquals(secondMoney.formatDisplay(), binding.trailingText.text.toString())
    }

    @Test
    fun negativeAndSecondaryButtonsTakeTheIconMarginAsLeftPadding() {
        val icon = R.drawable.ic_drag_handle
        val negative = bind<NegativeButtonBindingImpl>(R.layout.section_negative_button, ButtonNegative("no", null, leftIcon = icon))
        val secondary = bind<ButtonSectionAltBinding>(R.layout.section_secondary_button, ButtonSecondary("later", null))
        val resources = negative.root.resources
        // Only the negative button has a left icon, and it expects the large page margin. The
        // secondary button has none and expects the normal margin.
        assertEquals(resources.getDimension(R.dimen.page_margin_large).roundToInt(), negative.actionButton.paddingLeft)
        assertEquals(resources.getDimension(R.dimen.normal_margin).roundToInt(), secondary.actionButton.paddingLeft)
    }
}
