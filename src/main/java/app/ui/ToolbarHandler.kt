/*
 * Toolbar handler base with attach and detach; only subclasses may construct it.
 */
package app.ui

abstract class ToolbarHandler protected constructor()
{
    abstract fun attach()
    abstract fun detach()
}
