/*
 * Builds a mutable camera config once in the constructor and returns that same object from every
 * getConfig call, with the capture type fixed as METERING_REPEATING.
 */
package unnamed;

import java.util.UUID;

public final class CaptureConfig implements CameraConfigProvider {
    public final MutableConfig config;

    public CaptureConfig() {
        MutableConfig f = MutableConfig.create();
        f.insertOption(CameraConfigProvider.DEFAULT_CONFIG, new DefaultConfig());
        f.insertOption(CaptureOption.INPUT_FORMAT, 34);
        f.insertOption(OptionKey.TARGET_CLASS, CameraCaptureSession2.class);
        // The random UUID suffix gives each instance a distinct target name: the canonical class
        // name, then "-", then the UUID.
        f.insertOption(OptionKey.TARGET_NAME, CameraCaptureSession2.class.getCanonicalName() + "-" + UUID.randomUUID());
        this.config = f;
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
