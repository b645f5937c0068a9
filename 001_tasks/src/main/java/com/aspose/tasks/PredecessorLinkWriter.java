/*
 * Writes each task's predecessor links while the project outline is walked. accept runs once per
 * task with a shared XmlElementWriter. It fetches that task's predecessors from the project and
 * passes each link to writeLink. writeLink emits one element holding the predecessor's UID, the
 * mapped link type, the lag duration, an optional cross-project name, the link lag and, when set,
 * the lag format. The link-type table is static and is built once when the class loads.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.Dictionary;
import com.aspose.tasks.private_.collection.GenericDictionary;

class PredecessorLinkWriter implements ItemConsumer<Task>
{
    public PredecessorLinkWriter(Project project)
    {
        this.project = project;
    }

    /**
     * Maps stored link-type codes to written codes; the four entries map 0 through 3 to
     * themselves, so only those codes have an entry.
     */
    private static GenericDictionary<Integer, Integer> createLinkTypeMap()
    {
        GenericDictionary<Integer, Integer> map = new Dictionary<Integer, Integer>();

        map.addItem(Integer.valueOf(0), Integer.valueOf(0));
        map.addItem(Integer.valueOf(1), Integer.valueOf(1));
        map.addItem(Integer.valueOf(2), Integer.valueOf(2));
        map.addItem(Integer.valueOf(3), Integer.valueOf(3));

        return map;
    }

    /**
     * This method gets called for each project's entry in the outline.
     * @param currentTask An entry to perform operations on.
     * @param writer Used to write data into the structured storage.
     */
    @Override
    public final void accept(Task currentTask, XmlElementWriter writer)
    {
        Iterator enumerator = project.getPredecessors(currentTask).iterator();

        try
        {
            while (enumerator.hasNext())
            {
                writeLink((TaskLink)enumerator.next(), writer);
            }

        }
        finally
        {
            // Disposal sits in finally so that a closable iterator is released even when writing a
            // link throws.
            if (TypeUtil.isInstance(enumerator, ClosableIterator.class))
            ((ClosableIterator)enumerator).dispose();
        }
    }

    private void writeLink(TaskLink link, XmlElementWriter writer)
    {
        writer.startElement(StringDecoder.decode(new byte[]{}));
        // The predecessor is referenced by its task UID.
        writer.writeInt(StringDecoder.decode(new byte[]{}), link.getPredTask().get(Tsk.UID.Clone()).intValue());
        // The link type goes through linkTypeMap, so a code of 2 is looked up and written as 2.
        writer.writeInt(StringDecoder.decode(new byte[]{}), linkTypeMap.get_Item(link.getLinkType()).intValue());
        writer.writeDuration(StringDecoder.decode(new byte[]{}), link.getLagDuration().Clone());
        writer.writeOptionalString(StringDecoder.decode(new byte[]{}), link.getCrossProjectName());
        writer.writeInt(StringDecoder.decode(new byte[]{}), link.getLinkLag());

        // A lag format of -1 means none is set, so it is not written
        if (link.getLagFormat() != -1)
        {
            writer.writeInt(StringDecoder.decode(new byte[]{}), link.getLagFormat());
        }

        // Closes the element opened at the top of writeLink, so the next link starts at the same
        // nesting level.
        writer.endElement();
    }

    private final Project project;

    /**
     * Shared by all writers and filled once during class initialisation, before any instance can
     * call writeLink.
     */
    private static final GenericDictionary<Integer, Integer> linkTypeMap = createLinkTypeMap();
}
