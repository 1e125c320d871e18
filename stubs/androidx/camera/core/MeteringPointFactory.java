// Stand-in for CameraX's androidx.camera.core.MeteringPointFactory (camera-core, not served by Maven Central): maps a
// point of the preview to the sensor's normalised metering coordinates; the capture SDK only holds on to it.
package androidx.camera.core;

public abstract class MeteringPointFactory {
    public final MeteringPoint createPoint(float x, float y, float size) {
        return new MeteringPoint(x, y, size);
    }
}
