/*
 * Abstract base for a member request that draws its result from lookup methods supplied by
 * subclasses. hasResult tries getPrimary, then getSecondCandidate, then getFallback.
 * getPrimaryResult tries getFirstCandidate, then getFallback. The other concrete methods return
 * false, null or nothing until a subclass overrides them.
 */
package unnamed;

import com.fasterxml.jackson.databind.JavaType;

import java.util.Iterator;

public abstract class BaseRequest implements Resolvable {
    public static final LogLevel DEFAULT_TYPE = LogLevel.DEFAULT;

    public boolean isFlagged() {
        return false;
    }

    /**
     * Stops at the first lookup that returns non-null, so later lookups are not called; the result
     * is true if any lookup yields a value.
     */
    public boolean hasResult() {
        Key r = getPrimary();
        if (r == null) {
            r = getSecondCandidate();
            if (r == null) {
                r = getFallback();
            }
        }
        return r != null;
    }

    /**
     * True when getPrimaryResult finds a value; it does not consult getPrimary.
     */
    public boolean hasSecondary() {
        return this.getPrimaryResult() != null;
    }

    public AnnotationInfo getAnnotation() {
        return null;
    }

    public TypeInfo getExtra() {
        return null;
    }

    public Class[] getParameterTypes() {
        return null;
    }

    /**
     * Being final, this first-candidate-then-fallback order cannot be changed by subclasses.
     */
    public final Key getPrimaryResult() {
        Key r = getFirstCandidate();
        if (r == null) {
            r = getFallback();
        }
        return r;
    }

    public void reset() {
    }

    public boolean isStatic() {
        return false;
    }

    public boolean isSynthetic() {
        return false;
    }

    public abstract MemberKey getOwner();

    public abstract JavaType getKind();

    public abstract LogLevel getVisibility();

    public abstract FieldInfo getPrimary();

    public abstract Iterator iterator();

    public abstract FallbackResult getFallback();

    public abstract MethodCandidate getFirstCandidate();

    public abstract TypeDescriptor getMemberType();

    public abstract Class getDeclaringClass();

    public abstract MethodCandidate getSecondCandidate();

    public abstract boolean isAbstract();

    public abstract boolean isFinal();

    public abstract boolean matches(MemberKey request);

    public abstract boolean isVarargs();
}
