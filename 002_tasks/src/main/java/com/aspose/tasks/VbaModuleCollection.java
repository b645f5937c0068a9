/*
 * Keeps the VBA modules of a project in insertion order. Each added module must have a non-empty
 * name not already used by another module in the list. Non-transient modules that are deleted are
 * kept in a separate list, which hasRemovedModules and getRemovedModules expose. Index and name
 * lookups, iteration and size all read the live module list, while toList works on a new ItemList
 * built from it. The Object-typed overrides at the end cast and forward to the VbaModule methods,
 * so an argument that is not a VbaModule fails with ClassCastException.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.exceptions.ArgumentException;
import com.aspose.tasks.exceptions.InvalidOperationException;
import com.aspose.tasks.exceptions.NotSupportedException;

import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.ItemList;

public class VbaModuleCollection extends ListBase
{
	/**
	 * Holds the non-transient modules taken out by remove; transient ones are dropped without
	 * being recorded here.
	 */
	private ItemList<VbaModule> removedModules = new ItemList<VbaModule>();
	private ItemList<VbaModule> modules = new ItemList<VbaModule>();

	VbaModuleCollection()
	{
	}

	public final void addItem(VbaModule item)
	{
		checkModule(item);

		modules.addItem(item);
	}

	@Override
	public final void clear()
	{
		throw new NotSupportedException(StringDecoder.decode(new byte[] {}));
	}

	public final boolean contains(VbaModule item)
	{
		return modules.containsItem(item);
	}

	final void copyModulesTo(VbaModule[] array, int arrayIndex)
	{
		modules.copyToTArray(array, arrayIndex);
	}

	final ItemList<VbaModule> getRemovedModules()
	{
		return this.removedModules;
	}

	final VbaModule getModuleAt(int index)
	{
		return modules.get(index);
	}

	/**
	 Gets a VBA module by index.

	 Type: VbaModule//VbaModule//
	*/
	@Override
	public final VbaModule get(int index)
	{
		return modules.get(index);
	}

	final VbaModule findModule(final String moduleName)
	{
		// Returns the first module whose name equals moduleName; moduleName.equals is called, so
		// the search key is the receiver of the comparison.
		return TaskHelper2.findFirst(VbaModule.class, modules, new DelegateFilter<VbaModule>() {
			@Override
			public boolean accept(VbaModule _it) {return moduleName.equals(_it.getName()); }
		});
	}

	/**
	 Gets a VBA module by name.

	 Type: VbaModule//VbaModule//
	*/
	public final VbaModule get(String key)
	{
		return findModule(key);
	}

	final boolean hasRemovedModules()
	{
		return removedModules.size() > 0;
	}

	final void insertModule(int index, VbaModule item)
	{
		modules.insertItem(index, item);
	}

	@Override
	public final boolean isReadOnly()
	{
		return false;
	}

	@Override
	public final Iterator<VbaModule> iterator()
	{
		return modules.iterator();
	}

	public final void removeItem(VbaModule item)
	{
		remove(item);
	}

	public final boolean remove(VbaModule item)
	{
		// There are three outcomes. A transient module, as made by the VbaModule factory methods,
		// is simply dropped. A document module cannot be removed and throws. Any other module, if
		// present, moves to removedModules.
		if (item == null) {return false;}

		if (item.isTransient())
		{
			return modules.removeItem(item);
		}

		if (item.getType() == VbaModuleType.DocumentModule)
		{
			throw new InvalidOperationException(StringDecoder.decode(new byte[] {}));
		}

		if (modules.removeItem(item))
		{
			removedModules.addItem(item);
			return true;
		}

		return false;
	}

	@Override
	public final int size()
	{
		return modules.size();
	}

	public final List<VbaModule> toList()
	{
		return ItemList.toList(cloneModules());
	}

	final ItemList<VbaModule> cloneModules()
	{
		return new ItemList<VbaModule>(modules);
	}

	private void checkModule(VbaModule item)
	{
		if (StringUtil.isNullOrEmpty(item.getName()))
		{
			throw new ArgumentException(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
		}

		// The duplicate-name check is a linear scan over all current modules, so adding n modules
		// costs O(n²) name comparisons overall.
		Iterator<VbaModule> enumerator = modules.iterator();
		try
		{
			while (enumerator.hasNext())
			{
				VbaModule m = enumerator.next();
				if (StringUtil.areEqual(m.getName(), item.getName()))
				{
					throw new ArgumentException(StringUtil.format(StringDecoder.decode(new byte[] {}), new Object[] {m.getName()}));
				}
			}
		}
		finally
		{
			((ClosableIterator)enumerator).dispose();
		}
	}

	@Override
	public void sort(Comparator comparator) {
		super.sort(comparator);
	}

	@Override
	public void removeItem(Object item) {
		removeItem((VbaModule)item);
	}

	@Override
	Object getItem(int index) {
		return getModuleAt(index);
	}

	@Override
	void copyTo(Object[] array, int arrayIndex) {
		copyModulesTo((VbaModule[])array, arrayIndex);
	}

	@Override
	public void addItem(Object item) {
		addItem((VbaModule)item);
	}

	@Override
	public boolean add(Object item) {
		// Always reports true, because addItem either adds the module or throws.
		addItem((VbaModule)item);
		return true;
	}
}
