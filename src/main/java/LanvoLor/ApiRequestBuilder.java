/*
 * Builds compact XML request documents for the gateway's XML API from flat string field maps.
 * createRequest starts a document with the schema namespace on its root. The add helpers then
 * write child elements under a slash-separated path prefix supplied by the caller, using "[n]" for
 * repeated elements. setIfPresent lets them skip empty optional values. validatePaymentMethod
 * reads the same payment field names that addSubscriptionRequest uses to pick payment blocks, and
 * it checks them without touching any XML.
 */
package LanvoLor;

public class ApiRequestBuilder {

    public static XmlBuilder createRequest(String rootElement) throws DataException {
        XmlBuilder xml = new XmlBuilder();
        xml.setFormatted(false);
        xml.setStrict(false);
        xml.set(rootElement + "@xmlns", "AnetApi/xml/v1/schema/AnetApiSchema.xsd");
        return xml;
    }

    /**
     * A value that StringUtils.isEmpty reports as empty leaves the document unchanged, so no empty
     * element is created. The boolean result lets callers such as addSubscriptionRequest track
     * whether anything was written at all.
     */
    public static boolean setIfPresent(XmlBuilder xml, String path, String value) throws DataException {
        if (StringUtils.isEmpty(value)) {
            return false;
        }
        xml.set(path, value);
        return true;
    }

    /**
     * The field names read depend on the transaction type. For "authCaptureTransaction" the method
     * reads InvoiceNumber and TransactionDescription. For any other type it reads
     * OrderInvoiceNumber and OrderDescription. All three order elements are optional.
     */
    public static void addOrderInfo(XmlBuilder xml, ParameterMap fields, String prefix, String txType) throws DataException {
        String invoiceNumber = StringUtils.equalsText(txType, "authCaptureTransaction", true)
            ? fields.get("InvoiceNumber") : fields.get("OrderInvoiceNumber");
        String description = StringUtils.equalsIgnoreCase("authCaptureTransaction", txType)
            ? fields.get("TransactionDescription") : fields.get("OrderDescription");
        String supplierReference = fields.get("SupplierOrderReference");
        setIfPresent(xml, prefix + "/order/invoiceNumber", invoiceNumber);
        setIfPresent(xml, prefix + "/order/description", description);
        setIfPresent(xml, prefix + "/order/supplierOrderReference", supplierReference);
    }

    /**
     * Both elements are always written. valueOrDefault supplies "" for a missing login or key, so
     * the elements appear even when blank.
     */
    public static void addMerchantAuthentication(XmlBuilder xml, String prefix, ParameterMap fields) throws DataException {
        xml.set(prefix + "/merchantAuthentication/name", StringUtils.valueOrDefault(fields.get("loginid"), ""));
        xml.set(prefix + "/merchantAuthentication/transactionKey", StringUtils.valueOrDefault(fields.get("transactionkey"), ""));
    }

    /**
     * fields.count("LineItemId") sets how many items are written and is re-read on each pass. The
     * XML index is zero-based while the field suffixes start at 1, so i=0 writes lineItem[0] from
     * LineItemId#1, LineItemName#1 and so on.
     */
    public static void addLineItems(XmlBuilder xml, String prefix, ExecutionContext fields) throws DataException {
        for (int i = 0; i < fields.count("LineItemId"); i++) {
            String xp = prefix + "/lineItems/lineItem[" + i + "]";
            // The first five elements are written unconditionally. The remaining ones appear only
            // when their field is non-empty.
            xml.set(xp + "/itemId", fields.get("LineItemId#" + (i + 1)));
            xml.set(xp + "/name", fields.get("LineItemName#" + (i + 1)));
            xml.set(xp + "/description", fields.get("LineItemDescription#" + (i + 1)));
            xml.set(xp + "/quantity", fields.get("LineItemQuantity#" + (i + 1)));
            xml.set(xp + "/unitPrice", fields.get("LineItemUnitPrice#" + (i + 1)));
            setIfPresent(xml, xp + "/taxable", fields.get("LineItemTaxable#" + (i + 1)));
            setIfPresent(xml, xp + "/unitOfMeasure", fields.get("LineItemUnitOfMeasure#" + (i + 1)));
            setIfPresent(xml, xp + "/taxAmount", fields.get("LineItemTaxAmount#" + (i + 1)));
            setIfPresent(xml, xp + "/totalAmount", fields.get("LineItemTotalAmount#" + (i + 1)));
            setIfPresent(xml, xp + "/commodityCode", fields.get("LineItemCommodityCode#" + (i + 1)));
            setIfPresent(xml, xp + "/productCode", fields.get("LineItemProductCode#" + (i + 1)));
            setIfPresent(xml, xp + "/productSKU", fields.get("LineItemProductSKU#" + (i + 1)));
            setIfPresent(xml, xp + "/discountAmount", fields.get("LineItemDiscountAmount#" + (i + 1)));
        }
    }

