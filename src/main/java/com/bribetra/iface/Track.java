package com.bribetra.iface;

import com.bribetra.commons.EnumUtils;
import com.bribetra.commons.geom.RectangleF;
import com.bribetra.iface.enums.IFaceExceptionCode;
import com.bribetra.iface.enums.ItemType;
import com.bribetra.iface.enums.LivenessState;
import com.bribetra.iface.enums.TrackDetectionSelection;
import com.bribetra.iface.enums.TrackState;
import com.bribetra.iface.enums.TrackType;
import com.sun.jna.Pointer;
import com.sun.jna.ptr.FloatByReference;
import com.sun.jna.ptr.IntByReference;
import com.sun.jna.ptr.LongByReference;
import com.sun.jna.ptr.PointerByReference;

/**
 * Represents tracked detection.
 * Use TrackHandler object to enclosed statistical data with Track object.
 */
public class Track extends IFaceEntity {

	/**
	 * Handler used by every overload that takes no TrackHandler argument. It is fixed at
	 * construction and can be replaced through setDefaultTrackHandler.
	 */
	private TrackHandler defaultTrackHandler;

	public Track(TrackHandler defaultTrackHandler) throws IFaceException {
		super(create());
		this.defaultTrackHandler = defaultTrackHandler;
	}

	/**
	 * Allocates an empty native track item. If this fails, check throws before the constructor
	 * hands any pointer to IFaceEntity.
	 */
	private static Pointer create() throws IFaceException {
		PointerByReference trackRef = new PointerByReference();
		check(getIFaceLib().IFACE_CreateItem(ItemType.TRACK.getNativeValue(), trackRef));
		return trackRef.getValue();
	}

	/**
	 * The native item is created empty and then filled from the bytes. The given handler becomes
	 * the default handler of the restored track.
	 */
	public static Track deserialize(byte[] bytes, TrackHandler trackHandler) throws IFaceException {
		Track track = new Track(trackHandler);
		check(getIFaceLib().IFACE_DeserializeEntity(track.entityNative, bytes.length, bytes));
		return track;
	}

	public void clean() throws IFaceException {
		check(getIFaceLib().IFACE_CleanEntity(entityNative));
	}

	/**
	 * Returns the bounding box of the track.
	 */
	public RectangleF getBoundingBox() throws IFaceException {
		return getBoundingBox(getDefaultTrackHandler());
	}

	/**
	 * Returns the bounding box of the track.
	 */
	public RectangleF getBoundingBox(TrackHandler trackHandler) throws IFaceException {
		FloatByReference x = new FloatByReference();
		FloatByReference y = new FloatByReference();
		FloatByReference width = new FloatByReference();
		FloatByReference height = new FloatByReference();
		// Position and size come back through four output references filled by one native call.
		check(getIFaceLib().IFACE_GetTrackBoundingBox(entityNative, trackHandler.entityNative, x, y, width, height));
		return new RectangleF(x.getValue(), y.getValue(), width.getValue(), height.getValue());
	}

	public TrackHandler getDefaultTrackHandler() {
		return defaultTrackHandler;
	}

	/**
	 * Returns a detection object from the track.<br>
	 * 
	 * @param selection - Specifies a selection of the detection from the track.
	 * @return <code>null</code> if no detection could be obtained from the track.
	 */
	public Face getFace(TrackDetectionSelection selection) {
		return getFace(selection, getDefaultTrackHandler());
	}

	/**
	 * Returns a detection object from the track.<br>
	 * 
	 * @param selection - Specifies a selection of the detection from the track.
	 * @return <code>null</code> if no detection could be obtained from the track.
	 */
	public Face getFace(TrackDetectionSelection selection, TrackHandler defaultTrackHandler) {
		// A new Face, bound to the handler's face handler, receives the selected detection.
		Face detection = new Face(defaultTrackHandler.getFaceHandler());
		int result = getIFaceLib().IFACE_GetDetectionFromTrack(entityNative, defaultTrackHandler.entityNative, detection.entityNative,
				selection.getNativeValue());
		// Unlike the other getters, a native error here yields null instead of an exception, so
		// callers must check the result.
		if (result != IFaceExceptionCode.OK.getNativeValue()) {
			return null;
		}
		return detection;
	}

	/**
	 * Returns the ID of the track
	 */
	public int getId() throws IFaceException {
		return getId(defaultTrackHandler);
	}

	/**
	 * Returns the ID of the track
	 */
	public int getId(TrackHandler trackHandler) throws IFaceException {
		IntByReference id = new IntByReference();
		check(getIFaceLib().IFACE_GetTrackId(entityNative, trackHandler.entityNative, id));
		return id.getValue();
	}

	public int getLivenessFramesCount() {
		return getLivenessFramesCount(getDefaultTrackHandler());
	}

	/**
	 * @return the accumulated number of frames
	 */
	public int getLivenessFramesCount(TrackHandler trackHandler) {
		// The native call reports both liveness state and frame count. Only the count is returned
		// here; getLivenessState repeats the same call to read the state.
		IntByReference livenessState = new IntByReference();
		IntByReference frameCount = new IntByReference();
		check(getIFaceLib().IFACE_GetLivenessState(entityNative, trackHandler.entityNative, livenessState, frameCount));
		return frameCount.getValue();
	}

	public float getLivenessScore() {
		return getLivenessScore(getDefaultTrackHandler());
	}

	/**
	 * @return the liveness score of the track
	 */
	public float getLivenessScore(TrackHandler trackHandler) {
		FloatByReference livenessScore = new FloatByReference();
		check(getIFaceLib().IFACE_GetLivenessScore(entityNative, trackHandler.entityNative, livenessScore));
		return livenessScore.getValue();
	}

