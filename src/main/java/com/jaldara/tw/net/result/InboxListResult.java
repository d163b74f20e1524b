/*
 * Holds a list of inbox messages under a BaseResult subclass. Each InboxListObject carries one
 * message's id, date, subject, summary, details, images, read status and a promotion id, and its
 * getters return the stored values unchanged.
 */
package com.jaldara.tw.net.result;

import java.util.ArrayList;

public class InboxListResult extends com.jaldara.tw.net.result.BaseResult {

	/**
	 * Null until setData; getData returns this same list object, so edits through it change this
	 * result.
	 */
	private ArrayList<InboxListObject> data;

	public void setData(ArrayList<InboxListObject> data) {
		this.data = data;
	}

	public ArrayList<InboxListObject> getData() {
		return data;
	}

	public static class InboxListObject {

		private String thumbnail;

		private String summary;

		private String subject;

		/**
		 * readStatus is text, not a boolean, and msgDate is an unparsed string; callers interpret
		 * both.
		 */
		private String readStatus;

		/**
		 * An int, so a message without setMsgID reads as 0.
		 */
		private int msgID;

		private String msgDate;

		private String inboxPromotionId;

		private String image;

		private String details;

		public void setThumbnail(String thumbnail) {
			this.thumbnail = thumbnail;
		}

		public void setSummary(String summary) {
			this.summary = summary;
		}

		public void setSubject(String subject) {
			this.subject = subject;
		}

		public void setReadStatus(String readStatus) {
			this.readStatus = readStatus;
		}

		public void setMsgID(int msgID) {
			this.msgID = msgID;
		}

		public void setMsgDate(String msgDate) {
			this.msgDate = msgDate;
		}

		public void setInboxPromotionId(String inboxPromotionId) {
			this.inboxPromotionId = inboxPromotionId;
		}

		public void setImage(String image) {
			this.image = image;
		}

		public void setDetails(String details) {
			this.details = details;
		}

		public String getThumbnail() {
			return thumbnail;
		}

		public String getSummary() {
			return summary;
		}

		public String getSubject() {
			return subject;
		}

		public String getReadStatus() {
			return readStatus;
		}

		public int getMsgID() {
			return msgID;
		}

		public String getMsgDate() {
			return msgDate;
		}

		public String getInboxPromotionId() {
			return inboxPromotionId;
		}

		public String getImage() {
			return image;
		}

		public String getDetails() {
			return details;
		}
	}
}
