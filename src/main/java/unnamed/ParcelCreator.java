/*
 * Reads back what ParcelWriter wrote for the parcelable that kind names: 17 ParcelableSettings,
 * 22 ParcelableStringPair, 27 ParcelableStringArrayHolder. Fields of unknown id are skipped.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelCreator implements Parcelable.Creator {
    private final byte kind;

    public ParcelCreator(byte kind) {
        this.kind = kind;
    }

    /**
     * A field's size sits in the header's high 16 bits unless they are all ones, in which case the
     * next int holds it; e.g. header 0x00080002 gives size 8, while 0xFFFF0002 reads the following
     * int.
     */
    private static int size(Parcel parcel, int header) {
        return (header & 0xFFFF0000) != 0xFFFF0000 ? header >>> 16 : parcel.readInt();
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        // end marks where this parcelable's fields stop, so the loop never reads past it into the
        // next value in the parcel.
        int size = size(parcel, parcel.readInt());
        int end = parcel.dataPosition() + size;
        // Indexed by field id: for kind 17, ids 1, 3 and 5 become the three booleans, and any
        // other id below 6 that is not 2 or 4 fills a slot that is never read.
        boolean[] flags = new boolean[6];
        byte[] payload = null;
        float scale = 0;
        int intValue = 0;
        String[] strings = null;
        String first = null;
        String second = null;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            int id = header & 0xFFFF;
            int next = size(parcel, header);
            // next is the start of the following field header, fixed from the declared size before
            // the value is read.
            next += parcel.dataPosition();
            if (kind == 17) {
                if (id == 2) {
                    payload = parcel.createByteArray();
                } else if (id == 4) {
                    scale = parcel.readFloat();
                } else if (id < 6) {
                    flags[id] = parcel.readInt() != 0;
                }
            } else if (kind == 27) {
                if (id == 2) {
                    intValue = parcel.readInt();
                } else if (id == 3) {
                    strings = parcel.createStringArray();
                }
            } else if (id == 1) {
                first = parcel.readString();
            } else if (id == 2) {
                second = parcel.readString();
            }
            // Seeking to next skips a field of unknown id, and also realigns when a value was read
            // shorter than its declared size.
            parcel.setDataPosition(next);
        }
        // Leaves the parcel just after this object whatever the last field consumed.
        parcel.setDataPosition(end);
        if (kind == 17) {
            return new ParcelableSettings(flags[1], payload, flags[3], scale, flags[5]);
        }
        if (kind == 27) {
            ParcelableStringArrayHolder holder = new ParcelableStringArrayHolder();
            holder.intValue = intValue;
            holder.stringValues = strings;
            return holder;
        }
        // Any kind other than 17 and 27 is read as a string pair from ids 1 and 2; an id that
        // never appears leaves its string null.
        return new ParcelableStringPair(first, second);
    }

    @Override
    public Object[] newArray(int size) {
        if (kind == 17) {
            return new ParcelableSettings[size];
        }
        return kind == 27 ? new ParcelableStringArrayHolder[size] : new ParcelableStringPair[size];
    }
}
