package com.aspose.tasks.private_.conversion;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.exceptions.ArgumentException;
import com.aspose.tasks.private_.drawing.Curve;
import com.aspose.tasks.private_.geometry.Bezier4;
import com.aspose.tasks.private_.imaging.PixelFormatHolder;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.Exceptions.ArrayHelper;

/**
 * Converts curve structures to drawing {@link Curve} values.
 */
public class CurveConverter {

    /**
     * Converts a single {@link Bezier4} to a {@link Curve}.
     *
     * @param bezier the Bezier curve
     * @return the equivalent {@link Curve}
     */
    public static Curve toCurve(Bezier4 bezier) {
        // The four fields are passed in the order x, y, width, height, which Curve.of expects.
        return Curve.of(bezier.getX(), bezier.getY(), bezier.getWidth(), bezier.getHeight());
    }

    /**
     * Converts an array of Bezier curve definitions or pixel format holders to {@link Curve}s.
     *
     * @param bezierArray array of {@link PixelFormatHolder} or {@link Bezier4} elements
     * @return array of converted {@link Curve}s
     */
    public static Curve[] toCurves(ArrayHelper bezierArray) {
        // PixelFormatHolder arrays are tried before Bezier4 arrays. Any other element type raises
        // ArgumentException.
        PixelFormatHolder[] beziers;
        if ((beziers = TypeUtil.as(ArrayHelper.unwrap(bezierArray), PixelFormatHolder[].class)) != null)
            return toCurves(beziers);

        Bezier4[] beziersd;
        if ((beziersd = TypeUtil.as(ArrayHelper.unwrap(bezierArray), Bezier4[].class)) != null)
            return toCurves(beziersd);

        throw new ArgumentException(StringUtil.format("Support only {0} or {1} arrays.",
                new Object[]{TypeUtil.typeOf(PixelFormatHolder.class).getName(),
                        TypeUtil.typeOf(Bezier4.class).getName()}), "pointsArray");
    }

    /**
     * Converts an array of pixel format holders to {@link Curve}s.
     *
     * @param bezierArray array of pixel format holders
     * @return array of converted {@link Curve}s
     */
    public static Curve[] toCurves(PixelFormatHolder[] bezierArray) {
        // The loop copies into bezierCurves[i] rather than assigning it, so each slot of this
        // array is expected to hold an instance already. Swapping copyTo for assignment changes
        // which objects callers end up holding.
        Curve[] bezierCurves = (Curve[]) ArrayHelper.unwrap(ArrayHelper.newArray(Curve.class, bezierArray.length));
        for (int i = 0; i < bezierArray.length; i++) {
            Curve.of(bezierArray[i].getX(), bezierArray[i].getY(),
                    bezierArray[i].getWidth(), bezierArray[i].getHeight()).copyTo(bezierCurves[i]);
        }
        return bezierCurves;
    }

    /**
     * Converts an array of Bezier curve definitions to {@link Curve}s.
     *
     * @param bezierArray array of {@link Bezier4} elements
     * @return array of converted {@link Curve}s
     */
    public static Curve[] toCurves(Bezier4[] bezierArray) {
        // As in the PixelFormatHolder overload, values are copied into the elements already
        // present in this array instead of replacing them.
        Curve[] bezierCurves = (Curve[]) ArrayHelper.unwrap(ArrayHelper.newArray(Curve.class, bezierArray.length));
        for (int i = 0; i < bezierArray.length; i++) {
            Curve.of(bezierArray[i].getX(), bezierArray[i].getY(),
                    bezierArray[i].getWidth(), bezierArray[i].getHeight()).copyTo(bezierCurves[i]);
        }
        return bezierCurves;
    }
}
