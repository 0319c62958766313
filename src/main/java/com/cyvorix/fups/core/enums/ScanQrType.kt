/*
 * Plain constants, with no values or lookup, naming the purposes of a QR scan.
 */
package com.cyvorix.fups.core.enums

enum class ScanQrType {
    LOGIN, DEFINE_CARD, MONEY_TRANSFER, PAY_WITH_QR, WITHDRAW_FROM_ATM
}
