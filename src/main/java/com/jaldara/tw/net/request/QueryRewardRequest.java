/*
 * Pairs a query type with a member id; both start null.
 */
package com.jaldara.tw.net.request;

public class QueryRewardRequest {
    public String queryType;
    public String memberId;
}
