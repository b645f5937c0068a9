package com.aspose.tasks;

import com.aspose.tasks.private_.metafile.RenderOptions;

/**
 * The class defines structure of the program required to save data stored within
 * {@code Project} object
 * in the "xps" format.
 */
public class XpsOptions extends SaveOptions implements SaveOptionsCopyable
{
	/**
	 * Default constructor.
	 */
	public XpsOptions()
	{
		setSaveFormat(8);
	}


	private XpsOptions(SaveOptions options)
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
		return new XpsOptions(this);
	}

	private final RenderOptions renderMetafileOptions = new RenderOptions();

	public final boolean getRenderMetafileAsBitmap()
	{
		return this.renderMetafileOptions.getFlag();
	}

	public final void setRenderMetafileAsBitmap(boolean value)
	{
		this.renderMetafileOptions.setFlag(value);
	}

	@Override
	ProjectAction createWriter()
	{
		return new XpsProjectWriter(this);
	}

	final RenderOptions getRenderMetafileOptions()
	{
		return this.renderMetafileOptions;
	}
}
