/*
 * Attaches baselines to existing resources. It first finds the resource ID column in the context,
 * then walks each row group and looks up the resource with that UID. When the resource exists, it
 * builds a Baseline from the row and adds it to that resource's baselines.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.ItemList;

/**
 * Reads resource baselines.
 */
class BaselineReader6 extends AbstractBaselineReader
{
    /**
     * Constructor.
     *
     * @param file     parent project
     * @param table    localised strings table
     */
    BaselineReader6(Project file, LocalizedStringTable table)
    {
        super(file, table);
    }

    /**
     * {@inheritDoc}
     */
    @Override void initialize()
    {
        // indexOf gives -1 when the column is absent; without a resource ID column no row can be
        // matched, so nothing is read.
        int resourceID = getContext().indexOf(StringDecoder.decode(new byte[] {}));
        if (resourceID == -1)
        {
            return;
        }

        Iterator<ItemList<String>> items = getContext().getGroups().iterator();
        ItemList<String> row;
        try
        {
            while (items.hasNext())
            {
                row = items.next();
                // Empty rows are skipped before row.get(resourceID) is reached.
                if (row.size() <= 0)
                {
                    continue;
                }

                Resource resource = getProject().getResources().getByUid(ExtendedAttributeParser.parseInt(row.get(resourceID)));
                // Rows whose UID matches no resource of the project are passed over without error.
                if (resource != null)
                {
                    Baseline baseline = new Baseline();
                    applyBaseline(baseline, row);
                    resource.getBaselines().addBaseline(baseline);
                }
            }
        }
		finally
		{
			// Disposal sits in finally so that a closable iterator is released even if parsing or
			// applyBaseline throws.
			if (TypeUtil.isInstance(items,ClosableIterator.class))
			{
				((ClosableIterator)items).dispose();
			}
		}
    }
}
