/*
 * Keeps the built-in scripts and view list for the AuthorizeNet provider as in-memory text, filled
 * once during class initialization. The static block registers eleven view descriptors, then
 * assembles twenty-six XML scripts in a reused StringBuilder and stores each under its upper-cased
 * file name in a table that configs holds under AUTHORIZENET. Most .RSD scripts declare columns
 * and a GET body calling authorizedotnetadoReceiveData; most .RSB scripts declare inputs and
 * outputs and call authorizedotnetadoSendData. getInstance upper-cases an id and returns a new
 * wrapper sharing that id's table and view list, or empty ones for an unknown id, and the setting
 * methods only read that table.
 */
package LanvoLor;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;

/**
 * Instances cannot be made from outside because the constructor is private. Every instance comes
 * from getInstance, which wires its two instance fields to the static tables declared just below,
 * so the class is a read-only view over data fixed at class initialization.
 */
public class AuthorizeNetScripts {
  /**
   * Maps an upper-cased provider id to that provider's script table, which in turn maps an
   * upper-cased script file name, extension included, to the full script text. Only the static
   * block writes to it, and after class initialization it holds one entry, AUTHORIZENET. Hashtable
   * rejects null keys and values with a NullPointerException, so every put into either level must
   * receive non-null strings.
   */
  private static Hashtable<String, Hashtable<String, String>> configs = new Hashtable<String, Hashtable<String, String>>();
  /**
   * Maps the same upper-cased provider id to its list of view descriptors. registerDefaults is the
   * only code that writes to it. Each descriptor is a String array beginning with the marker VIEW
   * followed by name and value pairs. getInstance hands this list object itself to each instance,
   * so all instances for one id share it rather than holding copies.
   */
  private static Hashtable<String, List<String[]>> viewLists = new Hashtable<String, List<String[]>>();

