/*
 * Supplier interface: each call to get hands back a ResultType value.
 */
package unnamed;

public interface ValueSupplier {
    ResultType get();
}
