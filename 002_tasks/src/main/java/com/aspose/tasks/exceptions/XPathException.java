package com.aspose.tasks.exceptions;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.ms.System.ClrExceptionMarker;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.xml.XmlResources;

/**
 * The exception that is thrown when an XPath query encounters an error.
 */
@ClrExceptionMarker
public class XPathException extends SystemException {
    
    /**
     * The resource identifier.
     */
    private String resource;
    private String[] arguments;
    private String formattedMessage;

    /**
     * Creates a new instance of the {@code XPathException} class.
     */
    public XPathException () {
        // The cast selects the message and RuntimeException overload, so the empty string becomes
        // the single "{0}" argument.
        this(StringUtil.EMPTY, (Exception)null);
    }

    /**
     * Creates a new instance of the {@code XPathException} class using
     * the provided detail message.
     *
     * @param message the localized error message that describes the
     * problem.
     * @param innerException the nested exception.
     */
    public XPathException (final String message,  final RuntimeException innerException) {
        // A plain message goes through the resource path, with "{0}" as the resource id and the
        // message as its only argument.
        this("{0}", new String[]{message}, innerException);
    }

    /**
     * Creates a new instance of the {@code XPathException} class.
     *
     * @param res the resource identifier.
     * @return A new instance of the {@code XPathException} class
     */
    public static XPathException create (final String res) {
        // The typed null selects the private String[] overload; a bare null would match both
        // two-argument constructors.
        return new XPathException(res,  TypeUtil.cast(null, String[].class));
    }

    /**
     * Creates a new instance of the {@code XPathException} class.
     *
     * @param res the resource identifier.
     * @param arg0 the argument.
     * @return A new instance of the {@code XPathException} class
     */
    public static XPathException create (final String res,  final String arg0) {
        return new XPathException(res, new String[]{arg0});
    }

    /**
     * Creates a new instance of the {@code XPathException} class.
     *
     * @param res the resource identifier.
     * @param arg0 the first argument.
     * @param arg1 the second argument.
     * @return A new instance of the {@code XPathException} class
     */
    public static XPathException create(final String res,  final String arg0,  final String arg1)
    {
        return new XPathException(res, new String[]{arg0, arg1});
    }

    /**
     * Creates a new instance of the {@code XPathException} class.
     *
     * @param res the resource identifier.
     * @param arg0 the argument.
     * @param innerException the detail exception.
     * @return A new instance of the {@code XPathException} class
     */
    public static XPathException create(final String res, final String arg0,  final RuntimeException innerException) {
        return new XPathException(res, new String[]{arg0}, innerException);
    }

    /**
     * Creates a new instance of the {@code XPathException} class.
     *
     * @param res the resource identifier.
     * @param args the array of instance arguments.
     */
    private XPathException (final String res,  final String[] args) {
        this(res, args, null);
    }

    /**
     * Creates a new instance of the {@code XPathException} class.
     *
     * @param res the resource identifier.
     * @param args the array of instance arguments.
     * @param innerException the detail exception.
     */
    private XPathException (final String res, final String[] args,  final RuntimeException innerException) {
        // The message text is fixed at construction from the resource id and arguments.
        super(formatResource(res, args), innerException);
        // Replaces the code that SystemException stamped during super.
        setHResult(-2146231997);
        resource = res;
        arguments = args;
    }

    private static String formatResource (final String res, final String[] args) {
        try {
            // A null lookup result and a missing resource both produce "UNKNOWN(res)"; for
            // example, res "abc" gives "UNKNOWN(abc)". Other exceptions from the lookup propagate.
            String result = XmlResources.getString(res, args);

            if (result == null) {
                result = StringUtil.concat(new String[] {"UNKNOWN(",
                                                       res,
                                                       ")"});
            }
            return result;
        } catch (MissingManifestResourceException e) {
            return StringUtil.concat(new String[] {"UNKNOWN(",
                                                 res,
                                                 ")"});
        }
    }

    /**
     * Gets a message that describes this {@code XPathException}.
     *
     * @return A message that describes this class's problem.
     */
    @Override
    public String getMessage () {
        // A non-null formattedMessage takes precedence over the message built at construction.
        return (formattedMessage == null) ? super.getMessage() : formattedMessage;
    }
}
