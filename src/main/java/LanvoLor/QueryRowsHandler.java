/*
 * Runs a SQL query for a request and streams its rows into the response sink. The query comes from
 * the "query" parameter, parsed and bound by resolveQuery. When that parameter is empty, it comes
 * from objects stored in the context, and every request parameter is copied into the request's
 * properties. execute opens a statement and cursor through the data access layer or its delegate,
 * registers itself as listener, and hands the cursor to writeRows. writeRows emits one schema
 * record per column, then one row per cursor record.
 */
package LanvoLor;

import java.sql.Types;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Vector;

final class QueryRowsHandler implements ResultListener, DataSourceHandler {
   private String alias;
   /**
    * Formatter for non-string cell values. It comes from the connection when the context holds a
    * DbConnection, otherwise from the default.
    */
   private ValueConverter converter;
   /**
    * Set once a non-empty rows@next parameter is seen, and while it is true writeRows emits no
    * schema records. Nothing on this instance resets it.
    */
   private boolean hasRowsNext = false;

   @Override
   public String getName() {
      return "";
   }

   @Override
   public void execute(ExecutionContext context) throws DataException {
      ParameterMap parameters = context.getParameters();
      SqlQuery query = resolveQuery(context, parameters.getValue("query"));
      String rowsNext = context.getParameter("rows@next");
      if (context.getObject("connection") instanceof DbConnection) {
         this.converter = ((DbConnection)context.getObject("connection")).getConverter();
      } else {
         this.converter = ValueConverter.DEFAULT_FORMATTER.get();
      }

      // Stays empty when the query came from the "query" parameter, since resolveQuery already
      // bound its parameters. Otherwise it is replaced by the context's parameters.
      QueryParameters queryParameters = new QueryParameters();
      QueryRequest request;
      if (query == null) {
         query = (SqlQuery)context.getObject("query");
         queryParameters = (QueryParameters)context.getObject("parameters");
         String queryId = (String)context.getObject("queryid");
         request = new QueryRequest(
            query, query == null || query.getStatement() == null ? 4 : 1, queryId
         );
         Hashtable properties = new Hashtable();
         request.setProperties(properties);

         Object value;
         // A name with several values is stored as a String array, a single one as a plain string,
         // so properties holds both shapes. For example, a=1&a=2 gives {"1","2"}, while b=x gives
         // "x".
         for(String name : parameters.getNames()) {
            int count = parameters.getCount(name);
            if (count > 1) {
               String[] values = new String[count];

               for(int i = 0; i < count; ++i) {
                  values[i] = parameters.getValue(name, i);
               }

               value = values;
            } else {
               value = parameters.getValue(name);
            }

            properties.put(name, value);
         }

         if (rowsNext != null && rowsNext.length() > 0) {
            properties.put("rows@next", new RowLimit(rowsNext));
            this.hasRowsNext = true;
         }
      } else {
         request = new QueryRequest(
            query, query.getStatement() == null ? 4 : 1
         );
      }

      // Neither source supplied a query, so nothing is executed even though a request was built.
      if (query == null) {
         return;
      }

      DataAccess dataAccess = (DataAccess)context.getObject("dataaccess");
      DataStatement statement = null;
      DataCursor cursor = null;

      try {
         // The delegate, when present, creates and runs the statement in place of the data access
         // itself.
         DataAccess delegate = dataAccess.getDelegate();
         if (delegate != null) {
            statement = delegate.createStatement(request);
            cursor = delegate.execute(statement, queryParameters, 0);
         } else {
            statement = dataAccess.createStatement(request);
            cursor = dataAccess.execute(statement, queryParameters, 0);
         }

         cursor.setListener(this);
         this.writeRows(context, cursor);
      } catch (Exception e) {
         throw ErrorFactory.wrap(e, ErrorType.CORE);
      } finally {
         if (cursor != null) {
            try {
               cursor.close();
            } catch (Exception ignored) {
            }
         }

         if (statement != null) {
            try {
               statement.close();
            } catch (Exception ignored) {
            }
         }
      }

   }

