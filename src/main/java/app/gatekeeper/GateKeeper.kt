/*
 * Holds one named boolean flag, with equality and copy supplied by the data class.
 */
package app.gatekeeper

data class GateKeeper(
    val name: String,
    val value: Boolean
)
