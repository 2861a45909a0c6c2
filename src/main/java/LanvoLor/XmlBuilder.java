/*
 * Keeps an in-memory element tree that set grows one path at a time and toString writes out as
 * text. set splits a path into steps, walks or creates nodes below the single root through
 * Node.child, and stores the value as the last node's text or as one of its attributes. A later
 * call on the same path overwrites the earlier value, and elements keep the order in which they
 * were first created.
 */
package LanvoLor;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Builds an XML document from paths: "/root/a/b" sets the text of element b, "/root/a[1]/b" goes to the
 * second a (indexes from 0; missing elements are created), "/root@name" sets an attribute of root.
 */
public class XmlBuilder {

	private Node root;
	private boolean formatted = true;
	private boolean strict = true;

	public void setFormatted(boolean formatted) {
		this.formatted = formatted;
	}

	/** when strict, every element and attribute name must be a plain XML name */
	public void setStrict(boolean strict) {
		this.strict = strict;
	}

	public void set(String path, String value) throws DataException {
		String attribute = null;
		int at = path.lastIndexOf('@');
		// Only an @ after the last / marks an attribute, so /root/a@id sets id on a, while an @ in
		// an earlier step stays part of that step's name.
		if (at >= 0 && path.indexOf('/', at) < 0) {
			attribute = path.substring(at + 1);
			path = path.substring(0, at);
		}
		String[] steps = StringUtils.split(path, true, "/", true);
		if (steps.length == 0) {
			throw ErrorFactory.create("Invalid XML path: '{0}'.", path);
		}
		Node node = null;
		for (int s = 0; s < steps.length; s++) {
			String name = steps[s];
			int index = 0;
			int b = name.indexOf('[');
			if (b > 0 && name.endsWith("]")) {
				// -1 is the fallback handed to toInt, and any negative index is refused below; a [
				// at the very start of a step is not read as an index.
				index = StringUtils.toInt(name.substring(b + 1, name.length() - 1), -1);
				name = name.substring(0, b);
			}
			check(name, path);
			if (index < 0) {
				throw ErrorFactory.create("Invalid XML path: '{0}'.", path);
			}
			if (s == 0) {
				if (root == null) {
					root = new Node(name);
				} else if (!root.name.equals(name) || index > 0) {
					throw ErrorFactory.create("The document already has the root element '{0}'.", root.name);
				}
				node = root;
			} else {
				node = node.child(name, index);
			}
		}
		if (attribute != null) {
			check(attribute, path);
			// A null attribute value is stored as an empty string; a null text leaves the element
			// without text.
			node.attributes.put(attribute, value == null ? "" : value);
		} else {
			node.text = value;
		}
	}

	private void check(String name, String path) throws DataException {
		if (strict && !name.matches("[A-Za-z_][A-Za-z0-9_.\\-]*(:[A-Za-z_][A-Za-z0-9_.\\-]*)?")) {
			throw ErrorFactory.create("Invalid XML name '{0}' in path '{1}'.", name, path);
		}
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>");
		if (root != null) {
			if (formatted) {
				sb.append('\n');
			}
			root.write(sb, 0, formatted);
		}
		return sb.toString();
	}

	private static String escape(String s, boolean attribute) {
		StringBuilder sb = new StringBuilder();
		for (char c : s.toCharArray()) {
			switch (c) {
				case '&': sb.append("&amp;"); break;
				case '<': sb.append("&lt;"); break;
				case '>': sb.append("&gt;"); break;
				// Double quotes are escaped only in attributes, whose values are written between
				// them.
				case '"': sb.append(attribute ? "&quot;" : "\""); break;
				default: sb.append(c);
			}
		}
		return sb.toString();
	}

	private static class Node {
		final String name;
		String text;
		final Map<String, String> attributes = new LinkedHashMap<String, String>();
		final ArrayList<Node> children = new ArrayList<Node>();

		Node(String name) {
			this.name = name;
		}

		/** the index-th child of that name, creating it (and any before it) when missing */
		Node child(String name, int index) {
			Node found = null;
			int n = 0;
			for (Node c : children) {
				// n counts only children of this name, so index 1 means the second a, whatever
				// other elements lie between.
				if (c.name.equals(name) && n++ == index) {
					found = c;
				}
			}
			// Missing siblings are added until the wanted one exists: with one a present,
			// child("a", 2) creates two more a nodes and returns the last.
			while (found == null) {
				Node c = new Node(name);
				children.add(c);
				if (n++ == index) {
					found = c;
				}
			}
			return found;
		}

		void write(StringBuilder sb, int depth, boolean formatted) {
			String indent = formatted ? "  ".repeat(depth) : "";
			sb.append(indent).append('<').append(name);
			for (Map.Entry<String, String> a : attributes.entrySet()) {
				sb.append(' ').append(a.getKey()).append("=\"").append(escape(a.getValue(), true)).append('"');
			}
			// A leaf without text closes itself, a leaf with text keeps both tags on one line, and
			// with children any text is written right after the opening tag, before them.
			if (children.isEmpty() && StringUtils.isEmpty(text)) {
				sb.append("/>");
			} else if (children.isEmpty()) {
				sb.append('>').append(escape(text, false)).append("</").append(name).append('>');
			} else {
				sb.append('>');
				if (text != null) {
					sb.append(escape(text, false));
				}
				if (formatted) {
					sb.append('\n');
				}
				for (Node c : children) {
					c.write(sb, depth + 1, formatted);
				}
				sb.append(indent).append("</").append(name).append('>');
			}
			if (formatted) {
				sb.append('\n');
			}
		}
	}
}
