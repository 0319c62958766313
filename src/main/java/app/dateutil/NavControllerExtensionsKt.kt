package app.dateutil

import androidx.navigation.NavController
import androidx.navigation.NavOptions

/**
 * Navigation helpers: the default options of a navigation, back-stack checks, and results passed
 * between screens through the saved state of their back-stack entries.
 */
fun NavController.defaultNavOptions(): NavOptions.Builder = NavOptions.Builder().setLaunchSingleTop(true)

/**
 * Pops back to [destinationId] and keeps it; false when it is not on the back stack.
 */
fun NavController.popBackStackTo(destinationId: Int): Boolean = popBackStack(destinationId, false)

/**
 * True when the current screen is the only one above the graph.
 */
fun isBackStackEmpty(navController: NavController): Boolean = navController.previousBackStackEntry == null

/** Gives [value] to the screen below the current one. */
fun <T> NavController.setTopSavedValue(value: T, key: String) {
    previousBackStackEntry?.savedStateHandle?.set(key, value)
}

/** Gives [value] to the current screen. */
fun <T> NavController.setCurrentSavedValue(value: T, key: String) {
    currentBackStackEntry?.savedStateHandle?.set(key, value)
}

/** Gives [value] to the screen [destinationId] on the back stack. */
fun <T> NavController.setSavedValueForDestination(value: T, key: String, destinationId: Int) {
    getBackStackEntry(destinationId).savedStateHandle[key] = value
}

/** Reads the value given to the current screen and leaves it there. */
@Suppress("UNCHECKED_CAST")
fun <T> NavController.getSavedValue(key: String): T = currentBackStackEntry?.savedStateHandle?.get<Any?>(key) as T

/** Reads the value given to the current screen and removes it. */
@Suppress("UNCHECKED_CAST")
fun <T> NavController.takeSavedValue(key: String): T = currentBackStackEntry?.savedStateHandle?.remove<Any?>(key) as T
