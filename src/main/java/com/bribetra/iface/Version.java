/*
 * Holds a library version as major, minor and optional revision, ordered numerically field by
 * field, with equality following that ordering and ignoring the library name.
 */
package com.bribetra.iface;

/**
 * Holds version of the shared library in the format: major.minor.revision
 */
public class Version implements Comparable<Version> {

	public final String libName;
	public final int major;
	public final int minor;
	public final int revision;

	public Version(int major, int minor) {
		this("", major, minor);
	}

	public Version(String libName, int major, int minor) {
		// A revision of -1 marks it as unknown; toString prints it as "?" and comparisons treat it
		// as 0.
		this(libName, major, minor, -1);
	}

	public Version(String libName, int major, int minor, int revision) {
		this.libName = libName;
		this.major = major;
		this.minor = minor;
		this.revision = revision;
	}

	@Override
	public int compareTo(Version otherVersion) {
		// compare major
		if (major < otherVersion.major) {
			return -1;
		} else if (major > otherVersion.major) {
			return 1;
		}
		// compare minor
		if (minor < otherVersion.minor) {
			return -1;
		} else if (minor > otherVersion.minor) {
			return 1;
		}
		// compare revision
		if (getRevision() < otherVersion.getRevision()) {
			return -1;
		} else if (getRevision() > otherVersion.getRevision()) {
			return 1;
		}
		// versions are the same
		return 0;
	}

	@Override
	public boolean equals(Object obj) {
		if (obj == null) {
			return false;
		}
		if (getClass() != obj.getClass()) {
			return false;
		}
		// libName is ignored, so versions of different libraries with the same numbers are equal.
		return compareTo((Version) obj) == 0;
	}

	public int getRevision() {
		if (revision <= 0) {
			return 0;
		}
		return revision;
	}

	@Override
	public int hashCode() {
		// Only major and minor are hashed; equal versions always share them, so the hash stays
		// consistent with equals.
		int hash = 7;
		hash = 53 * hash + major;
		hash = 53 * hash + minor;
		return hash;
	}

	@Override
	public String toString() {
		return libName + " : " + major + "." + minor + "." + ((revision < 0) ? "?" : revision);
	}
}
