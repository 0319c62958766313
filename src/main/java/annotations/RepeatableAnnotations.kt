/*
 * Holds a fixed set of top-level class ids built from six JvmAnnotationNames entries and one id
 * for REPEATABLE_ANNOTATION. isRepeatable hands an anonymous callback object to the given class
 * and reports whether b was called with a matching id.
 */
package annotations

import cp.JvmAnnotationNames
import cp.r_2
import lp.m_2
import pp.ClassId
import to.m0_2

object RepeatableAnnotations {

    /**
     * mapTo collects into a set, so equal names collapse and the set may hold fewer than six ids.
     */
    val repeatableAnnotationIds: Set<ClassId> = listOf(
        JvmAnnotationNames.a,
        JvmAnnotationNames.k,
        JvmAnnotationNames.l,
        JvmAnnotationNames.d,
        JvmAnnotationNames.f,
        JvmAnnotationNames.i
    ).mapTo(mutableSetOf(), ClassId::topLevel)

    val repeatableAnnotationId: ClassId = ClassId.topLevel(JvmAnnotationNames.REPEATABLE_ANNOTATION)

    fun isRepeatable(klass: m_2): Boolean {
        // The anonymous object captures and sets this flag, so it stays false unless b receives a
        // matching id.
        var isRepeatable = false

        // Flags the class when one of its annotations matches the marker id
        klass.d(object : m_2.c_2 {
            override fun b(
                classId: ClassId,
                source: m0_2
            ): m_2.a_2? {
                if (classId == r_2.a.a()) {
                    isRepeatable = true
                }
                return null
            }

            override fun a() {
            }
        }, null)

        return isRepeatable
    }
}
