/*
 * Binder stub that receives module install callbacks and decodes each transaction from its Parcel.
 * The priority field decides which callback this instance serves: code 1 carries progress info and
 * is delivered only when priority is 0, and code 2 carries status info and is delivered only when
 * priority is 1. Codes 3 and 4 read their arguments and then throw UnsupportedOperationException.
 * Any other code returns false.
 */
package unnamed;

import android.os.IInterface;
import android.os.Parcel;

import com.google.android.gms.common.api.Status;

public final class ModuleInstallCallbacks extends TransactionBinder implements IInterface {
    public final byte priority;
    public final ModuleInstallCallback callback;

    public ModuleInstallCallbacks(ModuleInstallCallback callback, byte priority) {
        // The descriptor string is the interface token that incoming transactions are matched
        // against.
        super("com.google.android.gms.common.moduleinstall.internal.IModuleInstallCallbacks", (byte) 0);
        this.priority = priority;
        this.callback = callback;
    }

    @Override
    public final boolean onTransact(int code, Parcel data, Parcel reply) {
        ModuleInstallCallback callback = this.callback;
        byte priority = this.priority;
        if (code != 1) {
            if (code != 2) {
                if (code == 3) {
                    Status status = (Status) ParcelReader.createParcelable(data, Status.CREATOR);
                    InstallResponseData installResponseData = (InstallResponseData) ParcelReader.createParcelable(data, InstallResponseData.CREATOR);
                    // Reading finishes only after every argument has been read, so the parcel is
                    // fully consumed before the method throws.
                    ParcelReader.finishReading(data);
                    throw new UnsupportedOperationException();
                } else if (code != 4) {
                    // Returning false reports the code as unhandled to the caller.
                    return false;
                } else {
                    Status status = (Status) ParcelReader.createParcelable(data, Status.CREATOR);
                    ParcelReader.finishReading(data);
                    throw new UnsupportedOperationException();
                }
            } else {
                Status status = (Status) ParcelReader.createParcelable(data, Status.CREATOR);
                ModuleInstallStatusInfo moduleInstallStatusInfo = (ModuleInstallStatusInfo) ParcelReader.createParcelable(data, ModuleInstallStatusInfo.CREATOR);
                ParcelReader.finishReading(data);
                // For example, a code 2 call on an instance built with priority 0 throws instead
                // of delivering.
                switch (priority) {
                    case 1:
                        ModuleInstallHelper.deliverResult(status, moduleInstallStatusInfo, callback);
                        return true;
                    default:
                        throw new UnsupportedOperationException();
                }
            }
        } else {
            Status status = (Status) ParcelReader.createParcelable(data, Status.CREATOR);
            ModuleInstallProgressInfo moduleInstallProgressInfo = (ModuleInstallProgressInfo) ParcelReader.createParcelable(data, ModuleInstallProgressInfo.CREATOR);
            // Both parcelables must be read in this order, Status first, because they are read in
            // sequence from the same data.
            ParcelReader.finishReading(data);
            switch (priority) {
                case 0:
                    ModuleInstallHelper.deliverResult(status, moduleInstallProgressInfo, callback);
                    return true;
                default:
                    throw new UnsupportedOperationException();
            }
        }
    }
}
