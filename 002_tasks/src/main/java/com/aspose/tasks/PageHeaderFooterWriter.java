/*
 * Serializes a PageInfo's header, footer and legend texts into one byte array. serialize builds
 * nine text blocks in the order header, footer, legend, each as left, center and right; writeAll
 * then writes nine 32-bit length fields followed by the blocks in that same order. A non-null raw
 * text from the header or footer is used as given. Otherwise the text, image data, settings and
 * options are formatted through ScriptBuilder: formatBare for left, formatPrefixed for center and
 * formatLabeled for right. The legend uses the same mapping without settings.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.ms.System.Text.Encoding;
import com.aspose.tasks.private_.ms.System.Text.TextBuilder;
import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.Exceptions.IntParser;
import com.aspose.tasks.private_.Exceptions.NumericParser;

class PageHeaderFooterWriter
{
	private byte[] headerLeft;
	private byte[] headerCenter;
	private byte[] headerRight;
	private byte[] footerRight;
	private byte[] footerLeft;
	private byte[] footerCenter;
	private byte[] legendLeft;
	private byte[] legendRight;
	private byte[] legendCenter;
	private PageInfo page;

	/**
	 * The three build steps must run before writeAll, which reads all nine arrays. offset is a
	 * field that writeAll advances, so it is reset here; otherwise a second call on the same
	 * writer would begin writing at the previous end position.
	 */
	public final byte[] serialize(PageInfo pageInfo)
	{
		this.page = pageInfo;
		offset = 0;

		buildHeader();
		buildFooter();
		buildLegend();

		return writeAll();
	}

	/**
	 * A non-null raw centered text takes precedence over one built from the centered text and its
	 * image, settings and options.
	 */
	private String getCenterText(HeaderFooterInfo headerFooter)
	{
		String centerText = headerFooter.getRawCenteredText();
		if (centerText == null)
		{
			centerText = com.aspose.tasks.ScriptBuilder.formatPrefixed(headerFooter.getCenteredText(),
					new com.aspose.tasks.DigestHolder(headerFooter.getCenteredImageData(), headerFooter.getCenteredSettings().getValue(), headerFooter
							.getCenteredOptions().getValue(), null));
		}

		return centerText;
	}

	/**
	 * Nine 4-byte length fields (36 bytes) plus every block's length. For example, nine blocks of
	 * 5 bytes each give 36 + 45 = 81.
	 */
	private int computeSize()
	{
		return (9 * 4) + headerLeft.length + headerRight.length + headerCenter.length + footerLeft.length +
				footerRight.length + footerCenter.length + legendLeft.length + legendRight.length + legendCenter.length;
	}

	/**
	 * Characters below 128 are copied unchanged. Every other character is replaced by its numeric
	 * code, formatted by IntParser and placed between two fixed strings from StringDecoder.
	 */
	private String encodeText(String text)
	{
		TextBuilder sb = new TextBuilder();
		for (int j = 0; j < text.length(); ++j)
		{
			char c = text.charAt(j);
			if (c < 128)
			{
				sb.append(c);
			}
			else
			{
				// non-ASCII characters are written in an escaped form
				sb.append(StringUtil.concat(new String[] {StringDecoder.decode(new byte[] {}) ,IntParser.format(NumericParser.toInt(c)) ,StringDecoder.decode(new byte[] { 86 })}));
			}
		}
		return sb.toString();
	}

	private void buildFooter()
	{
		HeaderFooterInfo footer = page.getFooter();

		footerLeft = encodeToBytes(getLeftText(footer));
		footerCenter = encodeToBytes(getCenterText(footer));
		footerRight = encodeToBytes(getRightText(footer));
	}

	private void buildHeader()
	{
		HeaderFooterInfo header = page.getHeader();

		headerLeft = encodeToBytes(getLeftText(header));
		headerCenter = encodeToBytes(getCenterText(header));
		headerRight = encodeToBytes(getRightText(header));
	}

	private String getLeftText(HeaderFooterInfo headerFooter)
	{
		String leftText = headerFooter.getRawLeftText();
		if (leftText == null)
		{
			leftText = com.aspose.tasks.ScriptBuilder.formatBare(headerFooter.getLeftText(),
					new com.aspose.tasks.DigestHolder(headerFooter.getLeftImageData(), headerFooter.getLeftSettings().getValue(), headerFooter.getLeftOptions()
							.getValue(), null));
		}

		return leftText;
	}

	private void buildLegend()
	{
		PageLegend legend = page.getLegend();

		legendLeft = encodeToBytes(com.aspose.tasks.ScriptBuilder.formatBare(legend.getLeftText(),
				new com.aspose.tasks.DigestHolder(legend.getLeftImageData())));

		legendCenter = encodeToBytes(com.aspose.tasks.ScriptBuilder.formatPrefixed(legend.getCenteredText(),
				new com.aspose.tasks.DigestHolder(legend.getCenteredImageData())));

		legendRight = encodeToBytes(com.aspose.tasks.ScriptBuilder.formatLabeled(legend.getRightText(),
				new com.aspose.tasks.DigestHolder(legend.getRightImageData())));
	}

	private String getRightText(HeaderFooterInfo headerFooter)
	{
		String rightText = headerFooter.getRawRightText();
		if (rightText == null)
		{
			rightText = com.aspose.tasks.ScriptBuilder.formatLabeled(headerFooter.getRightText(),
					new com.aspose.tasks.DigestHolder(headerFooter.getRightImageData(), headerFooter.getRightSettings().getValue(), headerFooter
							.getRightOptions().getValue(), null));
		}

		return rightText;
	}

	/**
	 * The result is three bytes longer than the encoded text. The second copy adds no bytes, so
	 * the tail keeps the zero values Java gives new arrays.
	 */
	private byte[] encodeToBytes(String encodingtext)
	{
		String encoding = encodeText(encodingtext);

		byte[] encodedBytes = Encoding.getDefault().getBytes(encoding);

		byte[] finalBytes = new byte[encodedBytes.length + 3];
		ByteWriter.copyBytes(encodedBytes, finalBytes, 0);
		ByteWriter.copyBytes(new byte[] {}, finalBytes, encodedBytes.length);

		return finalBytes;
	}

	private int offset;

	/**
	 * Each length field pairs with the block at the same position in the sequence that follows, so
	 * both lists must keep the same order.
	 */
	private byte[] writeAll()
	{
		byte[] data = new byte[computeSize()];

		ByteWriter.writeInt32(headerLeft.length, data, offset);
		offset += 4;
		ByteWriter.writeInt32(headerCenter.length, data, offset);
		offset += 4;
		ByteWriter.writeInt32(headerRight.length, data, offset);
		offset += 4;
		ByteWriter.writeInt32(footerLeft.length, data, offset);
		offset += 4;
		ByteWriter.writeInt32(footerCenter.length, data, offset);
		offset += 4;
		ByteWriter.writeInt32(footerRight.length, data, offset);
		offset += 4;
		ByteWriter.writeInt32(legendLeft.length, data, offset);
		offset += 4;
		ByteWriter.writeInt32(legendCenter.length, data, offset);
		offset += 4;
		ByteWriter.writeInt32(legendRight.length, data, offset);
		offset += 4;

		// Blocks begin right after the 36-byte length table.
		ByteWriter.copyBytes(headerLeft, data, offset);
		offset += headerLeft.length;
		ByteWriter.copyBytes(headerCenter, data, offset);
		offset += headerCenter.length;
		ByteWriter.copyBytes(headerRight, data, offset);
		offset += headerRight.length;
		ByteWriter.copyBytes(footerLeft, data, offset);
		offset += footerLeft.length;
		ByteWriter.copyBytes(footerCenter, data, offset);
		offset += footerCenter.length;
		ByteWriter.copyBytes(footerRight, data, offset);
		offset += footerRight.length;
		ByteWriter.copyBytes(legendLeft, data, offset);
		offset += legendLeft.length;
		ByteWriter.copyBytes(legendCenter, data, offset);
		offset += legendCenter.length;
		ByteWriter.copyBytes(legendRight, data, offset);
		offset += legendRight.length;

		return data;
	}
}
