/*
 * Holds the settings, modules, references and property pairs of a project's VBA storage. Most
 * setters are package-private, so outside code reads these values through the public getters while
 * package code fills them in. The constructor creates the reference collection, the module
 * collection and the project item list, but properties stays null until setProperties is called.
 * hasTransientModule scans the modules for any created through the VbaModule factories, and
 * removeProperty deletes one matching key/value pair.
 */
package com.aspose.tasks;


import com.aspose.tasks.private_.runtime.StringUtil;
import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.ItemList;

/**
 Represents VBA storage associated with a project.
*/
public class VbaProject
{
	private int version;
	private String compilationArguments;
	private String constants;
	private String description;
	private String password;
	private int helpContextId;
	private String helpFile;
	private String helpFileLink;
	private ItemList<VbaModuleInfo> projectItems;
	private VbaModuleCollection modules;
	private int serverVersion;
	private String name;
	/**
	 * Ordered key/value pairs; removeProperty matches both the key and the value and removes at
	 * most one pair.
	 */
	private ItemList<Pair<String, String>> properties;
	private VbaReferenceCollection references;
	private int minorVersion;
	private int majorVersion;

	/**
	 * properties is not created here, so removeProperty dereferences null unless setProperties has
	 * run first.
	 */
	VbaProject()
	{
		setReferences(new VbaReferenceCollection());
		setModules(new VbaModuleCollection());
		setProjectItems(new ItemList<VbaModuleInfo>());
	}

	final void setVersion(int value)
	{
		this.version = value;
	}

	/**
	 Gets or sets a compilation arguments.

	 Type: String//String//
	*/
	public final String getCompilationArguments()
	{
		return this.compilationArguments;
	}

	final void setCompilationArguments(String value)
	{
		this.compilationArguments = value;
	}

	final void setConstants(String value)
	{
		this.constants = value;
	}

	/**
	 Gets or sets a description of the project.

	 Type: String//String//
	*/
	public final String getDescription()
	{
		return this.description;
	}

	final void setDescription(String value)
	{
		this.description = value;
	}

	final void setPassword(String value)
	{
		this.password = value;
	}

	/**
	 Gets or sets help context identifier.

	 Type: Integer32//Integer32//
	*/
	public final int getHelpContextId()
	{
		return this.helpContextId;
	}

	final void setHelpContextId(int value)
	{
		this.helpContextId = value;
	}

	/**
	 Gets or sets path of the help file.

	 Type: String//String//
	*/
	public final String getHelpFile()
	{
		return this.helpFile;
	}

	private void setHelpFileText(String value)
	{
		this.helpFile = value;
	}

	/**
	 * Delegates to the private setHelpFileText, which is the only place helpFile is written.
	 */
	final void setHelpFile(String value)
	{
		setHelpFileText(value);
	}

	final void setHelpFileLink(String value)
	{
		this.helpFileLink = value;
	}

	final ItemList<VbaModuleInfo> getProjectItems()
	{
		return this.projectItems;
	}

	private void setProjectItems(ItemList<VbaModuleInfo> value)
	{
		this.projectItems = value;
	}

	/**
	 Gets or sets collection of modules in the Project.

	 Type: VbaModuleCollection//VbaModuleCollection//
	*/
	public final VbaModuleCollection getModules()
	{
		return this.modules;
	}

	private void setModules(VbaModuleCollection value)
	{
		this.modules = value;
	}

	final void setServerVersion(int value)
	{
		this.serverVersion = value;
	}

	/**
	 Gets or sets a name of the project.

	 Type: String//String//
	*/
	public final String getName()
	{
		return this.name;
	}

	final void setName(String value)
	{
		this.name = value;
	}

	final ItemList<Pair<String, String>> getProperties()
	{
		return this.properties;
	}

	final void setProperties(ItemList<Pair<String, String>> value)
	{
		this.properties = value;
	}

	/**
	 Gets or sets a references of the project.

	 Type: VbaReferenceCollection//VbaReferenceCollection//
	*/
	public final VbaReferenceCollection getReferences()
	{
		return this.references;
	}

	private void setReferences(VbaReferenceCollection value)
	{
		this.references = value;
	}

	final void setMinorVersion(int value)
	{
		this.minorVersion = value;
	}

	final void setMajorVersion(int value)
	{
		this.majorVersion = value;
	}

	/**
	 * Returns true as soon as one module is transient; a missing or empty module collection
	 * short-circuits to false. For example, after a module from VbaModule.createClassModule is
	 * added, this returns true.
	 */
	final boolean hasTransientModule()
	{
		if (this.getModules() == null || this.getModules().size() == 0) {return false;}

		Iterator<VbaModule> it = this.getModules().iterator();
		try
		{
			while (it.hasNext())
			{
				if (it.next().isTransient())
					return true;
			}
		}
		finally
		{
			// The iterator is disposed in finally, so the early return from inside the loop still
			// releases it.
			if (it != null) ((ClosableIterator)it).dispose();
		}

		return false;
	}

	final void removeProperty(String key, String value)
	{
		Iterator<Pair<String, String>> enumerator = this.getProperties().iterator();
		try
		{
			while (enumerator.hasNext())
			{
				Pair<String, String> kv = enumerator.next();
				if ((StringUtil.areEqual(kv.getFirst(), key) && StringUtil.areEqual(kv.getSecond(), value)))
				{
					// Only the first pair matching both the key and the value is removed; the loop
					// ends right after the removal.
					this.getProperties().removeItem(kv);
					break;
				}
			}
		}
		finally
		{
			if (enumerator != null) ((ClosableIterator)enumerator).dispose();
		}
	}
}
