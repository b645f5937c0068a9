/*
 * Shared HTML helpers: a lazily created en-US culture for number text that should not depend on
 * the locale, CSS colour text, and a path check that creates a missing directory.
 */
package com.aspose.tasks.private_.html;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.Exceptions.DoubleUtils;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.drawing.Color;
import com.aspose.tasks.private_.drawing.ColorNames;
import com.aspose.tasks.private_.globalization.CultureInfo;
import com.aspose.tasks.private_.io.Directory;
import com.aspose.tasks.private_.io.PathUtil;

public class HtmlUtils {
    static CultureInfo defaultCulture;

    public static CultureInfo getDefaultCulture() {
        // Created on first use and reused by every later call.
        if(defaultCulture == null) {
            defaultCulture = new CultureInfo("en-US");
        }

        return defaultCulture;
    }

    // Translucent colours are written as rgba(), opaque ones by name.
    public static String colorToCss(Color color) {
        // A translucent colour gives rgba text with alpha scaled to 0..1 and at most three
        // decimals; alpha 128 gives 128/255 ≈ 0.50196, written as "0.502".
        if(TypeUtil.toInt(Byte.valueOf(color.getA()), 6) != 255) {
            return StringUtil.format("rgba({0}, {1}, {2}, {3})", new Object[]{TypeUtil.toInt(Byte.valueOf(color.getR()), 6), TypeUtil.toInt(Byte.valueOf(color.getG()), 6), TypeUtil.toInt(Byte.valueOf(color.getB()), 6), DoubleUtils.format(TypeUtil.toDouble(Byte.valueOf(color.getA()), 6) / 255.0F, "0.###", getDefaultCulture())});
        } else {
            // Opaque colours are looked up by their ARGB value.
            return ColorNames.nameOf(color.toArgb());
        }
    }

    /**
     * Always returns the given path unchanged. When the full path is non-empty and missing,
     * Directory.ensureExists is called on it.
     */
    public static String normalizeUrl(String path) {
        String fullPath = PathUtil.getFullPath(path);
        if(StringUtil.isNullOrEmpty(fullPath)) {
            return path;
        } else {
            if(!StringUtil.isNullOrEmpty(fullPath) && !Directory.exists(fullPath)) {
                Directory.ensureExists(fullPath);
            }

            return path;
        }
    }
}
