/* A method that can become a creator or setter. */
package unnamed;

import java.lang.reflect.Method;

public class MethodCandidate extends MemberCandidate implements Key {
    public final Method method;

    public MethodCandidate(Method method) {
        this.method = method;
    }
}
