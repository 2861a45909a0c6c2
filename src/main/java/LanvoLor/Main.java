/*
 * Runs SQL statements against one connection string and prints each result as tab-separated text.
 * run takes the statements from arguments after the first, or else from the lines of the input
 * stream. Each statement goes to runStatement, which builds its own connection and context and
 * collects the entries the query emits. A failed statement does not stop the later ones; it only
 * makes the exit code 1.
 */
package LanvoLor;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.Vector;

/**
 * The command line: java -jar lanvolor.jar "URL=…;LoginId=…;TransactionKey=…" "SQL" ["SQL" …]
 * (with no SQL arguments, one statement a line from standard input). Prints for each statement
 * a tab-separated header of column names and the rows, or "Error: message"; exit code 1 when a
 * statement failed.
 */
public final class Main {

    private Main() {
    }

    public static void main(String[] args) throws Exception {
        // The streams are passed in, so run can be called with any input and output; main only
        // turns its result into the exit code.
        System.exit(run(args, System.in, System.out));
    }

    public static int run(String[] args, InputStream in, PrintStream out) throws Exception {
        // Without even a connection string there is nothing to run: the usage line is printed and
        // 1 is returned.
        if (args.length == 0) {
            out.println("Usage: java -jar lanvolor.jar \"URL=...;LoginId=...;TransactionKey=...\" [\"SQL\" ...]");
            return 1;
        }
        boolean failed = false;
        if (args.length > 1) {
            for (int i = 1; i < args.length; i++) {
                // The |= keeps failed true once set. With arguments conn, good, bad, good, all
                // three statements run and 1 is returned.
                failed |= !runStatement(args[0], args[i], out);
            }
        } else {
            BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
            String line;
            while ((line = reader.readLine()) != null) {
                // Blank or whitespace-only lines are neither run nor counted as failures.
                if (line.trim().length() > 0) {
                    failed |= !runStatement(args[0], line, out);
                }
            }
        }
        out.flush();
        return failed ? 1 : 0;
    }

    /** runs one statement through QueryRowsHandler and prints its result; false when it failed */
    static boolean runStatement(String connectionString, String sql, PrintStream out) {
        Vector<RowEntry> entries = new Vector<RowEntry>();
        try {
            // Any exception while connecting or executing prints a single "Error:" line with no
            // header and returns false.
            DbConnection connection = new DbConnection(connectionString);
            // Each entry the query emits is added to entries, so schema and data entries keep the
            // order in which they were emitted.
            ResponseContext context = new ResponseContext(entries::add);
            context.setObject("connection", connection);
            context.setObject("dataaccess", connection.getDataAccess());
            context.setObject("parameters", new QueryParameters());
            context.getParameters().set("query", sql);
            new QueryRowsHandler().execute(context);
        } catch (Exception e) {
            out.println("Error: " + StringUtils.describeError(e));
            return false;
        }
        Vector<String> header = new Vector<String>();
        for (RowEntry entry : entries) {
            if (entry.isSchema()) {
                header.add(entry.getSchema().get("ColumnName"));
            }
        }
        out.println(String.join("\t", header));
        for (RowEntry entry : entries) {
            if (!entry.isSchema()) {
                Vector values = entry.getData().getValues();
                StringBuilder line = new StringBuilder();
                // Each row prints as many fields as the header has columns; a null value prints as
                // an empty field.
                for (int i = 0; i < header.size(); i++) {
                    if (i > 0) {
                        line.append('\t');
                    }
                    line.append(values.get(i) == null ? "" : values.get(i));
                }
                out.println(line);
            }
        }
        return true;
    }
}
