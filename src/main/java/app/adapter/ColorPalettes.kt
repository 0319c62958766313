/*
 * Supplies two fixed lists of color ints resolved through ResourceHelper: a four-entry short
 * palette and a ten-entry full palette. Both are computed properties, so every read builds a new
 * list and looks up each color again.
 */
package app.adapter

import app.contacts.ResourceHelper

object ColorPalettes {
    val shortPalette: List<Int>
        get() {
            val colors = mutableListOf<Int>()
            with(colors) {
                clear()
                // The order of the add calls fixes each color's index: blue at 0, transparent at
                // 1, turquoise at 2 and grayDarkest at 3.
                add(ResourceHelper.getColor(com.cyvorix.fups.core.R.color.blue))
                add(ResourceHelper.getColor(com.cyvorix.fups.core.R.color.transparent))
                add(ResourceHelper.getColor(com.cyvorix.fups.core.R.color.turquoise))
                add(ResourceHelper.getColor(com.cyvorix.fups.core.R.color.grayDarkest))
            }

            return colors
        }

    val fullPalette: List<Int>
        get() {
            val colors = mutableListOf<Int>()
            with(colors) {
                clear()
                // There are ten colors in a fixed order, from blue at index 0 to red at index 9.
                // Any code that picks a color by position depends on this order.
                add(ResourceHelper.getColor(com.cyvorix.fups.core.R.color.blue))
                add(ResourceHelper.getColor(com.cyvorix.fups.core.R.color.purple))
                add(ResourceHelper.getColor(com.cyvorix.fups.core.R.color.scarlet))
                add(ResourceHelper.getColor(com.cyvorix.fups.core.R.color.yellow))
                add(ResourceHelper.getColor(com.cyvorix.fups.core.R.color.green))
                add(ResourceHelper.getColor(com.cyvorix.fups.core.R.color.brown))
                add(ResourceHelper.getColor(com.cyvorix.fups.core.R.color.blueLight))
                add(ResourceHelper.getColor(com.cyvorix.fups.core.R.color.gray))
                add(ResourceHelper.getColor(com.cyvorix.fups.core.R.color.greenLight))
                add(ResourceHelper.getColor(com.cyvorix.fups.core.R.color.red))
            }

            return colors
        }
}
