/*
 * Turns one request's parameters into an XML call to a payment gateway, sends it over HTTP, and
 * turns the parsed reply into output columns. execute saves the ExecutionContext and the operation
 * name in fields, picks one of nine builders by that name, and hands the XML to HttpClient along
 * with POST, content-type and error-path settings. This object is passed as the handler.
 * processRow then checks the response for an error, merges the response into the context
 * parameters, and routes on the same operation field to a handler that copies response keys into
 * the context and calls complete. The builders and handlers read this.request, operation and
 * refId, so execute must run before processRow on the same instance.
 */
package LanvoLor;

/**
 * The state for one call lives in the instance fields that execute sets and processRow reads back.
 * One instance therefore carries one operation, one context and one RefId at a time.
 */
public class AuthorizeNetRequest
		implements RecordSource, DataSourceHandler 
{
	/**
	 * Assigned at the start of execute. Several builders read values straight from it rather than
	 * from params: line items, transaction settings, user fields, the auth-capture card fields and
	 * the authorize RefId. Every response handler writes its output through it, so it must be set
	 * before any of them runs.
	 */
	private ExecutionContext request;
	/**
	 * The operation name from the parameters. It is compared case-insensitively twice: in execute
	 * to choose a builder, and in processRow to choose a response handler. A new operation has to
	 * be added to both chains.
	 */
	String operation = null;
	private String subscriptionId = null;
	/**
	 * The RefId parameter as read in execute. addRefId echoes it into each output row, but only
	 * when it is non-empty.
	 */
	private String refId = null;

	@Override
	public String getName() {
		return null;
	}

	@Override
	public void execute(ExecutionContext request) throws DataException {
		// Stored first because the build methods and processRow use this.request instead of taking
		// the context as an argument.
		this.request = request;
		ParameterMap params = this.request.getParameters();
		StringUtils.processParameters(request.get(), params, false);
		RequestUtils.applyParameters(this.request, params);
		// SubscriptionId, RefId and operation are read only after both parameter calls above have
		// run on params, so they see the map as those calls leave it.
		subscriptionId = params.get("SubscriptionId");
		refId = params.get("RefId");
		operation=params.get("operation");
		String data = null;
		
		// Matching ignores case, so 'ChargeCreditCard' and 'chargecreditcard' choose the same
		// builder. Each builder checks its own required fields and throws before any XML is handed
		// to the HTTP client.
		if (StringUtils.equalsIgnoreCase(operation, "authorizecreditcard"))
			data = buildAuthorizeCreditCard(params);
		else if (StringUtils.equalsIgnoreCase(operation, "chargecreditcard"))
			data = buildChargeCreditCard(params);
		else if (StringUtils.equalsIgnoreCase(operation, "capturetransaction"))
			data = buildCaptureTransaction(params);
		else if (StringUtils.equalsIgnoreCase(operation, "voidtransaction"))
			data = buildVoidTransaction(params);
		else if (StringUtils.equalsIgnoreCase(operation, "refundtransaction"))
			data = buildRefundTransaction(params);
		else if (StringUtils.equalsIgnoreCase(operation,
				"createcustomerprofilefromtransaction"))
			data = buildCreateProfileFromTransaction(params);
		else if (StringUtils.equalsIgnoreCase(operation, "arbcreatesubscription"))
			data = buildCreateSubscription(params);
		else if (StringUtils.equalsIgnoreCase(operation, "arbupdatesubscription"))
			data = buildUpdateSubscription(params);
		else if (StringUtils.equalsIgnoreCase(operation, "arbcancelsubscription"))
			data = buildCancelSubscription(params);
		else {
			// An operation matching none of the nine names ends here, before any data is set or
			// sent. The numeric code and the empty argument array are passed to ErrorFactory as
			// they are.
			throw ErrorFactory.create(327682, "An Operation must be specified within the rsd file.", new Object[0]);
		}

		// The finished XML travels to HttpClient under the 'data' key, together with the settings
		// that follow.
		params.set("data", data);
		// The error path is ResponseXpath with /errors/error/errorText appended. For example, a
		// ResponseXpath of /r gives /r/errors/error/errorText. processRow later tests the response
		// key with this same name to decide whether to throw.
		params.set("errormsgxpath", this.request.get("ResponseXpath")
				+ "/errors/error/errorText");
		// ResponseXpath serves twice: as the base of the error path and as the RepeatElement
		// value.
		params.set("RepeatElement", this.request.get("ResponseXpath"));
		params.set("method", "POST");
		params.set("contenttype", "text/xml");

		// A new client is created for each call. This object goes in as the DataSourceHandler, the
		// interface whose processRow override below receives the parsed response. An empty
		// DataTable is the second argument.
		HttpClient client = new HttpClient();
		client.send(this.request, new DataTable(), params, this);
	}


	/**
	 * Delegates straight to buildAuthorizeCreditCardRequest and adds no checks or fields of its
	 * own.
	 */
	private String buildAuthorizeCreditCard(ParameterMap params)
			throws DataException {

		return buildAuthorizeCreditCardRequest(params);
	}
/**
 * Builds an authOnlyTransaction createTransactionRequest. Amount and CurrencyCode are required,
 * plus exactly one payment source: card data or track data. Transaction type, amount, and the card
 * number and expiration date are written with xml.set. Every other field goes through setIfPresent
 * and is mapped from a parameter of matching name.
 */
private String buildAuthorizeCreditCardRequest(ParameterMap params)
      throws DataException
  {
    String amount = params.get("Amount");
    if ((StringUtils.isEmpty(amount)) || (StringUtils.isEmpty(params.get("CurrencyCode"))))
    {
      throw ErrorFactory.create("Amount and CurrencyCode must be specified to authorize a credit card payment.");
    }
    // Any one of CardNumber, ExpirationDate or CardCode selects card mode. So a lone CardCode
    // still chooses card mode and then fails the completeness check below.
    boolean useCardNumber = (!StringUtils.isEmpty(params.get("CardNumber"))) || (!StringUtils.isEmpty(params.get("ExpirationDate"))) || (!StringUtils.isEmpty(params.get("CardCode")));
    // Track mode needs only one of the two tracks. The other may be left empty.
    boolean usePaymentTrack = (!StringUtils.isEmpty(params.get("PaymentTrack1"))) || (!StringUtils.isEmpty(params.get("PaymentTrack2")));
    // Exactly one of card data or track data has to be supplied.
    if (useCardNumber == usePaymentTrack)
    {
      throw ErrorFactory.create("To authorize a credit card payment, specify either Card information or PaymentTrack information. Providing both or neither invalidates the request.");
    }
    // In card mode only the number and expiration date are enforced; CardCode stays optional.
    // Trace: CardNumber set and ExpirationDate empty gives useCardNumber true and usePaymentTrack
    // false. That passes the exclusivity test and throws here.
    if ((useCardNumber && ((StringUtils.isEmpty(params.get("CardNumber"))) || (StringUtils.isEmpty(params.get("ExpirationDate")))))) {
      throw ErrorFactory.create("CardNumber and ExpirationDate must be specified to authorize a credit card payment.");
    }



    // All createTransactionRequest builders use this root and nest the transaction fields under
    // transactionRequest. Merchant authentication and refId sit directly under the root.
    String rootPath = "/createTransactionRequest";
    String txPath = rootPath + "/transactionRequest";

    XmlBuilder xml = ApiRequestBuilder.createRequest(rootPath);
    ApiRequestBuilder.addMerchantAuthentication(xml, rootPath, params);
    // RefId is read from the context here, whereas the void, refund, profile and subscription
    // builders read it from params.
    ApiRequestBuilder.setIfPresent(xml, rootPath + "/refId", this.request.get("RefId"));

    // transactionType and amount are written unconditionally. amount was already checked non-empty
    // above.
    xml.set(txPath + "/transactionType", "authOnlyTransaction");
    xml.set(txPath + "/amount", amount);
    ApiRequestBuilder.setIfPresent(xml, txPath + "/currencyCode", params.get("CurrencyCode"));

    // Only the branch picked by the validation is written, so the request carries either a
    // creditCard block or a trackData block, never both.
    if (useCardNumber)
    {
      xml.set(txPath + "/payment/creditCard/cardNumber", params.get("CardNumber"));
      xml.set(txPath + "/payment/creditCard/expirationDate", params.get("ExpirationDate"));
      ApiRequestBuilder.setIfPresent(xml, txPath + "/payment/creditCard/cardCode", params.get("CardCode"));
    }
    else
    {
      ApiRequestBuilder.setIfPresent(xml, txPath + "/payment/trackData/track1", params.get("PaymentTrack1"));
      ApiRequestBuilder.setIfPresent(xml, txPath + "/payment/trackData/track2", params.get("PaymentTrack2"));
    }

    // From here to the end every field is optional. Each one maps a parameter to the element under
    // transactionRequest whose path the call names.
    ApiRequestBuilder.setIfPresent(xml, txPath + "/profile/createProfile", params.get("CreateProfile"));
    ApiRequestBuilder.setIfPresent(xml, txPath + "/solution/id", params.get("SolutionId"));
    ApiRequestBuilder.setIfPresent(xml, txPath + "/solution/name", params.get("SolutionName"));
    ApiRequestBuilder.setIfPresent(xml, txPath + "/callId", params.get("CallId"));
    ApiRequestBuilder.setIfPresent(xml, txPath + "/terminalNumber", params.get("TerminalNumber"));
    ApiRequestBuilder.setIfPresent(xml, txPath + "/authCode", params.get("AuthCode"));
    ApiRequestBuilder.setIfPresent(xml, txPath + "/refTransId", params.get("RefTransId"));
    ApiRequestBuilder.setIfPresent(xml, txPath + "/splitTenderId", params.get("SplitTenderId"));


    // Order details come from the shared helper. Null is passed as the transaction type, where the
    // auth-capture and capture builders pass their own type.
    ApiRequestBuilder.addOrderInfo(xml, params, txPath, null);
    // The helper takes the context rather than params, so line items come from the context's
    // indexed values.
    ApiRequestBuilder.addLineItems(xml, txPath, this.request);




    ApiRequestBuilder.setIfPresent(xml, txPath + "/tax/amount", params.get("TaxAmount"));
    ApiRequestBuilder.setIfPresent(xml, txPath + "/tax/name", params.get("TaxName"));
    ApiRequestBuilder.setIfPresent(xml, txPath + "/tax/description", params.get("TaxDescription"));

    ApiRequestBuilder.setIfPresent(xml, txPath + "/duty/amount", params.get("DutyAmount"));
    ApiRequestBuilder.setIfPresent(xml, txPath + "/duty/name", params.get("DutyName"));
    ApiRequestBuilder.setIfPresent(xml, txPath + "/duty/description", params.get("DutyDescription"));

    ApiRequestBuilder.setIfPresent(xml, txPath + "/shipping/amount", params.get("ShippingAmount"));
    ApiRequestBuilder.setIfPresent(xml, txPath + "/shipping/name", params.get("ShippingName"));
    ApiRequestBuilder.setIfPresent(xml, txPath + "/shipping/description", params.get("ShippingDescription"));

    ApiRequestBuilder.setIfPresent(xml, txPath + "/taxExempt", params.get("TaxExempt"));
    ApiRequestBuilder.setIfPresent(xml, txPath + "/poNumber", params.get("PONumber"));

    ApiRequestBuilder.setIfPresent(xml, txPath + "/customer/type", params.get("CustomerType"));
    ApiRequestBuilder.setIfPresent(xml, txPath + "/customer/id", params.get("CustomerId"));
    ApiRequestBuilder.setIfPresent(xml, txPath + "/customer/email", params.get("CustomerEmail"));

    // Bill-to and ship-to read the BillTo* and ShipTo* parameters. The auth-capture builder fills
    // the same elements from Customer* and Shipping* parameters instead.
    String billToPath = txPath + "/billTo";
    ApiRequestBuilder.setIfPresent(xml, billToPath + "/firstName", params.get("BillToFirstName"));
    ApiRequestBuilder.setIfPresent(xml, billToPath + "/lastName", params.get("BillToLastName"));
    ApiRequestBuilder.setIfPresent(xml, billToPath + "/company", params.get("BillToCompany"));
    ApiRequestBuilder.setIfPresent(xml, billToPath + "/address", params.get("BillToAddress"));
    ApiRequestBuilder.setIfPresent(xml, billToPath + "/city", params.get("BillToCity"));
    ApiRequestBuilder.setIfPresent(xml, billToPath + "/state", params.get("BillToState"));
    ApiRequestBuilder.setIfPresent(xml, billToPath + "/zip", params.get("BillToZip"));
    ApiRequestBuilder.setIfPresent(xml, billToPath + "/country", params.get("BillToCountry"));
    ApiRequestBuilder.setIfPresent(xml, billToPath + "/phoneNumber", params.get("BillToPhoneNumber"));
    ApiRequestBuilder.setIfPresent(xml, billToPath + "/faxNumber", params.get("BillToFaxNumber"));

    String shipToPath = txPath + "/shipTo";
    ApiRequestBuilder.setIfPresent(xml, shipToPath + "/firstName", params.get("ShipToFirstName"));
    ApiRequestBuilder.setIfPresent(xml, shipToPath + "/lastName", params.get("ShipToLastName"));
    ApiRequestBuilder.setIfPresent(xml, shipToPath + "/company", params.get("ShipToCompany"));
    ApiRequestBuilder.setIfPresent(xml, shipToPath + "/address", params.get("ShipToAddress"));
    ApiRequestBuilder.setIfPresent(xml, shipToPath + "/city", params.get("ShipToCity"));
    ApiRequestBuilder.setIfPresent(xml, shipToPath + "/state", params.get("ShipToState"));
    ApiRequestBuilder.setIfPresent(xml, shipToPath + "/zip", params.get("ShipToZip"));
    ApiRequestBuilder.setIfPresent(xml, shipToPath + "/country", params.get("ShipToCountry"));

    ApiRequestBuilder.setIfPresent(xml, txPath + "/customerIP", params.get("CustomerIP"));
    ApiRequestBuilder.setIfPresent(xml, txPath + "/cardholderAuthentication/authenticationIndicator", params.get("CardholderAuthenticationIndicator"));
    ApiRequestBuilder.setIfPresent(xml, txPath + "/cardholderAuthentication/cardholderAuthenticationValue", params.get("CardholderAuthenticationValue"));
    ApiRequestBuilder.setIfPresent(xml, txPath + "/retail/marketType", params.get("RetailMarketType"));
    ApiRequestBuilder.setIfPresent(xml, txPath + "/retail/deviceType", params.get("RetailDeviceType"));
    ApiRequestBuilder.setIfPresent(xml, txPath + "/employeeId", params.get("EmployeeId"));

    // Settings are paired by position. The element index i starts at 0 while the context keys
    // start at 1. So i=0 writes setting[0] from TransactionSettingName#1 and
    // TransactionSettingValue#1. The loop count comes from the names alone, and each value is read
    // at the same position as its name.
    for (int i = 0; i < this.request.count("TransactionSettingName"); i++)
    {
      String settingPath = txPath + "/transactionSettings/setting[" + i + "]";
      xml.set(settingPath + "/settingName", this.request.get("TransactionSettingName#" + (i + 1)));
      xml.set(settingPath + "/settingValue", this.request.get("TransactionSettingValue#" + (i + 1)));
    }

    // Same pairing as the settings loop: user field element i is read from the keys numbered i+1,
    // and the count comes from UserFieldName.
    for (int i = 0; i < this.request.count("UserFieldName"); i++)
    {
      String userFieldPath = txPath + "/userFields/userField[" + i + "]";
      xml.set(userFieldPath + "/name", this.request.get("UserFieldName#" + (i + 1)));
      xml.set(userFieldPath + "/value", this.request.get("UserFieldValue#" + (i + 1)));
    }

    ApiRequestBuilder.setIfPresent(xml, txPath + "/surcharge/amount", params.get("SurchargeAmount"));
    ApiRequestBuilder.setIfPresent(xml, txPath + "/surcharge/description", params.get("SurchargeDescription"));
    ApiRequestBuilder.setIfPresent(xml, txPath + "/merchantDescriptor", params.get("MerchantDescriptor"));

    // The subMerchant group writes each of its elements only from its SubMerchant* parameter.
    // Setting none of them adds nothing through these calls.
    String subMerchantPath = txPath + "/subMerchant";
    ApiRequestBuilder.setIfPresent(xml, subMerchantPath + "/identifier", params.get("SubMerchantIdentifier"));
    ApiRequestBuilder.setIfPresent(xml, subMerchantPath + "/doingBusinessAs", params.get("SubMerchantDoingBusinessAs"));
    ApiRequestBuilder.setIfPresent(xml, subMerchantPath + "/paymentServiceProviderName", params.get("SubMerchantPaymentServiceProviderName"));
    ApiRequestBuilder.setIfPresent(xml, subMerchantPath + "/paymentServiceFacilitator", params.get("SubMerchantPaymentServiceFacilitator"));
    ApiRequestBuilder.setIfPresent(xml, subMerchantPath + "/streetAddress", params.get("SubMerchantStreetAddress"));
    ApiRequestBuilder.setIfPresent(xml, subMerchantPath + "/phone", params.get("SubMerchantPhone"));
    ApiRequestBuilder.setIfPresent(xml, subMerchantPath + "/email", params.get("SubMerchantEmail"));
    ApiRequestBuilder.setIfPresent(xml, subMerchantPath + "/postalCode", params.get("SubMerchantPostalCode"));
    ApiRequestBuilder.setIfPresent(xml, subMerchantPath + "/city", params.get("SubMerchantCity"));
    ApiRequestBuilder.setIfPresent(xml, subMerchantPath + "/regionCode", params.get("SubMerchantRegionCode"));
   ApiRequestBuilder.setIfPresent(xml, subMerchantPath + "/countryCode", params.get("SubMerchantCountryCode"));

    ApiRequestBuilder.setIfPresent(xml, txPath + "/tip/amount", params.get("TipAmount"));
    ApiRequestBuilder.setIfPresent(xml, txPath + "/processingOptions/isFirstRecurringPayment", params.get("ProcessingOptionsIsFirstRecurringPayment"));
    ApiRequestBuilder.setIfPresent(xml, txPath + "/processingOptions/isFirstSubsequentAuth", params.get("ProcessingOptionsIsFirstSubsequentAuth"));
    ApiRequestBuilder.setIfPresent(xml, txPath + "/processingOptions/isSubsequentAuth", params.get("ProcessingOptionsIsSubsequentAuth"));
    ApiRequestBuilder.setIfPresent(xml, txPath + "/processingOptions/isStoredCredentials", params.get("ProcessingOptionsIsStoredCredentials"));

    // The reason element is read from SubsequentAuthInformationSubsequentAuthReason. Its name does
    // not follow the element path the way its neighbours do.
    ApiRequestBuilder.setIfPresent(xml, txPath + "/subsequentAuthInformation/originalNetworkTransId", params.get("SubsequentAuthInformationOriginalNetworkTransId"));
    ApiRequestBuilder.setIfPresent(xml, txPath + "/subsequentAuthInformation/originalAuthAmount", params.get("SubsequentAuthInformationOriginalAuthAmount"));
    ApiRequestBuilder.setIfPresent(xml, txPath + "/subsequentAuthInformation/reason", params.get("SubsequentAuthInformationSubsequentAuthReason"));

    ApiRequestBuilder.setIfPresent(xml, txPath + "/otherTax/nationalTaxAmount", params.get("OtherTaxNationalTaxAmount"));
    ApiRequestBuilder.setIfPresent(xml, txPath + "/otherTax/localTaxAmount", params.get("OtherTaxLocalTaxAmount"));
    ApiRequestBuilder.setIfPresent(xml, txPath + "/otherTax/alternateTaxAmount", params.get("OtherTaxAlternateTaxAmount"));
    ApiRequestBuilder.setIfPresent(xml, txPath + "/otherTax/alternateTaxId", params.get("OtherTaxAlternateTaxId"));
    ApiRequestBuilder.setIfPresent(xml, txPath + "/otherTax/vatTaxRate", params.get("OtherTaxVatTaxRate"));
    ApiRequestBuilder.setIfPresent(xml, txPath + "/otherTax/vatTaxAmount", params.get("OtherTaxVatTaxAmount"));

    String shipFromPath = txPath + "/shipFrom";
    ApiRequestBuilder.setIfPresent(xml, shipFromPath + "/firstName", params.get("ShipFromFirstName"));
    ApiRequestBuilder.setIfPresent(xml, shipFromPath + "/lastName", params.get("ShipFromLastName"));
    ApiRequestBuilder.setIfPresent(xml, shipFromPath + "/company", params.get("ShipFromCompany"));
    ApiRequestBuilder.setIfPresent(xml, shipFromPath + "/address", params.get("ShipFromAddress"));
    ApiRequestBuilder.setIfPresent(xml, shipFromPath + "/city", params.get("ShipFromCity"));
    ApiRequestBuilder.setIfPresent(xml, shipFromPath + "/state", params.get("ShipFromState"));
    ApiRequestBuilder.setIfPresent(xml, shipFromPath + "/zip", params.get("ShipFromZip"));
    ApiRequestBuilder.setIfPresent(xml, shipFromPath + "/country", params.get("ShipFromCountry"));

    ApiRequestBuilder.setIfPresent(xml, txPath + "/authorizationIndicatorType/authorizationIndicator", params.get("AuthorizationIndicator"));
    ApiRequestBuilder.setIfPresent(xml, txPath + "/tapToPhone", params.get("TapToPhone"));
    ApiRequestBuilder.setIfPresent(xml, txPath + "/debtRepaymentIndicator", params.get("DebtRepaymentIndicator"));
    ApiRequestBuilder.setIfPresent(xml, txPath + "/purchaseLevel", params.get("PurchaseLevel"));

    // aftInformation holds its own two fields, with recipientInformation and senderInformation
    // nested below it. All three groups are optional and read from parameters prefixed with
    // AftInformation.
    String aftPath = txPath + "/aftInformation";
    ApiRequestBuilder.setIfPresent(xml, aftPath + "/aftIndicator", params.get("AftInformationAftIndicator"));
    ApiRequestBuilder.setIfPresent(xml, aftPath + "/businessApplicationId", params.get("AftInformationAftBusinessApplicationId"));

    String recipientPath = aftPath + "/recipientInformation";
    ApiRequestBuilder.setIfPresent(xml, recipientPath + "/firstName", params.get("AftInformationRecipientFirstName"));
    ApiRequestBuilder.setIfPresent(xml, recipientPath + "/middleName", params.get("AftInformationRecipientMiddleName"));
    ApiRequestBuilder.setIfPresent(xml, recipientPath + "/lastName", params.get("AftInformationRecipientLastName"));
    ApiRequestBuilder.setIfPresent(xml, recipientPath + "/address", params.get("AftInformationRecipientAddress"));
    ApiRequestBuilder.setIfPresent(xml, recipientPath + "/city", params.get("AftInformationRecipientCity"));
    ApiRequestBuilder.setIfPresent(xml, recipientPath + "/state", params.get("AftInformationRecipientState"));
    ApiRequestBuilder.setIfPresent(xml, recipientPath + "/zip", params.get("AftInformationRecipientZip"));
    ApiRequestBuilder.setIfPresent(xml, recipientPath + "/country", params.get("AftInformationRecipientCountry"));
    ApiRequestBuilder.setIfPresent(xml, recipientPath + "/accountId", params.get("AftInformationRecipientAccountId"));
    ApiRequestBuilder.setIfPresent(xml, recipientPath + "/accountType", params.get("AftInformationRecipientAccountType"));

    String senderPath = aftPath + "/senderInformation";
    ApiRequestBuilder.setIfPresent(xml, senderPath + "/firstName", params.get("AftInformationSenderFirstName"));
    ApiRequestBuilder.setIfPresent(xml, senderPath + "/middleName", params.get("AftInformationSenderMiddleName"));
    ApiRequestBuilder.setIfPresent(xml, senderPath + "/lastName", params.get("AftInformationSenderLastName"));
    ApiRequestBuilder.setIfPresent(xml, senderPath + "/name", params.get("AftInformationSenderName"));
    ApiRequestBuilder.setIfPresent(xml, senderPath + "/address", params.get("AftInformationSenderAddress"));
    ApiRequestBuilder.setIfPresent(xml, senderPath + "/city", params.get("AftInformationSenderCity"));
    ApiRequestBuilder.setIfPresent(xml, senderPath + "/state", params.get("AftInformationSenderState"));
    ApiRequestBuilder.setIfPresent(xml, senderPath + "/zip", params.get("AftInformationSenderZip"));
    ApiRequestBuilder.setIfPresent(xml, senderPath + "/country", params.get("AftInformationSenderCountry"));
    ApiRequestBuilder.setIfPresent(xml, senderPath + "/type", params.get("AftInformationSenderType"));
    ApiRequestBuilder.setIfPresent(xml, senderPath + "/account", params.get("AftInformationSenderAccount"));
    ApiRequestBuilder.setIfPresent(xml, senderPath + "/fundsSource/number", params.get("AftInformationSenderFundsSourceNumber"));
    ApiRequestBuilder.setIfPresent(xml, senderPath + "/fundsSource/type", params.get("AftInformationSenderFundsSourceType"));
    ApiRequestBuilder.setIfPresent(xml, senderPath + "/dateOfBirth", params.get("AftInformationSenderDateOfBirth"));
    ApiRequestBuilder.setIfPresent(xml, senderPath + "/identificationNumber", params.get("AftInformationSenderIdentificationNumber"));
    ApiRequestBuilder.setIfPresent(xml, senderPath + "/personalIdType", params.get("AftInformationSenderPersonalIdType"));
    ApiRequestBuilder.setIfPresent(xml, senderPath + "/referenceNumber", params.get("AftInformationSenderReferenceNumber"));

    ApiRequestBuilder.setIfPresent(xml, txPath + "/discount/amount", params.get("DiscountAmount"));
    ApiRequestBuilder.setIfPresent(xml, txPath + "/discount/name", params.get("DiscountName"));
    ApiRequestBuilder.setIfPresent(xml, txPath + "/discount/description", params.get("DiscountDescription"));

    // Serialised once all elements are set. execute stores the string under 'data'.
    return xml.toString();
  }

	/**
	 * chargecreditcard requires TransId and passes it to the shared auth-capture builder, which
	 * writes it as the root refId element.
	 */
	private String buildChargeCreditCard(ParameterMap params)
			throws DataException {

		String transId = this.request.get("TransId");

		if (StringUtils.isEmpty(transId)) {
			throw ErrorFactory.create("TransId must be specified to charge a transaction.");
		}

		return buildAuthCaptureRequest(params, "authCaptureTransaction", transId);
	}

	/**
	 * Builds a request of the given transaction type. Unlike the other builders, it reads amount
	 * and card fields from this.request, requires all five of them, and builds the expiration date
	 * itself from two values.
	 */
	private String buildAuthCaptureRequest(ParameterMap params,
			String transactionType, String refId) throws DataException {

		String amount = this.request.get("Amount");
		String cardNumber = this.request.get("CardNumber");
		String expirationMonth = this.request.get("ExpirationMonth");
		String expirationYear = this.request.get("ExpirationYear");
		String cardCode = this.request.get("CardCode");

		// All five values are mandatory here, including CardCode, which the authorize builder
		// treats as optional.
		if ((StringUtils.isEmpty(amount))
				|| (StringUtils.isEmpty(cardNumber))
				|| (StringUtils.isEmpty(expirationMonth))
				|| (StringUtils.isEmpty(expirationYear))
				|| (StringUtils.isEmpty(cardCode))) {

			throw ErrorFactory
					.create("Amount, cardNumber, expirationMonth, expirationYear, cardCode must be specified to authorize and capture a credit card payment.");
		}

		String rootPath = "/createTransactionRequest";
		String txPath = rootPath + "/transactionRequest";

		XmlBuilder xml = ApiRequestBuilder.createRequest(rootPath);
		ApiRequestBuilder.addMerchantAuthentication(xml, rootPath, params);
		// The refId argument is the caller's value (TransId for chargecreditcard), not the refId
		// field set in execute.
		ApiRequestBuilder.setIfPresent(xml, rootPath + "/refId", refId);

		xml.set(txPath + "/transactionType", transactionType);
		xml.set(txPath + "/amount", amount);
		xml.set(txPath + "/payment/creditCard/cardNumber", cardNumber);
		// The expiration date is the year, a hyphen, then the month. ExpirationYear Y and
		// ExpirationMonth M give Y-M, with no padding or range check.
		xml.set(txPath + "/payment/creditCard/expirationDate", expirationYear +
				"-" + expirationMonth);
		xml.set(txPath + "/payment/creditCard/cardCode", cardCode);

		// This builder passes its transaction type to addOrderInfo, while the authorize and refund
		// builders pass null.
		ApiRequestBuilder.addOrderInfo(xml, params, txPath, transactionType);

		// Line items are built here rather than through addLineItems. The count of ItemId sets how
		// many items there are. lineItem indices start at 0 while the ItemId#, Name#,
		// Description#, Quantity# and UnitPrice# keys start at 1. With two items, lineItem[1] is
		// read from ItemId#2, Name#2 and so on.
		for (int i = 0; i < this.request.count("ItemId"); ++i) {
			String itemPath = txPath + "/lineItems/lineItem[" + i + "]";
			xml.set(itemPath + "/itemId", this.request.get("ItemId#" + (i + 1)));
			xml.set(itemPath + "/name", this.request.get("Name#" + (i + 1)));
			xml.set(itemPath + "/description", this.request
					.get("Description#" + (i + 1)));
			xml.set(itemPath + "/quantity", this.request
					.get("Quantity#" + (i + 1)));
			xml.set(itemPath + "/unitPrice", this.request
					.get("UnitPrice#" + (i + 1)));
		}

		// These optional fields are tested against null rather than with isEmpty, so an empty
		// string is still passed to xml.set instead of being skipped.
		String customerId = params.get("CustomerId");
		if (customerId != null) {
			xml.set(txPath + "/customer/id", customerId);
		}

		String billToPath = txPath + "/billTo";
		if (params.get("CustomerFirstName") != null)
			xml.set(billToPath + "/firstName", params.get("CustomerFirstName"));
		if (params.get("CustomerLastName") != null)
			xml.set(billToPath + "/lastName", params.get("CustomerLastName"));
		if (params.get("CustomerAddress") != null)
			xml.set(billToPath + "/address", params.get("CustomerAddress"));
		if (params.get("CustomerCity") != null)
			xml.set(billToPath + "/city", params.get("CustomerCity"));
		if (params.get("CustomerState") != null)
			xml.set(billToPath + "/state", params.get("CustomerState"));
		if (params.get("CustomerZip") != null)
			xml.set(billToPath + "/zip", params.get("CustomerZip"));
		if (params.get("CustomerCountry") != null) {
			xml.set(billToPath + "/country", params.get("CustomerCountry"));
		}

		String shipToPath = txPath + "/shipTo";
		if (params.get("ShippingFirstName") != null)
			xml.set(shipToPath + "/firstName", params.get("ShippingFirstName"));
		if (params.get("ShippingLastName") != null)
			xml.set(shipToPath + "/lastName", params.get("ShippingLastName"));
		if (params.get("ShippingAddress") != null)
			xml.set(shipToPath + "/address", params.get("ShippingAddress"));
		if (params.get("ShippingCity") != null)
			xml.set(shipToPath + "/city", params.get("ShippingCity"));
		if (params.get("ShippingState") != null)
			xml.set(shipToPath + "/state", params.get("ShippingState"));
		if (params.get("ShippingCountry") != null)
			xml.set(shipToPath + "/country", params.get("ShippingCountry"));
		if (params.get("ShippingZip") != null) {
			xml.set(shipToPath + "/zip", params.get("ShippingZip"));
		}

		return xml.toString();
	}

	/**
	 * priorAuthCaptureTransaction requires both TransId and Amount, and TransId becomes
	 * refTransId. No refId element is written for this operation, whatever RefId holds.
	 */
	private String buildCaptureTransaction(ParameterMap params)
			throws DataException {

		if ((StringUtils.isEmpty(params.get("TransId")))
				|| ((StringUtils.isEmpty(params.get("Amount"))))) {

			throw ErrorFactory
					.create("TransId, Amount must be specified to capture a transaction.");
		}

		String rootPath = "/createTransactionRequest";
		String txPath = rootPath + "/transactionRequest";

		XmlBuilder xml = ApiRequestBuilder.createRequest(rootPath);
		ApiRequestBuilder.addMerchantAuthentication(xml, rootPath, params);

		xml.set(txPath + "/transactionType", "priorAuthCaptureTransaction");
		xml.set(txPath + "/amount", params.get("Amount"));
		xml.set(txPath + "/refTransId", params.get("TransId"));

		ApiRequestBuilder.addOrderInfo(xml, params, txPath,
				"priorAuthCaptureTransaction");

		return xml.toString();
	}

	/**
	 * voidTransaction requires only RefTransId. refId and terminalNumber are optional, and no
	 * amount or payment block is written.
	 */
	private String buildVoidTransaction(ParameterMap params)
			throws DataException {
     if (StringUtils.isEmpty(params.get("RefTransId")))
    {
      throw ErrorFactory.create("RefTransId must be specified to void a transaction.");
    }
    String rootPath = "/createTransactionRequest";
    String txPath = rootPath + "/transactionRequest";

    XmlBuilder xml = ApiRequestBuilder.createRequest(rootPath);
    ApiRequestBuilder.addMerchantAuthentication(xml, rootPath, params);
    ApiRequestBuilder.setIfPresent(xml, rootPath + "/refId", params.get("RefId"));
    xml.set(txPath + "/transactionType", "voidTransaction");
    ApiRequestBuilder.setIfPresent(xml, txPath + "/terminalNumber", params.get("TerminalNumber"));
    xml.set(txPath + "/refTransId", params.get("RefTransId"));
    return xml.toString();
  }

	/**
	 * refundTransaction always needs Amount and CurrencyCode, with either a card or a bank account
	 * as the payment block.
	 */
	private String buildRefundTransaction(ParameterMap params)
			throws DataException {

  if ((StringUtils.isEmpty(params.get("Amount"))) || (StringUtils.isEmpty(params.get("CurrencyCode"))))
    {
      throw ErrorFactory.create("Amount and CurrencyCode must be specified to refund a transactionRequest .");
    }

    // A side counts as chosen if any of its fields is non-empty, and exactly one side may be
    // chosen. Trace: RoutingNumber and AccountNumber without NameOnAccount makes isBankAccount
    // true and isCreditCard false. That passes the exclusivity test and then fails the bank
    // completeness test below.
    boolean isCreditCard = (!StringUtils.isEmpty(params.get("CardNumber"))) || (!StringUtils.isEmpty(params.get("ExpirationDate")));
    boolean isBankAccount = (!StringUtils.isEmpty(params.get("RoutingNumber"))) || (!StringUtils.isEmpty(params.get("AccountNumber"))) || (!StringUtils.isEmpty(params.get("NameOnAccount")));
    if (isCreditCard == isBankAccount)
    {
      throw ErrorFactory.create("Specify either CardNumber and ExpirationDate to refund a credit card, or RoutingNumber, AccountNumber, and NameOnAccount to refund a bank account, but not both.");
    }

    // A card refund needs both number and expiration date. No card code is read for refunds.
    if ((isCreditCard) && ((StringUtils.isEmpty(params.get("CardNumber"))) || (StringUtils.isEmpty(params.get("ExpirationDate")))))
    {
      throw ErrorFactory.create("CardNumber and ExpirationDate must both be specified to refund a credit card.");
    }

    if ((isBankAccount) && ((StringUtils.isEmpty(params.get("RoutingNumber"))) || (StringUtils.isEmpty(params.get("AccountNumber"))) || (StringUtils.isEmpty(params.get("NameOnAccount")))))
    {
      throw ErrorFactory.create("RoutingNumber, AccountNumber, and NameOnAccount must all be specified to refund a bank account.");
    }

    String rootPath = "/createTransactionRequest";
    String txPath = rootPath + "/transactionRequest";

    XmlBuilder xml = ApiRequestBuilder.createRequest(rootPath);
    ApiRequestBuilder.addMerchantAuthentication(xml, rootPath, params);
    ApiRequestBuilder.setIfPresent(xml, rootPath + "/refId", params.get("RefId"));

    xml.set(txPath + "/transactionType", "refundTransaction");
    xml.set(txPath + "/amount", params.get("Amount"));
    ApiRequestBuilder.setIfPresent(xml, txPath + "/currencyCode", params.get("CurrencyCode"));

    // Because the two flags must differ and the chosen side must be complete, the else branch is
    // reached only with RoutingNumber, AccountNumber and NameOnAccount all present.
    if (isCreditCard)
    {
      xml.set(txPath + "/payment/creditCard/cardNumber", params.get("CardNumber"));
      xml.set(txPath + "/payment/creditCard/expirationDate", params.get("ExpirationDate"));
    }
    else
    {
      // accountType, echeckType, bankName and checkNumber are optional. The three validated fields
      // are written with xml.set.
      ApiRequestBuilder.setIfPresent(xml, txPath + "/payment/bankAccount/accountType", params.get("BankAccountType"));
      xml.set(txPath + "/payment/bankAccount/routingNumber", params.get("RoutingNumber"));
      xml.set(txPath + "/payment/bankAccount/accountNumber", params.get("AccountNumber"));
      xml.set(txPath + "/payment/bankAccount/nameOnAccount", params.get("NameOnAccount"));
      ApiRequestBuilder.setIfPresent(xml, txPath + "/payment/bankAccount/echeckType", params.get("EcheckType"));
      ApiRequestBuilder.setIfPresent(xml, txPath + "/payment/bankAccount/bankName", params.get("BankName"));
      ApiRequestBuilder.setIfPresent(xml, txPath + "/payment/bankAccount/checkNumber", params.get("CheckNumber"));
    }

    ApiRequestBuilder.setIfPresent(xml, txPath + "/terminalNumber", params.get("TerminalNumber"));
    // refTransId is optional for a refund, unlike for a void, where it is the one required field.
    ApiRequestBuilder.setIfPresent(xml, txPath + "/refTransId", params.get("RefTransId"));

    // The order, line item, tax, duty, shipping, customer and address mapping follow the authorize
    // builder, with a shorter set of trailing fields.
    ApiRequestBuilder.addOrderInfo(xml, params, txPath, null);

   ApiRequestBuilder.addLineItems(xml, txPath, this.request);

    ApiRequestBuilder.setIfPresent(xml, txPath + "/tax/amount", params.get("TaxAmount"));
    ApiRequestBuilder.setIfPresent(xml, txPath + "/tax/name", params.get("TaxName"));
    ApiRequestBuilder.setIfPresent(xml, txPath + "/tax/description", params.get("TaxDescription"));

    ApiRequestBuilder.setIfPresent(xml, txPath + "/duty/amount", params.get("DutyAmount"));
    ApiRequestBuilder.setIfPresent(xml, txPath + "/duty/name", params.get("DutyName"));
    ApiRequestBuilder.setIfPresent(xml, txPath + "/duty/description", params.get("DutyDescription"));

    ApiRequestBuilder.setIfPresent(xml, txPath + "/shipping/amount", params.get("ShippingAmount"));
    ApiRequestBuilder.setIfPresent(xml, txPath + "/shipping/name", params.get("ShippingName"));
    ApiRequestBuilder.setIfPresent(xml, txPath + "/shipping/description", params.get("ShippingDescription"));

    ApiRequestBuilder.setIfPresent(xml, txPath + "/taxExempt", params.get("TaxExempt"));
    ApiRequestBuilder.setIfPresent(xml, txPath + "/poNumber", params.get("PONumber"));

    ApiRequestBuilder.setIfPresent(xml, txPath + "/customer/type", params.get("CustomerType"));
    ApiRequestBuilder.setIfPresent(xml, txPath + "/customer/id", params.get("CustomerId"));
    ApiRequestBuilder.setIfPresent(xml, txPath + "/customer/email", params.get("CustomerEmail"));

    String billToPath = txPath + "/billTo";
    ApiRequestBuilder.setIfPresent(xml, billToPath + "/firstName", params.get("BillToFirstName"));
    ApiRequestBuilder.setIfPresent(xml, billToPath + "/lastName", params.get("BillToLastName"));
    ApiRequestBuilder.setIfPresent(xml, billToPath + "/company", params.get("BillToCompany"));
    ApiRequestBuilder.setIfPresent(xml, billToPath + "/address", params.get("BillToAddress"));
    ApiRequestBuilder.setIfPresent(xml, billToPath + "/city", params.get("BillToCity"));
    ApiRequestBuilder.setIfPresent(xml, billToPath + "/state", params.get("BillToState"));
    ApiRequestBuilder.setIfPresent(xml, billToPath + "/zip", params.get("BillToZip"));
    ApiRequestBuilder.setIfPresent(xml, billToPath + "/country", params.get("BillToCountry"));
    ApiRequestBuilder.setIfPresent(xml, billToPath + "/phoneNumber", params.get("BillToPhoneNumber"));
    ApiRequestBuilder.setIfPresent(xml, billToPath + "/faxNumber", params.get("BillToFaxNumber"));

    String shipToPath = txPath + "/shipTo";
    ApiRequestBuilder.setIfPresent(xml, shipToPath + "/firstName", params.get("ShipToFirstName"));
    ApiRequestBuilder.setIfPresent(xml, shipToPath + "/lastName", params.get("ShipToLastName"));
    ApiRequestBuilder.setIfPresent(xml, shipToPath + "/company", params.get("ShipToCompany"));
    ApiRequestBuilder.setIfPresent(xml, shipToPath + "/address", params.get("ShipToAddress"));
    ApiRequestBuilder.setIfPresent(xml, shipToPath + "/city", params.get("ShipToCity"));
    ApiRequestBuilder.setIfPresent(xml, shipToPath + "/state", params.get("ShipToState"));
    ApiRequestBuilder.setIfPresent(xml, shipToPath + "/zip", params.get("ShipToZip"));
    ApiRequestBuilder.setIfPresent(xml, shipToPath + "/country", params.get("ShipToCountry"));
    ApiRequestBuilder.setIfPresent(xml, txPath + "/employeeId", params.get("EmployeeId"));

    // Same pairing of 0-based elements to 1-based context keys as in the authorize builder.
    for (int i = 0; i < this.request.count("TransactionSettingName"); i++)
    {
      String settingPath = txPath + "/transactionSettings/setting[" + i + "]";
      xml.set(settingPath + "/settingName", this.request.get("TransactionSettingName#" + (i + 1)));
      xml.set(settingPath + "/settingValue", this.request.get("TransactionSettingValue#" + (i + 1)));
    }

    for (int i = 0; i < this.request.count("UserFieldName"); i++)
    {
      String userFieldPath = txPath + "/userFields/userField[" + i + "]";
      xml.set(userFieldPath + "/name", this.request.get("UserFieldName#" + (i + 1)));
      xml.set(userFieldPath + "/value", this.request.get("UserFieldValue#" + (i + 1)));
    }

    ApiRequestBuilder.setIfPresent(xml, txPath + "/surcharge/amount", params.get("SurchargeAmount"));
    ApiRequestBuilder.setIfPresent(xml, txPath + "/surcharge/description", params.get("SurchargeDescription"));
    ApiRequestBuilder.setIfPresent(xml, txPath + "/purchaseLevel", params.get("PurchaseLevel"));

    return xml.toString();
  }

	/**
	 * TransId is required. A non-empty CustomerProfileId is written on its own and the customer
	 * block is skipped. Otherwise the customer fields are optional, so the request may carry
	 * neither a profile id nor any customer element.
	 */
	private String buildCreateProfileFromTransaction(ParameterMap params)
			throws DataException {

    if (StringUtils.isEmpty(params.get("TransId")))
    {
      throw ErrorFactory.create("TransId must be specified to create a customer profile from a transaction.");
    }
    String rootPath = "/createCustomerProfileFromTransactionRequest";
    XmlBuilder xml = ApiRequestBuilder.createRequest(rootPath);
    ApiRequestBuilder.addMerchantAuthentication(xml, rootPath, params);
    ApiRequestBuilder.setIfPresent(xml, rootPath + "/refId", params.get("RefId"));
    xml.set(rootPath + "/transId", params.get("TransId"));

    String customerProfileId = params.get("CustomerProfileId");
    if (!StringUtils.isEmpty(customerProfileId))
    {
      xml.set(rootPath + "/customerProfileId", customerProfileId);
    }
    else {
      String customerPath = rootPath + "/customer";
      ApiRequestBuilder.setIfPresent(xml, customerPath + "/merchantCustomerId", params.get("MerchantCustomerId"));
      ApiRequestBuilder.setIfPresent(xml, customerPath + "/description", params.get("Description"));
      ApiRequestBuilder.setIfPresent(xml, customerPath + "/email", params.get("Email"));
    }
    // These three options are written whichever branch ran above.
    ApiRequestBuilder.setIfPresent(xml, rootPath + "/defaultPaymentProfile", params.get("DefaultPaymentProfile"));
    ApiRequestBuilder.setIfPresent(xml, rootPath + "/defaultShippingAddress", params.get("DefaultShippingAddress"));
    ApiRequestBuilder.setIfPresent(xml, rootPath + "/profileType", params.get("ProfileType"));
    return xml.toString();
  }

	/**
	 * All five schedule and amount fields are checked before validatePaymentMethod runs, so a
	 * missing Amount is reported ahead of any payment-method problem.
	 */
	private String buildCreateSubscription(ParameterMap params)
			throws DataException {

		if (StringUtils.isEmpty(params.get("IntervalLength"))
				|| StringUtils.isEmpty(params.get("IntervalUnit"))
				|| StringUtils.isEmpty(params.get("StartDate"))
				|| StringUtils.isEmpty(params.get("TotalOccurrences"))
				|| StringUtils.isEmpty(params.get("Amount"))) {

			throw ErrorFactory.create("IntervalLength, IntervalUnit, StartDate, TotalOccurrences, Amount " +
					"must be specified to create a subscription.");
		}

		// true is the create flag; the update builder passes false. What each flag enforces is
		// decided inside ApiRequestBuilder.
		ApiRequestBuilder.validatePaymentMethod(params, true);

		String rootPath = "/ARBCreateSubscriptionRequest";
		XmlBuilder xml = ApiRequestBuilder.createRequest(rootPath);
		ApiRequestBuilder.addMerchantAuthentication(xml, rootPath, params);
		ApiRequestBuilder.setIfPresent(xml, rootPath + "/refId", params.get("RefId"));

		// Receives the same create flag. Its boolean result is used by the update builder below.
		ApiRequestBuilder.addSubscriptionRequest(xml, rootPath, params, true);

		return xml.toString();
	}

	/**
	 * ARBUpdateSubscriptionRequest requires only SubscriptionId, but the subscription helper must
	 * report that it added at least one field.
	 */
	private String buildUpdateSubscription(ParameterMap params)
			throws DataException {

		if (StringUtils.isEmpty(params.get("SubscriptionId")))
			throw ErrorFactory.create("SubscriptionId must be specified to update a subscription.");

		ApiRequestBuilder.validatePaymentMethod(params, false);

		String rootPath = "/ARBUpdateSubscriptionRequest";
		XmlBuilder xml = ApiRequestBuilder.createRequest(rootPath);
		ApiRequestBuilder.addMerchantAuthentication(xml, rootPath, params);
		ApiRequestBuilder.setIfPresent(xml, rootPath + "/refId", params.get("RefId"));
		xml.set(rootPath + "/subscriptionId", params.get("SubscriptionId"));

		// The helper's result controls the request. On false the method throws, so execute never
		// reaches the HTTP call for an update with nothing to change.
		boolean added = ApiRequestBuilder.addSubscriptionRequest(xml, rootPath, params, false);

		if (!added) {
			throw ErrorFactory.create("At least one field to update must be specified to update a " +
					"subscription. Provide one or more of SubscriptionName, StartDate, TotalOccurrences, " +
					"TrialOccurrences, Amount, TrialAmount, order, customer, billing, or shipping fields, " +
					"or a payment method.");
		}

		return xml.toString();
	}

	/**
	 * Cancel requires only SubscriptionId, and refId is optional.
	 */
	private String buildCancelSubscription(ParameterMap params)
			throws DataException
   {
    if (StringUtils.isEmpty(params.get("SubscriptionId")))
    {
      throw ErrorFactory.create("SubscriptionId must be specified to cancel a subscription.");
    }
    String rootPath = "/ARBCancelSubscriptionRequest";
    XmlBuilder xml = ApiRequestBuilder.createRequest(rootPath);
    ApiRequestBuilder.addMerchantAuthentication(xml, rootPath, params);
    ApiRequestBuilder.setIfPresent(xml, rootPath + "/refId", params.get("RefId"));
    xml.set(rootPath + "/subscriptionId", params.get("SubscriptionId"));
    return xml.toString();
  }

	/**
	 * Called with the parsed response. A non-empty errormsgxpath value aborts with an HTTP-type
	 * error whose message is that value. Otherwise the response is merged into the context's
	 * parameters and routed by the operation chosen in execute.
	 */
	@Override
	public void processRow(ParameterMap response) throws DataException {
		if (!StringUtils.isEmpty(response.get("errormsgxpath"))) {
      ErrorBuilder errorBuilder = new ErrorBuilder.Builder().type(
        ErrorType.HTTP).message(response.get("errormsgxpath")).build();

      throw ErrorFactory.create(errorBuilder);
    }

    // The handlers read the merged map, so response keys and the earlier request parameters share
    // one map.
    ParameterMap params = this.request.getParameters();
    StringUtils.processParameters(response, params, false);

    this.request.filter("*");

    // The handler is chosen by the operation field set in execute. Of the nine operations execute
    // accepts, only chargecreditcard and capturetransaction fall through to
    // handleTransactionResponse.
    if (StringUtils.equalsIgnoreCase(operation, "createcustomerprofilefromtransaction"))
    {
      handleCreateProfileResponse(params);
    } else if (StringUtils.equalsIgnoreCase(operation, "arbcreatesubscription"))
    {
      handleCreateSubscriptionResponse(params);
    } else if (StringUtils.equalsIgnoreCase(operation, "arbupdatesubscription"))
    {
      handleUpdateSubscriptionResponse(params);
    } else if (StringUtils.equalsIgnoreCase(operation, "arbcancelsubscription"))
    {
      handleCancelSubscriptionResponse(params);
    } else if (StringUtils.equalsIgnoreCase(operation, "authorizecreditcard"))
    {
      handleAuthorizeCreditCardResponse(params);
    } else if ((StringUtils.equalsIgnoreCase(operation, "refundtransaction")) || (StringUtils.equalsIgnoreCase(operation, "voidtransaction")))
    {
      handleRefundOrVoidResponse(params);
    } else
      handleTransactionResponse(params);
  }

	/**
	 * Copies the transaction columns once per message found, walking the message keys until a
	 * description is empty. It then adds RefId and completes.
	 */
	private void handleTransactionResponse(ParameterMap params)
			throws DataException
			{
		boolean capturing = (StringUtils.equalsIgnoreCase(operation, "capturetransaction")) ||
				(StringUtils.equalsIgnoreCase(operation, "chargecreditcard"));

		// The first pass reads messages_message_description and messages_message_code when the
		// operation is capturetransaction or chargecreditcard. For any other operation it reads
		// message_description and message_code.
		String messagePrefix = (capturing ? "messages_message_" : "message_");
		String descriptionKey = messagePrefix + "description";
		String codeKey = messagePrefix + "code";

		// Only capturetransaction reads the RefTransID spelling from the response. Both spellings
		// are written to the RefTransID column.
		String refTransIdKey = StringUtils.equalsIgnoreCase(operation,
				"capturetransaction") ? "RefTransID" : "RefTransId";

		// Follow-up messages are numbered from 1 on.
		for (int i = 1; !StringUtils.isEmpty(params.get(descriptionKey)); ++i) {
			// Each pass puts the same six columns. The transaction values are identical on every
			// pass, and only Code and Description change. If the first description is empty, the
			// body never runs and only RefId is added before complete.
			this.request.put("ResponseCode", params.get("ResponseCode"));
			this.request.put("AvsResultCode", params.get("AvsResultCode"));
			this.request.put("TransId", params.get("TransId"));
			this.request.put("RefTransID", params.get(refTransIdKey));
			this.request.put("Code", params.get(codeKey));
			this.request.put("Description", params.get(descriptionKey));

			// After the first pass the keys switch to the numbered form: i=1 gives
			// messages_message_1_description, i=2 gives messages_message_2_description. The loop
			// stops at the first empty one.
			descriptionKey = "messages_message_" + i + "_description";
			codeKey = "messages_message_" + i + "_code";
		}

		// RefId and complete run once, after all messages have been copied.
		addRefId();
		this.request.complete();
			}

	/**
	 * Messages are checked first, so an Error result throws before any profile column is written.
	 * Each id list is read as a single value from a key that joins the list and item element names
	 * with an underscore.
	 */
	private void handleCreateProfileResponse(ParameterMap params)
			throws DataException {

		handleMessages(params);
		addRefId();
		this.request.put("CustomerProfileId", params.get("customerProfileId"));
		this.request.put("CustomerPaymentProfileIdList", params
				.get("customerPaymentProfileIdList_numericString"));
		this.request.put("CustomerShippingAddressIdList", params
				.get("customerShippingAddressIdList_numericString"));
		this.request.put("ValidationDirectResponseList", params
				.get("validationDirectResponseList_string"));

		this.request.complete();
	}

	/**
	 * Outputs only the result code, code, message and RefId. handleMessages throws first if the
	 * result is Error.
	 */
	private void handleCancelSubscriptionResponse(ParameterMap params)
			throws DataException {

		handleMessages(params);
		addRefId();

		this.request.complete();
	}

	/**
	 * The subscription id is read from the top-level subscriptionId key. The profile ids are read
	 * from keys with the profile_ prefix.
	 */
	private void handleCreateSubscriptionResponse(ParameterMap params)
			throws DataException {

		handleMessages(params);
		addRefId();

		this.request.put("SubscriptionId", params.get("subscriptionId"));
		this.request.put("CustomerProfileId", params.get("profile_customerProfileId"));
		this.request.put("CustomerPaymentProfileId", params.get("profile_customerPaymentProfileId"));
		this.request.put("CustomerAddressId", params.get("profile_customerAddressId"));
		this.request.complete();
	}

	/**
	 * Writes the same profile columns as create, but no SubscriptionId column.
	 */
	private void handleUpdateSubscriptionResponse(ParameterMap params)
			throws DataException {

		handleMessages(params);
		addRefId();

		this.request.put("CustomerProfileId", params.get("profile_customerProfileId"));
		this.request.put("CustomerPaymentProfileId", params.get("profile_customerPaymentProfileId"));
		this.request.put("CustomerAddressId", params.get("profile_customerAddressId"));
		this.request.complete();
	}

	/**
	 * Reads the message from the description key, where handleMessages uses the text key.
	 * Split-tender and user-field values are each read once from a flattened key, so every column
	 * holds one value.
	 */
	private void handleAuthorizeCreditCardResponse(ParameterMap params)
			throws DataException {

		addResultMessage(params, "messages_message_code", "messages_message_description");
		addRefId();
		
		this.request.put("ResponseCode", params.get("ResponseCode"));
		this.request.put("AuthCode", params.get("AuthCode"));
		this.request.put("AvsResultCode", params.get("AvsResultCode"));
		this.request.put("CvvResultCode", params.get("CvvResultCode"));
		this.request.put("CavvResultCode", params.get("CavvResultCode"));
		this.request.put("TransId", params.get("TransId"));
		this.request.put("RefTransId", params.get("RefTransId"));
		this.request.put("TransHash", params.get("TransHash"));
		this.request.put("AccountNumber", params.get("AccountNumber"));
		this.request.put("AccountType", params.get("AccountType"));
		this.request.put("ErrorCode", params.get("error_errorCode"));
		this.request.put("ErrorText", params.get("error_errorText"));
		this.request.put("SplitTenderPaymentTransId", params
				.get("splitTenderPayments_splitTenderPayment_transId"));
		this.request.put("SplitTenderPaymentResponseCode", params
				.get("splitTenderPayments_splitTenderPayment_responseCode"));
		this.request.put("SplitTenderPaymentResponseToCustomer", params
				.get("splitTenderPayments_splitTenderPayment_responseToCustomer"));
		this.request.put("SplitTenderPaymentAuthCode", params
				.get("splitTenderPayments_splitTenderPayment_authCode"));
		this.request.put("SplitTenderPaymentAccountNumber", params
				.get("splitTenderPayments_splitTenderPayment_accountNumber"));
		this.request.put("SplitTenderPaymentAccountType", params
				.get("splitTenderPayments_splitTenderPayment_accountType"));
		this.request.put("SplitTenderPaymentRequestedAmount", params
				.get("splitTenderPayments_splitTenderPayment_requestedAmount"));
		this.request.put("SplitTenderPaymentApprovedAmount", params
				.get("splitTenderPayments_splitTenderPayment_approvedAmount"));
		this.request.put("SplitTenderPaymentBalanceOnCard", params
				.get("splitTenderPayments_splitTenderPayment_balanceOnCard"));
		this.request.put("UserFieldName", params
				.get("userFields_userField_name"));
		this.request.put("UserFieldValue", params
				.get("userFields_userField_value"));
		this.request.put("TransHashSha2", params.get("TransHashSha2"));
		this.request.put("NetworkTransId", params.get("NetworkTransId"));

		this.request.complete();
	}

	/**
	 * Reads the response's RefTransID spelling but writes the RefTransId column. A void adds the
	 * split-tender columns, while a refund adds user fields instead. Both add TransHashSha2.
	 */
	private void handleRefundOrVoidResponse(ParameterMap params)
			throws DataException
			{
		addResultMessage(params, "messages_message_code", "messages_message_description");
		addRefId();

		this.request.put("ResponseCode", params.get("ResponseCode"));
		this.request.put("AuthCode", params.get("AuthCode"));
		this.request.put("AvsResultCode", params.get("AvsResultCode"));
		this.request.put("CvvResultCode", params.get("CvvResultCode"));
		this.request.put("CavvResultCode", params.get("CavvResultCode"));
		this.request.put("TransId", params.get("TransId"));
		this.request.put("RefTransId", params.get("RefTransID"));
		this.request.put("TransHash", params.get("TransHash"));
		this.request.put("AccountNumber", params.get("AccountNumber"));
		this.request.put("AccountType", params.get("AccountType"));
		this.request.put("ErrorCode", params.get("error_errorCode"));
		this.request.put("ErrorText", params.get("error_errorText"));

		// The operation field, not the response, decides which of the two column sets is written.
		if (StringUtils.equalsIgnoreCase(this.operation, "voidtransaction")) {
			this.request.put("SplitTenderPaymentTransId", params.get("splitTenderPayments_splitTenderPayment_transId"));
			this.request.put("SplitTenderPaymentResponseCode", params
					.get("splitTenderPayments_splitTenderPayment_responseCode"));
			this.request.put("SplitTenderPaymentResponseToCustomer", params
					.get("splitTenderPayments_splitTenderPayment_responseToCustomer"));
			this.request.put("SplitTenderPaymentAuthCode", params
					.get("splitTenderPayments_splitTenderPayment_authCode"));
			this.request.put("SplitTenderPaymentAccountNumber", params
					.get("splitTenderPayments_splitTenderPayment_accountNumber"));
			this.request.put("SplitTenderPaymentAccountType", params
					.get("splitTenderPayments_splitTenderPayment_accountType"));
			this.request.put("SplitTenderPaymentRequestedAmount", params
					.get("splitTenderPayments_splitTenderPayment_requestedAmount"));
			this.request.put("SplitTenderPaymentApprovedAmount", params
					.get("splitTenderPayments_splitTenderPayment_approvedAmount"));
			this.request.put("SplitTenderPaymentBalanceOnCard", params
					.get("splitTenderPayments_splitTenderPayment_balanceOnCard"));
		} else {
			this.request.put("UserFieldName", params
					.get("userFields_userField_name"));
			this.request.put("UserFieldValue", params
					.get("userFields_userField_value"));
		}
		this.request.put("TransHashSha2", params.get("TransHashSha2"));

		this.request.complete();
			}

	/**
	 * Uses messages_message_text as the message key. The profile and subscription handlers call
	 * it, while the authorize, refund and void handlers pass the description key to
	 * addResultMessage.
	 */
	private void handleMessages(ParameterMap params) throws DataException {
		addResultMessage(params, "messages_message_code", "messages_message_text");
	}

	/**
	 * A resultCode of Error in any letter case throws with code and message joined by one space;
	 * code E1 with message Bad gives 'E1 Bad'. The numeric error code is passed unchanged.
	 * Otherwise ResultCode is written only when non-empty, while Code and Message are put without
	 * any check.
	 */
	private void addResultMessage(ParameterMap params, String codeKey, String messageKey)
			throws DataException
			{
		String resultCode = params.get("messages_resultCode");
		String code = params.get(codeKey);
		String message = params.get(messageKey);

		if (StringUtils.equalsIgnoreCase(resultCode, "Error")) {
			throw ErrorFactory.create(262149, code + " " + message,
					new Object[0]);
		}

		if (!StringUtils.isEmpty(resultCode)) {
			this.request.put("ResultCode", resultCode);
		}
		this.request.put("Code", code);
		this.request.put("Message", message);
			}

	/**
	 * Reads the field set in execute, not the response, so the RefId column shows the value sent
	 * with the request.
	 */
	private void addRefId() throws DataException {
		if (!StringUtils.isEmpty(this.refId))
			this.request.put("RefId", this.refId);
	}
}
