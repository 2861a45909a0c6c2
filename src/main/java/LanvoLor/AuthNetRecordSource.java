/*
 * Turns a SELECT against one table into XML POST requests to a remote payment API, sends them
 * through HttpClient, and receives each parsed result row back through processRow. execute fills
 * shared request parameters from the execution context, then takes one of three paths chosen by
 * the required operation setting: a single request, offset-paged subscription list requests, or a
 * settled batch list split into date windows of at most 30 days. The builder methods read criteria
 * values from the query binding and may store values in extraParams, which processRow then copies
 * onto every row. For settled batches, execute and processRow share batchIndex, paused and the two
 * batch id tables so a call can stop after a new batch and a later call can resume from the
 * "rows@next" value.
 */
package LanvoLor;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;

/**
 * Acts both as the record source that execute drives and as the handler HttpClient calls back with
 * each row, so state set in execute is visible inside processRow.
 */
public class AuthNetRecordSource implements RecordSource, DataSourceHandler{

	private ExecutionContext context;
	private QueryBinding query;
	/**
	 * Counts every row received across all requests of this execution, including rows beyond the
	 * limit; paging and row gating both compare it with maxRecords.
	 */
	private int recordCount = 0;
	/**
	 * Row limit taken from the statement; processRow treats -1 as unlimited, while zero or any
	 * other negative value means rows are counted but none are pushed.
	 */
	private int maxRecords = -1;
	/**
	 * Index of the next date window to request on the settled batch path; it is written into
	 * "rows@next" so a later call resumes from there.
	 */
	private int batchIndex = 0;
	/**
	 * Filled by request builders with BatchId, CustomerProfileId or RefId; processRow adds each
	 * entry to every row under a "pxml:" prefix.
	 */
	private Hashtable<String, String> extraParams;
	/**
	 * Batch ids seen in the current pass; processRow only pauses on ids missing from
	 * previousBatchIds, the set from the pass before.
	 */
	private Hashtable<String, String> currentBatchIds = new Hashtable<String, String>();
	private Hashtable<String, String> previousBatchIds = new Hashtable<String, String>();
	private String operation;
	/**
	 * Set by processRow when it stops on a new batch; the window loop in execute checks it before
	 * sending the next request.
	 */
	private boolean paused = false;
	private String tableName = "";
	private ParameterMap requestParams;
	private boolean includeStatistics = false;
	private boolean includeTransactions = false;

	@Override
	public String getName() {
		return "";
	}

