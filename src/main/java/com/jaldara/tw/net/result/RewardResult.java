package com.jaldara.tw.net.result;

/**
 * One reward of a reward list reply; only the common fields are read.
 */
public class RewardResult extends BaseResult {
}
