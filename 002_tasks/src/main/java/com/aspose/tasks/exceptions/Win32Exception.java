package com.aspose.tasks.exceptions;

import com.aspose.tasks.private_.diagnostics.DebugLog;
import com.aspose.tasks.private_.errors.ErrorMessages;
import com.aspose.tasks.private_.globalization.CultureInfo;

import java.util.ArrayList;
import java.util.Formatter;
import java.util.List;
import java.util.MissingFormatArgumentException;

/**
 * The exception that is thrown when a call to a Win32 API fails
 *
 */
public class Win32Exception extends ExternalException {

    private final int errorCode;

    /**
     * Initializes a new instance of the Win32Exception class with the
     * specified error code.
     * @param error Windows error code.
     */
    public Win32Exception(final int error) {
        // The implicit super() gives ExternalException's default message, but getMessage never
        // returns it.
        errorCode = error;
    }

    /**
     * Initializes a new instance of the Win32Exception class with the
     * specified error code and message.
     * @param error Windows error code.
     * @param message The message that describes the error.
     */
    public Win32Exception(final int error, final String message) {
        super(message);
        // getMessage does not return the message given here either; it always builds its text from
        // errorCode.
        errorCode = error;
    }

    /**
     * Gets the message for this exception, looked up from the error code
     * and formatted.
     * @return The message for this exception.
     */
    @Override
    public String getMessage() {
        // The text always comes from the error-code lookup, then passes through the specifier
        // conversion below.
        String sysErrorMessage = ErrorMessages.getErrorMessage(errorCode);
        return formatMessage(sysErrorMessage);
    }

    /**
     * Argument format substitutions for the error message.
     */

    private Object[] arguments;
    public Object[] getArguments() {
        // Created lazily as an empty array, so the formatter receives no arguments.
        if (arguments == null) {
            arguments = new Object[]{};
        }
        return arguments;
    }

    /**
     * Shared by all instances and filled once when the class loads.
     */
    private static List<Replacement> replacements = null;

    static {
        // converts Windows message format specifiers into java.util.Formatter syntax
        replacements = Replacement.buildReplacements(new String[]{
                "(\\%\\d+)(!s!|!hs!)", "$1\\$s",
                "(\\%\\d+)(!lx!)", "$1\\$x",
                "(\\%\\d+)(!d!|!ld!)", "$1\\$d",
                "(\\%\\d+)(]|\\))", "$1\\$s$2",
                "(\\%\\d+)(\\s|,|\\.)", "$1\\$s$2",
                "(\\%)(wZ)", "$1s",
                "(0x)(\\%\\d+)(!)(\\d+)(lx!|x!)", "$1$2\\$$4X",
                "(\\%\\d+)[^d^s^x^]^\\)\\w]", "$1\\$s"});
    }

    /**
     * Rules run in list order, each on the previous output, so later patterns see
     * already-converted text. For example, "%1!s!" becomes "%1$s", "%2!d!" becomes "%2$d", and
     * "0x%1!08lx!" becomes "0x%1$08X".
     */
    String applyReplacements(final String s) {
        String result = s;
        for (Replacement replacement : replacements) {
            result = result.replaceAll(replacement.getPattern(), replacement.getReplacement());
        }
        return result;
    }

    String formatMessage(final String s)
    {
        String converted = applyReplacements(s);
        StringBuilder builder = new StringBuilder();
        Formatter formatter = new Formatter(builder);

        // Formatting uses the current locale; if a specifier has no matching argument, the
        // unformatted system message is returned instead.
        try {
            formatter.format(CultureInfo.toLocale(CultureInfo.getCurrentCulture()), converted, getArguments());
        } catch (MissingFormatArgumentException e) {
            formatter.close();
            return s;
        }
        formatter.close();
        DebugLog.out.println("result string = " + builder.toString());
        return builder.toString();
    }

    static class Replacement {

        String pattern;
        String replacement;
        public String getPattern() {
            return pattern;
        }
        public String getReplacement() {
            return replacement;
        }

        /**
         * Builds the replacement list from consecutive pattern/replacement pairs.
         * @param rules the patterns, each followed by its replacement
         * @return the list of replacements
         */
        protected static List<Replacement> buildReplacements(final String[] rules)
        {
            List<Replacement> replacements = new ArrayList<Replacement>();

            // This is checked only when assertions are enabled. Otherwise an odd trailing pattern
            // is dropped, since 17 entries give 8 pairs; the static table has 16 entries, so 8
            // rules.
            assert (rules.length %2) == 0;

            int pairs = (rules.length/2);
            for (int i = 0; i < pairs; i++)
            {
                // the rules are in pairs: pattern, replacement
                int j = i * 2;
                Replacement replace = new Replacement();
                replace.pattern = rules[j];
                replace.replacement = rules[j + 1];
                replacements.add(replace);
            }
            return replacements;
        }


    }
}
