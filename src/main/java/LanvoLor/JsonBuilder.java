package LanvoLor;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Builds a JSON document from paths: the first step names the document ("/JSON"), "[i]" makes a step an
 * array and goes to its i-th entry (from 0), the other steps are object members: "/JSON[0]/Name" sets the
 * member Name of the first object of a top-level array.
 */
public class JsonBuilder {

	private Object root;
	private boolean formatted = true;

	public void setFormatted(boolean formatted) {
		this.formatted = formatted;
	}

	public void set(String path, String value, JsonOptions options) throws DataException {
		String[] steps = StringUtils.split(path, true, "/", true);
		if (steps.length < 2) {
			throw ErrorFactory.create("Invalid JSON path: '{0}'.", path);
		}
		root = setIn(root, steps, 0, value, path);
	}

	/** sets the rest of the path (from step s) into the node; returns the node, created when missing */
	@SuppressWarnings("unchecked")
	private Object setIn(Object node, String[] steps, int s, String value, String path) throws DataException {
		if (s == steps.length) {
			return value;
		}
		String name = steps[s];
		int index = -1;
		int b = name.indexOf('[');
		if (b >= 0 && name.endsWith("]")) {
			index = StringUtils.toInt(name.substring(b + 1, name.length() - 1), -1);
			if (index < 0) {
				throw ErrorFactory.create("Invalid JSON path: '{0}'.", path);
			}
			name = name.substring(0, b);
		}
		// the first step is the document itself; the others are members of an object
		Map<String, Object> object = null;
		Object slot = node;
		if (s > 0) {
			if (node == null) {
				node = new LinkedHashMap<String, Object>();
			} else if (!(node instanceof Map)) {
				throw ErrorFactory.create("Invalid JSON path: '{0}' goes through a value that is not an object.", path);
			}
			object = (Map<String, Object>) node;
			slot = object.get(name);
		}
		if (index >= 0) {
			if (slot == null) {
				slot = new ArrayList<Object>();
			} else if (!(slot instanceof ArrayList)) {
				throw ErrorFactory.create("Invalid JSON path: '{0}' indexes a value that is not an array.", path);
			}
			ArrayList<Object> list = (ArrayList<Object>) slot;
			while (list.size() <= index) {
				list.add(null);
			}
			list.set(index, setIn(list.get(index), steps, s + 1, value, path));
		} else {
			slot = setIn(slot, steps, s + 1, value, path);
		}
		if (object == null) {
			return slot;
		}
		object.put(name, slot);
		return object;
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		write(sb, root, 0);
		return sb.toString();
	}

	@SuppressWarnings("unchecked")
	private void write(StringBuilder sb, Object o, int depth) {
		String nl = formatted ? "\n" + "  ".repeat(depth + 1) : "";
		String end = formatted ? "\n" + "  ".repeat(depth) : "";
		if (o instanceof Map) {
			sb.append('{');
			int n = 0;
			for (Map.Entry<String, Object> e : ((Map<String, Object>) o).entrySet()) {
				sb.append(n++ > 0 ? "," : "").append(nl);
				quote(sb, e.getKey());
				sb.append(formatted ? ": " : ":");
				write(sb, e.getValue(), depth + 1);
			}
			sb.append(n > 0 ? end : "").append('}');
		} else if (o instanceof ArrayList) {
			sb.append('[');
			int n = 0;
			for (Object v : (ArrayList<Object>) o) {
				sb.append(n++ > 0 ? "," : "").append(nl);
				write(sb, v, depth + 1);
			}
			sb.append(n > 0 ? end : "").append(']');
		} else if (o == null) {
			sb.append("null");
		} else {
			quote(sb, o.toString());
		}
	}

	private static void quote(StringBuilder sb, String s) {
		sb.append('"');
		for (char c : s.toCharArray()) {
			switch (c) {
				case '"': sb.append("\\\""); break;
				case '\\': sb.append("\\\\"); break;
				case '\n': sb.append("\\n"); break;
				case '\r': sb.append("\\r"); break;
				case '\t': sb.append("\\t"); break;
				default:
					if (c < 0x20) {
						sb.append(String.format("\\u%04x", (int) c));
					} else {
						sb.append(c);
					}
			}
		}
		sb.append('"');
	}
}
