/*
 * Event record extending BaseResult. Text, image links, times and ids are read through getters
 * only, while showInApp, readStatus and the selection flag also have setters, so callers can
 * change them after the object is filled. Times and dates are kept as raw strings and are never
 * parsed here.
 */
package com.jaldara.tw.net.result;

public class StoreEventResult extends BaseResult {
  private String url;
  private String title;
  private String summary;
  private String showInApp;
  private String readStatus;
  private String eventImage;
  private String smallEventImage;
  private String largeEventImage;
  /**
   * The three large image slots are independent strings, so any of them may be null while the
   * others are set.
   */
  private String largeEventImage2;
  private String largeEventImage3;
  private String description;
  private String endTime;
  /**
   * beginTime, endTime and eventDate are stored unparsed, so any ordering or format check is left
   * to the caller.
   */
  private String beginTime;
  private String eventDate;
  /**
   * Selection state with a setter and getter pair; it is false until setSelected is called.
   */
  private boolean isSelected;
  /**
   * type and id are ints with getters only, so they read as 0 unless the fields are written
   * elsewhere.
   */
  private int type;
  private int id;

  public void setShowInApp(String showInApp) {
    this.showInApp = showInApp;
  }

  public void setSelected(boolean selected) {
    isSelected = selected;
  }

  public void setReadStatus(String readStatus) {
    this.readStatus = readStatus;
  }

  public boolean isSelected() {
    return isSelected;
  }

  public String getUrl() {
    return url;
  }

  public int getType() {
    return type;
  }

  public String getTitle() {
    return title;
  }

  public String getSummary() {
    return summary;
  }

  public String getSmallEventImage() {
    return smallEventImage;
  }

  public String getShowInApp() {
    return showInApp;
  }

  public String getReadStatus() {
    return readStatus;
  }

  public String getLargeEventImage3() {
    return largeEventImage3;
  }

  public String getLargeEventImage2() {
    return largeEventImage2;
  }

  public String getLargeEventImage() {
    return largeEventImage;
  }

  public int getId() {
    return id;
  }

  public String getEventImage() {
    return eventImage;
  }

  public String getEventDate() {
    return eventDate;
  }

  public String getEndTime() {
    return endTime;
  }

  public String getDescription() {
    return description;
  }

  public String getBeginTime() {
    return beginTime;
  }
}
