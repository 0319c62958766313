package app.phoneverification.sections

/**
 * Builds the sections of one phone-verification screen into its controller.
 */
interface SectionBuilder {
    fun build()
}
