package LanvoLor;

import java.util.Hashtable;
import java.util.function.Supplier;

/**
 * The ops scripts run, by name (case-insensitive); each call gets a new instance.
 */
public final class OpRegistry {

	private static final Hashtable<String, Supplier<DataSourceHandler>> OPS = new Hashtable<String, Supplier<DataSourceHandler>>();

	static {
		register( "coreListIndexes", ListIndexesOp::new );
		register( "coreClearMetadataCache", ClearMetadataCacheOp::new );
		register( "coreInstallLicense", InstallLicenseOp::new );
	}

	private OpRegistry() {
	}

	public static void register( String name, Supplier<DataSourceHandler> factory ) {
		OPS.put( name.toLowerCase(), factory );
	}

	public static DataSourceHandler create( String name ) throws DataException {
		Supplier<DataSourceHandler> factory = OPS.get( name.toLowerCase() );
		if( factory == null ) {
			throw ErrorFactory.create( "Unknown operation: {0}.", name );
		}
		return factory.get();
	}
}
