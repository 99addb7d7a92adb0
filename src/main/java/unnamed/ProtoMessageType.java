/* Marks a generated message. */
package unnamed;

public interface ProtoMessageType extends MessageLite {
}
