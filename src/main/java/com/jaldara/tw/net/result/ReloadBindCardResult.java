package com.jaldara.tw.net.result;

/**
 * Reply of binding a credit card for auto-reload: the gateway page that completes the binding.
 */
public class ReloadBindCardResult extends ReloadResult {
}
