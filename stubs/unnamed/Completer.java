/* Stand-in (compile only) for the cancellation future a CallbackToFutureAdapter.Completer keeps. */
package unnamed;

public final class Completer {
}
