/*
 * Member scope whose declared functions depend on the FunctionClassKind returned by d1() on
 * containingClass. Function and SuspendFunction each produce one function from ro.d_2.X.a, passing
 * true only for SuspendFunction.
 */
package app.scope

import fq.k_2
import kotlin.reflect.jvm.internal.impl.builtins.functions.FunctionClassKind
import kotlin.reflect.jvm.internal.impl.descriptors.d_2
import kotlin.reflect.jvm.internal.impl.resolve.scopes.GivenFunctionsMemberScope
import app.scope.b_2

 class FunctionClassMemberScope(
    storageManager: k_2,
    containingClass: b_2
) : GivenFunctionsMemberScope(storageManager, containingClass) {
    override fun computeDeclaredFunctions(): List<d_2> = when ((containingClass as b_2).d1()) {
        FunctionClassKind.Function -> {
            listOf(ro.d_2.X.a(containingClass as b_2, false))
        }
        FunctionClassKind.SuspendFunction -> {
            listOf(ro.d_2.X.a(containingClass as b_2, true))
        }
        else -> {
            // Any other kind declares no functions here.
            listOf()
        }
    }
}
