/*
 * Holds one feed card: title, content, images, colours, link, visibility and begin and end time
 * fields, mostly as strings. Unlike the other results here, it does not extend BaseResult. getSort
 * is the only method with logic: it turns the stored sort text into an int and falls back to 0
 * when that fails.
 */
package com.jaldara.tw.net.result;

public class FeedCardResult {

	public FeedCardResult() {
	}

	private String	linkUrl;
	private String	typeColor;
	private String	type;
	private String	titleColor;
	private String	listImage;
	private String	isShow;
	private String	image;
	/**
	 * id is an int, so a card built without setId reports 0.
	 */
	private int	id;
	private String	endTimeF;
	private String	endTime;
	private String	deleteDate;
	private String	content;
	private String	button;
	private String	beginTimeF;
	private String	beginTime;
	/**
	 * Sort order is kept as text and read only through getSort, which parses it on each call.
	 */
	private String	sort;
	private String	title;
	private String	picUrl;
	private int	isString;

	/**
	 * Integer.parseInt throws for null, empty, padded or non-numeric text; the catch prints the
	 * stack trace and returns 0. For example "3" gives 3 and "-2" gives -2, while " 3" and null
	 * both give 0. A bad value therefore sorts together with any card whose sort really is 0.
	 */
	public int getSort() {
		try {
			return Integer.parseInt(sort);
		} catch (Exception e) {
			e.printStackTrace();
			return 0;
		}
	}

	public void setTypeColor(String typeColor) {
		this.typeColor = typeColor;
	}


	public void setTitleColor(String titleColor) {
		this.titleColor = titleColor;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setPicUrl(String picUrl) {
		this.picUrl = picUrl;
	}

	public void setListImage(String listImage) {
		this.listImage = listImage;
	}

	public void setLinkUrl(String linkUrl) {
		this.linkUrl = linkUrl;
	}

	public void setIsString(int isString) {
		this.isString = isString;
	}

	public void setIsShow(String isShow) {
		this.isShow = isShow;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setEndTimeF(String endTimeF) {
		this.endTimeF = endTimeF;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	public void setDeleteDate(String deleteDate) {
		this.deleteDate = deleteDate;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setBeginTimeF(String beginTimeF) {
		this.beginTimeF = beginTimeF;
	}

	public void setBeginTime(String beginTime) {
		this.beginTime = beginTime;
	}

	public String getTypeColor() {
		return typeColor;
	}

	public String getType() {
		return type;
	}

	public String getTitleColor() {
		return titleColor;
	}

	public String getTitle() {
		return title;
	}

	public String getPicUrl() {
		return picUrl;
	}

	public String getListImage() {
		return listImage;
	}

	public String getLinkUrl() {
		return linkUrl;
	}

	public int getIsString() {
		return isString;
	}

	public String getIsShow() {
		return isShow;
	}

	public String getImage() {
		return image;
	}

	public int getId() {
		return id;
	}

	public String getEndTimeF() {
		return endTimeF;
	}

	public String getEndTime() {
		return endTime;
	}

	public String getDeleteDate() {
		return deleteDate;
	}

	public String getContent() {
		return content;
	}

	public String getButton() {
		return button;
	}

	public String getBeginTimeF() {
		return beginTimeF;
	}

	public String getBeginTime() {
		return beginTime;
	}
}
