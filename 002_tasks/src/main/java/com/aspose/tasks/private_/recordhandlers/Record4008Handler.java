/*
 * Stores an object record in the state's handle table, first reassembling objects that span
 * several records. Flags 0x0305, for example, store an object of type 3 at index 5, replacing
 * whatever was there.
 */
package com.aspose.tasks.private_.recordhandlers;

import com.aspose.tasks.private_.collections.ItemList;
import com.aspose.tasks.private_.errors.HandlerException;
import com.aspose.tasks.private_.graphics.GraphicObject;
import com.aspose.tasks.private_.records.Record;
import com.aspose.tasks.private_.rendering.RenderContext;
import com.aspose.tasks.private_.state.GraphicsState;

import java.io.ByteArrayOutputStream;

/**
 * Keeps an object (brush, pen, path, region, image, font ...) in the handle table under the index
 * in the low byte of the flags, its type in the next 7 bits. An object too large for one record
 * comes in pieces flagged 0x8000, each beginning with the total size of the object's data; the
 * pieces are gathered in the state's entries until the object is whole.
 */
public class Record4008Handler extends PlaybackHandler {
    @Override
    public void handle(Record record, RenderContext context, GraphicsState graphicsState) throws HandlerException {
        int flags = record.getFlags();
        ItemList<Record> pieces = graphicsState.getEntries();
        byte[] data = record.getData();
        if ((flags & 0x8000) != 0) {
            pieces.add(record);
            // The total comes from the first gathered piece, and each piece's 4-byte size field is
            // left out of the count: with total 100 and 64-byte pieces, one piece gives 60 and two
            // give 120, which completes the object.
            int total = pieces.get(0).getBuffer().getInt();
            int collected = 0;
            for (Record piece : pieces) {
                collected += piece.getData().length - 4;
            }
            if (collected < total) {
                return;
            }
            // This record is already among the pieces, so its data is emptied to keep it from
            // being appended twice.
            data = new byte[0];
        }
        if (!pieces.isEmpty()) {
            // The pieces without their size fields, then the data of this record if it is the last piece
            ByteArrayOutputStream whole = new ByteArrayOutputStream();
            for (Record piece : pieces) {
                whole.write(piece.getData(), 4, piece.getData().length - 4);
            }
            // A record without 0x8000 that follows gathered pieces adds its data whole, with no
            // size field removed.
            whole.write(data, 0, data.length);
            // Clearing the pieces lets the next split object start from an empty list.
            pieces.clear();
            data = whole.toByteArray();
        }
        graphicsState.getHandles().set_Item(flags & 0xFF, new GraphicObject((flags >> 8) & 0x7F, data));
    }
}
