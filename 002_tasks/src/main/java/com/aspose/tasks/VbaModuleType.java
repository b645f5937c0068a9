package com.aspose.tasks;

import com.aspose.tasks.private_.Exceptions.EnumHelper;

/**
 Defines constants for modules of the VBA project.
*/
public final class VbaModuleType extends EnumHelper
{
	/**
	 Represents a Document module.
	*/
	public static final int DocumentModule = 0;
	/**
	 Represents a Procedural module.
	*/
	public static final int ProceduralModule = 1;
	/**
	 Represents a Class module.
	*/
	public static final int ClassModule = 2;
	/**
	 Represents a Designer module.
	*/
	public static final int DesignerModule = 3;

	private VbaModuleType() { }

	static
	{
		register(new ModuleTypeRegistration());
	}

	private static final class ModuleTypeRegistration extends SimpleEnum
	{
		ModuleTypeRegistration()
		{
			super(VbaModuleType.class, Integer.class);

			add(StringDecoder.decode(new byte[] {}), 0L);
			add(StringDecoder.decode(new byte[] {}), 1L);
			add(StringDecoder.decode(new byte[] {}), 2L);
			add(StringDecoder.decode(new byte[] {}), 3L);
		}
	}
}
