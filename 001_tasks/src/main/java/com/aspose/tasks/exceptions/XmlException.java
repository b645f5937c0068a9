/*
 * Describes an XML parsing error with an optional source URI, line and position, formatting its
 * message from a resource key and arguments through XmlResources. Plain-message constructors go
 * through buildMessage and key-and-arguments constructors through formatMessage. Both families
 * store key, arguments, URI and location and set the same fixed error code. LineInfo overloads
 * turn a null LineInfo into line and position 0. The static describeChars helpers turn a character
 * or surrogate pair into a printable form and a hex code.
 */
package com.aspose.tasks.exceptions;

import com.aspose.tasks.private_.globalization.CultureInfo;
import com.aspose.tasks.private_.util.NameTable;
import com.aspose.tasks.private_.xml.XmlResources;
import com.aspose.tasks.private_.xml.LineInfo;
import com.aspose.tasks.private_.xml.XmlCharUtil;
import com.aspose.tasks.private_.runtime.CharUtil;
import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.Exceptions.IntParser;
import com.aspose.tasks.private_.system.FormatProvider;
import com.aspose.tasks.private_.runtime.SerializableAttribute;

/***
 * <p>Returns detailed information about the last parsing error.</p>
 */
@SerializableAttribute
public class XmlException extends SystemException {

    /**
     * Key the message was built from; plain-message constructors store {0} or the default XML
     * error text.
     */
    private String resource;

    private String[] args;

    /**
     * Zero means no known line; formatMessage then adds no location suffix.
     */
    private int lineNumber;

    private int linePosition;

    private String sourceUri;

    private String detailMessage;

    private static final NameTable attributeNames = new NameTable("sourceUri", "version");

    public XmlException() {
        // Null selects the default error text inside buildMessage.
        this(null);
    }

    public XmlException(String message) {
        // The Exception cast picks the RuntimeException overload; location 0, 0 leaves the message
        // untouched.
        this(message, (Exception) null, 0, 0);
    }

    public XmlException(String message, RuntimeException innerException, int lineNumber, int linePosition) {
        this(message, innerException, lineNumber, linePosition, null);
    }

    public XmlException(String message, RuntimeException innerException, int lineNumber, int linePosition,
                        String sourceUri)
    {
        // buildMessage is static because it runs in the super call, before this instance is
        // initialized.
        super(buildMessage(message, lineNumber, linePosition), innerException);
        setHResult(-2146232000);
        // Mirrors the key buildMessage chose, so getResource matches how the text was built.
        resource = (message == null) ? "An XML error has occurred." : "{0}";
        // A one-element array is stored even when message is null.
        args = new String[]{message};
        this.sourceUri = sourceUri;
        this.lineNumber = lineNumber;
        this.linePosition = linePosition;
    }

    public XmlException(String res, String[] args) {
        this(res, args, null, 0, 0, null);
    }

    public XmlException(String res, String arg) {
        this(res, new String[]{arg}, null, 0, 0, null);
    }

    public XmlException(String res, String arg, String sourceUri) {
        this(res, new String[]{arg}, null, 0, 0, sourceUri);
    }

    public XmlException(String res, String arg, LineInfo lineInfo) {
        this(res, new String[]{arg}, lineInfo, null);
    }

    public XmlException(String res, String arg, RuntimeException innerException, LineInfo lineInfo) {
        // A null LineInfo yields line and position 0, so no location is appended.
        this(res, new String[]{arg}, innerException, (lineInfo == null) ? 0 : lineInfo.getLineNumber(),
                (lineInfo == null) ? 0 : lineInfo.getLinePosition(), null);
    }

    public XmlException(String res, String[] args, LineInfo lineInfo, String sourceUri) {
        this(res, args, null, (lineInfo == null) ? 0 : lineInfo.getLineNumber(),
                (lineInfo == null) ? 0 : lineInfo.getLinePosition(), sourceUri);
    }

    public XmlException(String res, String arg, int lineNumber, int linePosition) {
        this(res, new String[]{arg}, null, lineNumber, linePosition, null);
    }

    public XmlException(String res, String arg, int lineNumber, int linePosition, String sourceUri) {
        this(res, new String[]{arg}, null, lineNumber, linePosition, sourceUri);
    }

    public XmlException(String res, String[] args, int lineNumber, int linePosition) {
        this(res, args, null, lineNumber, linePosition, null);
    }

    public XmlException(String res, String[] args, int lineNumber, int linePosition, String sourceUri) {
        this(res, args, null, lineNumber, linePosition, sourceUri);
    }

