/*
 * Holds a pattern that matches single byte ranges such as bytes=100-199 or bytes=100-.
 */
package tms.zipptork;

import kotlin.text.Regex;

public final class RustWebViewClientKt {
    public static final Regex BYTE_RANGE_REGEX = new Regex("bytes=\\d+-\\d*");
}
