/*
 * Holds a version number of two to four non-negative parts, with build and revision set to -1 when
 * absent. The constructors check that each given part is not negative. Ordering compares major,
 * minor, build and revision in turn, so an absent part sorts below any present one. toString
 * prints only as many parts as are set.
 */
package com.aspose.tasks.private_.Exceptions;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.exceptions.ArgumentException;
import com.aspose.tasks.exceptions.ArgumentOutOfRangeException;

public final class Version implements Cloneable, Comparable {
	private int major;
	private int minor;
	/**
	 * -1 means unset; the two- and three-part constructors leave build and revision at -1.
	 */
	private int build = -1;
	private int revision = -1;

	public Version() {
		this.major = 0;
		this.minor = 0;
	}

	public Version(int major, int minor) {
		if (major < 0)
			throw new ArgumentOutOfRangeException("major");
		if (minor < 0)
			throw new ArgumentOutOfRangeException("minor");

		this.major = major;
		this.minor = minor;
	}

	public Version(int major, int minor, int build) {
		if (major < 0)
			throw new ArgumentOutOfRangeException("major");
		if (minor < 0)
			throw new ArgumentOutOfRangeException("minor");
		if (build < 0)
			throw new ArgumentOutOfRangeException("build");

		this.major = major;
		this.minor = minor;
		this.build = build;
	}

	public Version(int major, int minor, int build, int revision) {
		if (major < 0)
			throw new ArgumentOutOfRangeException("major");
		if (minor < 0)
			throw new ArgumentOutOfRangeException("minor");
		if (build < 0)
			throw new ArgumentOutOfRangeException("build");
		if (revision < 0)
			throw new ArgumentOutOfRangeException("revision");

		this.major = major;
		this.minor = minor;
		this.build = build;
		this.revision = revision;
	}

	public int CompareVersion(Version other) {
		if (other == null) {
			return 1;
		}
		// Fields are compared in order, and the first that differs decides: 1.2 against 1.2.0
		// compares build -1 with 0 and returns -1; a null other returns 1.
		if (major != other.major) {
			if (major > other.major) {
				return 1;
			}
			return -1;
		}
		if (minor != other.minor) {
			if (minor > other.minor) {
				return 1;
			}
			return -1;
		}
		if (build != other.build) {
			if (build > other.build) {
				return 1;
			}
			return -1;
		}
		if (revision == other.revision) {
			return 0;
		}
		if (revision > other.revision) {
			return 1;
		}
		return -1;
	}

	@Override
	public Object clone() {
		// Fields are copied directly, so the absent markers of -1 carry over without passing the
		// constructor checks.
		Version v = new Version();

		v.major = this.major;
		v.minor = this.minor;
		v.build = this.build;
		v.revision = this.revision;

		return v;
	}

	@Override
	public boolean equals(Object o) {

		if (this == o)
			return true;

		if (null == o || getClass() != o.getClass())
			return false;

		Version v = (Version) o;

		// Two versions are equal only if all four fields match, so 1.2 and 1.2.0 are not equal.
		return this.major == v.major && this.minor == v.minor && this.build == v.build && this.revision == v.revision;
	}

	@Override
	public int hashCode() {
		int hash = 0;

		// Packs the low bits of each field into one int: Version(1, 2, 3, 4) gives 0x10203004.
		// Fields wider than their slots share hashes, so major 0 and major 16 collide.
		hash |= (this.major & 0x0000000f) << 28;
		hash |= (this.minor & 0x000000ff) << 20;
		hash |= (this.build & 0x000000ff) << 12;
		hash |= (this.revision & 0x00000fff);

		return hash;
	}

	public int getMajor() {
		return major;
	}

	public int getMinor() {
		return minor;
	}

	public String formatComponents(int fieldCount) {
		// Counts 0 to 2 always work; 3 needs a build and 4 needs a revision, and any other count
		// throws ArgumentException.
		switch (fieldCount) {
		case 0:
			return StringUtil.EMPTY;
		case 1:
			return Integer.toString(major);
		case 2:
			return major + "." + minor;
		}

		if (build == -1) {
			throw new ArgumentException();
		}
		if (fieldCount == 3) {
			return StringUtil.concat(major, ".", minor, ".", build);
		}

		if (revision == -1) {
			throw new ArgumentException();
		}
		if (fieldCount != 4) {
			throw new ArgumentException();
		}

		return StringUtil.concat(major, ".", minor, ".", build, ".", revision);
	}

	@Override
	public String toString() {
		// Prints the largest count of parts that are set: 1.2, 1.2.3 or 1.2.3.4.
		if (build == -1) {
			return formatComponents(2);
		}

		if (revision == -1) {
			return formatComponents(3);
		}

		return formatComponents(4);
	}

	@Override
	public int compareTo(Object another) {
		// A non-Version argument throws ClassCastException; a null one compares as smaller, giving
		// 1.
		return CompareVersion((Version) another);
	}
}
