/*
 * Immutable pair of the executor used for camera work and the Handler used for scheduling, with
 * value equality over both fields. The constructor rejects null for either argument.
 */
package unnamed;

import android.os.Handler;

import java.util.concurrent.Executor;

public final class CameraThreadConfig {
    public final Executor cameraExecutor;
    public final Handler schedulerHandler;

    public CameraThreadConfig(Executor executor, Handler handler) {
        if (executor != null) {
            this.cameraExecutor = executor;
            if (handler != null) {
                this.schedulerHandler = handler;
                return;
            }
            // The null is reported, and then throwing null raises a NullPointerException. The
            // executor is checked first, so when both arguments are null only the executor is
            // reported.
            DebugLog.reportNull("Null schedulerHandler");
            throw null;
        }
        DebugLog.reportNull("Null cameraExecutor");
        throw null;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof CameraThreadConfig) {
            CameraThreadConfig cameraThreadConfig = (CameraThreadConfig) obj;
            if (this.cameraExecutor.equals(cameraThreadConfig.cameraExecutor) && this.schedulerHandler.equals(cameraThreadConfig.schedulerHandler)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // XOR with 1000003 and multiplication by it before the second hash is mixed in make the
        // result depend on field order, not only on the two hash values.
        return ((this.cameraExecutor.hashCode() ^ 1000003) * 1000003) ^ this.schedulerHandler.hashCode();
    }

    @Override
    public final String toString() {
        return "CameraThreadConfig{cameraExecutor=" + this.cameraExecutor.toString() + ", schedulerHandler=" + this.schedulerHandler.toString() + "}";
    }
}