  /**
   * Runs once, when the class is first initialized. Java runs static initializers in the order
   * they appear, so the two field initializers above have already created configs and viewLists;
   * moving this block above those declarations would leave both null here. Class initialization
   * runs under the JVM's initialization lock, so any thread that reaches a static method of this
   * class sees all twenty-six scripts and all eleven views already in place.
   */
  static
  {
    // Registers the view list first. Views and scripts live in separate tables and do not read
    // each other, so the only ordering that matters is that both are complete before this static
    // block returns, which class initialization guarantees.
    registerDefaults();
    // every script of the AuthorizeNet provider lives in this one table, keyed by file name
    Hashtable<String, String> config = new Hashtable<String, String>();
	// The script table is published into configs while it is still empty. configs keeps this
	// reference and not a copy, so every script put into config below is also visible through
	// configs.get of AUTHORIZENET. The id is upper-cased with the same call used by getInstance
	// and isRegistered, so lookups for AuthorizeNet or authorizenet land on this entry.
	configs.put("AuthorizeNet".toUpperCase(), config);
    // Holds each finished script text between toString and put. It is reassigned for every script
    // and is not read after the last put at the end of this block.
    String script = null;
    // One builder cycle repeats for every script: append the full text into an empty builder, copy
    // it out with toString, store the copy, then clear the builder with setLength(0) so the next
    // script does not start with the previous one's text.
    StringBuilder sb = new StringBuilder();
    // Builds the BatchStatistics script. Its info block marks BatchId and AccountType with key
    // true, but only BatchId is searchable and filterable, and only with the = operator. The count
    // and amount columns read through other:xPath paths under statistics/statistic, and
    // SettlementTime reads settlementTimeUTC and carries IsTimeCheckColumn. After the info block
    // it sets RepeatElement to /getBatchStatisticsResponse/batch, SubRepeatElement to that batch's
    // statistic children and ResponseXpath to the response root; its GET body sets Operation to
    // getBatchStatistics, calls authorizedotnetadoReceiveData with output toout and pushes each
    // toout item.
    sb.append(
	"<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\"><rsb:info " +
	"title=\"BatchStatistics\" " +
	"description=\"Query BatchStatistics for an Authorize.net merchant account.\"><attr " +
	"name=\"BatchId\" " +
	"xs:type=\"string\" " +
	"key=\"true\" " +
	"desc=\"The unique batch Id.\" " +
	"other:searchable=\"true\" " +
	"other:filterable=\"true\" " +
	"other:supportedoperators=\"=\" " +
	"/><attr " +
	"name=\"AccountType\" " +
	"xs:type=\"string\" " +
	"key=\"true\" " +
	"desc=\"The card type for this transaction (including eCheck). Valid values are Visa, MasterCard, AmericanExpress, Discover, JCB, DinersClub, and eCheck. Note a batch will contain either credit card or eCheck statistics, because eCheck transactions go in their own batch.\" " +
	"other:xPath=\"statistics/statistic/accountType\" " +
	 "values=\"Visa,MasterCard,AmericanExpress,Discover,JCB,DinersClub,eCheck\" " +
	"/><attr " +
	"name=\"SettlementTime\" " +
	"xs:type=\"datetime\" " +
	"desc=\"Date and time the batch was settled.\" " +
	"other:xPath=\"settlementTimeUTC\" " +
	"other:IsTimeCheckColumn=\"true\" " +
	"/><attr " +
	"name=\"SettlementState\" " +
	"xs:type=\"string\" " +
	"desc=\"The status of the batch.  Valid values are settledSuccessfully or error.\" " +
	"values=\"settledSuccessfully,error\" " +
	"/><attr " +
	"name=\"PaymentMethod\" " +
	"xs:type=\"string\" " +
	"desc=\"The payment method associated with the batch.  Valid values are creditCard or eCheck.\" " +
	"values=\"creditCard,eCheck\" " +
	"/><attr " +
	"name=\"MarketType\" " +
	"xs:type=\"string\" " +
	"desc=\"The market type associated with the batch. Valid values are 0 (eCommerce), 1 (MOTO), or 2 (Retail).\" " +
	"/><attr " +
	"name=\"Product\" " +
	"xs:type=\"string\" " +
	"desc=\"The product associated with the batch. Valid values are Card Not Present or Card Present.\" " +
	"values=\"Card Not Present,Card Present\" " +
	"/><attr " +
	"name=\"ReturnedItemAmount\" " +
	"xs:type=\"decimal\" " +
	"desc=\"The total amount of all returned items.  Only applicable for eCheck transactions.\" " +
	"other:xPath=\"statistics/statistic/returnedItemAmount\" " +
	"/><attr " +
	"name=\"ReturnedItemCount\" " +
	"xs:type=\"integer\" " +
	"desc=\"The total count of all returned items.  Only applicable for eCheck transactions.\" " +
	"other:xPath=\"statistics/statistic/returnedItemCount\" " +
	"/><attr " +
	"name=\"ChargeBackAmount\" " +
	"xs:type=\"decimal\" " +
	"desc=\"The total amount of all charge backs.  Only applicable for credit card transactions.\" " +
	"other:xPath=\"statistics/statistic/chargebackAmount \" " +
	"/><attr " +
	"name=\"ChargeBackCount\" " +
	"xs:type=\"integer\" " +
	"desc=\"The total count of all charge backs.  Only applicable for credit card transactions.\" " +
	"other:xPath=\"statistics/statistic/chargebackCount \" " +
	"/><attr " +
	"name=\"CorrectionNoticeCount\" " +
	"xs:type=\"integer\" " +
	"desc=\"The total count of all correction notices.  Only applicable for credit card transactions.\" " +
	"other:xPath=\"statistics/statistic/correctionNoticeCount\" " +
	"/><attr " +
	"name=\"ChargeChargeBackAmount\" " +
	"xs:type=\"decimal\" " +
	"desc=\"Only applicable for credit card transactions.\" " +
	"other:xPath=\"statistics/statistic/chargechargebackAmount \" " +
	"/><attr " +
	"name=\"ChargeChargeBackCount\" " +
	"xs:type=\"integer\" " +
	"desc=\"Only applicable for credit card transactions.\" " +
	"other:xPath=\"statistics/statistic/chargechargebackCount \" " +
	"/><attr " +
	"name=\"BatchStatisticsAmount\" " +
	"xs:type=\"decimal\" " +
	"desc=\"DEPRECATED. The total amount of all transactions as returned in the response of a getBatchStatistics call. Only applicable for credit card transactions.\" " +
	"other:xPath=\"statistics/statistic/getBatchStatisticsResponseAmount\" " +
	"/><attr " +
	"name=\"BatchStatisticsCount\" " +
	"xs:type=\"integer\" " +
	"desc=\"DEPRECATED. The total count of all transactions as returned in the response of a getBatchStatistics call. Only applicable for credit card transactions.\" " +
	"other:xPath=\"statistics/statistic/getBatchStatisticsResponseCount\" " +
	"/><attr " +
	"name=\"ChargeReturnedItemsAmount\" " +
	"xs:type=\"decimal\" " +
	"desc=\"The total amount of returned items purchased using credit cards.\" " +
	"other:xPath=\"statistics/statistic/chargeReturnedItemsAmount\" " +
	"/><attr " +
	"name=\"ChargeReturnedItemsCount\" " +
	"xs:type=\"integer\" " +
	"desc=\"The total count of returned items purchased using credit cards.\" " +
	"other:xPath=\"statistics/statistic/chargeReturnedItemsCount\" " +
	"/><attr " +
	"name=\"RefundReturnedItemsAmount\" " +
	"xs:type=\"decimal\" " +
	"desc=\"The total amount of returned items that have been refunded.\" " +
	"other:xPath=\"statistics/statistic/refundReturnedItemsAmount\" " +
	"/><attr " +
	"name=\"RefundReturnedItemsCount\" " +
	"xs:type=\"integer\" " +
	"desc=\"The total count of returned items that have been refunded.\" " +
	"other:xPath=\"statistics/statistic/refundReturnedItemsCount\" " +
	"/><attr " +
	"name=\"RefundChargebackAmount\" " +
	"xs:type=\"decimal\" " +
	"desc=\"The total amount of refund eCheck.Net transactions charged back in a batch, expressed in the merchant's default currency.\" " +
	"other:xPath=\"statistics/statistic/refundChargeBackAmount\" " +
	"/><attr " +
	"name=\"RefundChargebackCount\" " +
	"xs:type=\"integer\" " +
	"desc=\"The number of refund eCheck.Net transactions charged back in a batch.\" " +
	"other:xPath=\"statistics/statistic/refundChargeBackCount\" " +
	"/><attr " +
	"name=\"ChargeAmount\" " +
	"xs:type=\"decimal\" " +
	"desc=\"The total amount of all charge (i.e., Sale) transactions.\" " +
	"other:xPath=\"statistics/statistic/chargeAmount\" " +
	"/><attr " +
	"name=\"ChargeCount\" " +
	"xs:type=\"integer\" " +
	"desc=\"The total count of all charge transactions.\" " +
	"other:xPath=\"statistics/statistic/chargeCount\" " +
	"/><attr " +
	"name=\"RefundAmount\" " +
	"xs:type=\"decimal\" " +
	"desc=\"The total amount of all refund transactions.\" " +
	"other:xPath=\"statistics/statistic/refundAmount\" " +
	"/><attr " +
	"name=\"RefundCount\" " +
	"xs:type=\"integer\" " +
	"desc=\"The total count of all refund transactions.\" " +
	"other:xPath=\"statistics/statistic/refundCount\" " +
	"/><attr " +
	"name=\"VoidCount\" " +
	"xs:type=\"integer\" " +
	"desc=\"The total count of all voided transactions.\" " +
	"other:xPath=\"statistics/statistic/voidCount\" " +
	"/><attr " +
	"name=\"DeclineCount\" " +
	"xs:type=\"integer\" " +
	"desc=\"The total count of all declined transactions.\" " +
	"other:xPath=\"statistics/statistic/declineCount\" " +
	"/><attr " +
	"name=\"ErrorCount\" " +
	"xs:type=\"integer\" " +
	"desc=\"The total count of all transactions that resulted in an error.\" " +
	"other:xPath=\"statistics/statistic/errorCount\" " +
	"/></rsb:info><rsb:set " +
	"attr=\"RepeatElement\" " +
	"value=\"/getBatchStatisticsResponse/batch\" " +
	"/><rsb:set " +
	"attr=\"SubRepeatElement\" " +
	"value=\"/getBatchStatisticsResponse/batch/statistics/statistic\" " +
	"/><rsb:set " +
	"attr=\"ResponseXpath\" " +
	"value=\"/getBatchStatisticsResponse\" " +
	"/><rsb:script " +
	"method=\"GET\"><rsb:set " +
	"attr=\"Operation\" " +
	"value=\"getBatchStatistics\" /><rsb:call op=\"authorizedotnetadoReceiveData\" output=\"toout\" ignoreprefix=\"authorizedotnetops\"><rsb:push item=\"toout\" /></rsb:call></rsb:script></rsb:script>");
    // toString copies the builder's characters into an immutable String, so the reset that follows
    // cannot alter the BatchStatistics text about to be stored.
    script = sb.toString();
	// Stored as BATCHSTATISTICS.RSD. getSetting upper-cases its argument before the lookup, so
	// getSetting of BATCHSTATISTICS.rsd returns this text, while getSetting of BATCHSTATISTICS
	// without the extension returns null, because every key in this table carries an .RSD or .RSB
	// suffix.
	config.put("BATCHSTATISTICS.RSD", script);
    // Empties this first builder. The next statement points sb at a fresh builder, so the
    // CustomerProfileDetails script starts from an empty buffer either way.
    sb.setLength(0);
  
    // From here on sb is this new, empty builder; it carries all remaining scripts through the
    // same append, toString and setLength(0) cycle until the end of the block.
    sb = new StringBuilder();
    // Builds the CustomerProfileDetails script. CustomerProfileId is its only key and its only
    // filterable column, with = as the single operator. Billing columns map under
    // paymentProfiles/billTo, card and bank columns under paymentProfiles/payment/creditCard and
    // paymentProfiles/payment/bankAccount, and the ShipToList columns under shipToList.
    // RepeatElement names /getCustomerProfileResponse/profile and SubRepeatElement its
    // paymentProfiles children. The GET body sets Operation to getCustomerProfile and calls
    // authorizedotnetadoReceiveData with the same toout output and push used by the
    // BatchStatistics script.
    sb.append(
	"<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\"><rsb:info " +
	"title=\"CustomerProfileDetails\" " +
	"description=\"Query Customer Profile Details for Authorize.net merchant account.\"><attr " +
	"name=\"MerchantCustomerId\" " +
	"xs:type=\"string\" " +
	"desc=\"Merchant-assigned customer reference ID. Must be unique among all of the customer IDs stored with profiles to be able to retrieve.\" " +
	"/><attr " +
	"name=\"CustomerProfileId\" " +
	"xs:type=\"string\" " +
	"desc=\"Payment gateway-assigned ID associated with the customer profile.This output is present only for successful requests.\" " +
	"other:supportedoperators=\"=\" " +
	"other:filterable=\"true\" " +
	"key=\"true\" " +
	"/><attr " +
	"name=\"Email\" " +
	"xs:type=\"string\" " +
	"desc=\"Email address associated with the customer profile.\" " +
	"/><attr " +
	"name=\"Description\" " +
	"xs:type=\"string\" " +
	"desc=\"Description of the customer or customer profile. Required only when no values for merchantCustomerId and email are submitted.\" " +
	"/><attr " +
	"name=\"FirstName\" " +
	"xs:type=\"string\" " +
	"desc=\"First name associated with customer's billing address.\" " +
	"other:xpath=\"paymentProfiles/billTo/firstName\" " +
	"/><attr " +
	"name=\"LastName\" " +
	"xs:type=\"string\" " +
	"desc=\"Last name associated with customer's billing address.\" " +
	"other:xpath=\"paymentProfiles/billTo/lastName\" " +
	"/><attr " +
	"name=\"Company\" " +
	"xs:type=\"string\" " +
	"desc=\"Company associated with customer's billing address.\" " +
	"other:xpath=\"paymentProfiles/billTo/company\" " +
	"/><attr " +
	"name=\"Address\" " +
	"xs:type=\"string\" " +
	"desc=\"Customer's billing address.\" " +
	"other:xpath=\"paymentProfiles/billTo/address\" " +
	"/><attr " +
	"name=\"City\" " +
	"xs:type=\"string\" " +
	"desc=\"City of customer's billing address.\" " +
	"other:xpath=\"paymentProfiles/billTo/city\" " +
	"/><attr " +
	"name=\"State\" " +
	"xs:type=\"string\" " +
	"desc=\"State of customer's billing address.\" " +
	"other:xpath=\"paymentProfiles/billTo/state\" " +
	"/><attr " +
	"name=\"Zip\" " +
	"xs:type=\"string\" " +
	"desc=\"The postal code of customer's billing address.\" " +
	"other:xpath=\"paymentProfiles/billTo/zip\" " +
	"/><attr " +
	"name=\"Country\" " +
	"xs:type=\"string\" " +
	"desc=\"Country of customer's billing address.\" " +
	"other:xpath=\"paymentProfiles/billTo/country\" " +
	"/><attr " +
	"name=\"PhoneNumber\" " +
	"xs:type=\"string\" " +
	"desc=\"Phone number associated with customer's billing address.\" " +
	"other:xpath=\"paymentProfiles/billTo/phoneNumber\" " +
	"/><attr " +
	"name=\"FaxNumber\" " +
	"xs:type=\"string\" " +
	"desc=\"Fax number associated with customer's billing address.\" " +
	"other:xpath=\"paymentProfiles/billTo/faxNumber\" " +
	"/><attr " +
	"name=\"DefaultPaymentProfile\" " +
	"xs:type=\"boolean\" " +
	"desc=\"Indicates whether this profile is the default.If a customer profile does not have a default payment profile, then the defaultPaymentProfile element is not displayed in the getCustomerProfileResponse.If a profile has multiple payment profiles, the default profile returns defaultPaymentProfile set to true. Non-default profiles do not return defaultPaymentProfile.\" " +
	"other:xpath=\"paymentProfiles/defaultPaymentProfile\" " +
	"/><attr " +
	"name=\"CustomerPaymentProfileId\" " +
	"xs:type=\"string\" " +
	"desc=\"Payment gateway assigned ID associated with the customer payment profile.\" " +
	"other:xpath=\"paymentProfiles/customerPaymentProfileId\" " +
	"/><attr " +
	"name=\"CardNumber\" " +
	"xs:type=\"string\" " +
	"desc=\"The customer's masked credit card number. All sensitive payment information in the output is masked.\" " +
	"other:xpath=\"paymentProfiles/payment/creditCard/cardNumber\" " +
	"/><attr " +
	"name=\"ExpirationDate\" " +
	"xs:type=\"string\" " +
	"desc=\"The expiration date for the customer's credit card.\" " +
	"other:xpath=\"paymentProfiles/payment/creditCard/expirationDate\" " +
	"/><attr " +
	"name=\"CardType\" " +
	"xs:type=\"string\" " +
	"desc=\"Type of credit card. Possible values: Visa, Mastercard, AmericanExpress, Discover, JCB, or DinersClub. \" " +
	"other:xpath=\"paymentProfiles/payment/creditCard/cardType\" " +
	"/><attr " +
	"name=\"IssuerNumber\" " +
	"xs:type=\"string\" " +
	"desc=\"Unique identifier (IIN) for the issuer of the card. This element is only returned if you set the includeIssuerInfo field to true in the request.\" " +
	"other:xpath=\"paymentProfiles/payment/creditCard/issuerNumber\" " +
	"/><attr " +
	"name=\"IsPaymentToken\" " +
	"xs:type=\"boolean\" " +
	"desc=\"Indicates whether the payment method used an encrypted token.\" " +
	"other:xpath=\"paymentProfiles/payment/creditCard/isPaymentToken\" " +
	"/><attr " +
	"name=\"AccountType\" " +
	"xs:type=\"string\" " +
	"desc=\"The type of bank account used for the eCheck.net transaction. Possible values: checking, savings, or businessChecking.\" " +
	"other:xpath=\"paymentProfiles/payment/bankAccount/accountType\" " +
	"/><attr " +
	"name=\"RoutingNumber\" " +
	"xs:type=\"string\" " +
	"desc=\"The ABA routing number.\" " +
	"other:xpath=\"paymentProfiles/payment/bankAccount/routingNumber\" " +
	"/><attr " +
	"name=\"AccountNumber\" " +
	"xs:type=\"string\" " +
	"desc=\"The bank account number.\" " +
	"other:xpath=\"paymentProfiles/payment/bankAccount/accountNumber\" " +
	"/><attr " +
	"name=\"NameOnAccount\" " +
	"xs:type=\"string\" " +
	"desc=\"Name of the person who holds the bank account.\" " +
	"other:xpath=\"paymentProfiles/payment/bankAccount/nameOnAccount\" " +
	"/><attr " +
	"name=\"EcheckType\" " +
	"xs:type=\"string\" " +
	"desc=\"The type of eCheck transaction. Do not use TEL, ARC, or BOC for recurring charges. Possible values:PPD, WEB, or CCD.\" " +
	"other:xpath=\"paymentProfiles/payment/bankAccount/echeckType\" " +
	"/><attr " +
	"name=\"BankName\" " +
	"xs:type=\"string\" " +
	"desc=\"The name of the bank.\" " +
	"other:xpath=\"paymentProfiles/payment/bankAccount/bankName\" " +
	"/><attr " +
	"name=\"PaymentProfileCustomerType\" " +
	"xs:type=\"string\" " +
	"desc=\"The customer type. Possible values: individual, business.\" " +
	"other:xpath=\"paymentProfiles/customerType\" " +
	"/><attr " +
	"name=\"ExcludeFromAccountUpdater\" " +
	"xs:type=\"boolean\" " +
	"desc=\"Indicates whether the payment profile should be excluded from Account Updater updates.\" " +
	"/><attr " +
	"name=\"ProfileType\" " +
	"xs:type=\"string\" " +
	"desc=\"Indicates whether a profile is a guest profile. Possible values: guest, regular\" " +
	"/><attr " +
	"name=\"ShipToListFirstName\" " +
	"xs:type=\"string\" " +
	"desc=\"First name associated with this customer's shipping profile.\" " +
	"other:xpath=\"shipToList/firstName\" " +
	"/><attr " +
	"name=\"ShipToListLastName\" " +
	"xs:type=\"string\" " +
	"desc=\"Last name associated with this customer's shipping profile.\" " +
	"other:xpath=\"shipToList/lastName\" " +
	"/><attr " +
	"name=\"ShipToListCompany\" " +
	"xs:type=\"string\" " +
	"desc=\"Company associated with this customer's shipping profile.\" " +
	"other:xpath=\"shipToList/company\" " +
	"/><attr " +
	"name=\"ShipToListAddress\" " +
	"xs:type=\"string\" " +
	"desc=\"Address associated with this customer's shipping profile.\" " +
	"other:xpath=\"shipToList/address\" " +
	"/><attr " +
	"name=\"ShipToListCity\" " +
	"xs:type=\"string\" " +
	"desc=\"City associated with this customer's shipping profile.\" " +
	"other:xpath=\"shipToList/city\" " +
	"/><attr " +
	"name=\"ShipToListState\" " +
	"xs:type=\"string\" " +
	"desc=\"State associated with this customer's shipping profile.\" " +
	"other:xpath=\"shipToList/state\" " +
	"/><attr " +
	"name=\"ShipToListZip\" " +
	"xs:type=\"string\" " +
	"desc=\"Postal code of customer\u2019s shipping address.\" " +
	"other:xpath=\"shipToList/zip\" " +
	"/><attr " +
	"name=\"ShipToListCountry\" " +
	"xs:type=\"string\" " +
	"desc=\"Country of customer\u2019s shipping address.\" " +
	"other:xpath=\"shipToList/country\" " +
	"/><attr " +
	"name=\"ShipToListPhoneNumber\" " +
	"xs:type=\"string\" " +
	"desc=\"Phone number associated with customer\u2019s billing address.\" " +
	"other:xpath=\"shipToList/phoneNumber\" " +
	"/><attr " +
	"name=\"ShipToListFaxNumber\" " +
	"xs:type=\"string\" " +
	"desc=\"Fax number associated with customer\u2019s billing address.\" " +
	"other:xpath=\"shipToList/faxNumber\" " +
	"/><attr " +
	"name=\"ShipToListCustomerAddressId\" " +
	"xs:type=\"string\" " +
	"desc=\"customerAddressId associated with this customer's shipping profile.\" " +
	"other:xpath=\"shipToList/customerAddressId\" " +
	"/></rsb:info><rsb:set " +
	"attr=\"RepeatElement\" " +
	"value=\"/getCustomerProfileResponse/profile\" " +
	"/><rsb:set " +
	"attr=\"SubRepeatElement\" " +
	"value=\"/getCustomerProfileResponse/profile/paymentProfiles\" " +
	"/><rsb:set " +
	"attr=\"ResponseXpath\" " +
	"value=\"/getCustomerProfileResponse\" " +
	"/><rsb:script " +
	"method=\"GET\"><rsb:set " +
	"attr=\"Operation\" " +
	"value=\"getCustomerProfile\" /><rsb:call op=\"authorizedotnetadoReceiveData\" output=\"toout\" ignoreprefix=\"authorizedotnetops\"><rsb:push item=\"toout\" /></rsb:call></rsb:script></rsb:script>");
    // script now holds the whole CustomerProfileDetails text, from the opening rsb:script tag with
    // its namespace declaration through the closing tag of the outer script, with the GET script
    // nested inside.
    script = sb.toString();
    // Stored as CUSTOMERPROFILEDETAILS.RSD. Its title, CustomerProfileDetails, is also the title
    // of the second view descriptor that addDefaultViews registers, so the view and the script
    // share a name apart from the extension.
    config.put("CUSTOMERPROFILEDETAILS.RSD", script);
    // Without this reset the CUSTOMERPROFILES.RSD entry below would begin with the complete
    // CustomerProfileDetails script, since append adds to whatever the builder still holds.
    sb.setLength(0);
  
    // Builds the CustomerProfiles script. It declares one string column, CustomerProfileId, whose
    // other:xPath is the absolute path /getCustomerProfileIdsResponse/ids/numericString, the same
    // path that RepeatElement names. No column is marked key, searchable or filterable. There is
    // no SubRepeatElement; ResponseXpath is /getCustomerProfileIdsResponse, and the GET body sets
    // Operation to getCustomerProfileIds and follows the same call-and-push pattern on
    // authorizedotnetadoReceiveData.
    sb.append(
	"<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\"><rsb:info " +
	"title=\"CustomerProfiles\" " +
	"description=\"Query Customer Profile IDs for Authorize.net merchant account.\"><attr " +
	"name=\"CustomerProfileId\" " +
	"xs:type=\"string\" " +
	"other:xPath=\"/getCustomerProfileIdsResponse/ids/numericString\" " +
	"desc=\"The ID number associated with a customer profile.\" " +
	"/></rsb:info><rsb:set " +
	"attr=\"RepeatElement\" " +
	"value=\"/getCustomerProfileIdsResponse/ids/numericString\" " +
	"/><rsb:set " +
	"attr=\"ResponseXpath\" " +
	"value=\"/getCustomerProfileIdsResponse\" " +
	"/><rsb:script " +
	"method=\"GET\"><rsb:set " +
	"attr=\"Operation\" " +
	"value=\"getCustomerProfileIds\" /><rsb:call op=\"authorizedotnetadoReceiveData\" output=\"toout\" ignoreprefix=\"authorizedotnetops\"><rsb:push item=\"toout\" /></rsb:call></rsb:script></rsb:script>");
    // Captures the CustomerProfiles text before the builder is cleared; the String keeps its own
    // characters, so later appends into the builder leave it unchanged.
    script = sb.toString();
    // Stored as CUSTOMERPROFILES.RSD. The key differs from CUSTOMERPROFILEDETAILS.RSD, so the
    // earlier entry stays; a put with an existing key would replace that script rather than add a
    // second one, so each file name must stay unique within this table.
    config.put("CUSTOMERPROFILES.RSD", script);
    // Without this reset the CustomerProfileTransactionList script would be stored with the
    // CustomerProfiles text in front of it.
    sb.setLength(0);
  
    // Builds the CustomerProfileTransactionList script. TransId is the key, and the only
    // filterable column is CustomerProfileId, read from profile/customerProfileId and limited to
    // =. SubscriptionPayNum carries numericprecision 3, MobileDeviceId columnsize 60, and
    // FraudFilterList reads fraudInformation/fraudFilterList/fraudFilter with valueformat
    // delimited. Rows repeat on /getTransactionListResponse/transactions/transaction, the same
    // response paths the TransactionList script uses, but this GET body sets Operation to
    // getTransactionListForCustomer.
    sb.append(
	"<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\"><rsb:info " +
	"title=\"CustomerProfileTransactionList\" " +
	"description=\"Query Transactions in a batch for an Authorize.net merchant account.\"><attr " +
	"name=\"TransId\" " +
	"xs:type=\"string\" " +
	"key=\"true\" " +
	"desc=\"The unique transaction Id.\" " +
	"/><attr " +
	"name=\"SubmitTime\" " +
	"xs:type=\"datetime\" " +
	"desc=\"Date and time the transaction was submitted.\" " +
	"other:xPath=\"submitTimeUTC\" " +
	"/><attr " +
	"name=\"TransactionStatus\" " +
	"xs:type=\"string\" " +
	"desc=\"The status of the transaction.\" " +
	"/><attr " +
	"name=\"InvoiceNumber\" " +
	"xs:type=\"string\" " +
	"desc=\"The invoice number for the transaction.\" " +
	"/><attr " +
	"name=\"FirstName\" " +
	"xs:type=\"string\" " +
	"desc=\"The first name of the customer for the transaction.\" " +
	"/><attr " +
	"name=\"LastName\" " +
	"xs:type=\"string\" " +
	"desc=\"The last name of the customer for the transaction.\" " +
	"/><attr " +
	"name=\"AccountType\" " +
	"xs:type=\"string\" " +
	"desc=\"The card type for this transaction (including eCheck). Valid values are: Visa, MasterCard, AmericanExpress, Discover, JCB, DinersClub, eCheck.\" " +
	"values=\"Visa,MasterCard,AmericanExpress,Discover,JCB,DinersClub,eCheck\" " +
	"/><attr " +
	"name=\"AccountNumber\" " +
	"xs:type=\"string\" " +
	"desc=\"The account number for the transaction.\" " +
	"/><attr " +
	"name=\"SettleAmount\" " +
	"xs:type=\"decimal\" " +
	"desc=\"The amount that was submitted for settlement.\" " +
	"/><attr " +
	"name=\"HasReturnedItems\" " +
	"xs:type=\"boolean\" " +
	"desc=\"Indicates that this transaction contains returned items.\" " +
	"/><attr " +
	"name=\"SubscriptionId\" " +
	"xs:type=\"string\" " +
	"desc=\"The subscription Id.\" " +
	"other:xPath=\"subscription/id\" " +
	"/><attr " +
	"name=\"SubscriptionPayNum\" " +
	"xs:type=\"integer\" " +
	"desc=\"Identifies the number of this transaction, in terms of how many transactions have been submitted for this subscription.\" " +
	"other:xPath=\"subscription/payNum\" " +
	"numericprecision=\"3\" " +
	"/><attr " +
	"name=\"MarketType\" " +
	"xs:type=\"string\" " +
	"desc=\"The market type used to process the transaction.  Valid values: 0 (eCommerce), 1 (MOTO), 2 (Retail).\" " +
	"/><attr " +
	"name=\"Product\" " +
	"xs:type=\"string\" " +
	"desc=\"The product method used to process the transaction.  Valid values: Card Not Present, Card Present.\" " +
	"values=\"Card Not Present,Card Present\" " +
	"/><attr " +
	"name=\"MobileDeviceId\" " +
	"xs:type=\"string\" " +
	"desc=\"The unique identifier of the mobile device.\" " +
	"columnsize=\"60\" " +
	"/><attr " +
	"name=\"CustomerProfileId\" " +
	"xs:type=\"string\" " +
	"desc=\"The ID number associated with the customer profile.\" " +
	"other:xPath=\"profile/customerProfileId\" " +
	"other:supportedoperators=\"=\" " +
	"other:filterable=\"true\" " +
	"/><attr " +
	"name=\"CustomerPaymentProfileId\" " +
	"xs:type=\"string\" " +
	"desc=\"The ID of the customer payment profile used to charge this transaction.\" " +
	"other:xPath=\"profile/customerPaymentProfileId\" " +
	"/><attr " +
	"name=\"FraudFilterList\" " +
	"xs:type=\"string\" " +
	"desc=\"A list of comma-separated fraud filters.\" " +
	"other:xPath=\"fraudInformation/fraudFilterList/fraudFilter\" " +
	"other:valueformat=\"delimited\" " +
	"/><attr " +
	"name=\"FraudAction\" " +
	"xs:type=\"string\" " +
	"desc=\"An applicable action due to fraud filters.\" " +
	"other:xPath=\"fraudInformation/fraudAction\" " +
	"/></rsb:info><rsb:set " +
	"attr=\"RepeatElement\" " +
	"value=\"/getTransactionListResponse/transactions/transaction\" " +
	"/><rsb:set " +
	"attr=\"ResponseXpath\" " +
	"value=\"/getTransactionListResponse\" " +
	"/><rsb:script " +
	"method=\"GET\"><rsb:set " +
	"attr=\"Operation\" " +
	"value=\"getTransactionListForCustomer\" /><rsb:call op=\"authorizedotnetadoReceiveData\" output=\"toout\" ignoreprefix=\"authorizedotnetops\"><rsb:push item=\"toout\" /></rsb:call></rsb:script></rsb:script>");
    // Copies out the CustomerProfileTransactionList text; from here on the builder may be cleared
    // and refilled without affecting the stored copy.
    script = sb.toString();
	// Stored as CUSTOMERPROFILETRANSACTIONLIST.RSD. Its view descriptor carries the same
	// description text as the TransactionList view, so the title and this key are what tell the
	// two apart.
	config.put("CUSTOMERPROFILETRANSACTIONLIST.RSD", script);
    // Empties the builder so that the SettledBatchList script appended next begins at position
    // zero.
    sb.setLength(0);
  
    // Builds the SettledBatchList script. SettlementTime, read from settlementTimeUTC, is the only
    // column that is filterable, and it accepts =, <, >, <= and >= while also declaring
    // resultInfoPartialOperators of =, < and <=. TotalCharge and TotalRefund are decimals with
    // scale 2 and precision 17, read from statistics/statistic chargeAmount and refundAmount and
    // flagged other:statistic. IncludeStatistics is declared as a boolean input rather than a
    // column, with = only. Rows repeat on /getSettledBatchListResponse/batchList/batch with no
    // SubRepeatElement, and Operation is getSettledBatchList.
    sb.append(
	"<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\"><rsb:info " +
	"title=\"SettledBatchList\" " +
	"description=\"Query settled batches for an Authorize.net merchant account.\"><attr " +
	"name=\"BatchId\" " +
	"xs:type=\"string\" " +
	"key=\"true\" " +
	"desc=\"The unique batch Id.\" " +
	"/><attr " +
	"name=\"SettlementTime\" " +
	"xs:type=\"datetime\" " +
	"desc=\"Date and time the batch was settled.\" " +
	"other:xPath=\"settlementTimeUTC\" " +
	"other:supportedoperators=\"=,<,>,<=,>=\" " +
	"other:filterable=\"true\" " +
	"other:searchable=\"true\" " +
	"other:IsTimeCheckColumn=\"true\" " +
	"other:resultInfoPartialOperators=\"=,<,<=\" " +
	"/><attr " +
	"name=\"SettlementState\" " +
	"xs:type=\"string\" " +
	"desc=\"The status of the batch.  Valid values are settledSuccessfully or error.\" " +
	"values=\"settledSuccessfully,error\" " +
	"/><attr " +
	"name=\"PaymentMethod\" " +
	"xs:type=\"string\" " +
	"desc=\"The payment method associated with the batch.  Valid values are creditCard or eCheck.\" " +
	"values=\"creditCard,eCheck\" " +
	"/><attr " +
	"name=\"MarketType\" " +
	"xs:type=\"string\" " +
	"desc=\"The market type associated with the batch. Valid values are 0 (eCommerce), 1 (MOTO), or 2 (Retail).\" " +
	"/><attr " +
	"name=\"Product\" " +
	"xs:type=\"string\" " +
	"desc=\"The product associated with the batch. Valid values are Card Not Present or Card Present.\" " +
	"values=\"Card Not Present,Card Present\" " +
	"/><attr " +
	"name=\"TotalCharge\" " +
	"xs:type=\"decimal\" " +
	"desc=\"The total charged amount.\" " +
	"other:xPath=\"statistics/statistic/chargeAmount\" " +
	"other:statistic=\"True\" " +
	"scale=\"2\" " +
	"precision=\"17\" " +
	"/><attr " +
	"name=\"TotalRefund\" " +
	"xs:type=\"decimal\" " +
	"desc=\"The total refunded amount.\" " +
	"other:xPath=\"statistics/statistic/refundAmount\" " +
	"other:statistic=\"True\" " +
	"scale=\"2\" " +
	"precision=\"17\" " +
	"/><input " +
	"name=\"IncludeStatistics\" " +
	"xs:type=\"boolean\" " +
	"desc=\"Identifies whether to retrieve the batch statistics in addition to the basic batch details.  The default value is false.\" " +
	"other:supportedoperators=\"=\" " +
	"other:filterable=\"true\" " +
	"/></rsb:info><rsb:set " +
	"attr=\"RepeatElement\" " +
	"value=\"/getSettledBatchListResponse/batchList/batch\" " +
	"/><rsb:set " +
	"attr=\"ResponseXpath\" " +
	"value=\"/getSettledBatchListResponse\" " +
	"/><rsb:script " +
	"method=\"GET\"><rsb:set " +
	"attr=\"Operation\" " +
	"value=\"getSettledBatchList\" /><rsb:call op=\"authorizedotnetadoReceiveData\" output=\"toout\" ignoreprefix=\"authorizedotnetops\"><rsb:push item=\"toout\" /></rsb:call></rsb:script></rsb:script>");
    // script now holds the SettledBatchList text, the last query script before the subscription
    // scripts.
    script = sb.toString();
	// Stored as SETTLEDBATCHLIST.RSD, the fifth query script; addDefaultViews registers a view
	// titled SettledBatchList fifth in its list, so the script order here and the view order there
	// line up.
	config.put("SETTLEDBATCHLIST.RSD", script);
    // Clears the builder before the SubscriptionDetails script is appended.
    sb.setLength(0);
  
    // Builds the SubscriptionDetails script. SubscriptionId is an input with other:required true
    // and = only, and IncludeTransactions an optional boolean input. RefId reads the absolute path
    // /ARBGetSubscriptionResponse/refId rather than a path relative to the repeated subscription,
    // and is filterable with =. Customer, billing, card, bank, token and license columns read
    // under profile/paymentProfile, shipping columns under profile/shippingProfile, order columns
    // under order. SubscriptionIds is declared an array of strings, and ArbTransactions has
    // columnsize 10000 and no other:xPath. Rows repeat on /ARBGetSubscriptionResponse/subscription
    // with Operation arbGetSubscription.
    sb.append(
	"<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\"><rsb:info " +
	"title=\"SubscriptionDetails\" " +
	"description=\"Query the details of an Automated Recurring Billing (ARB) subscription for an Authorize.net merchant account.\"><input " +
	"name=\"SubscriptionId\" " +
	"xs:type=\"string\" " +
	"desc=\"The payment gateway assigned identification number of the subscription. This filter is required.\" " +
	"other:supportedoperators=\"=\" " +
	"other:searchable=\"true\" " +
	"other:filterable=\"true\" " +
	"other:required=\"true\" " +
	"/><input " +
	"name=\"IncludeTransactions\" " +
	"xs:type=\"boolean\" " +
	"desc=\"Whether to include the transactions associated with the subscription in the response.\" " +
	"other:supportedoperators=\"=\" " +
	"other:filterable=\"true\" " +
	"/><attr " +
	"name=\"RefId\" " +
	"xs:type=\"string\" " +
	"desc=\"Merchant-assigned reference ID for the request. If a value is supplied in the filter, that value is returned in the response.\" " +
	"other:xPath=\"/ARBGetSubscriptionResponse/refId\" " +
	"other:supportedoperators=\"=\" " +
	"other:searchable=\"true\" " +
	"other:filterable=\"true\" " +
	"columnsize=\"20\" " +
	"/><attr " +
	"name=\"SubscriptionName\" " +
	"xs:type=\"string\" " +
	"desc=\"Merchant-assigned name for the subscription.\" " +
	"other:xPath=\"name\" " +
	"columnsize=\"50\" " +
	"/><attr " +
	"name=\"IntervalLength\" " +
	"xs:type=\"integer\" " +
	"desc=\"The measurement of time, in association with IntervalUnit, that defines the frequency of the billing occurrences.\" " +
	"other:xPath=\"paymentSchedule/interval/length\" " +
	"/><attr " +
	"name=\"IntervalUnit\" " +
	"xs:type=\"string\" " +
	"desc=\"The unit of time between billings.\" " +
	"other:xPath=\"paymentSchedule/interval/unit\" " +
	"values=\"days,months\" " +
	"/><attr " +
	"name=\"StartDate\" " +
	"xs:type=\"date\" " +
	"desc=\"The date the subscription began. This is also the date the initial billing occurred.\" " +
	"other:xPath=\"paymentSchedule/startDate\" " +
	"/><attr " +
	"name=\"TotalOccurrences\" " +
	"xs:type=\"integer\" " +
	"desc=\"Number of billing occurrences or payments for the subscription.\" " +
	"other:xPath=\"paymentSchedule/totalOccurrences\" " +
	"/><attr " +
	"name=\"TrialOccurrences\" " +
	"xs:type=\"integer\" " +
	"desc=\"Number of billing occurrences or payments in the trial period.\" " +
	"other:xPath=\"paymentSchedule/trialOccurrences\" " +
	"/><attr " +
	"name=\"Amount\" " +
	"xs:type=\"decimal\" " +
	"desc=\"The amount billed to the customer for each payment.\" " +
	"scale=\"2\" " +
	"precision=\"17\" " +
	"/><attr " +
	"name=\"TrialAmount\" " +
	"xs:type=\"decimal\" " +
	"desc=\"The amount charged for each payment during the trial period.\" " +
	"scale=\"2\" " +
	"precision=\"17\" " +
	"/><attr " +
	"name=\"Status\" " +
	"xs:type=\"string\" " +
	"desc=\"The status of the subscription.\" " +
	"values=\"active,expired,suspended,canceled,terminated\" " +
	"/><attr " +
	"name=\"MerchantCustomerId\" " +
	"xs:type=\"string\" " +
	"desc=\"The merchant-assigned identifier for the customer associated with the subscription.\" " +
	"other:xPath=\"profile/merchantCustomerId\" " +
	"columnsize=\"20\" " +
	"/><attr " +
	"name=\"CustomerDescription\" " +
	"xs:type=\"string\" " +
	"desc=\"The description of the customer profile associated with the subscription.\" " +
	"other:xPath=\"profile/description\" " +
	"columnsize=\"255\" " +
	"/><attr " +
	"name=\"CustomerEmail\" " +
	"xs:type=\"string\" " +
	"desc=\"The email address associated with the customer profile.\" " +
	"other:xPath=\"profile/email\" " +
	"columnsize=\"255\" " +
	"/><attr " +
	"name=\"CustomerProfileId\" " +
	"xs:type=\"string\" " +
	"desc=\"The identifier of the customer profile associated with the subscription.\" " +
	"other:xPath=\"profile/customerProfileId\" " +
	"/><attr " +
	"name=\"CustomerType\" " +
	"xs:type=\"string\" " +
	"desc=\"The type of customer associated with the payment profile.\" " +
	"other:xPath=\"profile/paymentProfile/customerType\" " +
	"values=\"individual,business\" " +
	"/><attr " +
	"name=\"BillToFirstName\" " +
	"xs:type=\"string\" " +
	"desc=\"First name associated with the customer's billing address.\" " +
	"other:xPath=\"profile/paymentProfile/billTo/firstName\" " +
	"columnsize=\"50\" " +
	"/><attr " +
	"name=\"BillToLastName\" " +
	"xs:type=\"string\" " +
	"desc=\"Last name associated with the customer's billing address.\" " +
	"other:xPath=\"profile/paymentProfile/billTo/lastName\" " +
	"columnsize=\"50\" " +
	"/><attr " +
	"name=\"BillToCompany\" " +
	"xs:type=\"string\" " +
	"desc=\"Company associated with the customer's billing address.\" " +
	"other:xPath=\"profile/paymentProfile/billTo/company\" " +
	"columnsize=\"50\" " +
	"/><attr " +
	"name=\"BillToAddress\" " +
	"xs:type=\"string\" " +
	"desc=\"Street address of the customer's billing address.\" " +
	"other:xPath=\"profile/paymentProfile/billTo/address\" " +
	"columnsize=\"60\" " +
	"/><attr " +
	"name=\"BillToCity\" " +
	"xs:type=\"string\" " +
	"desc=\"City of the customer's billing address.\" " +
	"other:xPath=\"profile/paymentProfile/billTo/city\" " +
	"columnsize=\"40\" " +
	"/><attr " +
	"name=\"BillToState\" " +
	"xs:type=\"string\" " +
	"desc=\"State of the customer's billing address.\" " +
	"other:xPath=\"profile/paymentProfile/billTo/state\" " +
	"columnsize=\"40\" " +
	"/><attr " +
	"name=\"BillToZip\" " +
	"xs:type=\"string\" " +
	"desc=\"ZIP code of the customer's billing address.\" " +
	"other:xPath=\"profile/paymentProfile/billTo/zip\" " +
	"columnsize=\"20\" " +
	"/><attr " +
	"name=\"BillToCountry\" " +
	"xs:type=\"string\" " +
	"desc=\"Country of the customer's billing address.\" " +
	"other:xPath=\"profile/paymentProfile/billTo/country\" " +
	"columnsize=\"60\" " +
	"/><attr " +
	"name=\"BillToPhoneNumber\" " +
	"xs:type=\"string\" " +
	"desc=\"Phone number associated with the customer's billing address.\" " +
	"other:xPath=\"profile/paymentProfile/billTo/phoneNumber\" " +
	"columnsize=\"25\" " +
	"/><attr " +
	"name=\"BillToFaxNumber\" " +
	"xs:type=\"string\" " +
	"desc=\"Fax number associated with the customer's billing address.\" " +
	"other:xPath=\"profile/paymentProfile/billTo/faxNumber\" " +
	"columnsize=\"25\" " +
	"/><attr " +
	"name=\"BillToEmail\" " +
	"xs:type=\"string\" " +
	"desc=\"Email address associated with the customer's billing address.\" " +
	"other:xPath=\"profile/paymentProfile/billTo/email\" " +
	"columnsize=\"255\" " +
	"/><attr " +
	"name=\"CustomerPaymentProfileId\" " +
	"xs:type=\"string\" " +
	"desc=\"The identifier of the customer payment profile used for the subscription.\" " +
	"other:xPath=\"profile/paymentProfile/customerPaymentProfileId\" " +
	"/><attr " +
	"name=\"DefaultPaymentProfile\" " +
	"xs:type=\"boolean\" " +
	"desc=\"Whether the payment profile is the default payment profile for the customer profile.\" " +
	"other:xPath=\"profile/paymentProfile/defaultPaymentProfile\" " +
	"/><attr " +
	"name=\"CardNumber\" " +
	"xs:type=\"string\" " +
	"desc=\"The masked credit card number used for the subscription.\" " +
	"other:xPath=\"profile/paymentProfile/payment/creditCard/cardNumber\" " +
	"/><attr " +
	"name=\"ExpirationDate\" " +
	"xs:type=\"string\" " +
	"desc=\"The masked expiration date of the credit card used for the subscription.\" " +
	"other:xPath=\"profile/paymentProfile/payment/creditCard/expirationDate\" " +
	"/><attr " +
	"name=\"CardType\" " +
	"xs:type=\"string\" " +
	"desc=\"The type of credit card used for the subscription.\" " +
	"other:xPath=\"profile/paymentProfile/payment/creditCard/cardType\" " +
	"/><attr " +
	"name=\"CardArtCardBrand\" " +
	"xs:type=\"string\" " +
	"desc=\"The card brand reported in the card art details of the credit card.\" " +
	"other:xPath=\"profile/paymentProfile/payment/creditCard/cardArt/cardBrand\" " +
	"/><attr " +
	"name=\"CardArtCardImageHeight\" " +
	"xs:type=\"string\" " +
	"desc=\"The height of the card art image for the credit card.\" " +
	"other:xPath=\"profile/paymentProfile/payment/creditCard/cardArt/cardImageHeight\" " +
	"/><attr " +
	"name=\"CardArtCardImageUrl\" " +
	"xs:type=\"string\" " +
	"desc=\"The URL of the card art image for the credit card.\" " +
	"other:xPath=\"profile/paymentProfile/payment/creditCard/cardArt/cardImageUrl\" " +
	"/><attr " +
	"name=\"CardArtCardImageWidth\" " +
	"xs:type=\"string\" " +
	"desc=\"The width of the card art image for the credit card.\" " +
	"other:xPath=\"profile/paymentProfile/payment/creditCard/cardArt/cardImageWidth\" " +
	"/><attr " +
	"name=\"CardArtCardType\" " +
	"xs:type=\"string\" " +
	"desc=\"The card type reported in the card art details of the credit card.\" " +
	"other:xPath=\"profile/paymentProfile/payment/creditCard/cardArt/cardType\" " +
	"/><attr " +
	"name=\"IssuerNumber\" " +
	"xs:type=\"string\" " +
	"desc=\"The issuer identification number of the credit card.\" " +
	"other:xPath=\"profile/paymentProfile/payment/creditCard/issuerNumber\" " +
	"columnsize=\"6\" " +
	"/><attr " +
	"name=\"IsPaymentToken\" " +
	"xs:type=\"boolean\" " +
	"desc=\"Whether the card number represents a payment token rather than an actual credit card number.\" " +
	"other:xPath=\"profile/paymentProfile/payment/creditCard/isPaymentToken\" " +
	"/><attr " +
	"name=\"BankAccountType\" " +
	"xs:type=\"string\" " +
	"desc=\"The type of bank account used for the subscription.\" " +
	"other:xPath=\"profile/paymentProfile/payment/bankAccount/accountType\" " +
	"values=\"checking,savings,businessChecking\" " +
	"/><attr " +
	"name=\"BankRoutingNumber\" " +
	"xs:type=\"string\" " +
	"desc=\"The masked routing number of the bank account used for the subscription.\" " +
	"other:xPath=\"profile/paymentProfile/payment/bankAccount/routingNumber\" " +
	"/><attr " +
	"name=\"BankAccountNumber\" " +
	"xs:type=\"string\" " +
	"desc=\"The masked account number of the bank account used for the subscription.\" " +
	"other:xPath=\"profile/paymentProfile/payment/bankAccount/accountNumber\" " +
	"/><attr " +
	"name=\"NameOnAccount\" " +
	"xs:type=\"string\" " +
	"desc=\"The name of the account holder for the bank account used for the subscription.\" " +
	"other:xPath=\"profile/paymentProfile/payment/bankAccount/nameOnAccount\" " +
	"columnsize=\"22\" " +
	"/><attr " +
	"name=\"EcheckType\" " +
	"xs:type=\"string\" " +
	"desc=\"The type of electronic check transaction used for the subscription.\" " +
	"other:xPath=\"profile/paymentProfile/payment/bankAccount/echeckType\" " +
	"values=\"PPD,WEB,CCD,TEL,ARC,BOC\" " +
	"/><attr " +
	"name=\"BankName\" " +
	"xs:type=\"string\" " +
	"desc=\"The name of the bank associated with the bank account used for the subscription.\" " +
	"other:xPath=\"profile/paymentProfile/payment/bankAccount/bankName\" " +
	"columnsize=\"50\" " +
	"/><attr " +
	"name=\"TokenSource\" " +
	"xs:type=\"string\" " +
	"desc=\"The source of the payment token used for the subscription.\" " +
	"other:xPath=\"profile/paymentProfile/payment/tokenInformation/tokenSource\" " +
	"/><attr " +
	"name=\"TokenNumber\" " +
	"xs:type=\"string\" " +
	"desc=\"The masked token number used for the subscription.\" " +
	"other:xPath=\"profile/paymentProfile/payment/tokenInformation/tokenNumber\" " +
	"/><attr " +
	"name=\"TokenExpirationDate\" " +
	"xs:type=\"string\" " +
	"desc=\"The masked expiration date of the payment token used for the subscription.\" " +
	"other:xPath=\"profile/paymentProfile/payment/tokenInformation/expirationDate\" " +
	"/><attr " +
	"name=\"TokenRequestorId\" " +
	"xs:type=\"string\" " +
	"desc=\"The identifier of the requestor of the payment token.\" " +
	"other:xPath=\"profile/paymentProfile/payment/tokenInformation/tokenRequestorId\" " +
	"/><attr " +
	"name=\"DriversLicenseNumber\" " +
	"xs:type=\"string\" " +
	"desc=\"The masked driver's license number of the customer.\" " +
	"other:xPath=\"profile/paymentProfile/driversLicense/number\" " +
	"/><attr " +
	"name=\"DriversLicenseState\" " +
	"xs:type=\"string\" " +
	"desc=\"The state that issued the customer's driver's license.\" " +
	"other:xPath=\"profile/paymentProfile/driversLicense/state\" " +
	"/><attr " +
	"name=\"DriversLicenseDateOfBirth\" " +
	"xs:type=\"string\" " +
	"desc=\"The date of birth listed on the customer's driver's license.\" " +
	"other:xPath=\"profile/paymentProfile/driversLicense/dateOfBirth\" " +
	"/><attr " +
	"name=\"TaxId\" " +
	"xs:type=\"string\" " +
	"desc=\"The masked tax identification number of the customer.\" " +
	"other:xPath=\"profile/paymentProfile/taxId\" " +
	"/><attr " +
	"name=\"SubscriptionIds\" " +
	"xs:type=\"string\" " +
	"desc=\"The identifiers of the subscriptions associated with the payment profile.\" " +
	"other:xPath=\"profile/paymentProfile/subscriptionIds\" " +
	"other:ArrayValueType=\"string\" " +
	"other:isarray=\"true\" " +
	"/><attr " +
	"name=\"OriginalNetworkTransId\" " +
	"xs:type=\"string\" " +
	"desc=\"The network transaction identifier of the original transaction for the payment profile.\" " +
	"other:xPath=\"profile/paymentProfile/originalNetworkTransId\" " +
	"/><attr " +
	"name=\"OriginalAuthAmount\" " +
	"xs:type=\"decimal\" " +
	"desc=\"The amount of the original authorization for the payment profile.\" " +
	"other:xPath=\"profile/paymentProfile/originalAuthAmount\" " +
	"scale=\"2\" " +
	"precision=\"17\" " +
	"/><attr " +
	"name=\"ExcludeFromAccountUpdater\" " +
	"xs:type=\"boolean\" " +
	"desc=\"Whether the payment profile is excluded from the Account Updater service.\" " +
	"other:xPath=\"profile/paymentProfile/excludeFromAccountUpdater\" " +
	"/><attr " +
	"name=\"ShipToFirstName\" " +
	"xs:type=\"string\" " +
	"desc=\"First name associated with the customer's shipping address.\" " +
	"other:xPath=\"profile/shippingProfile/firstName\" " +
	"columnsize=\"50\" " +
	"/><attr " +
	"name=\"ShipToLastName\" " +
	"xs:type=\"string\" " +
	"desc=\"Last name associated with the customer's shipping address.\" " +
	"other:xPath=\"profile/shippingProfile/lastName\" " +
	"columnsize=\"50\" " +
	"/><attr " +
	"name=\"ShipToCompany\" " +
	"xs:type=\"string\" " +
	"desc=\"Company associated with the customer's shipping address.\" " +
	"other:xPath=\"profile/shippingProfile/company\" " +
	"columnsize=\"50\" " +
	"/><attr " +
	"name=\"ShipToAddress\" " +
	"xs:type=\"string\" " +
	"desc=\"Street address of the customer's shipping address.\" " +
	"other:xPath=\"profile/shippingProfile/address\" " +
	"columnsize=\"60\" " +
	"/><attr " +
	"name=\"ShipToCity\" " +
	"xs:type=\"string\" " +
	"desc=\"City of the customer's shipping address.\" " +
	"other:xPath=\"profile/shippingProfile/city\" " +
	"columnsize=\"40\" " +
	"/><attr " +
	"name=\"ShipToState\" " +
	"xs:type=\"string\" " +
	"desc=\"State of the customer's shipping address.\" " +
	"other:xPath=\"profile/shippingProfile/state\" " +
	"columnsize=\"40\" " +
	"/><attr " +
	"name=\"ShipToZip\" " +
	"xs:type=\"string\" " +
	"desc=\"ZIP code of the customer's shipping address.\" " +
	"other:xPath=\"profile/shippingProfile/zip\" " +
	"columnsize=\"20\" " +
	"/><attr " +
	"name=\"ShipToCountry\" " +
	"xs:type=\"string\" " +
	"desc=\"Country of the customer's shipping address.\" " +
	"other:xPath=\"profile/shippingProfile/country\" " +
	"columnsize=\"60\" " +
	"/><attr " +
	"name=\"ShipToPhoneNumber\" " +
	"xs:type=\"string\" " +
	"desc=\"Phone number associated with the customer's shipping address.\" " +
	"other:xPath=\"profile/shippingProfile/phoneNumber\" " +
	"columnsize=\"25\" " +
	"/><attr " +
	"name=\"ShipToFaxNumber\" " +
	"xs:type=\"string\" " +
	"desc=\"Fax number associated with the customer's shipping address.\" " +
	"other:xPath=\"profile/shippingProfile/faxNumber\" " +
	"columnsize=\"25\" " +
	"/><attr " +
	"name=\"ShipToEmail\" " +
	"xs:type=\"string\" " +
	"desc=\"Email address associated with the customer's shipping address.\" " +
	"other:xPath=\"profile/shippingProfile/email\" " +
	"columnsize=\"255\" " +
	"/><attr " +
	"name=\"CustomerAddressId\" " +
	"xs:type=\"string\" " +
	"desc=\"The identifier of the customer's shipping address.\" " +
	"other:xPath=\"profile/shippingProfile/customerAddressId\" " +
	"/><attr " +
	"name=\"OrderInvoiceNumber\" " +
	"xs:type=\"string\" " +
	"desc=\"The merchant-assigned invoice number associated with the subscription order.\" " +
	"other:xPath=\"order/invoiceNumber\" " +
	"columnsize=\"20\" " +
	"/><attr " +
	"name=\"OrderDescription\" " +
	"xs:type=\"string\" " +
	"desc=\"The description of the subscription order.\" " +
	"other:xPath=\"order/description\" " +
	"columnsize=\"255\" " +
	"/><attr " +
	"name=\"ArbTransactions\" " +
	"xs:type=\"string\" " +
	"desc=\"A JSON aggregate of the transactions associated with the subscription, \" " +
	"columnsize=\"10000\" " +
	"/></rsb:info><rsb:set " +
	"attr=\"RepeatElement\" " +
	"value=\"/ARBGetSubscriptionResponse/subscription\" " +
	"/><rsb:set " +
	"attr=\"ResponseXpath\" " +
	"value=\"/ARBGetSubscriptionResponse\" " +
	"/><rsb:script " +
	"method=\"GET\"><rsb:set " +
	"attr=\"Operation\" " +
	"value=\"arbGetSubscription\" /><rsb:call op=\"authorizedotnetadoReceiveData\" output=\"toout\" ignoreprefix=\"authorizedotnetops\"><rsb:push item=\"toout\" /></rsb:call></rsb:script></rsb:script>");
    // Copies out the SubscriptionDetails text, the sixth query script.
    script = sb.toString();
	// Stored as SUBSCRIPTIONDETAILS.RSD; getSetting of SUBSCRIPTIONDETAILS.rsd upper-cases only
	// the extension and finds this entry.
	config.put("SUBSCRIPTIONDETAILS.RSD", script);
    // Without this reset the SUBSCRIPTIONS.RSD text would start with the SubscriptionDetails
    // script.
    sb.setLength(0);
  
    // Builds the Subscriptions script. SearchType is a required input limited to = and to four
    // listed values; OrderBy lists nine sortable field names and OrderDescending is a boolean,
    // both optional inputs. RefId again reads an absolute response path,
    // /ARBGetSubscriptionListResponse/refId, and is filterable with =. SubscriptionId is the key
    // and reads id, and CreatedTimeUTC reads createTimeStampUTC. Rows repeat on
    // /ARBGetSubscriptionListResponse/subscriptionDetails/subscriptionDetail, and the GET body
    // sets Operation to arbGetSubscriptionList.
    sb.append(
	"<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\"><rsb:info " +
	"title=\"Subscriptions\" " +
	"description=\"Query Automated Recurring Billing (ARB) subscriptions for an Authorize.net merchant account.\"><input " +
	"name=\"SearchType\" " +
	"xs:type=\"string\" " +
	"desc=\"The type of subscriptions to return. This filter is required.\" " +
	"other:supportedoperators=\"=\" " +
	"other:searchable=\"true\" " +
	"other:filterable=\"true\" " +
	"values=\"cardExpiringThisMonth,subscriptionActive,subscriptionExpiringThisMonth,subscriptionInactive\" " +
	"other:required=\"true\" " +
	"/><input " +
	"name=\"OrderBy\" " +
	"xs:type=\"string\" " +
	"desc=\"The field used to sort the returned subscriptions.\" " +
	"other:supportedoperators=\"=\" " +
	"other:filterable=\"true\" " +
	"values=\"id,name,status,createTimeStampUTC,lastName,firstName,accountNumber,amount,pastOccurrences\" " +
	"/><input " +
	"name=\"OrderDescending\" " +
	"xs:type=\"boolean\" " +
	"desc=\"Whether the returned subscriptions are sorted in descending order of the OrderBy field.\" " +
	"other:supportedoperators=\"=\" " +
	"other:filterable=\"true\" " +
	"/><attr " +
	"name=\"RefId\" " +
	"xs:type=\"string\" " +
	"desc=\"Merchant-assigned reference ID for the request. If a value is supplied in the filter, that value is returned in the response.\" " +
	"other:xPath=\"/ARBGetSubscriptionListResponse/refId\" " +
	"other:supportedoperators=\"=\" " +
	"other:searchable=\"true\" " +
	"other:filterable=\"true\" " +
	"columnsize=\"20\" " +
	"/><attr " +
	"name=\"SubscriptionId\" " +
	"xs:type=\"string\" " +
	"desc=\"The payment gateway assigned identification number of the subscription.\" " +
	"other:xPath=\"id\" " +
	"key=\"true\" " +
	"/><attr " +
	"name=\"Name\" " +
	"xs:type=\"string\" " +
	"desc=\"Merchant-assigned name for the subscription.\" " +
	"columnsize=\"50\" " +
	"/><attr " +
	"name=\"Status\" " +
	"xs:type=\"string\" " +
	"desc=\"The status of the subscription.\" " +
	"values=\"active,expired,suspended,canceled,terminated\" " +
	"/><attr " +
	"name=\"CreatedTimeUTC\" " +
	"xs:type=\"datetime\" " +
	"desc=\"The date and time the subscription was created, in UTC.\" " +
	"other:xPath=\"createTimeStampUTC\" " +
	"/><attr " +
	"name=\"FirstName\" " +
	"xs:type=\"string\" " +
	"desc=\"First name associated with the customer's billing address.\" " +
	"columnsize=\"50\" " +
	"/><attr " +
	"name=\"LastName\" " +
	"xs:type=\"string\" " +
	"desc=\"Last name associated with the customer's billing address.\" " +
	"columnsize=\"50\" " +
	"/><attr " +
	"name=\"TotalOccurrences\" " +
	"xs:type=\"integer\" " +
	"desc=\"Number of billing occurrences or payments for the subscription.\" " +
	"/><attr " +
	"name=\"PastOccurrences\" " +
	"xs:type=\"integer\" " +
	"desc=\"Number of billing occurrences or payments that have already been processed for the subscription.\" " +
	"/><attr " +
	"name=\"PaymentMethod\" " +
	"xs:type=\"string\" " +
	"desc=\"The payment method used for the subscription.\" " +
	"values=\"creditCard,eCheck,payPal\" " +
	"/><attr " +
	"name=\"AccountNumber\" " +
	"xs:type=\"string\" " +
	"desc=\"The masked account number used for the subscription.\" " +
	"/><attr " +
	"name=\"Invoice\" " +
	"xs:type=\"string\" " +
	"desc=\"The invoice number associated with the subscription.\" " +
	"columnsize=\"20\" " +
	"/><attr " +
	"name=\"Amount\" " +
	"xs:type=\"decimal\" " +
	"desc=\"The amount billed to the customer for each payment.\" " +
	"scale=\"2\" " +
	"precision=\"17\" " +
	"/><attr " +
	"name=\"CurrencyCode\" " +
	"xs:type=\"string\" " +
	"desc=\"The currency code associated with the subscription amount.\" " +
	"/><attr " +
	"name=\"CustomerProfileId\" " +
	"xs:type=\"integer\" " +
	"desc=\"The identifier of the customer profile associated with the subscription.\" " +
	"/><attr " +
	"name=\"CustomerPaymentProfileId\" " +
	"xs:type=\"integer\" " +
	"desc=\"The identifier of the customer payment profile used for the subscription.\" " +
	"/><attr " +
	"name=\"CustomerShippingProfileId\" " +
	"xs:type=\"integer\" " +
	"desc=\"The identifier of the customer shipping profile associated with the subscription.\" " +
	"/></rsb:info><rsb:set " +
	"attr=\"RepeatElement\" " +
	"value=\"/ARBGetSubscriptionListResponse/subscriptionDetails/subscriptionDetail\" " +
	"/><rsb:set " +
	"attr=\"ResponseXpath\" " +
	"value=\"/ARBGetSubscriptionListResponse\" " +
	"/><rsb:script " +
	"method=\"GET\"><rsb:set " +
	"attr=\"Operation\" " +
	"value=\"arbGetSubscriptionList\" /><rsb:call op=\"authorizedotnetadoReceiveData\" output=\"toout\" ignoreprefix=\"authorizedotnetops\"><rsb:push item=\"toout\" /></rsb:call></rsb:script></rsb:script>");
    // Copies out the Subscriptions text, the seventh query script.
    script = sb.toString();
	// Stored as SUBSCRIPTIONS.RSD. It and SUBSCRIPTIONDETAILS.RSD are distinct keys even though
	// the names share a prefix, because Hashtable compares whole strings.
	config.put("SUBSCRIPTIONS.RSD", script);
    // Clears the builder ahead of the first of the system scripts.
    sb.setLength(0);
  
    // Builds the Sys_Connect system script: an info block with a title and description but no
    // columns or inputs, followed by a single rsb:call to authorizedotnetadoTestConnection. Unlike
    // the query scripts it sets no RepeatElement, ResponseXpath or Operation and contains no
    // rsb:push, and addDefaultViews registers no view for it.
    sb.append(
	"<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\"><rsb:info " +
	"title=\"Sys_Connect\" " +
	"description=\"This is a system table that you can use to test a connection.\"></rsb:info><rsb:call " +
	"op=\"authorizedotnetadoTestConnection\" /></rsb:script>");
    // script now holds the short Sys_Connect text, a single info block and one call.
    script = sb.toString();
	// Stored as SYS_CONNECT.RSD. The system scripts share the table and naming scheme of the
	// provider scripts, so getSettingNames lists them alongside the gateway scripts.
	config.put("SYS_CONNECT.RSD", script);
    // Empties the builder for the Sys_Indexes script.
    sb.setLength(0);
  
    // Builds the Sys_Indexes system script. It lists nine columns describing an index entry; only
    // IsUnique and IsPrimary carry an xs:type, boolean, and the rest carry none. TableName appears
    // twice, once as a column and once as an input naming the table whose indexes are wanted. The
    // body pushes the result of the coreListIndexes operation directly, with no RepeatElement,
    // ResponseXpath or gateway call.
    sb.append(
	"<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\"><rsb:info " +
	"title=\"Sys_Indexes\" " +
	"description=\"This is a system table that lists the indexes of the table.\"><attr " +
	"name=\"IndexName\" " +
	"desc=\"The name of the index.\" " +
	"/><attr " +
	"name=\"ColumnName\" " +
	"desc=\"The name of the column.\" " +
	"/><attr " +
	"name=\"CatalogName\" " +
	"desc=\"The name of the catalog.\" " +
	"/><attr " +
	"name=\"SchemaName\" " +
	"desc=\"The name of the schema.\" " +
	"/><attr " +
	"name=\"TableName\" " +
	"desc=\"The name of the table.\" " +
	"/><attr " +
	"name=\"IsUnique\" " +
	"xs:type=\"boolean\" " +
	"desc=\"Indicates whether the index value is unique.\" " +
	"/><attr " +
	"name=\"IsPrimary\" " +
	"xs:type=\"boolean\" " +
	"desc=\"Indicates whether the column is primary key.\" " +
	"/><attr " +
	"name=\"Type\" " +
	"desc=\"The type of the column.\" " +
	"/><attr " +
	"name=\"SortOrder\" " +
	"desc=\"The order used in the collation of the index.\" " +
	"/><input " +
	"name=\"TableName\" " +
	"desc=\"The name of the table to list indexes for.\" " +
	"/></rsb:info><rsb:push op=\"coreListIndexes\" /></rsb:script>");
    // Copies out the Sys_Indexes text.
    script = sb.toString();
	// Stored as SYS_INDEXES.RSD, the second of the three system .RSD scripts, none of which has a
	// view descriptor.
	config.put("SYS_INDEXES.RSD", script);
    // Without this reset the TransactionDetailItems script would be stored after the Sys_Indexes
    // text in one string.
    sb.setLength(0);
  
    // Builds the TransactionDetailItems script. TransId and ItemId are both keys; TransId is the
    // only searchable and filterable column, = only. Line-item columns read lineItems/lineItem,
    // returned-item columns read returnedItems/returnedItem, and ReturnedItemId declares
    // other:outputname ItemId. Instead of SubRepeatElement this script sets SubRepeatElementItem
    // to both element paths joined by a semicolon, under a RepeatElement of
    // /getTransactionDetailsResponse/transaction. Its Operation, getTransactionDetails, is the one
    // the TransactionDetails script sets too, so the two differ only in the columns and sub-row
    // paths they declare.
    sb.append(
	"<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\"><rsb:info " +
	"title=\"TransactionDetailItems\" " +
	"description=\"Query TransactionDetails to retrieve Items for an Authorize.net merchant account.\"><attr " +
	"name=\"TransId\" " +
	"xs:type=\"string\" " +
	"key=\"true\" " +
	"desc=\"The unique transaction Id.\" " +
	"other:supportedoperators=\"=\" " +
	"other:searchable=\"true\" " +
	"other:filterable=\"true\" " +
	"/><attr " +
	"name=\"ItemId\" " +
	"xs:type=\"string\" " +
	"key=\"true\" " +
	"desc=\"The Id assigned to an item.\" " +
	"other:xPath=\"lineItems/lineItem/itemId\" " +
	"/><attr " +
	"name=\"BatchId\" " +
	"xs:type=\"string\" " +
	"desc=\"The Id of the batch the transaction is in.\" " +
	"other:xPath=\"batch/batchId\" " +
	"/><attr " +
	"name=\"SettlementTime\" " +
	"xs:type=\"datetime\" " +
	"desc=\"Date and time the transaction was settled.\" " +
	"other:xPath=\"batch/settlementTimeUTC\" " +
	"other:IsTimeCheckColumn=\"true\" " +
	"/><attr " +
	"name=\"SettlementState\" " +
	"xs:type=\"string\" " +
	"desc=\"Status of the batch. Valid values: settledSuccessfully, settlementError, pendingSettlement.\" " +
	"other:xPath=\"batch/settlementState\" " +
	"/><attr " +
	"name=\"ResponseCode\" " +
	"xs:type=\"integer\" " +
	"desc=\"The overall status of the transaction.  Valid values: 1 (Approved), 2 (Declined), 3 (Error), 4 (Held for review).\" " +
	"values=\"1,2,3,4\" " +
	"/><attr " +
	"name=\"InvoiceNumber\" " +
	"xs:type=\"string\" " +
	"desc=\"The invoice number for the transaction.\" " +
	"other:xPath=\"order/invoiceNumber\" " +
	"/><attr " +
	"name=\"PurchaseOrderNumber\" " +
	"xs:type=\"string\" " +
	"desc=\"The purchase order number for the transaction.\" " +
	"other:xPath=\"order/purchaseOrderNumber\" " +
	"/><attr " +
	"name=\"AuthAmount\" " +
	"xs:type=\"decimal\" " +
	"desc=\"The amount authorized or refunded.\" " +
	"/><attr " +
	"name=\"CustomerId\" " +
	"xs:type=\"string\" " +
	"desc=\"The merchant-assigned customer Id.\" " +
	"other:xPath=\"customer/id\" " +
	"/><attr " +
	"name=\"CustomerEmail\" " +
	"xs:type=\"string\" " +
	"desc=\"The email address of the customer.\" " +
	"other:xPath=\"customer/email\" " +
	"/><attr " +
	"name=\"ReturnedItemId\" " +
	"xs:type=\"string\" " +
	"desc=\"The transaction ID for returned item.\" " +
	"other:xPath=\"returnedItems/returnedItem/id\" " +
	"other:outputname=\"ItemId\" " +
	"/><attr " +
	"name=\"ReturnedItemDate\" " +
	"xs:type=\"datetime\" " +
	"desc=\"Date the item was returned.\" " +
	"other:xPath=\"returnedItems/returnedItem/dateUTC\" " +
	"/><attr " +
	"name=\"ReturnedItemCode\" " +
	"xs:type=\"string\" " +
	"desc=\"The ACH return code.\" " +
	"other:xPath=\"returnedItems/returnedItem/code\" " +
	"/><attr " +
	"name=\"ReturnedItemDescription\" " +
	"xs:type=\"string\" " +
	"desc=\"A text description of the reason for the return.\" " +
	"other:xPath=\"returnedItems/returnedItem/description\" " +
	"/><attr " +
	"name=\"ItemName\" " +
	"xs:type=\"string\" " +
	"desc=\"The short description of the item.\" " +
	"other:xPath=\"lineItems/lineItem/name\" " +
	"columnsize=\"31\" " +
	"/><attr " +
	"name=\"ItemDescription\" " +
	"xs:type=\"string\" " +
	"desc=\"The detailed description of the item.\" " +
	"other:xPath=\"lineItems/lineItem/description\" " +
	"columnsize=\"255\" " +
	"/><attr " +
	"name=\"ItemQuantity\" " +
	"xs:type=\"double\" " +
	"desc=\"The number of items sold.\" " +
	"other:xPath=\"lineItems/lineItem/quantity\" " +
	"/><attr " +
	"name=\"ItemUnitPrice\" " +
	"xs:type=\"decimal\" " +
	"desc=\"The cost of the item per unit, excluding tax, freight, and duty.\" " +
	"other:xPath=\"lineItems/lineItem/unitPrice\" " +
	"/><attr " +
	"name=\"ItemTaxable\" " +
	"xs:type=\"boolean\" " +
	"desc=\"Indicates whether the item is subject to tax.\" " +
	"other:xPath=\"lineItems/lineItem/taxable\" " +
	"/></rsb:info><rsb:set " +
	"attr=\"RepeatElement\" " +
	"value=\"/getTransactionDetailsResponse/transaction\" " +
	"/><rsb:set " +
	"attr=\"SubRepeatElementItem\" " +
	"value=\"/getTransactionDetailsResponse/transaction/lineItems/lineItem;/getTransactionDetailsResponse/transaction/returnedItems/returnedItem\" " +
	"/><rsb:set " +
	"attr=\"ResponseXpath\" " +
	"value=\"/getTransactionDetailsResponse\" " +
	"/><rsb:script " +
	"method=\"GET\"><rsb:set " +
	"attr=\"Operation\" " +
	"value=\"getTransactionDetails\" /><rsb:call op=\"authorizedotnetadoReceiveData\" output=\"toout\" ignoreprefix=\"authorizedotnetops\"><rsb:push item=\"toout\" /></rsb:call></rsb:script></rsb:script>");
    // Copies out the TransactionDetailItems text.
    script = sb.toString();
    // Stored as TRANSACTIONDETAILITEMS.RSD, the eighth gateway query script, matched by the eighth
    // view descriptor.
    config.put("TRANSACTIONDETAILITEMS.RSD", script);
    // Clears the builder before the TransactionDetails script is appended.
    sb.setLength(0);
  
    // Builds the TransactionDetails script. TransId is its only key and only filterable column, =
    // only. It declares no sub-repeat; nested fields are reached through other:xPath paths such as
    // batch/settlementTimeUTC, billTo, shipTo, shipFrom and otherTax children. FDSFiltersName and
    // FDSFiltersAction read FDSFilters/FDSFilter with valueformat delimited, and EmvDetails reads
    // emvDetails with valueformat aggregate. Columns such as ResponseCode and AuthCode declare no
    // other:xPath. Rows repeat on /getTransactionDetailsResponse/transaction and the GET body sets
    // Operation to getTransactionDetails.
    sb.append(
	"<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\"><rsb:info " +
	"title=\"TransactionDetails\" " +
	"description=\"Query TransactionDetails for an Authorize.net merchant account.\"><attr " +
	"name=\"TransId\" " +
	"xs:type=\"string\" " +
	"key=\"true\" " +
	"desc=\"The unique transaction Id.\" " +
	"other:supportedoperators=\"=\" " +
	"other:searchable=\"true\" " +
	"other:filterable=\"true\" " +
	"/><attr " +
	"name=\"RefTransId\" " +
	"xs:type=\"string\" " +
	"desc=\"The transaction Id of the original transaction. This only appears for linked credits (transaction type refundTransaction).\" " +
	"/><attr " +
	"name=\"SplitTenderId\" " +
	"xs:type=\"string\" " +
	"desc=\"Identifies the split tender order, if applicable. This only appears for transactions that are part of a larger partial authorization order.\" " +
	"/><attr " +
	"name=\"SubmitTime\" " +
	"xs:type=\"datetime\" " +
	"desc=\"Date and time the transaction was submitted.\" " +
	"other:xPath=\"submitTimeUTC\" " +
	"/><attr " +
	"name=\"TransactionType\" " +
	"xs:type=\"string\" " +
	"desc=\"The type of transaction that was originally submitted. Valid values: authCaptureTransaction, authOnlyTransaction, captureOnlyTransaction, refundTransaction.\" " +
	"values=\"authCaptureTransaction,authOnlyTransaction,captureOnlyTransaction,refundTransaction\" " +
	"/><attr " +
	"name=\"TransactionStatus\" " +
	"xs:type=\"string\" " +
	"desc=\"The status of the transaction.\" " +
	"/><attr " +
	"name=\"ResponseCode\" " +
	"xs:type=\"integer\" " +
	"desc=\"The overall status of the transaction.  Valid values: 1 (Approved), 2 (Declined), 3 (Error), 4 (Held for review).\" " +
	"values=\"1,2,3,4\" " +
	"/><attr " +
	"name=\"ResponseReasonCode\" " +
	"xs:type=\"integer\" " +
	"desc=\"A code that represents more details about the result of the transaction.\" " +
	"/><attr " +
	"name=\"ResponseReasonDescription\" " +
	"xs:type=\"string\" " +
	"desc=\"A brief description of the result, which corresponds with the response reason code.\" " +
	"/><attr " +
	"name=\"AuthCode\" " +
	"xs:type=\"string\" " +
	"desc=\"The authorization or approval code.\" " +
	"columnsize=\"6\" " +
	"/><attr " +
	"name=\"AVSResponse\" " +
	"xs:type=\"string\" " +
	"desc=\"Response from the AVS security check. Indicates the result of the AVS filter.\" " +
	"/><attr " +
	"name=\"CardCodeResponse\" " +
	"xs:type=\"string\" " +
	"desc=\"Response from the card code security check. Indicates the result of the CCV filter.\" " +
	"/><attr " +
	"name=\"CAVVResponse\" " +
	"xs:type=\"string\" " +
	"desc=\"The cardholder authentication verification response code.\" " +
	"/><attr " +
	"name=\"FDSFilterAction\" " +
	"xs:type=\"string\" " +
	"desc=\"The action taken for a transaction that triggered one or more of the Advanced Fraud Detection Suite filters. Valid values: reject, decline, hold, authAndHold, report.\" " +
	"/><attr " +
	"name=\"FDSFiltersName\" " +
	"xs:type=\"string\" " +
	"desc=\"A comma-separated list of fraud filter names.\" " +
	"other:xPath=\"FDSFilters/FDSFilter/name\" " +
	"other:valueformat=\"delimited\" " +
	"/><attr " +
	"name=\"FDSFiltersAction\" " +
	"xs:type=\"string\" " +
	"desc=\"A comma-separated list of fraud filter settings.\" " +
	"other:xPath=\"FDSFilters/FDSFilter/action\" " +
	"other:valueformat=\"delimited\" " +
	"/><attr " +
	"name=\"BatchId\" " +
	"xs:type=\"string\" " +
	"desc=\"The Id of the batch the transaction is in.\" " +
	"other:xPath=\"batch/batchId\" " +
	"/><attr " +
	"name=\"SettlementTime\" " +
	"xs:type=\"datetime\" " +
	"desc=\"Date and time the transaction was settled.\" " +
	"other:xPath=\"batch/settlementTimeUTC\" " +
	"other:IsTimeCheckColumn=\"true\" " +
	"/><attr " +
	"name=\"SettlementState\" " +
	"xs:type=\"string\" " +
	"desc=\"Status of the batch. Valid values: settledSuccessfully, settlementError, pendingSettlement.\" " +
	"other:xPath=\"batch/settlementState\" " +
	"values=\"settledSuccessfully,settlementError,pendingSettlement\" " +
	"/><attr " +
	"name=\"InvoiceNumber\" " +
	"xs:type=\"string\" " +
	"desc=\"The invoice number for the transaction.\" " +
	"other:xPath=\"order/invoiceNumber\" " +
	"/><attr " +
	"name=\"Description\" " +
	"xs:type=\"string\" " +
	"desc=\"The description of the transaction.\" " +
	"other:xPath=\"order/description\" " +
	"/><attr " +
	"name=\"PurchaseOrderNumber\" " +
	"xs:type=\"string\" " +
	"desc=\"The purchase order number for the transaction.\" " +
	"other:xPath=\"order/purchaseOrderNumber\" " +
	"/><attr " +
	"name=\"RequestedAmount\" " +
	"xs:type=\"decimal\" " +
	"desc=\"The amount requested. This will only be present for partial authorization transactions.  For other transactions it is not listed because it is always the same as AuthAmount.\" " +
	"/><attr " +
	"name=\"AuthAmount\" " +
	"xs:type=\"decimal\" " +
	"desc=\"The amount authorized or refunded.\" " +
	"/><attr " +
	"name=\"SettleAmount\" " +
	"xs:type=\"decimal\" " +
	"desc=\"The amount that was submitted for settlement.\" " +
	"/><attr " +
	"name=\"TaxAmount\" " +
	"xs:type=\"decimal\" " +
	"desc=\"The amount of the tax.\" " +
	"other:xPath=\"tax/amount\" " +
	"/><attr " +
	"name=\"TaxName\" " +
	"xs:type=\"string\" " +
	"desc=\"The name of the tax.\" " +
	"other:xPath=\"tax/name\" " +
	"/><attr " +
	"name=\"TaxDescription\" " +
	"xs:type=\"string\" " +
	"desc=\"The description of the tax.\" " +
	"other:xPath=\"tax/description\" " +
	"/><attr " +
	"name=\"ShippingAmount\" " +
	"xs:type=\"decimal\" " +
	"desc=\"The amount charged for shipping.\" " +
	"other:xPath=\"shipping/amount\" " +
	"/><attr " +
	"name=\"ShippingName\" " +
	"xs:type=\"string\" " +
	"desc=\"The name of the shipping charges.\" " +
	"other:xPath=\"shipping/name\" " +
	"/><attr " +
	"name=\"ShippingDescription\" " +
	"xs:type=\"string\" " +
	"desc=\"The description of the shipping charges.\" " +
	"other:xPath=\"shipping/description\" " +
	"/><attr " +
	"name=\"DutyAmount\" " +
	"xs:type=\"decimal\" " +
	"desc=\"The amount of the duty.\" " +
	"other:xPath=\"duty/amount\" " +
	"/><attr " +
	"name=\"DutyName\" " +
	"xs:type=\"string\" " +
	"desc=\"The name of the duty.\" " +
	"other:xPath=\"duty/name\" " +
	"/><attr " +
	"name=\"DutyDescription\" " +
	"xs:type=\"string\" " +
	"desc=\"The description of the duty.\" " +
	"other:xPath=\"duty/description\" " +
	"/><attr " +
	"name=\"PrepaidBalanceRemaining\" " +
	"xs:type=\"decimal\" " +
	"desc=\"The amount remaining on the prepaid card at the time of the transaction.\" " +
	"/><attr " +
	"name=\"TaxExempt\" " +
	"xs:type=\"boolean\" " +
	"desc=\"Indicates whether the item is tax exempt.\" " +
	"/><attr " +
	"name=\"CardNumber\" " +
	"xs:type=\"string\" " +
	"desc=\"The credit card number.\" " +
	"other:xPath=\"payment/creditCard/cardNumber\" " +
	"/><attr " +
	"name=\"CardExpirationDate\" " +
	"xs:type=\"string\" " +
	"desc=\"The expiration date.\" " +
	"other:xPath=\"payment/creditCard/expirationDate\" " +
	"/><attr " +
	"name=\"CardAccountType\" " +
	"xs:type=\"string\" " +
	"desc=\"The type of credit card.  Valid values: Visa, MasterCard, AmericanExpress, Discover, JCB, DinersClub.\" " +
	"other:xPath=\"payment/creditCard/cardType\" " +
	"values=\"Visa,MasterCard,AmericanExpress,Discover,JCB,DinersClub\" " +
	"/><attr " +
	"name=\"BankRoutingNumber\" " +
	"xs:type=\"string\" " +
	"desc=\"The routing number of the bank.\" " +
	"other:xPath=\"payment/bankAccount/routingNumber\" " +
	"/><attr " +
	"name=\"BankAccountNumber\" " +
	"xs:type=\"string\" " +
	"desc=\"The masked bank account number.\" " +
	"other:xPath=\"payment/bankAccount/accountNumber\" " +
	"/><attr " +
	"name=\"BankNameOnAccount\" " +
	"xs:type=\"string\" " +
	"desc=\"The name on the bank account.\" " +
	"other:xPath=\"payment/bankAccount/nameOnAccount\" " +
	"/><attr " +
	"name=\"BankEcheckType\" " +
	"xs:type=\"string\" " +
	"desc=\"The echeck type used for the transaction.  Valid values: PPD, WEB, CCD, TEL.\" " +
	"other:xPath=\"payment/bankAccount/echeckType\" " +
	"values=\"PPD,WEB,CCD,TEL\" " +
	"/><attr " +
	"name=\"CustomerType\" " +
	"xs:type=\"string\" " +
	"desc=\"The customer type.  Valid values: individual, business.\" " +
	"other:xPath=\"customer/type\" " +
	"values=\"individual,business\" " +
	"/><attr " +
	"name=\"CustomerId\" " +
	"xs:type=\"string\" " +
	"desc=\"The merchant-assigned customer Id.\" " +
	"other:xPath=\"customer/id\" " +
	"/><attr " +
	"name=\"CustomerEmail\" " +
	"xs:type=\"string\" " +
	"desc=\"The email address of the customer.\" " +
	"other:xPath=\"customer/email\" " +
	"/><attr " +
	"name=\"BillToFirstName\" " +
	"xs:type=\"string\" " +
	"desc=\"The first name associated with the billing address of the customer.\" " +
	"other:xPath=\"billTo/firstName\" " +
	"/><attr " +
	"name=\"BillToLastName\" " +
	"xs:type=\"string\" " +
	"desc=\"The last name associated with the billing address of the customer.\" " +
	"other:xPath=\"billTo/lastName\" " +
	"/><attr " +
	"name=\"BillToCompany\" " +
	"xs:type=\"string\" " +
	"desc=\"The company name associated with the billing address of the customer.\" " +
	"other:xPath=\"billTo/company\" " +
	"/><attr " +
	"name=\"BillToAddress\" " +
	"xs:type=\"string\" " +
	"desc=\"The billing address of the customer.\" " +
	"other:xPath=\"billTo/address\" " +
	"/><attr " +
	"name=\"BillToCity\" " +
	"xs:type=\"string\" " +
	"desc=\"The city of the billing address of the customer.\" " +
	"other:xPath=\"billTo/city\" " +
	"/><attr " +
	"name=\"BillToState\" " +
	"xs:type=\"string\" " +
	"desc=\"The state of the billing address of the customer.\" " +
	"other:xPath=\"billTo/state\" " +
	"/><attr " +
	"name=\"BillToZip\" " +
	"xs:type=\"string\" " +
	"desc=\"The ZIP of the billing address of the customer.\" " +
	"other:xPath=\"billTo/zip\" " +
	"/><attr " +
	"name=\"BillToCountry\" " +
	"xs:type=\"string\" " +
	"desc=\"The country of the billing address of the customer.\" " +
	"other:xPath=\"billTo/country\" " +
	"/><attr " +
	"name=\"BillToPhoneNumber\" " +
	"xs:type=\"string\" " +
	"desc=\"The phone number for the billing address of the customer.\" " +
	"other:xPath=\"billTo/phoneNumber\" " +
	"/><attr " +
	"name=\"BillToFaxNumber\" " +
	"xs:type=\"string\" " +
	"desc=\"The fax number for the billing address of the customer.\" " +
	"other:xPath=\"billTo/faxNumber\" " +
	"/><attr " +
	"name=\"ShipToFirstName\" " +
	"xs:type=\"string\" " +
	"desc=\"The first name associated with the shipping address of the customer.\" " +
	"other:xPath=\"shipTo/firstName\" " +
	"/><attr " +
	"name=\"ShipToLastName\" " +
	"xs:type=\"string\" " +
	"desc=\"The last name associated with the shipping address of the customer.\" " +
	"other:xPath=\"shipTo/lastName\" " +
	"/><attr " +
	"name=\"ShipToCompany\" " +
	"xs:type=\"string\" " +
	"desc=\"The company name associated with the shipping address of the customer.\" " +
	"other:xPath=\"shipTo/company\" " +
	"/><attr " +
	"name=\"ShipToAddress\" " +
	"xs:type=\"string\" " +
	"desc=\"The shipping address of the customer.\" " +
	"other:xPath=\"shipTo/address\" " +
	"/><attr " +
	"name=\"ShipToCity\" " +
	"xs:type=\"string\" " +
	"desc=\"The city of the shipping address of the customer.\" " +
	"other:xPath=\"shipTo/city\" " +
	"/><attr " +
	"name=\"ShipToState\" " +
	"xs:type=\"string\" " +
	"desc=\"The state of the shipping address of the customer.\" " +
	"other:xPath=\"shipTo/state\" " +
	"/><attr " +
	"name=\"ShipToZip\" " +
	"xs:type=\"string\" " +
	"desc=\"The ZIP of the shipping address of the customer.\" " +
	"other:xPath=\"shipTo/zip\" " +
	"/><attr " +
	"name=\"ShipToCountry\" " +
	"xs:type=\"string\" " +
	"desc=\"The country of the shipping address of the customer.\" " +
	"other:xPath=\"shipTo/country\" " +
	"/><attr " +
	"name=\"SubscriptionId\" " +
	"xs:type=\"string\" " +
	"desc=\"The subscription Id.\" " +
	"other:xPath=\"subscription/id\" " +
	"/><attr " +
	"name=\"SubscriptionPayNum\" " +
	"xs:type=\"integer\" " +
	"desc=\"Identifies the number of this transaction, in terms of how many transactions have been submitted for this subscription.\" " +
	"other:xPath=\"subscription/payNum\" " +
	"/><attr " +
	"name=\"SolutionId\" " +
	"xs:type=\"string\" " +
	"desc=\"The solution Id generated by Authorize.net and provided to the solution provider.\" " +
	"other:xPath=\"solution/id\" " +
	"columnsize=\"50\" " +
	"/><attr " +
	"name=\"SolutionName\" " +
	"xs:type=\"string\" " +
	"desc=\"The name generated by the solution provider and provided to Authorize.net.\" " +
	"other:xPath=\"solution/name\" " +
	"columnsize=\"255\" " +
	"/><attr " +
	"name=\"CustomerIP\" " +
	"xs:type=\"string\" " +
	"desc=\"The IP address for the customer.\" " +
	"/><attr " +
	"name=\"MobileDeviceId\" " +
	"xs:type=\"string\" " +
	"desc=\"The unique identifier of the mobile device.\" " +
	"columnsize=\"60\" " +
	"/><attr " +
	"name=\"MarketType\" " +
	"xs:type=\"string\" " +
	"desc=\"The market type used to process the transaction.  Valid values: 0 (eCommerce), 1 (MOTO), 2 (Retail).\" " +
	"/><attr " +
	"name=\"Product\" " +
	"xs:type=\"string\" " +
	"desc=\"The product method used to process the transaction.  Valid values: Card Not Present, Card Present.\" " +
	"values=\"Card Not Present,Card Present\" " +
	"/><attr " +
	"name=\"NetworkTransId\" " +
	"xs:type=\"string\" " +
	"desc=\"The network transaction ID generated by the card network if made available by the processor.\" " +
	"/><attr " +
	"name=\"OriginalNetworkTransId\" " +
	"xs:type=\"string\" " +
	"desc=\"The network transaction ID returned in response to the original card-on-file transaction.\" " +
	"/><attr " +
	"name=\"OriginalAuthAmount\" " +
	"xs:type=\"decimal\" " +
	"desc=\"The authorized amount for the original card-on-file transaction.\" " +
	"/><attr " +
	"name=\"AuthorizationIndicator\" " +
	"xs:type=\"string\" " +
	"desc=\"Indicates whether the authorization was a pre-authorization or final authorization.\" " +
	"/><attr " +
	"name=\"EntryMode\" " +
	"xs:type=\"string\" " +
	"desc=\"Method used to enter transaction information.\" " +
	"/><attr " +
	"name=\"EmployeeId\" " +
	"xs:type=\"string\" " +
	"desc=\"Merchant-assigned employee ID.\" " +
	"/><attr " +
	"name=\"RecurringBilling\" " +
	"xs:type=\"boolean\" " +
	"desc=\"Indicates whether or not this is a recurring transaction.\" " +
	"/><attr " +
	"name=\"EmvDetails\" " +
	"xs:type=\"string\" " +
	"desc=\"Contains EMV tag information from the transaction.\" " +
	"other:xPath=\"emvDetails\" " +
	"other:valueformat=\"aggregate\" " +
	"/><attr " +
	"name=\"CustomerSignature\" " +
	"xs:type=\"string\" " +
	"desc=\"Customer signature data for Card Present transactions.\" " +
	"/><attr " +
	"name=\"CustomerProfileId\" " +
	"xs:type=\"string\" " +
	"desc=\"Payment gateway assigned ID associated with the customer profile.\" " +
	"other:xPath=\"profile/customerProfileId\" " +
	"/><attr " +
	"name=\"CustomerPaymentProfileId\" " +
	"xs:type=\"string\" " +
	"desc=\"The ID of the customer payment profile used to create this payment transaction.\" " +
	"other:xPath=\"profile/customerPaymentProfileId\" " +
	"/><attr " +
	"name=\"SurchargeAmount\" " +
	"xs:type=\"decimal\" " +
	"desc=\"Amount of the surcharge.\" " +
	"other:xPath=\"surcharge/amount\" " +
	"/><attr " +
	"name=\"SurchargeDescription\" " +
	"xs:type=\"string\" " +
	"desc=\"Describes the reason or details for the surcharge.\" " +
	"other:xPath=\"surcharge/description\" " +
	"/><attr " +
	"name=\"TipAmount\" " +
	"xs:type=\"decimal\" " +
	"desc=\"The amount of the tip authorized by the cardholder.\" " +
	"other:xPath=\"tip/amount\" " +
	"/><attr " +
	"name=\"OtherTaxNationalTaxAmount\" " +
	"xs:type=\"decimal\" " +
	"desc=\"Amount of national tax.\" " +
	"other:xPath=\"otherTax/nationalTaxAmount\" " +
	"/><attr " +
	"name=\"OtherTaxLocalTaxAmount\" " +
	"xs:type=\"decimal\" " +
	"desc=\"Amount of local tax.\" " +
	"other:xPath=\"otherTax/localTaxAmount\" " +
	"/><attr " +
	"name=\"OtherTaxAlternateTaxAmount\" " +
	"xs:type=\"decimal\" " +
	"desc=\"Amount of alternative tax.\" " +
	"other:xPath=\"otherTax/alternateTaxAmount\" " +
	"/><attr " +
	"name=\"OtherTaxAlternateTaxId\" " +
	"xs:type=\"string\" " +
	"desc=\"Alternate tax identifier.\" " +
	"other:xPath=\"otherTax/alternateTaxId\" " +
	"/><attr " +
	"name=\"OtherTaxVatTaxRate\" " +
	"xs:type=\"decimal\" " +
	"desc=\"VAT tax rate.\" " +
	"other:xPath=\"otherTax/vatTaxRate\" " +
	"/><attr " +
	"name=\"OtherTaxVatTaxAmount\" " +
	"xs:type=\"decimal\" " +
	"desc=\"Amount of VAT tax.\" " +
	"other:xPath=\"otherTax/vatTaxAmount\" " +
	"/><attr " +
	"name=\"ShipFromFirstName\" " +
	"xs:type=\"string\" " +
	"desc=\"The first name associated with the shipping from address.\" " +
	"other:xPath=\"shipFrom/firstName\" " +
	"/><attr " +
	"name=\"ShipFromLastName\" " +
	"xs:type=\"string\" " +
	"desc=\"The last name associated with the shipping from address.\" " +
	"other:xPath=\"shipFrom/lastName\" " +
	"/><attr " +
	"name=\"ShipFromCompany\" " +
	"xs:type=\"string\" " +
	"desc=\"The company name associated with the shipping from address.\" " +
	"other:xPath=\"shipFrom/company\" " +
	"/><attr " +
	"name=\"ShipFromAddress\" " +
	"xs:type=\"string\" " +
	"desc=\"Ship from address.\" " +
	"other:xPath=\"shipFrom/address\" " +
	"/><attr " +
	"name=\"ShipFromCity\" " +
	"xs:type=\"string\" " +
	"desc=\"City of Ship from address.\" " +
	"other:xPath=\"shipFrom/city\" " +
	"/><attr " +
	"name=\"ShipFromState\" " +
	"xs:type=\"string\" " +
	"desc=\"State of Ship from address.\" " +
	"other:xPath=\"shipFrom/state\" " +
	"/><attr " +
	"name=\"ShipFromZip\" " +
	"xs:type=\"string\" " +
	"desc=\"Postal code of Ship from address.\" " +
	"other:xPath=\"shipFrom/zip\" " +
	"/><attr " +
	"name=\"ShipFromCountry\" " +
	"xs:type=\"string\" " +
	"desc=\"Country of Ship from address.\" " +
	"other:xPath=\"shipFrom/country\" " +
	"/></rsb:info><rsb:set " +
	"attr=\"RepeatElement\" " +
	"value=\"/getTransactionDetailsResponse/transaction\" " +
	"/><rsb:set " +
	"attr=\"ResponseXpath\" " +
	"value=\"/getTransactionDetailsResponse\" " +
	"/><rsb:script " +
	"method=\"GET\"><rsb:set " +
	"attr=\"Operation\" " +
	"value=\"getTransactionDetails\" /><rsb:call op=\"authorizedotnetadoReceiveData\" output=\"toout\" ignoreprefix=\"authorizedotnetops\"><rsb:push item=\"toout\" /></rsb:call></rsb:script></rsb:script>");
    // Copies out the TransactionDetails text.
    script = sb.toString();
	// Stored as TRANSACTIONDETAILS.RSD. TRANSACTIONDETAILITEMS.RSD is a separate key, so the
	// shared getTransactionDetails Operation does not make one entry replace the other.
	config.put("TRANSACTIONDETAILS.RSD", script);
    // Empties the builder for the TransactionList script.
    sb.setLength(0);
  
    // Builds the TransactionList script. TransId is the key and BatchId the only searchable and
    // filterable column, = only, whereas the CustomerProfileTransactionList script filters on
    // CustomerProfileId and has no BatchId. Apart from BatchId its column names, RepeatElement of
    // /getTransactionListResponse/transactions/transaction and ResponseXpath match that script,
    // including FraudFilterList with valueformat delimited and SubscriptionPayNum with
    // numericprecision 3. The GET body sets Operation to getTransactionList.
    sb.append(
	"<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\"><rsb:info " +
	"title=\"TransactionList\" " +
	"description=\"Query Transactions in a batch for an Authorize.net merchant account.\"><attr " +
	"name=\"TransId\" " +
	"xs:type=\"string\" " +
	"key=\"true\" " +
	"desc=\"The unique transaction Id.\" " +
	"/><attr " +
	"name=\"BatchId\" " +
	"xs:type=\"string\" " +
	"desc=\"The unique batch Id.\" " +
	"other:supportedoperators=\"=\" " +
	"other:searchable=\"true\" " +
	"other:filterable=\"true\" " +
	"/><attr " +
	"name=\"SubmitTime\" " +
	"xs:type=\"datetime\" " +
	"desc=\"Date and time the transaction was submitted.\" " +
	"other:xPath=\"submitTimeUTC\" " +
	"/><attr " +
	"name=\"TransactionStatus\" " +
	"xs:type=\"string\" " +
	"desc=\"The status of the transaction.\" " +
	"/><attr " +
	"name=\"InvoiceNumber\" " +
	"xs:type=\"string\" " +
	"desc=\"The invoice number for the transaction.\" " +
	"/><attr " +
	"name=\"FirstName\" " +
	"xs:type=\"string\" " +
	"desc=\"The first name of the customer for the transaction.\" " +
	"/><attr " +
	"name=\"LastName\" " +
	"xs:type=\"string\" " +
	"desc=\"The last name of the customer for the transaction.\" " +
	"/><attr " +
	"name=\"AccountType\" " +
	"xs:type=\"string\" " +
	"desc=\"The card type for this transaction (including eCheck). Valid values are: Visa, MasterCard, AmericanExpress, Discover, JCB, DinersClub, eCheck.\" " +
	"values=\"Visa,MasterCard,AmericanExpress,Discover,JCB,DinersClub,eCheck\" " +
	"/><attr " +
	"name=\"AccountNumber\" " +
	"xs:type=\"string\" " +
	"desc=\"The account number for the transaction.\" " +
	"/><attr " +
	"name=\"SettleAmount\" " +
	"xs:type=\"decimal\" " +
	"desc=\"The amount that was submitted for settlement.\" " +
	"/><attr " +
	"name=\"HasReturnedItems\" " +
	"xs:type=\"boolean\" " +
	"desc=\"Indicates that this transaction contains returned items.\" " +
	"/><attr " +
	"name=\"SubscriptionId\" " +
	"xs:type=\"string\" " +
	"desc=\"The subscription Id.\" " +
	"other:xPath=\"subscription/id\" " +
	"/><attr " +
	"name=\"SubscriptionPayNum\" " +
	"xs:type=\"integer\" " +
	"desc=\"Identifies the number of this transaction, in terms of how many transactions have been submitted for this subscription.\" " +
	"other:xPath=\"subscription/payNum\" " +
	"numericprecision=\"3\" " +
	"/><attr " +
	"name=\"MarketType\" " +
	"xs:type=\"string\" " +
	"desc=\"The market type used to process the transaction.  Valid values: 0 (eCommerce), 1 (MOTO), 2 (Retail).\" " +
	"/><attr " +
	"name=\"Product\" " +
	"xs:type=\"string\" " +
	"desc=\"The product method used to process the transaction.  Valid values: Card Not Present, Card Present.\" " +
	"values=\"Card Not Present,Card Present\" " +
	"/><attr " +
	"name=\"MobileDeviceId\" " +
	"xs:type=\"string\" " +
	"desc=\"The unique identifier of the mobile device.\" " +
	"columnsize=\"60\" " +
	"/><attr " +
	"name=\"CustomerProfileId\" " +
	"xs:type=\"string\" " +
	"desc=\"Payment gateway assigned ID associated with the customer profile.\" " +
	"other:xPath=\"profile/customerProfileId\" " +
	"/><attr " +
	"name=\"CustomerPaymentProfileId\" " +
	"xs:type=\"string\" " +
	"desc=\"The ID of the customer payment profile used to create this payment transaction.\" " +
	"other:xPath=\"profile/customerPaymentProfileId\" " +
	"/><attr " +
	"name=\"FraudFilterList\" " +
	"xs:type=\"string\" " +
	"desc=\"A list of comma-separated fraud filters.\" " +
	"other:xPath=\"fraudInformation/fraudFilterList/fraudFilter\" " +
	"other:valueformat=\"delimited\" " +
	"/><attr " +
	"name=\"FraudAction\" " +
	"xs:type=\"string\" " +
	"desc=\"An applicable action due to fraud filters.\" " +
	"other:xPath=\"fraudInformation/fraudAction\" " +
	"/></rsb:info><rsb:set " +
	"attr=\"RepeatElement\" " +
	"value=\"/getTransactionListResponse/transactions/transaction\" " +
	"/><rsb:set " +
	"attr=\"ResponseXpath\" " +
	"value=\"/getTransactionListResponse\" " +
	"/><rsb:script " +
	"method=\"GET\"><rsb:set " +
	"attr=\"Operation\" " +
	"value=\"getTransactionList\" /><rsb:call op=\"authorizedotnetadoReceiveData\" output=\"toout\" ignoreprefix=\"authorizedotnetops\"><rsb:push item=\"toout\" /></rsb:call></rsb:script></rsb:script>");
    // Copies out the TransactionList text.
    script = sb.toString();
	// Stored as TRANSACTIONLIST.RSD, the tenth gateway query script and the tenth view title.
	config.put("TRANSACTIONLIST.RSD", script);
    // Without this reset the UNSETTLEDTRANSACTIONLIST.RSD entry would begin with the
    // TransactionList script.
    sb.setLength(0);
  
    // Builds the UnsettledTransactionList script. TransId is the key, and no column is searchable
    // or filterable, so it declares no BatchId or other filter column. AccountType carries no
    // values list here, SubscriptionPayNum is typed string, and there is no MobileDeviceId column.
    // Rows repeat on /getUnsettledTransactionListResponse/transactions/transaction, ResponseXpath
    // is /getUnsettledTransactionListResponse, and the GET body sets Operation to
    // getUnsettledTransactionList.
    sb.append(
	"<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\"><rsb:info " +
	"title=\"UnsettledTransactionList\" " +
	"description=\"Query Unsettled Transactions for an Authorize.net merchant account.\"><attr " +
	"name=\"TransId\" " +
	"xs:type=\"string\" " +
	"key=\"true\" " +
	"desc=\"The unique transaction Id.\" " +
	"/><attr " +
	"name=\"SubmitTime\" " +
	"xs:type=\"datetime\" " +
	"desc=\"Date and time the transaction was submitted.\" " +
	"other:xPath=\"submitTimeUTC\" " +
	"/><attr " +
	"name=\"TransactionStatus\" " +
	"xs:type=\"string\" " +
	"desc=\"The status of the transaction.\" " +
	"/><attr " +
	"name=\"InvoiceNumber\" " +
	"xs:type=\"string\" " +
	"desc=\"The invoice number for the transaction.\" " +
	"/><attr " +
	"name=\"FirstName\" " +
	"xs:type=\"string\" " +
	"desc=\"The first name of the customer for the transaction.\" " +
	"/><attr " +
	"name=\"LastName\" " +
	"xs:type=\"string\" " +
	"desc=\"The last name of the customer for the transaction.\" " +
	"/><attr " +
	"name=\"AccountType\" " +
	"xs:type=\"string\" " +
	"desc=\"The card type for this transaction (including eCheck). Valid values are: Visa, MasterCard, AmericanExpress, Discover, JCB, DinersClub, eCheck.\" " +
	"/><attr " +
	"name=\"AccountNumber\" " +
	"xs:type=\"string\" " +
	"desc=\"The account number for the transaction.\" " +
	"/><attr " +
	"name=\"SettleAmount\" " +
	"xs:type=\"decimal\" " +
	"desc=\"The amount that was submitted for settlement.\" " +
	"/><attr " +
	"name=\"HasReturnedItems\" " +
	"xs:type=\"boolean\" " +
	"desc=\"Indicates that this transaction contains returned items.\" " +
	"/><attr " +
	"name=\"SubscriptionId\" " +
	"xs:type=\"string\" " +
	"desc=\"The subscription Id.\" " +
	"other:xPath=\"subscription/id\" " +
	"/><attr " +
	"name=\"SubscriptionPayNum\" " +
	"xs:type=\"string\" " +
	"desc=\"Identifies the number of this transaction, in terms of how many transactions have been submitted for this subscription.\" " +
	"other:xPath=\"subscription/payNum\" " +
	"/><attr " +
	"name=\"MarketType\" " +
	"xs:type=\"string\" " +
	"desc=\"The market type used to process the transaction.  Valid values: 0 (eCommerce), 1 (MOTO), 2 (Retail).\" " +
	"/><attr " +
	"name=\"Product\" " +
	"xs:type=\"string\" " +
	"desc=\"The product method used to process the transaction.  Valid values: Card Not Present, Card Present.\" " +
	"values=\"Card Not Present,Card Present\" " +
	"/><attr " +
	"name=\"CustomerProfileId\" " +
	"xs:type=\"string\" " +
	"desc=\"The ID number associated with the customer profile.\" " +
	"other:xPath=\"profile/customerProfileId\" " +
	"/><attr " +
	"name=\"CustomerPaymentProfileId\" " +
	"xs:type=\"string\" " +
	"desc=\"The ID of the customer payment profile used to charge this transaction.\" " +
	"other:xPath=\"profile/customerPaymentProfileId\" " +
	"/><attr " +
	"name=\"FraudFilterList\" " +
	"xs:type=\"string\" " +
	"desc=\"A list of comma-separated fraud filters.\" " +
	"other:xPath=\"fraudInformation/fraudFilterList/fraudFilter\" " +
	"other:valueformat=\"delimited\" " +
	"/><attr " +
	"name=\"FraudAction\" " +
	"xs:type=\"string\" " +
	"desc=\"An applicable action due to fraud filters.\" " +
	"other:xPath=\"fraudInformation/fraudAction\" " +
	"/></rsb:info><rsb:set " +
	"attr=\"RepeatElement\" " +
	"value=\"/getUnsettledTransactionListResponse/transactions/transaction\" " +
	"/><rsb:set " +
	"attr=\"ResponseXpath\" " +
	"value=\"/getUnsettledTransactionListResponse\" " +
	"/><rsb:script " +
	"method=\"GET\"><rsb:set " +
	"attr=\"Operation\" " +
	"value=\"getUnsettledTransactionList\" /><rsb:call op=\"authorizedotnetadoReceiveData\" output=\"toout\" ignoreprefix=\"authorizedotnetops\"><rsb:push item=\"toout\" /></rsb:call></rsb:script></rsb:script>");
    // Copies out the UnsettledTransactionList text, the last gateway query script.
    script = sb.toString();
	// Stored as UNSETTLEDTRANSACTIONLIST.RSD; with this put all eleven query scripts that have
	// view descriptors are in the table.
	config.put("UNSETTLEDTRANSACTIONLIST.RSD", script);
    // Clears the builder before the first procedure script.
    sb.setLength(0);
  
    // Builds the ARBCancelSubscription procedure script. Its info block lists inputs and outputs
    // instead of columns: RefId and SubscriptionId in, with SubscriptionId marked required, and
    // RefId, ResultCode, Code and Message out. The body sets a lowercase operation attribute to
    // arbcancelsubscription and ResponseXpath to /ARBCancelSubscriptionResponse, then calls
    // authorizedotnetadoSendData with out set to out and pushes that item. The gateway procedure
    // scripts that follow use this same shape, with SendData, out instead of output, and no GET
    // wrapper or RepeatElement.
    sb.append(
	"<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\"><rsb:info " +
	"title=\"ARBCancelSubscription\" " +
	"description=\"Use this procedure to cancel an existing Automated Recurring Billing (ARB) subscription.\"><input " +
	"name=\"RefId\" " +
	"xs:type=\"string\" " +
	"desc=\"Merchant-assigned reference ID for the request. If included, this value is returned in the response.\" " +
	"/><input " +
	"name=\"SubscriptionId\" " +
	"xs:type=\"string\" " +
	"desc=\"The payment gateway assigned identification number of the subscription to cancel.\" " +
	"required=\"true\" " +
	"/><output " +
	"name=\"RefId\" " +
	"xs:type=\"string\" " +
	"desc=\"Merchant-assigned reference ID for the request.\" " +
	"/><output " +
	"name=\"ResultCode\" " +
	"xs:type=\"string\" " +
	"desc=\"Overall status of the request. Possible values are Ok and Error.\" " +
	"/><output " +
	"name=\"Code\" " +
	"xs:type=\"string\" " +
	"desc=\"Response code that represents the status.\" " +
	"/><output " +
	"name=\"Message\" " +
	"xs:type=\"string\" " +
	"desc=\"Text description of the status.\" " +
	"/></rsb:info><rsb:set " +
	"attr=\"operation\" " +
	"value=\"arbcancelsubscription\" /><rsb:set " +
	"attr=\"ResponseXpath\" " +
	"value=\"/ARBCancelSubscriptionResponse\" /><rsb:call op=\"authorizedotnetadoSendData\" out=\"out\"><rsb:push item=\"out\" /></rsb:call></rsb:script>");
    // Copies out the ARBCancelSubscription text.
    script = sb.toString();
	// Stored under the .RSB extension as ARBCANCELSUBSCRIPTION.RSB; a lookup of
	// ARBCANCELSUBSCRIPTION.RSD returns null, since the extension is part of the key.
	config.put("ARBCANCELSUBSCRIPTION.RSB", script);
    // Empties the builder before the ARBCreateSubscription script.
    sb.setLength(0);
  
    // Builds the ARBCreateSubscription procedure script. Five inputs are marked required:
    // IntervalLength, IntervalUnit, StartDate, TotalOccurrences and Amount. The input descriptions
    // name four payment sources: CardNumber with ExpirationDate, the bank account group, the
    // OpaqueDataDescriptor and OpaqueDataValue pair, or CustomerProfileId with
    // CustomerPaymentProfileId; the script text marks none of them required. Outputs add
    // SubscriptionId and the profile, payment profile and address ids to the common RefId,
    // ResultCode, Code and Message. The body sets operation arbcreatesubscription and
    // ResponseXpath /ARBCreateSubscriptionResponse.
    sb.append(
	"<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\"><rsb:info " +
	"title=\"ARBCreateSubscription\" " +
	"description=\"Use this procedure to create an Automated Recurring Billing (ARB) subscription.\"><input " +
	"name=\"RefId\" " +
	"xs:type=\"string\" " +
	"desc=\"Merchant-assigned reference ID for the request. If included, this value is returned in the response.\" " +
	"/><input " +
	"name=\"SubscriptionName\" " +
	"xs:type=\"string\" " +
	"desc=\"Merchant-assigned name for the subscription.\" " +
	"/><input " +
	"name=\"IntervalLength\" " +
	"xs:type=\"integer\" " +
	"desc=\"The measurement of time, in association with IntervalUnit, that is used to define the frequency of the billing occurrences. If IntervalUnit is months, IntervalLength can be 1 to 12. If IntervalUnit is days, IntervalLength can be 7 to 365.\" " +
	"required=\"true\" " +
	"/><input " +
	"name=\"IntervalUnit\" " +
	"xs:type=\"string\" " +
	"desc=\"The unit of time between billings. Allowed values are days and months.\" " +
	"required=\"true\" " +
	"/><input " +
	"name=\"StartDate\" " +
	"xs:type=\"date\" " +
	"desc=\"The date the subscription begins, in YYYY-MM-DD format. This is also the date the initial billing occurs.\" " +
	"required=\"true\" " +
	"/><input " +
	"name=\"TotalOccurrences\" " +
	"xs:type=\"integer\" " +
	"desc=\"Number of billing occurrences or payments for the subscription. Use 9999 to indicate an ongoing subscription without an end date.\" " +
	"required=\"true\" " +
	"/><input " +
	"name=\"TrialOccurrences\" " +
	"xs:type=\"integer\" " +
	"desc=\"Number of billing occurrences or payments in the trial period.\" " +
	"/><input " +
	"name=\"Amount\" " +
	"xs:type=\"decimal\" " +
	"desc=\"The amount to be billed to the customer for each payment. This is the total amount and must include tax, shipping, and any other charges.\" " +
	"required=\"true\" " +
	"/><input " +
	"name=\"TrialAmount\" " +
	"xs:type=\"decimal\" " +
	"desc=\"The amount to be charged for each payment during a trial period. Required when TrialOccurrences is specified.\" " +
	"/><input " +
	"name=\"CardNumber\" " +
	"xs:type=\"string\" " +
	"desc=\"The customer's credit card number. Required, together with ExpirationDate, to bill a new credit card. Do not specify together with RoutingNumber/AccountNumber/NameOnAccount or CustomerProfileId/CustomerPaymentProfileId, which bill a new bank account or an existing customer profile instead.\" " +
	"/><input " +
	"name=\"ExpirationDate\" " +
	"xs:type=\"string\" " +
	"desc=\"The expiration date of the credit card, in YYYY-MM format. Required, together with CardNumber, to bill a new credit card. Do not specify together with RoutingNumber/AccountNumber/NameOnAccount or CustomerProfileId/CustomerPaymentProfileId, which bill a new bank account or an existing customer profile instead.\" " +
	"/><input " +
	"name=\"CardCode\" " +
	"xs:type=\"string\" " +
	"desc=\"The three- or four-digit card verification code. Used only for validation; it is not stored.\" " +
	"/><input " +
	"name=\"BankAccountType\" " +
	"xs:type=\"string\" " +
	"desc=\"The type of bank account used to bill a new payment method. Required, together with RoutingNumber, AccountNumber, and NameOnAccount, to bill a new bank account instead of a credit card. Possible values are checking, savings, and businessChecking.\" " +
	"/><input " +
	"name=\"RoutingNumber\" " +
	"xs:type=\"string\" " +
	"desc=\"The ABA routing number of the bank account used to bill a new payment method. Required, together with AccountNumber and NameOnAccount, to bill a new bank account instead of a credit card.\" " +
	"/><input " +
	"name=\"AccountNumber\" " +
	"xs:type=\"string\" " +
	"desc=\"The account number of the bank account used to bill a new payment method. Required, together with RoutingNumber and NameOnAccount, to bill a new bank account instead of a credit card.\" " +
	"/><input " +
	"name=\"NameOnAccount\" " +
	"xs:type=\"string\" " +
	"desc=\"The name of the person who holds the bank account used to bill a new payment method. Required, together with RoutingNumber and AccountNumber, to bill a new bank account instead of a credit card.\" " +
	"/><input " +
	"name=\"EcheckType\" " +
	"xs:type=\"string\" " +
	"desc=\"The type of eCheck transaction. Do not use TEL, ARC, or BOC for recurring charges. Possible values are PPD, WEB, or CCD.\" " +
	"/><input " +
	"name=\"BankName\" " +
	"xs:type=\"string\" " +
	"desc=\"The name of the bank associated with the bank account used to bill a new payment method.\" " +
	"/><input " +
	"name=\"OpaqueDataDescriptor\" " +
	"xs:type=\"string\" " +
	"desc=\"The nonce data descriptor that identifies how the payment nonce in OpaqueDataValue was generated. Required, together with OpaqueDataValue, to bill a payment nonce instead of a credit card, bank account, or existing customer profile.\" " +
	"/><input " +
	"name=\"OpaqueDataValue\" " +
	"xs:type=\"string\" " +
	"desc=\"The payment nonce used to bill a new payment method. Required, together with OpaqueDataDescriptor, to bill a payment nonce instead of a credit card, bank account, or existing customer profile.\" " +
	"/><input " +
	"name=\"OrderInvoiceNumber\" " +
	"xs:type=\"string\" " +
	"desc=\"Merchant-assigned invoice number for the subscription order.\" " +
	"/><input " +
	"name=\"OrderDescription\" " +
	"xs:type=\"string\" " +
	"desc=\"Description of the subscription order.\" " +
	"/><input " +
	"name=\"CustomerType\" " +
	"xs:type=\"string\" " +
	"desc=\"The type of customer associated with the subscription. Possible values are individual and business.\" " +
	"/><input " +
	"name=\"CustomerId\" " +
	"xs:type=\"string\" " +
	"desc=\"Merchant-assigned identifier for the customer associated with the subscription.\" " +
	"/><input " +
	"name=\"CustomerEmail\" " +
	"xs:type=\"string\" " +
	"desc=\"The customer's email address.\" " +
	"/><input " +
	"name=\"CustomerPhoneNumber\" " +
	"xs:type=\"string\" " +
	"desc=\"The customer's phone number.\" " +
	"/><input " +
	"name=\"CustomerFaxNumber\" " +
	"xs:type=\"string\" " +
	"desc=\"The customer's fax number.\" " +
	"/><input " +
	"name=\"BillToFirstName\" " +
	"xs:type=\"string\" " +
	"desc=\"First name associated with the customer's billing address.\" " +
	"/><input " +
	"name=\"BillToLastName\" " +
	"xs:type=\"string\" " +
	"desc=\"Last name associated with the customer's billing address.\" " +
	"/><input " +
	"name=\"BillToCompany\" " +
	"xs:type=\"string\" " +
	"desc=\"Company name associated with the customer's billing address.\" " +
	"/><input " +
	"name=\"BillToAddress\" " +
	"xs:type=\"string\" " +
	"desc=\"Street address associated with the customer's billing address.\" " +
	"/><input " +
	"name=\"BillToCity\" " +
	"xs:type=\"string\" " +
	"desc=\"City associated with the customer's billing address.\" " +
	"/><input " +
	"name=\"BillToState\" " +
	"xs:type=\"string\" " +
	"desc=\"State associated with the customer's billing address.\" " +
	"/><input " +
	"name=\"BillToZip\" " +
	"xs:type=\"string\" " +
	"desc=\"Postal code associated with the customer's billing address.\" " +
	"/><input " +
	"name=\"BillToCountry\" " +
	"xs:type=\"string\" " +
	"desc=\"Country associated with the customer's billing address.\" " +
	"/><input " +
	"name=\"ShipToFirstName\" " +
	"xs:type=\"string\" " +
	"desc=\"First name associated with the customer's shipping address.\" " +
	"/><input " +
	"name=\"ShipToLastName\" " +
	"xs:type=\"string\" " +
	"desc=\"Last name associated with the customer's shipping address.\" " +
	"/><input " +
	"name=\"ShipToCompany\" " +
	"xs:type=\"string\" " +
	"desc=\"Company name associated with the customer's shipping address.\" " +
	"/><input " +
	"name=\"ShipToAddress\" " +
	"xs:type=\"string\" " +
	"desc=\"Street address associated with the customer's shipping address.\" " +
	"/><input " +
	"name=\"ShipToCity\" " +
	"xs:type=\"string\" " +
	"desc=\"City associated with the customer's shipping address.\" " +
	"/><input " +
	"name=\"ShipToState\" " +
	"xs:type=\"string\" " +
	"desc=\"State associated with the customer's shipping address.\" " +
	"/><input " +
	"name=\"ShipToZip\" " +
	"xs:type=\"string\" " +
	"desc=\"Postal code associated with the customer's shipping address.\" " +
	"/><input " +
	"name=\"ShipToCountry\" " +
	"xs:type=\"string\" " +
	"desc=\"Country associated with the customer's shipping address.\" " +
	"/><input " +
	"name=\"CustomerProfileId\" " +
	"xs:type=\"string\" " +
	"desc=\"The payment gateway assigned identification number of an existing customer profile to bill for the subscription. Required, together with CustomerPaymentProfileId, to bill an existing customer profile. Do not specify together with CardNumber/ExpirationDate or RoutingNumber/AccountNumber/NameOnAccount, which bill a new credit card or bank account instead. If included, this value is returned in the response.\" " +
	"/><input " +
	"name=\"CustomerPaymentProfileId\" " +
	"xs:type=\"string\" " +
	"desc=\"The payment gateway assigned identification number of an existing customer payment profile to bill for the subscription. Required, together with CustomerProfileId, to bill an existing customer profile. Do not specify together with CardNumber/ExpirationDate or RoutingNumber/AccountNumber/NameOnAccount, which bill a new credit card or bank account instead. If included, this value is returned in the response.\" " +
	"/><input " +
	"name=\"CustomerAddressId\" " +
	"xs:type=\"string\" " +
	"desc=\"The payment gateway assigned identification number of an existing customer shipping address to associate with the subscription. Applies only when CustomerProfileId is specified. If included, this value is returned in the response.\" " +
	"/><output " +
	"name=\"RefId\" " +
	"xs:type=\"string\" " +
	"desc=\"Merchant-assigned reference ID for the request.\" " +
	"/><output " +
	"name=\"ResultCode\" " +
	"xs:type=\"string\" " +
	"desc=\"Overall status of the request. Possible values are Ok and Error.\" " +
	"/><output " +
	"name=\"Code\" " +
	"xs:type=\"string\" " +
	"desc=\"Response code that represents the status.\" " +
	"/><output " +
	"name=\"Message\" " +
	"xs:type=\"string\" " +
	"desc=\"Text description of the status.\" " +
	"/><output " +
	"name=\"SubscriptionId\" " +
	"xs:type=\"string\" " +
	"desc=\"The payment gateway assigned identification number for the subscription.\" " +
	"/><output " +
	"name=\"CustomerProfileId\" " +
	"xs:type=\"string\" " +
	"desc=\"The identifier of the customer profile used for the subscription. This is a newly created profile unless CustomerProfileId was specified in the request to bill an existing profile.\" " +
	"/><output " +
	"name=\"CustomerPaymentProfileId\" " +
	"xs:type=\"string\" " +
	"desc=\"The identifier of the payment profile used for the subscription. This is a newly created payment profile unless CustomerPaymentProfileId was specified in the request to bill an existing profile.\" " +
	"/><output " +
	"name=\"CustomerAddressId\" " +
	"xs:type=\"string\" " +
	"desc=\"The identifier of the customer shipping address associated with the subscription.\" " +
	"/></rsb:info><rsb:set " +
	"attr=\"operation\" " +
	"value=\"arbcreatesubscription\" /><rsb:set " +
	"attr=\"ResponseXpath\" " +
	"value=\"/ARBCreateSubscriptionResponse\" /><rsb:call op=\"authorizedotnetadoSendData\" out=\"out\"><rsb:push item=\"out\" /></rsb:call></rsb:script>");
    // Copies out the ARBCreateSubscription text.
    script = sb.toString();
	// Stored as ARBCREATESUBSCRIPTION.RSB; no view descriptor refers to it, since addDefaultViews
	// registers views only for query scripts.
	config.put("ARBCREATESUBSCRIPTION.RSB", script);
    // Without this reset the ARBUpdateSubscription script would be stored after the
    // ARBCreateSubscription text.
    sb.setLength(0);
  
    // Builds the ARBUpdateSubscription procedure script. Only SubscriptionId is required; every
    // other input is optional, and there are no IntervalLength or IntervalUnit inputs. The payment
    // inputs mirror those of ARBCreateSubscription. Outputs are the common RefId, ResultCode, Code
    // and Message plus the profile, payment profile and address ids, with no SubscriptionId
    // output. The body sets operation arbupdatesubscription and ResponseXpath
    // /ARBUpdateSubscriptionResponse before calling authorizedotnetadoSendData and pushing its out
    // item.
    sb.append(
	"<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\"><rsb:info " +
	"title=\"ARBUpdateSubscription\" " +
	"description=\"Use this procedure to update an existing Automated Recurring Billing (ARB) subscription. Only the fields you provide are updated.\"><input " +
	"name=\"RefId\" " +
	"xs:type=\"string\" " +
	"desc=\"Merchant-assigned reference ID for the request. If included, this value is returned in the response.\" " +
	"/><input " +
	"name=\"SubscriptionId\" " +
	"xs:type=\"string\" " +
	"desc=\"The payment gateway assigned identification number of the subscription to update.\" " +
	"required=\"true\" " +
	"/><input " +
	"name=\"SubscriptionName\" " +
	"xs:type=\"string\" " +
	"desc=\"Merchant-assigned name for the subscription.\" " +
	"/><input " +
	"name=\"StartDate\" " +
	"xs:type=\"date\" " +
	"desc=\"The date the subscription begins, in YYYY-MM-DD format. Can only be updated if no successful payments have been completed. The billing interval cannot be changed after the subscription is created.\" " +
	"/><input " +
	"name=\"TotalOccurrences\" " +
	"xs:type=\"integer\" " +
	"desc=\"Number of billing occurrences or payments for the subscription. Use 9999 to indicate an ongoing subscription without an end date.\" " +
	"/><input " +
	"name=\"TrialOccurrences\" " +
	"xs:type=\"integer\" " +
	"desc=\"Number of billing occurrences or payments in the trial period. Can only be updated if the subscription has not begun or is still in the trial period.\" " +
	"/><input " +
	"name=\"Amount\" " +
	"xs:type=\"decimal\" " +
	"desc=\"The amount to be billed to the customer for each payment. This is the total amount and must include tax, shipping, and any other charges.\" " +
	"/><input " +
	"name=\"TrialAmount\" " +
	"xs:type=\"decimal\" " +
	"desc=\"The amount to be charged for each payment during a trial period.\" " +
	"/><input " +
	"name=\"CardNumber\" " +
	"xs:type=\"string\" " +
	"desc=\"The customer's credit card number. Required, together with ExpirationDate, to update the payment method to a new credit card. Do not specify together with RoutingNumber/AccountNumber/NameOnAccount or CustomerProfileId/CustomerPaymentProfileId, which update to a new bank account or an existing customer profile instead.\" " +
	"/><input " +
	"name=\"ExpirationDate\" " +
	"xs:type=\"string\" " +
	"desc=\"The expiration date of the credit card, in YYYY-MM format. Required, together with CardNumber, to update the payment method to a new credit card. Do not specify together with RoutingNumber/AccountNumber/NameOnAccount or CustomerProfileId/CustomerPaymentProfileId, which update to a new bank account or an existing customer profile instead.\" " +
	"/><input " +
	"name=\"CardCode\" " +
	"xs:type=\"string\" " +
	"desc=\"The three- or four-digit card verification code. Used only for validation; it is not stored.\" " +
	"/><input " +
	"name=\"BankAccountType\" " +
	"xs:type=\"string\" " +
	"desc=\"The type of bank account used to update the payment method. Required, together with RoutingNumber, AccountNumber, and NameOnAccount, to update to a new bank account instead of a credit card. Possible values are checking, savings, and businessChecking.\" " +
	"/><input " +
	"name=\"RoutingNumber\" " +
	"xs:type=\"string\" " +
	"desc=\"The ABA routing number of the bank account used to update the payment method. Required, together with AccountNumber and NameOnAccount, to update to a new bank account instead of a credit card.\" " +
	"/><input " +
	"name=\"AccountNumber\" " +
	"xs:type=\"string\" " +
	"desc=\"The account number of the bank account used to update the payment method. Required, together with RoutingNumber and NameOnAccount, to update to a new bank account instead of a credit card.\" " +
	"/><input " +
	"name=\"NameOnAccount\" " +
	"xs:type=\"string\" " +
	"desc=\"The name of the person who holds the bank account used to update the payment method. Required, together with RoutingNumber and AccountNumber, to update to a new bank account instead of a credit card.\" " +
	"/><input " +
	"name=\"EcheckType\" " +
	"xs:type=\"string\" " +
	"desc=\"The type of eCheck transaction. Do not use TEL, ARC, or BOC for recurring charges. Possible values are PPD, WEB, or CCD.\" " +
	"/><input " +
	"name=\"BankName\" " +
	"xs:type=\"string\" " +
	"desc=\"The name of the bank associated with the bank account used to update the payment method.\" " +
	"/><input " +
	"name=\"OpaqueDataDescriptor\" " +
	"xs:type=\"string\" " +
	"desc=\"The nonce data descriptor that identifies how the payment nonce in OpaqueDataValue was generated. Required, together with OpaqueDataValue, to update the payment method to a payment nonce instead of a credit card, bank account, or existing customer profile.\" " +
	"/><input " +
	"name=\"OpaqueDataValue\" " +
	"xs:type=\"string\" " +
	"desc=\"The payment nonce used to update the payment method. Required, together with OpaqueDataDescriptor, to update the payment method to a payment nonce instead of a credit card, bank account, or existing customer profile.\" " +
	"/><input " +
	"name=\"OrderInvoiceNumber\" " +
	"xs:type=\"string\" " +
	"desc=\"Merchant-assigned invoice number for the subscription order.\" " +
	"/><input " +
	"name=\"OrderDescription\" " +
	"xs:type=\"string\" " +
	"desc=\"Description of the subscription order.\" " +
	"/><input " +
	"name=\"CustomerType\" " +
	"xs:type=\"string\" " +
	"desc=\"The type of customer associated with the subscription. Possible values are individual and business.\" " +
	"/><input " +
	"name=\"CustomerId\" " +
	"xs:type=\"string\" " +
	"desc=\"Merchant-assigned identifier for the customer associated with the subscription.\" " +
	"/><input " +
	"name=\"CustomerEmail\" " +
	"xs:type=\"string\" " +
	"desc=\"The customer's email address.\" " +
	"/><input " +
	"name=\"CustomerPhoneNumber\" " +
	"xs:type=\"string\" " +
	"desc=\"The customer's phone number.\" " +
	"/><input " +
	"name=\"CustomerFaxNumber\" " +
	"xs:type=\"string\" " +
	"desc=\"The customer's fax number.\" " +
	"/><input " +
	"name=\"BillToFirstName\" " +
	"xs:type=\"string\" " +
	"desc=\"First name associated with the customer's billing address.\" " +
	"/><input " +
	"name=\"BillToLastName\" " +
	"xs:type=\"string\" " +
	"desc=\"Last name associated with the customer's billing address.\" " +
	"/><input " +
	"name=\"BillToCompany\" " +
	"xs:type=\"string\" " +
	"desc=\"Company name associated with the customer's billing address.\" " +
	"/><input " +
	"name=\"BillToAddress\" " +
	"xs:type=\"string\" " +
	"desc=\"Street address associated with the customer's billing address.\" " +
	"/><input " +
	"name=\"BillToCity\" " +
	"xs:type=\"string\" " +
	"desc=\"City associated with the customer's billing address.\" " +
	"/><input " +
	"name=\"BillToState\" " +
	"xs:type=\"string\" " +
	"desc=\"State associated with the customer's billing address.\" " +
	"/><input " +
	"name=\"BillToZip\" " +
	"xs:type=\"string\" " +
	"desc=\"Postal code associated with the customer's billing address.\" " +
	"/><input " +
	"name=\"BillToCountry\" " +
	"xs:type=\"string\" " +
	"desc=\"Country associated with the customer's billing address.\" " +
	"/><input " +
	"name=\"ShipToFirstName\" " +
	"xs:type=\"string\" " +
	"desc=\"First name associated with the customer's shipping address.\" " +
	"/><input " +
	"name=\"ShipToLastName\" " +
	"xs:type=\"string\" " +
	"desc=\"Last name associated with the customer's shipping address.\" " +
	"/><input " +
	"name=\"ShipToCompany\" " +
	"xs:type=\"string\" " +
	"desc=\"Company name associated with the customer's shipping address.\" " +
	"/><input " +
	"name=\"ShipToAddress\" " +
	"xs:type=\"string\" " +
	"desc=\"Street address associated with the customer's shipping address.\" " +
	"/><input " +
	"name=\"ShipToCity\" " +
	"xs:type=\"string\" " +
	"desc=\"City associated with the customer's shipping address.\" " +
	"/><input " +
	"name=\"ShipToState\" " +
	"xs:type=\"string\" " +
	"desc=\"State associated with the customer's shipping address.\" " +
	"/><input " +
	"name=\"ShipToZip\" " +
	"xs:type=\"string\" " +
	"desc=\"Postal code associated with the customer's shipping address.\" " +
	"/><input " +
	"name=\"ShipToCountry\" " +
	"xs:type=\"string\" " +
	"desc=\"Country associated with the customer's shipping address.\" " +
	"/><input " +
	"name=\"CustomerProfileId\" " +
	"xs:type=\"string\" " +
	"desc=\"The payment gateway assigned identification number of an existing customer profile to bill for the subscription. Required, together with CustomerPaymentProfileId, to update to an existing customer profile. Do not specify together with CardNumber/ExpirationDate or RoutingNumber/AccountNumber/NameOnAccount, which update to a new credit card or bank account instead. If included, this value is returned in the response.\" " +
	"/><input " +
	"name=\"CustomerPaymentProfileId\" " +
	"xs:type=\"string\" " +
	"desc=\"The payment gateway assigned identification number of an existing customer payment profile to bill for the subscription. Required, together with CustomerProfileId, to update to an existing customer profile. Do not specify together with CardNumber/ExpirationDate or RoutingNumber/AccountNumber/NameOnAccount, which update to a new credit card or bank account instead. If included, this value is returned in the response.\" " +
	"/><input " +
	"name=\"CustomerAddressId\" " +
	"xs:type=\"string\" " +
	"desc=\"The payment gateway assigned identification number of an existing customer shipping address to associate with the subscription. Applies only when CustomerProfileId is specified. If included, this value is returned in the response.\" " +
	"/><output " +
	"name=\"RefId\" " +
	"xs:type=\"string\" " +
	"desc=\"Merchant-assigned reference ID for the request.\" " +
	"/><output " +
	"name=\"ResultCode\" " +
	"xs:type=\"string\" " +
	"desc=\"Overall status of the request. Possible values are Ok and Error.\" " +
	"/><output " +
	"name=\"Code\" " +
	"xs:type=\"string\" " +
	"desc=\"Response code that represents the status.\" " +
	"/><output " +
	"name=\"Message\" " +
	"xs:type=\"string\" " +
	"desc=\"Text description of the status.\" " +
	"/><output " +
	"name=\"CustomerProfileId\" " +
	"xs:type=\"string\" " +
	"desc=\"The identifier of the customer profile associated with the subscription.\" " +
	"/><output " +
	"name=\"CustomerPaymentProfileId\" " +
	"xs:type=\"string\" " +
	"desc=\"The identifier of the payment profile associated with the subscription.\" " +
	"/><output " +
	"name=\"CustomerAddressId\" " +
	"xs:type=\"string\" " +
	"desc=\"The identifier of the customer shipping address associated with the subscription.\" " +
	"/></rsb:info><rsb:set " +
	"attr=\"operation\" " +
	"value=\"arbupdatesubscription\" /><rsb:set " +
	"attr=\"ResponseXpath\" " +
	"value=\"/ARBUpdateSubscriptionResponse\" /><rsb:call op=\"authorizedotnetadoSendData\" out=\"out\"><rsb:push item=\"out\" /></rsb:call></rsb:script>");
    // Copies out the ARBUpdateSubscription text.
    script = sb.toString();
	// Stored as ARBUPDATESUBSCRIPTION.RSB, the third of the subscription procedures.
	config.put("ARBUPDATESUBSCRIPTION.RSB", script);
    // Clears the builder before the AuthorizeCreditCard script, the longest text built in this
    // block.
    sb.setLength(0);
  
    // Builds the AuthorizeCreditCard procedure script. Amount is its only required input. Per the
    // input descriptions, card data comes either as PaymentTrack1 or PaymentTrack2 or as
    // CardNumber with ExpirationDate; the other inputs group into one line item, tax, duty,
    // shipping, bill-to, ship-to, ship-from, sub-merchant, processing option, subsequent
    // authorization, other tax and account funding fields. Outputs include TransId, TransHash and
    // TransHashSha2, error fields, user fields, NetworkTransId and nine split tender payment
    // fields. The body sets operation authorizecreditcard and ResponseXpath
    // /createTransactionResponse/transactionResponse.
    sb.append(
	"<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\"><rsb:info " +
	"title=\"AuthorizeCreditCard\" " +
	"description=\"Use this procedure to authorize a credit card payment without capturing the funds. Use the CaptureTransaction procedure afterward to capture the authorized amount.\"><input " +
	"name=\"RefId\" " +
	"xs:type=\"string\" " +
	"desc=\"Merchant-assigned reference ID for the request. If included, this value is returned in the response.\" " +
	"/><input " +
	"name=\"Amount\" " +
	"xs:type=\"decimal\" " +
	"desc=\"Amount of the transaction. This is the total amount and must include tax, shipping, and any other charges.\" " +
	"required=\"true\" " +
	"/><input " +
	"name=\"CurrencyCode\" " +
	"xs:type=\"string\" " +
	"desc=\"The currency of the transaction.\" " +
	"/><input " +
	"name=\"PaymentTrack1\" " +
	"xs:type=\"string\" " +
	"desc=\"Track 1 data from the card's magnetic stripe. Provide PaymentTrack1 or PaymentTrack2 to bill card-present track data instead of CardNumber/ExpirationDate.\" " +
	"/><input " +
	"name=\"PaymentTrack2\" " +
	"xs:type=\"string\" " +
	"desc=\"Track 2 data from the card's magnetic stripe. Provide PaymentTrack1 or PaymentTrack2 to bill card-present track data instead of CardNumber/ExpirationDate.\" " +
	"/><input " +
	"name=\"CardNumber\" " +
	"xs:type=\"string\" " +
	"desc=\"The customer's credit card number. Provide with ExpirationDate to bill a card-not-present credit card instead of PaymentTrack1/PaymentTrack2.\" " +
	"/><input " +
	"name=\"ExpirationDate\" " +
	"xs:type=\"string\" " +
	"desc=\"The customer's credit card expiration date, in YYYY-MM format.\" " +
	"/><input " +
	"name=\"CardCode\" " +
	"xs:type=\"string\" " +
	"desc=\"The customer's card code. The three- or four-digit number on the back of a credit card (on the front for American Express).\" " +
	"/><input " +
	"name=\"CreateProfile\" " +
	"xs:type=\"boolean\" " +
	"desc=\"When true, a customer profile is created from the transaction data.\" " +
	"/><input " +
	"name=\"SolutionId\" " +
	"xs:type=\"string\" " +
	"desc=\"The solution ID generated by Authorize.Net for a partner solution.\" " +
	"/><input " +
	"name=\"SolutionName\" " +
	"xs:type=\"string\" " +
	"desc=\"The solution name associated with the SolutionId.\" " +
	"/><input " +
	"name=\"CallId\" " +
	"xs:type=\"string\" " +
	"desc=\"The call ID generated by a digital wallet provider.\" " +
	"/><input " +
	"name=\"TerminalNumber\" " +
	"xs:type=\"string\" " +
	"desc=\"The terminal number used for the transaction.\" " +
	"/><input " +
	"name=\"AuthCode\" " +
	"xs:type=\"string\" " +
	"desc=\"The authorization code of an original transaction not authorized on the payment gateway.\" " +
	"/><input " +
	"name=\"RefTransId\" " +
	"xs:type=\"string\" " +
	"desc=\"The payment gateway assigned transaction ID of the original transaction.\" " +
	"/><input " +
	"name=\"SplitTenderId\" " +
	"xs:type=\"string\" " +
	"desc=\"The identifier of a split tender group used to combine multiple transactions.\" " +
	"/><input " +
	"name=\"OrderInvoiceNumber\" " +
	"xs:type=\"string\" " +
	"desc=\"Merchant-defined invoice number associated with the order.\" " +
	"/><input " +
	"name=\"OrderDescription\" " +
	"xs:type=\"string\" " +
	"desc=\"Description of the item purchased.\" " +
	"/><input " +
	"name=\"SupplierOrderReference\" " +
	"xs:type=\"string\" " +
	"desc=\"A supplier order reference number for the order.\" " +
	"/><input " +
	"name=\"LineItemId\" " +
	"xs:type=\"string\" " +
	"desc=\"Item identification.\" " +
	"/><input " +
	"name=\"LineItemName\" " +
	"xs:type=\"string\" " +
	"desc=\"Name of the item.\" " +
	"/><input " +
	"name=\"LineItemDescription\" " +
	"xs:type=\"string\" " +
	"desc=\"Description of the item.\" " +
	"/><input " +
	"name=\"LineItemQuantity\" " +
	"xs:type=\"decimal\" " +
	"desc=\"Quantity purchased.\" " +
	"/><input " +
	"name=\"LineItemUnitPrice\" " +
	"xs:type=\"decimal\" " +
	"desc=\"Price of one item per unit, excluding tax, freight, and duty.\" " +
	"/><input " +
	"name=\"LineItemTaxable\" " +
	"xs:type=\"boolean\" " +
	"desc=\"Indicates whether the line item is taxable.\" " +
	"/><input " +
	"name=\"LineItemUnitOfMeasure\" " +
	"xs:type=\"string\" " +
	"desc=\"The unit of measure for the line item.\" " +
	"/><input " +
	"name=\"LineItemTaxAmount\" " +
	"xs:type=\"decimal\" " +
	"desc=\"The tax amount for the line item.\" " +
	"/><input " +
	"name=\"LineItemTotalAmount\" " +
	"xs:type=\"decimal\" " +
	"desc=\"The total amount for the line item.\" " +
	"/><input " +
	"name=\"LineItemCommodityCode\" " +
	"xs:type=\"string\" " +
	"desc=\"The commodity code for the line item.\" " +
	"/><input " +
	"name=\"LineItemProductCode\" " +
	"xs:type=\"string\" " +
	"desc=\"The product code for the line item.\" " +
	"/><input " +
	"name=\"LineItemProductSKU\" " +
	"xs:type=\"string\" " +
	"desc=\"The product SKU for the line item.\" " +
	"/><input " +
	"name=\"LineItemDiscountAmount\" " +
	"xs:type=\"decimal\" " +
	"desc=\"The discount amount for the line item.\" " +
	"/><input " +
	"name=\"TaxAmount\" " +
	"xs:type=\"decimal\" " +
	"desc=\"The tax amount for the order.\" " +
	"/><input " +
	"name=\"TaxName\" " +
	"xs:type=\"string\" " +
	"desc=\"The name of the tax for the order.\" " +
	"/><input " +
	"name=\"TaxDescription\" " +
	"xs:type=\"string\" " +
	"desc=\"The description of the tax for the order.\" " +
	"/><input " +
	"name=\"DutyAmount\" " +
	"xs:type=\"decimal\" " +
	"desc=\"The duty amount for the order.\" " +
	"/><input " +
	"name=\"DutyName\" " +
	"xs:type=\"string\" " +
	"desc=\"The name of the duty for the order.\" " +
	"/><input " +
	"name=\"DutyDescription\" " +
	"xs:type=\"string\" " +
	"desc=\"The description of the duty for the order.\" " +
	"/><input " +
	"name=\"ShippingAmount\" " +
	"xs:type=\"decimal\" " +
	"desc=\"The shipping charge amount for the order.\" " +
	"/><input " +
	"name=\"ShippingName\" " +
	"xs:type=\"string\" " +
	"desc=\"The name of the shipping charge for the order.\" " +
	"/><input " +
	"name=\"ShippingDescription\" " +
	"xs:type=\"string\" " +
	"desc=\"The description of the shipping charge for the order.\" " +
	"/><input " +
	"name=\"TaxExempt\" " +
	"xs:type=\"boolean\" " +
	"desc=\"Indicates whether the transaction is tax exempt.\" " +
	"/><input " +
	"name=\"PONumber\" " +
	"xs:type=\"string\" " +
	"desc=\"The purchase order number.\" " +
	"/><input " +
	"name=\"CustomerType\" " +
	"xs:type=\"string\" " +
	"desc=\"The type of customer. Possible values are individual and business.\" " +
	"/><input " +
	"name=\"CustomerId\" " +
	"xs:type=\"string\" " +
	"desc=\"Merchant assigned customer ID. Unique identifier to represent the customer associated with the transaction.\" " +
	"/><input " +
	"name=\"CustomerEmail\" " +
	"xs:type=\"string\" " +
	"desc=\"The customer's email address.\" " +
	"/><input " +
	"name=\"BillToFirstName\" " +
	"xs:type=\"string\" " +
	"desc=\"First name associated with customer's billing address.\" " +
	"/><input " +
	"name=\"BillToLastName\" " +
	"xs:type=\"string\" " +
	"desc=\"Last name associated with BillTo's billing address.\" " +
	"/><input " +
	"name=\"BillToCompany\" " +
	"xs:type=\"string\" " +
	"desc=\"Company associated with customer's billing address.\" " +
	"/><input " +
	"name=\"BillToAddress\" " +
	"xs:type=\"string\" " +
	"desc=\"Customer's billing address. Required if the merchant would like to use the Address Verification Service security feature.\" " +
	"/><input " +
	"name=\"BillToCity\" " +
	"xs:type=\"string\" " +
	"desc=\"City of customer's billing address.\" " +
	"/><input " +
	"name=\"BillToState\" " +
	"xs:type=\"string\" " +
	"desc=\"State of customer's billing address.\" " +
	"/><input " +
	"name=\"BillToZip\" " +
	"xs:type=\"string\" " +
	"desc=\"ZIP code of customer's billing address. Required if the merchant would like to use the Address Verification Service security feature.\" " +
	"/><input " +
	"name=\"BillToCountry\" " +
	"xs:type=\"string\" " +
	"desc=\"Country of customer's billing address.\" " +
	"/><input " +
	"name=\"BillToPhoneNumber\" " +
	"xs:type=\"string\" " +
	"desc=\"Phone number associated with customer's billing address.\" " +
	"/><input " +
	"name=\"BillToFaxNumber\" " +
	"xs:type=\"string\" " +
	"desc=\"Fax number associated with customer's billing address.\" " +
	"/><input " +
	"name=\"ShipToFirstName\" " +
	"xs:type=\"string\" " +
	"desc=\"First name associated with customer's shipping address.\" " +
	"/><input " +
	"name=\"ShipToLastName\" " +
	"xs:type=\"string\" " +
	"desc=\"Last name associated with customer's shipping address.\" " +
	"/><input " +
	"name=\"ShipToCompany\" " +
	"xs:type=\"string\" " +
	"desc=\"Company associated with customer's shipping address.\" " +
	"/><input " +
	"name=\"ShipToAddress\" " +
	"xs:type=\"string\" " +
	"desc=\"Customer's shipping address.\" " +
	"/><input " +
	"name=\"ShipToCity\" " +
	"xs:type=\"string\" " +
	"desc=\"City of customer's shipping address.\" " +
	"/><input " +
	"name=\"ShipToState\" " +
	"xs:type=\"string\" " +
	"desc=\"State of customer's shipping address.\" " +
	"/><input " +
	"name=\"ShipToZip\" " +
	"xs:type=\"string\" " +
	"desc=\"ZIP code of customer's shipping address.\" " +
	"/><input " +
	"name=\"ShipToCountry\" " +
	"xs:type=\"string\" " +
	"desc=\"Country of customer's shipping address.\" " +
	"/><input " +
	"name=\"CustomerIP\" " +
	"xs:type=\"string\" " +
	"desc=\"The customer's IP address.\" " +
	"/><input " +
	"name=\"CardholderAuthenticationIndicator\" " +
	"xs:type=\"string\" " +
	"desc=\"The cardholder authentication indicator (ECI) value.\" " +
	"/><input " +
	"name=\"CardholderAuthenticationValue\" " +
	"xs:type=\"string\" " +
	"desc=\"The cardholder authentication verification value (CAVV).\" " +
	"/><input " +
	"name=\"RetailMarketType\" " +
	"xs:type=\"string\" " +
	"desc=\"The market type for the retail transaction.\" " +
	"/><input " +
	"name=\"RetailDeviceType\" " +
	"xs:type=\"string\" " +
	"desc=\"The device type for the retail transaction.\" " +
	"/><input " +
	"name=\"EmployeeId\" " +
	"xs:type=\"string\" " +
	"desc=\"The identifier of the employee processing the transaction.\" " +
	"/><input " +
	"name=\"TransactionSettingName\" " +
	"xs:type=\"string\" " +
	"desc=\"The name of a transaction setting. Allowed values include emailCustomer, merchantEmail, allowPartialAuth, headerEmailReceipt, footerEmailReceipt, recurringBilling, duplicateWindow, and testRequest.\" " +
	"/><input " +
	"name=\"TransactionSettingValue\" " +
	"xs:type=\"string\" " +
	"desc=\"The value of the transaction setting identified by TransactionSettingName.\" " +
	"/><input " +
	"name=\"UserFieldName\" " +
	"xs:type=\"string\" " +
	"desc=\"The name of a merchant-defined user field.\" " +
	"/><input " +
	"name=\"UserFieldValue\" " +
	"xs:type=\"string\" " +
	"desc=\"The value of the merchant-defined user field identified by UserFieldName.\" " +
	"/><input " +
	"name=\"SurchargeAmount\" " +
	"xs:type=\"decimal\" " +
	"desc=\"The surcharge amount applied to the transaction.\" " +
	"/><input " +
	"name=\"SurchargeDescription\" " +
	"xs:type=\"string\" " +
	"desc=\"The description of the surcharge.\" " +
	"/><input " +
	"name=\"MerchantDescriptor\" " +
	"xs:type=\"string\" " +
	"desc=\"The merchant descriptor that appears on the customer's statement.\" " +
	"/><input " +
	"name=\"SubMerchantIdentifier\" " +
	"xs:type=\"string\" " +
	"desc=\"The identifier of the sub-merchant. Required when subMerchant information is provided.\" " +
	"/><input " +
	"name=\"SubMerchantDoingBusinessAs\" " +
	"xs:type=\"string\" " +
	"desc=\"The doing-business-as name of the sub-merchant.\" " +
	"/><input " +
	"name=\"SubMerchantPaymentServiceProviderName\" " +
	"xs:type=\"string\" " +
	"desc=\"The payment service provider name of the sub-merchant.\" " +
	"/><input " +
	"name=\"SubMerchantPaymentServiceFacilitator\" " +
	"xs:type=\"string\" " +
	"desc=\"The payment service facilitator of the sub-merchant.\" " +
	"/><input " +
	"name=\"SubMerchantStreetAddress\" " +
	"xs:type=\"string\" " +
	"desc=\"The street address of the sub-merchant.\" " +
	"/><input " +
	"name=\"SubMerchantPhone\" " +
	"xs:type=\"string\" " +
	"desc=\"The phone number of the sub-merchant.\" " +
	"/><input " +
	"name=\"SubMerchantEmail\" " +
	"xs:type=\"string\" " +
	"desc=\"The email address of the sub-merchant.\" " +
	"/><input " +
	"name=\"SubMerchantPostalCode\" " +
	"xs:type=\"string\" " +
	"desc=\"The postal code of the sub-merchant.\" " +
	"/><input " +
	"name=\"SubMerchantCity\" " +
	"xs:type=\"string\" " +
	"desc=\"The city of the sub-merchant.\" " +
	"/><input " +
	"name=\"SubMerchantRegionCode\" " +
	"xs:type=\"string\" " +
	"desc=\"The region code of the sub-merchant.\" " +
	"/><input " +
	"name=\"SubMerchantCountryCode\" " +
	"xs:type=\"string\" " +
	"desc=\"The country code of the sub-merchant.\" " +
	"/><input " +
	"name=\"TipAmount\" " +
	"xs:type=\"decimal\" " +
	"desc=\"The tip amount included in the transaction.\" " +
	"/><input " +
	"name=\"ProcessingOptionsIsFirstRecurringPayment\" " +
	"xs:type=\"boolean\" " +
	"desc=\"Indicates whether this is the first payment in a series of recurring payments.\" " +
	"/><input " +
	"name=\"ProcessingOptionsIsFirstSubsequentAuth\" " +
	"xs:type=\"boolean\" " +
	"desc=\"Indicates whether this is the first in a series of merchant-initiated transactions.\" " +
	"/><input " +
	"name=\"ProcessingOptionsIsSubsequentAuth\" " +
	"xs:type=\"boolean\" " +
	"desc=\"Indicates whether this is a subsequent merchant-initiated transaction.\" " +
	"/><input " +
	"name=\"ProcessingOptionsIsStoredCredentials\" " +
	"xs:type=\"boolean\" " +
	"desc=\"Indicates whether stored credentials are used for the transaction.\" " +
	"/><input " +
	"name=\"SubsequentAuthInformationOriginalNetworkTransId\" " +
	"xs:type=\"string\" " +
	"desc=\"The network transaction ID of the original transaction. Required when subsequentAuthInformation is provided.\" " +
	"/><input " +
	"name=\"SubsequentAuthInformationSubsequentAuthReason\" " +
	"xs:type=\"string\" " +
	"desc=\"The reason for the subsequent authorization. Required when subsequentAuthInformation is provided.\" " +
	"/><input " +
	"name=\"SubsequentAuthInformationOriginalAuthAmount\" " +
	"xs:type=\"decimal\" " +
	"desc=\"The amount of the original authorization. Required when subsequentAuthInformation is provided.\" " +
	"/><input " +
	"name=\"OtherTaxNationalTaxAmount\" " +
	"xs:type=\"decimal\" " +
	"desc=\"The national tax amount.\" " +
	"/><input " +
	"name=\"OtherTaxLocalTaxAmount\" " +
	"xs:type=\"decimal\" " +
	"desc=\"The local tax amount.\" " +
	"/><input " +
	"name=\"OtherTaxAlternateTaxAmount\" " +
	"xs:type=\"decimal\" " +
	"desc=\"The alternate tax amount.\" " +
	"/><input " +
	"name=\"OtherTaxAlternateTaxId\" " +
	"xs:type=\"string\" " +
	"desc=\"The alternate tax identifier.\" " +
	"/><input " +
	"name=\"OtherTaxVatTaxRate\" " +
	"xs:type=\"decimal\" " +
	"desc=\"The VAT tax rate.\" " +
	"/><input " +
	"name=\"OtherTaxVatTaxAmount\" " +
	"xs:type=\"decimal\" " +
	"desc=\"The VAT tax amount.\" " +
	"/><input " +
	"name=\"ShipFromFirstName\" " +
	"xs:type=\"string\" " +
	"desc=\"First name associated with the ship-from address.\" " +
	"/><input " +
	"name=\"ShipFromLastName\" " +
	"xs:type=\"string\" " +
	"desc=\"Last name associated with the ship-from address.\" " +
	"/><input " +
	"name=\"ShipFromCompany\" " +
	"xs:type=\"string\" " +
	"desc=\"Company associated with the ship-from address.\" " +
	"/><input " +
	"name=\"ShipFromAddress\" " +
	"xs:type=\"string\" " +
	"desc=\"Street address of the ship-from location.\" " +
	"/><input " +
	"name=\"ShipFromCity\" " +
	"xs:type=\"string\" " +
	"desc=\"City of the ship-from location.\" " +
	"/><input " +
	"name=\"ShipFromState\" " +
	"xs:type=\"string\" " +
	"desc=\"State of the ship-from location.\" " +
	"/><input " +
	"name=\"ShipFromZip\" " +
	"xs:type=\"string\" " +
	"desc=\"ZIP code of the ship-from location.\" " +
	"/><input " +
	"name=\"ShipFromCountry\" " +
	"xs:type=\"string\" " +
	"desc=\"Country of the ship-from location.\" " +
	"/><input " +
	"name=\"AuthorizationIndicator\" " +
	"xs:type=\"string\" " +
	"desc=\"The authorization indicator. Possible values are pre and final.\" " +
	"/><input " +
	"name=\"TapToPhone\" " +
	"xs:type=\"boolean\" " +
	"desc=\"Indicates whether the transaction was made using a tap-to-phone device.\" " +
	"/><input " +
	"name=\"DebtRepaymentIndicator\" " +
	"xs:type=\"boolean\" " +
	"desc=\"Indicates whether the transaction is a debt repayment.\" " +
	"/><input " +
	"name=\"PurchaseLevel\" " +
	"xs:type=\"string\" " +
	"desc=\"The purchase level of the transaction data.\" " +
	"/><input " +
	"name=\"AftInformationAftIndicator\" " +
	"xs:type=\"string\" " +
	"desc=\"The Account Funding Transaction (AFT) indicator.\" " +
	"/><input " +
	"name=\"AftInformationAftBusinessApplicationId\" " +
	"xs:type=\"string\" " +
	"desc=\"The business application identifier for the account funding transaction.\" " +
	"/><input " +
	"name=\"AftInformationRecipientFirstName\" " +
	"xs:type=\"string\" " +
	"desc=\"First name of the recipient in an account funding transaction.\" " +
	"/><input " +
	"name=\"AftInformationRecipientLastName\" " +
	"xs:type=\"string\" " +
	"desc=\"Last name of the recipient in an account funding transaction.\" " +
	"/><input " +
	"name=\"AftInformationRecipientMiddleName\" " +
	"xs:type=\"string\" " +
	"desc=\"Middle name of the recipient in an account funding transaction.\" " +
	"/><input " +
	"name=\"AftInformationRecipientAddress\" " +
	"xs:type=\"string\" " +
	"desc=\"Street address of the recipient in an account funding transaction.\" " +
	"/><input " +
	"name=\"AftInformationRecipientCity\" " +
	"xs:type=\"string\" " +
	"desc=\"City of the recipient in an account funding transaction.\" " +
	"/><input " +
	"name=\"AftInformationRecipientState\" " +
	"xs:type=\"string\" " +
	"desc=\"State of the recipient in an account funding transaction.\" " +
	"/><input " +
	"name=\"AftInformationRecipientZip\" " +
	"xs:type=\"string\" " +
	"desc=\"ZIP code of the recipient in an account funding transaction.\" " +
	"/><input " +
	"name=\"AftInformationRecipientCountry\" " +
	"xs:type=\"string\" " +
	"desc=\"Country of the recipient in an account funding transaction.\" " +
	"/><input " +
	"name=\"AftInformationRecipientAccountId\" " +
	"xs:type=\"string\" " +
	"desc=\"The account identifier of the recipient in an account funding transaction.\" " +
	"/><input " +
	"name=\"AftInformationRecipientAccountType\" " +
	"xs:type=\"string\" " +
	"desc=\"The account type of the recipient in an account funding transaction.\" " +
	"/><input " +
	"name=\"AftInformationSenderFirstName\" " +
	"xs:type=\"string\" " +
	"desc=\"First name of the sender in an account funding transaction.\" " +
	"/><input " +
	"name=\"AftInformationSenderMiddleName\" " +
	"xs:type=\"string\" " +
	"desc=\"Middle name of the sender in an account funding transaction.\" " +
	"/><input " +
	"name=\"AftInformationSenderLastName\" " +
	"xs:type=\"string\" " +
	"desc=\"Last name of the sender in an account funding transaction.\" " +
	"/><input " +
	"name=\"AftInformationSenderName\" " +
	"xs:type=\"string\" " +
	"desc=\"Sender business, government, non-government name, or Visa payer name. When name has a value, sender's other name fields should not be present in the transaction.\" " +
	"/><input " +
	"name=\"AftInformationSenderAddress\" " +
	"xs:type=\"string\" " +
	"desc=\"Street address of the sender in an account funding transaction.\" " +
	"/><input " +
	"name=\"AftInformationSenderCity\" " +
	"xs:type=\"string\" " +
	"desc=\"City of the sender in an account funding transaction.\" " +
	"/><input " +
	"name=\"AftInformationSenderState\" " +
	"xs:type=\"string\" " +
	"desc=\"State of the sender in an account funding transaction.\" " +
	"/><input " +
	"name=\"AftInformationSenderZip\" " +
	"xs:type=\"string\" " +
	"desc=\"ZIP code of the sender in an account funding transaction.\" " +
	"/><input " +
	"name=\"AftInformationSenderCountry\" " +
	"xs:type=\"string\" " +
	"desc=\"Country of the sender in an account funding transaction.\" " +
	"/><input " +
	"name=\"AftInformationSenderType\" " +
	"xs:type=\"string\" " +
	"desc=\"The type of sender in an account funding transaction.\" " +
	"/><input " +
	"name=\"AftInformationSenderAccount\" " +
	"xs:type=\"string\" " +
	"desc=\"The account of the sender in an account funding transaction.\" " +
	"/><input " +
	"name=\"AftInformationSenderFundsSourceNumber\" " +
	"xs:type=\"string\" " +
	"desc=\"The funds source number of the sender in an account funding transaction.\" " +
	"/><input " +
	"name=\"AftInformationSenderFundsSourceType\" " +
	"xs:type=\"string\" " +
	"desc=\"The funds source type of the sender in an account funding transaction.\" " +
	"/><input " +
	"name=\"AftInformationSenderDateOfBirth\" " +
	"xs:type=\"string\" " +
	"desc=\"The date of birth of the sender in an account funding transaction.\" " +
	"/><input " +
	"name=\"AftInformationSenderIdentificationNumber\" " +
	"xs:type=\"string\" " +
	"desc=\"The identification number of the sender in an account funding transaction.\" " +
	"/><input " +
	"name=\"AftInformationSenderPersonalIdType\" " +
	"xs:type=\"string\" " +
	"desc=\"The personal identification type of the sender in an account funding transaction.\" " +
	"/><input " +
	"name=\"AftInformationSenderReferenceNumber\" " +
	"xs:type=\"string\" " +
	"desc=\"The reference number of the sender in an account funding transaction.\" " +
	"/><input " +
	"name=\"DiscountAmount\" " +
	"xs:type=\"decimal\" " +
	"desc=\"The discount amount for the order.\" " +
	"/><input " +
	"name=\"DiscountName\" " +
	"xs:type=\"string\" " +
	"desc=\"The name of the discount for the order.\" " +
	"/><input " +
	"name=\"DiscountDescription\" " +
	"xs:type=\"string\" " +
	"desc=\"The description of the discount for the order.\" " +
	"/><output " +
	"name=\"RefId\" " +
	"xs:type=\"string\" " +
	"desc=\"Merchant-assigned reference ID for the request.\" " +
	"/><output " +
	"name=\"Code\" " +
	"xs:type=\"string\" " +
	"desc=\"Response code that represents the status.\" " +
	"/><output " +
	"name=\"Message\" " +
	"xs:type=\"string\" " +
	"desc=\"Text description of the status.\" " +
	"/><output " +
	"name=\"ResponseCode\" " +
	"xs:type=\"integer\" " +
	"desc=\"Overall status of the transaction. Possible values are 1 = Approved, 2 = Declined, 3 = Error, 4 = Held for Review.\" " +
	"/><output " +
	"name=\"AuthCode\" " +
	"xs:type=\"string\" " +
	"desc=\"The authorization or approval code for the transaction.\" " +
	"/><output " +
	"name=\"AvsResultCode\" " +
	"xs:type=\"string\" " +
	"desc=\"Address Verification Service (AVS) response code. Indicates the result of the AVS filter.\" " +
	"/><output " +
	"name=\"CvvResultCode\" " +
	"xs:type=\"string\" " +
	"desc=\"Card code verification (CCV) response code.\" " +
	"/><output " +
	"name=\"CavvResultCode\" " +
	"xs:type=\"string\" " +
	"desc=\"Cardholder authentication verification value (CAVV) response code.\" " +
	"/><output " +
	"name=\"TransId\" " +
	"xs:type=\"string\" " +
	"desc=\"The payment gateway assigned identification number for the transaction. Use this value for any follow-on transactions such as a credit, prior authorization and capture, or void.\" " +
	"/><output " +
	"name=\"RefTransId\" " +
	"xs:type=\"string\" " +
	"desc=\"The transaction ID of a related, previously settled transaction.\" " +
	"/><output " +
	"name=\"TransHash\" " +
	"xs:type=\"string\" " +
	"desc=\"An MD5 hash used to authenticate the response.\" " +
	"/><output " +
	"name=\"AccountNumber\" " +
	"xs:type=\"string\" " +
	"desc=\"The masked account number used for the transaction.\" " +
	"/><output " +
	"name=\"AccountType\" " +
	"xs:type=\"string\" " +
	"desc=\"The account type used for the transaction.\" " +
	"/><output " +
	"name=\"ErrorCode\" " +
	"xs:type=\"string\" " +
	"desc=\"The error code returned when the transaction results in an error.\" " +
	"/><output " +
	"name=\"ErrorText\" " +
	"xs:type=\"string\" " +
	"desc=\"The text description of the error.\" " +
	"/><output " +
	"name=\"SplitTenderPaymentTransId\" " +
	"xs:type=\"string\" " +
	"desc=\"The transaction ID of a payment in a split tender group.\" " +
	"/><output " +
	"name=\"SplitTenderPaymentResponseCode\" " +
	"xs:type=\"string\" " +
	"desc=\"The response code of a payment in a split tender group.\" " +
	"/><output " +
	"name=\"SplitTenderPaymentResponseToCustomer\" " +
	"xs:type=\"string\" " +
	"desc=\"The response message presented to the customer for a payment in a split tender group.\" " +
	"/><output " +
	"name=\"SplitTenderPaymentAuthCode\" " +
	"xs:type=\"string\" " +
	"desc=\"The authorization code of a payment in a split tender group.\" " +
	"/><output " +
	"name=\"SplitTenderPaymentAccountNumber\" " +
	"xs:type=\"string\" " +
	"desc=\"The masked account number of a payment in a split tender group.\" " +
	"/><output " +
	"name=\"SplitTenderPaymentAccountType\" " +
	"xs:type=\"string\" " +
	"desc=\"The account type of a payment in a split tender group.\" " +
	"/><output " +
	"name=\"SplitTenderPaymentRequestedAmount\" " +
	"xs:type=\"string\" " +
	"desc=\"The requested amount for a payment in a split tender group.\" " +
	"/><output " +
	"name=\"SplitTenderPaymentApprovedAmount\" " +
	"xs:type=\"string\" " +
	"desc=\"The approved amount for a payment in a split tender group.\" " +
	"/><output " +
	"name=\"SplitTenderPaymentBalanceOnCard\" " +
	"xs:type=\"string\" " +
	"desc=\"The remaining balance on the card for a payment in a split tender group.\" " +
	"/><output " +
	"name=\"UserFieldName\" " +
	"xs:type=\"string\" " +
	"desc=\"The name of a merchant-defined user field returned in the response.\" " +
	"/><output " +
	"name=\"UserFieldValue\" " +
	"xs:type=\"string\" " +
	"desc=\"The value of the merchant-defined user field returned in the response.\" " +
	"/><output " +
	"name=\"TransHashSha2\" " +
	"xs:type=\"string\" " +
	"desc=\"A SHA-256 hash used to authenticate the response.\" " +
	"/><output " +
	"name=\"NetworkTransId\" " +
	"xs:type=\"string\" " +
	"desc=\"The network transaction ID returned by the processor.\" " +
	"/></rsb:info><rsb:set " +
	"attr=\"operation\" " +
	"value=\"authorizecreditcard\" /><rsb:set " +
	"attr=\"ResponseXpath\" " +
	"value=\"/createTransactionResponse/transactionResponse\" /><rsb:call op=\"authorizedotnetadoSendData\" out=\"out\"><rsb:push item=\"out\" /></rsb:call></rsb:script>");
    // Copies out the AuthorizeCreditCard text.
    script = sb.toString();
	// Stored as AUTHORIZECREDITCARD.RSB. Its ResponseXpath,
	// /createTransactionResponse/transactionResponse, is shared by the capture, charge, refund and
	// void procedures that follow, while the operation value differs for each.
	config.put("AUTHORIZECREDITCARD.RSB", script);
    // Without this reset the CaptureTransaction script would be stored with the whole
    // AuthorizeCreditCard text in front of it.
    sb.setLength(0);
  
    // Builds the CaptureTransaction procedure script. None of its inputs or outputs declares an
    // xs:type. TransId and Amount are required, and InvoiceNumber and Orderdescription are
    // optional. The outputs name the status text Description, where AuthorizeCreditCard uses
    // Message, and return ResponseCode, AvsResultCode, TransId, RefTransID and Code. The body sets
    // operation capturetransaction and the shared transactionResponse ResponseXpath.
    sb.append(
	"<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\"><rsb:info " +
	"title=\"CaptureTransaction\" " +
	"description=\"Use this procedure to capture funds for a transaction that was previously authorized using the ChargeCreditCard stored procedure.\"><input " +
	"name=\"TransId\" " +
	"desc=\"The unique transaction Id.\" " +
	"required=\"true\" " +
	"/><input " +
	"name=\"Amount\" " +
	"desc=\"Amount of the transaction. This is the total amount and must include tax, shipping, and any other charges. The amount can either be hard coded or posted to a script.\" " +
	"required=\"true\" " +
	"/><input " +
	"name=\"InvoiceNumber\" " +
	"desc=\"Merchant-defined invoice number associated with the order. \" " +
	"/><input " +
	"name=\"Orderdescription\" " +
	"desc=\"Description of the item purchased. \" " +
	"/><output " +
	"name=\"ResponseCode\" " +
	"desc=\"Overall status of the transaction.Possible values are : 1 = Approved ,2 = Declined ,3 = Error ,4 = Held for Review\" " +
	"/><output " +
	"name=\"AvsResultCode\" " +
	"desc=\"Address Verification Service (AVS) response code. Indicates the result of the AVS filter.\" " +
	"/><output " +
	"name=\"TransId\" " +
	"desc=\"The payment gateway assigned identification number for transaction. The transId value must be used for any follow-on transactions such as a credit, prior authorization and capture, or void.\" " +
	"/><output " +
	"name=\"RefTransID\" " +
	"desc=\"The transaction ID of a related, previously settled transaction.\" " +
	"/><output " +
	"name=\"Code\" " +
	"desc=\"Response code that represents the status. \" " +
	"/><output " +
	"name=\"Description\" " +
	"desc=\"Text description of the status.\" " +
	"/></rsb:info><rsb:set " +
	"attr=\"operation\" " +
	"value=\"capturetransaction\" /><rsb:set " +
	"attr=\"ResponseXpath\" " +
	"value=\"/createTransactionResponse/transactionResponse\" /><rsb:call op=\"authorizedotnetadoSendData\" out=\"out\"><rsb:push item=\"out\" /></rsb:call></rsb:script>");
    // Copies out the CaptureTransaction text.
    script = sb.toString();
	// Stored as CAPTURETRANSACTION.RSB; a lookup of CAPTURETRANSACTION.rsb upper-cases the
	// extension and finds it.
	config.put("CAPTURETRANSACTION.RSB", script);
    // Empties the builder before the ChargeCreditCard script.
    sb.setLength(0);
  
    // Builds the ChargeCreditCard procedure script. Like CaptureTransaction it declares no xs:type
    // values. Six inputs are required: TransId, Amount, CardNumber, ExpirationMonth,
    // ExpirationYear and CardCode, so expiry arrives as separate month and year instead of the
    // single ExpirationDate used by AuthorizeCreditCard. Address inputs use Shipping and Customer
    // prefixes rather than ShipTo and BillTo. The five outputs are ResponseCode, Code,
    // Description, TransId and AvsResultCode; operation is chargecreditcard with the shared
    // transactionResponse ResponseXpath.
    sb.append(
	"<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\"><rsb:info " +
	"title=\"ChargeCreditCard\" " +
	"description=\"Use this method to authorize and capture a credit card payment.\"><input " +
	"name=\"TransId\" " +
	"desc=\"The unique transaction Id.\" " +
	"required=\"true\" " +
	"/><input " +
	"name=\"Amount\" " +
	"desc=\"Amount of the transaction. This is the total amount and must include tax, shipping, and any other charges. The amount can either be hard coded or posted to a script.\" " +
	"required=\"true\" " +
	"/><input " +
	"name=\"CardNumber\" " +
	"desc=\"The customer's credit card number. Optional for Card Present.\" " +
	"required=\"true\" " +
	"/><input " +
	"name=\"ExpirationMonth\" " +
	"desc=\"The customer's credit card expiration month. \" " +
	"required=\"true\" " +
	"/><input " +
	"name=\"ExpirationYear\" " +
	"desc=\"The customer's credit card expiration year. \" " +
	"required=\"true\" " +
	"/><input " +
	"name=\"CardCode\" " +
	"desc=\"The customer's card code. The three- or four-digit number on the back of a credit card (on the front for American Express).\" " +
	"required=\"true\" " +
	"/><input " +
	"name=\"InvoiceNumber\" " +
	"desc=\"Merchant-defined invoice number associated with the order.\" " +
	"/><input " +
	"name=\"TransactionDescription\" " +
	"desc=\"Description of the item purchased. \" " +
	"/><input " +
	"name=\"ItemId\" " +
	"desc=\"Item identification.\" " +
	"/><input " +
	"name=\"Name\" " +
	"desc=\"Name of the item.\" " +
	"/><input " +
	"name=\"Description\" " +
	"desc=\"Description of the item.\" " +
	"/><input " +
	"name=\"Quantity\" " +
	"desc=\"Quantity purchased.\" " +
	"/><input " +
	"name=\"UnitPrice\" " +
	"desc=\"Price of one item. Price of an item per unit, excluding tax, freight, and duty.\" " +
	"/><input " +
	"name=\"CustomerId\" " +
	"desc=\"Merchant assigned customer ID. Unique identifier to represent the customer associated with the transaction. \" " +
	"/><input " +
	"name=\"ShippingAddress\" " +
	"desc=\"Customer's shipping address. \" " +
	"/><input " +
	"name=\"ShippingFirstName\" " +
	"desc=\"First name associated with customer's shipping address.\" " +
	"/><input " +
	"name=\"ShippingLastName\" " +
	"desc=\"Last name associated with customer's shipping address.\" " +
	"/><input " +
	"name=\"ShippingState\" " +
	"desc=\"State of customer's shipping address.\" " +
	"/><input " +
	"name=\"ShippingZip\" " +
	"desc=\"ZIP code of customer's shipping address.\" " +
	"/><input " +
	"name=\"ShippingCountry\" " +
	"desc=\"Country of customer's shipping address. \" " +
	"/><input " +
	"name=\"ShippingCity\" " +
	"desc=\"City of customer's shipping address. \" " +
	"/><input " +
	"name=\"CustomerAddress\" " +
	"desc=\"Customer's billing address. Required if merchant would like to use the Address Verification Service security feature. Required when using GPN Canada or Worldpay Streamline Processing Platform.\" " +
	"/><input " +
	"name=\"CustomerFirstName\" " +
	"desc=\"First name associated with customer's billing address. Required only when using a European Payment Processor.\" " +
	"/><input " +
	"name=\"CustomerLastName\" " +
	"desc=\"Last name associated with customer's billing address. Required only when using a European Payment Processor.\" " +
	"/><input " +
	"name=\"CustomerState\" " +
	"desc=\"State of customer's billing address. Required only when using a European Payment Processor.\" " +
	"/><input " +
	"name=\"CustomerZip\" " +
	"desc=\"ZIP code of customer's billing address. Required if merchant would like to use the Address Verification Service security feature. Required when using GPN Canada or Worldpay Streamline Processing Platform.\" " +
	"/><input " +
	"name=\"CustomerCountry\" " +
	"desc=\"Country of customer's billing address. Required only when using a European Payment Processor.\" " +
	"/><input " +
	"name=\"CustomerCity\" " +
	"desc=\"City of customer's billing address. Required only when using a European Payment Processor.\" " +
	"/><output " +
	"name=\"ResponseCode\" " +
	"desc=\"Overall status of the transaction.Possible values are : 1 = Approved ,2 = Declined ,3 = Error ,4 = Held for Review\" " +
	"/><output " +
	"name=\"Code\" " +
	"desc=\"Response code that represents the status. \" " +
	"/><output " +
	"name=\"Description\" " +
	"desc=\"Text description of the status.\" " +
	"/><output " +
	"name=\"TransId\" " +
	"desc=\"The payment gateway assigned identification number for transaction. The transId value must be used for any follow-on transactions such as a credit, prior authorization and capture, or void.\" " +
	"/><output " +
	"name=\"AvsResultCode\" " +
	"desc=\"Address Verification Service (AVS) response code. Indicates the result of the AVS filter.\" " +
	"/></rsb:info><rsb:set " +
	"attr=\"operation\" " +
	"value=\"chargecreditcard\" /><rsb:set " +
	"attr=\"ResponseXpath\" " +
	"value=\"/createTransactionResponse/transactionResponse\" /><rsb:call op=\"authorizedotnetadoSendData\" out=\"out\"><rsb:push item=\"out\" /></rsb:call></rsb:script>");
    // Copies out the ChargeCreditCard text.
    script = sb.toString();
	// Stored as CHARGECREDITCARD.RSB.
	config.put("CHARGECREDITCARD.RSB", script);
    // Clears the builder before the CreateCustomerProfileFromTransaction script.
    sb.setLength(0);
  
    // Builds the CreateCustomerProfileFromTransaction procedure script. TransId is the one
    // required input. Per the input descriptions, supplying CustomerProfileId adds to an existing
    // profile and leaves MerchantCustomerId, Description and Email unused. Three outputs,
    // CustomerPaymentProfileIdList, CustomerShippingAddressIdList and
    // ValidationDirectResponseList, are declared other:isarray with string elements. The body sets
    // operation createcustomerprofilefromtransaction and ResponseXpath
    // /createCustomerProfileResponse, a path that does not repeat the operation name.
    sb.append(
	"<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\"><rsb:info " +
	"title=\"CreateCustomerProfileFromTransaction\" " +
	"description=\"Use this procedure to create a customer profile, payment profile, and shipping profile from an existing successful transaction.\"><input " +
	"name=\"RefId\" " +
	"xs:type=\"string\" " +
	"desc=\"Merchant-assigned reference ID for the request. If included, this value is returned in the response.\" " +
	"/><input " +
	"name=\"TransId\" " +
	"xs:type=\"string\" " +
	"desc=\"The payment gateway assigned identification number of the transaction to create the customer profile from.\" " +
	"required=\"true\" " +
	"/><input " +
	"name=\"MerchantCustomerId\" " +
	"xs:type=\"string\" " +
	"desc=\"Merchant-assigned identifier for the customer. Used when creating a new customer profile; do not specify together with CustomerProfileId, which adds to an existing profile instead.\" " +
	"/><input " +
	"name=\"Description\" " +
	"xs:type=\"string\" " +
	"desc=\"Description of the customer profile. Used when creating a new customer profile; do not specify together with CustomerProfileId, which adds to an existing profile instead.\" " +
	"/><input " +
	"name=\"Email\" " +
	"xs:type=\"string\" " +
	"desc=\"The customer's email address. Used when creating a new customer profile; do not specify together with CustomerProfileId, which adds to an existing profile instead.\" " +
	"/><input " +
	"name=\"CustomerProfileId\" " +
	"xs:type=\"string\" " +
	"desc=\"An existing customer profile ID to add the payment and shipping profiles from the transaction to. When specified, a new customer profile is not created and the MerchantCustomerId, Description, and Email fields are ignored.\" " +
	"/><input " +
	"name=\"DefaultPaymentProfile\" " +
	"xs:type=\"boolean\" " +
	"desc=\"Whether the payment profile created from the transaction should be marked as the default payment profile. Allowed values are true and false.\" " +
	"/><input " +
	"name=\"DefaultShippingAddress\" " +
	"xs:type=\"boolean\" " +
	"desc=\"Whether the shipping address created from the transaction should be marked as the default shipping address. Allowed values are true and false.\" " +
	"/><input " +
	"name=\"ProfileType\" " +
	"xs:type=\"string\" " +
	"desc=\"The type of customer profile to create. Possible values are regular and guest.\" " +
	"/><output " +
	"name=\"RefId\" " +
	"xs:type=\"string\" " +
	"desc=\"Merchant-assigned reference ID for the request.\" " +
	"/><output " +
	"name=\"ResultCode\" " +
	"xs:type=\"string\" " +
	"desc=\"Overall status of the request. Possible values are Ok and Error.\" " +
	"/><output " +
	"name=\"Code\" " +
	"xs:type=\"string\" " +
	"desc=\"Response code that represents the status.\" " +
	"/><output " +
	"name=\"Message\" " +
	"xs:type=\"string\" " +
	"desc=\"Text description of the status.\" " +
	"/><output " +
	"name=\"CustomerProfileId\" " +
	"xs:type=\"string\" " +
	"desc=\"The identifier of the customer profile that was created or updated.\" " +
	"/><output " +
	"name=\"CustomerPaymentProfileIdList\" " +
	"xs:type=\"string\" " +
	"desc=\"The identifiers of the payment profiles created from the transaction.\" " +
	"other:isarray=\"true\" " +
	"other:ArrayValueType=\"string\" " +
	"/><output " +
	"name=\"CustomerShippingAddressIdList\" " +
	"xs:type=\"string\" " +
	"desc=\"The identifiers of the shipping address profiles created from the transaction.\" " +
	"other:isarray=\"true\" " +
	"other:ArrayValueType=\"string\" " +
	"/><output " +
	"name=\"ValidationDirectResponseList\" " +
	"xs:type=\"string\" " +
	"desc=\"The raw gateway validation responses returned when the created payment profiles are validated.\" " +
	"other:isarray=\"true\" " +
	"other:ArrayValueType=\"string\" " +
	"/></rsb:info><rsb:set " +
	"attr=\"operation\" " +
	"value=\"createcustomerprofilefromtransaction\" /><rsb:set " +
	"attr=\"ResponseXpath\" " +
	"value=\"/createCustomerProfileResponse\" /><rsb:call op=\"authorizedotnetadoSendData\" out=\"out\"><rsb:push item=\"out\" /></rsb:call></rsb:script>");
    // Copies out the CreateCustomerProfileFromTransaction text.
    script = sb.toString();
	// Stored as CREATECUSTOMERPROFILEFROMTRANSACTION.RSB, the longest key in the table.
	config.put("CREATECUSTOMERPROFILEFROMTRANSACTION.RSB", script);
    // Without this reset the RefundTransaction script would be stored after the profile script's
    // text.
    sb.setLength(0);
  
    // Builds the RefundTransaction procedure script. Amount is its only required input; RefTransId
    // carries no required attribute, and its description states when it is needed. Card inputs
    // (CardNumber, ExpirationDate) and bank inputs (type, routing, account, name, eCheck type,
    // bank name, check number) describe the two refund sources. Its outputs match
    // AuthorizeCreditCard's except that there are no split tender fields and no NetworkTransId.
    // The body sets operation refundtransaction with the shared transactionResponse ResponseXpath.
    sb.append(
	"<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\"><rsb:info " +
	"title=\"RefundTransaction\" " +
	"description=\"Use this procedure to refund a previously settled transaction. Refunds can only be issued for transactions that have already been settled; unsettled transactions must be voided instead.\"><input " +
	"name=\"RefId\" " +
	"xs:type=\"string\" " +
	"desc=\"Merchant-assigned reference ID for the request. If included, this value is returned in the response.\" " +
	"/><input " +
	"name=\"Amount\" " +
	"xs:type=\"decimal\" " +
	"desc=\"Amount to refund. This is the total amount and must include tax, shipping, and any other charges. The amount cannot exceed the original transaction amount.\" " +
	"required=\"true\" " +
	"/><input " +
	"name=\"CurrencyCode\" " +
	"xs:type=\"string\" " +
	"desc=\"The currency of the refund.\" " +
	"/><input " +
	"name=\"CardNumber\" " +
	"xs:type=\"string\" " +
	"desc=\"The customer's credit card number, or the last four digits of the credit card used in the original transaction. Required, together with ExpirationDate, to refund a credit card. Do not specify together with the bank account fields, which refund an eCheck.Net transaction instead.\" " +
	"/><input " +
	"name=\"ExpirationDate\" " +
	"xs:type=\"string\" " +
	"desc=\"The expiration date of the credit card used in the original transaction, in YYYY-MM format. Use XXXX if the expiration date is unknown. Required, together with CardNumber, to refund a credit card.\" " +
	"/><input " +
	"name=\"BankAccountType\" " +
	"xs:type=\"string\" " +
	"desc=\"The type of bank account used for the eCheck.Net refund. Possible values are checking, savings, and businessChecking.\" " +
	"/><input " +
	"name=\"RoutingNumber\" " +
	"xs:type=\"string\" " +
	"desc=\"The ABA routing number of the bank account used for the eCheck.Net refund. Do not specify together with CardNumber and ExpirationDate, which refund a credit card instead.\" " +
	"/><input " +
	"name=\"AccountNumber\" " +
	"xs:type=\"string\" " +
	"desc=\"The bank account number used for the eCheck.Net refund. Do not specify together with CardNumber and ExpirationDate, which refund a credit card instead.\" " +
	"/><input " +
	"name=\"NameOnAccount\" " +
	"xs:type=\"string\" " +
	"desc=\"The name of the person who holds the bank account used for the eCheck.Net refund.\" " +
	"/><input " +
	"name=\"EcheckType\" " +
	"xs:type=\"string\" " +
	"desc=\"The type of eCheck transaction. Possible values are PPD, WEB, CCD, TEL, ARC, and BOC.\" " +
	"/><input " +
	"name=\"BankName\" " +
	"xs:type=\"string\" " +
	"desc=\"The name of the bank associated with the bank account used for the eCheck.Net refund.\" " +
	"/><input " +
	"name=\"CheckNumber\" " +
	"xs:type=\"string\" " +
	"desc=\"The check number associated with the bank account used for the eCheck.Net refund.\" " +
	"/><input " +
	"name=\"TerminalNumber\" " +
	"xs:type=\"string\" " +
	"desc=\"The terminal number used for the transaction.\" " +
	"/><input " +
	"name=\"RefTransId\" " +
	"xs:type=\"string\" " +
	"desc=\"The payment gateway assigned identification number of the original transaction to refund. Required to refund a settled transaction; omit only when submitting an unlinked credit.\" " +
	"/><input " +
	"name=\"OrderInvoiceNumber\" " +
	"xs:type=\"string\" " +
	"desc=\"Merchant-defined invoice number associated with the order.\" " +
	"/><input " +
	"name=\"OrderDescription\" " +
	"xs:type=\"string\" " +
	"desc=\"Description of the item purchased.\" " +
	"/><input " +
	"name=\"LineItemId\" " +
	"xs:type=\"string\" " +
	"desc=\"Item identification.\" " +
	"/><input " +
	"name=\"LineItemName\" " +
	"xs:type=\"string\" " +
	"desc=\"Name of the item.\" " +
	"/><input " +
	"name=\"LineItemDescription\" " +
	"xs:type=\"string\" " +
	"desc=\"Description of the item.\" " +
	"/><input " +
	"name=\"LineItemQuantity\" " +
	"xs:type=\"decimal\" " +
	"desc=\"Quantity purchased.\" " +
	"/><input " +
	"name=\"LineItemUnitPrice\" " +
	"xs:type=\"decimal\" " +
	"desc=\"Price of one item per unit, excluding tax, freight, and duty.\" " +
	"/><input " +
	"name=\"LineItemTaxable\" " +
	"xs:type=\"boolean\" " +
	"desc=\"Indicates whether the line item is taxable.\" " +
	"/><input " +
	"name=\"LineItemUnitOfMeasure\" " +
	"xs:type=\"string\" " +
	"desc=\"The unit of measure for the line item.\" " +
	"/><input " +
	"name=\"LineItemTaxAmount\" " +
	"xs:type=\"decimal\" " +
	"desc=\"The tax amount for the line item.\" " +
	"/><input " +
	"name=\"LineItemCommodityCode\" " +
	"xs:type=\"string\" " +
	"desc=\"The commodity code for the line item.\" " +
	"/><input " +
	"name=\"LineItemProductCode\" " +
	"xs:type=\"string\" " +
	"desc=\"The product code for the line item.\" " +
	"/><input " +
	"name=\"LineItemProductSKU\" " +
	"xs:type=\"string\" " +
	"desc=\"The product SKU for the line item.\" " +
	"/><input " +
	"name=\"LineItemDiscountAmount\" " +
	"xs:type=\"decimal\" " +
	"desc=\"The discount amount for the line item.\" " +
	"/><input " +
	"name=\"TaxAmount\" " +
	"xs:type=\"decimal\" " +
	"desc=\"The tax amount for the order.\" " +
	"/><input " +
	"name=\"TaxName\" " +
	"xs:type=\"string\" " +
	"desc=\"The name of the tax for the order.\" " +
	"/><input " +
	"name=\"TaxDescription\" " +
	"xs:type=\"string\" " +
	"desc=\"The description of the tax for the order.\" " +
	"/><input " +
	"name=\"DutyAmount\" " +
	"xs:type=\"decimal\" " +
	"desc=\"The duty amount for the order.\" " +
	"/><input " +
	"name=\"DutyName\" " +
	"xs:type=\"string\" " +
	"desc=\"The name of the duty for the order.\" " +
	"/><input " +
	"name=\"DutyDescription\" " +
	"xs:type=\"string\" " +
	"desc=\"The description of the duty for the order.\" " +
	"/><input " +
	"name=\"ShippingAmount\" " +
	"xs:type=\"decimal\" " +
	"desc=\"The shipping charge amount for the order.\" " +
	"/><input " +
	"name=\"ShippingName\" " +
	"xs:type=\"string\" " +
	"desc=\"The name of the shipping charge for the order.\" " +
	"/><input " +
	"name=\"ShippingDescription\" " +
	"xs:type=\"string\" " +
	"desc=\"The description of the shipping charge for the order.\" " +
	"/><input " +
	"name=\"TaxExempt\" " +
	"xs:type=\"boolean\" " +
	"desc=\"Indicates whether the transaction is tax exempt.\" " +
	"/><input " +
	"name=\"PONumber\" " +
	"xs:type=\"string\" " +
	"desc=\"The purchase order number.\" " +
	"/><input " +
	"name=\"CustomerType\" " +
	"xs:type=\"string\" " +
	"desc=\"The type of customer. Possible values are individual and business.\" " +
	"/><input " +
	"name=\"CustomerId\" " +
	"xs:type=\"string\" " +
	"desc=\"Merchant assigned customer ID. Unique identifier to represent the customer associated with the transaction.\" " +
	"/><input " +
	"name=\"CustomerEmail\" " +
	"xs:type=\"string\" " +
	"desc=\"The customer's email address.\" " +
	"/><input " +
	"name=\"BillToFirstName\" " +
	"xs:type=\"string\" " +
	"desc=\"First name associated with the customer's billing address.\" " +
	"/><input " +
	"name=\"BillToLastName\" " +
	"xs:type=\"string\" " +
	"desc=\"Last name associated with the customer's billing address.\" " +
	"/><input " +
	"name=\"BillToCompany\" " +
	"xs:type=\"string\" " +
	"desc=\"Company associated with the customer's billing address.\" " +
	"/><input " +
	"name=\"BillToAddress\" " +
	"xs:type=\"string\" " +
	"desc=\"Customer's billing address.\" " +
	"/><input " +
	"name=\"BillToCity\" " +
	"xs:type=\"string\" " +
	"desc=\"City of the customer's billing address.\" " +
	"/><input " +
	"name=\"BillToState\" " +
	"xs:type=\"string\" " +
	"desc=\"State of the customer's billing address.\" " +
	"/><input " +
	"name=\"BillToZip\" " +
	"xs:type=\"string\" " +
	"desc=\"ZIP code of the customer's billing address.\" " +
	"/><input " +
	"name=\"BillToCountry\" " +
	"xs:type=\"string\" " +
	"desc=\"Country of the customer's billing address.\" " +
	"/><input " +
	"name=\"BillToPhoneNumber\" " +
	"xs:type=\"string\" " +
	"desc=\"Phone number associated with the customer's billing address.\" " +
	"/><input " +
	"name=\"BillToFaxNumber\" " +
	"xs:type=\"string\" " +
	"desc=\"Fax number associated with the customer's billing address.\" " +
	"/><input " +
	"name=\"ShipToFirstName\" " +
	"xs:type=\"string\" " +
	"desc=\"First name associated with the customer's shipping address.\" " +
	"/><input " +
	"name=\"ShipToLastName\" " +
	"xs:type=\"string\" " +
	"desc=\"Last name associated with the customer's shipping address.\" " +
	"/><input " +
	"name=\"ShipToCompany\" " +
	"xs:type=\"string\" " +
	"desc=\"Company associated with the customer's shipping address.\" " +
	"/><input " +
	"name=\"ShipToAddress\" " +
	"xs:type=\"string\" " +
	"desc=\"Customer's shipping address.\" " +
	"/><input " +
	"name=\"ShipToCity\" " +
	"xs:type=\"string\" " +
	"desc=\"City of the customer's shipping address.\" " +
	"/><input " +
	"name=\"ShipToState\" " +
	"xs:type=\"string\" " +
	"desc=\"State of the customer's shipping address.\" " +
	"/><input " +
	"name=\"ShipToZip\" " +
	"xs:type=\"string\" " +
	"desc=\"ZIP code of the customer's shipping address.\" " +
	"/><input " +
	"name=\"ShipToCountry\" " +
	"xs:type=\"string\" " +
	"desc=\"Country of the customer's shipping address.\" " +
	"/><input " +
	"name=\"EmployeeId\" " +
	"xs:type=\"string\" " +
	"desc=\"The identifier of the employee processing the transaction.\" " +
	"/><input " +
	"name=\"TransactionSettingName\" " +
	"xs:type=\"string\" " +
	"desc=\"The name of a transaction setting. Allowed values include emailCustomer, merchantEmail, allowPartialAuth, headerEmailReceipt, footerEmailReceipt, recurringBilling, duplicateWindow, and testRequest.\" " +
	"/><input " +
	"name=\"TransactionSettingValue\" " +
	"xs:type=\"string\" " +
	"desc=\"The value of the transaction setting identified by TransactionSettingName.\" " +
	"/><input " +
	"name=\"UserFieldName\" " +
	"xs:type=\"string\" " +
	"desc=\"The name of a merchant-defined user field.\" " +
	"/><input " +
	"name=\"UserFieldValue\" " +
	"xs:type=\"string\" " +
	"desc=\"The value of the merchant-defined user field identified by UserFieldName.\" " +
	"/><input " +
	"name=\"SurchargeAmount\" " +
	"xs:type=\"decimal\" " +
	"desc=\"The surcharge amount applied to the transaction.\" " +
	"/><input " +
	"name=\"SurchargeDescription\" " +
	"xs:type=\"string\" " +
	"desc=\"The description of the surcharge.\" " +
	"/><input " +
	"name=\"PurchaseLevel\" " +
	"xs:type=\"string\" " +
	"desc=\"The purchase level of the transaction data.\" " +
	"/><output " +
	"name=\"RefId\" " +
	"xs:type=\"string\" " +
	"desc=\"Merchant-assigned reference ID for the request.\" " +
	"/><output " +
	"name=\"Code\" " +
	"xs:type=\"string\" " +
	"desc=\"Response code that represents the status.\" " +
	"/><output " +
	"name=\"Message\" " +
	"xs:type=\"string\" " +
	"desc=\"Text description of the status.\" " +
	"/><output " +
	"name=\"ResponseCode\" " +
	"xs:type=\"integer\" " +
	"desc=\"Overall status of the transaction. Possible values are 1 = Approved, 2 = Declined, 3 = Error, 4 = Held for Review.\" " +
	"/><output " +
	"name=\"AuthCode\" " +
	"xs:type=\"string\" " +
	"desc=\"The authorization or approval code for the transaction.\" " +
	"/><output " +
	"name=\"AvsResultCode\" " +
	"xs:type=\"string\" " +
	"desc=\"Address Verification Service (AVS) response code. Indicates the result of the AVS filter.\" " +
	"/><output " +
	"name=\"CvvResultCode\" " +
	"xs:type=\"string\" " +
	"desc=\"Card code verification (CCV) response code.\" " +
	"/><output " +
	"name=\"CavvResultCode\" " +
	"xs:type=\"string\" " +
	"desc=\"Cardholder authentication verification value (CAVV) response code.\" " +
	"/><output " +
	"name=\"TransId\" " +
	"xs:type=\"string\" " +
	"desc=\"The payment gateway assigned identification number for the transaction. Use this value for any follow-on transactions such as a credit, prior authorization and capture, or void.\" " +
	"/><output " +
	"name=\"RefTransId\" " +
	"xs:type=\"string\" " +
	"desc=\"The transaction ID of a related, previously settled transaction.\" " +
	"/><output " +
	"name=\"TransHash\" " +
	"xs:type=\"string\" " +
	"desc=\"An MD5 hash used to authenticate the response.\" " +
	"/><output " +
	"name=\"AccountNumber\" " +
	"xs:type=\"string\" " +
	"desc=\"The masked account number used for the transaction.\" " +
	"/><output " +
	"name=\"AccountType\" " +
	"xs:type=\"string\" " +
	"desc=\"The account type used for the transaction.\" " +
	"/><output " +
	"name=\"ErrorCode\" " +
	"xs:type=\"string\" " +
	"desc=\"The error code returned when the transaction results in an error.\" " +
	"/><output " +
	"name=\"ErrorText\" " +
	"xs:type=\"string\" " +
	"desc=\"The text description of the error.\" " +
	"/><output " +
	"name=\"UserFieldName\" " +
	"xs:type=\"string\" " +
	"desc=\"The name of a merchant-defined user field returned in the response.\" " +
	"/><output " +
	"name=\"UserFieldValue\" " +
	"xs:type=\"string\" " +
	"desc=\"The value of the merchant-defined user field returned in the response.\" " +
	"/><output " +
	"name=\"TransHashSha2\" " +
	"xs:type=\"string\" " +
	"desc=\"A SHA-256 hash used to authenticate the response.\" " +
	"/></rsb:info><rsb:set " +
	"attr=\"operation\" " +
	"value=\"refundtransaction\" /><rsb:set " +
	"attr=\"ResponseXpath\" " +
	"value=\"/createTransactionResponse/transactionResponse\" /><rsb:call op=\"authorizedotnetadoSendData\" out=\"out\"><rsb:push item=\"out\" /></rsb:call></rsb:script>");
    // Copies out the RefundTransaction text.
    script = sb.toString();
	// Stored as REFUNDTRANSACTION.RSB.
	config.put("REFUNDTRANSACTION.RSB", script);
    // Empties the builder before the VoidTransaction script.
    sb.setLength(0);
  
    // Builds the VoidTransaction procedure script, which takes three inputs: RefId, TerminalNumber
    // and the required RefTransId naming the transaction to void. Its outputs include the nine
    // split tender fields and TransHashSha2, but no user fields and no NetworkTransId. The body
    // sets operation voidtransaction with the shared transactionResponse ResponseXpath and calls
    // authorizedotnetadoSendData.
    sb.append(
	"<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\"><rsb:info " +
	"title=\"VoidTransaction\" " +
	"description=\"Use this procedure to void a transaction that was previously authorized but has not yet been settled. Only unsettled transactions can be voided.\"><input " +
	"name=\"RefId\" " +
	"xs:type=\"string\" " +
	"desc=\"Merchant-assigned reference ID for the request. If included, this value is returned in the response.\" " +
	"/><input " +
	"name=\"TerminalNumber\" " +
	"xs:type=\"string\" " +
	"desc=\"The merchant's in-store terminal number. Can identify the cashiers or kiosks used.\" " +
	"/><input " +
	"name=\"RefTransId\" " +
	"xs:type=\"string\" " +
	"desc=\"The payment gateway assigned identification number of the original transaction to void.\" " +
	"required=\"true\" " +
	"/><output " +
	"name=\"RefId\" " +
	"xs:type=\"string\" " +
	"desc=\"Merchant-assigned reference ID for the request.\" " +
	"/><output " +
	"name=\"Code\" " +
	"xs:type=\"string\" " +
	"desc=\"Response code that represents the status.\" " +
	"/><output " +
	"name=\"Message\" " +
	"xs:type=\"string\" " +
	"desc=\"Text description of the status.\" " +
	"/><output " +
	"name=\"ResponseCode\" " +
	"xs:type=\"integer\" " +
	"desc=\"Overall status of the transaction. Possible values are 1 = Approved, 2 = Declined, 3 = Error, 4 = Held for Review.\" " +
	"/><output " +
	"name=\"AuthCode\" " +
	"xs:type=\"string\" " +
	"desc=\"The authorization or approval code for the transaction.\" " +
	"/><output " +
	"name=\"AvsResultCode\" " +
	"xs:type=\"string\" " +
	"desc=\"Address Verification Service (AVS) response code. Indicates the result of the AVS filter.\" " +
	"/><output " +
	"name=\"CvvResultCode\" " +
	"xs:type=\"string\" " +
	"desc=\"Card code verification (CCV) response code.\" " +
	"/><output " +
	"name=\"CavvResultCode\" " +
	"xs:type=\"string\" " +
	"desc=\"Cardholder authentication verification value (CAVV) response code.\" " +
	"/><output " +
	"name=\"TransId\" " +
	"xs:type=\"string\" " +
	"desc=\"The payment gateway assigned identification number for the transaction. Use this value for any follow-on transactions such as a credit, prior authorization and capture, or void.\" " +
	"/><output " +
	"name=\"RefTransId\" " +
	"xs:type=\"string\" " +
	"desc=\"The transaction ID of a related, previously settled transaction.\" " +
	"/><output " +
	"name=\"TransHash\" " +
	"xs:type=\"string\" " +
	"desc=\"An MD5 hash used to authenticate the response.\" " +
	"/><output " +
	"name=\"AccountNumber\" " +
	"xs:type=\"string\" " +
	"desc=\"The masked account number used for the transaction.\" " +
	"/><output " +
	"name=\"AccountType\" " +
	"xs:type=\"string\" " +
	"desc=\"The account type used for the transaction.\" " +
	"/><output " +
	"name=\"ErrorCode\" " +
	"xs:type=\"string\" " +
	"desc=\"The error code returned when the transaction results in an error.\" " +
	"/><output " +
	"name=\"ErrorText\" " +
	"xs:type=\"string\" " +
	"desc=\"The text description of the error.\" " +
	"/><output " +
	"name=\"SplitTenderPaymentTransId\" " +
	"xs:type=\"string\" " +
	"desc=\"The transaction ID of a payment in a split tender group.\" " +
	"/><output " +
	"name=\"SplitTenderPaymentResponseCode\" " +
	"xs:type=\"string\" " +
	"desc=\"The response code of a payment in a split tender group.\" " +
	"/><output " +
	"name=\"SplitTenderPaymentResponseToCustomer\" " +
	"xs:type=\"string\" " +
	"desc=\"The response message presented to the customer for a payment in a split tender group.\" " +
	"/><output " +
	"name=\"SplitTenderPaymentAuthCode\" " +
	"xs:type=\"string\" " +
	"desc=\"The authorization code of a payment in a split tender group.\" " +
	"/><output " +
	"name=\"SplitTenderPaymentAccountNumber\" " +
	"xs:type=\"string\" " +
	"desc=\"The masked account number of a payment in a split tender group.\" " +
	"/><output " +
	"name=\"SplitTenderPaymentAccountType\" " +
	"xs:type=\"string\" " +
	"desc=\"The account type of a payment in a split tender group.\" " +
	"/><output " +
	"name=\"SplitTenderPaymentRequestedAmount\" " +
	"xs:type=\"string\" " +
	"desc=\"The requested amount for a payment in a split tender group.\" " +
	"/><output " +
	"name=\"SplitTenderPaymentApprovedAmount\" " +
	"xs:type=\"string\" " +
	"desc=\"The approved amount for a payment in a split tender group.\" " +
	"/><output " +
	"name=\"SplitTenderPaymentBalanceOnCard\" " +
	"xs:type=\"string\" " +
	"desc=\"The remaining balance on the card for a payment in a split tender group.\" " +
	"/><output " +
	"name=\"TransHashSha2\" " +
	"xs:type=\"string\" " +
	"desc=\"A SHA-256 hash used to authenticate the response.\" " +
	"/></rsb:info><rsb:set " +
	"attr=\"operation\" " +
	"value=\"voidtransaction\" /><rsb:set " +
	"attr=\"ResponseXpath\" " +
	"value=\"/createTransactionResponse/transactionResponse\" /><rsb:call op=\"authorizedotnetadoSendData\" out=\"out\"><rsb:push item=\"out\" /></rsb:call></rsb:script>");
    // Copies out the VoidTransaction text, the last of the gateway procedures.
    script = sb.toString();
	// Stored as VOIDTRANSACTION.RSB; with this put the nine gateway procedures are in the table,
	// and only system scripts remain.
	config.put("VOIDTRANSACTION.RSB", script);
    // Clears the builder before the hidden system procedures.
    sb.setLength(0);
  
    // Builds the SYS_ACTIVATELICENSE system procedure: other:ishidden true, an empty description,
    // and two required inputs, ProductKey and FileLocation. The body pushes the result of
    // coreInstallLicense directly, with no operation attribute, ResponseXpath or gateway call.
    sb.append(
	"<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\"><rsb:info " +
	"title=\"SYS_ACTIVATELICENSE\" " +
	"description=\"\" " +
	"other:ishidden=\"true\"><input " +
	"name=\"ProductKey\" " +
	"required=\"true\" " +
	"desc=\"The product key to be activated.\" " +
	"/><input " +
	"name=\"FileLocation\" " +
	"required=\"true\" " +
	"desc=\"The location to store the license file.\" " +
	"/></rsb:info><rsb:push " +
	"op=\"coreInstallLicense\" /></rsb:script>");
    // Copies out the SYS_ACTIVATELICENSE text.
    script = sb.toString();
	// Stored as SYS_ACTIVATELICENSE.RSB; its title is already upper case, and the key adds the
	// extension.
	config.put("SYS_ACTIVATELICENSE.RSB", script);
    // Without this reset the SYS_CLEARMETADATACACHE script would be stored after the license
    // script.
    sb.setLength(0);
  
    // Builds the SYS_CLEARMETADATACACHE system procedure, hidden like the license scripts.
    // CacheType lists six allowed values, All, Tables, Views, TableColumns, Procedures and
    // ProcedureParameters, and Name takes a table or procedure name; neither input is required.
    // The body pushes the result of coreClearMetadataCache.
    sb.append(
	"<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\"><rsb:info " +
	"title=\"SYS_CLEARMETADATACACHE\" " +
	"description=\"\" " +
	"other:ishidden=\"true\"><input " +
	"name=\"CacheType\" " +
	"desc=\"The cache type.\" " +
	"values=\"All,Tables,Views,TableColumns,Procedures,ProcedureParameters\" " +
	"/><input " +
	"name=\"Name\" " +
	"desc=\"The table or procedure name.\" " +
	"/></rsb:info><rsb:push " +
	"op=\"coreClearMetadataCache\" /></rsb:script>");
    // Copies out the SYS_CLEARMETADATACACHE text.
    script = sb.toString();
	// Stored as SYS_CLEARMETADATACACHE.RSB.
	config.put("SYS_CLEARMETADATACACHE.RSB", script);
    // Empties the builder before the trial license script.
    sb.setLength(0);
  
    // Builds the SYS_INSTALLTRIALLICENSE system procedure with three required inputs, Name, Email
    // and FileLocation. It pushes the same coreInstallLicense operation as SYS_ACTIVATELICENSE;
    // the two scripts differ in title and in the inputs they declare.
    sb.append(
	"<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\"><rsb:info " +
	"title=\"SYS_INSTALLTRIALLICENSE\" " +
	"description=\"\" " +
	"other:ishidden=\"true\"><input " +
	"name=\"Name\" " +
	"required=\"true\" " +
	"desc=\"The user name.\" " +
	"/><input " +
	"name=\"Email\" " +
	"required=\"true\" " +
	"desc=\"The user email address.\" " +
	"/><input " +
	"name=\"FileLocation\" " +
	"required=\"true\" " +
	"desc=\"The location to store the license file.\" " +
	"/></rsb:info><rsb:push " +
	"op=\"coreInstallLicense\" /></rsb:script>");
    // Copies out the SYS_INSTALLTRIALLICENSE text.
    script = sb.toString();
	// Stored as SYS_INSTALLTRIALLICENSE.RSB, the last .RSB entry; the table now holds twelve .RSB
	// scripts.
	config.put("SYS_INSTALLTRIALLICENSE.RSB", script);
    // Clears the builder before the final script.
    sb.setLength(0);
  
    // Builds the sys_extensionColumns script, marked other:isinternal. It declares one string
    // column, NextPageToken, with columnsize 255 and other:extension api_call, and the column uses
    // a description attribute where the other scripts use desc. Nothing follows the info block: no
    // set, call or push.
    sb.append(
	"<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\"><rsb:info " +
	"title=\"sys_extensionColumns\" " +
	"description=\"A list of extension columns\" " +
	"other:isinternal=\"true\"><attr " +
	"name=\"NextPageToken\" " +
	"xs:type=\"string\" " +
	"columnsize=\"255\" " +
	"description=\"The token of the next page data.\" " +
	"other:extension=\"api_call\" " +
	"/></rsb:info></rsb:script>");
    // Copies out the last script text built in this block.
    script = sb.toString();
	// Stored as SYS_EXTENSIONCOLUMNS.RSD; the title is mixed case but the key is upper case like
	// every other, so getSetting of SYS_EXTENSIONCOLUMNS.rsd finds it. After this put the table
	// holds twenty-six entries, fourteen .RSD and twelve .RSB, all with distinct keys.
	config.put("SYS_EXTENSIONCOLUMNS.RSD", script);
    // Leaves the builder empty; it goes out of scope when the block ends, and none of the stored
    // strings depends on it.
    sb.setLength(0);
  
  }