   public void writeRows(ExecutionContext context, DataCursor cursor) throws Exception {
      // Maps each column's lower-cased name, or its base name when the name is null, to its
      // position. "rows@next" is added one past the last column, so with three columns that slot
      // is index 3 and each row has four cells. Duplicate lower-cased names keep the later
      // position.
      HashMap columnIndexes = new HashMap<>();
      ColumnInfo[] columns = cursor.getColumns();
      if (columns == null) {
         return;
      } else {
         boolean nextWritten = false;

         for(int i = 0; i < columns.length; ++i) {
            ColumnInfo column = columns[i];
            String name = column.getColumnName() != null ? column.getColumnName() : column.getBaseColumnName();
            columnIndexes.put(name.toLowerCase(), i);
         }

         columnIndexes.put("rows@next", columns.length);
         if (!this.hasRowsNext) {
            // One schema record per column: the fields are put into the context, flagged by
            // @isschema, and complete() emits them. Ordinal is the zero-based position.
            for(int i = 0; i < columns.length; ++i) {
               ColumnInfo column = columns[i];
               context.put("Ordinal", i + "");
               context.put("@isschema", "true");
               context.put("IsKey", column.isKey() ? "true" : "false");
               context.put("NumericScale", column.getNumericScale() + "");
               context.put("NumericPrecision", column.getNumericPrecision() + "");
               context.put("ColumnSize", column.getColumnSize() + "");
               context.put("DataTypeName", JdbcTypes.nameOf(column.getDataType()));
               context.put("Description", column.getDescription());
               context.put("IsAutoIncrement", column.isAutoIncrement() ? "true" : "false");
               context.put("BaseCatalogName", column.getBaseCatalogName());
               context.put("BaseSchemaName", column.getBaseSchemaName());
               context.put("BaseTableName", column.getBaseTableName());
               context.put("TableName", column.getTableName());
               context.put("BaseColumnName", column.getBaseColumnName());
               context.put("ColumnName", column.getColumnName());
               context.complete();
            }
         }

         ResultSink sink = ((ResponseContext)context).getSink();
         Vector row = null;

         while(cursor.hasNext()) {
            // setSize fills the row with nulls so set() can place values by index. The extra
            // rows@next cell stays null unless filled below.
            row = new Vector<>(columnIndexes.size());
            row.setSize(columnIndexes.size());

            for(int i = 0; i < columns.length; ++i) {
               // Each value is requested as VARCHAR, and anything that still is not a String goes
               // through the converter.
               Object value = cursor.getValue(i, Types.VARCHAR);
               if (!(value instanceof String)) {
                  row.set(i, this.converter.format(value));
               } else {
                  row.set(i, value);
               }
            }

            if (!nextWritten && this.alias != null) {
               row.set((Integer)columnIndexes.get("rows@next"), this.alias);
               nextWritten = true;
            }

            RowData rowData = new RowData(false, columnIndexes, row, null);
            sink.addRow(new RowEntry(null, rowData));
         }

         if (!nextWritten && this.alias != null && row != null) {
            row.set((Integer)columnIndexes.get("rows@next"), this.alias);
         }

      }
   }

   @Override
   public void onEvent(Object event) throws Exception {
   }

   /**
    * Empty text yields null, so execute falls back to context objects. A parse with no statement
    * and an error message throws. Otherwise the context's parameters are bound into the query, and
    * any bind failure is wrapped as a core error.
    */
   private static SqlQuery resolveQuery(ExecutionContext context, String text) throws DataException {
      if (StringUtils.isEmpty(text)) {
         return null;
      } else {
         SqlQuery query = SqlQuery.parse(text);
         if (null == query.getStatement() && query.getErrorMessage() != null) {
            throw ErrorFactory.wrap(ErrorType.CORE, StringUtils.toText(query.getErrorMessage()));
         } else {
            try {
               DataSourceUtils.bind(query, (QueryParameters)context.getObject("parameters"), BindMode.DEFAULT);
               return query;
            } catch (Exception e) {
               throw ErrorFactory.wrap(e, ErrorType.CORE);
            }
         }
      }
   }
}
