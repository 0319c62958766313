/*
 * Presents a class symbol as a type context whose type is the symbol's default type. Equality and
 * hash use only the symbol, so instances with different root references still compare equal.
 */
package app.typecontext

import symbols.ClassSymbol
import types.DefinedTypeRef

open class ClassTypeInfo(final override val classDescriptor: ClassSymbol, rootRef: ClassTypeInfo?) : TypeContext,
    ClassDescriptorProvider {

    override val type: DefinedTypeRef get() = classDescriptor.defaultType

    /**
     * When no root is given, this instance is its own root.
     */
    private val rootRef: ClassTypeInfo = rootRef ?: this

    private val sourceDescriptor = classDescriptor

    override fun equals(other: Any?): Boolean  = classDescriptor == (other as? ClassTypeInfo)?.classDescriptor

    override fun hashCode() = classDescriptor.hashCode()

    override fun toString(): String {
        return "Class{$type}"
    }
}
