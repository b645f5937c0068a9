package com.aspose.tasks.private_.conversion;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.exceptions.ArgumentException;
import com.aspose.tasks.RectangleF;
import com.aspose.tasks.private_.imaging.PixelFormatHolder;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.Exceptions.ArrayHelper;

/**
 * Converts curve structures to drawing {@link RectangleF} values.
 */
public class CurveConverter {

    /**
     * Converts a single {@link RectangleF} to a {@link RectangleF}.
     *
     * @param bezier the Bezier curve
     * @return the equivalent {@link RectangleF}
     */
    public static RectangleF toCurve(RectangleF bezier) {
        // The four fields are passed in the order x, y, width, height, which the RectangleF constructor expects.
        return new RectangleF(bezier.getX(), bezier.getY(), bezier.getWidth(), bezier.getHeight());
    }

    /**
     * Converts an array of Bezier curve definitions or pixel format holders to {@link RectangleF}s.
     *
     * @param bezierArray array of {@link PixelFormatHolder} or {@link RectangleF} elements
     * @return array of converted {@link RectangleF}s
     */
    public static RectangleF[] toCurves(ArrayHelper bezierArray) {
        // PixelFormatHolder arrays are tried before RectangleF arrays. Any other element type raises
        // ArgumentException.
        PixelFormatHolder[] beziers;
        if ((beziers = TypeUtil.as(ArrayHelper.unwrap(bezierArray), PixelFormatHolder[].class)) != null)
            return toCurves(beziers);

        RectangleF[] beziersd;
        if ((beziersd = TypeUtil.as(ArrayHelper.unwrap(bezierArray), RectangleF[].class)) != null)
            return toCurves(beziersd);

        throw new ArgumentException(StringUtil.format("Support only {0} or {1} arrays.",
                new Object[]{TypeUtil.typeOf(PixelFormatHolder.class).getName(),
                        TypeUtil.typeOf(RectangleF.class).getName()}), "pointsArray");
    }

    /**
     * Converts an array of pixel format holders to {@link RectangleF}s.
     *
     * @param bezierArray array of pixel format holders
     * @return array of converted {@link RectangleF}s
     */
    public static RectangleF[] toCurves(PixelFormatHolder[] bezierArray) {
        // Each slot gets a new rectangle of its own.
        RectangleF[] bezierCurves = (RectangleF[]) ArrayHelper.unwrap(ArrayHelper.newArray(RectangleF.class, bezierArray.length));
        for (int i = 0; i < bezierArray.length; i++) {
            bezierCurves[i] = new RectangleF(bezierArray[i].getX(), bezierArray[i].getY(),
                    bezierArray[i].getWidth(), bezierArray[i].getHeight());
        }
        return bezierCurves;
    }

    /**
     * Converts an array of Bezier curve definitions to {@link RectangleF}s.
     *
     * @param bezierArray array of {@link RectangleF} elements
     * @return array of converted {@link RectangleF}s
     */
    public static RectangleF[] toCurves(RectangleF[] bezierArray) {
        // As in the PixelFormatHolder overload, each slot gets a new rectangle of its own.
        RectangleF[] bezierCurves = (RectangleF[]) ArrayHelper.unwrap(ArrayHelper.newArray(RectangleF.class, bezierArray.length));
        for (int i = 0; i < bezierArray.length; i++) {
            bezierCurves[i] = new RectangleF(bezierArray[i].getX(), bezierArray[i].getY(),
                    bezierArray[i].getWidth(), bezierArray[i].getHeight());
        }
        return bezierCurves;
    }
}
