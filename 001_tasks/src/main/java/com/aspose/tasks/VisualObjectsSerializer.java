/*
 * Writes a view's visual object placements into a writer entry chosen by the subclass. The
 * placements are those whose OLE object exists in the project, followed by the view's extra
 * placements. The data is a two-byte count followed by one block per placement, and subclasses
 * supply the entry type, entry size and the filling of new entries.
 */
package com.aspose.tasks;
import com.aspose.tasks.private_.collections.ItemList;


abstract class VisualObjectsSerializer {
    protected abstract int getEntrySize();

    private Project project;

    protected final Project getProject() {
        return this.project;
    }

    private void setProject(final Project project) {
        this.project = project;
    }

    protected abstract int getEntryType();

    protected VisualObjectsSerializer(final Project project) {
        this.setProject(project);
    }

    public final void serialize(final View view, final ByteArrayValueType writer) {
        // Placements whose OLE object id is not found in the project are dropped. Extra placements
        // are appended without this check, and the later casts require them to be
        // VisualObjectPlacement.
        final ItemList filterByPredicate = CollectionUtil.filterByPredicate(view.getVisualObjectPlacements(), new Predicate<VisualObjectPlacement>() {
            @Override
            public boolean test(final VisualObjectPlacement visualObjectPlacement) {
                return VisualObjectsSerializer.this.getProject().getOleObjects().findById(visualObjectPlacement.getOleObjectId()) != null;
            }
        });
        filterByPredicate.addRange((Iterable) view.getExtraPlacements());
        // With nothing to write, the entry is removed from the writer instead of storing a zero
        // count.
        if (filterByPredicate.size() == 0) {
            writer.removeItem(this.getEntryType());
            return;
        }
        final ByteChunkBuffer byte_ChunkBuffer = new ByteChunkBuffer();
        final byte[] array = {0, 0};
        // The count takes two bytes. For example, 3 placements give a 2-byte count followed by 3
        // entry blocks.
        ByteWriter.writeInt16(filterByPredicate.size(), array, 0);
        byte_ChunkBuffer.add(array);
        for (int i = 0; i < filterByPredicate.size(); ++i) {
            // placements read from a file keep their original bytes
            if (((VisualObjectPlacement) filterByPredicate.get(i)).getData() != null) {
                byte_ChunkBuffer.add(((VisualObjectPlacement) filterByPredicate.get(i)).getData());
            } else {
                // A new block is getEntrySize bytes long, with byte 0 set to 1 before fillEntry
                // writes the rest.
                final byte[] array2 = new byte[this.getEntrySize()];
                array2[0] = 1;
                this.fillEntry((VisualObjectPlacement) filterByPredicate.get(i), array2);
                byte_ChunkBuffer.add(array2);
            }
        }
        writer.setItem(this.getEntryType(), byte_ChunkBuffer.toByteArray());
    }

    protected abstract void fillEntry(final VisualObjectPlacement p0, final byte[] p1);
}
