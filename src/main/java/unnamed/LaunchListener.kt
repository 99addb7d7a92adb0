/* Told once the export picker has been launched. */
package unnamed

fun interface LaunchListener {
    fun onLaunched()
}
