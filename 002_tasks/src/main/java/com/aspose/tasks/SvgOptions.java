package com.aspose.tasks;

import com.aspose.tasks.exceptions.InvalidOperationException;

/**
 Description : Options for saving the project schedule in SVG format.
 
*/
public class SvgOptions extends SaveOptions implements SaveOptionsCopyable
{
    private IPageSavingCallback pageSavingCallback;
 /// <summary>
    /// Initializes a new instance of the <see cref="SvgOptions"/> class.
    /// </summary>

    public SvgOptions()
    {
        setSaveFormat(10);
    }

    private SvgOptions(SvgOptions options)
    {
        super(options);
        setPageSavingCallback(options.getPageSavingCallback());
    }

    public final void copyOutputPropertiesFrom(SaveOptions source)
    {
        setPageCount(source.getPageCount());
    }

    public final SaveOptions deepClone()
    {
        return new SvgOptions(this);
    }

 /// <summary>
    /// Gets or sets the page saving callback.
    /// </summary>

    public final IPageSavingCallback getPageSavingCallback()
    {
        return pageSavingCallback;
    }
    /**
     Gets or sets the page saving callback.
 
     @param value
    */
    public final void setPageSavingCallback(IPageSavingCallback value)
    {
        pageSavingCallback = value;
    }

 /// <summary>
    /// Gets a bool value indicating whether SVG use gradient brush. Always false.
    /// </summary>

    public boolean getUseGradientBrush()
    {
        return false;
    }
    /**
     Gradient brush is not supported for SVG; always throws InvalidOperationException.
 
     @param value
    */
    public void setUseGradientBrush(boolean value)
    {
        throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
    }

    @Override
    ProjectAction createWriter()
    {
        return new SvgPageWriter(this);
    }

}
