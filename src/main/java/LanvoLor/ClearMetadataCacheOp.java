package LanvoLor;

/**
 * coreClearMetadataCache: empties the metadata cache, all of it or by inputs CacheType and Name.
 */
public class ClearMetadataCacheOp implements DataSourceHandler {

	@Override
	public String getName() {
		return "coreClearMetadataCache";
	}

	@Override
	public void execute(ExecutionContext context) throws DataException {
		DataSourceUtils.clearCache(context.get("CacheType"), context.get("Name"));
	}
}
