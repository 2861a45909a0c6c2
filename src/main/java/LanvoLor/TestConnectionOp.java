/*
 * Checks the merchant credentials against the gateway. execute applies the context to the
 * parameter map, builds the authenticateTestRequest XML, stores it in the map together with the
 * settings that tell HttpClient how to post the request and split the reply into rows, then sends
 * it with this object as the row sink. processRow sees each reply row and throws when it is not a
 * success.
 */
package LanvoLor;

/**
 * Op authorizedotnetadoTestConnection (Sys_Connect): sends an authenticateTestRequest with the merchant
 * credentials; an error when the gateway refuses them.
 */
public class TestConnectionOp implements DataSourceHandler, RecordSource {

	@Override
	public String getName() {
		return "authorizedotnetadoTestConnection";
	}

	@Override
	public void execute(ExecutionContext context) throws DataException {
		ParameterMap params = context.getParameters();
		// Runs before the credentials are read from params, so values from the context are already
		// in the map.
		RequestUtils.applyParameters(context, params);
		String root = "/authenticateTestRequest";
		XmlBuilder xml = ApiRequestBuilder.createRequest(root);
		ApiRequestBuilder.addMerchantAuthentication(xml, root, params);
		params.set("data", xml.toString());
		params.set("method", "POST");
		params.set("contenttype", "text/xml");
		// The two RepeatElement values at indexes 0 and 1 make the messages of either a normal
		// reply or an ErrorResponse come back as rows.
		params.set("RepeatElement", "/authenticateTestResponse/messages", 0);
		params.set("RepeatElement", "/ErrorResponse/messages", 1);
		params.set("resultcodexpath", "/authenticateTestResponse/messages/resultCode");
		params.set("errormsgxpath", "/authenticateTestResponse/messages/message/text");
		params.set("resultsuccesscode", "Ok");
		params.set("getallelements", "TRUE");
		new HttpClient().send(context, new DataTable(), params, this);
	}

	/** the reply's messages: anything but Ok is the gateway refusing the connection */
	@Override
	public void processRow(ParameterMap row) throws DataException {
		// A row with no resultCode counts as a refusal too, because equalsIgnoreCase(null, "Ok")
		// is false; the message code also becomes the error's http.status_code property.
		if (!StringUtils.equalsIgnoreCase(row.get("resultCode"), "Ok")) {
			throw ErrorFactory.create(new ErrorBuilder.Builder().type(ErrorType.HTTP)
					.message(row.get("message_code") + " " + row.get("message_text"))
					.property("http.status_code", row.get("message_code")).build());
		}
	}
}
