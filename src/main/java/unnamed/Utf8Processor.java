/* The UTF-8 processor Utf8Codec selects; its work is in Utf8Codec's static methods. */
package unnamed;

public final class Utf8Processor {
}