    /**
     * Points at the provider's shared script table once getInstance finds the id; otherwise it
     * stays this instance's own empty table, so lookups on an unknown id return null instead of
     * failing.
     */
    private Hashtable<String, String> settings = new Hashtable<String, String>();
    /**
     * Likewise points at the shared view list for a registered id and stays an empty ArrayList for
     * an unknown one, so getViews returns an empty list, not null, when nothing is registered.
     */
    private List<String[]> views = new ArrayList<String[]>();

    /**
     * Private so that instances come only from getInstance; a bare instance starts with the empty
     * settings and views set by the field initializers above.
     */
    private AuthorizeNetScripts() {}

    /* looks up a setting by name, case-insensitively; null if absent */
    public String getSetting(String name) {
        // Null stands for not found; it is also the result for a null or empty name, because
        // neither reaches the lookup.
        String res = null;
        // Guards the toUpperCase call against a null name and skips the lookup for an empty one,
        // which could not match, since every stored key ends in .RSD or .RSB.
        if (name != null && name.length() > 0) {
            // Keys are stored upper case, so the argument is upper-cased to match:
            // CUSTOMERPROFILES.rsd becomes CUSTOMERPROFILES.RSD and finds its script.
            name = name.toUpperCase();
            // A name without its extension, such as CUSTOMERPROFILES, fails this check and leaves
            // res at null.
            if (this.settings.containsKey(name)) {
                // Returns the stored script text itself, exactly as the static block built it.
                res = this.settings.get(name);
            }
        }
        // For a registered id a hit is a complete script string; hasSetting relies on null here to
        // mean absent.
        return res;
    }

