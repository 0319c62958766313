/*
 * Declares one method through which an implementer receives an Intent to act on.
 */
package zenvenex

import android.content.Intent

interface IntentHandler {
    fun handleIntent(intent: Intent)
}
