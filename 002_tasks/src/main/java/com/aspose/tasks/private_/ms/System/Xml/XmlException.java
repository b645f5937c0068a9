/*
 * Reports XML errors with a message built from a resource key and its arguments, plus an optional
 * line number, position and source URI. Every constructor funnels into one of two main
 * constructors. The first takes plain message text and the second takes a resource key with an
 * argument array. Both compute the final text through formatMessage or formatMessageWithArgs
 * before calling the superclass, and then record the raw resource, args and location. The static
 * describeChar helpers turn a character, or a surrogate pair, into a display string and a hex code
 * for use as message arguments.
 */
package com.aspose.tasks.private_.ms.System.Xml;

import com.aspose.tasks.private_.xml.XmlResources;

import com.aspose.tasks.private_.xml.XmlCharUtil;

import com.aspose.tasks.private_.runtime.CharUtil;
import com.aspose.tasks.private_.xml.LineInfo;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.util.NameTable;
import com.aspose.tasks.private_.globalization.CultureInfo;
import com.aspose.tasks.private_.ms.System.ClrExceptionMarker;
import com.aspose.tasks.private_.system.FormatProvider;
import com.aspose.tasks.private_.Exceptions.IntParser;
import com.aspose.tasks.private_.ms.System.Resources.MissingManifestResourceException;
import com.aspose.tasks.private_.ms.System.SystemException;

@ClrExceptionMarker
public class XmlException extends SystemException
{
    /**
     * Holds the resource key, or "{0}" when the error was built from plain message text.
     */
    private String resource;
    private String[] args;
    private int lineNumber;
    private int linePosition;
    private String sourceUri;
    private String message;

    public XmlException()
    {
        this(null);
    }

    /**
     * The cast selects the RuntimeException overload; a bare null would be ambiguous with the
     * String and String[] four-argument constructors.
     */
    public XmlException(String message)
    {
        this(message, (com.aspose.tasks.private_.ms.System.Exception)null, 0, 0);
    }

    public XmlException(String message, RuntimeException innerException, int lineNumber,
                        int linePosition)
    {
        this(message, innerException, lineNumber, linePosition, null);
    }

    public XmlException(String message, RuntimeException innerException, int lineNumber,
                        int linePosition, String sourceUri)
    {
        super(formatMessage(message, lineNumber, linePosition), innerException);
        setHResult(-2146232000);
        // A null message falls back to the generic resource text, but args still becomes a
        // one-element array holding null.
        this.resource = message == null ? "An XML error has occurred." : "{0}";
        this.args = new String[] {message};
        this.sourceUri = sourceUri;
        this.lineNumber = lineNumber;
        this.linePosition = linePosition;
    }

    public XmlException(String res, String[] args)
    {
        this(res, args, null, 0, 0, null);
    }

    public XmlException(String res, String arg)
    {
        this(res, new String[]{arg}, null, 0, 0, null);
    }

    public XmlException(String res, String arg, String sourceUri)
    {
        this(res, new String[]{arg}, null, 0, 0, sourceUri);
    }

    public XmlException(String res, String arg, LineInfo lineInfo)
    {
        this(res, new String[]{arg}, lineInfo, null);
    }

    public XmlException(String res, String arg, RuntimeException innerException, LineInfo lineInfo)
    {
        this(res, new String[] { arg },
                innerException, lineInfo == null ? 0 : lineInfo.getLineNumber(),
                lineInfo == null ? 0 : lineInfo.getLinePosition(), null);
    }

    public XmlException(String res, String[] args, LineInfo lineInfo, String sourceUri)
    {
        this(res, args, null,
                lineInfo == null ? 0 : lineInfo.getLineNumber(),
                lineInfo == null ? 0 : lineInfo.getLinePosition(), sourceUri);
    }

    public XmlException(String res, String arg, int lineNumber, int linePosition)
    {
        this(res, new String[] { arg }, null, lineNumber, linePosition, null);
    }

    public XmlException(String res, String arg, int lineNumber, int linePosition, String sourceUri)
    {
        this(res, new String[] { arg }, null, lineNumber, linePosition, sourceUri);
    }

    public XmlException(String res, String[] args, int lineNumber, int linePosition)
    {
        this(res, args, null, lineNumber, linePosition, null);
    }

