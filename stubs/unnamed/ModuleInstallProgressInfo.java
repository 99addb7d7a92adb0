/* Stand-in (compile only) for Play services' ModuleInstallProgressInfo; its fields are not read. */
package unnamed;

import android.os.Parcelable;

public final class ModuleInstallProgressInfo {
    public static final Parcelable.Creator<ModuleInstallProgressInfo> CREATOR = ParcelReader.creator(parcel -> new ModuleInstallProgressInfo());
}
