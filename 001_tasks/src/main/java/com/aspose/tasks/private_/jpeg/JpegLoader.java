/*
 * Parses a JPEG stream's header segments up to the start of scan and builds a JpegImage whose
 * pixels are decoded later by a codec frame. load and load2 call parse, which walks markers
 * through a SegmentReader and collects JFIF, Exif, XMP, Adobe, ICC, JPEG-LS preset and comment
 * data. On a start-of-frame marker, parse calls one of three frame builders; each picks a color
 * type code and pixel format and stores a wrapped codec frame in JpegInfo. load2 then copies
 * JpegInfo into the image and links the frame back to the image's color profiles through
 * MetadataAdapter. The marker offsets of the most recent load2 call sit in one static map shared
 * by all instances.
 */
package com.aspose.tasks.private_.jpeg;

import com.aspose.tasks.private_.ms.System.Text.Encoding;
import com.aspose.tasks.exceptions.ArgumentOutOfRangeException;
import com.aspose.tasks.exceptions.NotSupportedException;
import com.aspose.tasks.private_.codec.HuffmanFrame;
import com.aspose.tasks.private_.codec.JpegLsFrame;
import com.aspose.tasks.private_.codec.LosslessFrame;
import com.aspose.tasks.private_.diagnostics.DebugLog;
import com.aspose.tasks.private_.exif.JpegExifData;
import com.aspose.tasks.private_.graphics.ColorProfileSource;
import com.aspose.tasks.private_.graphics.ColorSpaces;
import com.aspose.tasks.private_.graphics.ColorType;
import com.aspose.tasks.private_.graphics.GraphicsMetadata;
import com.aspose.tasks.private_.graphics.ImageBase;
import com.aspose.tasks.private_.io.InputStream2;
import com.aspose.tasks.private_.imaging.PixelFormat;
import com.aspose.tasks.private_.graphics.RasterDescriptor;
import com.aspose.tasks.private_.icc.ProfileReader;
import com.aspose.tasks.private_.ms.core.System.Drawing.imagecodecs.vendor.imaging201901.core.coreexceptions.ImageFormatException;
import com.aspose.tasks.private_.ms.core.System.Drawing.imagecodecs.vendor.imaging201901.core.coreexceptions.ImageLoadException;
import com.aspose.tasks.private_.imaging.ImageLoader;
import com.aspose.tasks.private_.imaging.Mask;
import com.aspose.tasks.private_.imaging.ColorPalette;
import com.aspose.tasks.private_.ms.core.System.Drawing.imagecodecs.vendor.imaging201901.core.coreexceptions.imageformats.JpegUnknownColorModelException;
import com.aspose.tasks.private_.ms.core.System.Drawing.imagecodecs.vendor.imaging201901.core.coreexceptions.imageformats.JpegLoadException;
import com.aspose.tasks.private_.jpegformat.AdobeSegment;
import com.aspose.tasks.private_.jpegformat.ElementMatcher;
import com.aspose.tasks.private_.jpegformat.JfifHeader;
import com.aspose.tasks.private_.jpegformat.JpegImage;
import com.aspose.tasks.private_.jpegformat.JpegLsScanHeader;
import com.aspose.tasks.private_.jpegformat.MetadataFrame;
import com.aspose.tasks.private_.jpegformat.PresetParameters;
import com.aspose.tasks.private_.jpegformat.SegmentReader;
import com.aspose.tasks.private_.jpegformat.SegmentWriter;
import com.aspose.tasks.private_.jpegoptions.JpegMetadata;
import com.aspose.tasks.private_.markers.JpegMarker;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.Exceptions.EnumHelper;
import com.aspose.tasks.private_.Exceptions.IntParser;
import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.io.MemoryStream;
import com.aspose.tasks.private_.textio.StreamTextReader;
import com.aspose.tasks.private_.io.TiffStreamReader;
import com.aspose.tasks.private_.xmp.XmpPacket;
import com.aspose.tasks.private_.xmpio.XmpReader;
import com.aspose.tasks.private_.collections.ItemList;
import com.aspose.tasks.private_.collections.Dictionary;

/**
 * Implements ImageLoader by delegating to load2; it holds no per-instance state, so every instance
 * sees the same static marker map.
 */
public class JpegLoader implements ImageLoader
{
	/**
	 * Guards only the assignment of markerOffsets in load2; getMarkerOffsets reads the field
	 * without taking it.
	 */
	private static final Object lock = new Object();
	/**
	 * Maps each marker byte to the stream positions where it appeared, in reading order; each
	 * load2 call replaces it whole rather than merging, and it is empty until the first call.
	 */
	private static Dictionary<Byte, ItemList<Integer>> markerOffsets = new Dictionary<Byte, ItemList<Integer>>();

	/**
	 * Returns the JpegImage from load2 typed as ImageBase; when graphicsMetaData is not a
	 * JpegMetadata, color types are detected from the file.
	 */
	@Override
	public final ImageBase load(InputStream2 data, GraphicsMetadata graphicsMetaData)
	{
		return load2(data, graphicsMetaData);
	}

