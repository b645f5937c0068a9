/*
 * Fills a TimelineView from a byte slice: applySettings stores the bytes on the view, calls
 * loadDocument, copies display options from the first element, then builds timeline entries from
 * the children of the last element. Options and items are read only after loadDocument runs,
 * through getFirstElement and getLastElement.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.xml.XmlElement;
import com.aspose.tasks.private_.markup.MarkupNode;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.Exceptions.IntParser;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;

final class TimelineViewLoader extends TimelineViewBase
{
    public TimelineViewLoader(TimelineView view)
    {
        super(view);
    }

    /**
     * A flag is true only when the attribute text equals one fixed string; any other text yields
     * false.
     */
    private boolean readFlag(XmlElement element, String name)
    {
        return StringUtil.areEqual(element.getAttribute(name), StringDecoder.decode(new byte[]{}));
    }

    private int readInt(XmlElement element, String name)
    {
        // The one-element array serves as an out parameter for tryParse; it starts at 0 and
        // tryParse's success result is not checked, so the caller gets whatever the array holds
        // afterwards.
        final int[] result = {0};
        IntParser.tryParse(element.getAttribute(name), result);
        return result[0];
    }

    public final void applySettings(ByteSlice mpp)
    {
        getView().setRawData(mpp.toArray());

        loadDocument();

        applyDisplayOptions();

        loadItems();
    }

    private void applyDisplayOptions()
    {
        // All seven options come from attributes of this single element: five flags through
        // readFlag and two numbers through readInt.
        final XmlElement element = getFirstElement();
        getView().setShowPanZoom(readFlag(element, StringDecoder.decode(new byte[]{})));
        getView().setShowTimescale(readFlag(element, StringDecoder.decode(new byte[]{})));
        getView().setShowToday(readFlag(element, StringDecoder.decode(new byte[]{})));
        getView().setOptionFlag(readFlag(element, StringDecoder.decode(new byte[]{})));
        getView().setDisplayOverlapped(readFlag(element, StringDecoder.decode(new byte[]{})));
        getView().setTextLinesCount(readInt(element, StringDecoder.decode(new byte[]{})));
        getView().setDateFormat(readInt(element, StringDecoder.decode(new byte[]{})));
    }

    private void loadTimelineItem(XmlElement element)
    {
        // Each entry takes its index and enabled state from the child's attributes and is appended
        // to the view's list in document order.
        final TimelineView.TimelineEntry item = new TimelineView.TimelineEntry();
        item.setIndex(readInt(element, StringDecoder.decode(new byte[]{})));
        item.setEnabled(readFlag(element, StringDecoder.decode(new byte[]{})));
        getView().getTimelineItems().addItem(item);
    }

    private void loadItems()
    {
        Iterator iterator = getLastElement().getChildNodes().iterator();
        try
        {
            // Every child node is cast to XmlElement, so a child of another node type throws
            // ClassCastException.
            while (iterator.hasNext())
                loadTimelineItem((XmlElement) (MarkupNode) iterator.next());
        }
        finally
        {
            // Release the iterator if it holds resources.
            if (TypeUtil.isInstance(iterator, ClosableIterator.class))
                ((ClosableIterator) iterator).dispose();
        }
    }
}
