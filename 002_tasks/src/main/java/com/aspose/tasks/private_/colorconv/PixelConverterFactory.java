/*
 * Chooses the PixelConverter subclass that turns rows in one pixel format into another. The choice
 * depends on the two formats' color space codes and bits per pixel, the palettes and the
 * conversion mode. create tests cases in a fixed order: a supplied color converter in mode 2, then
 * a direct copy when color spaces match and canCopyDirectly agrees, then one branch per source
 * color space keyed on destination color space and depth. canCopyDirectly and palettesMatch decide
 * when bytes can be copied unchanged and throw for missing palettes. Unsupported pairs raise
 * NotImplementedException, and the class keeps no state.
 */
package com.aspose.tasks.private_.colorconv;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.exceptions.ArgumentNullException;
import com.aspose.tasks.exceptions.ArgumentOutOfRangeException;
import com.aspose.tasks.private_.Exceptions.MathHelper;
import com.aspose.tasks.exceptions.NotImplementedException;
import com.aspose.tasks.private_.budget.ObjectEquality;
import com.aspose.tasks.private_.color.ColorConversionOptions;
import com.aspose.tasks.private_.color.ColorConverter;
import com.aspose.tasks.private_.imaging.ColorPalette;
import com.aspose.tasks.private_.imaging.PixelFormat;
import com.aspose.tasks.private_.imaging.PixelFormatHolder;

public class PixelConverterFactory {

