package com.aspose.tasks;

interface ProjectNode
{
	/** 
	 Indicates does the current entity has children
	*/
	boolean hasChildren();
	/** 
	 Returns child elements
	*/
	Iterable<ProjectNode> getItems();
	/** 
	 Returns extended attributes collection
	*/
	ExtendedAttributeCollection getExtendedAttributes();
	/** 
	 Returns parent Project object
	*/
	Project getParentProject();
}
