package com.aspose.tasks;

import java.util.List;

/**
 * Contains properties and methods to control the saving functionality of project
 * documents when saving to PDF format.
 */
public class PdfSaveOptions
	extends
		SaveOptions
	implements
		SaveOptions.IFontSettingsOptions,
		SaveOptions.FooterOptions,
		SaveOptionsCopyable {
	
	private int compliance;
	private FontSettings fontSettings;
	private final com.aspose.tasks.private_.pdf.PdfSettings pdfSettings;
	private IPageSavingCallback pageSavingCallback;
	
	private com.aspose.tasks.private_.collections.ItemList<Integer> pageList = new com.aspose.tasks.private_.collections.ItemList<>();
	
	private boolean reduceFooterGap;
	private boolean saveToSeparateFiles;
	private int textCompression;
	private PdfEncryptionDetails encryptionDetails;

	/** Initializes a new instance of the PdfSaveOptions class. */
	public PdfSaveOptions()
	{
		this.pdfSettings = new com.aspose.tasks.private_.pdf.PdfSettings();
		this.pdfSettings.setCompliance(0);
		this.pdfSettings.setTextCompression(3);
		this.setSaveFormat(6);
		this.setCompliance(0);
		this.setTextCompression(1);
		this.setFontSettings(new FontSettings());
		this.getFontSettings().setUseProjectDefaultFont(true);
	}
	
	@Override
	public void copyOutputPropertiesFrom(SaveOptions source)
	{
		this.setPageCount(source.getPageCount());
	}
	
	/** Initializes a new instance of the PdfSaveOptions class as a copy of another one. */
	PdfSaveOptions(PdfSaveOptions source)
	{

		super(source);
		this.pdfSettings = source.pdfSettings;
		this.setCompliance(source.getCompliance());
		this.setEncryptionDetails(source.getEncryptionDetails());
		this.setTextCompression(source.getTextCompression());
		this.setSaveToSeparateFiles(source.getSaveToSeparateFiles());
		this.setPageSavingCallback(source.getPageSavingCallback());
		this.setPageList(new com.aspose.tasks.private_.collections.ItemList<Integer>(source.getPageList()));

		this.setReduceFooterGap(source.getReduceFooterGap());
		this.setFontSettings(source.getFontSettings().deepClone());
	}

	@Override
	public SaveOptions deepClone(){
		return new PdfSaveOptions(this);
	}
	
	/**
	 * Gets conformance level of PDF file, Its value must be one of the
	 * PdfCompliance values.
	 */
	public final int getCompliance() {
		return compliance;
	}

	public final void setCompliance(int value) {
		compliance = value;
		pdfSettings.setCompliance(value);
	}

	/**
	 * Gets the name of the default font.
	 */
	@Deprecated
	public final String getDefaultFontName() {
		return getFontSettings().getDefaultFontName();
	}
	@Deprecated
	public final void setDefaultFontName(String value) {
		getFontSettings().setDefaultFontName(value);
	}
	
	/**
	 * Access encryption details for PDF document
	 */
	public final PdfEncryptionDetails getEncryptionDetails()
	{
		return encryptionDetails;
	}
	public final void setEncryptionDetails(PdfEncryptionDetails value)
	{
		encryptionDetails = value;
		if (encryptionDetails != null)
		{
			pdfSettings.setEncryption(encryptionDetails.getEncryption());
		}
	}
	
	/**
	 * A delegate var that is invoked when a font shall be resolved for a given
	 * font name.
	 */
	@Deprecated
	public final FontResolveCallbackDelegate getFontResolveCallback() 
	{
		return getFontSettings().getFontResolveCallback();
	}
	
	@Deprecated
	public final void setFontResolveCallback(FontResolveCallbackDelegate value)
	{
		getFontSettings().setFontResolveCallback(value);
	}

	/**
	 * Font settings for saving operations.
	 */
	@Override
	public final FontSettings getFontSettings() {
		return fontSettings;
	}
	private void setFontSettings(FontSettings fontSettings) {
		this.fontSettings = fontSettings;
	}

	
	/**   Returns the instance of the internal pdf settings.  */
	final com.aspose.tasks.private_.pdf.PdfSettings getPdfSettings()
	{
		return this.pdfSettings;
	}
	
	/**
	 * A delegate variable that is invoked when a page is saved.
	 */
	public final IPageSavingCallback getPageSavingCallback() {
		return pageSavingCallback;
	}

	public final void setPageSavingCallback(IPageSavingCallback value) {
		pageSavingCallback = value;
	}

	/**
	 * Gets list of pages to save into the document.
	 */
	public final List<Integer> getPages() {
		return com.aspose.tasks.private_.collections.ItemList.toList(getPageList());
	}

	public final void setPages(List<Integer> value) {
		setPageList(com.aspose.tasks.private_.collections.ItemList.fromList(value));
	}
	
	com.aspose.tasks.private_.collections.ItemList<Integer> getPageList()
	{
		com.aspose.tasks.private_.collections.ItemList<Integer> r;
		if (this.pageList == null)
		{
			r = new com.aspose.tasks.private_.collections.ItemList<Integer>();
			this.pageList = r;
		}
		else
		{
			r = this.pageList;
		}
		return r;
	}
	void setPageList(com.aspose.tasks.private_.collections.ItemList<Integer> ref)
	{
		this.pageList = ref;
	}

	/**
	 * Gets and sets whether to reduce the gap between header line and footer
	 * line.
	 */
	@Override
	public final boolean getReduceFooterGap() {
		return reduceFooterGap;
	}
	public final void setReduceFooterGap(boolean value) {
		reduceFooterGap = value;
	}

	/**
	 * Gets and sets whether or not to save this view to separate files.
	 */
	public final boolean getSaveToSeparateFiles() {
		return saveToSeparateFiles;
	}
	public final void setSaveToSeparateFiles(boolean value) {
		saveToSeparateFiles = value;
	}

	/**
	 * Gets and sets the method of text compression used in PDF document.
	 */
	public final int getTextCompression() {
		return textCompression;
	}
	public final void setTextCompression(int value) {
		textCompression = value;
		pdfSettings.setTextCompression(toInternalCompression(value));
	}

	/**
	 * Gets and sets whether the project's default font is used. Default value
	 * is true.
	 */
	@Deprecated
	public final boolean getUseProjectDefaultFont() {
		return getFontSettings().getUseProjectDefaultFont();
	}
	
	@Deprecated
	public final void setUseProjectDefaultFont(boolean value) {
		getFontSettings().setUseProjectDefaultFont(value);
	}
	
	@Override
	ProjectAction createWriter() {
		return new PdfSaveWorker(this);
	}
	
	private int toInternalCompression(
			int textCompression) {
		switch (textCompression) {
		case PdfTextCompression.None:
			return 0;
		case PdfTextCompression.Flate:
		default:
			return 3;
		}
	}
}
