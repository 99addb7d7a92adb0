/* Stand-in for androidx.webkit's BoundaryInterfaceReflectionUtil: a boundary interface over an invocation handler. */
package unnamed;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;

public final class BoundaryFactory {
    public static Object createBoundary(Class<?> type, Object handler) {
        return handler == null ? null : Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (InvocationHandler) handler);
    }
}