    /**
     * Writes every element under prefix/subscription. It returns true if at least one element was
     * written, so a caller can tell when the fields produced nothing to send.
     */
    public static boolean addSubscriptionRequest(XmlBuilder xml, String prefix, ParameterMap f, boolean useInterval)
            throws DataException {
        String sub = prefix + "/subscription";
        String sched = sub + "/paymentSchedule";
        boolean wrote = false;

        if (setIfPresent(xml, sub + "/name", f.get("SubscriptionName"))) wrote = true;

        // The interval is written only when useInterval is set and both length and unit are
        // non-empty. A lone length or unit is silently dropped.
        if (useInterval) {
            if (!StringUtils.isEmpty(f.get("IntervalLength")) && !StringUtils.isEmpty(f.get("IntervalUnit"))) {
                xml.set(sched + "/interval/length", f.get("IntervalLength"));
                xml.set(sched + "/interval/unit", f.get("IntervalUnit"));
                wrote = true;
            }
        }
        if (setIfPresent(xml, sched + "/startDate", f.get("StartDate"))) wrote = true;
        if (setIfPresent(xml, sched + "/totalOccurrences", f.get("TotalOccurrences"))) wrote = true;
        if (setIfPresent(xml, sched + "/trialOccurrences", f.get("TrialOccurrences"))) wrote = true;

        if (setIfPresent(xml, sub + "/amount", f.get("Amount"))) wrote = true;
        if (setIfPresent(xml, sub + "/trialAmount", f.get("TrialAmount"))) wrote = true;

        // Each payment block is written only when all of its required fields are present. Its
        // optional sub-fields, such as cardCode, accountType, echeckType and bankName, are written
        // only inside a complete block. This method does not enforce exclusivity, so several
        // complete blocks can all be written; exclusivity is left to validatePaymentMethod.
        if (!StringUtils.isEmpty(f.get("CardNumber")) && !StringUtils.isEmpty(f.get("ExpirationDate"))) {
            xml.set(sub + "/payment/creditCard/cardNumber", f.get("CardNumber"));
            xml.set(sub + "/payment/creditCard/expirationDate", f.get("ExpirationDate"));
            setIfPresent(xml, sub + "/payment/creditCard/cardCode", f.get("CardCode"));
            wrote = true;
        }
        if (!StringUtils.isEmpty(f.get("RoutingNumber")) && !StringUtils.isEmpty(f.get("AccountNumber")) && !StringUtils.isEmpty(f.get("NameOnAccount"))) {
            setIfPresent(xml, sub + "/payment/bankAccount/accountType", f.get("BankAccountType"));
            xml.set(sub + "/payment/bankAccount/routingNumber", f.get("RoutingNumber"));
            xml.set(sub + "/payment/bankAccount/accountNumber", f.get("AccountNumber"));
            xml.set(sub + "/payment/bankAccount/nameOnAccount", f.get("NameOnAccount"));
            setIfPresent(xml, sub + "/payment/bankAccount/echeckType", f.get("EcheckType"));
            setIfPresent(xml, sub + "/payment/bankAccount/bankName", f.get("BankName"));
            wrote = true;
        }
        if (!StringUtils.isEmpty(f.get("OpaqueDataDescriptor")) && !StringUtils.isEmpty(f.get("OpaqueDataValue"))) {
            xml.set(sub + "/payment/opaqueData/dataDescriptor", f.get("OpaqueDataDescriptor"));
            xml.set(sub + "/payment/opaqueData/dataValue", f.get("OpaqueDataValue"));
            wrote = true;
        }

        // Unlike addOrderInfo, this always reads OrderInvoiceNumber and OrderDescription, whatever
        // the transaction type.
        if (setIfPresent(xml, sub + "/order/invoiceNumber", f.get("OrderInvoiceNumber"))) wrote = true;
        if (setIfPresent(xml, sub + "/order/description", f.get("OrderDescription"))) wrote = true;

        if (setIfPresent(xml, sub + "/customer/type", f.get("CustomerType"))) wrote = true;
        if (setIfPresent(xml, sub + "/customer/id", f.get("CustomerId"))) wrote = true;
        if (setIfPresent(xml, sub + "/customer/email", f.get("CustomerEmail"))) wrote = true;
        if (setIfPresent(xml, sub + "/customer/phoneNumber", f.get("CustomerPhoneNumber"))) wrote = true;
        if (setIfPresent(xml, sub + "/customer/faxNumber", f.get("CustomerFaxNumber"))) wrote = true;

        if (setIfPresent(xml, sub + "/billTo/firstName", f.get("BillToFirstName"))) wrote = true;
        if (setIfPresent(xml, sub + "/billTo/lastName", f.get("BillToLastName"))) wrote = true;
        if (setIfPresent(xml, sub + "/billTo/company", f.get("BillToCompany"))) wrote = true;
        if (setIfPresent(xml, sub + "/billTo/address", f.get("BillToAddress"))) wrote = true;
        if (setIfPresent(xml, sub + "/billTo/city", f.get("BillToCity"))) wrote = true;
        if (setIfPresent(xml, sub + "/billTo/state", f.get("BillToState"))) wrote = true;
        if (setIfPresent(xml, sub + "/billTo/zip", f.get("BillToZip"))) wrote = true;
        if (setIfPresent(xml, sub + "/billTo/country", f.get("BillToCountry"))) wrote = true;

        if (setIfPresent(xml, sub + "/shipTo/firstName", f.get("ShipToFirstName"))) wrote = true;
        if (setIfPresent(xml, sub + "/shipTo/lastName", f.get("ShipToLastName"))) wrote = true;
        if (setIfPresent(xml, sub + "/shipTo/company", f.get("ShipToCompany"))) wrote = true;
        if (setIfPresent(xml, sub + "/shipTo/address", f.get("ShipToAddress"))) wrote = true;
        if (setIfPresent(xml, sub + "/shipTo/city", f.get("ShipToCity"))) wrote = true;
        if (setIfPresent(xml, sub + "/shipTo/state", f.get("ShipToState"))) wrote = true;
        if (setIfPresent(xml, sub + "/shipTo/zip", f.get("ShipToZip"))) wrote = true;
        if (setIfPresent(xml, sub + "/shipTo/country", f.get("ShipToCountry"))) wrote = true;

        // The profile block needs both IDs. customerAddressId is added only inside it.
        if (!StringUtils.isEmpty(f.get("CustomerProfileId")) && !StringUtils.isEmpty(f.get("CustomerPaymentProfileId"))) {
            xml.set(sub + "/profile/customerProfileId", f.get("CustomerProfileId"));
            xml.set(sub + "/profile/customerPaymentProfileId", f.get("CustomerPaymentProfileId"));
            setIfPresent(xml, sub + "/profile/customerAddressId", f.get("CustomerAddressId"));
            wrote = true;
        }
        return wrote;
    }

