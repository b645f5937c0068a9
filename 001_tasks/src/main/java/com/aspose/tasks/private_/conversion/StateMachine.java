/*
 * Picks a handler for the reader's current position and hands processing to it. selectMode looks
 * first at the reader's state stack, then at the element's name, then at its attributes. process
 * installs and immediately runs a ValueHandler for result 3 or a ContentHandler for 4; result 1
 * does nothing. Every attribute branch moves the reader back to the element before returning, so
 * handlers start on the element.
 */
package com.aspose.tasks.private_.conversion;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.system.ParserContext;
import com.aspose.tasks.private_.xml.XmlConvert;

/** 
 Parsers state machine
*/
public class StateMachine extends ElementMatcher {

	public StateMachine(ParserContext context, SchemaCollection schemas, ExprNode parsingMode) {
		super(context, schemas, parsingMode);
		state = new SchemaInfo();
	}


	@Override
	public boolean isFinished() {
		return false;
	}

	@Override
	public void process() {
		int mode = selectMode();
		switch (mode) {
			case 3:
				reader.setHandler(new ValueHandler(this));
				reader.getHandler().process();
				break;
			case 4:
				reader.setHandler(new ContentHandler(this));
				reader.getHandler().process();
				break;
		}
	}

	@Override
	public void finish() {
	}

	@Override
	public Object resolve(String value) {
		return null;
	}

	/** 
	 Select parsing mode
	*/
	private int selectMode() {

		// The first state whose schema kind is 3 or 2 decides; states of other kinds are skipped.
		if (reader.getStates() != null && reader.getStates().size() > 0) {
			java.util.Iterator<ElementInfo> iterator = reader.getStates().iterator();
			while (iterator.hasNext()) {
				SchemaInfo aNode = iterator.next().getSchemaType();
				if (aNode.getKind() == 3) {
					return 4;
				}

				if (aNode.getKind() == 2) {
					return 3;
				}

			}

		}

		if (reader.getNodeType() == 1) {
			int type = getNameTable().lookup(reader.getNamespaceURI(), reader.getLocalName());
			if (type == 3) {
				return 4;
			}

			if (type == 2) {
				return 3;
			}


			int count = reader.getAttributeCount();
			for (int i = 0; i < count; i++) {
				reader.moveToAttribute(i);
				String name = reader.getLocalName();
				String ns = reader.getNamespaceURI();
				// Only the local name is compared here and for the content attribute; a nil value
				// that reads false lets the scan continue.
				if (StringUtil.areEqual(name, getNameTable().nilName)) {
					if (XmlConvert.toBoolean(reader.getValue())) {
						reader.moveToElement();
						return 3;
					}
				}
				else if (StringUtil.areEqual(name, getNameTable().contentName)) {
					reader.moveToElement();
					return 4;
				}
				else if (StringUtil.areEqual(name, getNameTable().typeName.getName()) && 
					StringUtil.areEqual(ns, getNameTable().typeName.getNamespace())) {
					// The declared type is recorded on the reader before value handling is chosen.
					reader.setType(TypeNames.fromString(reader.getValue()));
					reader.moveToElement();
					return 3;
				}

			}

			if (count > 0) {
				// return from the attributes to the element
				reader.moveToElement();
			}

		}

		return 1;
	}

}
