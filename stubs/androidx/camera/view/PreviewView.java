// Stand-in for CameraX's androidx.camera.view.PreviewView (camera-view), which Maven Central does not serve: the view
// that shows the camera preview, with only the members the capture layouts, their bindings and callers use.
package androidx.camera.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.camera.core.MeteringPointFactory;
import androidx.camera.core.Preview;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

public class PreviewView extends FrameLayout {

    public enum ScaleType { FILL_START, FILL_CENTER, FILL_END, FIT_START, FIT_CENTER, FIT_END }

    public enum StreamState { IDLE, STREAMING }

    private ScaleType scaleType = ScaleType.FILL_CENTER;
    private final MutableLiveData<StreamState> previewStreamState = new MutableLiveData<>(StreamState.IDLE);

    public PreviewView(Context context) {
        super(context);
    }

    public PreviewView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScaleType getScaleType() {
        return scaleType;
    }

    public void setScaleType(ScaleType scaleType) {
        this.scaleType = scaleType;
        requestLayout();
    }

    /** IDLE until a camera streams into this view; nothing here opens a camera. */
    public LiveData<StreamState> getPreviewStreamState() {
        return previewStreamState;
    }

    /** The factory of metering points on this view; it is asked for once the preview streams. */
    public MeteringPointFactory getMeteringPointFactory() {
        return new MeteringPointFactory() {
        };
    }

    /** The surface a Preview use case streams into; it is asked for one once a camera is bound. */
    public Preview.SurfaceProvider getSurfaceProvider() {
        return new Preview.SurfaceProvider() {
        };
    }

    /** The frame on show, or null while no camera streams into this view (as here: nothing opens a camera). */
    public Bitmap getBitmap() {
        return null;
    }
}
