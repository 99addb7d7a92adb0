/* Marks a generated message. */
package unnamed;

public interface MessageContract extends MessageLite {
}
