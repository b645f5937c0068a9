/*
 * Builds an XPath error whose message comes from resolving a resource key with string arguments
 * through XmlResources, falling back to UNKNOWN(key). Public construction goes through the create
 * factories or the message-wrapping constructor, all of which end in the private three-argument
 * constructor. That constructor formats the text, sets a fixed error code and keeps the key and
 * arguments.
 */
package com.aspose.tasks.exceptions;

import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.xml.XmlResources;
import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.runtime.SerializableAttribute;

/***
 * <p>This class is used to indicate that an XPath-specific exception has occurred.</p>
 */
@SerializableAttribute
public class XPathException extends SystemException {

    private String resourceId;
    private String[] messageArgs;
    private String message;

    public XPathException() {
        // Empty key and no inner exception; the Exception cast picks the public RuntimeException
        // overload over the private String[] one.
        this(StringUtil.EMPTY, (Exception) null);
    }

    public XPathException(String message, RuntimeException innerException) {
        // Wraps the message as the single argument of the key {0}.
        this("{0}", new String[]{message}, innerException);
    }

    public static XPathException create(String res) {
        // TypeUtil.as on null yields a null typed as String[], which selects the private array
        // constructor.
        return new XPathException(res, TypeUtil.as(null, String[].class));
    }

    public static XPathException create(String res, String arg0) {
        return new XPathException(res, new String[]{arg0});
    }

    public static XPathException create(String res, String arg0, String arg1) {
        return new XPathException(res, new String[]{arg0, arg1});
    }

    public static XPathException create(String res, String arg0, RuntimeException innerException) {
        return new XPathException(res, new String[]{arg0}, innerException);
    }


    private XPathException(String res, String[] args) {
        this(res, args, null);
    }

    private XPathException(String res, String[] args, RuntimeException inner) {
        super(formatMessage(res, args), inner);
        // Set after super, overriding the code SystemException stamped.
        setHResult(-2146231997);
        resourceId = res;
        messageArgs = args;
    }

    private static String formatMessage(String res, String[] args) {
        try {
            String s = XmlResources.getString(res, args);
            // A null lookup result and a missing resource both give the same fallback; key Foo
            // gives UNKNOWN(Foo).
            if (s == null) {
                s = StringUtil.concat(new String[]{"UNKNOWN(", res, ")"});
            }
            return s;
        } catch (MissingManifestResourceException ignored) {
            return StringUtil.concat(new String[]{"UNKNOWN(", res, ")"});
        }
    }

    @Override
    public String getMessage() {
        // Prefers the message field when set, otherwise the text built at construction.
        return message == null ? super.getMessage() : message;
    }


}