    /**
     * A payment method counts as chosen when any one of its fields is non-empty, so partly filled
     * methods are counted too. With required set, exactly one method must be chosen; otherwise at
     * most one may be. The completeness checks run only after the count checks.
     */
    public static void validatePaymentMethod(ParameterMap f, boolean required) throws DataException {
        boolean hasCard = !StringUtils.isEmpty(f.get("CardNumber")) || !StringUtils.isEmpty(f.get("ExpirationDate"));
        boolean hasEcheck = !StringUtils.isEmpty(f.get("RoutingNumber")) || !StringUtils.isEmpty(f.get("AccountNumber"))
            || !StringUtils.isEmpty(f.get("NameOnAccount"));
        boolean hasNonce = !StringUtils.isEmpty(f.get("OpaqueDataDescriptor")) || !StringUtils.isEmpty(f.get("OpaqueDataValue"));
        boolean hasProfile = !StringUtils.isEmpty(f.get("CustomerProfileId")) || !StringUtils.isEmpty(f.get("CustomerPaymentProfileId"));

        // For example, CardNumber together with RoutingNumber gives count 2. That fails in both
        // modes with the count message, before any completeness check is reached.
        int count = (hasCard ? 1 : 0) + (hasEcheck ? 1 : 0) + (hasNonce ? 1 : 0) + (hasProfile ? 1 : 0);

        if (required && count != 1) {
            throw ErrorFactory.create("Specify exactly one payment method: CardNumber and ExpirationDate to bill a new credit card, "
                + "RoutingNumber, AccountNumber, and NameOnAccount to bill a new bank account, "
                + "OpaqueDataDescriptor and OpaqueDataValue to bill a payment nonce, or "
                + "CustomerProfileId and CustomerPaymentProfileId to bill an existing customer profile.");
        }
        if (!required && count > 1) {
            throw ErrorFactory.create("Specify at most one payment method: CardNumber and ExpirationDate to update to a new credit card, "
                + "RoutingNumber, AccountNumber, and NameOnAccount to update to a new bank account, "
                + "OpaqueDataDescriptor and OpaqueDataValue to update to a payment nonce, or "
                + "CustomerProfileId and CustomerPaymentProfileId to update to an existing customer profile.");
        }
        // For example, with CardNumber set, ExpirationDate empty and required true, count is 1 and
        // passes, then this check throws.
        if (hasCard && (StringUtils.isEmpty(f.get("CardNumber")) || StringUtils.isEmpty(f.get("ExpirationDate")))) {
            throw ErrorFactory.create("CardNumber and ExpirationDate must both be specified to bill a new credit card.");
        }
        if (hasEcheck && (StringUtils.isEmpty(f.get("RoutingNumber")) || StringUtils.isEmpty(f.get("AccountNumber"))
                || StringUtils.isEmpty(f.get("NameOnAccount")))) {
            throw ErrorFactory.create("RoutingNumber, AccountNumber, and NameOnAccount must all be specified to bill a new bank account.");
        }
        if (hasNonce && (StringUtils.isEmpty(f.get("OpaqueDataDescriptor")) || StringUtils.isEmpty(f.get("OpaqueDataValue")))) {
            throw ErrorFactory.create("OpaqueDataDescriptor and OpaqueDataValue must both be specified to bill a payment nonce.");
        }
        if (hasProfile && (StringUtils.isEmpty(f.get("CustomerProfileId")) || StringUtils.isEmpty(f.get("CustomerPaymentProfileId")))) {
            throw ErrorFactory.create("CustomerProfileId and CustomerPaymentProfileId must both be specified to bill an existing customer profile.");
        }
    }
}
