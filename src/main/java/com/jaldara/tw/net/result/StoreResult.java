/*
 * Store list result holding Store records whose text fields are kept as received. Derived getters
 * turn "1" string flags into booleans, parse lat and lon into doubles, and map wireless and
 * metroStationId to flags. Store, Icon, Region and City are inner classes, so each instance is
 * bound to an enclosing StoreResult, and a Store links to its Region, its City and a list of Icon
 * entries. Unlike the other result classes here, StoreResult does not extend BaseResult.
 */
package com.jaldara.tw.net.result;

import java.util.ArrayList;
import java.util.List;

public class StoreResult {

  /**
   * No setter is declared and nothing in this class assigns the list, so getStores returns null
   * unless the field is filled from outside the shown accessors.
   */
  private List<Store> stores;

  public List<Store> getStores() {
    return stores;
  }

  /**
   * Inner class, so each Store holds a reference to its StoreResult; most feature fields are
   * strings in which "1" means on, and the boolean getters below convert them.
   */
  public class Store {
    /**
     * distance has setDistance and getDistance, while previewMode has no accessor and is reached
     * only through the public field.
     */
    public double distance;
    public int sort;
    public boolean previewMode;

    public String storeId;
    public String storeNameC;
    public String storeNameE;
    public String cityId;
    public String regionId;
    public String addr;
    public String tel;
    public String businessTime;
    public String unusualBusinessTime;
    public String unusualBusinessInfo;
    public String insertUser;
    public String deleteUser;
    public String deleteDate;
    public String isShow;
    /**
     * Read by getNitro, not by a getter named after the field.
     */
    public String nitor;
    public String pourOver;
    public String fizzio;
    public String driveThru;
    public String highwayService;
    public String blackEagle;
    public String metroStationId;
    public String metroLineId;
    public String metroId;
    /**
     * lat and lon stay strings here, and getLat and getLon parse them again on each call.
     */
    public String lat;
    public String lon;

    public String mobileOrder;
    public String coffeeVoucher;
    public String baked;

    public int version;
    public String highwayServiceId;
    public String updateUser;
    public String searchAction;

    /**
     * Read by getReserveCoffee as a flag where only "1" means true.
     */
    public String reserveCoffe;
    public String description;

    public String location;
    public ArrayList<String> filter;
    /**
     * An int flag, unlike the string flags: getWireless treats only 1 as true.
     */
    public int wireless;
    public String unusualBusinessTimeStart;
    public String unusualBusinessTimeEnd;
    public String url;

    public String imageUrl;
    public List<Icon> icons;

    public String borrowCup;
    public String returnCup;

    /**
     * Four order-channel flags, each read as true only when equal to "1".
     */
    public String MOP_OutStore;
    public String MOP_RoadSide;
    public String MOP_DT;
    public String MOP_InHouseOrder;

    public long id;
    public Region region;
    public City city;

    /**
     * Plain public boolean with no accessor; it is false until assigned.
     */
    public boolean showUnusualBusinessInfo;

    /**
     * Exact match on "1" only: "1" gives true, while "0", "true" or " 1" give false. The field
     * must be set, since equals is called on it; each string flag getter below follows this rule.
     */
    public boolean getBorrowCup() {
      if (borrowCup.equals("1")) {
        return true;
      }
      return false;
    }

    public boolean getReturnCup() {
      if (returnCup.equals("1")) {
        return true;
      }
      return false;
    }

    public boolean getMOP_OutStore() {
      if (MOP_OutStore.equals("1")) {
        return true;
      }
      return false;
    }

    public boolean getMOP_RoadSide() {
      if (MOP_RoadSide.equals("1")) {
        return true;
      }
      return false;
    }

    public boolean getMOP_DT() {
      if (MOP_DT.equals("1")) {
        return true;
      }
      return false;
    }

    public boolean getMOP_InHouseOrder() {
      if (MOP_InHouseOrder.equals("1")) {
        return true;
      }
      return false;
    }

    public boolean getReserveCoffee() {
      if (reserveCoffe.equals("1")) {
        return true;
      }
      return false;
    }

    public boolean getFizzio() {
      if (fizzio.equals("1")) {
        return true;
      }

      return false;
    }

    public boolean getPourOver() {
      if (pourOver.equals("1")) {
        return true;
      }

      return false;
    }

    /**
     * Reads the field nitor.
     */
    public boolean getNitro() {
      if (nitor.equals("1")) {
        return true;
      }

      return false;
    }

    public boolean getDriveThru() {
      if (driveThru.equals("1")) {
        return true;
      }
      return false;
    }

    public boolean getHighwayService() {
      if (highwayService.equals("1")) {
        return true;
      }
      return false;
    }

    public boolean getBlackEagle() {
      if (blackEagle.equals("1")) {
        return true;
      }
      return false;
    }

    /**
     * Inverse test: any id other than "0" counts as a station, so "12" gives true and "0" gives
     * false; the field must be set.
     */
    public boolean getMrt() {
      if (!metroStationId.equals("0")) {
        return true;
      }
      return false;
    }

    /**
     * Reads the field baked, which getBaked also returns unconverted.
     */
    public boolean getBakeIn() {
      if (baked.equals("1")) {
        return true;
      }
      return false;
    }