    /**
     * Returns a new converter or throws; no path returns null. Every constructor gets width,
     * height, both strides, the formats it needs and formatHolder.copy(). The palettes and
     * fallbackIndex reach only the indexed and palette-based converters, options reaches only the
     * same-depth, depth-reduction and palette-to-palette converters, and colorConverter is used
     * only on the first branch. Tests run top to bottom, so the earliest matching branch decides
     * the converter.
     */
    public static PixelConverter create(int width, int height, int sourceStride, ColorPalette sourcePalette, PixelFormat sourceFormat, PixelFormatHolder formatHolder, ColorPalette destinationPalette, PixelFormat destinationFormat, int destinationStride, int conversionMode, ColorConversionOptions options, ColorConverter colorConverter, int fallbackIndex) {
        PixelConverter converter;
        // Depths are read once and reused by canCopyDirectly, the fallbackIndex check and the
        // depth-driven branches for source color space 1.
        int sourceBits = sourceFormat.getBitsPerPixel();
        int destinationBits = destinationFormat.getBitsPerPixel();
        // Mode 2 with a color converter wins over every other test, even for identical formats.
        // Mode 2 with a null converter falls through. canCopyDirectly then refuses a copy, so such
        // a call needs a dedicated converter below or ends in NotImplementedException.
        if (conversionMode == 2 && colorConverter != null) {
            converter = new ColorMapConverter(width, height, sourceStride, sourceFormat, formatHolder.copy(), destinationFormat, destinationStride, colorConverter);
        } else if (sourceFormat.getColorSpace() == destinationFormat.getColorSpace() && canCopyDirectly(sourcePalette, destinationPalette, conversionMode, sourceBits, destinationBits)) {
            converter = new CopyConverter(width, height, sourceStride, formatHolder.copy(), destinationStride, sourceFormat);
        } else if (sourceFormat.getColorSpace() == 0) {
            if (destinationFormat.getColorSpace() == 4) {
                converter = new GrayToCmykConverter(width, height, sourceStride, sourceFormat, formatHolder.copy(), destinationFormat, destinationStride);
            } else if (destinationFormat.getColorSpace() == 0 && destinationFormat.getBitsPerPixel() == 16) {
                // Taken for any source depth whose pair was not copied above, for example a 16-bit
                // source that canCopyDirectly refused in mode 2.
                converter = new GrayToGrayAlphaConverter(width, height, sourceStride, sourceFormat, formatHolder.copy(), destinationFormat, destinationStride);
            } else if (destinationFormat.getColorSpace() == 3 && sourceFormat.getBitsPerPixel() == 8) {
                // This pair needs an 8-bit source; a 16-bit source with a color space 3
                // destination goes to Gray16ToYCbCrConverter below.
                converter = new GrayToYCbCrConverter(width, height, sourceStride, sourceFormat, formatHolder.copy(), destinationFormat, destinationStride);
            } else if (destinationFormat.getBitsPerPixel() == 24 && destinationFormat.getColorSpace() == 1 && sourceFormat.getBitsPerPixel() == 8) {
                converter = new GrayToRgb24Converter(width, height, sourceStride, sourceFormat, formatHolder.copy(), destinationFormat, destinationStride);
            } else if (destinationFormat.getBitsPerPixel() == 32 && destinationFormat.getColorSpace() == 1 && sourceFormat.getBitsPerPixel() == 8) {
                converter = new GrayToRgb32Converter(width, height, sourceStride, sourceFormat, formatHolder.copy(), destinationFormat, destinationStride);
            } else if (destinationFormat.getColorSpace() == 2 && destinationFormat.getBitsPerPixel() == 32 && sourceFormat.getBitsPerPixel() == 8) {
                converter = new GrayToBgr32Converter(width, height, sourceStride, sourceFormat, formatHolder.copy(), destinationFormat, destinationStride);
            } else {
                // Any other source depth that matched none of the pairs above throws here. For
                // example, an 8-bit source with a 24-bit color space 2 destination fails every
                // earlier test and reaches this throw.
                if (sourceFormat.getBitsPerPixel() != 16) {
                    throw new NotImplementedException(StringUtil.format("Cannot perform conversion from{0} to {1} format.", new Object[]{sourceFormat, destinationFormat}));
                }

                // For a 16-bit source, destination color space 3 is accepted at any destination
                // depth.
                if (destinationFormat.getColorSpace() == 3) {
                    converter = new Gray16ToYCbCrConverter(width, height, sourceStride, sourceFormat, formatHolder.copy(), destinationFormat, destinationStride);
                } else if (destinationFormat.getBitsPerPixel() == 24 && destinationFormat.getColorSpace() == 1) {
                    converter = new Gray16ToRgb24Converter(width, height, sourceStride, sourceFormat, formatHolder.copy(), destinationFormat, destinationStride);
                } else if (destinationFormat.getBitsPerPixel() == 32 && destinationFormat.getColorSpace() == 1) {
                    converter = new Gray16ToRgb32Converter(width, height, sourceStride, sourceFormat, formatHolder.copy(), destinationFormat, destinationStride);
                } else if (destinationFormat.getBitsPerPixel() == 16 && destinationFormat.getColorSpace() == 1) {
                    converter = new Gray16ToRgb555Converter(width, height, sourceStride, sourceFormat, formatHolder.copy(), destinationFormat, destinationStride);
                } else if (destinationFormat.getColorSpace() == 2 && destinationFormat.getBitsPerPixel() == 32) {
                    converter = new Gray16ToBgr32Converter(width, height, sourceStride, sourceFormat, formatHolder.copy(), destinationFormat, destinationStride);
                } else if (destinationFormat.getColorSpace() == 2 && destinationFormat.getBitsPerPixel() == 24) {
                    converter = new Gray16ToBgr24Converter(width, height, sourceStride, sourceFormat, formatHolder.copy(), destinationFormat, destinationStride);
                } else {
                    // Every remaining destination must be 8 bits. An 8-bit destination in any
                    // color space still unhandled, 0 and 1 included, gets Gray16ToGray8Converter.
                    if (destinationFormat.getBitsPerPixel() != 8) {
                        throw new NotImplementedException(StringUtil.format("Cannot perform conversion from{0} to {1} format.", new Object[]{sourceFormat, destinationFormat}));
                    }

                    converter = new Gray16ToGray8Converter(width, height, sourceStride, sourceFormat, formatHolder.copy(), destinationFormat, destinationStride);
                }
            }

        } else if (sourceFormat.getColorSpace() == 3) {
            if (destinationFormat.getBitsPerPixel() == 24 && destinationFormat.getColorSpace() == 2) {
                converter = new YCbCrToBgrConverter(width, height, sourceStride, sourceFormat, formatHolder.copy(), destinationFormat, destinationStride);
            } else if (destinationFormat.getBitsPerPixel() == 32 && destinationFormat.getColorSpace() == 2) {
                converter = new YCbCrToRgbaConverter(width, height, sourceStride, sourceFormat, formatHolder.copy(), destinationFormat, destinationStride);
            } else if (destinationFormat.getBitsPerPixel() == 24 && destinationFormat.getColorSpace() == 1) {
                converter = new YCbCrToRgbFixed13Converter(width, height, sourceStride, sourceFormat, formatHolder.copy(), destinationFormat, destinationStride);
            } else if (destinationFormat.getBitsPerPixel() == 16 && destinationFormat.getColorSpace() == 1) {
                converter = new YCbCrToRgb555Converter(width, height, sourceStride, sourceFormat, formatHolder.copy(), destinationFormat, destinationStride);
            } else if (destinationFormat.getBitsPerPixel() == 32 && destinationFormat.getColorSpace() == 1) {
                converter = new YCbCrToRgbaLookupConverter(width, height, sourceStride, sourceFormat, formatHolder.copy(), destinationFormat, destinationStride);
            } else if (destinationFormat.getColorSpace() == 4) {
                converter = new RgbToCmykConverter(width, height, sourceStride, sourceFormat, formatHolder.copy(), destinationFormat, destinationStride);
            } else if (destinationFormat.getColorSpace() == 0 && destinationFormat.getBitsPerPixel() == 8) {
                converter = new YCbCrToGray8Converter(width, height, sourceStride, sourceFormat, formatHolder.copy(), destinationFormat, destinationStride);
            } else if (destinationFormat.getColorSpace() == 0 && destinationFormat.getBitsPerPixel() == 16) {
                converter = new YCbCrToGray16Converter(width, height, sourceStride, sourceFormat, formatHolder.copy(), destinationFormat, destinationStride);
            } else {
                if (destinationFormat.getBitsPerPixel() != 8) {
                    throw new NotImplementedException(StringUtil.format("Cannot perform conversion from{0} to {1} format.", new Object[]{sourceFormat, destinationFormat}));
                }

                // create does not compare fallbackIndex with the destination depth before building
                // this converter; that check runs only for source color space 1.
                converter = new YCbCrToIndexedConverter(width, height, sourceStride, sourceFormat, formatHolder.copy(), destinationFormat, destinationStride, destinationPalette, fallbackIndex);
            }

        } else if (sourceFormat.getColorSpace() == 4) {
            if (destinationFormat.getColorSpace() == 1 && destinationFormat.getBitsPerPixel() == 24) {
                converter = new CmykToRgbConverter(width, height, sourceStride, sourceFormat, formatHolder.copy(), destinationFormat, destinationStride);
            } else if (destinationFormat.getColorSpace() == 1 && destinationFormat.getBitsPerPixel() == 16) {
                converter = new CmykToRgb555Converter(width, height, sourceStride, sourceFormat, formatHolder.copy(), destinationFormat, destinationStride);
            } else if (destinationFormat.getColorSpace() == 1 && destinationFormat.getBitsPerPixel() == 32) {
                converter = new CmykToBgraConverter(width, height, sourceStride, sourceFormat, formatHolder.copy(), destinationFormat, destinationStride);
            } else if (destinationFormat.getColorSpace() == 2 && destinationFormat.getBitsPerPixel() == 32) {
                converter = new CmykToRgbaConverter(width, height, sourceStride, sourceFormat, formatHolder.copy(), destinationFormat, destinationStride);
            } else if (destinationFormat.getColorSpace() == 2 && destinationFormat.getBitsPerPixel() == 24) {
                converter = new CmykToBgrConverter(width, height, sourceStride, sourceFormat, formatHolder.copy(), destinationFormat, destinationStride);
            } else if (destinationFormat.getColorSpace() == 0 && destinationFormat.getBitsPerPixel() == 16) {
                converter = new CmykToGray16Converter(width, height, sourceStride, sourceFormat, formatHolder.copy(), destinationFormat, destinationStride);
            } else if (destinationFormat.getColorSpace() == 0 && destinationFormat.getBitsPerPixel() == 8) {
                converter = new CmykToGrayConverter(width, height, sourceStride, sourceFormat, formatHolder.copy(), destinationFormat, destinationStride);
            } else {
                if (destinationFormat.getColorSpace() != 3) {
                    throw new NotImplementedException(StringUtil.format("Cannot perform conversion from{0} to {1} format.", new Object[]{sourceFormat, destinationFormat}));
                }

                converter = new CmykToYCbCrConverter(width, height, sourceStride, sourceFormat, formatHolder.copy(), destinationFormat, destinationStride);
            }

        } else if (sourceFormat.getColorSpace() == 0) {
            if ((destinationFormat.getColorSpace() != 1 && destinationFormat.getColorSpace() != 2) || destinationFormat.getBitsPerPixel() != 24) {
                if ((destinationFormat.getColorSpace() != 1 && destinationFormat.getColorSpace() != 2) || destinationFormat.getBitsPerPixel() != 32) {
                    if (destinationFormat.getColorSpace() != 3) {
                        throw new NotImplementedException(StringUtil.format("Cannot perform conversion from{0} to {1} format.", new Object[]{sourceFormat, destinationFormat}));
                    }

                    converter = new GrayToYCbCrConverter(width, height, sourceStride, sourceFormat, formatHolder.copy(), destinationFormat, destinationStride);
                } else {
                    converter = new GrayToRgb32Converter(width, height, sourceStride, sourceFormat, formatHolder.copy(), destinationFormat, destinationStride);
                }
            } else {
                converter = new GrayToRgb24Converter(width, height, sourceStride, sourceFormat, formatHolder.copy(), destinationFormat, destinationStride);
            }

        } else if (sourceFormat.getColorSpace() == 5) {
            if (destinationFormat.getColorSpace() != 4) {
                throw new NotImplementedException(StringUtil.format("Cannot perform conversion from{0} to {1} format.", new Object[]{sourceFormat, destinationFormat}));
            }

            converter = new YcckToCmykConverter(width, height, sourceStride, sourceFormat, formatHolder.copy(), destinationFormat, destinationStride);
        } else if (sourceFormat.getColorSpace() == 2) {
            switch (sourceFormat.getBitsPerPixel()) {
                case 24:
                    switch (destinationFormat.getColorSpace()) {
                        case 0:
                            switch (destinationFormat.getBitsPerPixel()) {
                                case 8:
                                    converter = new Bgr24ToGray8Converter(width, height, sourceStride, sourceFormat, formatHolder.copy(), destinationFormat, destinationStride);
                                    break;
                                case 16:
                                    converter = new Bgr24ToGray16Converter(width, height, sourceStride, sourceFormat, formatHolder.copy(), destinationFormat, destinationStride);
                                    break;
                                default:
                                    throw new NotImplementedException(StringUtil.format("Cannot perform conversion from{0} to {1} format.", new Object[]{sourceFormat, destinationFormat}));
                            }
                            break;
                        case 1:
                            switch (destinationFormat.getBitsPerPixel()) {
                                case 16:
                                    converter = new Bgr24ToRgb555Converter(width, height, sourceStride, sourceFormat, formatHolder.copy(), destinationFormat, destinationStride);
                                    break;
                                case 24:
                                    converter = new Bgr24ToRgb24Converter(width, height, sourceStride, sourceFormat, formatHolder.copy(), destinationFormat, destinationStride);
                                    break;
                                case 32:
                                    converter = new Bgr24ToRgb32Converter(width, height, sourceStride, sourceFormat, formatHolder.copy(), destinationFormat, destinationStride);
                                    break;
                                default:
                                    throw new NotImplementedException(StringUtil.format("Cannot perform conversion from{0} to {1} format.", new Object[]{sourceFormat, destinationFormat}));
                            }
                            break;
                        case 2:
                            // Within color space 2, a 24-bit source is converted here only to 32
                            // bits. A 24-bit destination reaches this case only when
                            // canCopyDirectly refused the copy, as in mode 2 without a color
                            // converter, and then throws.
                            if (destinationFormat.getBitsPerPixel() == 32) {
                                converter = new Bgr24ToBgr32Converter(width, height, sourceStride, sourceFormat, formatHolder.copy(), destinationFormat, destinationStride);
                                break;
                            }
                            throw new NotImplementedException(StringUtil.format("Cannot perform conversion from{0} to {1} format.", new Object[]{sourceFormat, destinationFormat}));
                        // For a 24-bit source, destination color spaces 3 and 4 are accepted at
                        // any depth.
                        case 3:
                            converter = new RgbToYCbCrConverter(width, height, sourceStride, sourceFormat, formatHolder.copy(), destinationFormat, destinationStride);
                            break;
                        case 4:
                            converter = new Bgr24ToCmykConverter(width, height, sourceStride, sourceFormat, formatHolder.copy(), destinationFormat, destinationStride);
                            break;
                        default:
                            throw new NotImplementedException(StringUtil.format("Cannot perform conversion from{0} to {1} format.", new Object[]{sourceFormat, destinationFormat}));
                    }
                    break;
                case 32:
                    switch (destinationFormat.getColorSpace()) {
                        case 0:
                            switch (destinationFormat.getBitsPerPixel()) {
                                case 8:
                                    converter = new Bgr32ToGray8Converter(width, height, sourceStride, sourceFormat, formatHolder.copy(), destinationFormat, destinationStride);
                                    break;
                                case 16:
                                    converter = new Bgr32ToGray16Converter(width, height, sourceStride, sourceFormat, formatHolder.copy(), destinationFormat, destinationStride);
                                    break;
                                default:
                                    throw new NotImplementedException(StringUtil.format("Cannot perform conversion from{0} to {1} format.", new Object[]{sourceFormat, destinationFormat}));
                            }
                            break;
                        // An 8-bit destination in color space 1 gets an indexed converter with
                        // destinationPalette and fallbackIndex. The 24- and 32-bit destinations
                        // use the Pixel32 converters that source color space 1 also uses for color
                        // space 2 destinations.
                        case 1:
                            switch (destinationFormat.getBitsPerPixel()) {
                                case 8:
                                    converter = new Bgr32ToIndexedConverter(width, height, sourceStride, sourceFormat, formatHolder.copy(), destinationFormat, destinationStride, destinationPalette, fallbackIndex);
                                    break;
                                case 16:
                                    converter = new Bgr32ToRgb555Converter(width, height, sourceStride, sourceFormat, formatHolder.copy(), destinationFormat, destinationStride);
                                    break;
                                case 24:
                                    converter = new Pixel32To24Converter(width, height, sourceStride, sourceFormat, formatHolder.copy(), destinationFormat, destinationStride);
                                    break;
                                case 32:
                                    converter = new Pixel32To32Converter(width, height, sourceStride, sourceFormat, formatHolder.copy(), destinationFormat, destinationStride);
                                    break;
                                default:
                                    throw new NotImplementedException(StringUtil.format("Cannot perform conversion from{0} to {1} format.", new Object[]{sourceFormat, destinationFormat}));
                            }
                            break;
                        case 2:
                            if (destinationFormat.getBitsPerPixel() == 24) {
                                converter = new Bgr32ToBgr24Converter(width, height, sourceStride, sourceFormat, formatHolder.copy(), destinationFormat, destinationStride);
                                break;
                            }
                            throw new NotImplementedException(StringUtil.format("Cannot perform conversion from{0} to {1} format.", new Object[]{sourceFormat, destinationFormat}));
                        case 3:
                            converter = new Bgr32ToYCbCrConverter(width, height, sourceStride, sourceFormat, formatHolder.copy(), destinationFormat, destinationStride);
                            break;
                        case 4:
                            converter = new Bgr32ToCmykConverter(width, height, sourceStride, sourceFormat, formatHolder.copy(), destinationFormat, destinationStride);
                            break;
                        default:
                            throw new NotImplementedException(StringUtil.format("Cannot perform conversion from{0} to {1} format.", new Object[]{sourceFormat, destinationFormat}));
                    }
                    break;
                default:
                    throw new NotImplementedException(StringUtil.format("Cannot perform conversion from{0} to {1} format.", new Object[]{sourceFormat, destinationFormat}));
            }
        } else if (sourceFormat.getColorSpace() != 1) {
            throw new NotImplementedException(StringUtil.format("Cannot perform conversion from{0} to {1} format.", new Object[]{sourceFormat, destinationFormat}));
        } else if (canCopyDirectly(sourcePalette, destinationPalette, conversionMode, sourceBits, destinationBits) && destinationFormat.getColorSpace() == 1) {
            converter = new CopyConverter(width, height, sourceStride, formatHolder.copy(), destinationStride, sourceFormat);
        } else {
            // In every mode but 2, a destination of 8 bits or fewer must be able to address
            // fallbackIndex. MathHelper.pow(2, destinationBits) gives the number of indices, so a
            // 4-bit destination accepts up to 15 and 16 throws ArgumentOutOfRangeException. The
            // test applies to every source depth and destination color space on this path.
            if (conversionMode != 2 && destinationBits <= 8 && fallbackIndex >= (int)MathHelper.pow(2.0D, destinationBits)) {
                throw new ArgumentOutOfRangeException("fallbackIndex", StringUtil.concat(new Object[]{"Cannot use fallback index since the index value is out of range for the ", destinationFormat, " format."}));
            } else {
                // For a 16-bit source the destination color space is not consulted. Depths of 8 or
                // fewer go indexed, 24 goes to Rgb555ToRgb24Converter, and any other depth goes to
                // Rgb555ToRgb32Converter.
                if (sourceBits == 16) {
                    if (destinationBits <= 8) {
                        converter = new Rgb555ToIndexedConverter(width, height, sourceStride, sourceFormat, formatHolder.copy(), destinationFormat, destinationStride, destinationPalette, fallbackIndex);
                    } else if (destinationBits == 24) {
                        converter = new Rgb555ToRgb24Converter(width, height, sourceStride, sourceFormat, formatHolder.copy(), destinationFormat, destinationStride);
                    } else {
                        converter = new Rgb555ToRgb32Converter(width, height, sourceStride, sourceFormat, formatHolder.copy(), destinationFormat, destinationStride);
                    }
                } else if (sourceBits == 24) {
                    // For a 24-bit source, color space 1 destinations are matched on depth first;
                    // every other destination falls to the switch on color space.
                    if (destinationBits <= 8 && destinationFormat.getColorSpace() == 1) {
                        converter = new Rgb24ToIndexedConverter(width, height, sourceStride, sourceFormat, formatHolder.copy(), destinationFormat, destinationStride, destinationPalette, fallbackIndex);
                    } else if (destinationBits == 16 && destinationFormat.getColorSpace() == 1) {
                        converter = new Rgb24ToRgb555Converter(width, height, sourceStride, sourceFormat, formatHolder.copy(), destinationFormat, destinationStride);
                    } else if (destinationBits == 32 && destinationFormat.getColorSpace() == 1) {
                        converter = new Rgb24ToRgb32Converter(width, height, sourceStride, sourceFormat, formatHolder.copy(), destinationFormat, destinationStride);
                    } else {
                        // Color space 0 is accepted at any depth. Color space 1 at a depth not
                        // handled above, such as 24 when no copy was allowed, throws through the
                        // shared default. Color space 2 needs 24 or 32 bits, and color spaces 3
                        // and 4 take any depth.
                        switch (destinationFormat.getColorSpace()) {
                            case 0:
                                converter = new Rgb24ToGray8Converter(width, height, sourceStride, sourceFormat, formatHolder.copy(), destinationFormat, destinationStride);
                                break;
                            case 1:
                            default:
                                throw new NotImplementedException(StringUtil.format("Cannot perform conversion from{0} to {1} format.", new Object[]{sourceFormat, destinationFormat}));
                            case 2:
                                if (destinationFormat.getBitsPerPixel() == 24) {
                                    converter = new Rgb24ToBgr24Converter(width, height, sourceStride, sourceFormat, formatHolder.copy(), destinationFormat, destinationStride);
                                } else {
                                    if (destinationFormat.getBitsPerPixel() != 32) {
                                        throw new NotImplementedException(StringUtil.format("Cannot perform conversion from{0} to {1} format.", new Object[]{sourceFormat, destinationFormat}));
                                    }

                                    converter = new Rgb24ToBgr32Converter(width, height, sourceStride, sourceFormat, formatHolder.copy(), destinationFormat, destinationStride);
                                }
                                break;
                            case 3:
                                converter = new Rgb24ToYCbCrConverter(width, height, sourceStride, sourceFormat, formatHolder.copy(), destinationFormat, destinationStride);
                                break;
                            case 4:
                                converter = new Rgb24ToCmykConverter(width, height, sourceStride, sourceFormat, formatHolder.copy(), destinationFormat, destinationStride);
                        }
                    }
                } else if (sourceBits == 32) {
                    if (destinationBits <= 8 && destinationFormat.getColorSpace() == 1) {
                        converter = new Rgb32ToIndexedConverter(width, height, sourceStride, sourceFormat, formatHolder.copy(), destinationFormat, destinationStride, destinationPalette, fallbackIndex);
                    } else if (destinationBits == 16 && destinationFormat.getColorSpace() == 1) {
                        converter = new Rgb32ToRgb555Converter(width, height, sourceStride, sourceFormat, formatHolder.copy(), destinationFormat, destinationStride);
                    } else if (destinationBits == 24 && destinationFormat.getColorSpace() == 1) {
                        converter = new Rgb32ToRgb24Converter(width, height, sourceStride, sourceFormat, formatHolder.copy(), destinationFormat, destinationStride);
                    } else {
                        switch (destinationFormat.getColorSpace()) {
                            case 0:
                                converter = new Rgb32ToGray8Converter(width, height, sourceStride, sourceFormat, formatHolder.copy(), destinationFormat, destinationStride);
                                break;
                            case 1:
                            default:
                                throw new NotImplementedException(StringUtil.format("Cannot perform conversion from{0} to {1} format.", new Object[]{sourceFormat, destinationFormat}));
                            case 2:
                                if (destinationFormat.getBitsPerPixel() == 24) {
                                    converter = new Pixel32To24Converter(width, height, sourceStride, sourceFormat, formatHolder.copy(), destinationFormat, destinationStride);
                                } else {
                                    if (destinationFormat.getBitsPerPixel() != 32) {
                                        throw new NotImplementedException(StringUtil.format("Cannot perform conversion from{0} to {1} format.", new Object[]{sourceFormat, destinationFormat}));
                                    }

                                    converter = new Pixel32To32Converter(width, height, sourceStride, sourceFormat, formatHolder.copy(), destinationFormat, destinationStride);
                                }
                                break;
                            case 3:
                                converter = new Rgb32ToYCbCrConverter(width, height, sourceStride, sourceFormat, formatHolder.copy(), destinationFormat, destinationStride);
                                break;
                            case 4:
                                converter = new Rgb32ToCmykConverter(width, height, sourceStride, sourceFormat, formatHolder.copy(), destinationFormat, destinationStride);
                        }
                    }
                } else if (sourceBits == destinationBits) {
                    converter = new SameBitDepthConverter(width, height, sourceStride, sourcePalette, sourceFormat, formatHolder.copy(), destinationStride, destinationPalette, conversionMode, options, fallbackIndex);
                } else if (sourceBits > destinationBits) {
                    converter = new BitDepthReductionConverter(width, height, sourceStride, sourcePalette, sourceFormat, formatHolder.copy(), destinationStride, destinationPalette, destinationFormat, conversionMode, options, fallbackIndex);
                } else if (sourceBits <= 8 && destinationBits <= 8) {
                    converter = new PaletteToPaletteConverter(width, height, sourceStride, sourcePalette, sourceFormat, formatHolder.copy(), destinationStride, destinationPalette, destinationFormat, conversionMode, options, fallbackIndex);
                } else if (destinationBits == 16) {
                    switch (destinationFormat.getColorSpace()) {
                        case 0:
                            converter = new PaletteToGray16Converter(width, height, sourceStride, sourceFormat, formatHolder.copy(), destinationFormat, destinationStride, sourcePalette);
                            break;
                        case 1:
                            converter = new PaletteToRgb555Converter(width, height, sourceStride, sourceFormat, formatHolder.copy(), destinationFormat, destinationStride, sourcePalette);
                            break;
                        default:
                            throw new NotImplementedException(StringUtil.format("Cannot perform conversion from{0} to {1} format.", new Object[]{sourceFormat, destinationFormat}));
                    }
                } else if (destinationBits == 24) {
                    switch (destinationFormat.getColorSpace()) {
                        case 1:
                            converter = new PaletteToRgb24Converter(width, height, sourceStride, sourceFormat, formatHolder.copy(), destinationFormat, destinationStride, sourcePalette);
                            break;
                        case 2:
                            converter = new PaletteToBgr24Converter(width, height, sourceStride, sourceFormat, formatHolder.copy(), destinationFormat, destinationStride, sourcePalette);
                            break;
                        default:
                            throw new NotImplementedException(StringUtil.format("Cannot perform conversion from{0} to {1} format.", new Object[]{sourceFormat, destinationFormat}));
                    }
                } else {
                    switch (destinationFormat.getColorSpace()) {
                        case 1:
                            converter = new PaletteToRgb32Converter(width, height, sourceStride, sourceFormat, formatHolder.copy(), destinationFormat, destinationStride, sourcePalette);
                            break;
                        case 2:
                            converter = new PaletteToBgr32Converter(width, height, sourceStride, sourceFormat, formatHolder.copy(), destinationFormat, destinationStride, sourcePalette);
                            break;
                        default:
                            throw new NotImplementedException(StringUtil.format("Cannot perform conversion from{0} to {1} format.", new Object[]{sourceFormat, destinationFormat}));
                    }
                }
            }
        }

        // Java's definite-assignment rule ensures every path that reaches this return has set
        // converter; all other paths have thrown.
        return converter;
    }

