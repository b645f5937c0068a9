package com.aspose.tasks;

/**
 Provides build version information.
*/
public class BuildVersionInfo
{
	/**
	 Assembly version.
	*/
	public static final String ASSEMBLY_VERSION = StringConstants.NAMESPACE_FULL;

	/**
	 Assembly informational version.
	*/
	public static final String ASSEMBLY_INFORMATIONAL_VERSION = StringConstants.NAMESPACE;

	/**
	 File version.
	*/
	public static final String FILE_VERSION = StringConstants.NAMESPACE_FULL;

	/**
	 Product.
	*/
	public static final String PRODUCT = StringConstants.ELEMENT;

	private BuildVersionInfo()
	{
	}
}
