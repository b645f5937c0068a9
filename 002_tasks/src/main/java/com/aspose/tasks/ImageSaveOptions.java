/*
 * Image save settings whose format is checked once, at construction: only the BMP, PNG, JPEG and
 * TIFF codes are accepted. createWriter picks a TiffImageSaver for TIFF and an ImagePageSaver for
 * the other formats, passing these options to either one. Font choices share one FontSettings
 * object between getFontSettings and the default-font accessors. Pages are kept as an ItemList
 * behind java.util.List accessors.
 */
package com.aspose.tasks;

import com.aspose.tasks.exceptions.ArgumentOutOfRangeException;
import com.aspose.tasks.private_.collections.ItemList;

import java.util.List;

/**
 * Options of saving a project's pages as images (BMP, PNG, JPEG or TIFF).
 */
public class ImageSaveOptions extends SaveOptions implements SaveOptions.IFontSettingsOptions
{
	/**
	 * Both resolutions default to 96, and their setters store any float with no range check.
	 */
	private float horizontalResolution = 96f;
	private float verticalResolution = 96f;
	private int pixelFormat = PixelFormat.Format32bppArgb;
	/**
	 * Defaults to 90; setJpegQuality stores the value exactly as given.
	 */
	private int jpegQuality = 90;
	private int tiffCompression = TiffCompression.Lzw;
	private boolean saveToSeparateFiles;
	private IPageSavingCallback pageSavingCallback;
	private ItemList<Integer> pageList = new ItemList<Integer>();
	private final FontSettings fontSettings = new FontSettings();

	/**
	 * Initializes a new instance for one of the image formats of {@link SaveFileFormat}.
	 */
	public ImageSaveOptions(int saveFormat)
	{
		// Any other code, for example SaveFileFormat.Html, throws ArgumentOutOfRangeException
		// before any format is stored.
		switch (saveFormat)
		{
			case SaveFileFormat.Bmp:
			case SaveFileFormat.Png:
			case SaveFileFormat.Jpeg:
			case SaveFileFormat.Tiff:
				break;
			default:
				throw new ArgumentOutOfRangeException("saveFormat", (Object) Integer.valueOf(saveFormat), (String) null);
		}

		setSaveFormat(saveFormat);
	}

	public final float getHorizontalResolution()
	{
		return horizontalResolution;
	}

	public final void setHorizontalResolution(float value)
	{
		horizontalResolution = value;
	}

	public final float getVerticalResolution()
	{
		return verticalResolution;
	}

	public final void setVerticalResolution(float value)
	{
		verticalResolution = value;
	}

	/**
	 * Gets the pixel format of the images (a {@link PixelFormat} value).
	 */
	public final int getPixelFormat()
	{
		return pixelFormat;
	}

	public final void setPixelFormat(int value)
	{
		pixelFormat = value;
	}

	/**
	 * Gets the JPEG quality, 0 to 100.
	 */
	public final int getJpegQuality()
	{
		return jpegQuality;
	}

	public final void setJpegQuality(int value)
	{
		jpegQuality = value;
	}

	/**
	 * Gets the TIFF compression (a {@link TiffCompression} value).
	 */
	public final int getTiffCompression()
	{
		return tiffCompression;
	}

	public final void setTiffCompression(int value)
	{
		tiffCompression = value;
	}

	public final boolean getSaveToSeparateFiles()
	{
		return saveToSeparateFiles;
	}

	public final void setSaveToSeparateFiles(boolean value)
	{
		saveToSeparateFiles = value;
	}

	public final IPageSavingCallback getPageSavingCallback()
	{
		return pageSavingCallback;
	}

	public final void setPageSavingCallback(IPageSavingCallback value)
	{
		pageSavingCallback = value;
	}

	/**
	 * Gets the numbers of the pages to save; empty for all pages.
	 */
	public final List<Integer> getPages()
	{
		return ItemList.toList(pageList);
	}

	public final void setPages(List<Integer> value)
	{
		// Replaces the whole page list; an empty list means that every page is saved.
		pageList = ItemList.fromList(value);
	}

	final ItemList<Integer> getPageList()
	{
		return pageList;
	}

	@Override
	public final FontSettings getFontSettings()
	{
		return fontSettings;
	}

	public final boolean getUseProjectDefaultFont()
	{
		// Reads the same fontSettings object that getFontSettings returns.
		return fontSettings.getUseProjectDefaultFont();
	}

	public final void setUseProjectDefaultFont(boolean value)
	{
		fontSettings.setUseProjectDefaultFont(value);
	}

	public final String getDefaultFontName()
	{
		return fontSettings.getDefaultFontName();
	}

	public final void setDefaultFontName(String value)
	{
		fontSettings.setDefaultFontName(value);
	}

	@Override
	ProjectAction createWriter()
	{
		// The choice is made from the format at call time: TIFF gets its own saver, and every
		// other format uses ImagePageSaver.
		if (getSaveFormat() == SaveFileFormat.Tiff)
		{
			return new TiffImageSaver(this);
		}

		return new ImagePageSaver(this);
	}
}
