/* Stand-in (compile only) for the lazy initializers of CameraX's high-speed resolver; invoke only throws. */
package unnamed;

import kotlin.jvm.functions.Function0;

public final class RangeInitializer implements Function0<Object> {
    public final HighSpeedRangeFinder finder;
    public final int kind;

    public RangeInitializer(HighSpeedRangeFinder finder, int kind) {
        this.finder = finder;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        throw new UnsupportedOperationException();
    }
}