	public LivenessState getLivenessState() {
		return getLivenessState(getDefaultTrackHandler());
	}

	/**
	 * 
	 * @return the liveness state of the track
	 */
	public LivenessState getLivenessState(TrackHandler trackHandler) {
		IntByReference livenessState = new IntByReference();
		IntByReference frameCount = new IntByReference();
		check(getIFaceLib().IFACE_GetLivenessState(entityNative, trackHandler.entityNative, livenessState, frameCount));
		// The native integer is mapped to the enum constant with the same id.
		return EnumUtils.fromId(LivenessState.class, livenessState.getValue());
	}

	public float getScore() throws IFaceException {
		return getScore(getDefaultTrackHandler());
	}

	/**
	 * @return the score of the track
	 */
	public float getScore(TrackHandler trackHandler) throws IFaceException {
		FloatByReference score = new FloatByReference();
		check(getIFaceLib().IFACE_GetTrackScore(entityNative, trackHandler.entityNative, score));
		return score.getValue();
	}

	public TrackState getState() throws IFaceException {
		return getState(getDefaultTrackHandler());
	}

	/**
	 * 
	 * @return the state of the track
	 */
	public TrackState getState(TrackHandler trackHandler) throws IFaceException {
		IntByReference trackState = new IntByReference();
		check(getIFaceLib().IFACE_GetTrackState(entityNative, trackHandler.entityNative, trackState));
		return EnumUtils.fromId(TrackState.class, trackState.getValue());
	}

	public long getTimeAppearance() {
		return getTimeAppearance(getDefaultTrackHandler());
	}

	/**
	 * @see #getTimeLost()
	 * @see #getTimeLost(TrackHandler)
	 * @return Time Stamp of first track appearance
	 */
	public long getTimeAppearance(TrackHandler trackHandler) {
		// Appearance and lost times come from one native call. getTimeAppearance and getTimeLost
		// each return one of the two values.
		LongByReference appears = new LongByReference();
		LongByReference lost = new LongByReference();
		check(getIFaceLib().IFACE_GetTrackTiming(entityNative, trackHandler.entityNative, appears, lost));
		return appears.getValue();
	}

	public long getTimeLost() {
		return getTimeLost(getDefaultTrackHandler());
	}

	/**
	 * @see #getTimeAppearance()
	 * @see #getTimeAppearance(TrackHandler)
	 * 
	 * @return Time Stamp of last track appearance
	 */
	public long getTimeLost(TrackHandler trackHandler) {
		LongByReference appears = new LongByReference();
		LongByReference lost = new LongByReference();
		check(getIFaceLib().IFACE_GetTrackTiming(entityNative, trackHandler.entityNative, appears, lost));
		return lost.getValue();
	}

	public TrajectoryElement[] getTrajectory(int maxTrajectoryElements) throws IFaceException {
		return getTrajectory(maxTrajectoryElements, getDefaultTrackHandler());
	}

	/**
	 * Returns an array of trajectory elements, which define the trajectory. Specify the maximum count to be returned.
	 * 
	 * @see #getTimeAppearance()
	 * @see #getTimeLost()
	 */
	public TrajectoryElement[] getTrajectory(int maxTrajectoryElements, TrackHandler trackHandler) throws IFaceException {
		// Every buffer is sized to the requested maximum because the native side writes into these
		// arrays.
		float[] x = new float[maxTrajectoryElements];
		float[] y = new float[maxTrajectoryElements];
		float[] width = new float[maxTrajectoryElements];
		float[] height = new float[maxTrajectoryElements];
		long[] timestamps = new long[maxTrajectoryElements];
		// In/out value: it carries the capacity in and is read back as the number of filled
		// elements. With a maximum of 10 and 4 stored positions, the returned array has 4
		// elements.
		IntByReference trajectoryElements = new IntByReference(maxTrajectoryElements);
		check(getIFaceLib().IFACE_GetTrajectory(entityNative, trackHandler.entityNative, trajectoryElements, x, y, width, height, timestamps));
		TrajectoryElement[] rectangles = new TrajectoryElement[trajectoryElements.getValue()];
		for (int i = 0; i < rectangles.length; i++) {
			rectangles[i] = new TrajectoryElement(new RectangleF(x[i], y[i], width[i], height[i]), timestamps[i]);
		}
		return rectangles;
	}

	public TrackType getType() throws IFaceException {
		return getType(getDefaultTrackHandler());
	}

	/**
	 * 
	 * @return the tracking type
	 */
	public TrackType getType(TrackHandler trackHandler) throws IFaceException {
		IntByReference trackTypeRef = new IntByReference();
		check(getIFaceLib().IFACE_GetTrackType(entityNative, trackHandler.entityNative, trackTypeRef));
		return EnumUtils.fromId(TrackType.class, trackTypeRef.getValue());
	}

	/**
	 * Serialize track to byte array
	 */
	public byte[] serialize() {
		// Two-pass serialization. The first call, with a null buffer, only reports the required
		// length. The second call fills an array of exactly that length.
		IntByReference length = new IntByReference();
		// get size
		check(getIFaceLib().IFACE_SerializeEntity(entityNative, length, null));
		// get real data
		byte[] data = new byte[length.getValue()];
		check(getIFaceLib().IFACE_SerializeEntity(entityNative, length, data));
		return data;
	}

	/**
	 * This only affects later calls that omit the handler. Overloads given an explicit handler
	 * never read it.
	 */
	public void setDefaultTrackHandler(TrackHandler defaultTrackHandler) {
		this.defaultTrackHandler = defaultTrackHandler;
	}

}
