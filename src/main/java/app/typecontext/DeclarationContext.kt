/*
 * Passes the receiver type and context to ContextBase and keeps a declaration descriptor, which
 * toString prints.
 */
package app.typecontext

import kotlin.reflect.jvm.internal.impl.descriptors.a_2
import types.TypeRef

class DeclarationContext(val declarationDescriptor: a_2, receiverType: TypeRef, context: TypeContext) :
    ContextBase(receiverType,context) {

    override fun toString(): String {
        return "Cxt { $declarationDescriptor }"
    }
}
