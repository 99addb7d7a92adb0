/* A message base whose invokeMethod casts the other message to LiteMessage and hands both to the subclass's dispatch. */
package unnamed;

public abstract class LiteMessage extends MessageBase {
    public abstract Object dispatch(int method, LiteMessage other);

    @Override
    public final Object invokeMethod(int method, MessageBase other) {
        return dispatch(method, (LiteMessage) other);
    }
}