	/**
	 * Returns the shared map itself, not a copy, as left by whichever load2 call ran last in any
	 * thread, so the offsets may belong to a different image than the caller expects.
	 */
	public final Dictionary<Byte, ItemList<Integer>> getMarkerOffsets()
	{
		return markerOffsets;
	}

	/// <summary>
	/// Reads the next marker: skips to a 0xFF byte, then past any fill bytes.
	/// Returns 0xFF if the stream ends or the marker is not a known one.
	/// </summary>
	public static byte readMarker(InputStream2 data)
	{
		// The one-element array serves as an out-parameter for readByteInto, whose boolean result
		// tells whether a byte was actually read.
		byte[] value = {0};
		boolean done = !readByteInto(data, value);
		byte currentByte = value[0];

		if (done)
		{
			return (byte)0xFF;
		}

		// Discards bytes until a 0xFF prefix; for input 12 34 FF D8 this loop consumes 12, 34 and
		// FF.
		while ((currentByte & 0xFF) != 0xFF)
		{
			done = !readByteInto(data, value);
			currentByte = value[0];
			if (done)
			{
				return (byte)0xFF;
			}
		}

		// Consumes repeated 0xFF fill bytes, so FF FF FF E0 yields E0; the loop ends on the first
		// byte other than 0xFF.
		do
		{
			done = !readByteInto(data, value);
			currentByte = value[0];
			if (done)
			{
				return (byte)0xFF;
			}
		}

		while ((currentByte & 0xFF) == 0xFF);

		// 0xFF is the result both for end of stream and for bytes not defined in JpegMarker, so
		// callers cannot tell those cases apart.
		return EnumHelper.isDefined(TypeUtil.typeOf(JpegMarker.class), currentByte) ? currentByte : (byte)0xFF;
	}

	/**
	 * Reads one byte into value[0]; on end of stream (readByte gives -1) it stores zero and
	 * returns false, so callers can stop before using the byte.
	 */
	private static boolean readByteInto(InputStream2 data, byte[] value)
	{
		int readValue = data.readByte();

		if (readValue == -1)
		{
			// end of stream
			value[0] = (byte)0;
			return false;
		}

		value[0] = (byte)readValue;
		return true;
	}

	/**
	 * Reads one APP1 segment body, starting after the marker, into memory and passes it to
	 * readMetadata. Results come back through the one-element exif and xmp arrays, which keep
	 * their incoming values when the segment is neither Exif nor XMP.
	 */
	public static void readApp1Segment(SegmentReader reader, JpegExifData[] exif, XmpPacket[] xmp)
	{
		int[] lengthValue = {0};
		reader.readUInt16(lengthValue);
		int length = lengthValue[0];
		// Example: a stored length of 16 leaves 14 payload bytes; a stored length below 2 makes
		// remaining non-positive, so nothing is read and readMetadata sees an empty stream.
		length -= 2; // length written to file includes the 2 bytes of the length. Need to adjust to get the accurate length of the segment.

		// push the segment data into a stream to handle remainder of the parsing
		MemoryStream stream = new MemoryStream();
		byte[] buffer;
		int readBytes = 0;
		int remaining = length;
		// Loops because read may return fewer bytes than asked for; each pass copies what arrived
		// and shrinks remaining until the whole payload is buffered, and throws ImageLoadException
		// once the reader reports no more data.
		while (remaining > 0)
		{
			buffer = new byte[length];
			if (!reader.canRead())
			{
				throw new ImageLoadException("Cannot parse file.", new ImageFormatException("Not enough data in stream."));
			}

			readBytes = reader.read(buffer, 0, remaining);
			stream.write(buffer, 0, readBytes);
			remaining -= readBytes;
		}

		readMetadata(stream, exif, xmp);
	}

	/// <summary>
	/// Reads an Exif or XMP payload from the APP1 segment data.
	/// </summary>
	private static void readMetadata(MemoryStream stream, JpegExifData[] exif, XmpPacket[] xmp)
	{
		// Rewinds because writing in readApp1Segment left the stream's position at its end.
		stream.seek(0L, 0);
		// The Exif header is the four letters plus two more bytes, 6 in all; the XMP namespace
		// string plus one byte is 29.
		int exifHeaderLength = "Exif".length() + 2;
		int xmpHeaderLength = "http://ns.adobe.com/xap/1.0/".length() + 1;
		// Reads 29 bytes when the payload is longer than that, enough to test either prefix, and
		// otherwise only 6; a payload of 29 bytes or fewer can therefore never match the XMP test.
		byte[] header = new byte[(int)stream.getLength() > xmpHeaderLength ? xmpHeaderLength : exifHeaderLength];
		stream.read(header, 0, header.length);
		String headerText = Encoding.getASCII().getString(header, 0, header.length);
		if (StringUtil.startsWith(headerText, "Exif"))
		{
			try
			{
				// Exif parsing starts at offset 6, past the header; any RuntimeException is logged
				// and swallowed, leaving exif[0] unchanged if the failure comes before readExif
				// returns.
				TiffStreamReader tiffStream = ExifReader.readContainer(stream.toArray(), exifHeaderLength);
				exif[0] = ExifReader.readExif(tiffStream);
				if (exif[0] != null)
				{
					// The parsed Exif data keeps the TIFF reader it came from as its source.
					exif[0].setSource(TypeUtil.cast(tiffStream, TiffStreamReader.class));
				}
			}
			catch (RuntimeException ex)
			{
				DebugLog.out.println(StringUtil.concat(new String[] {"Exception on JpegLoader.GetMetadata: ", ex.toString()}));
			}
		}
		else if (StringUtil.startsWith(headerText, "http://ns.adobe.com/xap/1.0/"))
		{
			StreamTextReader textReader = new StreamTextReader(Encoding.getASCII());
			// The XMP text is everything after the 29-byte header, decoded as ASCII; errors from
			// XmpReader are not caught here and reach the caller.
			stream.seek(xmpHeaderLength, 0);
			String xmpText = textReader.readString(stream, (int)stream.getLength() - xmpHeaderLength);
			xmp[0] = new XmpReader(xmpText).read();
		}
	}

