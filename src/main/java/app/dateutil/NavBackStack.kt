package app.dateutil

import androidx.navigation.NavController

/** Whether the destination has an entry on the back stack. */
fun isDestinationInBackStack(navController: NavController, destinationId: Int): Boolean =
    try {
        navController.getBackStackEntry(destinationId)
        true
    } catch (e: IllegalArgumentException) {
        false
    }
