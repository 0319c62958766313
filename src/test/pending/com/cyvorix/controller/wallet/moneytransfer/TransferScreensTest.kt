package com.cyvorix.controller.wallet.moneytransfer

import android.os.Bundle
import com.cyvorix.MainActivity
import com.cyvorix.StartTest.Companion.waitUntil
import com.cyvorix.controller.wallet.share.answer
import com.cyvorix.controller.wallet.share.logInSeededPerson
import com.cyvorix.fups.R
import com.cyvorix.fups.core.ServiceFactory
import com.cyvorix.fups.core.UserSession
import com.cyvorix.fups.core.model.dto.crm.FupsMemberResponse
import com.cyvorix.fups.core.model.dto.crm.PersonIdResponse
import com.cyvorix.fups.core.model.dto.wallet.WalletAndShareIncomingResponse
import com.cyvorix.fups.core.model.dto.wallet.WalletResponse
import com.cyvorix.fups.core.model.simple.Money
import com.cyvorix.fups.core.viewmodel.input.MoneyAmountSection
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import stubs.androidkeystore.AndroidKeyStoreStandIn
import stubs.backend.BackendStandIn
import java.math.BigDecimal

/**
 * C1 through the screens: the amount typed on TransferToPersonController, approved on the summary,
 * leaves the wallet. Pending: the dynamic screens' rows do not bind yet under Robolectric (the
 * ConstraintSet align adapters need ids on every child of the row layouts; TitleSectionBinding's
 * typeface is resource 0).
 */
@RunWith(RobolectricTestRunner::class)
class TransferScreensTest {

    @Test
    fun aContactIsPaidFromTheTransferScreens() {
        AndroidKeyStoreStandIn.install()
        val backend = BackendStandIn.shared
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        waitUntil("first screen") { activity.navController.currentDestination?.id in setOf(R.id.welcomeController, R.id.pinController) }

        logInSeededPerson()
        val person = backend.state.person
        UserSession.instance.setWallets(answer(ServiceFactory.Dashboard.GET_WALLET_AND_SHARE_INCOMING_LIST) as WalletAndShareIncomingResponse)
        val wallet = UserSession.instance.wallets.first { it.isPrimary } as WalletResponse
        val before = backend.state.balance(backend.state.wallets.first { it.id == wallet.walletId })

        val contact = backend.state.persons.first { it.id != person.id }
        val member = FupsMemberResponse(contact.name, contact.surname, fullPhoneNumber = contact.phone, personId = PersonIdResponse(contact.id))
        activity.navController.navigate(R.id.transferToPersonController, Bundle().apply {
            putParcelable("currentWallet", wallet)
            putParcelable("person", member)
        })
        waitUntil("transfer screen") { (activity.currentFragment as? TransferToPersonController)?.findDtoAt(2) != null }
        val form = activity.currentFragment as TransferToPersonController
        (form.findDtoAt(2) as MoneyAmountSection).money = Money(BigDecimal("25.50"), wallet.currency)
        form.onSendMoneyButtonPressed(form.rootView)

        waitUntil("summary") { activity.currentFragment is TransferSummaryController }
        val summary = activity.currentFragment as TransferSummaryController
        summary.handler.personTransferButtonPressed(summary.rootView)

        waitUntil("transfer booked") { backend.state.balance(backend.state.wallets.first { it.id == wallet.walletId }) != before }
        assertEquals(before - BigDecimal("25.50"), backend.state.balance(backend.state.wallets.first { it.id == wallet.walletId }))
    }
}
