package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.CharUtil;
import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.exceptions.ArgumentException;

/**
 Represents a module in a VBA project.
*/
public final class VbaModule implements IVbaModule
{
	private VbaModuleAttributeCollection attributes;
	private boolean transientFlag;
	private boolean sourceModified;
	private int flags;
	private int type = 0;
	private String name;
	private String sourceCode;

	VbaModule()
	{
		setAttributes(new VbaModuleAttributeCollection());
	}

	/**
	 Creates a new Class Module with the specified name.

	 @param name Name of the new class module.
	 @return Created class module.
	*/
	public static VbaModule createClassModule(String name)
	{
		VbaModule m = new VbaModule();
		m.setType(VbaModuleType.ClassModule);
		m.setTransient(true);
		m.setName(name);
		return m;
	}

	/**
	 Creates a new Procedural Module with the specified name.

	 @param name Name of the new procedural module.
	 @return Created procedural module.
	*/
	public static VbaModule createProceduralModule(String name)
	{
		VbaModule m = new VbaModule();
		m.setType(VbaModuleType.ProceduralModule);
		m.setTransient(true);
		m.setName(name);
		return m;
	}

	/**
	 Gets or sets collection of attributes for the module.

	 Type: VbaModuleAttributeCollection//VbaModuleAttributeCollection//
	*/
	@Override
	public final VbaModuleAttributeCollection getAttributes()
	{
		return this.attributes;
	}

	final void setAttributes(VbaModuleAttributeCollection value)
	{
		this.attributes = value;
	}

	final boolean isSourceModified()
	{
		return this.sourceModified;
	}

	final void setSourceModified(boolean value)
	{
		this.sourceModified = value;
	}

	/**
	 Gets or sets a name of the VBA modules.

	 Type: String//String//
	*/
	@Override
	public final String getName()
	{
		return this.name;
	}

	public final void setName(String value)
	{
		validateName(value);
		this.name = value;
	}

	final int getFlags()
	{
		return this.flags;
	}

	final void setFlags(int value)
	{
		this.flags = value;
	}

	/**
	 Gets or sets a source code of the VBA modules.

	 Type: String//String//
	*/
	@Override
	public final String getSourceCode()
	{
		return this.sourceCode;
	}

	public final void setSourceCode(String value)
	{
		this.sourceCode = value;
		setSourceModified(true);
	}

	/**
	 Gets or sets a type of the VBA modules.

	 Type: VbaModuleType//Integer32//
	*/
	public final int getType()
	{
		return this.type;
	}

	final void setType(int value)
	{
		this.type = value;
	}

	final boolean isTransient()
	{
		return this.transientFlag;
	}

	final void setTransient(boolean value)
	{
		this.transientFlag = value;
	}

	private static void validateName(String name)
	{
		for(char c : StringUtil.toCharArray(name))
		{
			if (!CharUtil.isLetter(c) && !CharUtil.isDigit(c) && c != '_')
				throw new ArgumentException(StringUtil.concat(new String[] {}), StringDecoder.decode(new byte[] {}));
		}
	}
}
