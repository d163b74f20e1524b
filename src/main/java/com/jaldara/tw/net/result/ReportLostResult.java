/*
 * Report-lost result that adds no fields or methods to BaseResult.
 */
package com.jaldara.tw.net.result;

public class ReportLostResult extends BaseResult {
}
