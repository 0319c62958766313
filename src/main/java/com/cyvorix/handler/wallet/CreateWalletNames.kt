package com.cyvorix.handler.wallet

import app.wallet.CreateWalletControllerArgs
import com.cyvorix.controller.wallet.CreateWalletController

// CreateWalletHandler reads the screen and its arguments under these names.

val CreateWalletController.nameSection get() = getNameSection()

val CreateWalletController.selectedCurrency get() = getSelectedCurrency()

val CreateWalletControllerArgs.isRenameMode get() = isUpdateScreen

val CreateWalletControllerArgs.isForProvisionWallet get() = isAssignToCard

val CreateWalletControllerArgs.isForDualCardPin get() = isDualWallet
