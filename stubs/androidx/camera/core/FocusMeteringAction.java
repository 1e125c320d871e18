// Stand-in for CameraX's androidx.camera.core.FocusMeteringAction (camera-core, not served by Maven Central): a focus
// and metering request on one point; only the members the capture SDK calls.
package androidx.camera.core;

public final class FocusMeteringAction {
    private final MeteringPoint point;
    private final int mode;
    private final boolean autoCancel;

    private FocusMeteringAction(MeteringPoint point, int mode, boolean autoCancel) {
        this.point = point;
        this.mode = mode;
        this.autoCancel = autoCancel;
    }

    public MeteringPoint getPoint() {
        return point;
    }

    public int getMode() {
        return mode;
    }

    public boolean isAutoCancelEnabled() {
        return autoCancel;
    }

    public static final class Builder {
        private final MeteringPoint point;
        private final int mode;
        private boolean autoCancel = true;

        public Builder(MeteringPoint point, int mode) {
            this.point = point;
            this.mode = mode;
        }

        public Builder disableAutoCancel() {
            autoCancel = false;
            return this;
        }

        public FocusMeteringAction build() {
            return new FocusMeteringAction(point, mode, autoCancel);
        }
    }
}
