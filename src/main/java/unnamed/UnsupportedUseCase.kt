/*
 * A resolve result that carries the PlaceholderForExtensions value that was rejected.
 */
package unnamed

data class UnsupportedUseCase(val unsupportedUseCase: PlaceholderForExtensions) : ResolveResult
