package com.aspose.tasks;

import com.aspose.tasks.private_.ms.System.Text.Encoding;
import com.aspose.tasks.private_.runtime.StringUtil;

/**
 <summary>
 Draws the title part of the resulting document.
 </summary>
*/
final class TitlePageRenderer
{
	private static final byte[] emptyBytes = new byte[] {  };

	/**
	 <summary>
	 Draws the title, split into two centred lines, on the document.
	 </summary>
	 <param name="s">
	 The graphic surface to draw on.
 </param>
	 <param name="bytes">
	 The array of bytes that contains the template name.
 </param>
	*/
	public final void drawTitle(AbstractDrawingSurface s, byte[] bytes) {
		String title;

		title = (bytes != null && bytes.length > 0) ? XorTextDecoder.decode(bytes) : StringUtil.concat(new String[] { XorTextDecoder.decode(emptyBytes), StringConstants.SUFFIX });
		int breakIndex = StringUtil.indexOf(title, ' ', title.length() / 2);
		if (breakIndex < 0) {
			breakIndex = title.length();
		}
		String topPart = StringUtil.substring(title, 0, breakIndex);
		String bottomPart = StringUtil.trim(StringUtil.substring(title, breakIndex));
		// Draw first part of the title.
		com.aspose.tasks.private_.drawing.Font topTextFont = FontCache.getInstance().getGlyph(FontFamilyResolver.getDefaultInstance().resolveDefaultFont(), 40f, 1);
		com.aspose.tasks.private_.drawing.SizeF topTextBoxSize = new com.aspose.tasks.private_.drawing.SizeF(s.getWidth() - 2 * s.getViewport().getLeft(), 80);
		com.aspose.tasks.private_.drawing.Point topTextPosition = new com.aspose.tasks.private_.drawing.Point((s.getWidth() - topTextFont.measureWidth(topPart)) / 2.0f, (s.getHeight() / 2.0f) - 40);
		com.aspose.tasks.private_.drawing.TextDrawCommand topTextCommand = new com.aspose.tasks.private_.drawing.TextDrawCommand(topTextFont, com.aspose.tasks.private_.drawing.Colors.titleForeground, com.aspose.tasks.private_.drawing.Colors.titleBackground, topTextPosition.copy(), topPart, topTextBoxSize.copy(), 0);

		// Draw second part of the title.
		com.aspose.tasks.private_.drawing.SizeF bottomTextBoxSize = new com.aspose.tasks.private_.drawing.SizeF(s.getWidth() - 2 * s.getViewport().getLeft(), 80);
		com.aspose.tasks.private_.drawing.Point bottomTextPosition = new com.aspose.tasks.private_.drawing.Point((s.getWidth() - topTextFont.measureWidth(bottomPart)) / 2.0f, (s.getHeight() / 2.0f) + 40);
		com.aspose.tasks.private_.drawing.TextDrawCommand bottomTextCommand = new com.aspose.tasks.private_.drawing.TextDrawCommand(topTextFont, com.aspose.tasks.private_.drawing.Colors.titleForeground, com.aspose.tasks.private_.drawing.Colors.titleBackground, bottomTextPosition.copy(), bottomPart, bottomTextBoxSize.copy(), 0);

		com.aspose.tasks.private_.drawing.AbstractDrawable topTextDrawable = new com.aspose.tasks.private_.drawing.AbstractDrawable();
		topTextDrawable.addChild(topTextCommand);
		com.aspose.tasks.private_.drawing.AbstractDrawable bottomTextDrawable = new com.aspose.tasks.private_.drawing.AbstractDrawable();
		bottomTextDrawable.addChild(bottomTextCommand);

		s.addChild(topTextDrawable);
		s.addChild(bottomTextDrawable);
	}

	private static class XorTextDecoder {
		private static final byte[] maskA = new byte[] {  };
		private static final byte[] maskB = new byte[] {  };

		/**
		 <summary>
		 Decode text by sums and XORs.
		 </summary>
		 <param name="bytes">
		 The bytes to decode.
	 </param>
		 <returns>
		 Decoded text.
	 </returns>
		*/
		static String decode(byte[] bytes) {
			byte[] xorMask = new byte[4];
			for (int idx = 0; idx < 4; idx++) {
				xorMask[idx] = (byte) ((maskA[idx] & 0xff) + (maskB[idx] & 0xff));
			}
			byte[] result = new byte[bytes.length];
			for (int idx = 0; idx < bytes.length; idx++) {
				result[idx] = (byte) ((bytes[idx] & 0xff) ^ (xorMask[idx % xorMask.length] & 0xff));
			}
			return Encoding.getDefault().getString(result);
		}
	}
}
