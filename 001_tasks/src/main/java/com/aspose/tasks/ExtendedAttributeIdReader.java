/*
 * Maps raw extended-attribute field ids through the options table that matches the reader's parent
 * entity type: 1, 2 and 4 select the first, second and third of the project's extra settings.
 * mapFieldId reads a copy of that table taken when the reader is built. getFieldIdMap reads the
 * live table on each call.
 */
package com.aspose.tasks;

import com.aspose.tasks.exceptions.InvalidOperationException;
import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.collections.Dictionary;

// Extended-attribute reader that maps field ids through the project's id tables
// for the reader's element type, with a cached lookup built from those tables.
final class ExtendedAttributeIdReader extends MPPExtendedAttributeReader
{
	/**
	 * Runs after super(project, viewId) returns, so the entity type and project it reads come from
	 * the superclass; an unsupported entity type makes construction throw.
	 */
	private final Dictionary<Integer, Integer> cache = buildCache();

	public ExtendedAttributeIdReader(Project project, int viewId)
	{
		super(project, viewId);
	}

	private int mapId(int value)
	{
		TypedSlots keyed;
		switch (getParentEntityType())
		{
		case 1:
			keyed = getProject().getExtraSettings().getFirst();
			break;
		case 2:
			keyed = getProject().getExtraSettings().getSecond();
			break;
		case 4:
			keyed = getProject().getExtraSettings().getThird();
			break;
		default:
			throw new InvalidOperationException(StringUtil.concat(new String[]{}));
		}
		return keyed.getOptions().getValue(value);
	}

	@Override
	protected int mapFieldId(int rawId)
	{
		final Integer[] cachedValue = { 0 };
		boolean miss = !cache.tryGetValue(rawId, cachedValue);
		int value = cachedValue[0];
		// An id absent from the cache maps to 0.
		return miss ? 0 : value;
	}

	@Override
	protected Invoker<Integer, Integer> getFieldIdMap()
	{
		return new Invoker<Integer, Integer>()
		{
			@Override
			public Integer invoke(Integer target)
			{
				return mapId(target);
			}
		};
	}

	private Dictionary<Integer, Integer> buildCache()
	{
		TypedSlots keyed;
		switch (getParentEntityType())
		{
		case 1:
			keyed = getProject().getExtraSettings().getFirst();
			break;
		case 2:
			keyed = getProject().getExtraSettings().getSecond();
			break;
		case 4:
			keyed = getProject().getExtraSettings().getThird();
			break;
		default:
			throw new InvalidOperationException(StringUtil.concat(new String[]{}));
		}
		return keyed.getOptions().copy();
	}
}