	@Override
	public void execute(ExecutionContext context) throws DataException {
		this.context = context;
		this.requestParams = context.getParameters();
		// Context properties go through copyProperties into the request parameters before
		// RequestUtils.prepare works on them.
		StringUtils.copyProperties(context.getProperties(), requestParams, false);
		RequestUtils.prepare(this.context, requestParams);
		this.initQuery(context);
		// query is only set by initQuery, so the limit and table name must be read after that
		// call.
		this.maxRecords = query.statement.getLimit();
		this.tableName = StringUtils.normalize(query.statement.getTableName());	
		
		this.includeStatistics = StringUtils.toBoolean(query.getIncludeStatistics(), false);
		this.includeTransactions = StringUtils.toBoolean(query.getIncludeTransactions(), false);
		
		// A non-empty "test" value replaces the statement's table name as the request table.
		if(StringUtils.isNullOrEmpty(context.get("test"))) {
			this.requestParams.set("query:table",this.tableName);
		} else {
			this.requestParams.set("query:table",context.get("test"));	
		}
		
		this.requestParams.set("useIRSBXmlBase", "TRUE");
		this.requestParams.set("getallelements", "TRUE");
		this.requestParams.set("useArrays", "TRUE");
		this.extraParams = new Hashtable<String, String>();
		
		// The operation defaults to an empty string, so a missing setting fails the length check
		// below instead of producing a null.
		this.operation = StringUtils.normalize(StringUtils.valueOrDefault(context.get("operation"), ""));

		if(this.operation.length() == 0) {
			throw ErrorFactory.create(327682, "An Operation must be specified within the rsd file.");
		}
		
		// ResponseXpath is prefixed to the result code and message paths; a result code equal to
		// "Ok" counts as success.
		this.requestParams.set("resultcodexpath",context.get("ResponseXpath") + "/messages/resultCode");
		this.requestParams.set("errormsgxpath",context.get("ResponseXpath") + "/messages/message/text");
		this.requestParams.set("resultsuccesscode","Ok");
		this.requestParams.set("RepeatElement", "/ErrorResponse/messages", 1);
		this.requestParams.set("method","POST");
		this.requestParams.set("contenttype","text/xml");
		this.requestParams.set("pushrowifmissingsubrepeat", "false");
		
		// Example: "a;b" sets subrepeatelement#1 to a and subrepeatelement#2 to b, numbering from
		// 1.
		if(!StringUtils.isNullOrEmpty(context.get("SubRepeatElementItem"))) {
			String[] subRepeats = StringUtils.split(context.get("SubRepeatElementItem"), ";");
			
			for(int i = 0; i < subRepeats.length; i++) {
				this.requestParams.set("subrepeatelement#" + (i+1), subRepeats[i]);
			}
		}
				
		try{
			// Subscription lists page by offset and return straight away, so the batch state
			// handling below never runs for them.
			if(StringUtils.equalsIgnoreCase(this.operation, "arbgetsubscriptionlist")) {
				this.paginateSubscriptions(requestParams);
				return;
			}
			
			// Each operation other than the settled batch list sends exactly one request;
			// buildRequest returns an empty body for names it does not handle.
			if(!StringUtils.equalsIgnoreCase(this.operation, "getsettledbatchlist")) {
				this.requestParams.set("data", this.buildRequest(this.operation, this.requestParams, null));
				HttpClient httpClient = new HttpClient();
				httpClient.send(context,this.query.table,this.requestParams,this);
				return;
			}

			// Windows are rebuilt from the WHERE clause's first and last date conditions on each
			// call, and batchIndex indexes into this list.
			ArrayList<DateRange> dateRanges = this.getDateRanges();
			
			//Get the Current Batch Index
			if(!StringUtils.isNullOrEmpty(context.get("rows@next"))) {
				// "rows@next" holds "batchIndex|recordCount" as written by processRow; for example
				// "3|12" resumes at window 3 with 12 rows already delivered, and returns at once
				// if the positive limit is 12 or less.
				String[] nextInfo = StringUtils.split(context.get("rows@next"), "|");
				batchIndex = StringUtils.toInt(nextInfo[0], 0);
				int recordsProcessed = StringUtils.toInt(nextInfo[1], 0);
				
				if(recordsProcessed >= this.maxRecords && this.maxRecords > 0 ) {
					return;
				}
			}

						
			
			if (batchIndex < dateRanges.size()) { 
				
				// The first window is sent without checking paused, so each call with windows left
				// requests at least one.
				this.requestParams.set("data", this.buildRequest(this.operation, this.requestParams, dateRanges.get(batchIndex)));
				batchIndex++;
				HttpClient httpClient = new HttpClient();
				httpClient.send(context,this.query.table,this.requestParams,this);				
				
				while(batchIndex < dateRanges.size()) {

					
					//stop as soon as a row has paused the execution
					if(this.paused) {
						break;
					}
					
					this.requestParams.set("data", this.buildRequest(this.operation, this.requestParams, dateRanges.get(batchIndex)));
					batchIndex++;
					httpClient = new HttpClient();
					httpClient.send(context,this.query.table,this.requestParams,this);							
				}
				
				// Ids from this pass become the reference for the next pass, so batches already
				// returned do not pause the next pass again.
				previousBatchIds = currentBatchIds;
				currentBatchIds = new Hashtable<String, String>();
			}
			
			//We are on the first loop or have completed all iterations
			//No need to keep the previousBatchIds
			if(batchIndex == 0 || batchIndex == dateRanges.size()) {
				previousBatchIds = new Hashtable<String, String>();
			}
			
			// Reset so a later execute on this instance starts unpaused.
			this.paused = false;
		} catch(DataException ex) {
			// Only the exact message "The record cannot be found." is swallowed, so a lookup with
			// no match ends with no rows instead of an error; every other DataException is
			// rethrown.
			if(!StringUtils.equalsIgnoreCase("The record cannot be found.", StringUtils.getMessage(ex))) {
				throw ex;
			}
		}
	}
	

