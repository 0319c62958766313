/*
 * Builds the send-money swipe menu entries for the selected wallet, and wires each entry's click
 * to whichever of two handler types asked for the menu. getItems reads the selected wallet from
 * UserSession. For each of up to four transfer options it picks a click action by handler type and
 * appends a SimpleMenuItemSection in a fixed order: phone contact, IBAN, own account, QR scan.
 * Handlers of any other type still get the entries, but with null click listeners.
 */
package com.cyvorix.core.swipemenu

import android.view.View
import menu.SwipeMenuProvider
import com.cyvorix.controller.operations.moneytransferfunction.MoneyTransferFunctionController
import com.cyvorix.fups.core.UserSession
import com.cyvorix.fups.core.model.dto.base.DataTransferObjectInterface
import com.cyvorix.fups.core.viewmodel.SimpleMenuItemSection
import com.cyvorix.handler.base.HandlerInterface
import com.cyvorix.handler.wallet.dashboard.WalletDashboardHandler

class SendMoneyMenu :SwipeMenuProvider {

    override fun getItems(handler: HandlerInterface): ArrayList<DataTransferObjectInterface> {
        val itemsList = mutableListOf<DataTransferObjectInterface>()
        // With no selected wallet the menu is empty; past this point the wallet is only read for
        // the IBAN check.
        val wallet = UserSession.getInstance().findSelectedWallet() ?: return ArrayList(itemsList)

        // Computed once and reused in each when. Because it is a stored Boolean, the dashboard
        // branches need an explicit cast, while the MoneyTransferFunctionController branches rely
        // on the smart cast of the handler parameter.
        val isWalletDashboard = handler is WalletDashboardHandler

        //=== [1] transferToMyPhoneContact ===
        val phoneContactAction: ((View) -> Unit)? = when {
            isWalletDashboard -> { view: View ->
                (handler as WalletDashboardHandler).showSendMoneyToMember(view)
            }

            handler is MoneyTransferFunctionController -> { view: View ->
                handler.sendMoneyToMemberPressed(view)
            }

            else -> null
        }

        itemsList.add(
            SimpleMenuItemSection(
                titleKey = "transferToMyPhoneContact",
                isFirstRow = true,
                onClickListener = phoneContactAction
            )
        )

        //=== [2] transferToIBAN ===
        val showIban = if (isWalletDashboard) {
            wallet.currencyFeatures.supportedByIbanTransfer
        } else true // همیشه نمایش داده می‌شود

        // On the dashboard the IBAN entry depends on the wallet's currency. For example, a
        // currency without IBAN support yields three entries (phone contact, own account, QR)
        // instead of four, while the controller or any other handler always gets four.
        if (showIban) {
            val ibanAction: ((View) -> Unit)? = when {
                isWalletDashboard -> { view: View ->
                    (handler as WalletDashboardHandler).showSendMoneyToIban(view)
                }

                handler is MoneyTransferFunctionController -> { view: View ->
                    handler.sendMoneyToIbanPressed(view)
                }

                else -> null
            }

            itemsList.add(
                SimpleMenuItemSection(
                    titleKey = "transferToIBAN",
                    onClickListener = ibanAction
                )
            )
        }

        //=== [3] transferToMyOwnAccount ===
        val ownAccountAction: ((View) -> Unit)? = when {
            isWalletDashboard -> { view: View ->
                (handler as WalletDashboardHandler).showWalletTransfer(view)
            }

            handler is MoneyTransferFunctionController -> { view: View ->
                handler.sendMoneyToWalletPressed(view)
            }

            else -> null
        }

        itemsList.add(
            SimpleMenuItemSection(
                titleKey = "transferToMyOwnAccount",
                onClickListener = ownAccountAction
            )
        )

        //=== [4] qrCodeSelective ===
        val qrAction: ((View) -> Unit)? = when {
            isWalletDashboard -> { view: View ->
                (handler as WalletDashboardHandler).showScanQrTransfer(view)
            }

            handler is MoneyTransferFunctionController -> { view: View ->
                handler.scanQrToSendMoneyPressed(view)
            }

            else -> null
        }

        itemsList.add(
            SimpleMenuItemSection(
                titleKey = "qrCodeSelective",
                onClickListener = qrAction
            )
        )

        // Copied into an ArrayList because the overridden signature declares ArrayList rather than
        // List.
        return ArrayList(itemsList)
    }

    override fun getTitle(): String {
       return "Send"
    }

}
