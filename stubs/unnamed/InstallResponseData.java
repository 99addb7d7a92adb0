/* Stand-in (compile only) for Play services' InstallResponseData; its fields are not read. */
package unnamed;

import android.os.Parcelable;

public final class InstallResponseData {
    public static final Parcelable.Creator<InstallResponseData> CREATOR = ParcelReader.creator(parcel -> new InstallResponseData());
}
