/*
 * Stand-in for Google BigQuery (a cloud data warehouse that cannot be had here; the maker's own JDBC
 * driver is not used). A JDBC driver for "jdbc:googlebigquery:" URLs that runs the statements over an
 * embedded H2 database, one in-memory database per ProjectId, kept for the life of the JVM:
 *   - bracketed names [name] become H2's quoted names; a three-part name whose first part is the
 *     connection's ProjectId ([project].[dataset].[table] or project.dataset.table) is dataset.table;
 *   - SELECT * FROM NativeQuery('sql') runs the inner sql, CREATE TABLE a LIKE b making a with b's columns;
 *   - getMetaData().getTypeInfo() reports H2's types, without those named in the URL's OmitTypes=A,B;
 *   - like BigQuery it has no transactions: setAutoCommit(false) is refused.
 * URL: jdbc:googlebigquery:ProjectId=name[;OmitTypes=UUID,...]
 */
package LanvoLor;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.DriverPropertyInfo;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.sql.Statement;
import java.util.HashSet;
import java.util.Properties;
import java.util.Set;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Loading the class registers one instance with DriverManager; connect merges the URL's key=value
 * parts with the info Properties (info wins, keys lowercased) and opens the H2 database named
 * after the ProjectId, with characters other than letters, digits and underscore made underscores.
 * Each object returned is a dynamic proxy from wrap: the Connection proxy passes SQL given to
 * prepare* and nativeSQL through translate, Statement proxies do the same for execute* and
 * addBatch, and getTypeInfo's ResultSet is wrapped so next skips omitted type names. wrap rethrows
 * the cause of an InvocationTargetException, so callers see H2's own SQLExceptions.
 */
public class BigQueryStandInDriver implements Driver {

    static final String PREFIX = "jdbc:googlebigquery:";

    private static final Pattern NATIVE = Pattern.compile("(?is)\\s*SELECT\\s+\\*\\s+FROM\\s+NativeQuery\\s*\\(\\s*'(.*)'\\s*\\)\\s*;?\\s*");
    private static final Pattern LIKE = Pattern.compile("(?is)\\s*CREATE\\s+TABLE\\s+(.+?)\\s+LIKE\\s+(.+?)\\s*;?\\s*");

