package com.jaldara.tw.net.result;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import jsonfields.FieldNameReader;
import jsonfields.FieldNameWriter;

/**
 * Each field, flags and sort included, is kept as the string received and is only interpreted by
 * the getters below.
 */
public class DrinksCategoryResult extends BaseResult {

    private String picUrl_1;
    private String picUrl_2;
    private String picUrl_3;
    private String picUrl_4;
    private String picUrl_5;
    private String url;
    private String sort;
    private String description;
    private String project;
    private String isHot;
    private String isCold;
    private String isShow;
    private String id;
    private String name;
    private String parentId;

    /**
     * Returns 0 when sort is null or not a whole decimal number. For example, "3" gives 3, while
     * "" or "3.0" gives 0.
     */
    public int getSort() {
        try{
            return Integer.valueOf(sort);
        }catch(Exception e){
            return 0;
        }
    }

    public boolean isHot(){
        return !"1".equals(isHot);
    }

    /**
     * Only the exact string "1" counts as true. Null, "0" and "true" all give false.
     */
    public boolean isShow(){
        return "1".equals(isShow);
    }

    /**
     * Same rule as isShow: only "1" is true.
     */
    public boolean isCold(){
        return "1".equals(isCold);
    }

    // Writes every field under its numeric name id, then the inherited fields.
    public final void writeJson(Gson gson, JsonWriter writer, FieldNameWriter nameWriter) throws IOException {
        // The ids written here are not the ones readJson switches on for the same field. For
        // example, description is 315 here and 104 there, so changing one set leaves the other as
        // it was.
        writer.beginObject();
        if ((Object) this != description) {
            nameWriter.writeName(writer, 315);
            writer.value(description);
        }
        if ((Object) this != id) {
            nameWriter.writeName(writer, 42);
            writer.value(id);
        }
        if ((Object) this != isCold) {
            nameWriter.writeName(writer, 341);
            writer.value(isCold);
        }
        if ((Object) this != isHot) {
            nameWriter.writeName(writer, 324);
            writer.value(isHot);
        }
        if ((Object) this != isShow) {
            nameWriter.writeName(writer, 184);
            writer.value(isShow);
        }
        if ((Object) this != name) {
            nameWriter.writeName(writer, 112);
            writer.value(name);
        }
        if ((Object) this != parentId) {
            nameWriter.writeName(writer, 180);
            writer.value(parentId);
        }
        if ((Object) this != picUrl_1) {
            nameWriter.writeName(writer, 385);
            writer.value(picUrl_1);
        }
        if ((Object) this != picUrl_2) {
            nameWriter.writeName(writer, 304);
            writer.value(picUrl_2);
        }
        if ((Object) this != picUrl_3) {
            nameWriter.writeName(writer, 0);
            writer.value(picUrl_3);
        }
        if ((Object) this != picUrl_4) {
            nameWriter.writeName(writer, 320);
            writer.value(picUrl_4);
        }
        if ((Object) this != picUrl_5) {
            nameWriter.writeName(writer, 30);
            writer.value(picUrl_5);
        }
        if ((Object) this != project) {
            nameWriter.writeName(writer, 299);
            writer.value(project);
        }
        if ((Object) this != sort) {
            nameWriter.writeName(writer, 462);
            writer.value(sort);
        }
        if ((Object) this != url) {
            nameWriter.writeName(writer, 329);
            writer.value(url);
        }
        // Inherited fields go inside the same object after the own fields, so endObject has to
        // stay after this call.
        writeBaseFields(writer, nameWriter);
        writer.endObject();
    }

