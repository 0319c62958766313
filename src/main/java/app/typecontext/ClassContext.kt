/*
 * Passes the receiver type and context to ContextBase and keeps a class symbol that only toString
 * reads.
 */
package app.typecontext

import symbols.ClassSymbol
import types.TypeRef

class ClassContext(private val classDescriptor: ClassSymbol, receiverType: TypeRef, context: TypeContext) :ContextBase(receiverType,context) {

    override fun toString(): String {
        return "$type: Ctx { $classDescriptor }"
    }
}
