/*
 * Call states for a digital agent session, each paired with a string form; the companion object is
 * empty.
 */
package com.cyvorix.fups.core.enums

enum class DigitalAgentCallState(val value: String) {
    NONE("None"),
    STARTED("Started"),
    FAILED("Failed"),
    ABORTED("Aborted"),
    CONNECTED("Connected"),
    HANGED_UP("HangedUp"),
    FINISHED("Finished");

    companion object {
    }
}