	/**
	 * Consumes two bytes and checks for the start-of-image marker FF D8; a stream shorter than two
	 * bytes yields -1 values and false. The position ends two bytes further on, where parse then
	 * creates its SegmentReader.
	 */
	public static boolean isJpegHeader(InputStream2 data)
	{
		int b1 = data.readByte();
		int b2 = data.readByte();

		return b1 == 0xFF && b2 == 0xD8;
	}

	/**
	 * Parses the header, then builds the image from the parsed size, color type and frame and
	 * copies the metadata across. The frame's profile source can be set only after the image
	 * exists, because MetadataAdapter wraps the image; XMP from graphicsMetaData, when present,
	 * replaces XMP read from the file.
	 */
	public static JpegImage load2(InputStream2 data, GraphicsMetadata graphicsMetaData)
	{
		JpegInfo result = parse(data, graphicsMetaData);

		JpegImage jpg = JpegImage.create(result.getWidth(), result.getHeight(), result.getColorType(), result.getFrame());
		result.getFrame().setProfileSource(new MetadataAdapter(jpg));
		synchronized (lock)
		{
			// Publishes this file's offsets to the static map read by getMarkerOffsets, replacing
			// those of the previous load.
			markerOffsets = result.getMarkerOffsets();
		}

		jpg.setJfifHeader(result.getJfifHeader());
		jpg.setExifData(result.getExifData());
		jpg.setColorSpace(result.getColorSpace());
		jpg.setXmpData(result.getXmpData());
		jpg.setIccProfile(result.getIccProfile());
		jpg.setComment(result.getComment());
		if (graphicsMetaData != null && graphicsMetaData.getXmpData() != null)
		{
			jpg.setXmpData(graphicsMetaData.getXmpData());
		}

		return jpg;
	}

