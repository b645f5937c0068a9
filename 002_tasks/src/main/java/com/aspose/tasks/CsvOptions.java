package com.aspose.tasks;

import com.aspose.tasks.private_.ms.System.Text.Encoding;

import java.nio.charset.Charset;

/**
 * Options for saving Microsoft Project file to CSV format.
 */
public class CsvOptions extends SaveOptions {
	private Encoding encodingHolder = Encoding.getDefault();

	Encoding getEncodingHolder() {
		return encodingHolder;
	}

	/**
	 * Gets value of encoding to save.
	 */
	public Charset getEncoding() {
		return Encoding.toCharset(getEncodingHolder());
	}

	void setEncodingHolder(Encoding value) {
		encodingHolder = value;
	}

	/**
	 * Sets value of encoding to save.
	 */
	public void setEncoding(Charset value) {
		setEncodingHolder(Encoding.fromCharset(value));
	}

	private int textDelimiter = 1;

	/**
	 * Gets character used to delimit text data values.
	 */
	public int getTextDelimiter() {
		return textDelimiter;
	}

	/**
	 * Sets character used to delimit text data values.
	 */
	public void setTextDelimiter(int value) {
		textDelimiter = value;
	}

	private boolean includeHeaders = true;

	/**
	 * Gets a value to include headers row. Default is true.
	 */
	public boolean getIncludeHeaders() {
		return includeHeaders;
	}

	/**
	 * Sets a value to include headers row. Default is true.
	 */
	public void setIncludeHeaders(boolean value) {
		includeHeaders = value;
	}

	private int dataCategory;

	/**
	 * Gets a value of element to save.
	 */
	public int getDataCategory() {
		return dataCategory;
	}

	/**
	 * Sets a value of element to save.
	 */
	public void setDataCategory(int value) {
		dataCategory = value;
	}

	/**
	 * Creates CsvOptions.
	 */
	public CsvOptions() {
		setSaveFormat(11);
		setExporter(new CsvExporter(this));
	}

	private ProjectAction exporter;

	final void setExporter(ProjectAction value) {
		exporter = value;
	}

	private String currencyFormat;

	// the exporter whose columns make the default view: they format costs with the save context
	private CsvExporter viewExporter;

	final void setSaveContext(String value) {
		currencyFormat = value;
		if (viewExporter != null)
			viewExporter.setCurrencySymbol(value);
	}

	final void createDefaultView() {
		viewExporter = new CsvExporter(this);
		setView(viewExporter.createDefaultView());
	}

	@Override
	ProjectAction createWriter() {
		return exporter;
	}
}
