/*
 * Serializes a CakesResult to a flat JSON object of string members and reads one back, naming
 * every member by an integer index that is passed to a FieldNameWriter on write and returned by a
 * FieldNameReader on read. write emits 21 members in a fixed order, alphabetical by field name
 * except searchName, which comes last. read starts from a new CakesResult and handles the input
 * member by member, looking up each index and switching on it. Twenty indices are stored here,
 * with booleans and numbers kept as their text and JSON null clearing the field, while every other
 * index goes to the object's own readFieldByIndex. The branch or that method must consume each
 * member's value exactly once, or the loop falls out of step.
 */
package o;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.jaldara.tw.net.result.CakesResult;

import java.io.IOException;

/**
 * No per-call state lives in fields, and only the constructor sets the three fields, so one
 * instance can serve many read and write calls in turn.
 */
public final class CakesResultTypeAdapter extends TypeAdapter implements OptimizedTypeAdapter
{
    private Gson gson;

    // Maps JSON member names to field indices while reading
    private FieldNameReader nameReader;

    // Writes JSON member names by field index
    private FieldNameWriter nameWriter;


    
    public final void write(final JsonWriter jsonWriter, final Object o) throws IOException {
        if (o == null) {
            jsonWriter.nullValue();
            return;
        }
        // Passing any other type throws ClassCastException, since the raw TypeAdapter takes
        // Object.
        final CakesResult cakesResult = (CakesResult)o;
        final FieldNameWriter nameWriter = this.nameWriter;
        jsonWriter.beginObject();
        if (cakesResult != null) {
            nameWriter.writeFieldName(jsonWriter, 310);
            // Every member is written on each call, and a null field goes to value(String), which
            // Gson turns into nullValue().
            jsonWriter.value(cakesResult.appPicUrl);
        }
        if (cakesResult != null) {
            // beginTime and endTime, written under 4 and 6, are plain strings, and this adapter
            // neither parses nor formats them.
            nameWriter.writeFieldName(jsonWriter, 4);
            jsonWriter.value(cakesResult.beginTime);
        }
        if (cakesResult != null) {
            nameWriter.writeFieldName(jsonWriter, 63);
            jsonWriter.value(cakesResult.cakeContent);
        }
        if (cakesResult != null) {
            nameWriter.writeFieldName(jsonWriter, 92);
            // cakeNameCht comes before cakeNameEng because name order puts Cht ahead of Eng.
            jsonWriter.value(cakesResult.cakeNameCht);
        }
        if (cakesResult != null) {
            nameWriter.writeFieldName(jsonWriter, 91);
            jsonWriter.value(cakesResult.cakeNameEng);
        }
        if (cakesResult != null) {
            nameWriter.writeFieldName(jsonWriter, 464);
            // catId goes out under 464 but read matches it as 417, so the two directions keep
            // separate numbers.
            jsonWriter.value(cakesResult.catId);
        }
        if (cakesResult != null) {
            nameWriter.writeFieldName(jsonWriter, 277);
            jsonWriter.value(cakesResult.deleteDate);
        }
        if (cakesResult != null) {
            nameWriter.writeFieldName(jsonWriter, 6);
            jsonWriter.value(cakesResult.endTime);
        }
        if (cakesResult != null) {
            nameWriter.writeFieldName(jsonWriter, 42);
            // id (42 here, 282 on read) and sort (462, 216) use the same indices as in
            // CakesInfoTypeAdapter.
            jsonWriter.value(cakesResult.id);
        }
        if (cakesResult != null) {
            nameWriter.writeFieldName(jsonWriter, 424);
            // isNew is a String, so an input of true is stored as "true" and written back as a
            // JSON string.
            jsonWriter.value(cakesResult.isNew);
        }
        if (cakesResult != null) {
            nameWriter.writeFieldName(jsonWriter, 113);
            jsonWriter.value(cakesResult.isPromo);
        }
        if (cakesResult != null) {
            nameWriter.writeFieldName(jsonWriter, 9);
            jsonWriter.value(cakesResult.isSeasonOnly);
        }
        if (cakesResult != null) {
            nameWriter.writeFieldName(jsonWriter, 184);
            jsonWriter.value(cakesResult.isShow);
        }
        if (cakesResult != null) {
            nameWriter.writeFieldName(jsonWriter, 22);
            jsonWriter.value(cakesResult.listImageUrl);
        }
        if (cakesResult != null) {
            nameWriter.writeFieldName(jsonWriter, 151);
            // Ordering by field name puts listImageUrlExt1 and listImageUrlExt2 right after
            // listImageUrl, but read accepts members in any order.
            jsonWriter.value(cakesResult.listImageUrlExt1);
        }
        if (cakesResult != null) {
            nameWriter.writeFieldName(jsonWriter, 81);
            jsonWriter.value(cakesResult.listImageUrlExt2);
        }
        if (cakesResult != null) {
            nameWriter.writeFieldName(jsonWriter, 369);
            jsonWriter.value(cakesResult.picUrl);
        }
        if (cakesResult != null) {
            nameWriter.writeFieldName(jsonWriter, 298);
            jsonWriter.value(cakesResult.searchImageUrl);
        }
        if (cakesResult != null) {
            nameWriter.writeFieldName(jsonWriter, 462);
            jsonWriter.value(cakesResult.sort);
        }
        if (cakesResult != null) {
            nameWriter.writeFieldName(jsonWriter, 76);
            jsonWriter.value(cakesResult.veganType);
        }
        if (cakesResult != null) {
            nameWriter.writeFieldName(jsonWriter, 19);
            // searchName is written last, out of name order, and no case in read assigns it.
            jsonWriter.value(cakesResult.searchName);
        }
        jsonWriter.endObject();
    }
    
