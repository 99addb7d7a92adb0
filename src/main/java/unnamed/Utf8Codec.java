/*
 * Static UTF-8 helpers over UTF-16 strings: utf8Length counts encoded bytes, and encodeUtf8Into
 * writes the encoding into a byte range. incompleteStateFor and checkPartialUtf8 pack the bytes of
 * a sequence cut off at a buffer end into one int, or return -1. Unpaired surrogates raise
 * UnpairedSurrogateException in both counting and encoding, and the static initializer creates the
 * shared processor.
 */
package unnamed;

public abstract class Utf8Codec {

    /**
     * Starts from one byte per char and adds the extra bytes: +1 for chars 0x80 to 0x7FF and +2
     * for 0x800 and above. A surrogate pair adds +2 once while covering two chars, giving 4 bytes.
     * Example: "aé€" is 3 + 1 + 2 = 6 bytes.
     */
    public static int utf8Length(String sequence) {
        int utf16Length = sequence.length();
        int extraBytes = 0;
        int cursor = 0;

        // Skip the leading run of ASCII characters.
        while (cursor < utf16Length && sequence.charAt(cursor) < 0x80) {
            cursor++;
        }
        int utf8Length = utf16Length;

        for (int index = cursor; index < utf16Length; index++) {
            char c = sequence.charAt(index);
            if (c < 0x0800) {
                // adds 1 for chars from 0x80 on, 0 below
                utf8Length += ((0x7f - c) >>> 31);
            } else {
                // From the first char of 0x800 or more, this inner loop handles the whole rest of
                // the string, and the break then ends the outer loop.
                int remainingLength = sequence.length();
                for (; index < remainingLength; index++) {
                    char ch = sequence.charAt(index);
                    if (ch < 0x800) {
                        extraBytes += (0x7f - ch) >>> 31; // branch free!
                    } else {
                        extraBytes += 2;
                        if (Character.isSurrogate(ch)) {
                            // codePointAt returns just this char when it is not the high half of a
                            // valid pair, so a value below 0x10000 marks an unpaired surrogate.
                            if (Character.codePointAt(sequence, index) < Character.MIN_SUPPLEMENTARY_CODE_POINT) {
                                throw new UnpairedSurrogateException(index, remainingLength);
                            }
                            index++;
                        }
                    }
                }
                utf8Length += extraBytes;
                break;
            }
        }

        // The true length is never below the char count, so a smaller value means the int wrapped;
        // adding 2^32 in the message undoes one wrap.
        if (utf8Length < utf16Length) {
            throw new IllegalArgumentException(
                    "UTF-8 length does not fit in int: " + (utf8Length + (1L << 32)));
        }
        return utf8Length;
    }

    /**
     * Returns the absolute index just past the last byte written, not a count. The encoding must
     * fit within byteLength bytes from byteOffset, or an exception is thrown.
     */
    public static int encodeUtf8Into(
            String in, byte[] out, int byteOffset, int byteLength) {
        int offset = byteOffset;
        int limit = offset + byteLength;
        int length = in.length();
        int i = 0;
        for (; i < length && i + offset < limit; ++i) {
            char c = in.charAt(i);
            if (c >= 0x80) {
                break;
            }
            out[offset + i] = (byte) c;
        }
        // All-ASCII input that fit is finished by the fast loop; otherwise i marks the first char
        // still to write.
        if (i == length) {
            return offset + length;
        }
        offset += i;
        for (int j = i; j < length; j++) {
            char c = in.charAt(j);
            if (c < 0x80 && offset < limit) {
                out[offset++] = (byte) c;
            } else if (c < 0x800 && offset <= limit - 2) {
                // 0xF << 6 is 0x3C0, whose low byte after the cast is 0xC0, the two-byte lead.
                // Example: é (0xE9) gives 0xC3 then 0xA9.
                out[offset++] = (byte) ((0xF << 6) | (c >>> 6));
                out[offset++] = (byte) (0x80 | (0x3F & c));
            } else if ((c < Character.MIN_SURROGATE || Character.MAX_SURROGATE < c)
                    && offset <= limit - 3) {
                // Likewise, 0xF << 5 leaves 0xE0 here, and 0xF << 4 below leaves 0xF0, once
                // truncated to a byte.
                out[offset++] = (byte) ((0xF << 5) | (c >>> 12));
                out[offset++] = (byte) (0x80 | (0x3F & (c >>> 6)));
                out[offset++] = (byte) (0x80 | (0x3F & c));
            } else if (offset <= limit - 4) {
                if (j + 1 != in.length()) {
                    char low = in.charAt(++j);
                    if (Character.isSurrogatePair(c, low)) {
                        int codePoint = Character.toCodePoint(c, low);
                        out[offset++] = (byte) ((0xF << 4) | (codePoint >>> 18));
                        out[offset++] = (byte) (0x80 | (0x3F & (codePoint >>> 12)));
                        out[offset++] = (byte) (0x80 | (0x3F & (codePoint >>> 6)));
                        out[offset++] = (byte) (0x80 | (0x3F & codePoint));
                        continue;
                    }
                }
                throw new UnpairedSurrogateException(j - 1, length);
            } else {
                // When space runs out, an unpaired surrogate is reported ahead of the
                // missing-space error.
                if ((Character.MIN_SURROGATE <= c && c <= Character.MAX_SURROGATE)
                        && (j + 1 == in.length()
                        || !Character.isSurrogatePair(c, in.charAt(j + 1)))) {
                    throw new UnpairedSurrogateException(j, length);
                }
                throw new ArrayIndexOutOfBoundsException("Failed writing " + c + " at index " + offset);
            }
        }
        return offset;
    }

    public static int incompleteStateFor(int byte1, int byte2) {
        // Bytes arrive sign-extended, so 0xFFFFFFF4 is -12 (byte 0xF4) and 0xFFFFFFBF is -65 (byte
        // 0xBF). Within these bounds the two are XOR-packed with byte1 in the low byte; anything
        // above them gives -1.
        if (byte1 <= 0xFFFFFFF4 && byte2 <= 0xFFFFFFBF) {
            return byte1 ^ (byte2 << 8);
        } else {
            return -1;
        }
    }

    static {
        if (PlatformFlags.enabled && PlatformFlags.supported) {
            // read only for the class initialization it causes
            int offset = MemoryAccess.baseOffset;
        }
        processor = new Utf8Processor();
    }

    /**
     * Shared processor, created once when the class initializes.
     */
    public static final Utf8Processor processor;

    /**
     * byte0 is the byte just before index, and the zero to two remaining bytes up to limit are
     * folded in with it. index must be at least 1, and any other remaining count raises
     * AssertionError.
     */
    public static int checkPartialUtf8(byte[] bytes, int index, int limit)
    {
        int remaining = limit - index;
        byte byte0 = bytes[(index - 1)];
        switch (remaining)
        {
            default:
                throw new AssertionError();
            case 2:
                byte byte1 = bytes[index];
                byte byte2 = bytes[(index + 1)];
                if ((byte0 > -12) || (byte1 > -65) || (byte2 > -65)) {
                    break;
                }
                // Shifts bind tighter than ^, so this is byte0 ^ (byte1 << 8) ^ (byte2 << 16).
                return byte0 ^ byte1 << 8 ^ byte2 << 16;
            case 1:
                return incompleteStateFor(byte0, bytes[index]);
            case 0:
                if (byte0 > -12) {
                    break;
                }
                return byte0;
        }
        return -1;
    }

}
