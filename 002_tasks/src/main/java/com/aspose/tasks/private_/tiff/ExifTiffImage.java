/*
 * Holds TIFF tags through TagContainer plus an optional ExifData block, and serializes them with
 * toByteArray into one byte array. Tags stored in groups 0 and 1 and the group 2 defaults feed the
 * main IFD, with standard tags added when missing. When exifData is set, a second IFD is written
 * after the main one, and the EXIF bytes follow it at a 4-byte-aligned offset that the second IFD
 * then records. The two IFD writes happen out of order: the EXIF bytes first, then a seek back to
 * fill the reserved IFD space.
 */
package com.aspose.tasks.private_.tiff;

import com.aspose.tasks.private_.imaging.ByteStreamWriter;
import com.aspose.tasks.private_.imaging.ExifData;
import com.aspose.tasks.private_.tiffformat.Rational;
import com.aspose.tasks.private_.tifftags.TagEntry;
import com.aspose.tasks.private_.tifftags.TiffIfd;
import java.util.Arrays;
import com.aspose.tasks.private_.dev.ByteTag;
import com.aspose.tasks.private_.dev.UShortArrayValue;
import com.aspose.tasks.private_.dev.LongArrayTag;
import com.aspose.tasks.private_.dev.RationalArrayTag;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.io.TiffStreamWriter;
import com.aspose.tasks.private_.io.MemoryStream;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.ItemList;

// An EXIF-ready TIFF file.
public final class ExifTiffImage extends TagContainer
{
	/**
	 * When null, toByteArray writes only the main IFD and no second IFD or EXIF bytes.
	 */
	private ExifData exifData;

	// Date and time the file was created.
	public final void setDateTime(String value)
	{
		// Group -1 keeps the group the tag already has, or falls back to the default group.
		setString(306, value, -1);
	}

	// Gets or sets the unit of measurement of XResolution and YResolution.
	public final int getResolutionUnit()
	{
		// Yields 2 when the tag is absent, is not a UShortArrayValue or is empty; the mask keeps
		// the result in the unsigned 16-bit range.
		return getInt(296, 2) & 0xffff;
	}
	
	public final void setResolutionUnit(int value)
	{
		setInt(296, value & 0xffff, -1);
	}
	
	public final ExifData getExifData()
	{
		return exifData;
	}

	public final void setExifData(ExifData value)
	{
		// The old value is disposed only if it is a ClosableIterator; this happens before the
		// assignment, even when value is that same object.
		ClosableIterator closeable = TypeUtil.as(this.exifData, ClosableIterator.class);
		if (closeable != null)
			closeable.dispose();
		
		this.exifData = value;
	}

	// Horizontal resolution of the image.
	public final Rational getXResolution()
	{
		// Null when the tag is absent, has another type or holds no values; only the first
		// rational is returned.
		return getRational(282);
	}

	public final void setXResolution(Rational value)
	{
		setRational(282, value, -1);
	}

	// Vertical resolution of the image.
	public final Rational getYResolution()
	{
		return getRational(283);
	}
	
	public final void setYResolution(Rational value)
	{
		setRational(283, value, -1);
	}

