/*
 * Extends TypeContext with a read-only receiver type property.
 */
package app.typecontext

import types.TypeRef

interface ReceiverTypeProvider : TypeContext {
    val receiverType: TypeRef
}
