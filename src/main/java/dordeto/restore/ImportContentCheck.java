package dordeto.restore;

import java.util.Arrays;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Lets through {@link ImportService} only what the program's own java.beans data files hold: the data
 * classes of dordeto.dto, lists and maps, their properties and the methods add and put. Any other class,
 * method, field or element is refused before the decoder creates anything.
 */
final class ImportContentCheck extends DefaultHandler {

	private static final List<String> ELEMENTS = Arrays.asList("java", "object", "void", "array", "null", "string",
			"int", "long", "short", "byte", "float", "double", "boolean", "char");
	private static final List<String> COLLECTIONS = Arrays.asList("java.util.ArrayList", "java.util.LinkedList",
			"java.util.Vector", "java.util.HashMap");

	@Override
	public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
		String type = attributes.getValue("class");
		String method = attributes.getValue("method");
		if (!ELEMENTS.contains(qName) || attributes.getValue("field") != null
				|| "class".equals(attributes.getValue("property"))
				|| (method != null && !method.equals("add") && !method.equals("put"))
				|| (type != null && !(qName.equals("java") ? type.equals("java.beans.XMLDecoder")
						: type.startsWith("dordeto.dto.") || COLLECTIONS.contains(type)))) {
			throw new SAXException("<" + qName + "> " + (type != null ? type : "") + " " + (method != null ? method : ""));
		}
	}
}
