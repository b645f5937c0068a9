package com.aspose.tasks.exceptions;

import com.aspose.tasks.private_.runtime.StringUtil;


/**
 * The exception that is thrown when the common language runtime is unable to load a type.
 *
 */
public class TypeLoadException extends SystemException {

    /**
     * Name of the type.
     */
    private String typeName;

    /**
     * Name of the type's containing assembly.
     */
    private String assemblyName;

    /**
     * Initializes a new instance of the TypeLoadException class.
     */
    public TypeLoadException() {
        super("A type load exception has occurred.");
    }

    /**
     * Initializes a new instance of the TypeLoadException class with a specified
     * error message.
     *
     * @param message The message that describes the error.
     */
    public TypeLoadException(final String message) {
        super(message);
    }

    /**
     * Gets the error message for the exception.
     *
     * @return The error message for the exception.
     */
    @Override
    public String getMessage() {
        // A set type name overrides the message. With no assembly name the result is "Could not
        // load type 'T'."; with assembly "A" it is "Could not load type 'T' from assembly 'A'."
        if (typeName != null) {
            if ((assemblyName == null) || StringUtil.areEqual(assemblyName, StringUtil.EMPTY)) {
                return StringUtil.format("Could not load type '{0}'.",
                        new Object[]{typeName});
            }
            return StringUtil.format("Could not load type '{0}' from assembly '{1}'.",
                    new Object[]{typeName, assemblyName});
        }
        // With no type name, the constructor message is returned.
        return super.getMessage();
    }

}
