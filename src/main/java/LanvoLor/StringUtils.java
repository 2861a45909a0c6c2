/*
 * Null-tolerant string helpers: comparisons, unquoting of names, lenient number and boolean
 * parsing with fallbacks, literal splitting, {n} formatting, error text and copying of values
 * between property maps and ParameterMap. Every method is static and keeps no state. Most treat a
 * null argument as absent rather than failing, but substring, substringFrom and functionName read
 * their argument directly.
 */
package LanvoLor;

import java.util.Map;
import java.util.Vector;

/**
 * String helpers shared by the provider's classes.
 */
public final class StringUtils {

    private StringUtils() {
    }

    /**
     * Only null and the zero-length string count as empty; "  " is not empty here.
     */
    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }

    public static boolean isNullOrEmpty(String s) {
        return isEmpty(s);
    }

    public static String valueOrDefault(String s, String def) {
        return isEmpty(s) ? def : s;
    }

    /**
     * Two nulls are equal, and null never equals a non-null string.
     */
    public static boolean equalsIgnoreCase(String a, String b) {
        return a == null ? b == null : a.equalsIgnoreCase(b);
    }

    public static boolean equalsText(String a, String b, boolean ignoreCase) {
        return ignoreCase ? equalsIgnoreCase(a, b) : isEqual(a, b);
    }

    public static boolean isEqual(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }

    /**
     * Both sides are lower-cased with the default locale before the search, and a null on either
     * side gives false.
     */
    public static boolean containsIgnoreCase(String s, String part) {
        return s != null && part != null && s.toLowerCase().contains(part.toLowerCase());
    }

    public static String toUpperCase(String s) {
        return s == null ? null : s.toUpperCase();
    }

    /** trims the name and takes off the brackets or quotes around it */
    public static String normalize(String s) {
        if (s == null) {
            return null;
        }
        s = s.trim();
        // Only one matching outer pair is removed: "[[a]]" gives "[a]", a lone "[" stays because
        // of the length check, and backquotes are left as they are.
        if (s.length() > 1 && ((s.startsWith("[") && s.endsWith("]")) || (s.startsWith("\"") && s.endsWith("\"")))) {
            s = s.substring(1, s.length() - 1);
        }
        return s;
    }

    public static String asString(Object o) {
        return o == null ? null : o.toString();
    }

    public static String toText(Object o) {
        return o == null ? "" : o.toString();
    }

    public static String fromInt(int i) {
        return Integer.toString(i);
    }

    /**
     * Any runtime failure gives def, including a null input failing at trim: toInt(" 42 ", 0) is
     * 42, and toInt("4.2", 0) is 0.
     */
    public static int toInt(String s, int def) {
        try {
            return Integer.parseInt(s.trim());
        } catch (RuntimeException e) {
            return def;
        }
    }

    public static int parseIntOrDefault(String s, int def) {
        return toInt(s, def);
    }

    public static double toDouble(String s, double def) {
        try {
            return Double.parseDouble(s.trim());
        } catch (RuntimeException e) {
            return def;
        }
    }

    public static boolean toBoolean(String s, boolean def) {
        if (isEmpty(s)) {
            return def;
        }
        s = s.trim();
        // "1" and "0" must match exactly, so "2" or "on" fall through to def.
        if (s.equalsIgnoreCase("true") || s.equalsIgnoreCase("yes") || s.equals("1")) {
            return true;
        }
        if (s.equalsIgnoreCase("false") || s.equalsIgnoreCase("no") || s.equals("0")) {
            return false;
        }
        return def;
    }

    public static String replace(String s, String from, String to) {
        return s == null ? null : s.replace(from, to);
    }

    public static String[] split(String s, String separator) {
        return split(s, false, separator, false);
    }

    /**
     * The separator is matched literally, not as a regex. Tracing "a,,b" with trim, "," and
     * removeEmpty gives "a","b"; without removeEmpty it gives "a","","b". A null input gives an
     * empty array, while "" gives one empty part unless empty parts are removed.
     */
    public static String[] split(String s, boolean trim, String separator, boolean removeEmpty) {
        Vector<String> parts = new Vector<String>();
        if (s != null) {
            int start = 0;
            while (true) {
                int i = s.indexOf(separator, start);
                String part = i < 0 ? s.substring(start) : s.substring(start, i);
                if (trim) {
                    part = part.trim();
                }
                if (!removeEmpty || part.length() > 0) {
                    parts.add(part);
                }
                if (i < 0) {
                    break;
                }
                start = i + separator.length();
            }
        }
        return parts.toArray(new String[0]);
    }

    public static String substring(String s, int from, int to) {
        return s.substring(from, to);
    }

    public static String substringFrom(String s, int from) {
        return s.substring(from);
    }

    /** replaces {0}, {1}, ... in the pattern by the arguments */
    public static String format(String pattern, Object... args) {
        // Placeholders are replaced in index order, so an earlier argument holding "{1}" is itself
        // replaced later: format("{0}-{1}", "{1}", "x") gives "x-x". A null argument prints as
        // "null", and a placeholder with no argument stays as written.
        if (pattern == null || args == null) {
            return pattern;
        }
        String res = pattern;
        for (int i = 0; i < args.length; i++) {
            res = res.replace("{" + i + "}", String.valueOf(args[i]));
        }
        return res;
    }

    public static String getMessage(Throwable t) {
        return t == null ? null : t.getMessage();
    }

    public static String describeError(Throwable t) {
        if (t == null) {
            return "";
        }
        // When the message is null or empty, the simple class name stands in, so the text is never
        // empty for a non-null throwable.
        return isEmpty(t.getMessage()) ? t.getClass().getSimpleName() : t.getMessage();
    }

    /** the formatter name of a script function: its class name without "Function", lower-case */
    public static String functionName(Object function) {
        // The runtime class is used, so a subclass gets its own name: "UpperFunction" gives
        // "upper", and a class without the suffix is only lower-cased.
        String name = function.getClass().getSimpleName();
        if (name.endsWith("Function")) {
            name = name.substring(0, name.length() - "Function".length());
        }
        return name.toLowerCase();
    }

    /** copies each property into the parameters; an existing one is replaced only when overwrite is set */
    public static void copyProperties(Map<String, String> properties, ParameterMap params, boolean overwrite) {
        if (properties == null) {
            return;
        }
        for (Map.Entry<String, String> e : properties.entrySet()) {
            // A key counts as present when get returns non-null, so a stored null value is
            // overwritten even without overwrite.
            if (overwrite || params.get(e.getKey()) == null) {
                params.set(e.getKey(), e.getValue());
            }
        }
    }

    /** copies every value of one parameter map into another; an existing one is replaced only when overwrite is set */
    public static void processParameters(ParameterMap from, ParameterMap to, boolean overwrite) {
        // Copying a map onto itself is skipped, as is a null source.
        if (from == null || from == to) {
            return;
        }
        for (String name : from.getNames()) {
            // A name counts as present in the target when it has at least one value; its values
            // are written at the same indexes they have in the source.
            if (overwrite || to.getCount(name) == 0) {
                for (int i = 0; i < from.getCount(name); i++) {
                    to.set(name, from.getValue(name, i), i);
                }
            }
        }
    }
}
