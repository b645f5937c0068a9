/*
 * Holds the fixed profile header fields filled by ProfileReader, and supports copying, value
 * equality and a readable dump. copyTo fills an existing header, and copy, clone and Clone each
 * build a fresh header through it. equals compares every field through matches, using
 * ObjectEquality for the date, the illuminant and the byte arrays.
 */
package com.aspose.tasks.private_.icc;

import com.aspose.tasks.private_.ms.System.Text.TextBuilder;
import com.aspose.tasks.private_.runtime.ByteConverter;
import com.aspose.tasks.private_.budget.ObjectEquality;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.runtime.Instantiable;

public class ProfileHeader extends Instantiable {
	/**
	 * Fields read as unsigned 32-bit values are kept in long; signature fields are kept in int.
	 */
	public long size;
	public long cmmId;
	public long version;
	public int deviceClass;
	public int colorSpace;
	public int pcs;
	public ProfileDate date = new ProfileDate();
	public long magic;
	public long platform;
	public long flags;
	public long manufacturer;
	public long model;
	public long attributes;
	public int renderingIntent;
	public XyzValue illuminant = new XyzValue();
	public long creator;
	/**
	 * readHeader sets these to 16 and 28 bytes. toString needs both to be non-null and reserved to
	 * be non-empty, and it prints only its first byte.
	 */
	public byte[] profileId;
	public byte reserved[];

	@Override
	public java.lang.String toString() {
		TextBuilder sb = new TextBuilder();
		sb.appendFormat("[Size={0};", TypeUtil.box(Long.valueOf(size)));
		sb.appendFormat(" CmmId={0};", TypeUtil.box(Long.valueOf(cmmId)));
		// The version bytes are printed in hex from dv[3] down to dv[0]; magic likewise prints
		// bytes 3 down to 0 as characters.
		byte[] dv = ByteConverter.getBytes(version);
		sb.appendFormat(" Version={0:x}.{1:x}.{2:x}.{3:x};", TypeUtil.box(Byte.valueOf(dv[3])),
				TypeUtil.box(Byte.valueOf(dv[2])), TypeUtil.box(Byte.valueOf(dv[1])),
				TypeUtil.box(Byte.valueOf(dv[0])));
		sb.appendFormat(" DeviceClass={0};", ColorUtil.DeviceClassName(deviceClass));
		sb.appendFormat(" ColorSpace={0};", TypeUtil.box(Integer.valueOf(colorSpace)));
		sb.appendFormat(" Pcs={0};", TypeUtil.box(Integer.valueOf(pcs)));
		sb.appendFormat(" Date={0};", TypeUtil.box(date));
		byte[] mgv = ByteConverter.getBytes(magic);
		sb.appendFormat(" Magic={0}{1}{2}{3};", TypeUtil.box(Character.valueOf((char) mgv[3])),
				TypeUtil.box(Character.valueOf((char) mgv[2])),
				TypeUtil.box(Character.valueOf((char) mgv[1])),
				TypeUtil.box(Character.valueOf((char) mgv[0])));
		sb.appendFormat(" Platform={0};", TypeUtil.box(Long.valueOf(platform)));
		sb.appendFormat(" Flags={0};", TypeUtil.box(Long.valueOf(flags)));
		sb.appendFormat(" Manufacturer={0};", TypeUtil.box(Long.valueOf(manufacturer)));
		sb.appendFormat(" Model={0};", TypeUtil.box(Long.valueOf(model)));
		sb.appendFormat(" Attributes={0};", TypeUtil.box(Long.valueOf(attributes)));
		sb.appendFormat(" RenderingIntent={0};", TypeUtil.box(Integer.valueOf(renderingIntent)));
		sb.appendFormat(" Illuminant={0};", TypeUtil.box(illuminant));
		sb.appendFormat(" Creator={0};", TypeUtil.box(Long.valueOf(creator)));
		TextBuilder id = new TextBuilder();
		for (byte b : profileId) {
			id.appendFormat("{0:x}", TypeUtil.box(Byte.valueOf(b)));
		}
		sb.appendFormat(" ProfileID={0};", id);
		sb.appendFormat(" Reserved={0}]", TypeUtil.box(Byte.valueOf(reserved[0])));
		return sb.toString();
	}

	public void copyTo(ProfileHeader value) {
		value.size = size;
		value.cmmId = cmmId;
		value.version = version;
		value.deviceClass = deviceClass;
		value.colorSpace = colorSpace;
		value.pcs = pcs;
		// date and illuminant are copied into the target's existing objects, so the target must
		// already hold non-null ones, as a new header does.
		date.copyTo(value.date);
		value.magic = magic;
		value.platform = platform;
		value.flags = flags;
		value.manufacturer = manufacturer;
		value.model = model;
		value.attributes = attributes;
		value.renderingIntent = renderingIntent;
		illuminant.copyTo(value.illuminant);
		value.creator = creator;
		// The profileId and reserved arrays are shared with the target, not copied, so changing
		// their bytes affects both headers.
		value.profileId = profileId;
		value.reserved = reserved;
	}

	public ProfileHeader copy() {
		ProfileHeader value = new ProfileHeader();
		copyTo(value);
		return value;
	}

	@Override
	public java.lang.Object clone() {
		return copy();
	}

	private boolean matches(ProfileHeader h) {
		return h.size == size && h.cmmId == cmmId && h.version == version && h.deviceClass == deviceClass &&
				h.colorSpace == colorSpace && h.pcs == pcs && ObjectEquality.areEqual(h.date, date) &&
				h.magic == magic && h.platform == platform && h.flags == flags &&
				h.manufacturer == manufacturer && h.model == model && h.attributes == attributes &&
				h.renderingIntent == renderingIntent && ObjectEquality.areEqual(h.illuminant, illuminant) &&
				h.creator == creator && ObjectEquality.areEqual(h.profileId, profileId) &&
				ObjectEquality.areEqual(h.reserved, reserved);
	}

	/**
	 * Rejects null and other types, returns true at once for the same reference, and otherwise
	 * compares field by field through matches.
	 */
	@Override
	public boolean equals(java.lang.Object obj) {

		if (ObjectEquality.referenceEquals(null, obj)) {
			return false;
		}

		if (ObjectEquality.referenceEquals(this, obj)) {
			return true;
		}

		if (!(obj instanceof ProfileHeader)) {
			return false;
		}

		return matches((ProfileHeader) obj);
	}

	@Override
	public java.lang.Object Clone() {
		return copy();
	}

	/**
	 * CloneTo requires a ProfileHeader argument; any other type fails the cast.
	 */
	@Override
	public void CloneTo(java.lang.Object value) {
		copyTo((ProfileHeader) value);
	}
}
