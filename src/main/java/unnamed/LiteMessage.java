/* A message base that names the dispatch dispatch. */
package unnamed;

public abstract class LiteMessage extends wf1 {
    public abstract Object dispatch(int method, LiteMessage other);

    @Override
    public final Object m(int method, wf1 other) {
        return dispatch(method, (LiteMessage) other);
    }
}
