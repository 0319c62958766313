/*
 * Extends TypeContext with a read-only class symbol property.
 */
package app.typecontext

import symbols.ClassSymbol

interface ClassDescriptorProvider : TypeContext {
    val classDescriptor: ClassSymbol
}
