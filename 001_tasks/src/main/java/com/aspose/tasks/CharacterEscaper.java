package com.aspose.tasks;

import com.aspose.tasks.private_.util.NameTable;
import com.aspose.tasks.private_.ms.System.Text.TextWriter;

class CharacterEscaper {
    private static final int[] keys = {};
    private static final int[] values = {};

    private static final NameTable entityNames = new NameTable(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));

    private static void writeEncodedChar(TextWriter writer, int i, CharClassEntry cee) {
        if (cee == null || cee.getCachedValue() == null) {
            if (i <= 0xff) {
                writer.write(StringDecoder.decode(new byte[] {}), new Object[]{Integer.valueOf(i)});
            } else {
                writeNumericChar(writer, i);
            }
        } else {
            byte[] bytes = cee.getCachedValue().encode(new char[]{(char)(i)});

            switch (bytes.length) {
                case 1:
                    writer.write(StringDecoder.decode(new byte[] {}), new Object[]{Byte.valueOf(bytes[0])});
                    break;
                case 2:
                    writer.write(StringDecoder.decode(new byte[] {}), new Object[]{Byte.valueOf(bytes[0]), Byte.valueOf(bytes[1])});
                    break;
                default:
                    writeNumericChar(writer, i);
                    break;
            }
        }
    }

    private static void writeEscapedChar(TextWriter writer, int i) {
        switch (i) {
            case 0xa0:
                writer.write(StringDecoder.decode(new byte[] {}));
                break;
            case 0xad:
                writer.write(StringDecoder.decode(new byte[] {}));
                break;
            default:
                writer.write('\\');
                writer.write((char)(((byte)i) & 0xff));
                break;
        }
    }

    private static void writeSpecialChar(TextWriter writer, int i, boolean[] isWritingAtBeginningOfLine) {
        isWritingAtBeginningOfLine[0] = true;

        switch (i) {
            case 0x09:
                writer.write(StringDecoder.decode(new byte[] {}));
                break;
            case 0x0a:
            case 0x0d:
            case 0x2029:
                isWritingAtBeginningOfLine[0] = false;
                writer.write(StringDecoder.decode(new byte[] {}));
                break;
            case 0x0b:
            case 0x2028:
                writer.write(StringDecoder.decode(new byte[] {}));
                break;
            case 0x0c:
                writer.write(StringDecoder.decode(new byte[] {}));
                break;
            case 0x2002:
                writer.write(StringDecoder.decode(new byte[] {}));
                break;
            case 0x2003:
                writer.write(StringDecoder.decode(new byte[] {}));
                break;
            case 0x2013:
                writer.write(StringDecoder.decode(new byte[] {}));
                break;
            case 0x2014:
                writer.write(StringDecoder.decode(new byte[] {}));
                break;
            case 0x2018:
                writer.write(StringDecoder.decode(new byte[] {}));
                break;
            case 0x2019:
                writer.write(StringDecoder.decode(new byte[] {}));
                break;
            case 0x201c:
                writer.write(StringDecoder.decode(new byte[] {}));
                break;
            case 0x201d:
                writer.write(StringDecoder.decode(new byte[] {}));
                break;
            case 0x2022:
                writer.write(StringDecoder.decode(new byte[] {}));
                break;
        }
    }

    private static void writeChar(TextWriter writer, char l, boolean raw, boolean[] isWritingAtBeginningOfLine) {
        isWritingAtBeginningOfLine[0] = false;

        int i = l;
        CharClassEntry cee = CharClassEntry.lookup(i);
        int icc = categoryOf(i);

        String text = StringDecoder.decode(new byte[] {});

        if (SurrogateChars.isSurrogate(l)) {
            // a lone surrogate half is written as the placeholder text
            writer.write(text);
        } else {
            // Convert every F0xy char into the char 0xy.
            if (i >= 0xf000 && i <= 0xf0ff) {
                i -= 0xf000;
            }

            switch (icc) {
                case -1:
                    writer.write(text);
                    break;
                case 1:
                    writeEscapedChar(writer, i);
                    break;
                case 2:
                case 3:
                    writeEncodedChar(writer, i, cee);
                    break;
                case 4:
                    writeSpecialChar(writer, i, isWritingAtBeginningOfLine);
                    break;
                case 5:
                    if (raw) {
                        writer.write(' ');
                    }
                    writer.write((char)(((byte)i) & 0xff));
                    break;
                case 6:
                    writer.write(StringDecoder.decode(new byte[] {}));
                    break;
                case 7:
                    writeNumericChar(writer, i);
                    break;
                default:
                    break;
            }
        }
    }

    public static void writeCodePoint(TextWriter writer, int i, boolean raw, boolean[] isWritingAtBeginningOfLine) {
        if (i > 0xffff) {
            // split into the high and low surrogate
            int offset = i - 0x10000;

            writer.write(StringDecoder.decode(new byte[] {}), new Object[]{Integer.valueOf((short)((offset >> 10) | 0xd800)), Integer.valueOf((short)((offset & 0x3ff) | 0xdc00))});

            isWritingAtBeginningOfLine[0] = false;
        } else {
            writeChar(writer, (char)(i), raw, isWritingAtBeginningOfLine);
        }
    }

    private static void writeNumericChar(TextWriter writer, int i) {
        writer.write(StringDecoder.decode(new byte[] {}), new Object[]{Integer.valueOf(i)});
    }

    public static boolean lookupNamedChar(String name, char[] v) {
        switch (entityNames.indexOf(name)) {
            case 0:
                v[0] = '\u0009';
                break;
            case 1:
                v[0] = '\u000b';
                break;
            case 2:
                v[0] = '\u000c';
                break;
            case 3:
                v[0] = '\u2002';
                break;
            case 4:
                v[0] = '\u2003';
                break;
            case 5:
                v[0] = '\u2013';
                break;
            case 6:
                v[0] = '\u2014';
                break;
            case 7:
                v[0] = '\u2018';
                break;
            case 8:
                v[0] = '\u2019';
                break;
            case 9:
                v[0] = '\u201c';
                break;
            case 10:
                v[0] = '\u201d';
                break;
            case 11:
                v[0] = '\u2022';
                break;
            default:
                v[0] = (char)0;
                return false;
        }

        return true;
    }

    private static int categoryOf(int v) {
        int res = IntArraySearch.search(v, keys, 0x10ffff);

        if (res < 0) {
            return -1;
        }

        return values[res];
    }
}