    public XmlException(String res, String[] args, RuntimeException innerException, int lineNumber, int linePosition) {
        this(res, args, innerException, lineNumber, linePosition, null);
    }

    /**
     * Target of every key-and-arguments constructor.
     */
    public XmlException(String res, String[] args, RuntimeException innerException, int lineNumber, int linePosition,
                        String sourceUri) {
        // The message is fixed here; later code has no setter for it.
        super(formatMessage(res, args, lineNumber, linePosition), innerException);
        setHResult(-2146232000);
        resource = res;
        this.args = args;
        this.sourceUri = sourceUri;
        this.lineNumber = lineNumber;
        this.linePosition = linePosition;
    }


    private static String buildMessage(String message, int lineNumber, int linePosition) {
        if (message == null) {
            return formatMessage("An XML error has occurred.", null, lineNumber, linePosition);
        }
        // Both zero returns the raw message with no resource lookup.
        if ((lineNumber == 0) && (linePosition == 0)) {
            return message;
        }
        return formatMessage("{0}", new String[]{message}, lineNumber, linePosition);
    }

    private static String formatMessage(String res, String[] args, int lineNumber, int linePosition) {
        try {
            String result;
            // Only the line number decides whether a location suffix is added; a position alone is
            // ignored.
            if (lineNumber == 0) {
                result = XmlResources.getString(res, args);
            } else {
                // Invariant culture keeps the numbers independent of the current locale.
                String snum = IntParser.format(lineNumber, CultureInfo.getInvariantCulture());
                String spos = IntParser.format(linePosition, CultureInfo.getInvariantCulture());

                String sres = XmlResources.getString(res, args);
                // The resolved text becomes the first argument of a second template, giving text
                // of the form message Line n, position p.
                result = XmlResources.getString("{0} Line {1}, position {2}.", new String[]{sres, snum, spos});
            }
            return result;
        } catch (MissingManifestResourceException e) {
            // A missing resource replaces the whole text, location included, with UNKNOWN(key).
            return StringUtil.concat(new String[]{"UNKNOWN(", res, ")"});
        }
    }

    public static String[] describeChars(String s, int index) {
        // Looks one char ahead so a surrogate pair can be described together; at the last index it
        // passes 0 instead.
        return describeChars(s.charAt(index), ((index + 1) < s.length()) ? s.charAt(index + 1) : 0);
    }

    public static String[] describeChars(char[] chars, int len, int index) {
        // Same as the String form, but len bounds the look-ahead, so chars at or past len are
        // never read.
        return describeChars(chars[index], ((index + 1) < len) ? chars[index + 1] : 0);
    }

    public static String[] describeChars(char ch, char ch2) {
        String[] result = new String[2];
        // Treats ch as starting a pair only when a following char exists, signalled by ch2 not
        // being 0.
        if (XmlCharUtil.isHighSurrogate((int) ch) && (ch2 != 0)) {
            int val = XmlCharUtil.combineSurrogateChar(ch2, ch);
            // The printable form keeps both halves as a two-char string.
            result[0] = StringUtil.fromChars(new char[]{ch, ch2});
            result[1] = StringUtil.format(CultureInfo.getInvariantCulture(), "0x{0:X2}", new Object[]{Integer.valueOf(val)});
        } else {
            // A zero char is shown as a period.
            result[0] = (ch == 0) ? "." : CharUtil.toString(ch, (FormatProvider) CultureInfo.getInvariantCulture());
            // X2 pads to at least two hex digits; a tab (9) gives 0x09 and 'A' gives 0x41.
            result[1] = StringUtil.format(CultureInfo.getInvariantCulture(), "0x{0:X2}", new Object[]{Integer.valueOf(ch)});
        }
        return result;
    }

    /**
     * <p>Gets the line number indicating where the error occurred.</p>
     *
     * @return The line number indicating where the error occurred.
     */
    public final int getLineNumber() {
        return lineNumber;
    }

    /**
     * <p>Gets the line position indicating where the error occurred.</p>
     *
     * @return The line position indicating where the error occurred.
     */
    public final int getLinePosition() {
        return linePosition;
    }


    /**
     * <p>Returns the detail message if one is set, otherwise {@link Exception#getMessage()}.</p>
     *
     * @return the message of this exception.
     */
    @Override
    public String getMessage() {
        return detailMessage == null ? super.getMessage() : detailMessage;
    }

    /**
     * <p>Gets the resource string describing the current exception.</p>
     *
     * @return The resource string describing the current exception.
     */
    public final String getResource() {
        return resource;
    }

}
