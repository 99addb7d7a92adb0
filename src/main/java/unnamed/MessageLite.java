/* Marks a generated message. */
package unnamed;

public interface MessageLite {
}
