package com.aspose.tasks;

import com.aspose.tasks.private_.collection.ItemIterator;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Comparator;
import com.aspose.tasks.private_.collection.AssignmentList;

/** Класс расширенных работ Linq. */
class Extremes
{
	/**
	* Возвращает максимальное значение последовательности значений, на основании заданного компаратора.
	* 
	* @param type Тип элементов последовательности.
	* @param source Последовательность значений, из которых нужно определить максимальное.
	* @param func A comparator used to order the elements.
	* @return the maximum value in the sequence, or the default value of the type if the sequence is empty.
	*/
	public static <T> T findMax(Class<T> type, AssignmentList<T> source, Comparator<T> func)
	{
		ItemIterator itr = source.iterator();
		try
		{
			if (!itr.hasNext())
			{
				return (T) TypeUtil.defaultValue(type);
			}

			T max = (T) itr.next();
			while (itr.hasNext())
			{
				T next = (T) itr.next();
				if (func.compare(next, max) > 0)
				{
					max = next;
				}
			}

			return max;
		}
		finally
		{
			if (itr != null)
			{
				itr.dispose();
			}
		}
	}

	/**
	* Returns the minimum value in a generic sequence according to a specified comparator.
	* 
	* @param <T> T.
	* @param type The element type.
	* @param source Collection of items.
	* @param func A comparator used to order the elements.
	* @return the minimum value in the sequence, or the default value of the type if the sequence is empty.
	*/
	public static <T> T findMin(Class<T> type, AssignmentList<T> source, Comparator<T> func)
	{
		ItemIterator itr = source.iterator();
		try
		{
			if (!itr.hasNext())
			{
				return (T) TypeUtil.defaultValue(type);
			}

			T min = (T) itr.next();
			while (itr.hasNext())
			{
				T next = (T) itr.next();
				if (func.compare(next, min) < 0)
				{
					min = next;
				}
			}

			return min;
		}
		finally
		{
			if (itr != null)
			{
				itr.dispose();
			}
		}
	}
}
