/*
 * Collects the HTML save settings and hands itself to an HtmlPageSaver through createWriter. Font
 * choices live in one FontSettings object, which both getFontSettings and the default-font
 * accessors read and write. The page selection is kept as an ItemList and converted to and from
 * java.util.List at the public accessors.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.collections.ItemList;
import com.aspose.tasks.private_.html.CssWriter;

import java.util.List;

/**
 * Options of saving a project's pages as HTML.
 */
public class HtmlSaveOptions extends SaveOptions implements SaveOptions.IFontSettingsOptions
{
	private boolean includeProjectNameInTitle;
	private String cssStylePrefix;
	private IPageSavingCallback pageSavingCallback;
	/**
	 * setPages replaces this list object as a whole rather than adding to it.
	 */
	private ItemList<Integer> pageList = new ItemList<Integer>();
	private final FontSettings fontSettings = new FontSettings();

	public HtmlSaveOptions()
	{
		// The format is fixed here, and no method in this class changes it.
		setSaveFormat(SaveFileFormat.Html);
	}

	/**
	 * Gets whether the page title holds the project name.
	 */
	public final boolean getIncludeProjectNameInTitle()
	{
		return includeProjectNameInTitle;
	}

	public final void setIncludeProjectNameInTitle(boolean value)
	{
		includeProjectNameInTitle = value;
	}

	/**
	 * Gets the prefix of the CSS class names; null or empty for none.
	 */
	public final String getCssStylePrefix()
	{
		return cssStylePrefix;
	}

	public final void setCssStylePrefix(String value)
	{
		cssStylePrefix = value;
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
		// The given List is converted once; getPageList then returns that ItemList to package
		// code.
		pageList = ItemList.fromList(value);
	}

	final ItemList<Integer> getPageList()
	{
		return pageList;
	}

	/**
	 * Gets a CSS output for one save's pages: each save starts with no class-name prefix.
	 */
	final CssWriter getCssWriter()
	{
		return new CssWriter();
	}

	@Override
	public final FontSettings getFontSettings()
	{
		return fontSettings;
	}

	/**
	 * Delegates to fontSettings, the same object getFontSettings returns, so changes through
	 * either path are seen by both.
	 */
	public final boolean getUseProjectDefaultFont()
	{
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
		// Each call builds a new HtmlPageSaver bound to these options.
		return new HtmlPageSaver(this);
	}
}
