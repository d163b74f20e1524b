/*
 * Models one ordered item's detail as a tree of nested types: the outer result holds one
 * OrderItemDetailResult, which carries size, supply, condiment, free and paid customization and
 * reusable cup lists. Paid customizations hold categories, categories hold options, and options
 * reuse the same DefaultList pairs that paid customizations use for suggested sweetness. Most
 * getters return their field as is. The exceptions are image getters that prepend a fixed host
 * prefix, a status getter that turns null into an empty string, string flags read through
 * convertToBoolean, and a hard-coded override for paid customization id "370". Every nested type
 * except Supply is a non-static inner class, so creating one needs an enclosing OrderItemResult
 * instance.
 */
package com.jaldara.tw.net.result;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.jaldara.tw.items.ItemInfo;

import java.io.IOException;
import java.util.ArrayList;


/**
 * Adds one field to BaseResult, the item detail in result, which stays null until setResult is
 * called or the public field is assigned.
 */
public class OrderItemResult extends BaseResult {

    /**
     * Reads a loosely typed string flag as a boolean by matching four words, ignoring case. For
     * example "YES", "On" and "1" give true, while "0", "no", "" and null give false, because
     * equalsIgnoreCase returns false for a null argument.
     */
    public static boolean convertToBoolean(String str) {
        return "1".equalsIgnoreCase(str) || "yes".equalsIgnoreCase(str) || "true".equalsIgnoreCase(str) || "on".equalsIgnoreCase(str);
    }

    /**
     * The only state the outer class adds. Its inner class instances also keep a hidden reference
     * to the OrderItemResult that created them.
     */
    public OrderItemDetailResult result;

    public OrderItemDetailResult getResult() {
        return result;
    }

    public void setResult(OrderItemDetailResult result) {
        this.result = result;
    }

    /**
     * Extends ItemInfo with the item's own fields plus the lists a user picks from. Some fields
     * are plain data from the item; the edited, selected and attach flags hold choices made
     * afterwards through the setters.
     */
    public class OrderItemDetailResult extends ItemInfo {
        public int id;
        public String status;
        public String name;
        public String nameEnglish;
        public String unit;
        public String itemCode;
        public String description;
        public boolean isHeatable;
        public boolean isPackaged;
        public String heatCode;
        public double unitPrice;
        public boolean displayPrice;
        public String calories;
        public String protein;
        public String sodium;
        public String carbohydrates;
        public String transFat;
        public String totalFat;
        public String saturatedFat;
        public String sugar;
        public String thumbnail;
        public String weight;
        public String image;
        /**
         * Holds the same Condiment type as condiments below, but as a separate list with its own
         * getter and setter, so changing one never changes the other.
         */
        public ArrayList<Condiment> paidCondiments;
        /**
         * Relative thumbnail paths that ThumbnailList turns into full addresses only when each
         * path is non-empty.
         */
        public ThumbnailList thumbnailList;
        public boolean isHeatableDefault;
        /**
         * Both edit flags start false and change only through their setters or direct field
         * writes; nothing in this class sets them from other fields.
         */
        public boolean isPayEdited = false;
        public boolean isSizeEdited = false;
        public ArrayList<Size> sizeList;
        public ArrayList<Supply> supplyList;
        public ArrayList<Condiment> condiments;
        public ArrayList<FreeCustomizations> freeCustomizations;
        public ArrayList<PaidCustomizations> paidCustomizations;
        public FreeUpgrade freeUpgrade;
        /**
         * The only flag in this class that starts true. A new detail counts as reusable until
         * setReusable(false) is called.
         */
        public boolean isReusable = true;
        public ArrayList<ReusableCup> reusableCupList;
        public boolean isBottle;
        /**
         * Kept apart from isHeatable and isHeatableDefault; no code here links the three flags.
         */
        public boolean isWarmUp = false;
        public boolean hasCutlery;
        public boolean isCutleryDefault;

