package com.aspose.tasks;

import com.aspose.tasks.private_.ms.System.Text.Encoding;
import com.aspose.tasks.private_.ms.System.Text.TextBuilder;
import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.exceptions.ArgumentNullException;
import com.aspose.tasks.exceptions.InvalidOperationException;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.ItemList;

class StringLiteralFormatter {
    public static byte[] encodeNullTerminated(String text) {
        if (text.charAt(text.length() - 1) == '\u0000') {
            return Encoding.getUnicode().getBytes(text);
        }
        char[] chars = new char[text.length() + 1];
        StringUtil.getChars(text, 0, chars, 0, text.length());
        chars[chars.length - 1] = 0;
        return Encoding.getUnicode().getBytes(chars);
    }

    public static String formatLiteral(String text, boolean nullTerminate) {
        String header = StringDecoder.decode(new byte[]{});
        String tableStart = StringDecoder.decode(new byte[]{});
        String extraHeader = StringDecoder.decode(new byte[]{});
        String extraFooter = StringDecoder.decode(new byte[]{});
        String regularStyle = StringDecoder.decode(new byte[]{});
        String specialStyle = StringDecoder.decode(new byte[]{});
        String tableEnd = StringDecoder.decode(new byte[]{});
        String firstRunPrefix = StringDecoder.decode(new byte[]{});
        String footer = StringDecoder.decode(new byte[]{});
        if (text == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        int length = text.length();
        if (text.length() == 0) {
            return text;
        }
        if (text.charAt(length - 1) != 10) {
            text = StringUtil.concat(text, StringDecoder.decode(new byte[]{}));
        }
        boolean hasAlphabetic = false;
        ItemList entries = new ItemList(20);
        TextBuilder body = new TextBuilder();
        int currentIndex = -1;
        CharClassEntry currentEntry = null;
        boolean special = false;
        boolean inText = false;
        char previous = 0;
        int pos = 0;
        while (pos < length) {
            char current = text.charAt(pos);
            // a CR LF or LF CR pair counts as a single line break
            if ((current != 13 || previous != 10) && (current != 10 || previous != 13)) {
                previous = current;
                int codePoint = current;
                if (SurrogateChars.isHighSurrogate(current)) {
                    if (pos + 1 < length) {
                        char low = text.charAt(pos + 1);
                        if (SurrogateChars.isLowSurrogate(low)) {
                            pos++;
                            codePoint = 65536 + ((codePoint & 0x3FF) << 10) | low & 0x3FF;
                        }
                    }
                }

                CharClassEntry entry = CharClassEntry.lookup(codePoint);
                if (entry == null) {
                    throw new InvalidOperationException(StringUtil.concat(new String[]{}));
                }
                // stay with the current entry while it can still encode this character
                if (currentEntry != null && currentEntry.getCachedSet().hasValue()
                        && CodePageIndex.canEncode(codePoint, (Integer) currentEntry.getCachedSet().getValue())
                        && currentEntry.isSpecial == entry.isSpecial && codePoint != 10) {
                    entry = currentEntry;
                }
                int index = entries.indexOf(entry);
                if (index < 0) {
                    entries.addItem(entry);
                    hasAlphabetic |= entry.isAlphabetic;
                    index = entries.size() - 1;
                }
                if (currentIndex != index) {
                    inText = false;
                    body.appendFormat(StringDecoder.decode(new byte[]{}), new Object[]{Integer.valueOf(index)});
                    if (special != entry.isSpecial) {
                        String style;
                        if (entry.isSpecial) {
                            style = specialStyle;
                        }
                        else {
                            style = regularStyle;
                        }
                        body.appendFormat(style, new Object[0]);
                        special = entry.isSpecial;
                    }
                    if (currentIndex < 0) {
                        body.append(firstRunPrefix);
                    }
                    currentIndex = index;
                    currentEntry = entry;
                }
                boolean startOfText = !inText;
                boolean[] writeResult = new boolean[1];
                CharacterEscaper.writeCodePoint(body, codePoint, startOfText, writeResult);
                inText = writeResult[0] ? false : true;
            }
            else {
                previous = 0;
            }
            pos++;
        }
        TextBuilder document = new TextBuilder();
        document.append(header);
        if (hasAlphabetic) {
            document.append(extraHeader);
        }
        document.append(tableStart);
        int entryIndex = 0;
        Iterator iterator = entries.iterator();
        try {
            while (iterator.hasNext()) {
                CharClassEntry entry = (CharClassEntry) iterator.next();
                document.append(StringDecoder.decode(new byte[]{}));
                document.append(entryIndex++);
                document.append(entry.data);
                document.append('}');
            }
        }
        finally {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }
        document.append(tableEnd);
        if (hasAlphabetic) {
            document.append(extraFooter);
        }
        document.append(body);
        document.append(footer);
        if (nullTerminate) {
            document.append('\0');
        }
        return document.toString();
    }

    public static byte[] toBytes(String text) {
        return Encoding.getUnicode().getBytes(formatLiteral(text, true));
    }
}
