package LanvoLor;

/**
 * Describes one column of a result: its name, table, type (java.sql.Types) and sizes.
 */
public class ColumnInfo {
    private int ordinal;
    private String columnName;
    private String baseColumnName;
    private String tableName;
    private String baseTableName;
    private String baseSchemaName;
    private String baseCatalogName;
    private String description;
    private int dataType;
    private int columnSize;
    private int numericPrecision;
    private int numericScale;
    private boolean key;
    private boolean autoIncrement;

    public ColumnInfo(int ordinal, String columnName, String tableName, String schemaName, int dataType,
            int columnSize, int numericPrecision, int numericScale, boolean key, String description) {
        this.ordinal = ordinal;
        this.columnName = columnName;
        this.baseColumnName = columnName;
        this.tableName = tableName;
        this.baseTableName = tableName;
        this.baseSchemaName = schemaName;
        this.dataType = dataType;
        this.columnSize = columnSize;
        this.numericPrecision = numericPrecision;
        this.numericScale = numericScale;
        this.key = key;
        this.description = description;
    }

    /** the other column at another position */
    public ColumnInfo(int ordinal, ColumnInfo other) {
        this.ordinal = ordinal;
        this.columnName = other.columnName;
        this.baseColumnName = other.baseColumnName;
        this.tableName = other.tableName;
        this.baseTableName = other.baseTableName;
        this.baseSchemaName = other.baseSchemaName;
        this.baseCatalogName = other.baseCatalogName;
        this.description = other.description;
        this.dataType = other.dataType;
        this.columnSize = other.columnSize;
        this.numericPrecision = other.numericPrecision;
        this.numericScale = other.numericScale;
        this.key = other.key;
        this.autoIncrement = other.autoIncrement;
    }

    public int getOrdinal() {
        return ordinal;
    }

    public String getColumnName() {
        return columnName;
    }

    public String getBaseColumnName() {
        return baseColumnName;
    }

    public String getTableName() {
        return tableName;
    }

    public String getBaseTableName() {
        return baseTableName;
    }

    public String getBaseSchemaName() {
        return baseSchemaName;
    }

    public String getBaseCatalogName() {
        return baseCatalogName;
    }

    public String getDescription() {
        return description;
    }

    public int getDataType() {
        return dataType;
    }

    public int getColumnSize() {
        return columnSize;
    }

    public int getNumericPrecision() {
        return numericPrecision;
    }

    public int getNumericScale() {
        return numericScale;
    }

    public boolean isKey() {
        return key;
    }

    public boolean isAutoIncrement() {
        return autoIncrement;
    }
}
