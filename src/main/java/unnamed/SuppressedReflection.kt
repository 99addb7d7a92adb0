/*
 * Finds Throwable's public addSuppressed method that takes one Throwable by reflection, once, when
 * the object is initialized. It exposes the method as a nullable Method, which stays null if no
 * match is found.
 */
package unnamed

import java.lang.reflect.Method

object SuppressedReflection {
    public val addSuppressed: Method?

    init {
        val methods = Throwable::class.java.methods
        var addSuppressedMethod: Method? = null
        for (i in methods.indices) {
            val method = methods[i]
            if (method.name == "addSuppressed") {
                val parameterTypes = method.parameterTypes
                // singleOrNull matches only a parameter list of exactly one Throwable.
                if (parameterTypes.singleOrNull() == Throwable::class.java) {
                    addSuppressedMethod = method
                    break
                }
            }
        }
        addSuppressed = addSuppressedMethod

        var getSuppressedMethod: Method? = null
        for (i in methods.indices) {
            val method = methods[i]
            if (method.name == "getSuppressed") {
                getSuppressedMethod = method
                break
            }
        }
    }
}
