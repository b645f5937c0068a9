package com.aspose.tasks;

/**
 * Hyperlink text, address and subaddress are three separate string properties.
 */
interface HyperlinkHolder
{
	/**
	 Gets a value of hyperlink property.
	 
	 @return Hyperlink.
	 */
	public String getHyperlink();

	/**
	 Sets a value of hyperlink property.
	 
	 @param aValue Hyperlink.
	 */
	public void setHyperlink(String aValue);

	/**
	 Gets a value of hyperlink address property.
	 
	 @return Hyperlink address.
	 */
	public String getHyperlinkAddress();

	/**
	 Sets a value of hyperlink address property.
	 
	 @param aValue Hyperlink address.
	 */
	public void setHyperlinkAddress(String aValue);

	/**
	 Gets a value of hyperlink subaddress property.
	 
	 @return Hyperlink sub address.
	 */
	public String getHyperlinkSubAddress();

	/**
	 Sets a value of hyperlink subaddress property.
	 
	 @param aValue Hyperlink sub address.
	 */
	public void setHyperlinkSubAddress(String aValue);
}
