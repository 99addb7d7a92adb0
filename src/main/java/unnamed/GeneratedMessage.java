/* A message base that names the dispatch dispatch. */
package unnamed;

public abstract class GeneratedMessage extends MessageBase {
    public abstract Object dispatch(int method, GeneratedMessage other);

    @Override
    public final Object invokeMethod(int method, MessageBase other) {
        return dispatch(method, (GeneratedMessage) other);
    }
}