	protected void initQuery(ExecutionContext context) throws DataException
	{
		// The query comes from the context's "query" object; when that is absent, a non-empty
		// "test" table name produces a "Select * from" query instead.
		SqlQuery sqlQuery = (SqlQuery) context.getObject("query");
		
		if(sqlQuery == null) {
			String test = context.get("test");
			if (!StringUtils.isNullOrEmpty(test))
	        {
				sqlQuery = SqlQuery.parse("Select * from " + test);
	        }
		}
		
			
		DbConnection dbConnection = ((DbConnection) context.getObject("connection"));
		
		
		// Only a SELECT with a parsed statement is accepted; the table lookup below needs the
		// statement's table name.
		if (sqlQuery.getStatement() == null || sqlQuery.getType() != SqlType.SELECT)
        {
            throw ErrorFactory.create(327682, "The SQL statement '{0}' is not supported.", sqlQuery.getSql());
        }
		
		
		
        DataTable table = DataSourceUtils.getTable(dbConnection, sqlQuery.getStatement().getTableName());

        // The binding pairs the statement with table metadata and then receives the columns and
        // criteria that the request builders read through getCriteriaValues.
        this.query = new QueryBinding(sqlQuery.getStatement(), table);
        this.query.setColumns(DataSourceUtils.getColumns(context, sqlQuery.getStatement().getTableName()));
        this.query.setCriteria(sqlQuery.getCriteria());
	}
	
	@Override
	public void processRow(ParameterMap params) throws DataException {
		 
		// A result code of "Error" becomes an HTTP-type DataException whose message joins
		// message_code and message_text and whose http.status_code property is message_code.
		String resultCode = params.get("resultCode");
		
		if(StringUtils.equalsIgnoreCase(resultCode, "Error")) {
			
			throw ErrorFactory.toDataException(new ErrorBuilder.Builder().type(ErrorType.HTTP).message(params.get("message_code") + " " + params.get("message_text"))
			.property("http.status_code", params.get("message_code")).build());
		}
		// Counted before the limit check so paginateSubscriptions sees every row the server
		// returned, whether pushed or not.
		this.recordCount++;
		Enumeration<String> keys = extraParams.keys();
		
		while(keys.hasMoreElements()) {
			String key = keys.nextElement();
			params.set("pxml:" + key, extraParams.get(key));
		}
					
		// Example: a limit of 5 pushes rows 1 to 5 and only counts row 6 onward; a limit of -1
		// pushes all rows.
		if((this.maxRecords > 0 && this.recordCount <= this.maxRecords) || this.maxRecords == -1) {
			if(StringUtils.equalsIgnoreCase(this.operation, "getsettledbatchlist")) {
				
				if(this.includeStatistics) {
					double totalRefund = 0;
					double totalCharge = 0;
					
					String refundElement = "statistics_statistic_{0}refundamount";
					String chargeElement = "statistics_statistic_{0}chargeamount";
					// The number of account type values decides how many statistic entries are
					// summed; with three, the suffixes "", "1_" and "2_" give
					// statistics_statistic_refundamount, statistics_statistic_1_refundamount and
					// statistics_statistic_2_refundamount.
					int size = params.getValues("statistics_statistic*_accounttype").length;
					
					for(int i = 0; i < size; i++) {
						String suffix = i == 0 ? "" : i + "_";
						totalRefund += StringUtils.toDouble(params.get(StringUtils.replace(refundElement, "{0}", suffix)), 0.0);
						
						totalCharge += StringUtils.toDouble(params.get(StringUtils.replace(chargeElement, "{0}", suffix)), 0.0);
					}
					context.put("TotalRefund", totalRefund + "");
					context.put("TotalCharge", totalCharge + "");
				}
								
				//Only batches not returned by the previous pass are pushed
				String batchId = params.get("BatchId");
				if(StringUtils.isNullOrEmpty(previousBatchIds.get(batchId))) {			
					//Stash the batch index in a spot.
					context.put("rows@next",batchIndex + "|" + recordCount);
					this.paused = true;
					this.context.complete();
				}
				
				// Recorded even when not pushed, so the next pass recognizes every id from this
				// one.
				currentBatchIds.put(batchId, batchId);
			} else if(StringUtils.equalsIgnoreCase(this.operation, "arbgetsubscription")) {
				// The ArbTransactions output is set only when the response holds at least one
				// transaction field.
				if(this.includeTransactions) {
					String arbTransactions = this.collectArbTransactions(params);
					
					if(!StringUtils.isNullOrEmpty(arbTransactions))
						context.put("ArbTransactions", arbTransactions);
				}
				context.complete();
			} else { 
				//This is here for the transactiondetailitemlist which holds item ids
				if(StringUtils.equalsIgnoreCase(tableName, "transactiondetailitems") && StringUtils.isNullOrEmpty(params.get("ItemId"))) {
					// Fills ItemId from returneditemid only when the row carries no ItemId of its
					// own.
					context.put("ItemId", params.get("returneditemid"));
				}
				
				//We already have the batch id, so add it back to output parms.
				if(!StringUtils.isNullOrEmpty(query.getCriteriaValues().get("batchid"))) {
					context.put("batchid", query.getCriteriaValues().get("batchid"));
				}
				
				this.context.complete();
			}
		}		
	}
	