	/**
	 * Walks segments from the start of data until the start-of-scan marker and returns the
	 * collected header data. The stream's sync root is held for the whole walk, so other users of
	 * that root cannot move the position meanwhile. Throws ImageLoadException for non-JPEG data,
	 * unsupported frame types, an end-of-image marker before any scan, unsupported LSE types and
	 * bad comment lengths.
	 */
	public static JpegInfo parse(InputStream2 data, GraphicsMetadata graphicsMetaData)
	{
		JpegInfo jpegInfo = new JpegInfo();
		int segmentOffset = 0;
		byte segmentType = (byte)0;
		Dictionary<Byte, ItemList<Integer>> offsets = new Dictionary<Byte, ItemList<Integer>>();
		ElementMatcher elementMatcher = new ElementMatcher();

		synchronized (data.getSyncRoot())
		{
			// Always parses from byte 0, whatever the stream's position was before.
			data.seek(0L, 0);

			if (!isJpegHeader(data))
			{
				throw new ImageLoadException("Cannot parse file.", new ImageFormatException("Not a jpeg data."));
			}

			SegmentReader reader = new SegmentReader(data);

			// The writer carries the frame header, scan header, presets, metadata and ICC stream
			// that the codec frame reads later. Because it shares the matcher's ICC stream, APP2
			// segments read in the loop fill the same stream the frame builders check.
			SegmentWriter writer = new SegmentWriter(reader);
			writer.setMetadata(TypeUtil.as(graphicsMetaData, JpegMetadata.class));
			writer.setIccStream(elementMatcher.getIccStream());

			// metadata extracted directly from the file
			XmpPacket xmpData = null;
			JpegExifData exifData = null;
			JfifHeader app0 = null;

			AdobeSegment adobeSegment = null;
			boolean done = false;
			byte[] comment = null;
			// Each pass records the marker's offset and then consumes that segment; the loop ends
			// only at the start of scan or by throwing.
			while (!done)
			{
				segmentOffset = reader.getPosition();
				segmentType = reader.readMarker();

				addOffset(offsets, segmentType, segmentOffset);

				switch (segmentType)
				{
					case (byte)0xC0:
						// Start Of Frame (non-differential Huffman coding)
					case (byte)0xC1:
						// same as above. specified as "extended sequential Huffman coding"
						writer.setFrameHeader(FrameHeader.read(reader, (byte)0xC0));
						// Frame builders see only the Adobe, JFIF, Exif and XMP data from segments
						// before this one, so metadata placed after the frame header does not
						// affect color detection; a second frame header replaces the first in both
						// the writer and jpegInfo.
						addHuffmanFrame(jpegInfo, graphicsMetaData, writer, adobeSegment, app0, exifData, xmpData);
						break;
					case (byte)0xC2:
						// Progressive Huffman coding
						writer.setFrameHeader(FrameHeader.read(reader, (byte)0xC2));
						addHuffmanFrame(jpegInfo, graphicsMetaData, writer, adobeSegment, app0, exifData, xmpData);
						break;
					case (byte)0xC3:
						// Lossless Huffman coding
						writer.setFrameHeader(FrameHeader.read(reader, (byte)0xC3));
						addLosslessFrame(jpegInfo, graphicsMetaData, writer, adobeSegment, app0, exifData, xmpData);
						break;
					case (byte)0xC5:
						// differential Huffman coding
					case (byte)0xC6:
						// differential Huffman coding
					case (byte)0xC7:
						// differential Huffman coding
					case (byte)0xC9:
						// arithmetic coding
					case (byte)0xCA:
						// arithmetic coding
					case (byte)0xCB:
						// arithmetic coding
					case (byte)0xCD:
						// arithmetic coding
					case (byte)0xCE:
						// arithmetic coding
					case (byte)0xCF:
						// arithmetic coding
						throw new ImageLoadException(StringUtil.format("Format {0} is not supported", new Object[] {EnumHelper.getName(JpegMarker.class, segmentType)}), new NotSupportedException());
					// For a JPEG-LS frame the scan header is also read here; the loop then stops,
					// and the rest of the stream is left unread by this method.
					case (byte)0xDA:
						// Start Of Scan
						if (writer.getFrameHeader().getMarker() == (byte)0xF7)
						{
							// Read JPEG-LS scan header
							writer.setScanHeader(JpegLsScanHeader.read(reader, writer.getFrameHeader()));
						}

						done = true;
						break;
					case (byte)0xD9:
					{
						// End of file
						JpegLoadException error = new JpegLoadException("Not enough data in stream.", 1);
						// The error carries the frame's components so the caller can see what had
						// been declared before the stream ended.
						error.setComponents(writer.getFrameHeader().getComponents());
						throw new ImageLoadException("Cannot parse file.", error);
					}
					case (byte)0xE0:
						// JFIF header, if not present yet
						if (app0 == null)
						{
							app0 = JfifHeader.read(reader);
						}
						else
						{
							skipSegment(reader);
						}

						break;
					case (byte)0xE1:
						// Metadata - EXIF, XMP, etc
						try
						{
							// APP1 segments are read until both Exif and XMP have been found;
							// while one is still missing, a later Exif or XMP segment replaces one
							// found earlier. Any RuntimeException, including XMP parse errors
							// passed up from readMetadata, is ignored, and parsing goes on with
							// the next marker.
							if (exifData == null || xmpData == null)
							{
								JpegExifData[] exifs = new JpegExifData[] {exifData};
								XmpPacket[] xmps = new XmpPacket[] {xmpData};
								readApp1Segment(reader, exifs, xmps);

								exifData = exifs[0];
								xmpData = xmps[0];
							}
							else
							{
								// it's already been loaded and we can ignore this segment
								skipSegment(reader);
							}
						}
						catch (RuntimeException ex)
						{
							// skip malformed or unreadable metadata
						}

						break;
					// APP2 data is collected by the matcher into the ICC stream shared with the
					// writer.
					case (byte)0xE2:
						// APP2 segment
						elementMatcher.readSegment(reader);
						break;
					// If several Adobe segments precede the frame header, the last one is used for
					// color detection.
					case (byte)0xEE:
						// Application-specific
						adobeSegment = AdobeSegment.read(reader);
						break;
					case (byte)0xEF:
						skipSegment(reader);
						break;
					case (byte)0xF7:
						// JPEG-LS Start Of Frame
						writer.setFrameHeader(FrameHeader.read(reader, (byte)0xF7));
						addJpegLsFrame(jpegInfo, graphicsMetaData, writer, adobeSegment, app0, exifData, xmpData);
						break;
					// The two length bytes are skipped without being checked, and the LSE type
					// byte follows them; type 1 is the only type accepted.
					case (byte)0xF8:
						// JPEG-LS extension segment
						reader.skip(2);
						int[] extType = {0};
						reader.readUInt8(extType);

						if (extType[0] != 1)
						{
							throw new ImageLoadException(StringUtil.concat(new String[] {"Unknown/unsupported LSE type ", IntParser.format(extType[0]), " encountered. Only X'01' is supported."}));
						}

						// Type 1 carries five 16-bit preset values, which readHeaderInfo reads in
						// order.
						PresetParameters lse = readHeaderInfo(reader);

						writer.setPresetParameters(lse);
						break;
					case (byte)0xFE:
						// Comment
						int[] skipCount = {0};
						reader.readUInt16(skipCount);
						if (skipCount[0] < 2)
						{
							throw new ImageLoadException("Cannot parse file.", new ImageFormatException("Invalid comment segment length."));
						}

						// The length counts its own two bytes, so 2 means an empty comment and
						// anything smaller is rejected above; a length of 7 gives a 5-byte
						// comment.
						comment = new byte[skipCount[0] - 2];

						// Bytes are read one at a time so a truncated stream fails with
						// ImageFormatException instead of yielding a short comment; a later
						// comment segment replaces an earlier one.
						for (int i = 0; i < comment.length; i++)
						{
							if (!reader.canRead())
							{
								throw new ImageLoadException("Cannot parse file.", new ImageFormatException("Not enough data in stream."));
							}

							int[] iterator = {0};
							reader.readUInt8(iterator);
							comment[i] = (byte)iterator[0];
						}

						break;
					// A marker byte of 0xFF from the reader is treated as a segment with a length
					// and skipped like any other.
					case (byte)0xFF:
						// fill byte
						skipSegment(reader);
						break;
					default:
						skipSegment(reader);
						break;
				}
			}

			// Only header data gathered before the scan is stored here; width, height, frame,
			// color type and ICC data were already set by the frame builder.
			jpegInfo.setMarkerOffsets(offsets);
			jpegInfo.setJfifHeader(app0);
			jpegInfo.setExifData(exifData);
			jpegInfo.setXmpData(xmpData);
			if (comment != null)
			{
				// The comment bytes are decoded as ASCII; with no comment segment the comment is
				// never set.
				jpegInfo.setComment(Encoding.getASCII().getString(comment, 0, comment.length));
			}
		}

		return jpegInfo;
	}

