package com.ixrazo.shopsteward.bean;

import java.util.Map;

/**
 * Result of an Alipay payment, read from the map the pay call returns (keys resultStatus, result
 * and memo). resultStatus "9000" means paid, "6001" cancelled.
 */
public class PayResult {
    private String resultStatus;
    private String result;
    private String memo;

    public PayResult(Map<String, String> rawResult) {
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
        memo = rawResult.get("memo");
    }

    public String getResultStatus() {
        return resultStatus==null?"":resultStatus;
    }

    public String getResult() {
        return result==null?"":result;
    }

    // Shown in the failure toast and the log.
    @Override
    public String toString() {
        return "resultStatus={" + getResultStatus() + "};memo={" + (memo==null?"":memo) + "};result={" + getResult() + "}";
    }
}
