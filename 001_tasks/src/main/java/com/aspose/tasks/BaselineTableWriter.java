/*
 * Builds a table with one row per resource baseline, filled in by the constructor after it sets
 * the title and inserts two leading header items. writeBaselines walks each resource and each of
 * its baselines. It starts every row with the resource's UID text and name, then hands that start
 * to fillBaselineRow together with the baseline.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.Exceptions.NumericParser;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.ItemList;

class BaselineTableWriter extends BaselineTableBase
{
	public BaselineTableWriter(Project project)
	{
		super(project);
		setTitleKey(StringDecoder.decode(new byte[] {}));
		setTitleValue(StringDecoder.decode(new byte[] {}));
		getHeader().insertItem(0, StringDecoder.decode(new byte[] {}));
		getHeader().insertItem(1, StringDecoder.decode(new byte[] {}));
		writeBaselines();
	}

	final void writeBaselines()
	{
        ItemList resources = new ItemList<Resource>(getProject().getResources());

        // Setting new sections means a second call to writeBaselines rebuilds the table rather
        // than appending to it.
        setSections(new ItemList<ItemList<String>>());
		Iterator resourceIterator = resources.iterator();
		try
		{
			while (resourceIterator.hasNext())
			{
				Resource resource = (Resource)resourceIterator.next();
				Iterator baselineIterator = resource.getBaselines().iterator();
				try
				{
					while (baselineIterator.hasNext())
					{
						Baseline baseline = (Baseline)baselineIterator.next();
						// A fresh footer list for each baseline gives each row its own UID and
						// name cells before fillBaselineRow receives it; a resource with no
						// baselines adds no rows.
						setFooter(new ItemList<String>());
						getFooter().addItem(NumericParser.toText((Integer)resource.getTypedAttribute(Integer.class, Rsc.UID.Clone())));
						getFooter().addItem(resource.getTypedAttribute(String.class, Rsc.NAME.Clone()));
						getSections().addItem(fillBaselineRow(getFooter(), baseline));
					}
				}
				finally
				{
					// Iterators that are ClosableIterator are disposed even if building a row
					// throws, the inner one before the outer one.
					if (TypeUtil.isInstance(baselineIterator, ClosableIterator.class))
					{
						((ClosableIterator)baselineIterator).dispose();
					}
				}
			}
		}
		finally
		{
			if (TypeUtil.isInstance(resourceIterator, ClosableIterator.class))
			{
				((ClosableIterator)resourceIterator).dispose();
			}
		}
	}
}