	/**
	 * Looks up the offsets recorded for one marker; the slot starts as null, so the result is null
	 * when that marker was not recorded.
	 */
	public static ItemList<Integer> getOffsets(byte marker, Dictionary<Byte, ItemList<Integer>> offsets)
	{
		ItemList[] value = {null};

		offsets.tryGetValue(marker, value);
		return value[0];
	}

	/**
	 * Moves a raw stream forward to just after the start-of-scan marker and returns true, or
	 * returns false when the end is reached without finding it. Unlike parse, it does not check
	 * for FF D8 and starts from the current position.
	 */
	public static boolean seekToScan(InputStream2 inputStream)
	{
		boolean marker_found = false;
		int length;
		while (inputStream.getPosition() < inputStream.getLength())
		{
			byte marker = readMarker(inputStream);
			if (marker == (byte)0xDA)
			{
				marker_found = true;
				break;
			}
			else if (inputStream.getPosition() < inputStream.getLength())
			{
				// skip the segment using its 2-byte length, which includes the length bytes
				length = inputStream.readByte() << 8 | inputStream.readByte();
				inputStream.seek(length - 2, 1);
			}
			else
			{
				// Reached when a marker is the last thing in the stream, so no length follows it.
				throw new com.aspose.tasks.exceptions.Exception("Incorrect file format");
			}
		}

		return marker_found;
	}

	/**
	 * Returns a color type code from the frame header and whichever metadata is present, in a
	 * fixed priority: JFIF, then Adobe, then component ids, then sampling factors. The frame
	 * builders turn the codes into pixel formats: 0 gray, 2 RGB, 3 YCbCr, 4 CMYK, 5 YCCK. Throws
	 * JpegUnknownColorModelException when no rule matches, for example with 2 components.
	 */
	private static int detectColorType(FrameHeader frameHeader, AdobeSegment adobeSegment, JfifHeader jfifData, InputStream2 iccData, JpegExifData exifData, XmpPacket xmpData)
	{
		ComponentInfo[] components = frameHeader.getComponents();
		int componentsCount = frameHeader.getComponents().length;

		// With JFIF, 1 component gives gray and 3 give YCbCr; any other count falls through to the
		// Adobe and component checks.
		if (jfifData != null)
		{
			if (componentsCount == 1)
			{
				return 0;
			}

			if (componentsCount == 3)
			{
				return 3;
			}
		}

		// Once an Adobe segment is present, its transform decides alone: transform 2 with 4
		// components gives YCCK, 1 with 3 gives YCbCr, and 0 gives gray, RGB or CMYK by count. Any
		// other pairing throws rather than falling through.
		if (adobeSegment != null)
		{
			if ((adobeSegment.getTransform() & 0xFF) == 2 && componentsCount == 4)
			{
				return 5;
			}

			if ((adobeSegment.getTransform() & 0xFF) == 1 && componentsCount == 3)
			{
				return 3;
			}

			if ((adobeSegment.getTransform() & 0xFF) == 0)
			{
				if (componentsCount == 1)
				{
					return 0;
				}

				if (componentsCount == 3)
				{
					return 2;
				}

				if (componentsCount == 4)
				{
					return 4;
				}
			}

			throw new JpegUnknownColorModelException(frameHeader, iccData, adobeSegment, jfifData, exifData, xmpData);
		}

		if (componentsCount == 1)
		{
			// 1 component means grayscale
			return 0;
		}

		// Ids 1, 2, 3 select YCbCr (3) and the other listed triple selects RGB (2); any other ids
		// go on to the sampling test.
		if (componentsCount == 3)
		{
			// RGB and YCbCr have same components number in segment, but different identifiers
			if ((components[0].getId() & 0xFF) == 0x01 && (components[1].getId() & 0xFF) == 0x02 && (components[2].getId() & 0xFF) == 0x03)
			{
				return 3;
			}

			if ((components[0].getId() & 0xFF) == 0x52 && (components[1].getId() & 0xFF) == 0x47 && (components[2].getId() & 0xFF) == 0x42)
			{
				return 2;
			}
		}

		boolean has4WiseComponent = false;
		// Any component with a horizontal or vertical sampling factor above 1 marks the image as
		// subsampled; for example, factors 2x2, 1x1, 1x1 on three components give YCbCr, and all
		// 1x1 give RGB.
		for (int i = 0; i < componentsCount; i++)
		{
			if ((components[i].getHorizontalSampling() & 0xFF) > 1 || (components[i].getVerticalSampling() & 0xFF) > 1)
			{
				has4WiseComponent = true;
				break;
			}
		}

		if (has4WiseComponent)
		{
			// subsampled components: YCbCr for 3-component and YCCK for 4-component data
			if (componentsCount == 3)
			{
				return 3;
			}
			else if (componentsCount == 4)
			{
				return 5;
			}
		}
		else
		{
			// no subsampling: RGB for 3-component and CMYK for 4-component data
			if (componentsCount == 3)
			{
				return 2;
			}
			else if (componentsCount == 4)
			{
				return 4;
			}
		}

		// otherwise unable know which colorspace should use
		throw new JpegUnknownColorModelException(frameHeader, iccData, adobeSegment, jfifData, exifData, xmpData);
	}

