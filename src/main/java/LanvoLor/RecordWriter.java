package LanvoLor;

/**
 * Record writer.
 */
public interface RecordWriter extends RecordWriterBase
{
    /**
     * Writes a text element.
     */
    void writeText(String identifier, int kind, String text);

    /**
     * Writes an array of flags.
     */
    void writeFlags(String identifier, int listType, boolean[] flags);

    /**
     * Writes a binary data array.
     */
    void writeBinary(String tag, byte[] data, boolean compress);

    /**
     * Writes an entry.
     */
    void writeEntry(String identifier, int kind, String elements);

    /**
     * Writes an element label.
     */
    void writeLabel(String identifier, int kind, String label);
    
    /**
     * Writes a record header.
     */
    void writeHeader(String headerText);
}
