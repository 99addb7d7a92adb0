/* An Accessor over a reflected constructor or method. */
package unnamed;

import java.lang.reflect.Member;

public final class ReflectAccessor implements Accessor {
    public final Member member;

    public ReflectAccessor(Member member) {
        this.member = member;
    }
}
