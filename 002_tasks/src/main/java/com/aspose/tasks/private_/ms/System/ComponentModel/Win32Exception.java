/*
 * Exception carrying a numeric error code, whose message is looked up from that code and then
 * formatted. getMessage fetches the text for errorCode, and applyReplacements rewrites the
 * placeholders in that text into java.util.Formatter syntax, using rules parsed once in the static
 * block. formatMessage then formats the result with the current culture's locale and the arguments
 * array. If formatting finds an argument missing, the raw looked-up text is returned instead.
 */
package com.aspose.tasks.private_.ms.System.ComponentModel;

import com.aspose.tasks.private_.diagnostics.DebugLog;
import com.aspose.tasks.private_.errors.ErrorMessages;
import com.aspose.tasks.private_.globalization.CultureInfo;
import com.aspose.tasks.private_.ms.System.Runtime.InteropServices.ExternalException;

import java.util.ArrayList;
import java.util.Formatter;
import java.util.List;
import java.util.MissingFormatArgumentException;

public class Win32Exception
    extends
        ExternalException
{
    public Win32Exception(int error)
    {
        super();
        this.errorCode = error;
    }

    public Win32Exception(int error, String message)
    {
        super(message);
        this.errorCode = error;
    }

    private final int errorCode;
    private Object[] arguments;

    @Override
    public String getMessage()
    {
        // The returned text is derived from errorCode only.
        String errorMessage = ErrorMessages.getErrorMessage(errorCode);
        return formatMessage(errorMessage);
    }

    public Object[] getArguments()
    {
        // A null array is lazily replaced by an empty one, so the formatter never receives null.
        if (arguments == null)
        {
            arguments = new Object[] {};
        }
        return arguments;
    }

    // Converts Win32 message placeholders into java.util.Formatter syntax
    String applyReplacements(String s)
    {
        String result = s;
        // Rules run in list order, each on the previous rule's output; for example, "%1!s!"
        // becomes "%1$s" under the first rule.
        for (ReplacementRule rule : replacementRules)
        {
            result = result.replaceAll(rule.getPattern(), rule.getReplacement());
        }
        return result;
    }

    String formatMessage(String s)
    {
        String converted = applyReplacements(s);
        StringBuilder builder = new StringBuilder();
        Formatter formatter = new Formatter(builder);
        try
        {
            // The formatter is given the current culture's Locale, which affects locale-sensitive
            // conversions such as numbers.
            formatter.format(CultureInfo.toLocale(CultureInfo.getCurrentCulture()), converted, getArguments());
        }
        catch (MissingFormatArgumentException e)
        {
            // Reached when the converted text refers to an argument the array lacks, such as %1$s
            // with the default empty array; the formatter is closed and the original unconverted
            // string is returned. No other format exception is caught here.
            formatter.close();
            return s;
        }
        formatter.close();
        DebugLog.out.println("result string = " + builder.toString());
        return builder.toString();
    }

    private static List<ReplacementRule> replacementRules = null;

    static
    {
        // Arguments alternate between regex and replacement. In each replacement, \\$ emits a
        // literal dollar sign, so "$1\\$s" yields capture group one followed by "$s".
        replacementRules = ReplacementRule.parseRules(
                "(\\%\\d+)(!s!|!hs!)",
                "$1\\$s",
                "(\\%\\d+)(!lx!)",
                "$1\\$x",
                "(\\%\\d+)(!d!|!ld!)",
                "$1\\$d",
                "(\\%\\d+)(]|\\))",
                "$1\\$s$2",
                "(\\%\\d+)(\\s|,|\\.)",
                "$1\\$s$2",
                "(\\%)(wZ)",
                "$1s",
                "(0x)(\\%\\d+)(!)(\\d+)(lx!|x!)",
                "$1$2\\$$4X",
                "(\\%\\d+)[^d^s^x^]^\\)\\w]",
                "$1\\$s");
    }

    /**
     * Holds one regex and the replacement that replaceAll uses with it.
     */
    static class ReplacementRule
    {
        // Takes alternating pattern and replacement strings
        static List<ReplacementRule> parseRules(String... values)
        {
            List list = new ArrayList();
            String pattern = "";
            String replacement = "";
            // Values must come in pairs: with an odd count, values[i+1] throws
            // ArrayIndexOutOfBoundsException on the last step.
            for (int i = 0; i < values.length; i += 2)
            {
                String regex = values[i];
                String substitution = values[i+1];
                list.add(new ReplacementRule(regex, substitution));
            }

            return list;
        }

        String pattern;
        String replacement;

        ReplacementRule(String pattern, String replacement)
        {
            this.pattern = pattern;
            this.replacement = replacement;
        }

        public String getPattern()
        {
            return pattern;
        }

        public String getReplacement()
        {
            return replacement;
        }
    }
}
