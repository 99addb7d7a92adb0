/*
 * Compile-only placeholder for the first-commit unnamed/AndroidPlatform.kt (area G2), which is not
 * in the build yet; TaggedWrapper only constructs it. Delete this file when the real one joins the
 * build.
 */
package unnamed;

public class AndroidPlatform {
}