    public XmlException(String res, String[] args, int lineNumber, int linePosition, String sourceUri)
    {
        this(res, args, null, lineNumber, linePosition, sourceUri);
    }

    public XmlException(String res, String[] args, RuntimeException innerException,
                        int lineNumber, int linePosition)
    {
        this(res, args, innerException,
                lineNumber, linePosition, null);
    }

    /**
     * The message is formatted before any field is set, because super must be called first;
     * formatting depends only on the arguments.
     */
    public XmlException(String res, String[] args, RuntimeException innerException,
                        int lineNumber, int linePosition, String sourceUri)
    {
        super(formatMessageWithArgs(res, args, lineNumber, linePosition),
                innerException);
        setHResult(-2146232000);
        this.resource = res;
        this.args = args;
        this.sourceUri = sourceUri;
        this.lineNumber = lineNumber;
        this.linePosition = linePosition;
    }

    private static String formatMessage(String s, int i, int i1) {
        if (s == null) {
            return formatMessageWithArgs("An XML error has occurred.", null, i, i1);
        }
        if (i == 0 && i1 == 0) {
            return s;
        }
        return formatMessageWithArgs("{0}", new String[]{s}, i, i1);
    }

    private static String formatMessageWithArgs(String s, String[] ss, int i, int i1) {
        try {
            String s1;
            if (i == 0) {
                s1 = XmlResources.getString(s, ss);
            } else {
                String s2 = IntParser.format(i, CultureInfo.getInvariantCulture());
                String s3 = IntParser.format(i1, CultureInfo.getInvariantCulture());
                String s4 = XmlResources.getString(s, ss);
                s1 = XmlResources.getString("{0} Line {1}, position {2}.", new String[]{s4, s2, s3});
            }
            return s1;
        } catch (MissingManifestResourceException e) {
            return StringUtil.concat(new String[]{"UNKNOWN(", s, ")"});
        }
    }

    /**
     * Passes the character at i and the one after it, or '\000' when i is the last index, so that
     * a surrogate pair can be recognised.
     */
    public static String[] describeCharAt(String s, int i) {
        return describeChars(s.charAt(i), i + 1 < s.length() ? s.charAt(i + 1) : '\000');
    }

    /**
     * Here i is the exclusive bound on valid indexes and i1 is the position being described.
     */
    public static String[] describeCharsAt(char[] cs, int i, int i1) {
        return describeChars(cs[i1], i1 + 1 < i ? cs[i1 + 1] : '\000');
    }

    /**
     * Returns {display text, hex code}. A high surrogate followed by a nonzero char is combined
     * and shown as the pair. '\000' is shown as ".". For example, 'A' gives {"A"} with 65
     * formatted by "0x{0:X2}".
     */
    public static String[] describeChars(char c, char c1) {
        String[] ss = new String[2];
        char c2 = (char) c;
        if (XmlCharUtil.isHighSurrogate((int) c2) && c1 != '\000') {
            int a = XmlCharUtil.combineSurrogateChar(c1, c2);
            ss[0] = StringUtil.fromChars(new char[]{c2, c1});
            ss[1] = StringUtil.format(CultureInfo.getInvariantCulture(), "0x{0:X2}", new Object[]{Integer.valueOf(a)});
        } else {
            if (c2 == 0) {
                ss[0] = ".";
            } else {
                ss[0] = CharUtil.toString((char) c2, (FormatProvider) CultureInfo.getInvariantCulture());
            }
            ss[1] = StringUtil.format(CultureInfo.getInvariantCulture(), "0x{0:X2}", new Object[]{Integer.valueOf((int) c2)});
        }
        return ss;
    }

    public final int getLineNumber() {
        return this.lineNumber;
    }

    public final int getLinePosition() {
        return this.linePosition;
    }

    /**
     * Returns the message field when it is set; otherwise it returns the formatted text that was
     * passed to the superclass.
     */
    @Override
    public String getMessage() {
        return this.message == null ? super.getMessage() : this.message;
    }

    public final String getResource() {
        return this.resource;
    }

    /**
     * A shared name table built once, when the class loads, from the two names "sourceUri" and
     * "version".
     */
    private static final NameTable attributeNames;

    static {
        attributeNames = new NameTable("sourceUri", "version");
    }
}
