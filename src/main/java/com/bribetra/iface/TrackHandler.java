package com.bribetra.iface;

import com.bribetra.commons.geom.Rectangle;
import com.bribetra.commons.img.RawBGRImage;
import com.bribetra.iface.enums.ItemType;
import com.sun.jna.Pointer;
import com.sun.jna.ptr.IntByReference;
import com.sun.jna.ptr.PointerByReference;

/**
 * Represents handler for tracking detections.<br>
 * NOTE: Please close this object if not used anymore.
 */
public class TrackHandler extends IFaceHandler {

	/**
	 * The face handler used as the detector of this track handler
	 */
	private FaceHandler faceHandler;

	/**
	 * The face handler is attached as the native detector at creation. It is also kept so that
	 * Track.getFace can build Face objects from it.
	 */
	public TrackHandler(FaceHandler faceHandler) throws IFaceException {
		super(create(faceHandler));
		this.faceHandler = faceHandler;
	}

	private static Pointer create(FaceHandler faceHandler) throws IFaceException {
		PointerByReference trackHandlerRef = new PointerByReference();
		check(getIFaceLib().IFACE_CreateItem(ItemType.TRACK_HANDLER.getNativeValue(), trackHandlerRef));
		Pointer trackHandler = trackHandlerRef.getValue();
		// The detector is set before the pointer is returned, so every TrackHandler is created
		// with one.
		check(getIFaceLib().IFACE_SetDetector(trackHandler, faceHandler.entityNative));
		return trackHandler;
	}

	/**
	 * Adds detections for the tracking.
	 */
	public void addDetectionsForTrack(Face[] detections) throws IFaceException {
		check(getIFaceLib().IFACE_AddDetectionsForTracking(entityNative, detections.length, getPointers(detections)));
	}

	/**
	 * Adds rectangles for the tracking.
	 */
	public void addRectanglesForTracking(Rectangle[] rectangles) throws IFaceException {
		int[] x = new int[rectangles.length];
		int[] y = new int[rectangles.length];
		int[] width = new int[rectangles.length];
		int[] height = new int[rectangles.length];
		if (rectangles.length > 0) {
			Rectangle firstRec = rectangles[0];
			// the coordinate arrays are not filled; non-empty input fails here
			throw null;
		}
		check(getIFaceLib().IFACE_AddRectanglesForTracking(entityNative, rectangles.length, x, y, width, height));
	}

	public FaceHandler getFaceHandler() {
		return faceHandler;
	}

	/**
	 * Returns an array of unique tracks among the given tracks.
	 */
	public Track[] getUniqueTracks(Track[] exampleTracks) {
		// The native call fills pre-allocated output tracks, with one slot per input track.
		Track[] examples = new Track[exampleTracks.length];
		for (int i = 0; i < examples.length; i++) {
			examples[i] = new Track(this);
		}
		// Passes the number of input tracks and is read back as the number of unique tracks placed
		// in the first output slots.
		IntByReference trackCount = new IntByReference(exampleTracks.length);
		check(getIFaceLib().IFACE_GetUniqueTracks(entityNative, trackCount, getPointers(exampleTracks), getPointers(examples)));
		Track[] trackArray = new Track[trackCount.getValue()];
		for (int i = 0; i < examples.length; i++) {
			if (i < trackArray.length) {
				trackArray[i] = examples[i];
			} else {
				// Output tracks past the returned count are not handed to the caller, so they are
				// closed here.
				examples[i].close();
			}
		}
		return trackArray;
	}

	/**
	 * Sets the liveness dot to the specified x,y position at the designated time
	 */
	public void setLivenessDotPosition(int x, int y, long timeMilis) {
		check(getIFaceLib().IFACE_SetLivenessDotPosition(entityNative, x, y, timeMilis));
	}

	/**
	 * Sets the image mask of the tracking area.
	 */
	public void setTrackingAreaMask(RawBGRImage mask) throws IFaceException {
		check(getIFaceLib().IFACE_SetTrackingAreaMask(entityNative, mask.pixelData, mask.width, mask.height));
	}

	public void track(RawBGRImage image, long timestamp, Track[] tracks) throws IFaceException {
		check(getIFaceLib().IFACE_Track(entityNative, image.pixelData, image.width, image.height, timestamp, tracks.length, getPointers(tracks)));
	}


}
