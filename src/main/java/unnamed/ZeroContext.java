/*
 * One class stands in for several empty objects, told apart by the kind byte, and four shared
 * instances cover kinds 0 to 3. Kind 2 behaves as an empty coroutine context with hash 0 and its
 * own name. Other kinds keep Object's identity hash and default toString. Every kind reports no
 * annotations and size zero. A static helper wraps a constructor or method in a ReflectAccessor.
 */
package unnamed;

import java.io.Serializable;
import java.lang.annotation.Annotation;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

import com.fasterxml.jackson.databind.MapperFeature;
import com.fasterxml.jackson.databind.cfg.MapperConfig;
import com.fasterxml.jackson.databind.util.ClassUtil;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

public class ZeroContext implements Serializable, CoroutineContext, JvmFieldHtmlAnchor {
    public static final ZeroContext EMPTY_ZERO = new ZeroContext((byte) 0);
    public static final ZeroContext EMPTY_ONE = new ZeroContext((byte) 1);
    public static final ZeroContext EMPTY_TWO = new ZeroContext((byte) 2);
    public static final ZeroContext EMPTY_THREE = new ZeroContext((byte) 3);
    public final byte kind;

    public ZeroContext(byte kind) {
        this.kind = kind;
    }

    /**
     * Any member that is not a ConstructorCandidate is cast to MethodCandidate, so a member of any
     * other type raises ClassCastException.
     */
    public static Accessor createAccessor(
            MapperConfig accessibilityHelper, MemberCandidate member) {
        if (member instanceof ConstructorCandidate) {
            Constructor constructor = ((ConstructorCandidate) member).constructor;
            // The bare getClass call throws NullPointerException at once if accessibilityHelper is
            // null.
            accessibilityHelper.getClass();
            // Access is widened only when CAN_OVERRIDE_ACCESS_MODIFIERS is enabled; the
            // OVERRIDE_PUBLIC flag is passed on to checkAndFixAccess as its second argument.
            if (accessibilityHelper.isEnabled(MapperFeature.CAN_OVERRIDE_ACCESS_MODIFIERS)) {
                ClassUtil.checkAndFixAccess(constructor, accessibilityHelper.isEnabled(MapperFeature.OVERRIDE_PUBLIC_ACCESS_MODIFIERS));
            }
            return new ReflectAccessor(constructor);
        } else {
            Method method = ((MethodCandidate) member).method;
            accessibilityHelper.getClass();
            if (accessibilityHelper.isEnabled(MapperFeature.CAN_OVERRIDE_ACCESS_MODIFIERS)) {
                ClassUtil.checkAndFixAccess(method, accessibilityHelper.isEnabled(MapperFeature.OVERRIDE_PUBLIC_ACCESS_MODIFIERS));
            }
            return new ReflectAccessor(method);
        }
    }

    @Override
    public final Annotation findAnnotation(Class klass) {
        return null;
    }

    public boolean isPresent(Class annotationClass) {
        return false;
    }

    @Override
    public final int hashCode() {
        // Only kind 2 returns a fixed 0; since equals is not overridden, equality stays by
        // identity for every kind.
        switch (this.kind) {
            case 2: {
                return 0;
            }
        }
        return super.hashCode();
    }

    @Override
    public final int size() {
        // Zero for every kind, not just kind 2.
        return 0;
    }

    @Override
    public final String toString() {
        switch (this.kind) {
            case 2: {
                return "EmptyCoroutineContext";
            }
        }
        return super.toString();
    }

    // As a coroutine context every kind is empty: no element, and adding a context gives that context.
    @Override
    public final <E extends CoroutineContext.Element> E get(CoroutineContext.Key<E> key) {
        return null;
    }

    @Override
    public final <R> R fold(R initial, Function2<? super R, ? super CoroutineContext.Element, ? extends R> operation) {
        return initial;
    }

    @Override
    public final CoroutineContext plus(CoroutineContext context) {
        return context;
    }

    @Override
    public final CoroutineContext minusKey(CoroutineContext.Key<?> key) {
        return this;
    }
}