	/**
	 * The builder is picked by case-insensitive operation name; "getbatchstatistics" is tested on
	 * its own and matches none of the later branches, so its body is kept, while unknown names
	 * give "".
	 */
	private String buildRequest(String operation, ParameterMap params, DateRange dateRange) throws DataException {
		String request = "";
		
		if(StringUtils.equalsIgnoreCase(operation, "getbatchstatistics")) {
			request = this.buildBatchStatisticsRequest(params);
		}
		
		if(StringUtils.equalsIgnoreCase(operation, "getsettledbatchlist")) {
			request = this.buildSettledBatchListRequest(params, dateRange);
		} else if(StringUtils.equalsIgnoreCase(operation, "gettransactiondetails")) { 		
			request = this.buildTransactionDetailsRequest(params);
		} else if(StringUtils.equalsIgnoreCase(operation, "gettransactionlist")) { 
			request = this.buildTransactionListRequest(params);
		} else if(StringUtils.equalsIgnoreCase(operation, "getunsettledtransactionlist")) {
			request = this.buildUnsettledTransactionListRequest(params);
		} else if(StringUtils.equalsIgnoreCase(operation, "getcustomerprofileids")) {
			request = this.buildCustomerProfileIdsRequest(params);
		} else if(StringUtils.equalsIgnoreCase(operation, "getcustomerprofile")) {
			request = this.buildCustomerProfileRequest(params);
		} else if(StringUtils.equalsIgnoreCase(operation, "gettransactionlistforcustomer")) {
			request = this.buildTransactionListForCustomerRequest(params);
		} else if(StringUtils.equalsIgnoreCase(operation, "arbgetsubscription")) {
			request = this.buildArbSubscriptionRequest(params);
		}

		return request;
	}

	/**
	 * Each builder follows the same steps: check required criteria, create the root element, add
	 * merchant authentication from params, set its fields and return the XML text.
	 */
	private String buildBatchStatisticsRequest(ParameterMap params) throws DataException {
		// valueOrDefault turns a missing batchid into "", so a missing value and an empty one both
		// raise the error.
		if(StringUtils.valueOrDefault(query.getCriteriaValues().get("batchid"), "").length() == 0) {
			throw ErrorFactory.createError(393218, "BatchId must be specified to retrieve the statistics for a batch.");
		}
		String root = "/getBatchStatisticsRequest";
		XmlBuilder xmlBuilder = ApiRequestBuilder.createRequest(root);
				 
		ApiRequestBuilder.addMerchantAuthentication(xmlBuilder, root, params);
		xmlBuilder.set(root + "/batchId", query.getCriteriaValues().get("batchid"));
		
		return xmlBuilder.toString();
	}
	
	private String buildCustomerProfileRequest(ParameterMap params) throws DataException {
		if(StringUtils.valueOrDefault(query.getCriteriaValues().get("customerprofileid"), "").length() == 0) {
			throw ErrorFactory.createError(393218, "CustomerProfileId must be specified to retrieve CustomerProfile.");
		}
		String root = "/getCustomerProfileRequest";
		XmlBuilder xmlBuilder = ApiRequestBuilder.createRequest(root);
		 
		ApiRequestBuilder.addMerchantAuthentication(xmlBuilder, root, params);
		xmlBuilder.set(root + "/customerProfileId", query.getCriteriaValues().get("customerprofileid")) ;
		
		return xmlBuilder.toString();
	}
	
	/**
	 * Needs no criteria; the request carries only the merchant authentication.
	 */
	private String buildCustomerProfileIdsRequest(ParameterMap params) throws DataException {
		String root = "/getCustomerProfileIdsRequest";
		XmlBuilder xmlBuilder = ApiRequestBuilder.createRequest(root);
		 
		ApiRequestBuilder.addMerchantAuthentication(xmlBuilder, root, params);
		return xmlBuilder.toString();
	}
	
	private String buildTransactionDetailsRequest(ParameterMap params) throws DataException {
		if(StringUtils.valueOrDefault(query.getCriteriaValues().get("transid"), "").length() == 0) {
			throw ErrorFactory.createError(393218, "TransId must be specified to retrieve the details for a transaction.");
		}
		String root = "/getTransactionDetailsRequest";
		XmlBuilder xmlBuilder = ApiRequestBuilder.createRequest(root);
		 
		ApiRequestBuilder.addMerchantAuthentication(xmlBuilder, root, params);
		xmlBuilder.set(root + "/transId", query.getCriteriaValues().get("transid")) ;
		
		return xmlBuilder.toString();
	}
	
