/*
 * Models a schema namespace wildcard of one of three kinds: 0 accepts any namespace, 1 accepts any
 * non-empty namespace except the target namespace, and 2 accepts only the namespaces kept as keys
 * of a table. The string constructor parses the ##any, ##other and list forms, and toString writes
 * them back. allowsNamespace answers membership, while the static isSubsetOf, unionWith and
 * intersectWith compare or combine two wildcards, building each result from copies or new
 * instances. unionWith and intersectWith can return null when no branch produces a result.
 */
package com.aspose.tasks.private_.conversion;

import com.aspose.tasks.private_.ms.System.Text.TextBuilder;
import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.exceptions.InvalidOperationException;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.xml.QualifiedName;
import com.aspose.tasks.private_.xml.XmlConvert;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.Dictionary;
import com.aspose.tasks.private_.collections.ItemList;
import com.aspose.tasks.private_.collections.Hashtable;

/**
 * Wildcard for schema
 */
public class Wildcard implements Cloneable
{
	/**
	 * Holds 0, 1 or 2 as set by the string constructor; intersectWith also sets 2 directly on a
	 * new instance.
	 */
	private int kind = 0;

	private String targetNamespace;
	/**
	 * Keys map to themselves, so the table acts as a set of namespace URIs; it is created only for
	 * kind 2 and stays null otherwise, so code reaching it must check the kind first.
	 */
	private Hashtable namespaces = null;

	public Wildcard()
	{
	}

	/**
	 * The namespace argument becomes the target and also stands in for ##targetNamespace inside a
	 * list. The value must be non-null, since it is trimmed and its length is read.
	 */
	public Wildcard(String value, String namespace)
	{
		targetNamespace = namespace;
		value = StringUtil.trim(value);

		// A blank value counts as ##any. Example: "##local urn:a" gives kind 2 with the keys ""
		// and "urn:a".
		if ("##any".equals(value) || value.length() == 0)
		{
			kind = 0;
		}
		else if ("##other".equals(value))
		{
			kind = 1;
		}
		else
		{
			kind = 2;
			namespaces = new Hashtable();
			String[] names = XmlConvert.splitList(value);
			for (int i = 0; i < names.length; i++)
			{
				if ("##local".equals(names[i]))
				{
					namespaces.add(StringUtil.EMPTY, StringUtil.EMPTY);
				}
				else if ("##targetNamespace".equals(names[i]))
				{
					namespaces.add(namespace, namespace);
				}
				else
				{
					// The result of XmlConvert.toUri is not kept; the name is stored exactly as
					// written.
					XmlConvert.toUri(names[i]);
					namespaces.add(names[i], names[i]);
				}
			}
		}
	}

	protected Object copyObject()
	{
		try
		{
			return clone();
		}
		catch (CloneNotSupportedException e)
		{
			throw new IllegalStateException(e);
		}
	}

	public final Wildcard copy()
	{
		Wildcard wc = (Wildcard) copyObject();
		// For list kinds, the copy gets namespaces.copy() rather than the table reference the
		// clone carries; unionWith and intersectWith add and remove keys on such copies.
		if (kind == 2)
		{
			wc.namespaces = (Hashtable) namespaces.copy();

		}

		return wc;
	}

	public final int getKind()
	{
		return kind;
	}

	public final String getTargetNamespace()
	{
		return targetNamespace;
	}

	/**
	 * Only list wildcards have a namespace table; kinds 0 and 1 throw InvalidOperationException.
	 */
	public final ItemList getNamespaces()
	{
		switch (kind)
		{
			case 2:
				return namespaces.getKeys();
			default:
				throw new InvalidOperationException();
		}
	}

	public boolean allowsNamespace(String nsuri)
	{
		switch (kind)
		{
			case 0:
				return true;
			case 1:
				// Example with target "urn:a": "urn:b" is allowed, while "urn:a" and "" are not.
				return !StringUtil.areEqual(nsuri, targetNamespace) && nsuri.length() != 0;
			case 2:
				// A non-null lookup works as a membership test because each key is stored with
				// itself as its value.
				return namespaces.get(nsuri) != null;
			default:
				return false;
		}
	}

	public final boolean allowsName(QualifiedName name)
	{
		return allowsNamespace(name.getNamespace());
	}

