package com.aspose.tasks.private_.html;

import com.aspose.tasks.private_.Exceptions.FloatHelper;
import com.aspose.tasks.private_.Exceptions.StringHelper;
import com.aspose.tasks.private_.conversion.BitOps;
import com.aspose.tasks.private_.drawing.Color;
import com.aspose.tasks.private_.drawing.ColorNames;
import com.aspose.tasks.private_.globalization.CultureInfo;
import com.aspose.tasks.private_.io.FileUtils;
import com.aspose.tasks.private_.io.PathUtils;

public class HtmlUtils {
    static CultureInfo defaultCulture;

    public static CultureInfo getDefaultCulture() {
        // Created on first use and then reused, so numbers format the same under any current
        // locale.
        if(defaultCulture == null) {
            defaultCulture = new CultureInfo("en-US");
        }

        return defaultCulture;
    }

    // Translucent colours are written as rgba(), opaque ones by name.
    public static String colorToCss(Color color) {
        // Alpha below 255 takes the rgba() form, with alpha scaled to 0..1: 128 gives 0.502.
        // Opaque colours are written by name.
        if(BitOps.maskValue(Byte.valueOf(color.getAlpha()), 6) != 255) {
            return StringHelper.format("rgba({0}, {1}, {2}, {3})", new Object[]{BitOps.toUnsigned(Byte.valueOf(color.getRed())), BitOps.toUnsigned(Byte.valueOf(color.getGreen())), BitOps.toUnsigned(Byte.valueOf(color.getBlue())), FloatHelper.format(BitOps.maskFloat(Byte.valueOf(color.getAlpha()), 6) / 255.0F, "0.###", getDefaultCulture())});
        } else {
            return ColorNames.nameOf(color.getArgb());
        }
    }

    /**
     * Always returns the given path unchanged. When the full path is non-empty and missing,
     * FileUtils.ensureExists is called on it.
     */
    public static String normalizeUrl(String path) {
        String fullPath = PathUtils.getFullPath(path);
        if(StringHelper.isNullOrEmpty(fullPath)) {
            return path;
        } else {
            if(!StringHelper.isNullOrEmpty(fullPath) && !FileUtils.exists(fullPath)) {
                FileUtils.ensureExists(fullPath);
            }

            return path;
        }
    }
}