	private String buildTransactionListRequest(ParameterMap params) throws DataException {
		if(StringUtils.valueOrDefault(query.getCriteriaValues().get("batchid"), "").length() == 0) {
			throw ErrorFactory.createError(393218, "BatchId must be specified to retrieve transaction list for a batch.");
		}
		// Stored before the request is sent so every row returned for this batch carries the batch
		// id it was listed under.
		this.extraParams.put("BatchId", query.getCriteriaValues().get("batchid"));
		String root = "/getTransactionListRequest";
		XmlBuilder xmlBuilder = ApiRequestBuilder.createRequest(root);
		 
		ApiRequestBuilder.addMerchantAuthentication(xmlBuilder, root, params);
		xmlBuilder.set(root + "/batchId", query.getCriteriaValues().get("batchid")) ;
		
		return xmlBuilder.toString();
	}
	
	private String buildTransactionListForCustomerRequest(ParameterMap params) throws DataException {
		if(StringUtils.valueOrDefault(query.getCriteriaValues().get("customerprofileid"), "").length() == 0) {
			throw ErrorFactory.createError(393218, "CustomerProfileId must be specified to retrieve transaction list for a customer profile.");
		}
		// Stored before sending so each returned transaction row carries the customer profile id.
		this.extraParams.put("CustomerProfileId", query.getCriteriaValues().get("customerprofileid"));
		String root = "/getTransactionListForCustomerRequest";
		XmlBuilder xmlBuilder = ApiRequestBuilder.createRequest(root);
		 
		ApiRequestBuilder.addMerchantAuthentication(xmlBuilder, root, params);
		xmlBuilder.set(root + "/customerProfileId",  query.getCriteriaValues().get("customerprofileid")) ;
		
		return xmlBuilder.toString();
	}
	
	private String buildArbSubscriptionRequest(ParameterMap params) throws DataException {
		String subscriptionId = StringUtils.valueOrDefault(query.getCriteriaValues().get("subscriptionid"), "");
		
		if(subscriptionId.length() == 0) {
			throw ErrorFactory.createError(393218, "SubscriptionId must be specified to retrieve the details for a subscription.");
		}
		
		String root = "/ARBGetSubscriptionRequest";
		XmlBuilder xmlBuilder = ApiRequestBuilder.createRequest(root);

		ApiRequestBuilder.addMerchantAuthentication(xmlBuilder, root, params);
		// RefId is optional and goes in after authentication and before subscriptionId.
		this.addRefId(xmlBuilder, root);
		
		xmlBuilder.set(root + "/subscriptionId", subscriptionId);
		
		// The same flag makes processRow collect the returned transactions into ArbTransactions.
		if(this.includeTransactions) {
			xmlBuilder.set(root + "/includeTransactions", "true");
		}

		return xmlBuilder.toString();	
	}
	
	/**
	 * A missing or empty refid adds nothing; otherwise it goes into the request and into
	 * extraParams so rows echo it back.
	 */
	private void addRefId(XmlBuilder xmlBuilder, String root) throws DataException {
		String refId = StringUtils.valueOrDefault(query.getCriteriaValues().get("refid"), "");

		if(refId.length() == 0) {
			return;
		}
	
		xmlBuilder.set(root + "/refId", refId);
		this.extraParams.put("RefId", refId);
	}
	