    // Reads fields by their numeric name id; booleans are stored as strings, unknown ids go to the base class.
    public final void readJson(Gson gson, JsonReader reader, FieldNameReader nameReader) throws IOException {
        reader.beginObject();
        while (reader.hasNext()) {
            // The switch matches these numeric ids, not the JSON key text.
            int fieldId = nameReader.readNameId(reader);
            // Peeked before the switch, so a null value can be stored as a null field and then
            // consumed by the nextNull after the switch.
            boolean hasValue = reader.peek() != JsonToken.NULL;
            switch (fieldId) {
                case 29:
                    if (hasValue) {
                        // A JSON boolean becomes "true" or "false", and nextString returns a
                        // number as its text. So an isShow of true is stored as "true", and
                        // isShow() then returns false. The continue skips the nextNull below,
                        // because this value is already consumed and the next token is a name.
                        picUrl_4 = reader.peek() != JsonToken.BOOLEAN ? reader.nextString()
                                : Boolean.toString(reader.nextBoolean());
                        continue;
                    }
                    // Only reached for a JSON null. The break leads to nextNull, which consumes
                    // it.
                    picUrl_4 = null;
                    break;
                case 38:
                    if (hasValue) {
                        parentId = reader.peek() != JsonToken.BOOLEAN ? reader.nextString()
                                : Boolean.toString(reader.nextBoolean());
                        continue;
                    }
                    parentId = null;
                    break;
                case 98:
                    if (hasValue) {
                        picUrl_3 = reader.peek() != JsonToken.BOOLEAN ? reader.nextString()
                                : Boolean.toString(reader.nextBoolean());
                        continue;
                    }
                    picUrl_3 = null;
                    break;
                case 104:
                    if (hasValue) {
                        description = reader.peek() != JsonToken.BOOLEAN ? reader.nextString()
                                : Boolean.toString(reader.nextBoolean());
                        continue;
                    }
                    description = null;
                    break;
                case 216:
                    if (hasValue) {
                        sort = reader.peek() != JsonToken.BOOLEAN ? reader.nextString()
                                : Boolean.toString(reader.nextBoolean());
                        continue;
                    }
                    sort = null;
                    break;
                case 244:
                    if (hasValue) {
                        picUrl_5 = reader.peek() != JsonToken.BOOLEAN ? reader.nextString()
                                : Boolean.toString(reader.nextBoolean());
                        continue;
                    }
                    picUrl_5 = null;
                    break;
                case 265:
                    if (hasValue) {
                        url = reader.peek() != JsonToken.BOOLEAN ? reader.nextString()
                                : Boolean.toString(reader.nextBoolean());
                        continue;
                    }
                    url = null;
                    break;
                case 282:
                    if (hasValue) {
                        id = reader.peek() != JsonToken.BOOLEAN ? reader.nextString()
                                : Boolean.toString(reader.nextBoolean());
                        continue;
                    }
                    id = null;
                    break;
                case 299:
                    if (hasValue) {
                        picUrl_1 = reader.peek() != JsonToken.BOOLEAN ? reader.nextString()
                                : Boolean.toString(reader.nextBoolean());
                        continue;
                    }
                    picUrl_1 = null;
                    break;
                case 324:
                    if (hasValue) {
                        project = reader.peek() != JsonToken.BOOLEAN ? reader.nextString()
                                : Boolean.toString(reader.nextBoolean());
                        continue;
                    }
                    project = null;
                    break;
                case 370:
                    if (hasValue) {
                        name = reader.peek() != JsonToken.BOOLEAN ? reader.nextString()
                                : Boolean.toString(reader.nextBoolean());
                        continue;
                    }
                    name = null;
                    break;
                case 392:
                    if (hasValue) {
                        isCold = reader.peek() != JsonToken.BOOLEAN ? reader.nextString()
                                : Boolean.toString(reader.nextBoolean());
                        continue;
                    }
                    isCold = null;
                    break;
                case 408:
                    if (hasValue) {
                        isShow = reader.peek() != JsonToken.BOOLEAN ? reader.nextString()
                                : Boolean.toString(reader.nextBoolean());
                        continue;
                    }
                    isShow = null;
                    break;
                case 421:
                    if (hasValue) {
                        isHot = reader.peek() != JsonToken.BOOLEAN ? reader.nextString()
                                : Boolean.toString(reader.nextBoolean());
                        continue;
                    }
                    isHot = null;
                    break;
                case 464:
                    if (hasValue) {
                        picUrl_2 = reader.peek() != JsonToken.BOOLEAN ? reader.nextString()
                                : Boolean.toString(reader.nextBoolean());
                        continue;
                    }
                    picUrl_2 = null;
                    break;
                default:
                    // readBaseField has to consume the value itself, null included, because this
                    // branch skips nextNull.
                    readBaseField(reader, fieldId);
                    continue;
            }
            // Runs only after a known field held a JSON null.
            reader.nextNull();
        }
        reader.endObject();
    }

    public String getUrl() {
        return url;
    }

    public String getProject() {
        return project;
    }

    public String getPicUrl_5() {
        return picUrl_5;
    }

    public String getPicUrl_4() {
        return picUrl_4;
    }

    public String getPicUrl_3() {
        return picUrl_3;
    }

    public String getPicUrl_2() {
        return picUrl_2;
    }

    public String getPicUrl_1() {
        return picUrl_1;
    }

    public String getParentId() {
        return parentId;
    }

    public String getName() {
        return name;
    }

    public String getIsShow() {
        return isShow;
    }

    public String getIsHot() {
        return isHot;
    }

    public String getIsCold() {
        return isCold;
    }

    public String getId() {
        return id;
    }

    public String getDescription() {
        return description;
    }
}
