package com.aspose.tasks;

/**
 * The class defines structure of the program required to save data stored within
 * {@code Project} object
 * in the "xaml" format.
 */
public class XamlOptions extends SaveOptions implements SaveOptionsCopyable
{
	/**
	 * Constructs XamlOptions initializing SaveFormat property.
	 */
	public XamlOptions()
	{
		setSaveFormat(9);
	}


	private XamlOptions(SaveOptions options)
	{
		super(options);
		setSaveFormat(options.getSaveFormat());
	}


	/**
	 * Copies the output options of {@link SaveOptions} type to the current instance.
	 *
	 * @param source A {@link SaveOptions} object whose output properties will be copied.
	 */
	@Override
	public final void copyOutputPropertiesFrom(SaveOptions source)
	{
		setPageCount(source.getPageCount());
	}


	/**
	 * Returns a deep copy of the current instance.
	 *
	 * @return Returns a deep copy of the current instance.
	 */
	@Override
	public final SaveOptions deepClone()
	{
		return new XamlOptions(this);
	}


	@Override
	ProjectAction createWriter()
	{
		return new XamlPageWriter(this);
	}
}
