package LanvoLor;

/**
 * Fills an op's request parameters before HttpClient sends them.
 */
public final class RequestUtils {

	private RequestUtils() {
	}

	/**
	 * Puts the connection properties (LoginId, TransactionKey, URL) and the script's attributes (RepeatElement,
	 * ResponseXpath, the procedure's inputs, ...) into the request parameters; values already there stay.
	 */
	public static void applyParameters(ExecutionContext context, ParameterMap params) {
		StringUtils.copyProperties(context.getProperties(), params, false);
		StringUtils.processParameters(context.get(), params, false);
	}

	/** the same as applyParameters, under the name the table op calls */
	public static void prepare(ExecutionContext context, ParameterMap params) {
		applyParameters(context, params);
	}
}
