/*
 * Holder of an int and a string array, written to a Parcel as one framed object with the int as
 * field 2 and the array as field 3. CREATOR is the shared ParcelCreator used to rebuild it.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelableStringArrayHolder extends BaseParcelable {
    public int intValue;
    public String[] stringValues;
    public ParcelableStringArrayHolder() {
    }


    public static final Parcelable.Creator<ParcelableStringArrayHolder> CREATOR =
            new ParcelCreator((byte)27);

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The value returned here must be passed to endObject after all fields are written, to
        // close the object.
        int header = ParcelWriter.beginObject(parcel, 20293);
        // field 2 holds a 4-byte int
        ParcelWriter.writeHeader(parcel, 2, 4);
        parcel.writeInt(intValue);
        ParcelWriter.writeStringArray(parcel, 3, stringValues);
        ParcelWriter.endObject(parcel, header);
    }
}