        /**
         * These selection flags start false. isAttachJam and isAttachButter have no initializer,
         * so Java's default also makes them false.
         */
        public boolean isSetCutlery = false;
        public boolean isSelectedJam = false;
        public boolean isSelectedButter = false;
        public boolean isAttachJam;
        public boolean isAttachButter;

        public int getId() {
            return id;
        }

        /**
         * Unlike the ThumbnailList getters, this prepends the fixed host prefix with no empty
         * check, so the result is never null and always starts with the prefix.
         */
        public String getThumbnail() {
            return "https://www.cafe.example" + thumbnail;
        }

        /**
         * Builds the full image address the same way getThumbnail does: the fixed prefix followed
         * by the stored path.
         */
        public String getImage() {
            return "https://www.cafe.example" + image;
        }

        /**
         * TextUtils.isEmpty is true for both null and a zero-length string, so either case returns
         * "" and callers can compare the result without a null check.
         */
        public String getStatus() {
            if (!TextUtils.isEmpty(status)) {
                return status;
            }
            return "";
        }

        public String getName() {
            return name;
        }

        public String getNameEnglish() {
            return nameEnglish;
        }

        public String getUnit() {
            return unit;
        }

        public String getItemCode() {
            return itemCode;
        }

        public String getDescription() {
            return description;
        }

        public boolean isHeatable() {
            return isHeatable;
        }

        public boolean isPackaged() {
            return isPackaged;
        }

        public String getHeatCode() {
            return heatCode;
        }

        /**
         * Stored as a double, as in Size, Option and Condiment; ReusableCup alone keeps its price
         * as an int.
         */
        public double getUnitPrice() {
            return unitPrice;
        }

        public boolean isDisplayPrice() {
            return displayPrice;
        }

        public String getCalories() {
            return calories;
        }

        public String getProtein() {
            return protein;
        }

        public String getSodium() {
            return sodium;
        }

        public String getCarbohydrates() {
            return carbohydrates;
        }

        public String getTransFat() {
            return transFat;
        }

        public String getTotalFat() {
            return totalFat;
        }

        public String getSaturatedFat() {
            return saturatedFat;
        }

        public String getSugar() {
            return sugar;
        }

        public String getWeight() {
            return weight;
        }

        public ArrayList<Condiment> getPaidCondiments() {
            return paidCondiments;
        }

        public ThumbnailList getThumbnailList() {
            return thumbnailList;
        }

        public boolean isHeatableDefault() {
            return isHeatableDefault;
        }

        public boolean isPayEdited() {
            return isPayEdited;
        }

        public boolean isSizeEdited() {
            return isSizeEdited;
        }

        public ArrayList<Size> getSizeList() {
            return sizeList;
        }

        public ArrayList<Supply> getSupplyList() {
            return supplyList;
        }

        public ArrayList<Condiment> getCondiments() {
            return condiments;
        }

        public ArrayList<FreeCustomizations> getFreeCustomizations() {
            return freeCustomizations;
        }

        public ArrayList<PaidCustomizations> getPaidCustomizations() {
            return paidCustomizations;
        }

        public FreeUpgrade getFreeUpgrade() {
            return freeUpgrade;
        }

        public boolean isReusable() {
            return isReusable;
        }

        public ArrayList<ReusableCup> getReusableCupList() {
            return reusableCupList;
        }

        public boolean isBottle() {
            return isBottle;
        }

        public boolean isWarmUp() {
            return isWarmUp;
        }

        public boolean isHasCutlery() {
            return hasCutlery;
        }

        public boolean isCutleryDefault() {
            return isCutleryDefault;
        }

        public boolean isSetCutlery() {
            return isSetCutlery;
        }

        public boolean isSelectedJam() {
            return isSelectedJam;
        }

        public boolean isSelectedButter() {
            return isSelectedButter;
        }

        public boolean isAttachJam() {
            return isAttachJam;
        }

