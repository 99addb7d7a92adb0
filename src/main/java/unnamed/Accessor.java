/* Access to a creator or setter member. */
package unnamed;

public interface Accessor {
}
