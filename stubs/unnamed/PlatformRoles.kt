/*
 * Stand-ins (compile only) for the library interfaces AndroidPlatform also implements: a clock,
 * androidx.core's permission checks, protobuf's MessageInfoFactory and a component factory
 * over a component lookup.
 */
package unnamed

import android.app.AppOpsManager
import android.content.Context
import android.os.Process

interface Clock {
    fun elapsedRealtimeMillis(): Long
}

interface PermissionChecker {
    fun checkPermission(context: Context, permission: String): Int
    fun checkOpPermission(context: Context, op: String, default: Boolean): Int
}

interface MessageInfoFactory {
    fun messageInfoFor(messageType: Class<*>): RawMessage?
    fun isSupported(messageType: Class<*>): Boolean
}

interface ComponentLookup {
    fun get(type: Class<*>): Any?
    fun setOf(type: Class<*>): Set<*>
}

interface ProviderFactory {
    fun createFromProvider(lookup: ComponentLookup): Any
}

class ContextComponent(@JvmField val context: Context)

object PermissionUtil {
    @JvmStatic
    fun checkPermission(context: Context, permission: String): Int = context.checkSelfPermission(permission)

    @JvmStatic
    fun checkOpPermission(context: Context, op: String, default: Boolean): Int =
        context.getSystemService(AppOpsManager::class.java)!!.unsafeCheckOpNoThrow(op, Process.myUid(), context.packageName)
}