	/**
	 * Reads flattened response keys where the first transaction has no index and later ones use
	 * "1_", "2_" and so on, such as arbtransactions_arbtransaction_transid followed by
	 * arbtransactions_arbtransaction_1_transid.
	 */
	private String collectArbTransactions(ParameterMap params) throws DataException {
		JsonBuilder jsonBuilder = new JsonBuilder();
		jsonBuilder.setFormatted(false);
		
		int i = 0;
		boolean hasMore = true;
		
		while(hasMore) {
			String index = i == 0 ? "" : i + "_";
			
			String root = "arbtransactions_arbtransaction_" + index;
			String transId = this.getParam(params, root + "transid");
			String response = this.getParam(params, root + "response");
			String submitTimeUtc = this.getParam(params, root + "submittimeutc");
			String payNum = this.getParam(params, root + "paynum");
			String attemptNum = this.getParam(params, root + "attemptnum");
			
			// The scan ends at the first index where all five fields are empty, so a gap ends the
			// list even if later indexes exist.
			if(StringUtils.isNullOrEmpty(transId) && StringUtils.isNullOrEmpty(response) &&
				StringUtils.isNullOrEmpty(submitTimeUtc) && StringUtils.isNullOrEmpty(payNum) &&
				StringUtils.isNullOrEmpty(attemptNum)) {
				hasMore = false;
				break;
			}
			
			// Transaction i becomes element i of the JSON array, with all five values written as
			// strings.
			root = "/JSON[" + i + "]/";
			jsonBuilder.set(root +"TransId", transId, JsonOptions.STRING);
			jsonBuilder.set(root +"Response", response, JsonOptions.STRING);
			jsonBuilder.set(root +"SubmitTimeUTC", submitTimeUtc, JsonOptions.STRING);
			jsonBuilder.set(root +"PayNum", payNum, JsonOptions.STRING);
			jsonBuilder.set(root +"AttemptNum", attemptNum, JsonOptions.STRING);
			
			i++;
		}
		
		// An empty string, not an empty array, is returned when nothing was found, so processRow
		// leaves ArbTransactions unset.
		if(i == 0) {
			return "";
		}
		
		return jsonBuilder.toString();
	}
	
	/**
	 * Missing keys read as "" so the all-empty test in collectArbTransactions also covers absent
	 * entries.
	 */
	private String getParam(ParameterMap params, String key) throws DataException {
		return StringUtils.valueOrDefault(params.get(key), "");
	}
	
	/**
	 * searchType is required, orderDescending without orderBy is rejected, and sorting is only
	 * sent when orderBy is given.
	 */
	private String buildSubscriptionListRequest(ParameterMap params, int page, int pageSize) throws DataException {
		String searchType = StringUtils.valueOrDefault(query.getCriteriaValues().get("searchtype"), "");

		if(searchType.length() == 0) {
			throw ErrorFactory.createError(393218, "SearchType must be specified to retrieve the list of subscriptions.");
		}
		
		String orderBy = StringUtils.valueOrDefault(query.getCriteriaValues().get("orderby"), "");
		String orderDesc = StringUtils.valueOrDefault(query.getCriteriaValues().get("orderdescending"), "");
				
		if(orderBy.length() == 0 && orderDesc.length() > 0) {
			throw ErrorFactory.createError(393218, "OrderBy must be specified along with OrderDescending to sort the list of subscriptions.");
		}
		
		String root = "/ARBGetSubscriptionListRequest";
		XmlBuilder xmlBuilder = ApiRequestBuilder.createRequest(root);
		

		ApiRequestBuilder.addMerchantAuthentication(xmlBuilder, root, params);
		this.addRefId(xmlBuilder, root);
		xmlBuilder.set(root + "/searchType", searchType);
		
		
		if(orderBy.length() > 0) {
			xmlBuilder.set(root + "/sorting/orderBy", orderBy);
			// Any orderDescending value that toBoolean does not read as true, including an empty
			// one, is sent as "false".
			xmlBuilder.set(root + "/sorting/orderDescending", StringUtils.toBoolean(orderDesc, false) ? "true" : "false");
		}
		
		// pageSize is sent as the limit and page directly as the offset.
		xmlBuilder.set(root + "/paging/limit",  StringUtils.fromInt(pageSize));
		xmlBuilder.set(root + "/paging/offset",  StringUtils.fromInt(page));

		return xmlBuilder.toString();
	}
	
	private void paginateSubscriptions(ParameterMap params) throws DataException {
		// Page size is the row limit when it lies between 1 and 999, and 1000 otherwise; a limit
		// of 250 gives 250, while -1 or 5000 gives 1000.
		int limit = this.maxRecords <= 0 || this.maxRecords >= 1000 ? 1000 : this.maxRecords;
		
		int page = 1;
		//request pages until one comes back short or the row limit is reached
		do {
			// Snapshot taken before the request so the difference afterwards is the number of rows
			// this page returned.
			int currentRecordCount = this.recordCount;
			this.requestParams.set("data", this.buildSubscriptionListRequest(params, page, limit));
			HttpClient httpClient = new HttpClient();
			httpClient.send(context,this.query.table,this.requestParams,this);				
			
			// A page shorter than the page size is taken as the last one; with size 1000, a second
			// page of 400 rows stops the loop.
			if((this.recordCount - currentRecordCount) < limit) {
				break;
			}
			
			// With a non-negative limit, stops once enough rows have arrived; a limit of 250 and a
			// full first page of 250 rows means only one request.
			if(this.maxRecords >= 0 && this.recordCount >= this.maxRecords) {
				break;
			}
			
			// The loop condition caps the requests at 100000 pages.
			page++;
		} while(page <= 100000); 
	}
	