    public boolean getMobileOrder() {
      if (mobileOrder.equals("1")) {
        return true;
      }
      return false;
    }

    public boolean getCoffeeVoucher() {
      if (coffeeVoucher.equals("1")) {
        return true;
      }
      return false;
    }

    /**
     * Opposite default to the flag getters: only "0" hides the store, and the literal is compared
     * first, so null or any other value returns true.
     */
    public boolean isShow() {
      if ("0".equals(isShow)) {
        return false;
      }
      return true;
    }

    /**
     * Parses on every call, trimming surrounding spaces, so "25.04" and " 25.04 " both give 25.04;
     * text that fails to parse, such as "abc", returns 0, so a bad value and a real 0 look alike.
     */
    public double getLat() {
      try {
        return Double.valueOf(lat);
      } catch (NumberFormatException e) {
        return 0;
      }
    }

    /**
     * Same rule as getLat: "121.5" gives 121.5, and text that fails to parse gives 0.
     */
    public double getLon() {
      try {

        return Double.valueOf(lon);
      } catch (NumberFormatException e) {
        return 0;
      }
    }

    /**
     * Setters exist only for the four unusual-business fields and for distance; every other field
     * is read through a getter or the public field.
     */
    public void setUnusualBusinessTimeStart(String unusualBusinessTimeStart) {
      this.unusualBusinessTimeStart = unusualBusinessTimeStart;
    }

    public void setUnusualBusinessTimeEnd(String unusualBusinessTimeEnd) {
      this.unusualBusinessTimeEnd = unusualBusinessTimeEnd;
    }

    public void setUnusualBusinessTime(String unusualBusinessTime) {
      this.unusualBusinessTime = unusualBusinessTime;
    }

    public void setUnusualBusinessInfo(String unusualBusinessInfo) {
      this.unusualBusinessInfo = unusualBusinessInfo;
    }

    public void setDistance(double distance) {
      this.distance = distance;
    }

    /**
     * Only 1 gives true; 0, 2 or any other int gives false.
     */
    public boolean getWireless() {
      if (wireless == 1) {
        return true;
      }
      return false;
    }

    public int getVersion() {
      return version;
    }

    public String getUrl() {
      return url;
    }

    public String getUpdateUser() {
      return updateUser;
    }

    public String getUnusualBusinessTimeStart() {
      return unusualBusinessTimeStart;
    }

    public String getUnusualBusinessTimeEnd() {
      return unusualBusinessTimeEnd;
    }

    public String getUnusualBusinessTime() {
      return unusualBusinessTime;
    }

    public String getUnusualBusinessInfo() {
      return unusualBusinessInfo;
    }

    public String getTel() {
      return tel;
    }

    public String getStoreNameE() {
      return storeNameE;
    }

    public String getStoreNameC() {
      return storeNameC;
    }

    public String getStoreId() {
      return storeId;
    }

    public int getSort() {
      return sort;
    }

    public String getRegionId() {
      return regionId;
    }

    public Region getRegion() {
      return region;
    }

    public String getMetroStationId() {
      return metroStationId;
    }

    public String getMetroLineId() {
      return metroLineId;
    }

    public String getMetroId() {
      return metroId;
    }

    public String getLocation() {
      return location;
    }

    public String getInsertUser() {
      return insertUser;
    }

    public String getImageUrl() {
      return imageUrl;
    }

    public long getId() {
      return id;
    }

    public List<Icon> getIcons() {
      return icons;
    }

    /**
     * Returns the stored list itself, so changes made by the caller show on this Store.
     */
    public ArrayList<String> getFilter() {
      return filter;
    }

    public double getDistance() {
      return distance;
    }

    public String getDescription() {
      return description;
    }

    public String getDeleteUser() {
      return deleteUser;
    }

    public String getDeleteDate() {
      return deleteDate;
    }

    public String getCityId() {
      return cityId;
    }

    public City getCity() {
      return city;
    }

    public String getBusinessTime() {
      return businessTime;
    }

    /**
     * Raw string behind getBakeIn, such as "1" rather than true.
     */
    public String getBaked() {
      return baked;
    }

    public String getAddr() {
      return addr;
    }
  }

  /**
   * Inner class that pairs an icon URL with a fieldName string; neither value is checked.
   */
  public class Icon {

    public String iconURL;
    public String fieldName;

    public String getIconURL() {
      return iconURL;
    }

    public String getFieldName() {
      return fieldName;
    }
  }

  /**
   * Inner class for a region; its cityId is a plain string with no link to a City object.
   */
  public class Region {

    public int sort;
    public String regionId;
    public String regionName;
    public String cityId;

    public int getSort() {
      return sort;
    }

    public String getRegionName() {
      return regionName;
    }

    public String getRegionId() {
      return regionId;
    }

    public String getCityId() {
      return cityId;
    }
  }

  /**
   * Inner class for a city with a display name, an id and a sort value that stays 0 until set.
   */
  public class City {

    public String cityName;
    public String cityId;
    public int sort;

    public int getSort() {
      return sort;
    }

    public String getCityName() {
      return cityName;
    }

    public String getCityId() {
      return cityId;
    }
  }
}
