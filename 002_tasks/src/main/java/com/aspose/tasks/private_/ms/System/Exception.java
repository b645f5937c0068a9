/*
 * Base unchecked exception for this runtime layer. It adds inner-exception access, a type lookup,
 * an integer result code, and a toString that chains the cause and the stack trace.
 */
package com.aspose.tasks.private_.ms.System;

import com.aspose.tasks.private_.runtime.Environment;
import com.aspose.tasks.private_.runtime.TypeUtil;


public class Exception extends RuntimeException {
	public Exception() {
		super("Exception of type System.Exception was thrown.");
	}

	public Exception(String message) {
		super(message);
	}

	public Exception(String message, Throwable cause) {
		super(message, cause);
	}

	public Exception(Throwable cause) {
		super(cause);
	}

	public Throwable getInnerException() {
		// The inner exception is simply the Java cause.
		return getCause();
	}

	/**
	 * Gets the runtime type of this exception.
	 */
	public Type getType() {
		return TypeUtil.typeOf(getClass());
	}

	protected void setErrorCode(int hr) {
		setHResult(hr);
	}

	/**
	 * Stays 0 until setHResult or setErrorCode assigns it.
	 */
	int hResult;

	protected int getHResult() {
		return hResult;
	}

	protected void setHResult(int _HResult) {
		hResult = _HResult;
	}

	@Override
	public String toString() {
		String s;

		String message = getMessage();
		// A null or empty message prints only the class. Class.toString adds the "class " prefix,
		// giving for example "class ...Exception: msg".
		if ((message == null) || (message.length() <= 0)) {
			s = getClass().toString();
		} else {
			s = getClass().toString() + ": " + message;
		}

		if (getCause() != null) {
			// Only the cause's toString is appended, followed by an end-marker line.
			s = s + " ---> " + getCause().toString() + Environment.getNewLine() + "   --- End of inner exception stack trace ---";
		}

		if ((getStackTrace() != null) && (getStackTrace().length > 0)) {
			// Each stack frame goes on its own line, separated by the newline from Environment.
			for (StackTraceElement element : getStackTrace()) {
				s += Environment.getNewLine() + element.toString();
			}
		}

		return s;
	}
}
