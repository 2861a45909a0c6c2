package LanvoLor;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import javax.xml.parsers.DocumentBuilderFactory;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Sends an op's request to the connection's URL and turns the XML reply into rows.
 *
 * Parameters read: url, data, contenttype, method (POST when absent); RepeatElement (one value per
 * path: each element at it is a row); SubRepeatElement / subrepeatelement#N (below a row, one row per
 * element at that path instead); pushrowifmissingsubrepeat (false: no row when no such element);
 * getallelements (every element below the row also as its path joined by '_', the k-th copy of a
 * repeated element as name_k; on by default when the table names no columns); resultcodexpath,
 * resultsuccesscode, errormsgxpath (a result code other than the success code throws the error text;
 * else the error text is put on the row as "errormsgxpath").
 */
public class HttpClient {

	private static final int TIMEOUT = 60000;

	public void send(ExecutionContext context, DataTable table, ParameterMap params, RecordSource source)
			throws DataException {
		Document doc = parse(post(params));
		Element top = doc.getDocumentElement();

		String resultCodePath = params.get("resultcodexpath");
		String errorPath = params.get("errormsgxpath");
		String errorText = StringUtils.isEmpty(errorPath) ? null : text(select(top, errorPath));
		if (!StringUtils.isEmpty(resultCodePath)) {
			String resultCode = text(select(top, resultCodePath));
			if (resultCode != null && !resultCode.equalsIgnoreCase(StringUtils.valueOrDefault(params.get("resultsuccesscode"), ""))) {
				throw ErrorFactory.create(ErrorType.HTTP, StringUtils.valueOrDefault(errorText, "The request failed with the result code " + resultCode + "."));
			}
		}

		boolean allElements = StringUtils.toBoolean(params.get("getallelements"), table.getColumns().isEmpty());
		boolean rowIfMissing = StringUtils.toBoolean(params.get("pushrowifmissingsubrepeat"), true);
		List<String> subPaths = new ArrayList<String>();
		for (int i = 0; i < params.getCount("subrepeatelement"); i++) {
			if (!StringUtils.isEmpty(params.getValue("subrepeatelement", i))) {
				subPaths.add(clean(params.getValue("subrepeatelement", i)));
			}
		}

		for (int r = 0; r < params.getCount("RepeatElement"); r++) {
			String rowPath = clean(params.getValue("RepeatElement", r));
			if (StringUtils.isEmpty(rowPath)) {
				continue;
			}
			for (Element row : selectAll(top, rowPath)) {
				// the sub-repeat paths below this row, each with its elements
				int found = 0;
				boolean below = false;
				for (String subPath : subPaths) {
					if (!under(subPath, rowPath)) {
						continue;
					}
					below = true;
					for (Element sub : selectAll(row, subPath.substring(rowPath.length() + 1))) {
						found++;
						push(context, table, params, source, row, rowPath, sub, subPath, subPaths, allElements, errorText);
					}
				}
				if (!below || (found == 0 && rowIfMissing)) {
					push(context, table, params, source, row, rowPath, null, null, subPaths, allElements, errorText);
				}
			}
		}
	}

	private void push(ExecutionContext context, DataTable table, ParameterMap params, RecordSource source,
			Element row, String rowPath, Element sub, String subPath, List<String> subPaths, boolean allElements,
			String errorText) throws DataException {
		context.filter("*");
		if (allElements) {
			putAll(context, row, "");
		}
		for (Column column : table.getColumns()) {
			String xPath = column.getProperty("other:xPath");
			String value = null;
			if (StringUtils.isEmpty(xPath)) {
				if (sub != null) {
					value = text(select(sub, column.getName()));
				}
				if (value == null) {
					value = text(select(row, column.getName()));
				}
			} else {
				value = text(resolve(row, rowPath, sub, subPath, subPaths, clean(xPath)));
			}
			if (value != null) {
				context.put(column.getName(), value);
			}
		}
		if (!StringUtils.isEmpty(errorText)) {
			context.put("errormsgxpath", errorText);
		}
		source.processRow(context.getOutput());
	}

	/** an xPath of a column: absolute, or relative to the row; through a sub-repeat path only its current element */
	private static Element resolve(Element row, String rowPath, Element sub, String subPath, List<String> subPaths, String xPath) {
		String path = xPath.startsWith("/") ? xPath : rowPath + "/" + xPath;
		if (sub != null && (path.equalsIgnoreCase(subPath) || under(path, subPath))) {
			return path.length() == subPath.length() ? sub : select(sub, path.substring(subPath.length() + 1));
		}
		for (String other : subPaths) {
			if (under(path, other) || path.equalsIgnoreCase(other)) {
				return null;
			}
		}
		if (path.equalsIgnoreCase(rowPath)) {
			return row;
		}
		if (under(path, rowPath)) {
			return select(row, path.substring(rowPath.length() + 1));
		}
		return select(row.getOwnerDocument().getDocumentElement(), path);
	}