    static {
        try {
            DriverManager.registerDriver(new BigQueryStandInDriver());
        } catch (SQLException e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    @Override
    public boolean acceptsURL(String url) {
        return url != null && url.regionMatches(true, 0, PREFIX, 0, PREFIX.length());
    }

    @Override
    public Connection connect(String url, Properties info) throws SQLException {
        if (!acceptsURL(url)) {
            return null;
        }
        Properties props = new Properties();
        for (String part : url.substring(PREFIX.length()).split(";")) {
            int eq = part.indexOf('=');
            if (eq > 0) {
                props.setProperty(part.substring(0, eq).trim().toLowerCase(), part.substring(eq + 1).trim());
            }
        }
        if (info != null) {
            for (String name : info.stringPropertyNames()) {
                props.setProperty(name.toLowerCase(), info.getProperty(name));
            }
        }
        String projectId = props.getProperty("projectid");
        String project = props.getProperty("projectid", "default").replaceAll("[^A-Za-z0-9_]", "_");
        Set<String> omitted = new HashSet<String>();
        for (String type : props.getProperty("omittypes", "").split(",")) {
            omitted.add(type.trim().toUpperCase());
        }
        // Any credentials in the URL or info are ignored and H2 is opened as sa with an empty
        // password, whereas BigQuery itself always requires Google authentication.
        Connection h2 = DriverManager.getConnection("jdbc:h2:mem:bq_" + project + ";DB_CLOSE_DELAY=-1", "sa", "");
        return wrap(Connection.class, h2, (target, method, args) -> {
            String name = method.getName();
            if (name.equals("setAutoCommit") && !((Boolean) args[0])) {
                throw new SQLFeatureNotSupportedException("BigQuery does not support transactions.");
            }
            if ((name.startsWith("prepare") || name.equals("nativeSQL")) && args[0] instanceof String) {
                args[0] = translate((String) args[0], projectId);
            }
            Object res = method.invoke(target, args);
            if (res instanceof Statement) {
                return wrap(method.getReturnType(), res, (st, m, a) -> {
                    if (a != null && a.length > 0 && a[0] instanceof String
                            && (m.getName().startsWith("execute") || m.getName().equals("addBatch"))) {
                        a[0] = translate((String) a[0], projectId);
                    }
                    return m.invoke(st, a);
                });
            }
            if (res instanceof DatabaseMetaData) {
                return wrap(DatabaseMetaData.class, res, (md, m, a) -> {
                    Object r = m.invoke(md, a);
                    if (!m.getName().equals("getTypeInfo")) {
                        return r;
                    }
                    return wrap(ResultSet.class, r, (rs, rm, ra) -> {
                        if (!rm.getName().equals("next")) {
                            return rm.invoke(rs, ra);
                        }
                        ResultSet types = (ResultSet) rs;
                        while (types.next()) {
                            if (!omitted.contains(types.getString("TYPE_NAME").toUpperCase())) {
                                return true;
                            }
                        }
                        return false;
                    });
                });
            }
            return res;
        });
    }

    /** BigQuery's SQL as H2 runs it */
    static String translate(String sql, String projectId) {
        Matcher nativeQuery = NATIVE.matcher(sql);
        if (nativeQuery.matches()) {
            sql = nativeQuery.group(1).replace("''", "'");
            Matcher like = LIKE.matcher(sql);
            if (like.matches()) {
                sql = "CREATE TABLE " + like.group(1) + " AS SELECT * FROM " + like.group(2) + " WITH NO DATA";
            }
        }
        StringBuilder out = new StringBuilder();
        boolean inString = false;
        boolean inName = false;
        for (int i = 0; i < sql.length(); i++) {
            char c = sql.charAt(i);
            int prefix = inName || inString ? 0 : projectPrefix(sql, i, projectId);
            if (prefix > 0) {
                i += prefix - 1;
            } else if (inName) {
                if (c == ']' && i + 1 < sql.length() && sql.charAt(i + 1) == ']') {
                    out.append(']');
                    i++;
                } else if (c == ']') {
                    out.append('"');
                    inName = false;
                } else {
                    out.append(c == '"' ? "\"\"" : String.valueOf(c));
                }
            } else if (c == '[' && !inString) {
                out.append('"');
                inName = true;
            } else {
                if (c == '\'') {
                    inString = !inString;
                }
                out.append(c);
            }
        }
        return out.toString();
    }

    /** the length of the "[project]." or "project." that starts a three-part name at i, else 0 */
    private static int projectPrefix(String sql, int i, String projectId) {
        if (projectId == null || (i > 0 && (Character.isLetterOrDigit(sql.charAt(i - 1)) || "_.]\"".indexOf(sql.charAt(i - 1)) >= 0))) {
            return 0;
        }
        String name = "(?:\\[(?:[^\\]]|\\]\\])*\\]|\\w+)";
        Matcher m = Pattern.compile("(?i)(?:\\[" + Pattern.quote(projectId) + "\\]|" + Pattern.quote(projectId) + ")\\.(?=" + name + "\\." + name + ")")
            .matcher(sql).region(i, sql.length());
        return m.lookingAt() ? m.end() - i : 0;
    }

    interface Call {
        Object run(Object target, Method method, Object[] args) throws Throwable;
    }

    private static <T> T wrap(Class<T> type, Object target, Call call) {
        InvocationHandler handler = (proxy, method, args) -> {
            try {
                return call.run(target, method, args);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
        };
        return type.cast(Proxy.newProxyInstance(BigQueryStandInDriver.class.getClassLoader(), new Class<?>[] { type }, handler));
    }

    @Override
    public DriverPropertyInfo[] getPropertyInfo(String url, Properties info) {
        return new DriverPropertyInfo[0];
    }

    @Override
    public int getMajorVersion() {
        return 1;
    }

    @Override
    public int getMinorVersion() {
        return 0;
    }

    @Override
    public boolean jdbcCompliant() {
        return false;
    }

    @Override
    public Logger getParentLogger() throws SQLFeatureNotSupportedException {
        throw new SQLFeatureNotSupportedException();
    }
}