	/**
	 * Appends offset to the list for marker, creating the list on first use; a marker seen twice,
	 * such as two APP1 segments, keeps both offsets in reading order.
	 */
	private static void addOffset(Dictionary<Byte, ItemList<Integer>> offsets, byte marker, int offset)
	{
		ItemList[] value = {null};
		boolean contains = offsets.tryGetValue(Byte.valueOf(marker), value);
		ItemList<Integer> info = value[0];
		if (!contains)
		{
			info = new ItemList<Integer>();
			offsets.addItem(Byte.valueOf(marker), info);
		}

		info.addItem(offset);
	}

	/// <summary>
	/// Skip length minus the length marker length. Layout of block is as follows:
	/// <code>
	/// FF XX NN NN [...]
	/// </code>
	/// Where <b>FFXX</b> is the block marker and <b>NNNN</b> is the length of the block. 
	/// This method accounts for the length marker when skipping.
	/// </summary>
	/// <param name="reader">Binary reader.</param>
	private static void skipSegment(SegmentReader reader)
	{
		// Example: a stored length of 8 skips 6 bytes after the length field, ending at the next
		// marker.
		int[] length = {0};
		reader.readUInt16(length);
		reader.skip(length[0] - 2);
	}

	/**
	 * Reads the five 16-bit JPEG-LS preset values in a fixed order: maximum value, three
	 * thresholds, reset value. The reader must sit just after the LSE type byte.
	 */
	private static PresetParameters readHeaderInfo(SegmentReader reader)
	{
		PresetParameters presetParameters = new PresetParameters();
		int[] value = {0};
		reader.readUInt16(value);
		presetParameters.setMaxValue(value[0]);
		reader.readUInt16(value);
		presetParameters.setThreshold1(value[0]);
		reader.readUInt16(value);
		presetParameters.setThreshold2(value[0]);
		reader.readUInt16(value);
		presetParameters.setThreshold3(value[0]);
		reader.readUInt16(value);
		presetParameters.setResetValue(value[0]);

		return presetParameters;
	}

	// Maps the color type stored in the metadata to the loader's color type codes.
	private static int mapColorType(int colorType)
	{
		// Translates each metadata code into the code the frame builders switch on: 1 becomes 3
		// (YCbCr), 2 becomes 4 (CMYK), 3 becomes 5 (YCCK), 4 becomes 2 (RGB). Any unknown value
		// becomes 1, which the builders also treat as RGB.
		switch (colorType)
		{
			case 0:
				return 0;
			case 1:
				return 3;
			case 2:
				return 4;
			case 3:
				return 5;
			case 4:
				return 2;
			default:
				return 1;
		}
	}

