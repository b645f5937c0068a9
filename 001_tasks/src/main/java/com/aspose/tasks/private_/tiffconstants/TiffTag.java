/*
 * Maps TIFF tag names to their numeric tag codes and registers the table with EnumHelper as
 * Integer-backed values. The static initializer runs this once, when the class is first
 * initialized, so the mapping exists before any other use of the class. Codes range from 254 to
 * 34675, and several exceed what a signed 16-bit value can hold.
 */
package com.aspose.tasks.private_.tiffconstants;

import com.aspose.tasks.private_.Exceptions.EnumHelper;

public final class TiffTag extends EnumHelper {
    /**
     * Private so the class is never instantiated; it only carries the registered constants.
     */
    private TiffTag() {
    }

    static {
        // The anonymous SimpleEnum subclass calls add inside its instance initializer block, so
        // the whole table is filled while the object is constructed, before register receives it.
        EnumHelper.register(new EnumHelper.SimpleEnum(TiffTag.class, Integer.class) {
            {
                // Codes from 254 to 351 ascend with gaps; for example, nothing is registered for
                // 267, 268, 275 or 276.
                add("SubFileType", 254L);
                add("OsubfileType", 255L);
                add("ImageWidth", 256L);
                add("ImageLength", 257L);
                add("BitsPerSample", 258L);
                add("Compression", 259L);
                add("Photometric", 262L);
                add("Thresholding", 263L);
                add("CellWidth", 264L);
                add("CellLength", 265L);
                add("FillOrder", 266L);
                add("DocumentName", 269L);
                add("ImageDescription", 270L);
                add("Make", 271L);
                add("Model", 272L);
                add("StripOffsets", 273L);
                add("Orientation", 274L);
                add("SamplesPerPixel", 277L);
                add("RowsPerStrip", 278L);
                add("StripByteCounts", 279L);
                add("MinSampleValue", 280L);
                add("MaxSampleValue", 281L);
                add("Xresolution", 282L);
                add("Yresolution", 283L);
                add("PlanarConfig", 284L);
                add("PageName", 285L);
                add("Xposition", 286L);
                add("Yposition", 287L);
                add("FreeOffsets", 288L);
                add("FreeByteCounts", 289L);
                add("GrayResponseUnit", 290L);
                add("GrayResponseCurve", 291L);
                add("T4Options", 292L);
                add("T6Options", 293L);
                add("ResolutionUnit", 296L);
                add("PageNumber", 297L);
                add("ColorResponseUnit", 300L);
                add("TransferFunction", 301L);
                add("Software", 305L);
                add("DateTime", 306L);
                add("Artist", 315L);
                add("HostComputer", 316L);
                add("Predictor", 317L);
                add("WhitePoint", 318L);
                add("PrimaryChromaticities", 319L);
                add("ColorMap", 320L);
                add("HalftoneHints", 321L);
                add("TileWidth", 322L);
                add("TileLength", 323L);
                add("TileOffsets", 324L);
                add("TileByteCounts", 325L);
                add("BadFaxLines", 326L);
                add("CleanFaxData", 327L);
                add("ConsecutiveBadFaxLines", 328L);
                add("SubIfd", 330L);
                add("InkSet", 332L);
                add("InkNames", 333L);
                add("NumberOfInks", 334L);
                add("DotRange", 336L);
                add("TargetPrinter", 337L);
                add("ExtraSamples", 338L);
                add("SampleFormat", 339L);
                add("SminSampleValue", 340L);
                add("SmaxSampleValue", 341L);
                add("TransferRange", 342L);
                add("ClipPath", 343L);
                add("Xclippathunits", 344L);
                add("Yclippathunits", 345L);
                add("Indexed", 346L);
                add("JpegTables", 347L);
                add("OpiProxy", 351L);
                // The JPEG-related tags occupy 512 to 521, and no name is registered for 516.
                add("JpegProc", 512L);
                add("JpegInerchangeFormat", 513L);
                add("JpegInterchangeFormatLength", 514L);
                add("JpegRestartInterval", 515L);
                add("JpegLosslessPredictors", 517L);
                add("JpegPointTransform", 518L);
                add("JpegQTables", 519L);
                add("JpegDCtables", 520L);
                add("JpegACtables", 521L);
                // The YCbCr and reference black-white tags use the consecutive codes 529 to 532.
                add("YcbcrCoefficients", 529L);
                add("YcbcrSubSampling", 530L);
                add("YcbcrPositioning", 531L);
                add("ReferenceBlackWhite", 532L);
                add("XmlPacket", 700L);
                // From here on the codes exceed 32767, so they would not fit in a signed 16-bit
                // Short; the Integer underlying type holds them all.
                add("OpiImageid", 32781L);
                add("Refpts", 32953L);
                add("Copyright", 33432L);
                add("IccProfile", 34675L);
                // This entry's 34665 is lower than the 34675 registered just before it, so the
                // table's order is not its numeric order.
                add("ExifIfdPointer", 34665L);
            }
        });
    }
}
