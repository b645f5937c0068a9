package com.aspose.tasks;

/**
 Represents a module in a VBA project.
*/
public interface IVbaModule
{
	/**
	 Gets the collection of attributes of the module.
	 @return The collection of attributes of the module.
	*/
	VbaModuleAttributeCollection getAttributes();

	/**
	 Gets the name of the module.
	 @return The name of the module.
	*/
	String getName();

	/**
	 Gets the source code of the module.
	 @return The source code of the module.
	*/
	String getSourceCode();
}
