/*
 * Result of a logout call; adds nothing to BaseResult.
 */
package com.jaldara.tw.net.result;

public class LogoutResult extends BaseResult {
}
