package com.jaldara.tw.net.result;

/**
 * Reply of validating a gold card; only the common fields.
 */
public class ValidateGoldCardResult extends BaseResult {
}
