/* A type token that descriptors are bound to. */
package unnamed;

public final class TargetType {
}