    /**
     * Both name helpers are used without null checks, so they have to be supplied here before read
     * or write is called.
     */
    public CakesResultTypeAdapter(final Gson gson, final FieldNameReader nameReader, final FieldNameWriter nameWriter) {
        this.gson = gson;
        this.nameReader = nameReader;
        this.nameWriter = nameWriter;
    }
    
    public final Object read(final JsonReader jsonReader) throws IOException {
        // A top-level JSON null yields null, and skipValue consumes the token so the caller's
        // reader moves past it.
        if (jsonReader.peek() == JsonToken.NULL) {
            jsonReader.skipValue();
            return null;
        }
        // Members absent from the input keep the values that CakesResult's constructor sets.
        final CakesResult cakesResult = new CakesResult();
        final FieldNameReader nameReader = this.nameReader;
        jsonReader.beginObject();
        while (jsonReader.hasNext()) {
            // The FieldNameReader maps the member name to an index, and b records a JSON null
            // before a branch consumes the value.
            final int insession = nameReader.readFieldIndex(jsonReader);
            final boolean b = jsonReader.peek() != JsonToken.NULL;
            switch (insession) {
                // The cases run in ascending index order, which is unrelated to field order, so
                // reordering them changes nothing.
                case 8: {
                    if (b) {
                        String cakeNameEng;
                        // nextString rejects a boolean token, so a boolean is read with
                        // nextBoolean and turned into "true" or "false"; strings and numbers come
                        // back from nextString as text.
                        if (jsonReader.peek() != JsonToken.BOOLEAN) {
                            cakeNameEng = jsonReader.nextString();
                        }
                        else {
                            cakeNameEng = Boolean.toString(jsonReader.nextBoolean());
                        }
                        cakesResult.cakeNameEng = cakeNameEng;
                        // continue skips the nextNull at the bottom, since the value has already
                        // been consumed.
                        continue;
                    }
                    // A JSON null clears the field, and then break reaches nextNull to consume
                    // that null token.
                    cakesResult.cakeNameEng = null;
                    break;
                }
                case 62: {
                    if (b) {
                        String picUrl;
                        if (jsonReader.peek() != JsonToken.BOOLEAN) {
                            picUrl = jsonReader.nextString();
                        }
                        else {
                            picUrl = Boolean.toString(jsonReader.nextBoolean());
                        }
                        // Assigning after the if/else keeps one store for both the string path and
                        // the boolean path.
                        cakesResult.picUrl = picUrl;
                        continue;
                    }
                    cakesResult.picUrl = null;
                    break;
                }
                case 73: {
                    if (b) {
                        String searchImageUrl;
                        if (jsonReader.peek() != JsonToken.BOOLEAN) {
                            searchImageUrl = jsonReader.nextString();
                        }
                        else {
                            searchImageUrl = Boolean.toString(jsonReader.nextBoolean());
                        }
                        cakesResult.searchImageUrl = searchImageUrl;
                        continue;
                    }
                    cakesResult.searchImageUrl = null;
                    break;
                }
                case 106: {
                    if (b) {
                        String beginTime;
                        if (jsonReader.peek() != JsonToken.BOOLEAN) {
                            beginTime = jsonReader.nextString();
                        }
                        else {
                            // A numeric beginTime such as 20 is stored as the text "20", and no
                            // date parsing happens here.
                            beginTime = Boolean.toString(jsonReader.nextBoolean());
                        }
                        cakesResult.beginTime = beginTime;
                        continue;
                    }
                    cakesResult.beginTime = null;
                    break;
                }
                case 114: {
                    if (b) {
                        String isPromo;
                        if (jsonReader.peek() != JsonToken.BOOLEAN) {
                            isPromo = jsonReader.nextString();
                        }
                        else {
                            isPromo = Boolean.toString(jsonReader.nextBoolean());
                        }
                        // true becomes "true" and false becomes "false", so isPromo holds text
                        // either way.
                        cakesResult.isPromo = isPromo;
                        continue;
                    }
                    cakesResult.isPromo = null;
                    break;
                }
                case 154: {
                    if (b) {
                        String listImageUrl;
                        if (jsonReader.peek() != JsonToken.BOOLEAN) {
                            listImageUrl = jsonReader.nextString();
                        }
                        else {
                            listImageUrl = Boolean.toString(jsonReader.nextBoolean());
                        }
                        cakesResult.listImageUrl = listImageUrl;
                        // listImageUrl, listImageUrlExt1 and listImageUrlExt2 are read by separate
                        // cases (154, 251, 450) into separate fields.
                        continue;
                    }
                    cakesResult.listImageUrl = null;
                    break;
                }
                case 216: {
                    if (b) {
                        String sort;
                        if (jsonReader.peek() != JsonToken.BOOLEAN) {
                            sort = jsonReader.nextString();
                        }
                        else {
                            sort = Boolean.toString(jsonReader.nextBoolean());
                        }
                        // sort stays text: both 3 and "3" store "3".
                        cakesResult.sort = sort;
                        continue;
                    }
                    cakesResult.sort = null;
                    break;
                }
                case 231: {
                    if (b) {
                        String cakeNameCht;
                        if (jsonReader.peek() != JsonToken.BOOLEAN) {
                            cakeNameCht = jsonReader.nextString();
                        }
                        else {
                            cakeNameCht = Boolean.toString(jsonReader.nextBoolean());
                        }
                        cakesResult.cakeNameCht = cakeNameCht;
                        continue;
                    }
                    cakesResult.cakeNameCht = null;
                    break;
                }
                case 235: {
                    if (b) {
                        String appPicUrl;
                        if (jsonReader.peek() != JsonToken.BOOLEAN) {
                            appPicUrl = jsonReader.nextString();
                        }
                        else {
                            appPicUrl = Boolean.toString(jsonReader.nextBoolean());
                        }
                        cakesResult.appPicUrl = appPicUrl;
                        continue;
                    }
                    cakesResult.appPicUrl = null;
                    break;
                }
                case 251: {
                    if (b) {
                        String listImageUrlExt1;
                        if (jsonReader.peek() != JsonToken.BOOLEAN) {
                            listImageUrlExt1 = jsonReader.nextString();
                        }
                        else {
                            listImageUrlExt1 = Boolean.toString(jsonReader.nextBoolean());
                        }
                        cakesResult.listImageUrlExt1 = listImageUrlExt1;
                        continue;
                    }
                    cakesResult.listImageUrlExt1 = null;
                    break;
                }
                case 263: {
                    if (b) {
                        String isSeasonOnly;
                        if (jsonReader.peek() != JsonToken.BOOLEAN) {
                            isSeasonOnly = jsonReader.nextString();
                        }
                        else {
                            isSeasonOnly = Boolean.toString(jsonReader.nextBoolean());
                        }
                        // isSeasonOnly given as false is stored as "false", which is a non-null
                        // string, not null.
                        cakesResult.isSeasonOnly = isSeasonOnly;
                        continue;
                    }
                    cakesResult.isSeasonOnly = null;
                    break;
                }
                case 282: {
                    if (b) {
                        String id;
                        if (jsonReader.peek() != JsonToken.BOOLEAN) {
                            id = jsonReader.nextString();
                        }
                        else {
                            id = Boolean.toString(jsonReader.nextBoolean());
                        }
                        // A repeated id member overwrites the earlier value, so the last one in
                        // the object wins.
                        cakesResult.id = id;
                        continue;
                    }
                    cakesResult.id = null;
                    break;
                }
                case 288: {
                    if (b) {
                        String cakeContent;
                        if (jsonReader.peek() != JsonToken.BOOLEAN) {
                            cakeContent = jsonReader.nextString();
                        }
                        else {
                            cakeContent = Boolean.toString(jsonReader.nextBoolean());
                        }
                        // An object or array for cakeContent makes nextString throw
                        // IllegalStateException, which ends the whole read.
                        cakesResult.cakeContent = cakeContent;
                        continue;
                    }
                    cakesResult.cakeContent = null;
                    break;
                }
                case 408: {
                    if (b) {
                        String isShow;
                        if (jsonReader.peek() != JsonToken.BOOLEAN) {
                            isShow = jsonReader.nextString();
                        }
                        else {
                            isShow = Boolean.toString(jsonReader.nextBoolean());
                        }
                        // isShow given as 1 is stored as "1" and is not converted to a boolean.
                        cakesResult.isShow = isShow;
                        continue;
                    }
                    cakesResult.isShow = null;
                    break;
                }
                case 417: {
                    if (b) {
                        String catId;
                        if (jsonReader.peek() != JsonToken.BOOLEAN) {
                            catId = jsonReader.nextString();
                        }
                        else {
                            catId = Boolean.toString(jsonReader.nextBoolean());
                        }
                        // catId sent as 5 or as "5" is stored as "5" either way.
                        cakesResult.catId = catId;
                        continue;
                    }
                    cakesResult.catId = null;
                    break;
                }
                case 432: {
                    if (b) {
                        String endTime;
                        if (jsonReader.peek() != JsonToken.BOOLEAN) {
                            endTime = jsonReader.nextString();
                        }
                        else {
                            endTime = Boolean.toString(jsonReader.nextBoolean());
                        }
                        // endTime and beginTime are stored independently, and nothing here checks
                        // that one comes before the other.
                        cakesResult.endTime = endTime;
                        continue;
                    }
                    cakesResult.endTime = null;
                    break;
                }
                case 450: {
                    if (b) {
                        String listImageUrlExt2;
                        if (jsonReader.peek() != JsonToken.BOOLEAN) {
                            listImageUrlExt2 = jsonReader.nextString();
                        }
                        else {
                            listImageUrlExt2 = Boolean.toString(jsonReader.nextBoolean());
                        }
                        cakesResult.listImageUrlExt2 = listImageUrlExt2;
                        continue;
                    }
                    cakesResult.listImageUrlExt2 = null;
                    break;
                }
                case 457: {
                    if (b) {
                        String veganType;
                        if (jsonReader.peek() != JsonToken.BOOLEAN) {
                            veganType = jsonReader.nextString();
                        }
                        else {
                            veganType = Boolean.toString(jsonReader.nextBoolean());
                        }
                        // veganType is stored exactly as sent, with no check limiting it to
                        // particular values.
                        cakesResult.veganType = veganType;
                        continue;
                    }
                    cakesResult.veganType = null;
                    break;
                }
                // deleteDate sent as null leaves the field null, not the text "null".
                case 463: {
                    if (b) {
                        String deleteDate;
                        if (jsonReader.peek() != JsonToken.BOOLEAN) {
                            deleteDate = jsonReader.nextString();
                        }
                        else {
                            deleteDate = Boolean.toString(jsonReader.nextBoolean());
                        }
                        cakesResult.deleteDate = deleteDate;
                        continue;
                    }
                    cakesResult.deleteDate = null;
                    break;
                }
                case 474: {
                    if (b) {
                        String isNew;
                        if (jsonReader.peek() != JsonToken.BOOLEAN) {
                            isNew = jsonReader.nextString();
                        }
                        else {
                            isNew = Boolean.toString(jsonReader.nextBoolean());
                        }
                        cakesResult.isNew = isNew;
                        continue;
                    }
                    cakesResult.isNew = null;
                    break;
                }
                default: {
                    // Indices not handled here are passed on to the result object itself
                    cakesResult.readFieldByIndex(jsonReader, insession);
                    // continue depends on readFieldByIndex consuming exactly one value, null
                    // included, because b is not checked here; otherwise the next readFieldIndex
                    // would start on a value instead of a name.
                    continue;
                }
            }
            // Only the null branches reach this line, so each member consumes exactly one value
            // before the loop asks hasNext again.
            jsonReader.nextNull();
        }
        // endObject needs every member consumed, including those passed to readFieldByIndex, and
        // it leaves the reader after the closing brace.
        jsonReader.endObject();
        return cakesResult;
    }
}
