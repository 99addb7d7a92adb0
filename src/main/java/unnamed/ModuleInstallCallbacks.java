package unnamed;

import android.os.IInterface;
import android.os.Parcel;

import com.google.android.gms.common.api.Status;

public final class ModuleInstallCallbacks extends TransactionBinder implements IInterface {
    public final byte priority;
    public final ModuleInstallCallback callback;

    public ModuleInstallCallbacks(ModuleInstallCallback callback, byte priority) {
        super("com.google.android.gms.common.moduleinstall.internal.IModuleInstallCallbacks", (byte) 0);
        this.priority = priority;
        this.callback = callback;
    }

    @Override
    public final boolean onTransact(int i, Parcel parcel, Parcel parcel2) {
        ModuleInstallCallback callback = this.callback;
        byte priority = this.priority;
        if (i != 1) {
            if (i != 2) {
                if (i == 3) {
                    Status status = (Status) ParcelReader.createParcelable(parcel, Status.CREATOR);
                    InstallResponseData installResponseData = (InstallResponseData) ParcelReader.createParcelable(parcel, InstallResponseData.CREATOR);
                    ParcelReader.finishReading(parcel);
                    throw new UnsupportedOperationException();
                } else if (i != 4) {
                    return false;
                } else {
                    Status status2 = (Status) ParcelReader.createParcelable(parcel, Status.CREATOR);
                    ParcelReader.finishReading(parcel);
                    throw new UnsupportedOperationException();
                }
            } else {
                Status status3 = (Status) ParcelReader.createParcelable(parcel, Status.CREATOR);
                ModuleInstallStatusInfo moduleInstallStatusInfo = (ModuleInstallStatusInfo) ParcelReader.createParcelable(parcel, ModuleInstallStatusInfo.CREATOR);
                ParcelReader.finishReading(parcel);
                switch (priority) {
                    case 1:
                        ModuleInstallHelper.deliverResult(status3, moduleInstallStatusInfo, callback);
                        return true;
                    default:
                        throw new UnsupportedOperationException();
                }
            }
        } else {
            Status status4 = (Status) ParcelReader.createParcelable(parcel, Status.CREATOR);
            ModuleInstallProgressInfo moduleInstallProgressInfo = (ModuleInstallProgressInfo) ParcelReader.createParcelable(parcel, ModuleInstallProgressInfo.CREATOR);
            ParcelReader.finishReading(parcel);
            switch (priority) {
                case 0:
                    ModuleInstallHelper.deliverResult(status4, moduleInstallProgressInfo, callback);
                    return true;
                default:
                    throw new UnsupportedOperationException();
            }
        }
    }
}