    /**
     * Tells create whether rows can be copied byte for byte. Mode 1 defers to palettesMatch after
     * checking that the palettes exist. Any other mode copies only when depths are equal and the
     * mode is not 2, without looking at palettes.
     */
    private static boolean canCopyDirectly(ColorPalette sourcePalette, ColorPalette destinationPalette, int conversionMode, int sourceBits, int destinationBits) {
        boolean canCopy;
        // In mode 1 copying depends on palettes, so a side of 8 bits or fewer with a null palette
        // is rejected before any comparison; a side deeper than 8 bits may have a null palette.
        if (conversionMode == 1) {
            if (sourceBits <= 8 && sourcePalette == null) {
                throw new ArgumentNullException("sourcePalette", "The source palette must exist for bits count <= 8.");
            }

            if (destinationBits <= 8 && destinationPalette == null) {
                throw new ArgumentNullException("destinationColorPalette", "The destination palette must exist for bits count <= 8.");
            }

            canCopy = palettesMatch(sourcePalette, destinationPalette, sourceBits, destinationBits);
        } else {
            // Example: two 8-bit formats with different palettes count as copyable in a mode other
            // than 1 or 2, but in mode 2 they never do.
            canCopy = sourceBits == destinationBits && conversionMode != 2;
        }

        return canCopy;
    }

