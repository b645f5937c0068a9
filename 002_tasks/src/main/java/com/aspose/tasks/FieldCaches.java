/*
 * Holds nine static integer lists, one per kind of custom field, and hands them out either by a
 * numeric kind code through getCache or through per-list getters. The lists are process-wide
 * shared state. getCache and the getters return the same instances, so anything a caller adds to a
 * list is seen by every later caller of either path.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.exceptions.ArgumentException;

class FieldCaches
{
	/**
	 * Every list is created once during static initialization from an empty int array wrapped into
	 * a ListAdapter, so each starts with no entries.
	 */
	private static final ListAdapter<Integer> textFields = new ListAdapter<Integer>(
		com.aspose.tasks.private_.Exceptions.ArrayHelper.asList(com.aspose.tasks.private_.Exceptions.ArrayHelper.wrap(
			new int[]{})));

	private static final ListAdapter<Integer> numberFields = new ListAdapter<Integer>(
		com.aspose.tasks.private_.Exceptions.ArrayHelper.asList(com.aspose.tasks.private_.Exceptions.ArrayHelper.wrap(
			new int[]{})));

	private static final ListAdapter<Integer> dateFields = new ListAdapter<Integer>(
		com.aspose.tasks.private_.Exceptions.ArrayHelper.asList(com.aspose.tasks.private_.Exceptions.ArrayHelper.wrap(
			new int[]{})));

	private static final ListAdapter<Integer> durationFields = new ListAdapter<Integer>(
		com.aspose.tasks.private_.Exceptions.ArrayHelper.asList(com.aspose.tasks.private_.Exceptions.ArrayHelper.wrap(
			new int[]{})));

	private static final ListAdapter<Integer> costFields = new ListAdapter<Integer>(
		com.aspose.tasks.private_.Exceptions.ArrayHelper.asList(com.aspose.tasks.private_.Exceptions.ArrayHelper.wrap(
			new int[]{})));

	private static final ListAdapter<Integer> flagFields = new ListAdapter<Integer>(
		com.aspose.tasks.private_.Exceptions.ArrayHelper.asList(com.aspose.tasks.private_.Exceptions.ArrayHelper.wrap(
			new int[]{})));

	/**
	 * This list has no dedicated getter; only getCache(9) returns it.
	 */
	private static final ListAdapter<Integer> outlineFields = new ListAdapter<Integer>(
		com.aspose.tasks.private_.Exceptions.ArrayHelper.asList(com.aspose.tasks.private_.Exceptions.ArrayHelper.wrap(
			new int[]{})));

	private static final ListAdapter<Integer> rateFields = new ListAdapter<Integer>(
		com.aspose.tasks.private_.Exceptions.ArrayHelper.asList(com.aspose.tasks.private_.Exceptions.ArrayHelper.wrap(
			new int[]{})));

	private static final ListAdapter<Integer> extraFields = new ListAdapter<Integer>(
		com.aspose.tasks.private_.Exceptions.ArrayHelper.asList(com.aspose.tasks.private_.Exceptions.ArrayHelper.wrap(
			new int[]{})));

	/**
	 * Maps codes 1 to 9 onto the lists. Code 7 gives rateFields, 8 gives extraFields and 9 gives
	 * outlineFields, which is not the order in which the fields are declared. Any other code, such
	 * as 0, 10 or a negative value, throws ArgumentException. The ListAdapter fields are returned
	 * as AssignmentList.
	 */
	public static com.aspose.tasks.private_.collection.AssignmentList<Integer> getCache(int type)
	{
		switch (type)
		{
			case 1:
				return textFields;

			case 2:
				return numberFields;

			case 3:
				return dateFields;

			case 4:
				return durationFields;

			case 5:
				return costFields;

			case 6:
				return flagFields;

			case 7:
				return rateFields;

			case 8:
				return extraFields;

			case 9:
				return outlineFields;

			default:
				throw new ArgumentException(StringUtil.concat(new String[]{}));
		}
	}

	/**
	 * Returns the same shared instance as getCache(1), not a copy.
	 */
	public static ListAdapter<Integer> getTextFields()
	{
		return textFields;
	}

	public static ListAdapter<Integer> getNumberFields()
	{
		return numberFields;
	}

	public static ListAdapter<Integer> getDateFields()
	{
		return dateFields;
	}

	public static ListAdapter<Integer> getDurationFields()
	{
		return durationFields;
	}

	public static ListAdapter<Integer> getCostFields()
	{
		return costFields;
	}

	public static ListAdapter<Integer> getFlagFields()
	{
		return flagFields;
	}

	public static ListAdapter<Integer> getRateFields()
	{
		return rateFields;
	}

	public static ListAdapter<Integer> getExtraFields()
	{
		return extraFields;
	}

}