    /* returns the list of views */
    public List<String[]> getViews() {
        // Returns the list object from viewLists, not a copy, so a change a caller makes to it is
        // seen by every other instance for the same id and by later getInstance calls. For
        // AUTHORIZENET it holds the eleven descriptors added by addDefaultViews, in the order they
        // were added, since it is an ArrayList.
        return this.views;
    }

    /* indicates whether the named setting exists */
    public boolean hasSetting(String name) {
        // Follows getSetting's rules: the name is upper-cased, a null or empty name gives false,
        // and a name counts only with its .RSD or .RSB extension.
        return (getSetting(name) != null);
    }

    /* Lists the names of all known settings */
    public String[] getSettingNames() {
        // Hashtable enumerates keys in an order set by hashing, not by the order of the put calls
        // in the static block, so callers cannot expect the script order used there.
        Enumeration keys = this.settings.keys();
        // Sized from the current entry count: twenty-six for AUTHORIZENET, and zero for an unknown
        // id, which yields an empty array.
        String[] res = new String[this.settings.size()];
        // Index of the next free slot in res.
        int c = 0;
        // Visits each key once and fills the next slot with it, so for a table that does not
        // change during the walk c ends equal to res.length.
        while (keys.hasMoreElements()) {
            // The static block puts only String keys, so this cast does not fail for the
            // registered table, and the empty table of an unknown id has no keys to cast.
            res[c++] = (String) keys.nextElement();
        }
        // Names come back upper case with their extension, for example SYS_CONNECT.RSD, ready to
        // pass back to getSetting.
        return res;
    }