        public boolean isAttachButter() {
            return isAttachButter;
        }

        //Setter group
        public void setStatus(String status) {
            // Setters exist for only part of the fields. id, itemCode, isPackaged, heatCode,
            // thumbnail, image, thumbnailList, isHeatableDefault, supplyList, isBottle, hasCutlery
            // and isCutleryDefault have none and can only be changed by writing the public field.
            // A null status passed here is still read back as "" by getStatus.
            this.status = status;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setNameEnglish(String nameEnglish) {
            this.nameEnglish = nameEnglish;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        /**
         * Changes only isHeatable; isHeatableDefault keeps its own value, so both can be read
         * later to compare the current choice with the default.
         */
        public void setHeatable(boolean heatable) {
            isHeatable = heatable;
        }

        public void setUnitPrice(double unitPrice) {
            this.unitPrice = unitPrice;
        }

        public void setDisplayPrice(boolean displayPrice) {
            this.displayPrice = displayPrice;
        }

        public void setCalories(String calories) {
            this.calories = calories;
        }

        public void setCarbohydrates(String carbohydrates) {
            this.carbohydrates = carbohydrates;
        }

        public void setTransFat(String transFat) {
            this.transFat = transFat;
        }

        public void setTotalFat(String totalFat) {
            this.totalFat = totalFat;
        }

        public void setSaturatedFat(String saturatedFat) {
            this.saturatedFat = saturatedFat;
        }

        public void setSugar(String sugar) {
            this.sugar = sugar;
        }

        public void setSizeEdited(boolean sizeEdited) {
            isSizeEdited = sizeEdited;
        }

        public void setProtein(String protein) {
            this.protein = protein;
        }

        public void setSodium(String sodium) {
            this.sodium = sodium;
        }

        public void setWeight(String weight) {
            this.weight = weight;
        }

        /**
         * Despite the parameter name, this writes paidCondiments, not condiments. The list is
         * stored by reference, so later changes made by the caller to the same list show up here.
         */
        public void setPaidCondiments(ArrayList<Condiment> condiments) {
            this.paidCondiments = condiments;
        }

        public void setPayEdited(boolean payEdited) {
            isPayEdited = payEdited;
        }

        public void setSizeList(ArrayList<Size> sizeList) {
            this.sizeList = sizeList;
        }

        public void setCondiments(ArrayList<Condiment> condiments) {
            this.condiments = condiments;
        }

        public void setFreeCustomizations(ArrayList<FreeCustomizations> freeCustomizations) {
            this.freeCustomizations = freeCustomizations;
        }

        public void setPaidCustomizations(ArrayList<PaidCustomizations> paidCustomizations) {
            this.paidCustomizations = paidCustomizations;
        }

        public void setFreeUpgrade(FreeUpgrade freeUpgrade) {
            this.freeUpgrade = freeUpgrade;
        }

        public void setReusable(boolean reusable) {
            isReusable = reusable;
        }

        public void setReusableCupList(ArrayList<ReusableCup> reusableCupList) {
            this.reusableCupList = reusableCupList;
        }

        public void setWarmUp(boolean warmUp) {
            isWarmUp = warmUp;
        }

        public void setSetCutlery(boolean setCutlery) {
            isSetCutlery = setCutlery;
        }

        public void setSelectedJam(boolean selectedJam) {
            isSelectedJam = selectedJam;
        }

        public void setSelectedButter(boolean selectedButter) {
            isSelectedButter = selectedButter;
        }

        public void setAttachJam(boolean attachJam) {
            isAttachJam = attachJam;
        }

        public void setAttachButter(boolean attachButter) {
            isAttachButter = attachButter;
        }
    }

    /**
     * Three fixed thumbnail slots. Each getter applies the same rule on its own, so one slot can
     * be present while the others are missing.
     */
    public class ThumbnailList {
        public String thumb1;
        public String thumb2;
        public String thumb3;

        /**
         * An empty or null path returns null instead of a bare prefix. For example, thumb1
         * "/a.png" gives the prefix followed by "/a.png", and thumb1 "" gives null.
         */
        public String getThumb1() {
            if (!TextUtils.isEmpty(thumb1)) {
                return "https://www.cafe.example" + thumb1;
            } else {
                return null;
            }
        }

        public String getThumb2() {
            if (!TextUtils.isEmpty(thumb2)) {
                return "https://www.cafe.example" + thumb2;
            } else {
                return null;
            }
        }

        public String getThumb3() {
            if (!TextUtils.isEmpty(thumb3)) {
                return "https://www.cafe.example" + thumb3;
            } else {
                return null;
            }
        }
    }

    /**
     * A condiment starts selected (isSelected true), while Supply, Size, Option and ReusableCup
     * selection flags start false.
     */
    public class Condiment {
        public String id;
        public String name;
        /**
         * Defaults to true and changes only through setSelected, independent of isDefault.
         */
        public boolean isSelected = true;
        public boolean isDefault;
        public double unitPrice;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public boolean isSelected() {
            return isSelected;
        }

        public boolean isDefault() {
            return isDefault;
        }

        public double getUnitPrice() {
            return unitPrice;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setSelected(boolean selected) {
            isSelected = selected;
        }

    }

    /**
     * The only static nested type, so it can be created without an OrderItemResult instance. Its
     * selection flag starts false.
     */
    public static class Supply {
        public String id;
        public String name;
        public boolean isSelected = false;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public boolean isSelected() {
            return isSelected;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setSelected(boolean selected) {
            isSelected = selected;
        }
    }

    /**
     * One size choice with its own item code, price and nutrition values. The item's top-level
     * nutrition fields are separate copies, and nothing here syncs them when a size is picked.
     */
    public class Size {
        public String itemCode;
        public String sizeType;
        public String sizeName;
        /**
         * Kept as the raw string and read through convertToBoolean, so values such as "1", "true",
         * "yes" or "on" all count as default.
         */
        public String isDefault;
        public boolean displayPrice;
        public double unitPrice;
        public boolean isCustomSelected = false;
        public String calories;
        public String protein;
        public String sodium;
        public String carbohydrates;
        public String transFat;
        public String totalFat;
        public String saturatedFat;
        public String sugar;
        public String caffeine;

        public String getItemCode() {
            return itemCode;
        }

        public String getSizeType() {
            return sizeType;
        }

        public String getSizeName() {
            return sizeName;
        }

        /**
         * Converts the stored string each time it is called. For example, isDefault "TRUE" gives
         * true and null gives false.
         */
        public boolean isDefault() {
            return OrderItemResult.convertToBoolean(isDefault);
        }

        public boolean isDisplayPrice() {
            return displayPrice;
        }

        public double getUnitPrice() {
            return unitPrice;
        }

        public boolean isCustomSelected() {
            return isCustomSelected;
        }

        public String getCalories() {
            return calories;
        }

        public String getCarbohydrates() {
            return carbohydrates;
        }

        public String getTransFat() {
            return transFat;
        }

        public String getTotalFat() {
            return totalFat;
        }

        public String getSaturatedFat() {
            return saturatedFat;
        }

        public String getSugar() {
            return sugar;
        }

        public String getCaffeine() {
            return caffeine;
        }

        public String getProtein() {
            return protein;
        }

        public String getSodium() {
            return sodium;
        }

        public void setItemCode(String itemCode) {
            this.itemCode = itemCode;
        }

        public void setSizeType(String sizeType) {
            this.sizeType = sizeType;
        }

        public void setSizeName(String sizeName) {
            this.sizeName = sizeName;
        }

        /**
         * Stores the string unchanged. A value outside the four accepted words makes isDefault()
         * return false.
         */
        public void setDefault(String aDefault) {
            isDefault = aDefault;
        }

        public void setDisplayPrice(boolean displayPrice) {
            this.displayPrice = displayPrice;
        }

        public void setUnitPrice(double unitPrice) {
            this.unitPrice = unitPrice;
        }

        /**
         * isCustomSelected tracks a user pick apart from the isDefault flag. A size can be default
         * and not picked, or the other way round.
         */
        public void setCustomSelected(boolean customSelected) {
            isCustomSelected = customSelected;
        }

        public void setCalories(String calories) {
            this.calories = calories;
        }

        public void setProtein(String protein) {
            this.protein = protein;
        }

        public void setSodium(String sodium) {
            this.sodium = sodium;
        }

        public void setCarbohydrates(String carbohydrates) {
            this.carbohydrates = carbohydrates;
        }

        public void setTransFat(String transFat) {
            this.transFat = transFat;
        }

        public void setTotalFat(String totalFat) {
            this.totalFat = totalFat;
        }

        public void setSaturatedFat(String saturatedFat) {
            this.saturatedFat = saturatedFat;
        }

        public void setSugar(String sugar) {
            this.sugar = sugar;
        }

        public void setCaffeine(String caffeine) {
            this.caffeine = caffeine;
        }
    }

    /**
     * One paid customization group holding categories of options, with an optional FreeShot and
     * suggested sweetness values keyed by size type.
     */
    public class PaidCustomizations {
        public String id;
        public String name;
        public FreeShot freeShot;
        public String relationId;
        public ArrayList<DefaultList> suggestSweetnessList;
        public ArrayList<Category> categories;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public FreeShot getFreeShot() {
            return freeShot;
        }

        /**
         * For id "370" this returns the fixed value "9998" and ignores the stored relationId; for
         * any other id it returns the field. It calls id.equals, so id must be non-null or a
         * NullPointerException is thrown.
         */
        public String getRelationId() {
            if (id.equals("370")) {
                return "9998";
            } else {
                return relationId;
            }
        }

        /**
         * Builds a fresh four-entry list on every call that maps sizeType "1","2","3","4" to
         * values 0, 3, 4 and 5. For example, the entry with sizeType "3" has value 4. That list is
         * returned only for id "370". Because it is rebuilt each time, changes a caller makes to
         * it are not kept.
         */
        public ArrayList<DefaultList> getSuggestSweetnessList() {
            ArrayList<DefaultList> defaultSweetness = new ArrayList<>();
            // new DefaultList() works here without a qualifier because the enclosing
            // OrderItemResult instance of this PaidCustomizations object is passed in implicitly.
            DefaultList defaultList = new DefaultList();
            defaultList.setSizeType("1");
            defaultList.setValue(0);
            DefaultList defaultList2 = new DefaultList();
            defaultList2.setSizeType("2");
            defaultList2.setValue(3);
            DefaultList defaultList3 = new DefaultList();
            defaultList3.setSizeType("3");
            defaultList3.setValue(4);
            DefaultList defaultList4 = new DefaultList();
            defaultList4.setSizeType("4");
            defaultList4.setValue(5);
            defaultSweetness.add(defaultList);
            defaultSweetness.add(defaultList2);
            defaultSweetness.add(defaultList3);
            defaultSweetness.add(defaultList4);
            // Any other id returns the stored suggestSweetnessList, which may be null. No setter
            // exists for it.
            if (id.equals("370")) {
                return defaultSweetness;
            } else {
                return suggestSweetnessList;
            }
        }

        public ArrayList<Category> getCategories() {
            return categories;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setFreeShot(FreeShot freeShot) {
            this.freeShot = freeShot;
        }

        public void setCategories(ArrayList<Category> categories) {
            this.categories = categories;
        }
    }

    /**
     * A group of options inside a paid customization. It carries its own FreeShot and flags that
     * say whether to hide the group and whether its price is fixed.
     */
    public class Category {
        public String itemCode;
        public String name;
        public String id;
        public String relationId;
        /**
         * Has a getter and a setter; isFixedPrice and freeShot have getters only.
         */
        public boolean notShowCategory;
        public boolean isFixedPrice;
        public FreeShot freeShot;
        public ArrayList<Option> options;

        public boolean isNotShowCategory() {
            return notShowCategory;
        }

        public boolean isFixedPrice() {
            return isFixedPrice;
        }

        public ArrayList<Option> getOptions() {
            return options;
        }

        public String getName() {
            return name;
        }

        public String getItemCode() {
            return itemCode;
        }

        public String getId() {
            return id;
        }

        public FreeShot getFreeShot() {
            return freeShot;
        }

        public void setOptions(ArrayList<Option> options) {
            this.options = options;
        }

        public void setNotShowCategory(boolean notShowCategory) {
            this.notShowCategory = notShowCategory;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setItemCode(String itemCode) {
            this.itemCode = itemCode;
        }
    }

    /**
     * A single choice inside a Category or FreeCustomizations. Besides price and default data, it
     * holds per-user state: isCustomSelected, currentDataRnage and currentDataRnageFree.
     */
    public class Option {
        public String id;
        public ArrayList<DefaultList> defaultList;
        public String name;
        public String itemCode;
        public double unitPrice;
        public String unitName;
        public String remark;
        /**
         * A string flag, read through convertToBoolean in isDefault(), separate from the real
         * boolean hasDefault below.
         */
        public String isDefault;
        public boolean displayPrice;
        public boolean isDisplayOnly;
        /**
         * dataType, dataRagneFrom and dataRagneTo are kept as strings with plain getters and
         * setters; no parsing or range check happens in this class.
         */
        public String dataType;
        public String dataRagneFrom;
        public String dataRagneTo;
        public boolean hasDefault;

        public boolean isCustomSelected = false;
        /**
         * Starts at 0 and changes only through setCurrentDataRnage; no code here checks it against
         * dataRagneFrom or dataRagneTo.
         */
        public int currentDataRnage = 0;
        /**
         * Starts at -1, unlike currentDataRnage which starts at 0, so an untouched option can be
         * told apart from one set to 0.
         */
        public int currentDataRnageFree = -1;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        /**
         * Same conversion as Size.isDefault. For example, "on" gives true and "N" gives false.
         */
        public boolean isDefault() {
            return OrderItemResult.convertToBoolean(isDefault);
        }

        public String getItemCode() {
            return itemCode;
        }

        public double getUnitPrice() {
            return unitPrice;
        }

        public String getUnitName() {
            return unitName;
        }

        public String getRemark() {
            return remark;
        }

        public boolean isDisplayPrice() {
            return displayPrice;
        }

        public boolean isDisplayOnly() {
            return isDisplayOnly;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setItemCode(String itemCode) {
            this.itemCode = itemCode;
        }

        public void setDisplayPrice(boolean showPrice) {
            this.displayPrice = showPrice;
        }

        public void setUnitPrice(double unitPrice) {
            this.unitPrice = unitPrice;
        }

        public void setUnitName(String unitName) {
            this.unitName = unitName;
        }

        public void setDefault(String aDefault) {
            isDefault = aDefault;
        }

        public boolean isCustomSelected() {
            return isCustomSelected;
        }

        public ArrayList<DefaultList> getDefaultList() {
            return defaultList;
        }

        public String getDataType() {
            return dataType;
        }

        public String getDataRagneTo() {
            return dataRagneTo;
        }

        public String getDataRagneFrom() {
            return dataRagneFrom;
        }

        public boolean isHasDefault() {
            return hasDefault;
        }

        /**
         * The only way, other than the public field, to change isCustomSelected, which starts
         * false for each new Option.
         */
        public void setCustomSelected(boolean b) {
            this.isCustomSelected = b;
        }

        public int getCurrentDataRnage() {
            return currentDataRnage;
        }

        public int getCurrentDataRnageFree() {
            return currentDataRnageFree;
        }

        public void setDataType(String dataType) {
            this.dataType = dataType;
        }

        public void setDataRagneTo(String dataRagneTo) {
            this.dataRagneTo = dataRagneTo;
        }

        public void setDataRagneFrom(String dataRagneFrom) {
            this.dataRagneFrom = dataRagneFrom;
        }

        public void setCurrentDataRnage(int currentDataRnage) {
            this.currentDataRnage = currentDataRnage;
        }

        public void setCurrentDataRnageFree(int currentDataRnageFree) {
            this.currentDataRnageFree = currentDataRnageFree;
        }

    }

    /**
     * A size type and integer value pair. It is used both for Option defaults and for the
     * suggested sweetness list that getSuggestSweetnessList builds by hand.
     */
    public class DefaultList {
        public int value;
        public String sizeType;

        public int getValue() {
            return value;
        }

        public String getSizeType() {
            return sizeType;
        }

        public void setValue(int value) {
            this.value = value;
        }

        public void setSizeType(String sizeType) {
            this.sizeType = sizeType;
        }
    }

    /**
     * A free customization group. It uses the same Option type as Category, so option defaults and
     * selection state behave the same in both places.
     */
    public class FreeCustomizations {
        public String id;
        public String name;
        public String itemCode;
        public String remark;
        public ArrayList<Option> options;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getItemCode() {
            return itemCode;
        }

        public String getRemark() {
            return remark;
        }

        public ArrayList<Option> getOptions() {
            return options;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setItemCode(String itemCode) {
            this.itemCode = itemCode;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public void setOptions(ArrayList<Option> options) {
            this.options = options;
        }
    }

    /**
     * expiryDate is kept as a plain string with no parsing. Both fields have getters only.
     */
    public class FreeUpgrade {
        public String expiryDate;
        public String description;

        public String getExpiryDate() {
            return expiryDate;
        }

        public String getDescription() {
            return description;
        }
    }

    /**
     * Shared by PaidCustomizations and Category, each holding its own reference, possibly null.
     */
    public class FreeShot {
        public String description;

        public String getDescription() {
            return description;
        }
    }

    /**
     * One reusable cup choice. reusableCupStatus and isCustomSelected are separate flags, and
     * isCustomSelected starts false.
     */
    public class ReusableCup {
        public String reusableCupId;
        public String reusableCupName;
        public boolean reusableCupStatus;
        public String reusableCupType;
        /**
         * The only integer price in this tree; every other unitPrice is a double, so mixing them
         * in arithmetic widens this value to a double.
         */
        public int reusableCupUnitPrice;
        public boolean isCustomSelected = false;

        public String getReusableCupId() {
            return reusableCupId;
        }

        public String getReusableCupName() {
            return reusableCupName;
        }

        public boolean isReusableCupStatus() {
            return reusableCupStatus;
        }

        public String getReusableCupType() {
            return reusableCupType;
        }

        public int getReusableCupUnitPrice() {
            return reusableCupUnitPrice;
        }

        public boolean isCustomSelected() {
            return isCustomSelected;
        }

        public void setReusableCupId(String reusableCupId) {
            this.reusableCupId = reusableCupId;
        }

        public void setReusableCupName(String reusableCupName) {
            this.reusableCupName = reusableCupName;
        }

        public void setReusableCupStatus(boolean reusableCupStatus) {
            this.reusableCupStatus = reusableCupStatus;
        }

        public void setReusableCupType(String reusableCupType) {
            this.reusableCupType = reusableCupType;
        }

        public void setReusableCupUnitPrice(int reusableCupUnitPrice) {
            this.reusableCupUnitPrice = reusableCupUnitPrice;
        }

        /**
         * Records a user pick for this cup only; nothing here clears the flag on the other cups in
         * reusableCupList.
         */
        public void setCustomSelected(boolean customSelected) {
            isCustomSelected = customSelected;
        }
    }

}
