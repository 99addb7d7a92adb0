/*
 * Carries five settings across an Android Parcel in a tagged-field layout. writeToParcel opens an
 * object, writes each field under its own numeric id, then closes the object with the start value
 * that beginObject returned. CREATOR handles the reverse direction.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelableSettings extends BaseParcelable {
    public static final Parcelable.Creator<ParcelableSettings> CREATOR = new ParcelCreator((byte) 17);
    public final boolean enabled;
    public final byte[] payload;
    public final float scale;
    public final boolean flagB;
    public final boolean flagC;

    /**
     * Parameter order differs from field order: flagB comes before scale, so callers must pass the
     * arguments in this sequence.
     */
    public ParcelableSettings(
            boolean enabled,
            byte[] payload,
            boolean flagB,
            float scale,
            boolean flagC
    ) {
        this.enabled = enabled;
        this.payload = payload;
        this.flagB = flagB;
        this.scale = scale;
        this.flagC = flagC;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int start = ParcelWriter.beginObject(parcel, 20293);
        // Each boolean is written as the int 1 or 0 under ids 1, 3 and 5, after a header carrying
        // the id and 4, which matches the four bytes that writeInt or writeFloat then writes.
        ParcelWriter.writeHeader(parcel, 1, 4);
        parcel.writeInt(this.enabled ? 1 : 0);
        // payload under id 2 goes through a helper rather than a bare header and value.
        ParcelWriter.writeByteArray(parcel, 2, this.payload);
        ParcelWriter.writeHeader(parcel, 3, 4);
        parcel.writeInt(this.flagB ? 1 : 0);
        ParcelWriter.writeHeader(parcel, 4, 4);
        parcel.writeFloat(this.scale);
        ParcelWriter.writeHeader(parcel, 5, 4);
        parcel.writeInt(this.flagC ? 1 : 0);
        // Must receive the start value from beginObject, so the two calls always pair up.
        ParcelWriter.endObject(parcel, start);
    }
}
