/* Marks a generated message. */
package unnamed;

public interface ProtoMessageContract extends MessageLite {
}
