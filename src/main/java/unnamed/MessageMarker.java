/* Marks a generated message. */
package unnamed;

public interface MessageMarker extends MessageLite {
}
