/* A message base that names the dispatch dispatch. */
package unnamed;

public abstract class GeneratedMessage extends wf1 {
    public abstract Object dispatch(int method, GeneratedMessage other);

    @Override
    public final Object m(int method, wf1 other) {
        return dispatch(method, (GeneratedMessage) other);
    }
}