	private String buildUnsettledTransactionListRequest(ParameterMap params) throws DataException {
		String root = "/getUnsettledTransactionListRequest";
		XmlBuilder xmlBuilder = ApiRequestBuilder.createRequest(root);
		 
		ApiRequestBuilder.addMerchantAuthentication(xmlBuilder, root, params);
		
		return xmlBuilder.toString();
	}
	

	/**
	 * Only reached on the settled batch path, where buildRequest receives a window from
	 * getDateRanges whose bounds are already formatted strings.
	 */
	private String buildSettledBatchListRequest(ParameterMap params, DateRange dateRange) throws DataException {
		String root = "/getSettledBatchListRequest";
		XmlBuilder xmlBuilder = ApiRequestBuilder.createRequest(root);
		 
		ApiRequestBuilder.addMerchantAuthentication(xmlBuilder, root, params);
	
		// The same flag makes processRow sum the refund and charge statistics for each row.
		if(this.includeStatistics) {
			xmlBuilder.set(root + "/includeStatistics", "true");
		}
		
		xmlBuilder.set(root + "/firstSettlementDate", dateRange.firstSettlementDate);
		xmlBuilder.set(root + "/lastSettlementDate", dateRange.lastSettlementDate);
	
		
		return xmlBuilder.toString();
	}
	
	/**
	 * A condition without a value leaves its date null and its operator empty, which selects the
	 * case in buildDateRanges.
	 */
	private ArrayList<DateRange> getDateRanges() throws DataException {
		DateTime firstSettlementDate = null;
		DateTime lastSettlementDate = null;
		String firstOperator = "";
		String lastOperator = "";
		
		if(!StringUtils.isNullOrEmpty(query.getFirstDateCondition().value)) {
			// parseDate turns any parse failure into a date-format DataException quoting the
			// value.
			firstSettlementDate = this.parseDate(query.getFirstDateCondition().value);
			firstOperator = query.getFirstDateCondition().operator;
		}
		
		if(!StringUtils.isNullOrEmpty(query.getLastDateCondition().value)) {
			lastSettlementDate = this.parseDate(query.getLastDateCondition().value);
			lastOperator = query.getLastDateCondition().operator;
		}
		
		return buildDateRanges(firstSettlementDate, lastSettlementDate, firstOperator, lastOperator);
	}
	
	/**
	 * Windows depend on the current time: the end defaults to now, and minDate is January 1 of the
	 * year two before the current one, so in year Y it is the start of year Y-2.
	 */
	private ArrayList<DateRange> buildDateRanges(DateTime firstSettlementDate, DateTime lastSettlementDate, String firstOperator, String lastOperator) throws DataException {
		DateTime endDate = DateTime.now();
		//January 1st, two years back
		DateTime minDate = DateTime.parse((DateTime.now().getYear() - 2) + "-01-01T00:00:00Z").normalize();
		
		ArrayList<DateRange> dateRanges = new ArrayList<DateRange>();
		
		// With no date conditions, the windows cover minDate to now.
		if(firstSettlementDate == null && lastSettlementDate == null) {
			this.addDateRanges(dateRanges, minDate, endDate);
		} else if(firstSettlementDate != null && lastSettlementDate == null) {
			// With only a start date, it must lie before now; a start before minDate is raised to
			// minDate with its operator ignored, and any other start is adjusted by its operator.
			if(firstSettlementDate.normalize().compareTo(endDate) >= 0) {
				throw ErrorFactory.create(393220, "Start date cannot be higher than current date");
			}
			
			if(firstSettlementDate.normalize().compareTo(minDate) < 0) {
				firstSettlementDate = minDate;
			} else {
				firstSettlementDate = this.adjustForOperator(firstSettlementDate, firstOperator);
			}
			
			this.addDateRanges(dateRanges, firstSettlementDate, endDate);
		} else if (firstSettlementDate == null && lastSettlementDate != null) {
			// With only an end date, it must not be before minDate, and after adjustment it is
			// clamped to now.
			if(lastSettlementDate.normalize().compareTo(minDate) < 0) {
				throw ErrorFactory.create(393220, "End date cannot be older than the year of " + minDate.getYear());
			}
			
			lastSettlementDate = this.adjustForOperator(lastSettlementDate, lastOperator);
			
			if(lastSettlementDate.compareTo(endDate) > 0) {
				lastSettlementDate = endDate;
			}
			this.addDateRanges(dateRanges, minDate, lastSettlementDate);
		} else {
			// With both dates, the order and minimum checks are skipped when the __httptestfile
			// parameter is set.
			if(StringUtils.isNullOrEmpty(this.requestParams.get("__httptestfile"))) {
				if(lastSettlementDate.compareTo(firstSettlementDate) < 0) {
					throw ErrorFactory.create(393220, "First date cannot be greater than last date");
				}
				
				if(firstSettlementDate.normalize().compareTo(minDate) < 0) {
					throw ErrorFactory.create(393220, "Start date cannot be older than the year of " + minDate.getYear());
				}
			}
			
			firstSettlementDate = this.adjustForOperator(firstSettlementDate, firstOperator);
			lastSettlementDate = this.adjustForOperator(lastSettlementDate, lastOperator);
			
			if(lastSettlementDate.compareTo(endDate) > 0) {
				lastSettlementDate = endDate;
			}
			
			// If adjusting and clamping leave the end before the start, the list stays empty and
			// execute sends no request.
			if(lastSettlementDate.compareTo(firstSettlementDate) >= 0) {
				this.addDateRanges(dateRanges, firstSettlementDate, lastSettlementDate);
			}
		}
		
		
		return dateRanges;
	}
	
