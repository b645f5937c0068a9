/*
 * Builds XPath errors in two ways: from a resource key with up to two string arguments through the
 * static create factories, or from a plain message used as the argument of a "{0}" pattern. Both
 * routes reach the three-argument private constructor. That constructor formats the text once,
 * sets a fixed HResult, and stores the key and arguments.
 */
package com.aspose.tasks.private_.ms.System.Xml.XPath;

import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.ms.System.ClrExceptionMarker;
import com.aspose.tasks.private_.xml.XmlResources;
import com.aspose.tasks.private_.ms.System.Resources.MissingManifestResourceException;
import com.aspose.tasks.private_.ms.System.SystemException;

@ClrExceptionMarker
public class XPathException extends SystemException {
	/**
	 * An empty message becomes the only argument of the "{0}" pattern, with no inner exception.
	 */
	public XPathException() {
		this(StringUtil.EMPTY, (com.aspose.tasks.private_.ms.System.Exception) null);
	}

	public XPathException(String message, RuntimeException innerException) {
		this("{0}", new String[]{message}, innerException);
	}

	/**
	 * Takes no arguments, so the key alone selects the text.
	 */
	public static XPathException create(String resource) {
		return new XPathException(resource, TypeUtil.cast(null, String[].class));
	}

	public static XPathException create(String resource, String arg0) {
		return new XPathException(resource, new String[]{arg0});
	}

	public static XPathException create(String resource, String arg0, String arg1) {
		return new XPathException(resource, new String[]{arg0, arg1});
	}

	public static XPathException create(String resource, String arg0, RuntimeException innerException) {
		return new XPathException(resource, new String[]{arg0}, innerException);
	}

	private XPathException(String resource, String[] args) {
		this(resource, args, null);
	}

	private XPathException(String resource, String[] args, RuntimeException innerException) {
		super(formatMessage(resource, args), innerException);
		setHResult(-2146231997);
		this.resource = resource;
		this.args = args;
	}

	/**
	 * Unlike the schema version, this gives the marker text both when the lookup returns null and
	 * when the resource is missing: key "K" gives "UNKNOWN(K)". Any value it returns is therefore
	 * non-null.
	 */
	private static String formatMessage(String resource, String[] args) {
		try {
			String message = XmlResources.getString(resource, args);
			if (message == null) {
				message = StringUtil.concat(new String[]{"UNKNOWN(", resource, ")"});
			}
			return message;
		} catch (MissingManifestResourceException e) {
			return StringUtil.concat(new String[]{"UNKNOWN(", resource, ")"});
		}
	}

	@Override
	public String getMessage() {
		String message = this.message;
		return message == null ? super.getMessage() : message;
	}

	private String resource;
	private String[] args;
	private String message;
}
