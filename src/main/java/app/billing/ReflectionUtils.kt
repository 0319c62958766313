/*
 * Wraps Java reflection lookups and calls so that callers get null instead of an exception. Each
 * method first returns null at once if CrashShield.isTracked answers true for this object.
 * Expected lookup or call failures then return null quietly, while any other Throwable goes to
 * CrashShield.report before null is returned.
 */
package app.billing

import android.content.Context
import belvera.CrashShield
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method

/**
 * Utility class to abstract away some common reflection work into shared logic.
 */
internal object ReflectionUtils {
    @JvmStatic
    fun findClass(className: String): Class<*>? {
        if (CrashShield.isTracked(ReflectionUtils::class.java)) return null
        return try {
            return Class.forName(className)
        } catch (ex: ClassNotFoundException) {
            null
        } catch (ex: Throwable) {
            CrashShield.report(ex, ReflectionUtils::class.java)
            null
        }
    }

    /**
     * Unlike findClass, this uses the Context's class loader, and loadClass does not run the
     * class's static initialisation.
     */
    @JvmStatic
    fun loadClass2(context: Context, className: String): Class<*>? {
        if (CrashShield.isTracked(ReflectionUtils::class.java)) return null
        return try {
            return context.classLoader.loadClass(className)
        } catch (ex: ClassNotFoundException) {
            null
        } catch (ex: Throwable) {
            CrashShield.report(ex, ReflectionUtils::class.java)
            null
        }
    }

    /**
     * Sees methods of any visibility declared on clazz itself, but not inherited ones; the
     * parameter types must match exactly.
     */
    @JvmStatic
    fun findDeclaredMethod(
        clazz: Class<*>,
        methodName: String,
        vararg args: Class<*>
    ): Method? {
        if (CrashShield.isTracked(ReflectionUtils::class.java)) return null
        return try {
            return clazz.getDeclaredMethod(methodName, *args)
        } catch (ex: NoSuchMethodException) {
            null
        } catch (ex: Throwable) {
            CrashShield.report(ex, ReflectionUtils::class.java)
            null
        }
    }

    /**
     * Sees public methods only, inherited ones included.
     */
    @JvmStatic
    fun findMethod(
        clazz: Class<*>,
        methodName: String,
        vararg args: Class<*>
    ): Method? {
        if (CrashShield.isTracked(ReflectionUtils::class.java)) return null
        return try {
            return clazz.getMethod(methodName, *args)
        } catch (ex: NoSuchMethodException) {
            null
        } catch (ex: Throwable) {
            CrashShield.report(ex, ReflectionUtils::class.java)
            null
        }
    }

    @JvmStatic
    fun invokeMethod(
        clazz: Class<*>,
        method: Method,
        receiver: Any?,
        vararg args: Any?
    ): Any? {
        if (CrashShield.isTracked(ReflectionUtils::class.java)) return null
        return try {
            // A receiver of another type fails clazz.cast, and the generic catch reports it; a
            // null receiver stays null, as a static method needs.
            val castReceiver: Any? = receiver?.let { clazz.cast(it) } ?: receiver
            return method.invoke(castReceiver, *args)
        } catch (ex: IllegalAccessException) {
            // Access errors and exceptions thrown by the invoked method both give null without a
            // report, the same as a method that returns null.
            null
        } catch (ex: InvocationTargetException) {
            null
        } catch (ex: Throwable) {
            CrashShield.report(ex, ReflectionUtils::class.java)
            null
        }
    }
}
