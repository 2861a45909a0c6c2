package LanvoLor;

/**
 * Base of the record writers.
 */
public interface RecordWriterBase
{
}
