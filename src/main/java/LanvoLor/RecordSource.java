package LanvoLor;

/**
 * Receives the rows read from a server's reply.
 */
public interface RecordSource {

	public void processRow( ParameterMap row ) throws DataException;
}
