/*
 * Turns each source style identity that has no outline-code pair yet into an outline code
 * definition in the project. The values come from the field infos whose order equals the identity
 * index. Their parent ids are resolved into levels, one mask is added per level, and when asked,
 * tasks named by the identity's integer triples get outline codes for the matching values. The
 * source's pair dictionary and the project's outline code list keep identities and field ids from
 * being used twice.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.Exceptions.MathHelper;
import com.aspose.tasks.private_.Exceptions.IntParser;
import com.aspose.tasks.private_.runtime.Optional;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.ItemList;
import com.aspose.tasks.private_.collections.Dictionary;
import com.aspose.tasks.private_.collection.KeyValuePair;

final class OutlineCodeBuilder
{
	private final Project project;
	private final ProjectDataLists outlineSource;
	private final Dictionary<Integer, Task> tasksById;

	OutlineCodeBuilder(Project project, ProjectDataLists outlineSource, Dictionary<Integer, Task> tasksById)
	{
		this.project = project;
		this.outlineSource = outlineSource;
		this.tasksById = tasksById;
	}

	/**
	 * Creates outline codes for the source entries and optionally links tasks to those outline codes.
	 */
	public final void buildOutlineCodes(boolean linkTasks)
	{
		// Each iterator in this class is disposed in a finally block when it is a closable
		// iterator, so early returns and exceptions still release it.
		Iterator iterator = outlineSource.getStyleIdentities().iterator();
		try
		{
			while (iterator.hasNext())
			{
				StyleIdentity identity = (StyleIdentity) iterator.next();
				// Identities that already have a pair are skipped, so running this twice does not
				// duplicate codes.
				if (outlineSource.getOutlineCodePairs().containsKey(identity.getIndex()))
				{
					continue;
				}

				int outlineCodeId = nextFreeCodeId();
				// Zero means no free candidate id was found; the identity is then left without an
				// outline code and without a pair.
				if (outlineCodeId == 0)
				{
					continue;
				}

				OutlineCodeDefinition outlineCode = new OutlineCodeDefinition();
				outlineCode.setFieldId(IntParser.format(outlineCodeId));
				outlineCode.setAlias(identity.getLabel());
				outlineCode.setLeafOnly(false);
				OutlineCodePair pair = new OutlineCodePair(identity, outlineCode);
				outlineSource.getOutlineCodePairs().addItem(identity.getIndex(), pair);

				Dictionary<Integer, Integer> typeById = new Dictionary<>();
				// The return value is the deepest level reached; for example, values nested three
				// deep give three masks.
				int valueCount = addOutlineValues(identity, outlineCode, typeById);
				for (int i = 0; i < valueCount; i++)
				{
					OutlineMask mask = new OutlineMask();
					mask.setLength(0);
					mask.setType(4);
					outlineCode.getMasks().add(mask);
				}

				if (linkTasks)
				{
					linkTaskOutlineCodes(identity, outlineCode, typeById);
				}

				// Adding the code here makes nextFreeCodeId skip its field id for the next
				// identity.
				project.getOutlineCodes().add(outlineCode);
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

	private int addOutlineValues(StyleIdentity identity, OutlineCodeDefinition outlineCode, Dictionary<Integer, Integer> typeById)
	{
		ItemList<FieldInfo> values = getValuesFor(identity);
		Dictionary<OutlineValue, Optional<Integer>> parentById = new Dictionary<>();
		Iterator iterator = values.iterator();
		try
		{
			while (iterator.hasNext())
			{
				FieldInfo fieldInfo = (FieldInfo) iterator.next();
				OutlineValue value = new OutlineValue();
				// The field info's width becomes the parent id, its data type the value id, its
				// offset the numeric value, its formula the value text and its name the
				// description.
				value.setParentValueId(fieldInfo.getWidth());
				value.setType(6);
				value.setValueId(fieldInfo.getDataType());
				value.setNumericValue(Double.valueOf(fieldInfo.getOffset()));
				value.setValue(fieldInfo.getFormula());
				value.setDescription(fieldInfo.getName());
				outlineCode.getValues().add(value);
				typeById.addItem(value.getValueId(), fieldInfo.getDataType());
				// The original parent id is kept here because assignLevels rewrites the parent id
				// of root values to zero.
				parentById.addItem(value, new Optional<>(value.getParentValueId()));
			}
		}
		finally
		{
			if (TypeUtil.isInstance(iterator, ClosableIterator.class))
			{
				((ClosableIterator) iterator).dispose();
			}
		}

		// One-element array used as an out parameter for the deepest level; it stays zero when no
		// value reaches a root.
		int[] maxLevel = new int[1];
		assignLevels(parentById, null, maxLevel);
		outlineCode.getValues().compact();
		return maxLevel[0];
	}

	private ItemList<FieldInfo> getValuesFor(StyleIdentity identity)
	{
		ItemList<FieldInfo> result = new ItemList<>();
		Iterator iterator = outlineSource.getFieldInfos().iterator();
		try
		{
			while (iterator.hasNext())
			{
				FieldInfo value = (FieldInfo) iterator.next();
				// Keeps source order; an identity with no matching field infos gets no values and
				// no masks.
				if (value.getOrder() == identity.getIndex())
				{
					result.addItem(value);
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
		return result;
	}

	private int nextFreeCodeId()
	{
		// Returns the first candidate id not already used by a project outline code, in the order
		// the id set yields them.
		Iterator iterator = ProjectIdSets.getSeptenaryIds().iterator();
		try
		{
			while (iterator.hasNext())
			{
				int candidate = TypeUtil.cast(iterator.next(), int.class).intValue();
				if (project.getOutlineCodes().findByFieldId(candidate) == null)
				{
					return candidate;
				}
			}

			return 0;
		}
		finally
		{
			if (TypeUtil.isInstance(iterator, ClosableIterator.class))
			{
				((ClosableIterator) iterator).dispose();
			}
		}
	}

	private void linkTaskOutlineCodes(StyleIdentity identity, OutlineCodeDefinition outlineCode,
			Dictionary<Integer, Integer> typeById)
	{
		ItemList<IntTriple>[] bindings = new ItemList[]{null};
		// tryGetValue fills the one-element array; an identity without a triple list links no
		// tasks.
		boolean missingBindings = !outlineSource.getIntTripleLists().tryGetValue(identity.getIndex(), bindings);
		ItemList<IntTriple> taskBindings = bindings[0];
		if (missingBindings)
		{
			return;
		}

		Iterator iterator = taskBindings.iterator();
		try
		{
			while (iterator.hasNext())
			{
				IntTriple binding = (IntTriple) iterator.next();
				// The third member of a triple is the task id; ids with no task are skipped.
				Task task = DictionaryHelper.get(tasksById, binding.getThird());
				if (task == null)
				{
					continue;
				}

				Iterator valueIterator = outlineCode.getValues().iterator();
				try
				{
					while (valueIterator.hasNext())
					{
						OutlineValue value = (OutlineValue) valueIterator.next();
						// Every value whose recorded data type equals the triple's first member is
						// added, so one triple can attach several outline codes to the task.
						if (typeById.get_Item(value.getValueId()) == binding.getFirst())
						{
							task.getOutlineCodes().add(new OutlineCode(outlineCode, value));
						}
					}
				}
				finally
				{
					if (TypeUtil.isInstance(valueIterator, ClosableIterator.class))
					{
						((ClosableIterator) valueIterator).dispose();
					}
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

	/**
	 * Walks the parent links depth first: with current null it finds the roots, otherwise it
	 * visits each value whose original parent id equals current's value id.
	 */
	private static void assignLevels(Dictionary<OutlineValue, Optional<Integer>> parentMap, OutlineValue current, int[] maxLevel)
	{
		if (current == null)
		{
			Iterator iterator = parentMap.iterator();
			try
			{
				while (iterator.hasNext())
				{
					KeyValuePair<OutlineValue, Optional<Integer>> entry =
						(KeyValuePair<OutlineValue, Optional<Integer>>) iterator.next();
					// A missing parent id, MIN_VALUE or zero marks a root value.
					boolean minSentinel = entry.getValue().hasValue() && entry.getValue().getValue(int.class) == Integer.MIN_VALUE;
					boolean zeroSentinel = entry.getValue().hasValue() && entry.getValue().getValue(int.class) == 0;
					if (!entry.getValue().hasValue() || minSentinel || zeroSentinel)
					{
						entry.getKey().setLevel(1);
						entry.getKey().setParentValueId(0);
						maxLevel[0] = MathHelper.max(maxLevel[0], 1);
						assignLevels(parentMap, entry.getKey(), maxLevel);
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

			return;
		}

		Iterator iterator = parentMap.iterator();
		try
		{
			while (iterator.hasNext())
			{
				KeyValuePair<OutlineValue, Optional<Integer>> entry =
					(KeyValuePair<OutlineValue, Optional<Integer>>) iterator.next();
				// Each call scans the whole map, so the work grows with the square of the value
				// count; values whose chain never reaches a root are never visited.
				if (entry.getValue().hasValue() && entry.getValue().getValue(int.class) == current.getValueId())
				{
					// A child is one level below its parent, so a root is at level 1, its child at
					// 2 and its grandchild at 3, and maxLevel follows the deepest.
					entry.getKey().setLevel(current.getLevel() + 1);
					entry.getKey().setParentValueId(current.getValueId());
					maxLevel[0] = MathHelper.max(maxLevel[0], entry.getKey().getLevel());
					assignLevels(parentMap, entry.getKey(), maxLevel);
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
}
