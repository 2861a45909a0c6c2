/*
 * Builds a comma-separated list of batch item keys whose items failed or completed without a
 * usable result; any non-batch outcome gives an empty string.
 */
package LanvoLor;

public class ErrorListFormatter {

    public String formatFailures(ParseOutcome parsingOutcome) throws DataException {
        StringBuffer failedKeys = new StringBuffer(200);
        if (parsingOutcome instanceof BatchOutcome) {
            for (OutcomeItem item : ((BatchOutcome) parsingOutcome).getItems()) {
                boolean shouldAppend = false;
                if (item.isFailed()) {
                    shouldAppend = true;
                } else if (item.isCompleted()) {
                    // A completed item is listed when it has no response or its response result is
                    // null.
                    ItemResponse response = (ItemResponse) item.getResponse();
                    if (response == null || response.getResult() == null) {
                        shouldAppend = true;
                    }
                }
                if (shouldAppend) {
                    // A comma goes only between keys, so keys a and c give "a,c".
                    if (failedKeys.length() > 0) {
                        failedKeys.append(",");
                    }
                    failedKeys.append(item.getKey());
                }
            }
        }
        return failedKeys.toString();
    }
}
