/*
 * Carries a Win32 error code and renders its message by looking the code up in ErrorMessages,
 * rewriting the text's inserts into java.util.Formatter syntax, then formatting with the stored
 * arguments. The replacement list is built once at class load and shared by every instance. When
 * formatting lacks an argument, the looked-up text is returned as is.
 */
package com.aspose.tasks.exceptions;

import com.aspose.tasks.private_.diagnostics.DebugLog;
import com.aspose.tasks.private_.runtime.LocaleUtil;
import com.aspose.tasks.private_.win32.ErrorMessages;

import java.util.ArrayList;
import java.util.Formatter;
import java.util.List;
import java.util.MissingFormatArgumentException;

public class Win32Exception extends ExternalException {

    private final int errorCode;

    private Object[] arguments;

    /**
     * Filled once by the static block; order matters, because each rule is applied to the output
     * of the rules before it.
     */
    private static List<Replacement> replacements = null;

    // Pairs of regex pattern and replacement that turn Win32 message inserts into java.util.Formatter syntax
    static {
        replacements = Replacement.buildReplacements(new String[]{
                "(\\%\\d+)(!s!|!hs!)", "$1\\$s",
                "(\\%\\d+)(!lx!)", "$1\\$x",
                "(\\%\\d+)(!d!|!ld!)", "$1\\$d",
                "(\\%\\d+)(]|\\))", "$1\\$s$2",
                "(\\%\\d+)(\\s|,|\\.)", "$1\\$s$2",
                "(\\%)(wZ)", "$1s",
                "(0x)(\\%\\d+)(!)(\\d+)(lx!|x!)", "$1$2\\$$4X",
                "(\\%\\d+)[^d^s^x^]^\\)\\w]", "$1\\$s",
        });
    }

    public Win32Exception(int error) {
        errorCode = error;
    }

    public Win32Exception(int error, String message) {
        super(message);
        errorCode = error;
    }

    @Override
    public String getMessage() {
        // Recomputed on every call from the error code lookup.
        return formatMessage(
                ErrorMessages.getMessage(errorCode));
    }

    public Object[] getArguments() {
        // Lazily becomes an empty array, so any positional insert such as %1$s finds no argument.
        if (arguments == null) {
            arguments = new Object[]{};
        }
        return arguments;
    }

    String applyReplacements(String s) {
        String s1 = s;
        for (Replacement t : replacements) {
            // replaceAll treats the pattern as a regex and resolves $n group references in the
            // replacement; %1!s! becomes %1$s through the first rule.
            s1 = s1.replaceAll(t.getPattern(), t.getReplacement());
        }
        return s1;
    }

    String formatMessage(String s) {
        String s1 = applyReplacements(s);
        StringBuilder builder = new StringBuilder();
        final Formatter formatter = new Formatter(builder);
        try {
            // Formats with the library's current locale; a positional insert with no matching
            // argument throws MissingFormatArgumentException.
            formatter.format(LocaleUtil.getLocale(), s1, getArguments());
        } catch (MissingFormatArgumentException e) {
            formatter.close();
            return s;
        }
        formatter.close();
        // Writes the final text to the debug log before returning it.
        DebugLog.out.println("result string = " + builder.toString());
        return builder.toString();
    }


    // A regex pattern and the replacement applied to a message string
    static class Replacement {
        String pattern;
        String replacement;

        public String getPattern() {
            return pattern;
        }

        public String getReplacement() {
            return replacement;
        }

        public static List<Replacement> buildReplacements(String[] args) {
            List<Replacement> list = new ArrayList<Replacement>();
            // Reads args as pattern and replacement pairs, stepping by two; an odd-length array
            // throws when it reads the missing last replacement.
            for (int i = 0; i < args.length; i += 2) {
                Replacement r = new Replacement();
                r.pattern = args[i];
                r.replacement = args[i + 1];
                list.add(r);
            }
            return list;
        }

    }
}
