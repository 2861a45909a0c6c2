package LanvoLor;

/**
 * Base of the report writers.
 */
public interface ReportWriterBase
{
}
