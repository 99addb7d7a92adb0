/* A message base that names the dispatch dispatch. */
package unnamed;

public abstract class LiteMessage extends MessageBase {
    public abstract Object dispatch(int method, LiteMessage other);

    @Override
    public final Object invokeMethod(int method, MessageBase other) {
        return dispatch(method, (LiteMessage) other);
    }
}
