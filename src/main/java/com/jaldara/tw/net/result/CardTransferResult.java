/*
 * Adds nothing to the base result, so callers read only its code fields.
 */
package com.jaldara.tw.net.result;

public class CardTransferResult extends BaseResult {
}