    /* Built-ins registration section */

    public static AuthorizeNetScripts getAuthorizeNet() throws DataException {
        // Shortcut for the one provider id the static block registers; getInstance upper-cases it
        // to AUTHORIZENET, the key used there. Nothing in this body raises DataException; callers
        // handle it only because the signature declares it.
        return getInstance("AuthorizeNet");
    }

    /**
     * Reports whether scripts were stored under the id. Only AUTHORIZENET is ever registered, so
     * isRegistered of AuthorizeNet or authorizenet is true and any other id gives false.
     */
    public static boolean isRegistered(String id) {
        // A null id throws NullPointerException here, before any table is consulted.
        id = id.toUpperCase();
        // Checks only configs; viewLists receives the same key during class initialization, so the
        // two tables agree on which ids exist.
        return configs.containsKey(id);
    }

    /**
     * Returns a new instance even for an unknown id, so a null result cannot signal an
     * unregistered provider; isRegistered serves that purpose. Nothing in this body raises
     * DataException.
     */
    public static AuthorizeNetScripts getInstance(String id) throws DataException {
        // Same upper-casing as isRegistered and the static block, so AuthorizeNet and authorizenet
        // both reach the one registered entry.
        id = id.toUpperCase();
        // Each call builds a fresh wrapper; for a registered id its two fields are then pointed at
        // the shared objects, so instances differ only in identity.
        AuthorizeNetScripts scripts = new AuthorizeNetScripts();
        // An unknown id skips both assignments, leaving the empty defaults from the field
        // initializers.
        if (configs.containsKey(id)) {
            // Shares the stored table rather than copying it; the instance methods only read from
            // it.
            scripts.settings = configs.get(id);
            // viewLists holds the same id because registerDefaults ran in the same static block,
            // so views is not set to null for AUTHORIZENET.
            scripts.views = viewLists.get(id);
        }
        return scripts;
    }