	/**
	 * Builds a HuffmanFrame for baseline, extended or progressive frames and stores it in jpegInfo
	 * with the size, color type and any ICC profile. The color type comes from JpegMetadata when
	 * the caller supplied one, and otherwise from detection, which may throw.
	 */
	private static void addHuffmanFrame(JpegInfo jpegInfo, GraphicsMetadata graphicsMetaData, SegmentWriter writer, AdobeSegment adobeSegment, JfifHeader app0, JpegExifData exif, XmpPacket xmp)
	{
		// Masking with 0xFFFF keeps the low 16 bits, reading the dimension as unsigned.
		jpegInfo.setWidth(writer.getFrameHeader().getWidth() & 0xFFFF);
		jpegInfo.setHeight(writer.getFrameHeader().getHeight() & 0xFFFF);

		int ct;

		JpegMetadata colorMetadata = TypeUtil.as(graphicsMetaData, JpegMetadata.class);
		if (colorMetadata != null)
		{
			ct = mapColorType(colorMetadata.getColorType());
		}
		else
		{
			ct = detectColorType(writer.getFrameHeader(), adobeSegment, app0, writer.getIccStream(), exif, xmp);
		}

		int precision = writer.getFrameHeader().getPrecision();
		PixelFormat pixelFormat;
		switch (ct)
		{
			case 0:
				pixelFormat = PixelFormat.gray(precision & 0xFF);
				break;
			case 1:
			case 2:
				// Codes 1 and 2 both mean RGB here; normalizing to 1 makes jpegInfo and the frame
				// record RGB the same way.
				ct = 1;
				pixelFormat = PixelFormat.rgb(precision & 0xFF);
				break;
			case 3:
				pixelFormat = PixelFormat.yCbCr(precision & 0xFF);
				break;
			case 4:
				pixelFormat = PixelFormat.cmyk(precision & 0xFF);
				break;
			case 5:
				pixelFormat = PixelFormat.ycck(precision & 0xFF);
				break;
			default:
				throw new ArgumentOutOfRangeException();
		}

		HuffmanFrame imageFrame = new HuffmanFrame();
		imageFrame.setWriter(writer);
		imageFrame.setColorType(ct);
		imageFrame.setRasterDescriptor(new RasterDescriptor());
		imageFrame.getRasterDescriptor().setPalette((ColorPalette)null);
		imageFrame.getRasterDescriptor().setOffset(0);
		imageFrame.getRasterDescriptor().setMask((Mask)null);
		// The stride in bytes is the bits per row rounded up: 8-bit precision, 3 components and
		// width 101 give (2424 + 7) / 8 = 303.
		imageFrame.getRasterDescriptor().setStride(((precision & 0xFF) * writer.getFrameHeader().getComponents().length * (writer.getFrameHeader().getWidth() & 0xFFFF) + 7) / 8);
		imageFrame.getRasterDescriptor().setPixelFormat(pixelFormat);

		// The MetadataFrame pairs the codec frame with the caller's JpegMetadata, which is null
		// when none was supplied.
		MetadataFrame metaDataFrame = new MetadataFrame(imageFrame, colorMetadata);
		jpegInfo.setFrame(metaDataFrame);
		jpegInfo.setColorType(ct);

		// A non-empty ICC stream means APP2 segments supplied a profile; the stream is rewound
		// before ProfileReader reads it, and the color space is set only in that case.
		if (writer.getIccStream().getLength() > 0L)
		{
			// Add ICC profile
			writer.getIccStream().seek(0L, 0);
			jpegInfo.setIccProfile(new ProfileReader(writer.getIccStream()));
			jpegInfo.setColorSpace(ColorSpaces.getIccBased());
		}
	}

	/**
	 * Follows the same steps as addHuffmanFrame for lossless frames, creating a LosslessFrame
	 * instead; an unknown color code is reported by its ColorType name.
	 */
	private static void addLosslessFrame(JpegInfo jpegInfo, GraphicsMetadata graphicsMetaData, SegmentWriter writer, AdobeSegment adobeSegment, JfifHeader app0, JpegExifData exif, XmpPacket xmp)
	{
		jpegInfo.setWidth(writer.getFrameHeader().getWidth() & 0xFFFF);
		jpegInfo.setHeight(writer.getFrameHeader().getHeight() & 0xFFFF);

		int ct;

		JpegMetadata colorMetadata = TypeUtil.as(graphicsMetaData, JpegMetadata.class);
		if (colorMetadata != null)
		{
			ct = mapColorType(colorMetadata.getColorType());
		}
		else
		{
			ct = detectColorType(writer.getFrameHeader(), adobeSegment, app0, writer.getIccStream(), exif, xmp);
		}

		int precision = writer.getFrameHeader().getPrecision();

		PixelFormat pixelFormat;
		switch (ct)
		{
			case 0:
				pixelFormat = PixelFormat.gray(precision & 0xFF);
				break;
			case 1:
			case 2:
				ct = 1;
				pixelFormat = PixelFormat.rgb(precision & 0xFF);
				break;
			case 3:
				pixelFormat = PixelFormat.yCbCr(precision & 0xFF);
				break;
			case 4:
				pixelFormat = PixelFormat.cmyk(precision & 0xFF);
				break;
			case 5:
				pixelFormat = PixelFormat.ycck(precision & 0xFF);
				break;
			default:
				throw new ArgumentOutOfRangeException(StringUtil.concat(new String[] {EnumHelper.getName(ColorType.class, ct), " color format is not supported yet."}));
		}

		LosslessFrame imageFrame = new LosslessFrame();
		imageFrame.setWriter(writer);
		imageFrame.setColorType(ct);
		imageFrame.setRasterDescriptor(new RasterDescriptor());
		imageFrame.getRasterDescriptor().setPalette((ColorPalette)null);
		imageFrame.getRasterDescriptor().setOffset(0);
		imageFrame.getRasterDescriptor().setMask((Mask)null);
		// Unlike the Huffman case, this stride is precision times components times width with no
		// division by 8, so 8-bit precision, 3 components and width 101 give 2424.
		imageFrame.getRasterDescriptor().setStride((writer.getFrameHeader().getPrecision() & 0xFF) * writer.getFrameHeader().getComponents().length * (writer.getFrameHeader().getWidth() & 0xFFFF));
		imageFrame.getRasterDescriptor().setPixelFormat(pixelFormat);

		MetadataFrame metaDataFrame = new MetadataFrame(imageFrame, colorMetadata);
		jpegInfo.setFrame(metaDataFrame);
		jpegInfo.setColorType(ct);

		if (writer.getIccStream().getLength() > 0L)
		{
			// Add ICC profile
			writer.getIccStream().seek(0L, 0);
			jpegInfo.setIccProfile(new ProfileReader(writer.getIccStream()));
			jpegInfo.setColorSpace(ColorSpaces.getIccBased());
		}
	}

