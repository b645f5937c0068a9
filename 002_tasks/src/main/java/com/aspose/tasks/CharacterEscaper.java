/*
 * Turns single characters into escaped text appended to a TextBuilder, and picks the form from a
 * class looked up for each code point. writeCodePoint is the entry point: code points above U+FFFF
 * become a formatted surrogate pair, and all others go to writeChar, which dispatches to the
 * special, mapped, control or plain-code writers. A one-element boolean array travels through as
 * an out flag that only the control-character writer can set to true. tryGetSymbolChar resolves
 * one of twelve names to a character, and all twelve results are code points that writeControlChar
 * also handles.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.CharUtil;
import com.aspose.tasks.private_.ms.System.Text.TextBuilder;
import com.aspose.tasks.private_.util.NameTable;

class CharacterEscaper {
    /**
     * Passed to IntRangeSearch.searchSortedRange in getCharClass, and the returned index reads
     * charClasses directly, so the two arrays must stay aligned entry for entry.
     */
    private static final int[] codeRanges = new int[]{};
    /**
     * writeChar handles classes 1 through 7; any other stored value, such as 0, makes it append
     * nothing for that character.
     */
    private static final int[] charClasses = new int[]{};
    /**
     * The names' positions 0 to 11 are the case labels in tryGetSymbolChar, so reordering them
     * changes which character each name yields.
     */
    private static final NameTable symbolNames = new NameTable(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));

    /**
     * With a code page pattern, the character is encoded and a one- or two-byte result is
     * formatted, with the bytes passed as signed Byte values (0xE9 arrives as -23). Without a
     * pattern, codes 0 to 255 are formatted as an Integer and higher codes go to writeEscapedCode.
     */
    private static void writeMappedChar(TextBuilder hexTextRefBuilder, int ch, CharType codePage) {
        if (codePage != null && codePage.getPattern() != null) {
            byte[] byteArray = codePage.getPattern().getBytes(new char[]{(char)ch});
            // Only lengths 1 and 2 return here; other lengths leave the switch and fall to
            // writeEscapedCode.
            switch(byteArray.length) {
                case 1:
                    hexTextRefBuilder.appendFormat(StringDecoder.decode(new byte[]{}), new Object[]{Byte.valueOf(byteArray[0])});
                    return;
                case 2:
                    hexTextRefBuilder.appendFormat(StringDecoder.decode(new byte[]{}), new Object[]{Byte.valueOf(byteArray[0]), Byte.valueOf(byteArray[1])});
                    return;
            }
        } else if (ch <= 255) {
            hexTextRefBuilder.appendFormat(StringDecoder.decode(new byte[]{}), new Object[]{Integer.valueOf(ch)});
            return;
        }

        writeEscapedCode(hexTextRefBuilder, ch);
    }

    /**
     * U+00A0 and U+00AD get fixed strings. Any other code becomes a backslash plus its low byte,
     * so 0x7B writes \{ and so does 0x17B.
     */
    private static void writeSpecialChar(TextBuilder hexTextRefBuilder, int ch) {
        switch(ch) {
            case 160:
                hexTextRefBuilder.append(StringDecoder.decode(new byte[]{}));
                break;
            case 173:
                hexTextRefBuilder.append(StringDecoder.decode(new byte[]{}));
                break;
            default:
                hexTextRefBuilder.append('\\');
                hexTextRefBuilder.append((char)((byte)ch & 255));
        }
    }

    /**
     * The flag is set to true first, so every code reports true, including codes with no case that
     * append nothing. Only 10, 13 and 8233 clear it.
     */
    private static void writeControlChar(TextBuilder hexTextRefBuilder, int ch, boolean[] hasEolSpaceAfter) {
        hasEolSpaceAfter[0] = true;
        switch(ch) {
            case 9:
                hexTextRefBuilder.append(StringDecoder.decode(new byte[]{}));
                break;
            case 10:
            case 13:
            case 8233:
                hasEolSpaceAfter[0] = false;
                hexTextRefBuilder.append(StringDecoder.decode(new byte[]{}));
                break;
            case 11:
            case 8232:
                hexTextRefBuilder.append(StringDecoder.decode(new byte[]{}));
                break;
            case 12:
                hexTextRefBuilder.append(StringDecoder.decode(new byte[]{}));
                break;
            case 8194:
                hexTextRefBuilder.append(StringDecoder.decode(new byte[]{}));
                break;
            case 8195:
                hexTextRefBuilder.append(StringDecoder.decode(new byte[]{}));
                break;
            case 8211:
                hexTextRefBuilder.append(StringDecoder.decode(new byte[]{}));
                break;
            case 8212:
                hexTextRefBuilder.append(StringDecoder.decode(new byte[]{}));
                break;
            case 8216:
                hexTextRefBuilder.append(StringDecoder.decode(new byte[]{}));
                break;
            case 8217:
                hexTextRefBuilder.append(StringDecoder.decode(new byte[]{}));
                break;
            case 8220:
                hexTextRefBuilder.append(StringDecoder.decode(new byte[]{}));
                break;
            case 8221:
                hexTextRefBuilder.append(StringDecoder.decode(new byte[]{}));
                break;
            case 8226:
                hexTextRefBuilder.append(StringDecoder.decode(new byte[]{}));
        }

    }

    /**
     * The CharType and the class both come from the unfolded code, so the fold changes only what
     * the writers receive: U+F041 is classified as U+F041 but written as 0x41. The out flag is
     * cleared first, so only class 4 can leave it true.
     */
    private static void writeChar(TextBuilder rtfBuilder, char hexCharPropCount, boolean ch, boolean[] codePage) {
        codePage[0] = false;
        int codePageRef = hexCharPropCount;
        CharType hasEolSpaceAfter = CharType.fromCode(codePageRef);
        int charClass = getCharClass(codePageRef);
        String rtfChar = StringDecoder.decode(new byte[]{});
        // Lone surrogate halves skip classification and get the same fixed text as class -1.
        if (CharUtil.isSurrogate(hexCharPropCount)) {
            rtfBuilder.append(rtfChar);
        } else {
            // Fold the U+F000..U+F0FF private-use range down to 0..255
            if (codePageRef >= '\uf000' && codePageRef <= '\uf0ff') {
                codePageRef -= '\uf000';
            }

            switch(charClass) {
                case -1:
                    rtfBuilder.append(rtfChar);
                    break;
                case 1:
                    writeSpecialChar(rtfBuilder, codePageRef);
                    break;
                case 2:
                case 3:
                    writeMappedChar(rtfBuilder, codePageRef, hasEolSpaceAfter);
                    break;
                case 4:
                    writeControlChar(rtfBuilder, codePageRef, codePage);
                    break;
                case 5:
                    // A true flag puts a space before the raw character; only class 5 reads it.
                    if (ch) {
                        rtfBuilder.append(' ');
                    }

                    // Only the low byte is kept, so 0x141 comes out as 'A'.
                    rtfBuilder.append((char)((byte)codePageRef & 255));
                    break;
                case 6:
                    rtfBuilder.append(StringDecoder.decode(new byte[]{}));
                    break;
                case 7:
                    writeEscapedCode(rtfBuilder, codePageRef);
            }

        }
    }

    /**
     * The boolean and the array are passed through to writeChar unchanged; the array's first slot
     * is left as an out flag for the caller.
     */
    public static void writeCodePoint(TextBuilder rtfBuilder, int synonyms, boolean ch, boolean[] codePage) {
        if (synonyms > '\uffff') {
            // Code points above the BMP are written as a UTF-16 surrogate pair
            int plane = synonyms - 65536;
            // For U+1F600, plane is 0xF600, which gives 0xD83D and 0xDE00; the short casts make
            // these arrive as -10179 and -8704.
            rtfBuilder.appendFormat(StringDecoder.decode(new byte[]{}), new Object[]{Integer.valueOf((short)(plane >> 10 | 55296)), Integer.valueOf((short)(plane & 1023 | 56320))});
            codePage[0] = false;
        } else {
            writeChar(rtfBuilder, (char)synonyms, ch, codePage);
        }

    }

    /**
     * Shared fallback that formats the code as an Integer, used by class 7 and by writeMappedChar.
     */
    private static void writeEscapedCode(TextBuilder rtfBuilder, int ch) {
        rtfBuilder.appendFormat(StringDecoder.decode(new byte[]{}), new Object[]{Integer.valueOf(ch)});
    }

    /**
     * ch must have at least one element, and ch[0] is always written: the matched character with
     * true, or 0 with false for an unknown name.
     */
    public static boolean tryGetSymbolChar(String name, char[] ch) {
        switch(symbolNames.indexOf(name)) {
            case 0:
                ch[0] = '\t';
                return true;
            case 1:
                ch[0] = 11;
                return true;
            case 2:
                ch[0] = '\f';
                return true;
            case 3:
                ch[0] = 8194;
                return true;
            case 4:
                ch[0] = 8195;
                return true;
            case 5:
                ch[0] = 8211;
                return true;
            case 6:
                ch[0] = 8212;
                return true;
            case 7:
                ch[0] = 8216;
                return true;
            case 8:
                ch[0] = 8217;
                return true;
            case 9:
                ch[0] = 8220;
                return true;
            case 10:
                ch[0] = 8221;
                return true;
            case 11:
                ch[0] = 8226;
                return true;
            default:
                ch[0] = 0;
                return false;
        }
    }

    /**
     * 1114111 equals 0x10FFFF, the highest Unicode code point. A negative search result becomes
     * class -1, which writeChar treats like a lone surrogate.
     */
    private static int getCharClass(int ch) {
        int index = IntRangeSearch.searchSortedRange(ch, codeRanges, 1114111);
        return index < 0 ? -1 : charClasses[index];
    }

}
