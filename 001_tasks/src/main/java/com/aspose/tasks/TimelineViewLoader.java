package com.aspose.tasks;

import com.aspose.tasks.private_.markup.MarkupElement;
import com.aspose.tasks.private_.markup.MarkupNode;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.util.ClosableIterator;
import com.aspose.tasks.private_.util.IntParser;
import com.aspose.tasks.private_.util.StringUtil;

import java.util.Iterator;

final class TimelineViewLoader extends TimelineViewBase
{
    public TimelineViewLoader(TimelineView view)
    {
        super(view);
    }

    private boolean readFlag(MarkupElement element, String name)
    {
        return StringUtil.areEqual(element.getAttribute(name), StringDecoder.decode(new byte[]{}));
    }

    private int readInt(MarkupElement element, String name)
    {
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
        final MarkupElement element = getFirstElement();
        getView().setShowPanZoom(readFlag(element, StringDecoder.decode(new byte[]{})));
        getView().setShowTimescale(readFlag(element, StringDecoder.decode(new byte[]{})));
        getView().setShowToday(readFlag(element, StringDecoder.decode(new byte[]{})));
        getView().setOptionFlag(readFlag(element, StringDecoder.decode(new byte[]{})));
        getView().setDisplayOverlapped(readFlag(element, StringDecoder.decode(new byte[]{})));
        getView().setTextLinesCount(readInt(element, StringDecoder.decode(new byte[]{})));
        getView().setDateFormat(readInt(element, StringDecoder.decode(new byte[]{})));
    }

    private void loadTimelineItem(MarkupElement element)
    {
        final TimelineView.TimelineItem item = new TimelineView.TimelineItem();
        item.setIndex(readInt(element, StringDecoder.decode(new byte[]{})));
        item.setEnabled(readFlag(element, StringDecoder.decode(new byte[]{})));
        getView().getTimelineItems().addItem(item);
    }

    private void loadItems()
    {
        Iterator iterator = getLastElement().getChildren().iterator();
        try
        {
            while (iterator.hasNext())
                loadTimelineItem((MarkupElement) (MarkupNode) iterator.next());
        }
        finally
        {
            // Release the iterator if it holds resources.
            if (TypeUtil.isInstanceOf(iterator, ClosableIterator.class))
                ((ClosableIterator) iterator).close();
        }
    }
}
