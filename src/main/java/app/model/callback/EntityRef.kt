package app.model.callback

/**
 * Minimal view of an entity exposing its numeric ID and name.
 */
interface EntityRef {
    /**
     * Both members are non-null, so implementations must always supply a name.
     */
    val id: Long
    val name: String
}
