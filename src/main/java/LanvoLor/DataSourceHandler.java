package LanvoLor;

/**
 * An op run by rsb:call / rsb:push op="...": it gets the run's ExecutionContext and
 * completes its rows there.
 */
public interface DataSourceHandler {

	public String getName();

	public void execute( ExecutionContext context ) throws DataException;
}
