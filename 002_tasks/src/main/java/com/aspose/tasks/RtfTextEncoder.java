/*
 * Converts plain text into an RTF string and into bytes. escapeToRtf walks the text once: it
 * collapses line-break pairs, joins surrogate pairs into code points, gives each code point a
 * CharType whose first-seen position becomes its font index, and writes runs through
 * CharacterEscaper. It then wraps the runs in a header, an optional charset section, a font table
 * and a footer. toRtfBytes and toNullTerminatedBytes encode strings with the default encoding and
 * a trailing zero char.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.ms.System.Text.TextBuilder;
import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.exceptions.ArgumentNullException;
import com.aspose.tasks.exceptions.InvalidOperationException;
import com.aspose.tasks.private_.ms.System.Text.Encoding;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.ItemList;

class RtfTextEncoder
{
    public static String escapeToRtf(String text, boolean toNullTerminated)
    {
        final String RtfStrong = StringDecoder.decode(new byte[]{});
        final String RtfWeak = StringDecoder.decode(new byte[]{});

        final String RtfHeader = StringDecoder.decode(new byte[]{});
        final String RtfTableOpen = StringDecoder.decode(new byte[]{});
        final String RtfCharsetOpen = StringDecoder.decode(new byte[]{});
        final String RtfCharsetClose = StringDecoder.decode(new byte[]{});
        final String RtfTableClose = StringDecoder.decode(new byte[]{});
        final String RtfRunOpen = StringDecoder.decode(new byte[]{});
        final String RtfFooter = StringDecoder.decode(new byte[]{});

        // A null text throws. An empty text returns unchanged, so even with toNullTerminated no
        // header or terminator is produced.
        if (text == null)
        {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        int len1 = text.length();
        if (text.length() == 0)
        {
            return text;
        }

        if (text.charAt(len1 - 1) != 0x000A)
        {
            text = StringUtil.concat(text, StringDecoder.decode(new byte[]{}));
        }

        boolean haveStrongChar = false;
        ItemList<CharType> types = new ItemList<CharType>(20);
        boolean nextCharWeak = false;
        int curType = -1;
        CharType prevType = null;
        int charNumInPart = 0;
        TextBuilder charsToAdd = new TextBuilder();
        char prevCh = 0x0000;

        for (int i = 0; i < len1; i++)
        {
            char ch = text.charAt(i);
            // Collapses CR LF and LF CR pairs to their first char. prevCh is reset, so "\r\n\r\n"
            // still yields two breaks, not one.
            if ((ch == 0x000D) && (prevCh == 0x000A))
            {
                prevCh = 0x0000;
                continue;
            }

            if ((ch == 0x000A) && (prevCh == 0x000D))
            {
                prevCh = 0x0000;
                continue;
            }

            prevCh = ch;
            int charCode = (int) ch;
            // Joins a high surrogate and a following low surrogate into one code point: D83D DE00
            // gives 0x10000 + (0x3D << 10) | 0x200 = 0x1F600. A lone high surrogate is kept as its
            // own code.
            if (SurrogateUtils.isHighSurrogate(ch) && ((i + 1) < len1))
            {
                char nextChar = text.charAt(i + 1);
                if (SurrogateUtils.isLowSurrogate(nextChar))
                {
                    i++;
                    charCode = 0x10000 + ((charCode & 0x3FF) << 10) | (nextChar & 0x3FF);
                }
            }

            // A code point with no CharType aborts the whole conversion.
            CharType charType = CharType.fromCode(charCode);
            if (charType == null)
            {
                throw new InvalidOperationException(StringUtil.concat(new String[]{}));
            }

            // keep the previous type when the code maps to the same char in its code page
            if ((prevType != null) && prevType.getAliases().hasValue() &&
                    CodePageCharMap.isMappedChar(charCode,
                            (Integer) prevType.getAliases().getValue()) &&
                    (prevType.weak == charType.weak) && charCode != 0x000A)
            {
                charType = prevType;
            }

            // change font index
            int nextTypeIndex = types.indexOf(charType);
            // Types are indexed in first-seen order, and that index is both the run's font number
            // and the position of its entry in the font table. haveStrongChar records whether any
            // strong type occurs.
            if (nextTypeIndex < 0)
            {
                types.addItem(charType);
                haveStrongChar |= charType.strong;
                nextTypeIndex = types.size() - 1;
            }

            // A new run starts only when the type index changes. The weak or strong marker is
            // written only when the weak flag differs from the previous run, starting from not
            // weak, and the run-open text is written only before the first run.
            if (curType != nextTypeIndex)
            {
                charNumInPart = 0;
                charsToAdd.appendFormat(StringDecoder.decode(new byte[]{}), new Object[]{nextTypeIndex});
                if (nextCharWeak != charType.weak)
                {
                    charsToAdd.appendFormat(charType.weak ? RtfWeak : RtfStrong, new Object[0]);
                    nextCharWeak = charType.weak;
                }

                if (curType < 0)
                {
                    charsToAdd.append(RtfRunOpen);
                }

                curType = nextTypeIndex;
                prevType = charType;
            }

            // writeCodePoint is told whether this char is the first in its run and reports back
            // through added[0]. charNumInPart becomes 0 when it reports true, so the next char is
            // again treated as first; otherwise it becomes 1.
            boolean isFirstCharInPortion = charNumInPart == 0;
            boolean[] added = new boolean[1];
            CharacterEscaper.writeCodePoint(charsToAdd, charCode, isFirstCharInPortion, added);
            charNumInPart = !added[0] ? 1 : 0;
        }

        TextBuilder result = new TextBuilder();

        // header
        result.append(RtfHeader);

        // charset
        if (haveStrongChar)
        {
            result.append(RtfCharsetOpen);
        }

        // fonts table
        result.append(RtfTableOpen);
        // typeIndex counts up in list order, matching the indexes used in the runs.
        int typeIndex = 0;
        Iterator iterator = types.iterator();
        try
        {
            while (iterator.hasNext())
            {
                CharType ct = (CharType) iterator.next();
                result.append(StringDecoder.decode(new byte[]{}));
                result.append(typeIndex++);
                result.append(ct.name);
                result.append('}');
            }
        }
        finally
        {
            // Disposes the iterator when it is a ClosableIterator, even if appending fails.
            if (TypeUtil.isInstance(iterator, ClosableIterator.class))
            {
                ((ClosableIterator) iterator).dispose();
            }
        }

        result.append(RtfTableClose);

        if (haveStrongChar) //ending of charset
        {
            result.append(RtfCharsetClose);
        }

        result.append(charsToAdd);

        // closing
        result.append(RtfFooter);

        if (toNullTerminated)
        {
            result.append('\0'); // add null terminator
        }

        return result.toString();
    }

    /**
     * s must be non-empty, since its last char is read. A string already ending in a zero char is
     * encoded as is; otherwise a copy one char longer gets a zero at the end.
     */
    public static byte[] toNullTerminatedBytes(String s)
    {
        if (s.charAt(s.length() - 1) == 0x0000)
        {
            return Encoding.getDefault().getBytes(s);
        }
        else
        {
            char[] chars = new char[s.length() + 1];
            StringUtil.getChars(s,  0, chars,  0, s.length());
            chars[chars.length - 1] = 0x0000;
            return Encoding.getDefault().getBytes(chars);
        }
    }

    /**
     * escapeToRtf adds the terminator itself, except for an empty string, which comes back empty
     * without one.
     */
    public static byte[] toRtfBytes(String s)
    {
        return Encoding.getDefault().getBytes(escapeToRtf(s, true));
    }

}
