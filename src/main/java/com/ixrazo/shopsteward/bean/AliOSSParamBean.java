/*
 * Read-only holder for the upload target (endpoint and bucket) and for the temporary credential
 * triple used to sign storage requests; all three levels are nested objects.
 */
package com.ixrazo.shopsteward.bean;

/**
 * Aliyun OSS upload parameters and STS credentials from /v1/upload/getSts, under "result".
 * The credential keys keep the capitalised spelling of the STS response (AccessKeyId...).
 */
public class AliOSSParamBean {
    /**
     * result and auth have no null fallback, unlike the String getters; check both before reading
     * the credentials.
     */
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private String endpoint;
        private String bucket;
        private AuthBean auth;

        public String getEndpoint() {
            return endpoint==null?"":endpoint;
        }

        public String getBucket() {
            return bucket==null?"":bucket;
        }

        public AuthBean getAuth() {
            return auth;
        }

        public static class AuthBean {
            /**
             * Renaming these fields to Java style would stop them matching the response keys, and
             * every getter would then return "".
             */
            private String AccessKeyId;
            private String AccessKeySecret;
            private String SecurityToken;

            public String getAccessKeyId() {
                return AccessKeyId==null?"":AccessKeyId;
            }

            public String getAccessKeySecret() {
                return AccessKeySecret==null?"":AccessKeySecret;
            }

            public String getSecurityToken() {
                return SecurityToken==null?"":SecurityToken;
            }
        }
    }
}