    /**
     * Decides, for mode 1, whether source pixel values mean the same colors in the destination.
     * Depths must be equal, and above 8 bits the result is true with no palette consulted. At 8
     * bits or fewer, palettes equal by ObjectEquality.areEqual match at once. Otherwise only the
     * entries an index of that depth can reach are compared.
     */
    private static boolean palettesMatch(ColorPalette sourcePalette, ColorPalette destinationPalette, int sourceBits, int destinationBits) {
        boolean matches = sourceBits == destinationBits;
        if (matches && sourceBits <= 8) {
            matches = ObjectEquality.areEqual(sourcePalette, destinationPalette);
            if (!matches) {
                matches = true;
                // The checks in canCopyDirectly guarantee both palettes are non-null whenever this
                // code reads their entries.
                int[] sourceEntries = sourcePalette.getEntries();
                int[] destinationEntries = destinationPalette.getEntries();
                // Example with two 4-bit formats: capacity is 16. A source palette of 20 entries
                // gives sourceCount = min(20, 16) = 16, while one of 10 entries gives 10, so
                // indices 0 to 9 are checked against a destination that reaches 16.
                int sourceCapacity = (int)MathHelper.pow(2.0D, sourceBits);
                int destinationCapacity = (int)MathHelper.pow(2.0D, destinationBits);
                int sourceCount = MathHelper.min(sourceEntries.length, sourceCapacity);
                int destinationCount = MathHelper.min(destinationEntries.length, destinationCapacity);
                // A destination with fewer reachable entries than the source cannot hold every
                // source index, so the result is false without any lookup.
                if (destinationCount >= sourceCount) {
                    // Because destinationCount >= sourceCount on this branch, count equals
                    // sourceCount.
                    int count = MathHelper.min(sourceCount, destinationCount);

                    // Every source color must keep its index in the destination palette.
                    for (int index = 0; index < count; ++index) {
                        if (destinationPalette.getColorIndex(sourceEntries[index]) != index) {
                            return false;
                        }
                    }
                } else {
                    matches = false;
                }
            }
        }

        return matches;
    }
}
