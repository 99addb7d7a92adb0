/* Stand-in (compile only) for Play services' ModuleInstallStatusInfo; its fields are not read. */
package unnamed;

import android.os.Parcelable;

public final class ModuleInstallStatusInfo {
    public static final Parcelable.Creator<ModuleInstallStatusInfo> CREATOR = ParcelReader.creator(parcel -> new ModuleInstallStatusInfo());
}