	@Override
	public String toString()
	{
		switch (kind)
		{
			case 0:
				return "##any";
			case 1:
				return "##other";
			case 2:
			{
				TextBuilder sb = new TextBuilder();
				boolean isFirst = true;

				Iterator iterator = namespaces.getKeys().iterator();
				try
				{
					while (iterator.hasNext())
					{
						String namespace = (String) iterator.next();
						if (isFirst)
						{
							isFirst = false;
						}
						else
						{
							sb.append(" ");
						}

						// The target check comes first, so when the target namespace is empty the
						// empty entry is written as ##targetNamespace rather than ##local. Entries
						// follow the table's key order.
						if (StringUtil.areEqual(namespace, targetNamespace))
						{
							sb.append("##targetNamespace");
						}
						else if (namespace.length() == 0)
						{
							sb.append("##local");
						}
						else
						{
							sb.append(namespace);
						}
					}
				}
				finally
				{
					// The key iterator is disposed if it is a ClosableIterator, even when the loop
					// exits by an exception.
					if (TypeUtil.isInstance(iterator, ClosableIterator.class))
					{
						((ClosableIterator) iterator).dispose();
					}
				}
				return sb.toString();
			}
			default:
				return StringUtil.EMPTY;
		}
	}

	/**
	 * Rules in order: an ##any superset contains everything; two ##other wildcards need equal
	 * targets; a list inside ##other must not hold that wildcard's target; a list inside a list
	 * needs every key to be present. Other pairs, such as ##any or ##other inside a list, give
	 * false.
	 */
	public static boolean isSubsetOf(Wildcard self, Wildcard superset)
	{
		if (superset.kind == 0)
		{
			return true;
		}
		else if (self.kind == 1 && superset.kind == 1)
		{
			return StringUtil.areEqual(superset.targetNamespace, self.targetNamespace);
		}
		else if (self.kind == 2)
		{
			if (superset.kind == 1)
			{
				return !self.namespaces.containsKey(superset.targetNamespace);
			}
			else
			{
				Iterator iterator = self.namespaces.getKeys().iterator();
				try
				{
					while (iterator.hasNext())
					{
						String namespace = (String) iterator.next();
						if (!superset.namespaces.containsKey(namespace))
						{
							return false;
						}
					}
					return true;
				}
				finally
				{
					if (TypeUtil.isInstance(iterator, ClosableIterator.class))
					{
						((ClosableIterator) iterator).dispose();
					}
				}
			}
		}
		else
		{
			return false;
		}
	}

	/**
	 * Cases in order: either ##any gives ##any; two lists merge into a copy of the first; two
	 * ##other wildcards keep a copy of the first when the targets match, and otherwise become
	 * ##other with an empty target, which allows any non-empty namespace. A list paired with
	 * ##other, in either order, goes through the branches below.
	 */
	public static Wildcard unionWith(Wildcard first, Wildcard second, boolean allowProcContentsSkip)
	{
		Wildcard result = null;
		if (first.kind == 0)
		{
			result = new Wildcard();
		}
		else if (second.kind == 0)
		{
			result = new Wildcard();
		}
		else if (first.kind == 2 && second.kind == 2)
		{

			// The second list's keys are added to the table of first's copy, which copy() gave its
			// own namespaces.copy().
			result = first.copy();
			Iterator iterator = second.namespaces.getKeys().iterator();
			try
			{
				while (iterator.hasNext())
				{
					String namespace = (String) iterator.next();
					result.namespaces.add(namespace, namespace);
				}
			}
			finally
			{
				if (TypeUtil.isInstance(iterator, ClosableIterator.class))
				{
					((ClosableIterator) iterator).dispose();
				}
			}

		}
		else if (first.kind == 1 && second.kind == 1)
		{
			if (StringUtil.areEqual(first.targetNamespace, second.targetNamespace))
			{
				result = first.copy();
			}
			else
			{
				result = new Wildcard("##other", StringUtil.EMPTY);
			}
		}
		else if (first.kind == 2 && second.kind == 1)
		{
			// With allowProcContentsSkip, the result is ##any when the list holds the ##other
			// target, and otherwise a copy of the ##other wildcard. Without the flag, a non-empty
			// target goes to unionWithOther, while an empty target gives ##any if the list holds
			// "" and ##other with an empty target if it does not.
			if (allowProcContentsSkip)
			{
				if (first.namespaces.containsKey(second.targetNamespace))
				{
					result = new Wildcard();
				}
				else
				{
					result = second.copy();
				}
			}
			else if (!StringUtil.areEqual(second.targetNamespace, StringUtil.EMPTY))
			{
				result = first.unionWithOther(second);
			}
			else
			{
				if (first.namespaces.containsKey(StringUtil.EMPTY))
				{
					result = new Wildcard();
				}
				else
				{
					result = new Wildcard("##other", StringUtil.EMPTY);
				}
			}
		}
		else if (second.kind == 2 && first.kind == 1)
		{
			// Same rules as the branch above, with first and second swapped.
			if (allowProcContentsSkip)
			{
				if (second.namespaces.containsKey(first.targetNamespace))
				{
					result = new Wildcard();
				}
				else
				{
					result = first.copy();
				}
			}
			else if (!StringUtil.areEqual(first.targetNamespace, StringUtil.EMPTY))
			{
				result = second.unionWithOther(first);
			}
			else
			{
				if (second.namespaces.containsKey(StringUtil.EMPTY))
				{
					result = new Wildcard();
				}
				else
				{
					result = new Wildcard("##other", StringUtil.EMPTY);
				}
			}
		}

		return result;
	}

