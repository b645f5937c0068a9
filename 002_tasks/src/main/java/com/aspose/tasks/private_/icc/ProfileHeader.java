package com.aspose.tasks.private_.icc;

import com.aspose.tasks.private_.Exceptions.ByteConverter;
import com.aspose.tasks.private_.Exceptions.ObjectHelper;
import com.aspose.tasks.private_.encoding.TextBuilder;
import com.aspose.tasks.private_.runtime.BitOps;
import com.aspose.tasks.private_.runtime.Instantiable;

public class ProfileHeader extends Instantiable {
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
	public byte[] profileId;
	public byte reserved[];

	@Override
	public java.lang.String toString() {
		TextBuilder sb = new TextBuilder();
		sb.append("[Size={0};", BitOps.formatArg(Long.valueOf(size)));
		sb.append(" CmmId={0};", BitOps.formatArg(Long.valueOf(cmmId)));
		byte[] dv = ByteConverter.toBytes(version);
		sb.append(" Version={0:x}.{1:x}.{2:x}.{3:x};", BitOps.formatArg(Byte.valueOf(dv[3])),
				BitOps.formatArg(Byte.valueOf(dv[2])), BitOps.formatArg(Byte.valueOf(dv[1])),
				BitOps.formatArg(Byte.valueOf(dv[0])));
		sb.append(" DeviceClass={0};", ColorUtil.DeviceClassName(deviceClass));
		sb.append(" ColorSpace={0};", BitOps.formatArg(Integer.valueOf(colorSpace)));
		sb.append(" Pcs={0};", BitOps.formatArg(Integer.valueOf(pcs)));
		sb.append(" Date={0};", BitOps.formatArg(date));
		byte[] mgv = ByteConverter.toBytes(magic);
		sb.append(" Magic={0}{1}{2}{3};", BitOps.formatArg(Character.valueOf((char) mgv[3])),
				BitOps.formatArg(Character.valueOf((char) mgv[2])),
				BitOps.formatArg(Character.valueOf((char) mgv[1])),
				BitOps.formatArg(Character.valueOf((char) mgv[0])));
		sb.append(" Platform={0};", BitOps.formatArg(Long.valueOf(platform)));
		sb.append(" Flags={0};", BitOps.formatArg(Long.valueOf(flags)));
		sb.append(" Manufacturer={0};", BitOps.formatArg(Long.valueOf(manufacturer)));
		sb.append(" Model={0};", BitOps.formatArg(Long.valueOf(model)));
		sb.append(" Attributes={0};", BitOps.formatArg(Long.valueOf(attributes)));
		sb.append(" RenderingIntent={0};", BitOps.formatArg(Integer.valueOf(renderingIntent)));
		sb.append(" Illuminant={0};", BitOps.formatArg(illuminant));
		sb.append(" Creator={0};", BitOps.formatArg(Long.valueOf(creator)));
		TextBuilder id = new TextBuilder();
		for (byte b : profileId) {
			id.append("{0:x}", BitOps.formatArg(Byte.valueOf(b)));
		}
		sb.append(" ProfileID={0};", id);
		sb.append(" Reserved={0}]", BitOps.formatArg(Byte.valueOf(reserved[0])));
		return sb.toString();
	}

	public void copyTo(ProfileHeader value) {
		value.size = size;
		value.cmmId = cmmId;
		value.version = version;
		value.deviceClass = deviceClass;
		value.colorSpace = colorSpace;
		value.pcs = pcs;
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
				h.colorSpace == colorSpace && h.pcs == pcs && ObjectHelper.deepEquals(h.date, date) &&
				h.magic == magic && h.platform == platform && h.flags == flags &&
				h.manufacturer == manufacturer && h.model == model && h.attributes == attributes &&
				h.renderingIntent == renderingIntent && ObjectHelper.deepEquals(h.illuminant, illuminant) &&
				h.creator == creator && ObjectHelper.deepEquals(h.profileId, profileId) &&
				ObjectHelper.deepEquals(h.reserved, reserved);
	}

	@Override
	public boolean equals(java.lang.Object obj) {

		if (ObjectHelper.referenceEquals(null, obj)) {
			return false;
		}

		if (ObjectHelper.referenceEquals(this, obj)) {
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

	@Override
	public void CloneTo(java.lang.Object value) {
		copyTo((ProfileHeader) value);
	}
}
