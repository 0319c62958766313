/*
 * Describes an invocable reflective member with its parameter and return types, plus a check that
 * an argument array's length matches the parameter count.
 */
package app.reflect

import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Member
import java.lang.reflect.Type

interface Callable<M : Member?> {
    val returnType: Type?
    val parameterTypes: List<Type>
    @Throws(IllegalAccessException::class, InstantiationException::class, InvocationTargetException::class)
    fun call(vararg args: Any?): Any?
    val member: M

    object CallableChecks {
        private fun getArity(callable: Callable<*>): Int = callable.parameterTypes.size

        @JvmStatic
        fun <M : Member> checkArgumentCount(callable: Callable<out M>, args: Array<Any?>) {
            // Arity is the number of parameter types; with 2 types and 3 args the message reads
            // "Callable expects 2 arguments, but 3 were provided."
            if (getArity(callable) != args.size) {
                throw IllegalArgumentException(
                    "Callable expects " + getArity(callable) + " arguments, but " + args.size + " were provided.",
                )
            }
        }
    }
}
