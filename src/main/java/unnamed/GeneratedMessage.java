/* A message base whose invokeMethod casts the other message to GeneratedMessage and hands both to the subclass's dispatch. */
package unnamed;

public abstract class GeneratedMessage extends MessageBase {
    public abstract Object dispatch(int method, GeneratedMessage other);

    @Override
    public final Object invokeMethod(int method, MessageBase other) {
        return dispatch(method, (GeneratedMessage) other);
    }
}
