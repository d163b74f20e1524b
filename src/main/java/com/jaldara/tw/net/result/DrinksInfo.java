/*
 * Describes one drink option as an ItemInfo subclass, with title, price, sort order and nutrition
 * figures held as public fields that also have setters and getters. The only logic is isDefault(),
 * which turns the string flag into a boolean. Every other value, price and calories included,
 * stays the raw string it was given.
 */
package com.jaldara.tw.net.result;

import com.jaldara.tw.items.ItemInfo;

public class DrinksInfo extends ItemInfo {
	public String	transFat;
	public String	totalFat;
	public String	title;
	public String	sugar;
	public int	sort;
	public String	sodium;
	public String	saturatedFat;
	public String	psid;
	public String	protein;
	public String	price;
	/**
	 * Raw flag text; getIsDefault returns it as is, while isDefault() interprets it.
	 */
	public String	isDefault;
	public String	id;
	public String	carbohydrate;
	public String	calories;
	public String	caffeine;

	/**
	 * True only when the flag is exactly "1"; null, "0", "true" and " 1" all give false. Calling
	 * equals on the literal keeps a null flag from throwing.
	 */
	public boolean isDefault() {
		if ("1".equals(isDefault))
			return true;

		return false;
	}

	public void setTransFat(String transFat) {
		this.transFat = transFat;
	}

	public void setTotalFat(String totalFat) {
		this.totalFat = totalFat;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setSugar(String sugar) {
		this.sugar = sugar;
	}

	public void setSort(int sort) {
		this.sort = sort;
	}

	public void setSodium(String sodium) {
		this.sodium = sodium;
	}

	public void setSaturatedFat(String saturatedFat) {
		this.saturatedFat = saturatedFat;
	}

	public void setPsid(String psid) {
		this.psid = psid;
	}

	public void setProtein(String protein) {
		this.protein = protein;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public void setId(String id) {
		this.id = id;
	}

	/**
	 * Writes the isDefault field; it is named setDefault, so it pairs with isDefault() rather than
	 * with getIsDefault().
	 */
	public void setDefault(String isDefault) {
		this.isDefault = isDefault;
	}

	public void setCarbohydrate(String carbohydrate) {
		this.carbohydrate = carbohydrate;
	}

	public void setCalories(String calories) {
		this.calories = calories;
	}

	public void setCaffeine(String caffeine) {
		this.caffeine = caffeine;
	}

	public String getTransFat() {
		return transFat;
	}

	public String getTotalFat() {
		return totalFat;
	}

	public String getTitle() {
		return title;
	}

	public String getSugar() {
		return sugar;
	}

	public int getSort() {
		return sort;
	}

	public String getSodium() {
		return sodium;
	}

	public String getSaturatedFat() {
		return saturatedFat;
	}

	public String getPsid() {
		return psid;
	}

	public String getProtein() {
		return protein;
	}

	public String getPrice() {
		return price;
	}

	public String getIsDefault() {
		return isDefault;
	}

	public String getId() {
		return id;
	}

	public String getCarbohydrate() {
		return carbohydrate;
	}

	public String getCalories() {
		return calories;
	}

	public String getCaffeine() {
		return caffeine;
	}
}