	/**
	 * Combines this list with an ##other wildcard whose target is non-empty. Example: the list
	 * {"urn:a"} with ##other of target "urn:a" holds the target but not "", so the result is
	 * ##other with an empty target.
	 */
	private Wildcard unionWithOther(Wildcard other)
	{
		Wildcard result = null;
		if (namespaces.containsKey(other.targetNamespace))
		{
			if (namespaces.containsKey(StringUtil.EMPTY))
			{
				result = new Wildcard();
			}
			else
			{
				result = new Wildcard("##other", StringUtil.EMPTY);
			}
		}
		else if (namespaces.containsKey(StringUtil.EMPTY))
		{
			// A list that holds "" but not the target yields null, so unionWith returns null in
			// this case.
			result = null;
		}
		else
		{
			result = other.copy();
		}

		return result;
	}

	/**
	 * Either ##any yields a copy of the other wildcard. A list with ##other drops the ##other
	 * target from a copy of the list, and drops "" as well unless allowProcessContentsSkip is set.
	 * Two ##other wildcards with equal targets give a copy of the first.
	 */
	public static Wildcard intersectWith(Wildcard first, Wildcard second, boolean allowProcessContentsSkip)
	{
		Wildcard result = null;
		if (first.kind == 0)
		{
			result = second.copy();
		}
		else if (second.kind == 0)
		{
			result = first.copy();
		}
		else if (first.kind == 2 && second.kind == 1)
		{
			result = first.copy();
			result.removeNamespace(second.targetNamespace);

			if (!allowProcessContentsSkip)
			{
				result.removeNamespace(StringUtil.EMPTY);
			}

		}
		else if (first.kind == 1 && second.kind == 2)
		{
			result = second.copy();
			result.removeNamespace(first.targetNamespace);

			if (!allowProcessContentsSkip)
			{
				result.removeNamespace(StringUtil.EMPTY);
			}

		}
		else if (first.kind == 2 && second.kind == 2)
		{

			Wildcard wc = first.copy();
			// The result starts as a new kind 2 wildcard with an empty table and receives only
			// keys found in both lists. Example: {"urn:a", "urn:b"} and {"urn:b"} give {"urn:b"}.
			result = new Wildcard();
			result.kind = 2;
			result.namespaces = new Hashtable();
			Iterator iterator = first.namespaces.getKeys().iterator();
			try
			{
				while (iterator.hasNext())
				{
					String item = (String) iterator.next();
					if (second.namespaces.containsKey(item))
					{
						result.namespaces.put(item, item);
					}
				}
			}
			finally
			{
				if (TypeUtil.isInstance(iterator, ClosableIterator.class))
				{
					((ClosableIterator) iterator).dispose();
				}
			}

		}
		else if (first.kind == 1 && second.kind == 1)
		{
			if (StringUtil.areEqual(first.targetNamespace, second.targetNamespace))
			{
				return first.copy();
			}
			else if (!allowProcessContentsSkip)
			{
				// With differing targets and no skip flag, the wildcard whose target is empty
				// gives way to the other, which is returned as a copy; if neither target is empty,
				// or the flag is set, the result stays null.
				if (StringUtil.areEqual(first.targetNamespace, StringUtil.EMPTY))
				{
					result = second.copy();
				}
				else if (StringUtil.areEqual(second.targetNamespace, StringUtil.EMPTY))
				{
					result = first.copy();
				}

			}
		}

		return result;
	}

	/**
	 * Removes the key only when a lookup finds it, so a missing namespace is ignored.
	 */
	private void removeNamespace(String value)
	{
		if (namespaces.get(value) != null)
		{
			namespaces.remove(value);
		}
	}
}
