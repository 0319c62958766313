/*
 * Selects which help sections and toolbar title UpgradeStepExtraInfoController builds.
 */
package com.cyvorix.controller.upgrade

enum class UpgradeStepExtraInfoType {
    IDENTITY_SERIAL, NVI_ADDRESS_NO
}
