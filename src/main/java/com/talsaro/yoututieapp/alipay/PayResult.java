package com.talsaro.yoututieapp.alipay;

/**
 * The answer of an Alipay payment: "resultStatus={9000};memo={...};result={...}".
 */
public class PayResult {

    private final String raw;
    private String resultStatus;

    public PayResult(String raw) {
        this.raw = raw;
    }

    /** Reads the resultStatus part; the other parts are not used. */
    public void parseResult() {
        if (raw == null) {
            return;
        }
        for (String part : raw.split(";")) {
            if (part.startsWith("resultStatus={") && part.endsWith("}")) {
                resultStatus = part.substring("resultStatus={".length(), part.length() - 1);
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }
}
