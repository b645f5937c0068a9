package com.aspose.tasks;

public final class PixelFormat extends com.aspose.tasks.private_.Exceptions.EnumHelper
{
	private PixelFormat()
	{
	}
	/**
	 The pixel data contains alpha values that are not premultiplied.
	*/
	public static final int Alpha = 262144;
	/**
	 The pixel format is canonical.
	*/
	public static final int Canonical = 2097152;
	/**
	 The pixel format is undefined.
	*/
	public static final int DontCare = 0;
	/**
	 The pixel format contains extended colors.
	*/
	public static final int Extended = 1048576;
	/**
	 The pixel format is 16 bits per pixel: one alpha bit and 5 bits each for red,
	 green and blue.
	*/
	public static final int Format16bppArgb1555 = 397319;
	/**
	 The pixel format is 16 bits per pixel of gray level.
	*/
	public static final int Format16bppGrayScale = 1052676;
	/**
	 The pixel format is 16 bits of color information per pixel. The format specifies
	 5 bits of red color information, 5 bits of green color information, 5 bits of
	 blue color information, and one unused bit.
	*/
	public static final int Format16bppRgb555 = 135173;
	/**
	 The pixel data contains red, green, and blue values: the red, green, and blue
	 components use 5, 6, and 5 bits, respectively.
	*/
	public static final int Format16bppRgb565 = 135174;
	/**
	 The pixel format is 1 bit per pixel, indexed.
	*/
	public static final int Format1bppIndexed = 196865;
	/**
	 The pixel format is 24 bits per pixel.
	*/
	public static final int Format24bppRgb = 137224;
	/**
	 The pixel format is 32 bits per pixel: 8 bits each of alpha, red, green and
	 blue.
	*/
	public static final int Format32bppArgb = 2498570;
	/**
	 The pixel format is 32 bits per pixel: 8 bits each of alpha, red, green and
	 blue, with the colors premultiplied by the alpha.
	*/
	public static final int Format32bppPArgb = 925707;
	/**
	 The pixel format is 32 bits per pixel with 8 bits each of red, green and blue.
	*/
	public static final int Format32bppRgb = 139273;
	/**
	 The pixel format is 48 bits per pixel. The color information comprises 16 bits
	 for each of the red, green, and blue components of each pixel.
	*/
	public static final int Format48bppRgb = 1060876;
	/**
	 The pixel format is 4 bits per pixel, indexed.
	*/
	public static final int Format4bppIndexed = 197634;
	/**
	 The pixel format is 64 bits per pixel: 16 bits each of alpha, red, green and
	 blue.
	*/
	public static final int Format64bppArgb = 3424269;
	/**
	 The pixel format is 64 bits per pixel: 16 bits each of alpha, red, green and
	 blue, with the colors premultiplied by the alpha.
	*/
	public static final int Format64bppPArgb = 1851406;
	/**
	 The pixel format is 8 bits per pixel, indexed.
	*/
	public static final int Format8bppIndexed = 198659;
	/**
	 The pixel format is GDI-supported.
	*/
	public static final int Gdi = 131072;
	/**
	 The pixel format contains indexed colors.
	*/
	public static final int Indexed = 65536;
	public static final int Max = 15;
	/**
	 The pixel data contains premultiplied alpha values.
	*/
	public static final int PAlpha = 524288;
	/**
	 The pixel format is undefined.
	*/
	public static final int Undefined = 0;

	static
	{
		com.aspose.tasks.private_.Exceptions.EnumHelper.register(new com.aspose.tasks.private_.Exceptions.EnumHelper.SimpleEnum(PixelFormat.class, Integer.class)
		{
			{
				add(StringDecoder.decode(new byte[] {}), 262144L);
				add(StringDecoder.decode(new byte[] {}), 2097152L);
				add(StringDecoder.decode(new byte[] {}), 0L);
				add(StringDecoder.decode(new byte[] {}), 1048576L);
				add(StringDecoder.decode(new byte[] {}), 397319L);
				add(StringDecoder.decode(new byte[] {}), 1052676L);
				add(StringDecoder.decode(new byte[] {}), 135173L);
				add(StringDecoder.decode(new byte[] {}), 135174L);
				add(StringDecoder.decode(new byte[] {}), 196865L);
				add(StringDecoder.decode(new byte[] {}), 137224L);
				add(StringDecoder.decode(new byte[] {}), 2498570L);
				add(StringDecoder.decode(new byte[] {}), 925707L);
				add(StringDecoder.decode(new byte[] {}), 139273L);
				add(StringDecoder.decode(new byte[] {}), 1060876L);
				add(StringDecoder.decode(new byte[] {}), 197634L);
				add(StringDecoder.decode(new byte[] {}), 3424269L);
				add(StringDecoder.decode(new byte[] {}), 1851406L);
				add(StringDecoder.decode(new byte[] {}), 198659L);
				add(StringDecoder.decode(new byte[] {}), 131072L);
				add(StringDecoder.decode(new byte[] {}), 65536L);
				add(StringDecoder.decode(new byte[] {}), 15L);
				add(StringDecoder.decode(new byte[] {}), 524288L);
				add(StringDecoder.decode(new byte[] {}), 0L);
			}
		});
	}
}
