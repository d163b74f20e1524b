/*
 * Holds a list of promotion entries, each a promotion code plus a small and a large image URL
 * string. The list reference is stored and returned as given, so a null list stays null.
 */
package com.jaldara.tw.net.result;

import java.util.List;

public class PromotionResult extends BaseResult {

	private List<PromotionVO> PromotionVO;
	public void setPromotionVO(List<PromotionVO> promotionVO) {
		PromotionVO = promotionVO;
	}
	public List<PromotionVO> getPromotionVO() {
		return PromotionVO;
	}
	/**
	 * Because PromotionVO is a non-static inner class, each one is created through an enclosing
	 * PromotionResult, as outer.new PromotionVO().
	 */
	public  class PromotionVO{
		public String SmallImageUrl;
		public String PromotionCode;
		public String LargeImageUrl;
		
		public void setSmallImageUrl(String smallImageUrl) {
			SmallImageUrl = smallImageUrl;
		}
		public void setPromotionCode(String promotionCode) {
			PromotionCode = promotionCode;
		}
		public void setLargeImageUrl(String largeImageUrl) {
			LargeImageUrl = largeImageUrl;
		}
		public String getSmallImageUrl() {
			return SmallImageUrl;
		}
		public String getPromotionCode() {
			return PromotionCode;
		}
		public String getLargeImageUrl() {
			return LargeImageUrl;
		}
	}
}
