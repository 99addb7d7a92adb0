/* A member or type that a property or service is looked up by. */
package unnamed;

public interface Key {
}