	/** every element below, as its path joined by '_'; the k-th (k >= 1) copy of a repeated name as name_k */
	private static void putAll(ExecutionContext context, Element parent, String prefix) {
		HashMap<String, Integer> seen = new HashMap<String, Integer>();
		for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (!(n instanceof Element)) {
				continue;
			}
			String name = localName(n);
			int k = seen.merge(name.toLowerCase(), 1, Integer::sum) - 1;
			String key = prefix + name + (k > 0 ? "_" + k : "");
			if (hasElements(n)) {
				putAll(context, (Element) n, key + "_");
			} else {
				context.put(key, n.getTextContent().trim());
			}
		}
	}

	private String post(ParameterMap params) throws DataException {
		String url = params.get("url");
		if (StringUtils.isEmpty(url)) {
			throw ErrorFactory.create(ErrorType.HTTP, "No URL is given to send the request to.");
		}
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(TIMEOUT);
			conn.setReadTimeout(TIMEOUT);
			conn.setRequestMethod(StringUtils.valueOrDefault(params.get("method"), "POST").toUpperCase());
			String data = params.get("data");
			if (data != null) {
				conn.setDoOutput(true);
				conn.setRequestProperty("Content-Type", StringUtils.valueOrDefault(params.get("contenttype"), "text/xml"));
				try (OutputStream out = conn.getOutputStream()) {
					out.write(data.getBytes(StandardCharsets.UTF_8));
				}
			}
			int status = conn.getResponseCode();
			InputStream in = status >= 400 ? conn.getErrorStream() : conn.getInputStream();
			String body = in == null ? "" : new String(in.readAllBytes(), StandardCharsets.UTF_8);
			if (status >= 400) {
				throw ErrorFactory.create(new ErrorBuilder.Builder().type(ErrorType.HTTP)
						.message("HTTP " + status + " " + StringUtils.valueOrDefault(conn.getResponseMessage(), ""))
						.property("http.status_code", String.valueOf(status)).build());
			}
			return body;
		} catch (IOException e) {
			throw ErrorFactory.wrap(e, ErrorType.HTTP);
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}

	private static Document parse(String body) throws DataException {
		try {
			DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
			f.setExpandEntityReferences(false);
			f.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
			// a byte order mark or blanks before the declaration are not XML
			return f.newDocumentBuilder().parse(new ByteArrayInputStream(body.replaceFirst("^[\\uFEFF\\s]+", "").getBytes(StandardCharsets.UTF_8)));
		} catch (Exception e) {
			throw ErrorFactory.create(ErrorType.HTTP, "The response is not XML: " + StringUtils.describeError(e));
		}
	}

	/** a path without blanks around it or a slash at its end */
	private static String clean(String path) {
		return path.trim().replaceAll("/+$", "");
	}

	private static boolean under(String path, String parent) {
		return path.length() > parent.length() + 1 && path.regionMatches(true, 0, parent, 0, parent.length())
				&& path.charAt(parent.length()) == '/';
	}

	/** the first element at the path: absolute ("/top/a/b") from the document element, or relative to the element;
	 *  steps are compared case-insensitively, without namespace prefixes */
	private static Element select(Element from, String path) {
		List<Element> all = selectAll(from, path);
		return all.isEmpty() ? null : all.get(0);
	}

	private static List<Element> selectAll(Element from, String path) {
		List<Element> current = new ArrayList<Element>();
		String[] steps = StringUtils.split(path.trim(), true, "/", true);
		int s = 0;
		if (path.trim().startsWith("/")) {
			from = from.getOwnerDocument().getDocumentElement();
			if (steps.length == 0 || !steps[0].equalsIgnoreCase(localName(from))) {
				return current;
			}
			s = 1;
		}
		current.add(from);
		for (; s < steps.length; s++) {
			List<Element> next = new ArrayList<Element>();
			for (Element e : current) {
				for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling()) {
					if (n instanceof Element && localName(n).equalsIgnoreCase(steps[s])) {
						next.add((Element) n);
					}
				}
			}
			current = next;
		}
		return current;
	}

	private static boolean hasElements(Node n) {
		for (Node c = n.getFirstChild(); c != null; c = c.getNextSibling()) {
			if (c instanceof Element) {
				return true;
			}
		}
		return false;
	}

	private static String localName(Node n) {
		String name = n.getNodeName();
		return name.substring(name.indexOf(':') + 1);
	}

	private static String text(Element e) {
		return e == null ? null : e.getTextContent().trim();
	}
}
