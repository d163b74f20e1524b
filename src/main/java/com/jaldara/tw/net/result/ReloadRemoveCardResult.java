package com.jaldara.tw.net.result;

/**
 * Reply of removing the auto-reload credit card; only the common fields.
 */
public class ReloadRemoveCardResult extends BaseResult {
}
