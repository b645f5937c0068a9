package com.aspose.tasks.private_.tiff;

import com.aspose.tasks.private_.imaging.ByteStreamWriter;
import com.aspose.tasks.private_.imaging.ExifData;
import com.aspose.tasks.private_.tiffformat.Rational;
import com.aspose.tasks.private_.tiffformat.Tag;
import com.aspose.tasks.private_.tiffformat.TiffIfd;
import com.aspose.tasks.private_.budget.ListUtil;
import com.aspose.tasks.private_.tagtypes.ByteTag;
import com.aspose.tasks.private_.tagtypes.IntTag;
import com.aspose.tasks.private_.tagtypes.LongTag;
import com.aspose.tasks.private_.tagtypes.RationalTag;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.io.PositionedWriter;
import com.aspose.tasks.private_.io.MemoryStream;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.ItemList;

// An EXIF-ready TIFF file.
public final class ExifTiffImage extends TiffImageBase
{
	private ExifData exifData;

	// Date and time the file was created.
	public final void setDateTime(String value)
	{
		setString(306, value, -1);
	}

	// Gets or sets the unit of measurement of XResolution and YResolution.
	public final int getResolutionUnit()
	{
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
		ClosableIterator closeable = TypeUtil.as(this.exifData, ClosableIterator.class);
		if (closeable != null)
			closeable.dispose();
		
		this.exifData = value;
	}

	// Horizontal resolution of the image.
	public final Rational getXResolution()
	{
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
			PositionedWriter pw = new PositionedWriter(ms);
			ItemList<Tag> tags0 = new ItemList<Tag>(ListUtil.toList(getIfd0Tags()));
			ItemList<Tag> tags1 = new ItemList<Tag>(ListUtil.toList(getExifTags()));
			Tag[] defaultTags = getAllTagValues();
			
			addDefaultTags(tags0, tags1);
			
			TiffIfd ifd = new TiffIfd(tags0.toArray(new Tag[0]), tags1.toArray(new Tag[0]), defaultTags, null);
			TiffIfd.writeHeader(pw);
			long exifPos = ifd.getSize();
			ifd.write(pw, pw.getPosition() + exifPos, exifData == null);
	
			if (exifData != null)
			{
				Tag compressionTag = new IntTag(259);
				((IntTag)compressionTag).setValues(new int[] { 6 });
	
				Tag xRes = new RationalTag(282);
				RationalTag itemRNP = (RationalTag)xRes;
				itemRNP.setValues(new Rational[] { new Rational(72L, 1L) });
	
				Tag yRes = new RationalTag(283);
				itemRNP = (RationalTag)yRes;
				itemRNP.setValues(new Rational[] { new Rational(72L, 1L) });
	
				Tag units = new IntTag(296);
				IntTag itemINT = (IntTag)units;
				itemINT.setValues(new int[] { 2 });
	
				Tag jpegOffset = new LongTag(513);
				LongTag itemUINT = (LongTag)jpegOffset;
				itemUINT.setValues(new long[] { 0 });
	
				Tag jpegLength = new LongTag(514);
				itemUINT = (LongTag)jpegLength;
				itemUINT.setValues(new long[] { 0 });
					
				TiffIfd exifIfd = new TiffIfd(new Tag[] { compressionTag, xRes, yRes, units, jpegOffset, jpegLength }, null, null, null);
	
				long exifSize = exifIfd.getSize();
				long pos = pw.getPosition();
				long endPos = pos + exifSize;
				long imageSize;
				long imagePos;
				long alignment = 4 - (endPos % 4);
	
				if (alignment != 4)
					endPos += alignment;
	
				imagePos = endPos;
				
				ms.seek(endPos);
				
				exifData.write(ms.getStream());
				imageSize = ms.getLength() - endPos;
				((LongTag)jpegOffset).setValues(new long[] { imagePos & 0xffffFFFFL });
				((LongTag)jpegLength).setValues(new long[] { imageSize & 0xffffFFFFL });
	
				endPos += imageSize;
	
				pw.seek(pos);
				exifIfd.write(pw, endPos, true);
			}
	
			return (byte[])ms.toByteArray();
		}
		finally
		{
			if(ms != null)
				ms.close();
		}
	}

	private void addDefaultTags(ItemList<Tag> tags0, ItemList<Tag> tags1)
	{
		if (!hasTag(282))
		{
			Tag xRes = new RationalTag(282);
			((RationalTag)xRes).setValues(new Rational[] { new Rational(96L) });
			tags0.addItem(xRes);
		}
		
		if (!hasTag(283))
		{
			Tag yRes = new RationalTag(283);
			((RationalTag)yRes).setValues(new Rational[] { new Rational(96L) });
			tags0.addItem(yRes);
		}
		
		if (!hasTag(296))
		{
			Tag unitTag = new IntTag(296);
			((IntTag)unitTag).setValues(new int[] { 2 });
			tags0.addItem(unitTag);
		}
		
		if (!hasTag(531))
		{
			Tag ycbcrTag = new IntTag(531);
			((IntTag)ycbcrTag).setValues(new int[] { 1 });
			tags0.addItem(ycbcrTag);
		}
		
		if (!hasTag(36864))
		{
			Tag versionTag = new ByteTag(36864);
			((ByteTag)versionTag).setValues(new byte[] {});
			tags1.addItem(versionTag);
		}
		
		if (!hasTag(37121))
		{
			Tag componentsTag = new ByteTag(37121);
			((ByteTag)componentsTag).setValues(new byte[] {});
			tags1.addItem(componentsTag);
		}
		
		if (!hasTag(40961))
		{
			Tag colorSpaceTag = new IntTag(40961);
			((IntTag)colorSpaceTag).setValues(new int[] { 1 });
			tags1.addItem(colorSpaceTag);
		}
	}
}
