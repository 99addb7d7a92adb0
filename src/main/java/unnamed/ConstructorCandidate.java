/* A constructor that can become a creator. */
package unnamed;

import java.lang.reflect.Constructor;

public class ConstructorCandidate extends MemberCandidate {
    public final Constructor constructor;

    public ConstructorCandidate(Constructor constructor) {
        this.constructor = constructor;
    }
}