	/**
	 * Follows the same steps for a JPEG-LS frame header; the JpegLsFrame shares the writer, which
	 * parse later gives the JPEG-LS scan header and any preset parameters.
	 */
	private static void addJpegLsFrame(JpegInfo jpegInfo, GraphicsMetadata graphicsMetaData, SegmentWriter writer, AdobeSegment adobeSegment, JfifHeader app0, JpegExifData exif, XmpPacket xmp)
	{
		jpegInfo.setWidth(writer.getFrameHeader().getWidth() & 0xFFFF);
		jpegInfo.setHeight(writer.getFrameHeader().getHeight() & 0xFFFF);

		int ct;

		JpegMetadata colorMetadata = TypeUtil.as(graphicsMetaData, JpegMetadata.class);
		if (colorMetadata != null)
		{
			ct = mapColorType(colorMetadata.getColorType());
		}
		else
		{
			ct = detectColorType(writer.getFrameHeader(), adobeSegment, app0, writer.getIccStream(), exif, xmp);
		}

		int precision = writer.getFrameHeader().getPrecision();

		PixelFormat pixelFormat;
		switch (ct)
		{
			case 0:
				pixelFormat = PixelFormat.gray(precision & 0xFF);
				break;
			case 1:
			case 2:
				ct = 1;
				pixelFormat = PixelFormat.rgb(precision & 0xFF);
				break;
			case 3:
				pixelFormat = PixelFormat.yCbCr(precision & 0xFF);
				break;
			case 4:
				pixelFormat = PixelFormat.cmyk(precision & 0xFF);
				break;
			case 5:
				pixelFormat = PixelFormat.ycck(precision & 0xFF);
				break;
			default:
				throw new ArgumentOutOfRangeException();
		}

		JpegLsFrame imageFrame = new JpegLsFrame();
		imageFrame.setWriter(writer);
		imageFrame.setColorType(ct);
		imageFrame.setRasterDescriptor(new RasterDescriptor());
		imageFrame.getRasterDescriptor().setPalette((ColorPalette)null);
		imageFrame.getRasterDescriptor().setOffset(0);
		imageFrame.getRasterDescriptor().setMask((Mask)null);
		// The stride is computed as in addLosslessFrame, without rounding to bytes.
		imageFrame.getRasterDescriptor().setStride((writer.getFrameHeader().getPrecision() & 0xFF) * writer.getFrameHeader().getComponents().length * (writer.getFrameHeader().getWidth() & 0xFFFF));
		imageFrame.getRasterDescriptor().setPixelFormat(pixelFormat);

		MetadataFrame metaDataFrame = new MetadataFrame(imageFrame, colorMetadata);
		jpegInfo.setFrame(metaDataFrame);
		jpegInfo.setColorType(ct);

		if (writer.getIccStream().getLength() > 0L)
		{
			// Add ICC profile
			writer.getIccStream().seek(0L, 0);
			jpegInfo.setIccProfile(new ProfileReader(writer.getIccStream()));
			jpegInfo.setColorSpace(ColorSpaces.getIccBased());
		}
	}

	/// <summary>
	/// Supplies the color profiles of the loaded image to its frame.
	/// </summary>
	private static class MetadataAdapter implements ColorProfileSource
	{
		/**
		 * The image's profile settings are read on every call, so the frame sees changes made to
		 * the image after loading rather than a snapshot.
		 */
		private JpegImage owner;

		public MetadataAdapter(JpegImage owner)
		{
			this.owner = owner;
		}

		@Override
		public final ProfileReader getInputProfile()
		{
			return owner.getInputProfile();
		}

		@Override
		public final boolean isProfileEnabled()
		{
			return owner.isProfileEnabled();
		}

		@Override
		public final ProfileReader getOutputProfile()
		{
			return owner.getOutputProfile();
		}
	}
}
