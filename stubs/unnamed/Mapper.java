/* Stand-in (compile only) for Guava's Function. */
package unnamed;

public interface Mapper {
    Object apply(Object input);
}
