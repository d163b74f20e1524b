/*
 * Result type that extends BaseResult and adds no fields or methods of its own.
 */
package com.jaldara.tw.net.result;

public class UpdateMemberResult extends BaseResult {

}
