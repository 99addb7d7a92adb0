/* Stand-in for CameraX's CameraCharacteristicsCompat: reads the wrapped characteristics. */
package unnamed;

import android.hardware.camera2.CameraCharacteristics;

public class CharacteristicsReader {
    public final CameraCharacteristics characteristics;

    public CharacteristicsReader(CameraCharacteristics characteristics) {
        this.characteristics = characteristics;
    }

    /**
     * Reads through every time; CameraX's class caches most values.
     */
    public <T> T get(CameraCharacteristics.Key<T> key) {
        return characteristics.get(key);
    }

    public StreamConfigCompat readState() {
        return new StreamConfigCompat(new ValueHolder(get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP)));
    }
}