	public final byte[] toByteArray()
	{
		ByteStreamWriter ms = new ByteStreamWriter(new MemoryStream(), true);
		try
		{
			TiffStreamWriter pw = new TiffStreamWriter(ms);
			// Only groups 0, 1 and 2 are written; tags stored under any other group number are
			// left out of the output.
			ItemList<TagEntry> tags0 = new ItemList<TagEntry>(Arrays.asList(getTagValues(0)));
			ItemList<TagEntry> tags1 = new ItemList<TagEntry>(Arrays.asList(getTagValues(1)));
			TagEntry[] defaultTags = getTagValues(2);
			
			// Defaults go into these local copies only, so the stored tags are unchanged and
			// repeated calls add nothing twice.
			addDefaultTags(tags0, tags1);
			
			TiffIfd ifd = new TiffIfd(tags0.toArray(new TagEntry[0]), tags1.toArray(new TagEntry[0]), defaultTags, null);
			TiffIfd.writeHeader(pw);
			// The main IFD is passed the offset just past itself, which is where the second IFD
			// will start.
			long exifPos = ifd.getSize();
			ifd.write(pw, pw.getPosition() + exifPos, exifData == null);
	
			if (exifData != null)
			{
				// The second IFD uses fixed values, not the stored tags; jpegOffset and jpegLength
				// start at 0 and are filled in once the EXIF bytes have been written.
				TagEntry compressionTag = new UShortArrayValue(259);
				((UShortArrayValue)compressionTag).setValues(new int[] { 6 });
	
				TagEntry xRes = new RationalArrayTag(282);
				RationalArrayTag itemRNP = (RationalArrayTag)xRes;
				itemRNP.setValues(new Rational[] { new Rational(72L, 1L) });
	
				TagEntry yRes = new RationalArrayTag(283);
				itemRNP = (RationalArrayTag)yRes;
				itemRNP.setValues(new Rational[] { new Rational(72L, 1L) });
	
				TagEntry units = new UShortArrayValue(296);
				UShortArrayValue itemINT = (UShortArrayValue)units;
				itemINT.setValues(new int[] { 2 });
	
				TagEntry jpegOffset = new LongArrayTag(513);
				LongArrayTag itemUINT = (LongArrayTag)jpegOffset;
				itemUINT.setValues(new long[] { 0 });
	
				TagEntry jpegLength = new LongArrayTag(514);
				itemUINT = (LongArrayTag)jpegLength;
				itemUINT.setValues(new long[] { 0 });
					
				TiffIfd exifIfd = new TiffIfd(new TagEntry[] { compressionTag, xRes, yRes, units, jpegOffset, jpegLength }, null, null, null);
	
				long exifSize = exifIfd.getSize();
				long pos = pw.getPosition();
				long endPos = pos + exifSize;
				long imageSize;
				long imagePos;
				// Pads the EXIF start to a multiple of 4: for pos 100 and exifSize 50, endPos is
				// 150, alignment is 2, and the data starts at 152; an endPos already divisible by
				// 4 gives alignment 4, which is skipped.
				long alignment = 4 - (endPos % 4);
	
				if (alignment != 4)
					endPos += alignment;
	
				imagePos = endPos;
				
				ms.seek(endPos);
				
				exifData.write(ms.getStream());
				// The length is everything written past the aligned start; both values are masked
				// to unsigned 32 bits.
				imageSize = ms.getLength() - endPos;
				((LongArrayTag)jpegOffset).setValues(new long[] { imagePos & 0xffffFFFFL });
				((LongArrayTag)jpegLength).setValues(new long[] { imageSize & 0xffffFFFFL });
	
				endPos += imageSize;
	
				// Going back to pos writes the second IFD into the space reserved before the EXIF
				// bytes; its tags already hold the final offset and length.
				pw.seek(pos);
				exifIfd.write(pw, endPos, true);
			}
	
			return (byte[])ms.toByteArray();
		}
		finally
		{
			// The writer is closed whether serialization succeeds or throws.
			if(ms != null)
				ms.close();
		}
	}

	/**
	 * Adds a tag only when no tag with that id is stored; resolution, unit and ycbcrTag go to
	 * group 0, while versionTag, componentsTag and colorSpaceTag go to group 1, the two ByteTags
	 * with empty byte arrays.
	 */
	private void addDefaultTags(ItemList<TagEntry> tags0, ItemList<TagEntry> tags1)
	{
		if (!hasTag(282))
		{
			TagEntry xRes = new RationalArrayTag(282);
			((RationalArrayTag)xRes).setValues(new Rational[] { new Rational(96L) });
			tags0.addItem(xRes);
		}
		
		if (!hasTag(283))
		{
			TagEntry yRes = new RationalArrayTag(283);
			((RationalArrayTag)yRes).setValues(new Rational[] { new Rational(96L) });
			tags0.addItem(yRes);
		}
		
		if (!hasTag(296))
		{
			TagEntry unitTag = new UShortArrayValue(296);
			((UShortArrayValue)unitTag).setValues(new int[] { 2 });
			tags0.addItem(unitTag);
		}
		
		if (!hasTag(531))
		{
			TagEntry ycbcrTag = new UShortArrayValue(531);
			((UShortArrayValue)ycbcrTag).setValues(new int[] { 1 });
			tags0.addItem(ycbcrTag);
		}
		
		if (!hasTag(36864))
		{
			TagEntry versionTag = new ByteTag(36864);
			((ByteTag)versionTag).setBytes(new byte[] {});
			tags1.addItem(versionTag);
		}
		
		if (!hasTag(37121))
		{
			TagEntry componentsTag = new ByteTag(37121);
			((ByteTag)componentsTag).setBytes(new byte[] {});
			tags1.addItem(componentsTag);
		}
		
		if (!hasTag(40961))
		{
			TagEntry colorSpaceTag = new UShortArrayValue(40961);
			((UShortArrayValue)colorSpaceTag).setValues(new int[] { 1 });
			tags1.addItem(colorSpaceTag);
		}
	}
}
