// Stand-in for CameraX's androidx.camera.lifecycle.ProcessCameraProvider (camera-lifecycle, not served by Maven
// Central). It looks for a camera with the selector's lens through the platform's CameraManager. Opening and streaming
// a camera is the work of a device, which this stand-in has not: with a matching camera it still refuses to bind, and
// with none it fails as CameraX does when no camera matches the selector. getInstance hands the provider over in a
// future, as CameraX does, here already completed.
package androidx.camera.lifecycle;

import android.content.Context;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;

import androidx.camera.core.Camera;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.UseCase;
import androidx.concurrent.futures.ResolvableFuture;
import androidx.lifecycle.LifecycleOwner;

import com.google.common.util.concurrent.ListenableFuture;

public final class ProcessCameraProvider {
    private final CameraManager cameraManager;

    private ProcessCameraProvider(CameraManager cameraManager) {
        this.cameraManager = cameraManager;
    }

    public static ListenableFuture<ProcessCameraProvider> getInstance(Context context) {
        ResolvableFuture<ProcessCameraProvider> future = ResolvableFuture.create();
        future.set(new ProcessCameraProvider((CameraManager) context.getSystemService(Context.CAMERA_SERVICE)));
        return future;
    }

    /** Nothing is ever bound here, so there is nothing to unbind. */
    public void unbindAll() {
    }

    public Camera bindToLifecycle(LifecycleOwner owner, CameraSelector selector, UseCase... useCases) {
        int wanted = selector.getLensFacing() == CameraSelector.LENS_FACING_FRONT
                ? CameraCharacteristics.LENS_FACING_FRONT : CameraCharacteristics.LENS_FACING_BACK;
        try {
            for (String id : cameraManager.getCameraIdList()) {
                Integer facing = cameraManager.getCameraCharacteristics(id).get(CameraCharacteristics.LENS_FACING);
                if (facing != null && facing == wanted) {
                    throw new IllegalStateException("Camera " + id + " can't be opened: no camera device on this host");
                }
            }
        } catch (CameraAccessException e) {
            throw new IllegalStateException(e);
        }
        throw new IllegalArgumentException("No available camera can be found");
    }
}
