/*
 * Holds the names and text for one row and renders them as a line of text. joinEntries writes a
 * blank line, a formatted header, each entry's description in iteration order and a closing string
 * into one buffer. The useLongForm flag on each entry chooses which text is placed beside the full
 * name.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.ms.System.Text.TextBuilder;
import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collection.AssignmentList;

class RowEntry extends TextWriterBase {

    private String fullName;

    public final String getFullName() {
        return fullName;
    }

    public final void setFullName(String value) {
        fullName = value;
    }

    private String shortName;

    public final String getShortName() {
        return shortName;
    }

    public final void setShortName(String value) {
        shortName = value;
    }

    private String plainText;

    public final String getPlainText() {
        return plainText;
    }

    public final void setPlainText(String value) {
        plainText = value;
    }

    /**
     * Read by getDescription: true pairs the short name with the full name, and false pairs the
     * plain text with the full name.
     */
    private boolean useLongForm;

    public final boolean isUseLongForm() {
        return useLongForm;
    }

    public final void setUseLongForm(boolean value) {
        useLongForm = value;
    }


    public static String joinEntries(AssignmentList<RowEntry> entries) {
        TextBuilder sb = new TextBuilder();
        writeEmptyLine(sb);
        sb.append(StringUtil.format(StringDecoder.decode(new byte[]{}), new Object[]{RowEntry.header}));
        Iterator<RowEntry> iterator = entries.iterator();
        try {
            while (iterator.hasNext()) {
                sb.append(iterator.next().getDescription());
            }
        } finally {
            // Runs in finally, so a closable iterator is disposed even if getDescription throws
            // partway through the list.
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }
        sb.append(StringDecoder.decode(new byte[]{}));
        return sb.toString();
    }

    /**
     * Built once when the class loads and read by joinEntries at call time, so its position after
     * that method does not matter.
     */
    private static final String header = StringDecoder.decode(new byte[]{});

    @Override
    public String getDescription() {
        return isUseLongForm()
            ? StringUtil.format(StringDecoder.decode(new byte[]{}), new Object[]{getShortName(), getFullName()})
            : StringUtil.format(StringDecoder.decode(new byte[]{}), new Object[]{getPlainText(), getFullName()});
    }


}
