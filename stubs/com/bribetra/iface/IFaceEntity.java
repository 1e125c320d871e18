// Stand-in for the native IFace engine's entity base and its native library calls (the engine
// library is not available). Every entity gets a handle of its own; the engine calls answer as an
// engine that has detected and tracked nothing: outputs stay at their empty values, a detection is
// never found, a track stays CLEAN and serializes to no bytes, and nothing can be deserialized.
package com.bribetra.iface;

import com.bribetra.iface.enums.IFaceExceptionCode;
import com.sun.jna.Pointer;
import com.sun.jna.ptr.FloatByReference;
import com.sun.jna.ptr.IntByReference;
import com.sun.jna.ptr.LongByReference;
import com.sun.jna.ptr.PointerByReference;
import java.util.concurrent.atomic.AtomicLong;

public abstract class IFaceEntity implements AutoCloseable {
    private static final IFaceLib LIB = new IFaceLib();
    protected final Pointer entityNative;

    protected IFaceEntity(Pointer entityNative) {
        this.entityNative = entityNative;
    }

    protected static IFaceLib getIFaceLib() {
        return LIB;
    }

    protected static void check(int code) {
        if (code != IFaceExceptionCode.OK.getNativeValue()) {
            IFaceExceptionCode c = com.bribetra.commons.EnumUtils.findById(IFaceExceptionCode.class, code, true);
            throw new IFaceException(c != null ? c : IFaceExceptionCode.GENERIC, "The face engine call failed: " + code);
        }
    }

    protected static Pointer[] getPointers(IFaceEntity[] entities) {
        Pointer[] pointers = new Pointer[entities.length];
        for (int i = 0; i < entities.length; i++) {
            pointers[i] = entities[i].entityNative;
        }
        return pointers;
    }

    @Override
    public void close() {
        // the stand-in's handles hold no native memory
    }

    protected static final class IFaceLib {
        private static final int OK = IFaceExceptionCode.OK.getNativeValue();
        private static final int NOT_AVAILABLE = IFaceExceptionCode.GENERIC.getNativeValue();
        private final AtomicLong handles = new AtomicLong();

        public int IFACE_CreateItem(int itemType, PointerByReference item) {
            item.setValue(newHandle());
            return OK;
        }

        Pointer newHandle() {
            return new Pointer(handles.incrementAndGet());
        }

        public int IFACE_SetDetector(Pointer trackHandler, Pointer faceHandler) { return OK; }

        public int IFACE_DeserializeEntity(Pointer entity, int length, byte[] data) { return NOT_AVAILABLE; }

        public int IFACE_SerializeEntity(Pointer entity, IntByReference length, byte[] data) {
            length.setValue(0);
            return OK;
        }

        public int IFACE_CleanEntity(Pointer entity) { return OK; }

        public int IFACE_GetTrackBoundingBox(Pointer track, Pointer trackHandler, FloatByReference x, FloatByReference y,
                FloatByReference width, FloatByReference height) { return OK; }

        public int IFACE_GetDetectionFromTrack(Pointer track, Pointer trackHandler, Pointer face, int selection) { return NOT_AVAILABLE; }

        public int IFACE_GetTrackId(Pointer track, Pointer trackHandler, IntByReference id) { return OK; }

        public int IFACE_GetLivenessState(Pointer track, Pointer trackHandler, IntByReference state, IntByReference frameCount) { return OK; }

        public int IFACE_GetLivenessScore(Pointer track, Pointer trackHandler, FloatByReference score) { return OK; }

        public int IFACE_GetTrackScore(Pointer track, Pointer trackHandler, FloatByReference score) { return OK; }

        public int IFACE_GetTrackState(Pointer track, Pointer trackHandler, IntByReference state) { return OK; }

        public int IFACE_GetTrackTiming(Pointer track, Pointer trackHandler, LongByReference appears, LongByReference lost) { return OK; }

        public int IFACE_GetTrajectory(Pointer track, Pointer trackHandler, IntByReference count, float[] x, float[] y,
                float[] width, float[] height, long[] timestamps) {
            count.setValue(0);
            return OK;
        }

        public int IFACE_GetTrackType(Pointer track, Pointer trackHandler, IntByReference type) { return OK; }

        public int IFACE_AddDetectionsForTracking(Pointer trackHandler, int count, Pointer[] faces) { return OK; }

        public int IFACE_AddRectanglesForTracking(Pointer trackHandler, int count, int[] x, int[] y, int[] width, int[] height) { return OK; }

        public int IFACE_GetUniqueTracks(Pointer trackHandler, IntByReference count, Pointer[] tracks, Pointer[] uniqueTracks) { return OK; }

        public int IFACE_SetLivenessDotPosition(Pointer trackHandler, int x, int y, long timeMillis) { return OK; }

        public int IFACE_SetTrackingAreaMask(Pointer trackHandler, byte[] mask, int width, int height) { return OK; }

        public int IFACE_Track(Pointer trackHandler, byte[] image, int width, int height, long timestamp, int count, Pointer[] tracks) { return OK; }
    }
}
