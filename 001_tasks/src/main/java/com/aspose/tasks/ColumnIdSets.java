/*
 * Serves fixed, static lists of integer column IDs, found by a number from 1 to 9 through getSet
 * or through getters for sets 1 to 8. Each list is built once when the class loads, and every
 * caller is handed that same instance.
 */
package com.aspose.tasks;

import com.aspose.tasks.exceptions.ArgumentException;
import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.collection.AssignmentList;
import com.aspose.tasks.private_.Exceptions.ArrayHelper;

class ColumnIdSets
{
	/**
	 * These lists are shared static state: getSet and the getters return the field itself, so a
	 * caller that changes a list changes it for every later caller.
	 */
	private static final ResourceNoteList<Integer> set1 = new ResourceNoteList<Integer>(ArrayHelper.asList(
		ArrayHelper.wrap(new int[] {
		})));

	private static final ResourceNoteList<Integer> set2 = new ResourceNoteList<Integer>(ArrayHelper.asList(
		ArrayHelper.wrap(new int[] {
		})));

	private static final ResourceNoteList<Integer> set3 = new ResourceNoteList<Integer>(ArrayHelper.asList(
		ArrayHelper.wrap(new int[] {
		})));

	private static final ResourceNoteList<Integer> set4 = new ResourceNoteList<Integer>(ArrayHelper.asList(
		ArrayHelper.wrap(new int[] {
		})));

	private static final ResourceNoteList<Integer> set5 = new ResourceNoteList<Integer>(ArrayHelper.asList(
		ArrayHelper.wrap(new int[] {
		})));

	private static final ResourceNoteList<Integer> set6 = new ResourceNoteList<Integer>(ArrayHelper.asList(
		ArrayHelper.wrap(new int[] {
		})));

	private static final ResourceNoteList<Integer> set9 = new ResourceNoteList<Integer>(ArrayHelper.asList(
		ArrayHelper.wrap(new int[] {
		})));

	private static final ResourceNoteList<Integer> set7 = new ResourceNoteList<Integer>(ArrayHelper.asList(
		ArrayHelper.wrap(new int[] {
		})));

	private static final ResourceNoteList<Integer> set8 = new ResourceNoteList<Integer>(ArrayHelper.asList(
		ArrayHelper.wrap(new int[] {
		})));

	/**
	 * Matches the ID exactly, so getSet(3) returns set3. set9 is declared between set6 and set7
	 * but still answers ID 9, because the switch, not the field order, decides the result.
	 */
	public static AssignmentList<Integer> getSet(int id)
	{
		switch (id)
		{
			case 1:
				return set1;
			case 2:
				return set2;
			case 3:
				return set3;
			case 4:
				return set4;
			case 5:
				return set5;
			case 6:
				return set6;
			case 7:
				return set7;
			case 8:
				return set8;
			case 9:
				return set9;
			// Any ID outside 1 to 9, such as 0 or 10, throws ArgumentException instead of
			// returning null.
			default:
				throw new ArgumentException(StringUtil.concat(new String[] {
					}));
		}
	}

	public static ResourceNoteList<Integer> getSet1()
	{
		return set1;
	}

	public static ResourceNoteList<Integer> getSet2()
	{
		return set2;
	}

	public static ResourceNoteList<Integer> getSet3()
	{
		return set3;
	}

	public static ResourceNoteList<Integer> getSet4()
	{
		return set4;
	}

	public static ResourceNoteList<Integer> getSet5()
	{
		return set5;
	}

	public static ResourceNoteList<Integer> getSet6()
	{
		return set6;
	}

	public static ResourceNoteList<Integer> getSet7()
	{
		return set7;
	}

	public static ResourceNoteList<Integer> getSet8()
	{
		return set8;
	}
}
