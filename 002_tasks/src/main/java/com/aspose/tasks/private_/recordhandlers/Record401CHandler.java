/*
 * Turns a string draw into glyph outlines. It skips the brush and format ids, reads the length,
 * the layout rectangle and the text, finds the font by the low byte of the flags, and fills the
 * text placed at the rectangle's top left.
 */
package com.aspose.tasks.private_.recordhandlers;

import com.aspose.tasks.RectangleF;
import com.aspose.tasks.private_.drawing.Font;
import com.aspose.tasks.private_.drawing.Point;
import com.aspose.tasks.private_.drawing.TextFormat;
import com.aspose.tasks.private_.errors.HandlerException;
import com.aspose.tasks.private_.path.ShapePath;
import com.aspose.tasks.private_.records.Record;
import com.aspose.tasks.private_.rendering.RenderContext;
import com.aspose.tasks.private_.state.GraphicsState;

import java.nio.ByteBuffer;

/**
 * Draws a string in the font object whose id the flags hold: a brush id, a string format id, the
 * length, the layout rectangle and the characters; the text starts at the top left of the
 * rectangle.
 */
public class Record401CHandler extends PlaybackHandler {
    @Override
    public void handle(Record record, RenderContext context, GraphicsState graphicsState) throws HandlerException {
        ByteBuffer b = record.getBuffer();
        b.getInt();
        b.getInt();
        int length = b.getInt();
        // The layout rectangle is always read with false, whatever the flags say.
        RectangleF layout = readRect(b, false);
        String text = readString(b, length);
        Font font = getFont(graphicsState, record.getFlags() & 0xFF);
        // A missing font or empty text draws nothing; the data has already been read either way.
        if (font == null || text.length() == 0) {
            return;
        }
        ShapePath shape = new ShapePath();
        // A default TextFormat is used, since the format id was skipped.
        shape.addString(text, font.getFamily(), font.getStyle(), font.getSize(), new Point(layout.getX(), layout.getY()),
                new TextFormat());
        draw(context, shape, true);
    }
}
