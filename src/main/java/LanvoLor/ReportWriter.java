package LanvoLor;

/**
 * Writer for report nodes.
 */
public interface ReportWriter extends ReportWriterBase
{
    /**
     * Writes a status message.
     */
    void writeStatus(int code, String message);

    /**
     * Writes an attribute.
     */
    void writeAttribute(String identifier, int listType, String value);

    /**
     * Writes a warning message.
     */
    void writeWarning(int code, String message);

    /**
     * Writes an error message.
     */
    void writeError(int code, String message);

    /**
     * Writes a single line.
     */
    void writeLine(String text);

    /**
     * Writes a binary data array.
     */
    void writeBlob(String tag, byte[] data, boolean compress);

    /**
     * Writes a text element.
     */
    void writeLabelText(String text);
    
    /**
     * Writes a column descriptor.
     */
    void writeColumn(String tabName, String kind, String value, 
            int colType, String fmtName, int scale, boolean[] flags);

    /**
     * Writes a table row.
     */
    void writeRow(String tabName, String identifier, byte[] flags, boolean[] values);

    /**
     * Writes a key for a table.
     */
    void writeKey(String tabName, String value, byte[] flags);
    
    /**
     * Writes a report header.
     */
    void writeTitle(String headerText);
    
    /**
     * Writes a grid layout.
     */
    void writeGrid(String identifier, int kind, int rows, int cols, int rowSpace, int colSpace, 
            int rowExt, int colExt, boolean[] flags);
    
    /**
     * Writes a footer element.
     */
    void writeFooter(String text);
}
