package com.ixrazo.shopsteward.bean;

import java.util.Map;

/**
 * Result of an Alipay authorisation, read from the map the auth call returns. Its "result" is a
 * list of key=value pairs joined by "&" (e.g. success="true"&result_code="200"), from which
 * result_code is taken. resultStatus "9000" with result_code "200" means authorised.
 */
public class AuthResult {
    private String resultStatus;
    private String resultCode;

    /**
     * @param removeBrackets strip the quotes or braces around each value, e.g. "200" -> 200
     */
    public AuthResult(Map<String, String> rawResult, boolean removeBrackets) {
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        String result = rawResult.get("result");
        if (result == null) {
            return;
        }
        for (String pair : result.split("&")) {
            if (pair.startsWith("result_code=")) {
                resultCode = valueOf(pair.substring("result_code=".length()), removeBrackets);
            }
        }
    }

    private static String valueOf(String value, boolean removeBrackets) {
        if (removeBrackets && value.length() >= 2) {
            char first = value.charAt(0);
            char last = value.charAt(value.length() - 1);
            if ((first == '"' && last == '"') || (first == '{' && last == '}')) {
                return value.substring(1, value.length() - 1);
            }
        }
        return value;
    }

    public String getResultStatus() {
        return resultStatus==null?"":resultStatus;
    }

    public String getResultCode() {
        return resultCode==null?"":resultCode;
    }
}
