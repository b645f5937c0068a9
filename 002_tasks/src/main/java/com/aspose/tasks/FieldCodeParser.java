package com.aspose.tasks;

import com.aspose.tasks.private_.ms.System.Text.Encoding;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.exceptions.ArgumentOutOfRangeException;
import com.aspose.tasks.private_.runtime.Optional;
import com.aspose.tasks.private_.util.NameTable;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;

/** 
 Parses the field instruction block of RTF content.
 
*/
class FieldCodeParser
{
	private static final NameTable SWITCH_TABLE = new NameTable(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}));
	private int groupDepth;
	private RtfTokenizer tokenizer;
	private final OutlineNode rootNode;
	private AxisLabelOptions currentToken;

	private FieldCodeParser()
	{
		rootNode = new OutlineNode(1, StringDecoder.decode(new byte[] {}), false, 0);
		rootNode.setExtendedAttributes(this);
	}

	/** 
	 Renders the children of the parent node from the given index on, descending into groups.
	 
	 @param parent The node to render.
	 @param defaultFontEncoding The encoding used when no entry with an encoding is found.
	*/
	private void renderNodes(TextRunBuilder builder, OutlineNode parent, int initialIndex, int byteArrayFillerLength, Encoding defaultFontEncoding, com.aspose.tasks.private_.collections.Dictionary<Integer, EncodingEntry> fontMap)
	{
		int skipCount = 0;

		int byteArrayFiller = 9;

		// bytes are collected first and decoded together to keep multi byte chars that span several byte sequences
		com.aspose.tasks.private_.collections.ItemList<Byte> byteArrayBuffer = new com.aspose.tasks.private_.collections.ItemList<Byte>();
		Encoding encoding = defaultFontEncoding;

		int end = parent.getChildren().size();
		for (int i = initialIndex; i < end; i++)
		{
			OutlineNode current = (OutlineNode) parent.getChildren().getItem(i);
			if (current.getUniqueId() != 3 && byteArrayBuffer.size() > 0)
			{
				int[] skipRef = { skipCount };
				flushBytes(builder, byteArrayBuffer, encoding, skipRef);
				skipCount = skipRef[0];
			}

			switch (current.getUniqueId())
			{
				case 0:
				case 4:
				{
					// plain text
					String text = current.getName();
					int[] skipRef = { skipCount };
					appendText(builder, text, skipRef);
					skipCount = skipRef[0];
					break;
				}
				case 1:
				{
					break;
				}
				case 3:
				{
					// byte sequences
					String controlWord = current.getName();
					if (!StringDecoder.decode(new byte[] {}).equals(controlWord))
					{
						int[] skipRef = { skipCount };
						flushBytes(builder, byteArrayBuffer, encoding, skipRef);
						skipCount = skipRef[0];
					}

					switch (SWITCH_TABLE.indexOf(controlWord))
					{
						case 0:
						{
							// stop when the next sibling is a control word
							OutlineNode nextNode = current.getNextSibling();
							if (nextNode != null && nextNode.getUniqueId() == 2)
							{
								return;
							}
							break;
						}
						case 1:
						{
							// collect the byte for later decoding
							byteArrayBuffer.addItem((byte)current.getSortIndex());
							break;
						}
					}
				}
				break;
				case 2:
				{
					switch (SWITCH_TABLE.indexOf(current.getName()))
					{
						case 2:
						{
							builder.reset();
							break;
						}
						case 3:
						{
							builder.addLineBreak();
							break;
						}
						case 4:
						{
							builder.appendToOpenRun('\t');
							builder.addLineBreak();
							break;
						}
						case 5:
						{
							builder.appendChar('\t');
							break;
						}
						case 6:
						{
							if (current.isCollapsed())
							{
								int id = current.getSortIndex();

								// switch to the encoding of the entry with this id
								EncodingEntry[] entryRef = { null };
								boolean boolVal = !fontMap.tryGetValue(id, entryRef);
								EncodingEntry encodingEntry = entryRef[0];
								if (boolVal || encodingEntry.getEncoding() == null)
								{
									// Use default encoding
									encoding = defaultFontEncoding;
								}
								else
								{
									encoding = encodingEntry.getEncoding();
									int alignment = 20;

									// the next sibling may carry the alignment value
									if (current.getNextSibling() != null && StringDecoder.decode(new byte[] {}).equals(current.getNextSibling().getName()))
									{
										alignment = current.getNextSibling().getSortIndex();
									}
									builder.setStyle(encodingEntry, alignment);
								}

								com.aspose.tasks.private_.diagnostics.Check.isTrue(encoding != null, StringDecoder.decode(new byte[] {}));
							}

							break;
						}
						case 7:
						{
							if (current.isCollapsed())
							{
							}

							break;
						}
						case 8:
						{
							byteArrayFillerLength = current.isCollapsed() ? current.getSortIndex() : 0;
							break;
						}
						case 9:
						{
							// write the char only when no bytes are left to skip
							if (skipCount == 0)
							{
								char ch = (char)current.getSortIndex();
								int[] skipRef = { skipCount };
								appendChar(builder, ch, skipRef);
								skipCount = skipRef[0];
								skipCount += byteArrayFillerLength;
							}
							else
							{
								skipCount--;
							}

							break;
						}
						case 10:
						{
							builder.setIndent(3);
							break;
						}
						case 11:
						{
							builder.setIndent(2);
							break;
						}
						case 12:
						{
							builder.setIndent(1);
							break;
						}
						default:
						{
							// Handle all symbols
							boolean resultBool = !current.isCollapsed();
							char[] resultChar = { '\0' };
							resultBool = resultBool && CharacterEscaper.tryGetSymbolChar(current.getName(), resultChar);
							if (resultBool)
							{
								int[] skipRef = { skipCount };
								appendChar(builder, resultChar[0], skipRef);
								skipCount = skipRef[0];
							}

							break;
						}
					}
				}
				break;
				case 5:
				{
					renderNodes(builder, current, 0, byteArrayFillerLength, encoding, fontMap);
					break;
				}
				case 6:
				{
					OutlineNode temp = current;
					builder.addRun(new RiskChartBuilder(temp).build());
					break;
				}
				default:
					throw new ArgumentOutOfRangeException(StringUtil.concat(new String[] { }));
			}
		}

		int[] skipRef = { skipCount };
		flushBytes(builder, byteArrayBuffer, encoding, skipRef);
	}

	private boolean matchTrailingToken(String content, int[] tokenLength)
	{
		if (content == null)
		{
			return false;
		}
		boolean exists = false;
		if (content.length() > 2 && StringDecoder.decode(new byte[] {}).equals(StringUtil.substring(content, content.length() - 2, 2)))
		{
			tokenLength[0] = 2;
			exists = true;
		}
		else if (content.length() > 1 && StringDecoder.decode(new byte[] {}).equals(StringUtil.substring(content, content.length() - 1, 1)))
		{
			tokenLength[0] = 1;
			exists = true;
		}

		return exists;
	}

	/** 
	 Parse the provided field instruction content to the data block it contains (if any).

	 @param fieldCode The content of which to create the parsed data block.
	 @return ProjectDataBlock The data block parsed from the content (if any).
	*/
	public static ProjectDataBlock parse(String fieldCode)
	{
		return new FieldCodeParser().parseInput(fieldCode);
	}

	/** 
	 Parses the field instruction content of a field into a known data block. 

	 @param input The input string to parse.
	 @return A known data block or null if the field contains unrecognized content.
	*/
	private ProjectDataBlock parseInput(String input)
	{
		try
		{
			com.aspose.tasks.private_.io.TextReader rdr = new com.aspose.tasks.private_.io.TextReader(input);
			try
			{
				tokenizer = new RtfTokenizer(rdr);
				return buildTree() == 0 ? readResultNode() : null;
			}
			finally
			{
				if (rdr != null)
				{
					rdr.dispose();
				}
			}
		}
		catch (RuntimeException exc)
		{
			// content that cannot be read is not parsed any further
			return null;
		}
	}

	/** 
	 Extracts the text of a field with the leading and trailing tokens removed.
	*/
	public static String extractText(String input)
	{
		if (StringUtil.isNullOrEmpty(input))
		{
			return StringUtil.EMPTY;
		}

		return new FieldCodeParser().extractResultText(input);
	}

	private String extractResultText(String input)
	{
		try
		{
			com.aspose.tasks.private_.io.TextReader rdr = new com.aspose.tasks.private_.io.TextReader(input);
			try
			{
				tokenizer = new RtfTokenizer(rdr);
				if (buildTree() == 0)
				{
					String trimmed = buildOutput().toText();

					int[] length = { 0 };
					while (matchLeadingToken(trimmed, length))
					{
						trimmed = StringUtil.substring(trimmed, length[0], trimmed.length() - length[0]);
					}

					length[0] = 0;
					while (matchTrailingToken(trimmed, length))
					{
						trimmed = StringUtil.substring(trimmed, 0, trimmed.length() - length[0]);
					}

					return trimmed;
				}
				return StringUtil.EMPTY;
			}
			finally
			{
				if (rdr != null)
				{
					rdr.dispose();
				}
			}
		}
		catch (RuntimeException exc)
		{
			// content that cannot be read is not parsed any further
			return StringUtil.EMPTY;
		}
	}

	/** 
	 Reads the content's result into a known data block.
	 
	 @return Returns a supported known data block.
	*/
	private ProjectDataBlock readResultNode()
	{
		if (rootNode.getFirstChild() != null)
		{
			OutlineNode node = rootNode.getFirstChild().findDescendantById(6);
			if (node != null)
			{
				String dateContents = node.getName();
				if (!StringUtil.isNullOrEmpty(dateContents))
				{
					return new RiskChartBuilder(node).build();
				}
			}
		}
		return null;
	}

	private void appendChar(TextRunBuilder builder, char ch, int[] skipCount)
	{
		com.aspose.tasks.private_.diagnostics.Check.isTrue(builder != null, StringDecoder.decode(new byte[] {}));
		if (skipCount[0] > 0)
		{
			skipCount[0]--;
		}
		else
		{
			builder.appendChar(ch);
		}
	}

	private void appendText(TextRunBuilder builder, String text, int[] skipCount)
	{
		com.aspose.tasks.private_.diagnostics.Check.isTrue(builder != null, StringDecoder.decode(new byte[] {}));
		com.aspose.tasks.private_.diagnostics.Check.isTrue(text != null, StringDecoder.decode(new byte[] {}));

		if (text.length() == 0 && skipCount[0] == 0)
		{
			return;
		}

		if (skipCount[0] > 0)
		{
			int len = text.length();
			if (len <= skipCount[0])
			{
				skipCount[0] -= len;
			}
			else
			{
				builder.appendText(StringUtil.substring(text, skipCount[0], len - skipCount[0]));
				skipCount[0] = 0;
			}
		}
		else
		{
			builder.appendText(text);
		}
	}

	private TextRunBuilder buildOutput()
	{
		TextRunBuilder builder = new TextRunBuilder();

		if (rootNode.getFirstChild() == null)
		{
			// nothing was read
			return builder;
		}

		OutlineNode startNode = rootNode.getFirstChild().findChildByName(StringDecoder.decode(new byte[] {}));
		int idx = rootNode.getFirstChild().getChildren().indexOf(startNode);
		if (idx > -1)
		{
			com.aspose.tasks.private_.collections.Dictionary<Integer, EncodingEntry> fonts = buildFontMap();
			Encoding tableFontEncoding = resolveFont();

			// render the nodes at the location and run through them
			renderNodes(builder, rootNode.getFirstChild(), idx, 1, tableFontEncoding, fonts);
		}

		return builder;
	}

	/** 
	 Resolves the encoding of the code page node, if there is one.
	 
	 @return The encoding of the code page node, otherwise the default encoding.
	*/
	private Encoding resolveFont()
	{
		Encoding not_present = Encoding.getDefault();
		OutlineNode codePageNode = rootNode.findDescendantByName(StringDecoder.decode(new byte[] {}));

		if (codePageNode != null)
		{
			not_present = Encoding.getEncoding(codePageNode.getSortIndex());
		}
		return not_present;
	}

	private boolean isDataTextNode(OutlineNode node)
	{
		if (node != null && node.getParent() != null && node.getParent().getFirstChild() != null)
		{
			return StringDecoder.decode(new byte[] {}).equals(node.getParent().getFirstChild().getName()) && node.getUniqueId() == 4;
		}
		return false;
	}

	public static FieldValue parseValue(String fieldCode)
	{
		return new FieldCodeParser().parseFieldValue(fieldCode);
	}

	private FieldValue parseFieldValue(String fieldCode)
	{
		try
		{
			com.aspose.tasks.private_.io.TextReader rdr = new com.aspose.tasks.private_.io.TextReader(fieldCode);
			try
			{
				tokenizer = new RtfTokenizer(rdr);
				return buildTree() == 0 ? buildOutput().build() : null;
			}
			finally
			{
				if (rdr != null)
				{
					rdr.dispose();
				}
			}
		}
		catch (RuntimeException exc)
		{
			// content that cannot be read is not parsed any further
			return null;
		}
	}

	private int buildTree()
	{
		int status = 0;
		OutlineNode currentNode = rootNode;

		currentToken = tokenizer.nextToken();

		// Read through the entire available token stream
		while (currentToken.getColumnCount() != 1 && (currentNode != null || groupDepth != 0))
		{
			switch (currentToken.getColumnCount())
			{
				case 2:
				case 3:
				case 4:
				{
					// add the token as a child node
					if (currentNode != null)
					{
						OutlineNode node = new OutlineNode(currentToken);
						currentNode.addChild(node);

						node.setUniqueId(isDataTextNode(node) ? 6 : node.getUniqueId());
					}

					break;
				}
				case 5:
				{
					// Open group
					if (currentNode != null)
					{
						OutlineNode fieldInstNode = new OutlineNode(5, StringDecoder.decode(new byte[] {}), false, 0);
						currentNode.addChild(fieldInstNode);
						currentNode = fieldInstNode;
					}

					groupDepth++;
					break;
				}
				case 6:
				{
					// Close group
					if (currentNode != null)
					{
						currentNode = currentNode.getParent();
					}

					groupDepth--;
					break;
				}
				default:
				{
					status = -1;
					break;
				}
			}

			currentToken = tokenizer.nextToken();
		}

		if (groupDepth != 0)
		{
			status = -1;
		}

		return status;
	}

	/** 
	 Builds a map of ids and their associated encoding entries.
	 
	 @return Returns the map of the entries found in the content.
	*/
	private com.aspose.tasks.private_.collections.Dictionary<Integer, EncodingEntry> buildFontMap()
	{
		OutlineNode tableNode = rootNode.findDescendantByName(StringDecoder.decode(new byte[] {}));
		if (tableNode == null)
		{
			// no table, so there are no entries
			return new com.aspose.tasks.private_.collections.Dictionary<Integer, EncodingEntry>(0);
		}

		com.aspose.tasks.private_.collections.ItemList<OutlineNode> entryChildren = tableNode.getParent().getChildren();
		com.aspose.tasks.private_.collections.Dictionary<Integer, EncodingEntry> fontMap = new com.aspose.tasks.private_.collections.Dictionary<Integer, EncodingEntry>(entryChildren.size() - 1);

		Iterator<OutlineNode> iterator = entryChildren.iterator();
		try
		{
			while (iterator.hasNext())
			{
				OutlineNode fontEntry = (OutlineNode) iterator.next();
				Encoding encoding = null;
				Optional<Integer> fontId = new Optional<Integer>();
				String entryName = null;

				OutlineNode idNode = fontEntry.findDescendantByName(StringDecoder.decode(new byte[] {}));
				if (idNode != null && idNode.isCollapsed())
				{
					OutlineNode codePageNode = fontEntry.findDescendantByName(StringDecoder.decode(new byte[] {}));
					if (codePageNode != null && codePageNode.isCollapsed())
					{
						fontId = new Optional<Integer>(idNode.getSortIndex());
						encoding = CodePageTable.getCodePage(codePageNode.getSortIndex());

						com.aspose.tasks.private_.diagnostics.Check.isTrue(encoding != null, StringDecoder.decode(new byte[] {}));
					}
				}

				// the name node may be missing; the name stays null then
				if (fontEntry.getLastChild() != null && fontEntry.getLastChild().getUniqueId() == 4 && fontEntry.getLastChild().getName() != null)
				{
					entryName = StringUtil.replace(fontEntry.getLastChild().getName(), StringDecoder.decode(new byte[] {}), StringUtil.EMPTY);
				}

				if (fontId.hasValue())
				{
					fontMap.set_Item(fontId.getValue().intValue(), new EncodingEntry(encoding, entryName));
				}
			}
		}
		finally
		{
			if (TypeUtil.isInstance(iterator, ClosableIterator.class))
			{
				((ClosableIterator) iterator).dispose();
			}
		}

		return fontMap;
	}

	private boolean matchLeadingToken(String content, int[] tokenLength)
	{
		if (content == null)
		{
			return false;
		}
		boolean exists = false;
		if (content.length() > 2 && StringDecoder.decode(new byte[] {}).equals(StringUtil.substring(content, 0, 2)))
		{
			tokenLength[0] = 2;
			exists = true;
		}
		else if (content.length() > 1 && StringDecoder.decode(new byte[] {}).equals(StringUtil.substring(content, 0, 1)))
		{
			tokenLength[0] = 1;
			exists = true;
		}

		return exists;
	}

	private void flushBytes(TextRunBuilder builder, com.aspose.tasks.private_.collections.ItemList<Byte> byteArrayBuffer, Encoding encoding, int[] skipCount)
	{
		com.aspose.tasks.private_.diagnostics.Check.isTrue(byteArrayBuffer != null, StringDecoder.decode(new byte[] {}));
		com.aspose.tasks.private_.diagnostics.Check.isTrue(builder != null, StringDecoder.decode(new byte[] {}));
		com.aspose.tasks.private_.diagnostics.Check.isTrue(encoding != null, StringDecoder.decode(new byte[] {}));

		int bytesLength = byteArrayBuffer.size();
		if (bytesLength > 0)
		{
			if (skipCount[0] > 0 && bytesLength <= skipCount[0])
			{
				skipCount[0] -= bytesLength;
				byteArrayBuffer.clear();
			}
			else
			{
				byte[] bytes = ByteCollections.toByteArray(byteArrayBuffer);
				byteArrayBuffer.clear();

				builder.appendText(encoding.getString(bytes, skipCount[0], bytesLength - skipCount[0]));
				skipCount[0] = 0;
			}
		}
	}
}
