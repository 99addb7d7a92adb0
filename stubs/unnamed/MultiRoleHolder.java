/*
 * Compile-only placeholder for the first-commit unnamed/MultiRoleHolder.java (area G5), which is
 * not in the build yet; TaggedWrapper reads only its delegate, SurfaceForceCloser its containsType.
 * Delete this file when the real one joins the build.
 */
package unnamed;

public final class MultiRoleHolder {
    public Object delegate;

    public final boolean containsType(Class cls) {
        for (Object quirk : (java.util.List) this.delegate) {
            if (cls.isAssignableFrom(quirk.getClass())) {
                return true;
            }
        }
        return false;
    }
}
