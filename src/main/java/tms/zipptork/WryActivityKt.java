/*
 * Declares an empty class with no fields or methods.
 */
package tms.zipptork;

public final class WryActivityKt {
}
