/*
 * Builds picture tag text by filling a shared template with a leading argument, the picture type
 * and the encoded picture. encodePicture saves the image into memory, passes the bytes through
 * ByteCodec.encode, and writes a size header followed by the bytes as hex. formatPictureTagPlain
 * passes an empty leading argument where the other two variants pass a decoded string.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.ms.System.Text.TextBuilder;
import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.codec.ByteCodec;
import com.aspose.tasks.private_.display.ScreenResolution;
import com.aspose.tasks.private_.drawing.SizeF;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.io.MemoryStream;

class RtfPictureWriter
{
	private final static String formatTemplate = StringDecoder.decode(new byte[]{});

	static String formatPictureTag(String pictureType, DigestHolder source)
	{
		return StringUtil.format(formatTemplate, new Object[] { StringDecoder.decode(new byte[]{}), pictureType, encodePicture(source) });
	}

	private static String encodePicture(DigestHolder source)
	{
		// A null holder or a null image yields empty picture text instead of an exception.
		if ((source == null) || (source.getSource() == null))
		{
			return StringUtil.EMPTY;
		}

		byte[] pictureBytes = getPictureBytes(source);
		return buildPictureHeader(source, pictureBytes);
	}

	static byte[] getPictureBytes(DigestHolder source)
	{
		// The stream is disposed in finally, even when save or encode throws.
		MemoryStream memoryStream = new MemoryStream();
		try
		{
			source.getSource().save(memoryStream, 5);
			return ByteCodec.encode(memoryStream.toArray());
		}
		finally
		{
			if (memoryStream != null) memoryStream.dispose();
		}
	}

	static String formatPictureTagPlain(String pictureType, DigestHolder source)
    {
        return StringUtil.format(formatTemplate,
	            new Object[] { StringUtil.EMPTY, pictureType, encodePicture(source) });
    }

    static String formatPictureTagShape(String pictureType, DigestHolder source)
    {
        return StringUtil.format(formatTemplate,
            new Object[]{ StringDecoder.decode(new byte[]{}), pictureType, encodePicture(source) });
    }

	private static char toHexDigit(int d)
	{
		// Maps 0–9 to '0'–'9' and 10–15 to 'A'–'F'. For example, 11 gives 'A' - 10 + 11 = 'B'.
		return (char)(d + (d < 10 ? '0' : ('A' - 10)));
	}

	private static String buildPictureHeader(DigestHolder source, byte[] wmfBytes)
	{
		// The size comes from the primary key unless that key equals SizeF.EMPTY, in which case
		// the image size is used. It is multiplied by 2880 and divided by the screen resolution,
		// so a width of 96 at 96 gives 2880.
		int width =
			TypeUtil.toInt(((!SizeF.notEquals(source.getPrimaryKey(), SizeF.EMPTY)
			                     ? source.getSource().getWidth()
			                     : source.getPrimaryKey().getWidth())
			             *2880)/ScreenResolution.horizontalResolution, 13);
		int height =
			TypeUtil.toInt(((!SizeF.notEquals(source.getPrimaryKey(), SizeF.EMPTY)
			                      ? source.getSource().getHeight()
			                      : source.getPrimaryKey().getHeight())
			              *2880)/ScreenResolution.verticalResolution, 13);
		// The scale values follow the same rule with the secondary key and the factor 1440, so 96
		// at 96 gives 1440.
		int scaleX =
			TypeUtil.toInt(((!SizeF.notEquals(source.getSecondaryKey(), SizeF.EMPTY)
			                    ? source.getSource().getWidth()
			                    : source.getSecondaryKey().getWidth())
			             *1440)/ScreenResolution.horizontalResolution, 13);
		int scaleY =
			TypeUtil.toInt(((!SizeF.notEquals(source.getSecondaryKey(), SizeF.EMPTY)
			                   ? source.getSource().getHeight()
			                   : source.getSecondaryKey().getHeight())
			                         *1440) / ScreenResolution.verticalResolution, 13);

		// The values are appended in a fixed order: width, height, scaleX, scaleY, then the hex
		// data, with fixed separator text between them.
		TextBuilder pictStrb = new TextBuilder(StringDecoder.decode(new byte[]{}));
		pictStrb.append(width);

		pictStrb.append(StringDecoder.decode(new byte[]{}));
		pictStrb.append(height);

		pictStrb.append(StringDecoder.decode(new byte[]{}));

		pictStrb.append(scaleX);

		pictStrb.append(StringDecoder.decode(new byte[]{}));
		pictStrb.append(scaleY);

		pictStrb.append(StringDecoder.decode(new byte[]{}));
		// Each byte becomes two uppercase hex digits, high nibble first. Masking with 0xFF stops
		// negative bytes from sign-extending, so byte -1 gives "FF" and 0x3C gives "3C".
		for (byte element: wmfBytes)
		{
			int nibble1 = (element & 0xFF) >> 4;
			int nibble2 = (element & 0xFF) & 0xF;

			pictStrb.append(toHexDigit(nibble1))
				.append(toHexDigit(nibble2));
		}

		pictStrb.append(StringDecoder.decode(new byte[]{}));
		return pictStrb.toString();
	}
}