	/**
	 * Splits first to last into windows of 2592000 seconds (30 days), moving first forward in
	 * place, so each window's end is also the next window's start; a 45-day span gives days 0 to
	 * 30 and then 30 to 45.
	 */
	private void addDateRanges(ArrayList<DateRange> dateRanges, DateTime first, DateTime last) throws DateTimeException {
		do { 
			DateRange dateRange = new DateRange();
			
			//no need to create ranges
			if(last.difference(first, DateTime.SECONDS) < 2592000) {
				dateRanges.add(new DateRange(first, last));
				break;
			}
			dateRange.firstSettlementDate = first.format("yyyy-MM-dd'T'HH:mm:ss'Z'");
			first.addSeconds(2592000);
			
			//Landed exactly on midnight: move one second forward
			if(first.getHour() == 0 && first.getMinute() == 0 && first.getSecond() == 0) {
				// A window that would end at 00:00:00 ends at 00:00:01 instead, and the next
				// window starts there as well.
				first.addSeconds(1);
			}
			
			// When the advanced start reaches last exactly, the loop ends without adding a
			// zero-length window.
			dateRange.lastSettlementDate = first.format("yyyy-MM-dd'T'HH:mm:ss'Z'");
			
			dateRanges.add(dateRange);
		} while(first.compareTo(last) < 0);
	}
	
	/**
	 * Wraps a parse failure in a DataException that quotes the rejected WHERE clause value.
	 */
	private static DateTime parseDate(String value)
    throws DataException
	{
	  DateTime date = null;
        try
        {
            date = DateTime.parse(value, false, true);
        }
        catch(DataException de)
        {
            throw ErrorFactory.create(393220, "Invalid Datetime format specified in WHERE clause (' {0} ')", new Object[] {
                value
            });
        }
        return date;
	}
	
	/**
	 * ">" and "<=" move the time one second forward before normalizing: "> 10:00:00" starts at
	 * 10:00:01 and "<= 10:00:00" ends at 10:00:01; any other operator, including an empty one, is
	 * only normalized.
	 */
	private DateTime adjustForOperator(DateTime dateTime, String operator) {
		if(StringUtils.isEqual(operator, ">") || StringUtils.isEqual(operator, "<=")) {
			dateTime.addSeconds(1);
		}

		return dateTime.normalize();
	}
	
	/**
	 * Holds one window's bounds as strings in the pattern yyyy-MM-dd'T'HH:mm:ss'Z' for the request
	 * XML; addDateRanges uses the no-argument constructor and fills the fields one at a time.
	 */
	public class DateRange {
		public DateRange() {}
		public DateRange(DateTime firstDate, DateTime lastDate) {
			this.firstSettlementDate = firstDate.format("yyyy-MM-dd'T'HH:mm:ss'Z'");
			this.lastSettlementDate = lastDate.format("yyyy-MM-dd'T'HH:mm:ss'Z'");
		}
		
		public String firstSettlementDate;
		public String lastSettlementDate;
	}
}
