/*
 * Gives the upgrade steps other names for members of the base handler, the base controller, the
 * user session and the spinner items. Each declaration only forwards and adds no logic of its own.
 * The key properties are computed, so each read calls getKeyAsLong or getKeyString again instead
 * of holding a value.
 */
package com.cyvorix.controller.upgrade

import com.cyvorix.controller.base.BaseDynamicController
import com.cyvorix.fups.core.CheckRequiredEventCallback
import com.cyvorix.fups.core.UserSession
import com.cyvorix.fups.core.enums.ToolbarType
import com.cyvorix.fups.core.enums.UpgradeOperationStepType
import com.cyvorix.fups.core.enums.UpgradeOperationType
import com.cyvorix.fups.core.viewmodel.spinner.CylaRelItemSection
import com.cyvorix.handler.base.HandlerInterface

// The upgrade steps call these members under other names.

/** A step is done: on to the next active step, or the summary (navigateToUpgradeStep). */
fun HandlerInterface.runUpgradeStep(stepType: UpgradeOperationStepType, type: UpgradeOperationType,
                                    uiOperationType: String?, listener: CheckRequiredEventCallback?) =
    navigateToUpgradeStep(stepType, type, uiOperationType, listener)

/**
 * The title key comes first and the toolbar type second, in the same order addToolbarWithTitle
 * takes them.
 */
fun BaseDynamicController.setToolbar(titleKey: String, toolbarType: ToolbarType) = addToolbarWithTitle(titleKey, toolbarType)

/**
 * A description on these steps is an info-message row added through addInfoMessage.
 */
fun BaseDynamicController.addDescription(titleKey: String) = addInfoMessage(titleKey)

val CylaRelItemSection.keyAsLong: Long get() = getKeyAsLong()

val CylaRelItemSection.keyString: String get() = getKeyString()

fun UserSession.getMissingInformation() = missingInformation
