package LanvoLor;

public class ErrorListFormatter {

    public String formatFailures(ParseOutcome parsingOutcome) throws DataException {
        StringBuffer seenKeys = new StringBuffer(200);
        if (parsingOutcome instanceof BatchOutcome) {
            for (OutcomeItem item : ((BatchOutcome) parsingOutcome).getItems()) {
                boolean shouldAppend = false;
                if (item.isFailed()) {
                    shouldAppend = true;
                } else if (item.isCompleted()) {
                    ItemResponse response = (ItemResponse) item.getResponse();
                    if (response == null || response.getResult() == null) {
                        shouldAppend = true;
                    }
                }
                if (shouldAppend) {
                    if (seenKeys.length() > 0) {
                        seenKeys.append(",");
                    }
                    seenKeys.append(item.getKey());
                }
            }
        }
        return seenKeys.toString();
    }
}
