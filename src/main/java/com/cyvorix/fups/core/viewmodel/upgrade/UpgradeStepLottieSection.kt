/*
 * Holds the Lottie animation settings for an upgrade step row: file name, optional description
 * key, scale, speed, looping and autoplay. By default it plays at normal scale and speed, loops
 * and autoplays.
 */
package com.cyvorix.fups.core.viewmodel.upgrade

import com.cyvorix.fups.core.R
import com.cyvorix.fups.core.model.dto.base.DataTransferObject

class UpgradeStepLottieSection(
    val lottieFileName: String,
    val descriptionKey: String = "",
    val scale: Float = 1.0f,
    val speed: Float = 1.0f,
    val loop: Boolean = true,
    val autoPlay: Boolean = true,
    override var isFilledBackground: Boolean = false,
    override var isExpanded: Boolean = false,
) : DataTransferObject() {

    override val row: Int = R.layout.section_upgrade_step_lottie

}
