/* Marks a generated message. */
package unnamed;

public interface ai1 extends MessageLite {
}
