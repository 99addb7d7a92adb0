/*
 * Builds a mutable camera config once in the constructor and returns that same object from every
 * getConfig call, with the capture type fixed as METERING_REPEATING.
 */
package unnamed;

import android.graphics.ImageFormat;

import java.util.UUID;

public final class CaptureConfig implements CameraConfigProvider {
    public final MutableConfig config;

    public CaptureConfig() {
        MutableConfig options = MutableConfig.create();
        options.insertOption(CameraConfigProvider.DEFAULT_CONFIG, new DefaultConfig());
        options.insertOption(CaptureOption.INPUT_FORMAT, ImageFormat.PRIVATE);
        options.insertOption(OptionKey.TARGET_CLASS, CameraCaptureSession2.class);
        // The random UUID suffix gives each instance a distinct target name: the canonical class
        // name, then "-", then the UUID.
        options.insertOption(OptionKey.TARGET_NAME, CameraCaptureSession2.class.getCanonicalName() + "-" + UUID.randomUUID());
        this.config = options;
    }

    @Override
    public final CaptureType getCaptureType() {
        return CaptureType.METERING_REPEATING;
    }

    @Override
    public final ConfigOptions getConfig() {
        return this.config;
    }
}
