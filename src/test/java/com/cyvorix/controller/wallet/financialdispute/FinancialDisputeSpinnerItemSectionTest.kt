/*
 * Checks that buildItems makes one row for each dispute reason, in list order, and marks only the
 * row of the reason passed first as chosen, or no row when that is null. As the assertions read
 * them, a row's text comes from the reason's second constructor value and its description from the
 * first, and the row keeps the reason itself.
 */
package com.cyvorix.controller.wallet.financialdispute

import com.cyvorix.fups.core.model.dto.wallet.FinancialDisputeReasonResponse
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The dispute screen's reason choices, one row a reason, the chosen reason marked. */
@RunWith(RobolectricTestRunner::class)
class FinancialDisputeSpinnerItemSectionTest {

    private val reasons = listOf(
        FinancialDisputeReasonResponse("Not mine", "NotRecognizedTransaction", 1),
        FinancialDisputeReasonResponse("Charged twice", "DuplicateCharge", 2),
    )

    @Test
    fun rowsCarryTheReasonsAndOnlyTheChosenOneIsSelected() {
        // The cast fails the test at once if buildItems returns any item that isn't this section
        // type.
        val rows = FinancialDisputeSpinnerItemSection.buildItems(reasons[1], reasons).map { it as FinancialDisputeSpinnerItemSection }

        assertEquals(listOf("NotRecognizedTransaction", "DuplicateCharge"), rows.map { it.text })
        assertEquals(listOf("Not mine", "Charged twice"), rows.map { it.description })
        assertEquals(listOf(false, true), rows.map { it.isSelected })
        assertEquals(reasons[1], rows[1].response)
    }

    @Test
    fun withoutAChoiceNoRowIsSelected() {
        // With null as the chosen reason, rows are still built for both reasons, but none is
        // marked.
        val rows = FinancialDisputeSpinnerItemSection.buildItems(null, reasons).map { it as FinancialDisputeSpinnerItemSection }

        assertEquals(listOf(false, false), rows.map { it.isSelected })
    }
}