    /**
     * Creates and fills the AUTHORIZENET view list; its only caller is the static block, which
     * runs it before the script table exists.
     */
    private static void registerDefaults() {
        // Upper-cased the same way as the configs key in the static block, so both tables share
        // one id.
        String id = "AuthorizeNet".toUpperCase();
        // Raw ArrayList, passed to addDefaultViews as a List of String arrays through an unchecked
        // conversion; only String arrays are added to it.
        ArrayList base = new ArrayList();
        // Published into viewLists before it is filled; the map keeps this same list, so the
        // descriptors added next are visible through viewLists too.
        viewLists.put(id, base);
        // Appends the eleven descriptors in order; the list keeps that order and getViews callers
        // see it.
        addDefaultViews(base);
    }

    /**
     * Each descriptor is a String array whose first element is the marker VIEW and whose remaining
     * ten elements form five name and value pairs: title, description, and three other:is flags
     * set to false. Index 2 therefore holds the title and index 4 the description. Titles and
     * descriptions repeat those in the rsb:info of the matching .RSD scripts, and no descriptor is
     * added for the system scripts or any .RSB procedure.
     */
    private static void addDefaultViews(List<String[]> base) {

        // BatchStatistics view; its title and description are the ones in BATCHSTATISTICS.RSD, and
        // all three edit flags are false, in line with a script whose body is a GET.
        base.add(new String[] {
             "VIEW", "title", "BatchStatistics",
             "description", "Query BatchStatistics for an Authorize.net merchant account.",

             "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"
        });

        // CustomerProfileDetails view, paired with CUSTOMERPROFILEDETAILS.RSD, whose only
        // filterable column is CustomerProfileId.
        base.add(new String[] {
             "VIEW", "title", "CustomerProfileDetails",
             "description", "Query Customer Profile Details for Authorize.net merchant account.",

             "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"
        });

        // CustomerProfiles view, paired with the single-column CUSTOMERPROFILES.RSD script.
        base.add(new String[] {
             "VIEW", "title", "CustomerProfiles",
             "description", "Query Customer Profile IDs for Authorize.net merchant account.",

             "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"
        });

        // CustomerProfileTransactionList view. Its description is the same text as the
        // TransactionList view's, so the title at index 2 is what distinguishes the two
        // descriptors.
        base.add(new String[] {
             "VIEW", "title", "CustomerProfileTransactionList",
             "description", "Query Transactions in a batch for an Authorize.net merchant account.",

             "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"
        });

        // SettledBatchList view, paired with SETTLEDBATCHLIST.RSD, whose SettlementTime column
        // accepts range operators.
        base.add(new String[] {
             "VIEW", "title", "SettledBatchList",
             "description", "Query settled batches for an Authorize.net merchant account.",

             "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"
        });

        // SubscriptionDetails view, paired with SUBSCRIPTIONDETAILS.RSD, whose SubscriptionId
        // input is marked required.
        base.add(new String[] {
             "VIEW", "title", "SubscriptionDetails",
             "description", "Query the details of an Automated Recurring Billing (ARB) subscription for an Authorize.net merchant account.",

             "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"
        });

        // Subscriptions view, paired with SUBSCRIPTIONS.RSD, whose SearchType input is marked
        // required.
        base.add(new String[] {
             "VIEW", "title", "Subscriptions",
             "description", "Query Automated Recurring Billing (ARB) subscriptions for an Authorize.net merchant account.",

             "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"
        });

        // TransactionDetailItems view; its script sets the same getTransactionDetails Operation as
        // the TransactionDetails script but declares line-item and returned-item sub-rows.
        base.add(new String[] {
             "VIEW", "title", "TransactionDetailItems",
             "description", "Query TransactionDetails to retrieve Items for an Authorize.net merchant account.",

             "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"
        });

        // TransactionDetails view, paired with TRANSACTIONDETAILS.RSD, filtered by TransId with =
        // only.
        base.add(new String[] {
             "VIEW", "title", "TransactionDetails",
             "description", "Query TransactionDetails for an Authorize.net merchant account.",

             "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"
        });

        // TransactionList view, paired with TRANSACTIONLIST.RSD, whose filter column is BatchId.
        base.add(new String[] {
             "VIEW", "title", "TransactionList",
             "description", "Query Transactions in a batch for an Authorize.net merchant account.",

             "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"
        });

        // UnsettledTransactionList view, the last of the eleven; its script declares no filterable
        // column.
        base.add(new String[] {
             "VIEW", "title", "UnsettledTransactionList",
             "description", "Query Unsettled Transactions for an Authorize.net merchant account.",

             "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false"
        });
    }
}
