/*
 * Compile-only placeholder for the first-commit unnamed/MultiRoleHolder.java (area G5), which is
 * not in the build yet; TaggedWrapper reads only its delegate. Delete this file when the real one
 * joins the build.
 */
package unnamed;

public final class MultiRoleHolder {
    public Object delegate;
}
