package com.aspose.tasks;

import com.aspose.tasks.private_.ms.System.Text.Encoding;

import java.nio.charset.Charset;

/**
 * Specifies options used when opening a Project.
 */
public class LoadOptions
{
	private CancellationToken cancellationToken;
	private Encoding encoding;
	private ParseErrorCallback errorHandlerCallback;
	private String password;
	private PrimaveraReadOptions primaveraOptions;
	private byte[] optionBytes;

	/**
	 * Constructs a new instance of {@code LoadOptions}.
	 */
	public LoadOptions()
	{
	}

	LoadOptions(PrimaveraReadOptions primaveraReadOptions)
	{
		setPrimaveraReadOptions(primaveraReadOptions);
	}

	/**
	 * Controls the cancellation of the operation.
	 */
	public final CancellationToken getCancellationToken()
	{
		return cancellationToken;
	}

	/**
	 * Controls the cancellation of the operation.
	 */
	public final void setCancellationToken(CancellationToken value)
	{
		cancellationToken = value;
	}

	final ErrorCallback createCancellationToken()
	{
		if (getCancellationToken() != null)
		{
			return new CancellationChecker2(getCancellationToken());
		}
		else
		{
			return new CancellationChecker2();
		}
	}

	/**
	 * Get or set the encoding for all text strings within the schedule data.
	 */
	public final Charset getEncoding()
	{
		return Encoding.toCharset(getEncodingInternal());
	}

	/**
	 * Get or set the encoding for all text strings within the schedule data.
	 */
	public final void setEncoding(Charset value)
	{
		setEncodingInternal(Encoding.fromCharset(value));
	}

	Encoding getEncodingInternal()
	{
		return encoding;
	}

	void setEncodingInternal(Encoding encoding)
	{
		this.encoding = encoding;
	}

	/**
	 * Callback called in case of parse errors that need to be decided how to handle, like unknown tags in MS Project XML
	 * files or invalid flag value in MPP files.
	 */
	public final ParseErrorCallback getErrorHandler()
	{
		return errorHandlerCallback;
	}

	/**
	 * Callback called in case of parse errors that need to be decided how to handle, like unknown tags in MS Project XML
	 * files or invalid flag value in MPP files.
	 */
	public final void setErrorHandler(ParseErrorCallback value)
	{
		errorHandlerCallback = value;
	}

	/**
	 * Password of the protected MS Project file.
	 * If the MS Project file was protected with password, then providing proper password value here will allow to load it.
	 */
	public final String getPassword()
	{
		return password;
	}

	/**
	 * Password of the protected MS Project file.
	 * If the MS Project file was protected with password, then providing proper password value here will allow to load it.
	 */
	public final void setPassword(String value)
	{
		password = value;
	}

	/**
	 * Customized read options of the Primavera XER data source.
	 */
	public final PrimaveraReadOptions getPrimaveraReadOptions()
	{
		return primaveraOptions;
	}

	/**
	 * Customized read options of the Primavera XER data source.
	 */
	public final void setPrimaveraReadOptions(PrimaveraReadOptions value)
	{
		primaveraOptions = value;
	}

	final byte[] getOptionBytes()
	{
		return optionBytes;
	}
}
