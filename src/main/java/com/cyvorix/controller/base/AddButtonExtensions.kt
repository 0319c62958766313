package com.cyvorix.controller.base

import com.cyvorix.fups.core.model.dto.base.DataTransferObjectInterface

/** A screen's action button sits in its footer. */
fun BaseDynamicController.addButton(button: DataTransferObjectInterface) = addFooterSection(button)

fun BaseDynamicSwipeModalController.addButton(button: DataTransferObjectInterface) = addFooterSection(button)
