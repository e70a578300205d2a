/*
 * Stand-in for the IDE server tools' memento over an XML document.
 */
package com.ibm.etools.server.core.util;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import com.ibm.etools.server.core.IMemento;

public final class XMLMemento implements IMemento {
	private Document _document;
	private Element _element;

	private XMLMemento(Document document, Element element) {
		_document = document;
		_element = element;
	}

	public static XMLMemento createWriteRoot(String type) throws Exception {
		Document document = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
		Element element = document.createElement(type);
		document.appendChild(element);
		return new XMLMemento(document, element);
	}

	public static IMemento loadMemento(InputStream in) throws Exception {
		try {
			Document document = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in);
			return new XMLMemento(document, document.getDocumentElement());
		}
		finally {
			in.close();
		}
	}

	public static IMemento loadMemento(URL url) throws Exception {
		return loadMemento(url.openStream());
	}

	public IMemento createChild(String type) {
		Element child = _document.createElement(type);
		_element.appendChild(child);
		return new XMLMemento(_document, child);
	}

	public IMemento getChild(String type) {
		IMemento[] children = getChildren(type);
		return children.length == 0 ? null : children[0];
	}

	public IMemento[] getChildren(String type) {
		List children = new ArrayList();
		NodeList nodes = _element.getChildNodes();
		for (int i = 0; i < nodes.getLength(); i++) {
			Node node = nodes.item(i);
			if (node instanceof Element && type.equals(node.getNodeName()))
				children.add(new XMLMemento(_document, (Element) node));
		}
		return (IMemento[]) children.toArray(new IMemento[0]);
	}

	public String getString(String key) {
		return _element.hasAttribute(key) ? _element.getAttribute(key) : null;
	}

	public void putString(String key, String value) {
		if (value != null)
			_element.setAttribute(key, value);
	}

	/** The whole document, as UTF-8 XML. */
	public byte[] getContents() throws Exception {
		Transformer transformer = TransformerFactory.newInstance().newTransformer();
		transformer.setOutputProperty(OutputKeys.INDENT, "yes");
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		transformer.transform(new DOMSource(_document), new StreamResult(out));
		return out.toByteArray();
	}
}
