/*
 * Converts DrinksResult to and from JSON for Gson, and every field is carried as a string. write
 * emits one object and gets each member name from fieldNameWriter, giving it an int id per field.
 * read turns each incoming name into an int id through fieldIdReader, then switches on that id to
 * fill a fresh DrinksResult. The two directions number fields independently: appPicUrl is written
 * as id 310 but recognized on read as id 235, so a change to one table never affects the other.
 * Ids that read has no case for are handed to the result's own readOther.
 */
package o;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.jaldara.tw.net.result.DrinksResult;

import java.io.IOException;

public final class DrinksResultAdapter extends TypeAdapter<DrinksResult> implements JsonAdapterMarker {
    
    private Gson gson;
    /**
     * Supplies the int id that read switches on for each member name. These ids are a separate
     * numbering from the ones write passes to fieldNameWriter, so the same number can mean
     * different fields on each side.
     */
    private FieldIdReader fieldIdReader;
    /**
     * Turns the int ids passed by write into member names on the output, for example 4 for
     * beginTime and 6 for endTime.
     */
    private FieldNameWriter fieldNameWriter;
    
    /**
     * All three collaborators are stored as given, and none is checked for null. A null reader or
     * writer therefore only fails once read or write actually reaches it.
     */
    public DrinksResultAdapter(final Gson gson, final FieldIdReader fieldIdReader, final FieldNameWriter fieldNameWriter) {
        this.gson = gson;
        this.fieldIdReader = fieldIdReader;
        this.fieldNameWriter = fieldNameWriter;
    }
    
    @Override
    public final void write(final JsonWriter out, final DrinksResult value) throws IOException {
        // A null DrinksResult becomes a JSON null rather than an empty object, and read maps that
        // back to null.
        if (value == null) {
            out.nullValue();
            return;
        }
        // The writer is read into a local once, so every member below is named by the same
        // instance.
        final FieldNameWriter fieldNameWriter = this.fieldNameWriter;
        out.beginObject();
        // the reference checks always hold, so every field is written
        if (value != (Object) value.appPicUrl) {
            fieldNameWriter.writeFieldName(out, 310);
            out.value(value.appPicUrl);
        }
        if (value != (Object) value.beginTime) {
            fieldNameWriter.writeFieldName(out, 4);
            out.value(value.beginTime);
        }
        if (value != (Object) value.catId) {
            fieldNameWriter.writeFieldName(out, 464);
            out.value(value.catId);
        }
        if (value != (Object) value.deleteDate) {
            fieldNameWriter.writeFieldName(out, 277);
            out.value(value.deleteDate);
        }
        if (value != (Object) value.endTime) {
            fieldNameWriter.writeFieldName(out, 6);
            out.value(value.endTime);
        }
        if (value != (Object) value.id) {
            fieldNameWriter.writeFieldName(out, 42);
            out.value(value.id);
        }
        if (value != (Object) value.isHot) {
            fieldNameWriter.writeFieldName(out, 324);
            out.value(value.isHot);
        }
        if (value != (Object) value.isNew) {
            fieldNameWriter.writeFieldName(out, 424);
            out.value(value.isNew);
        }
        if (value != (Object) value.isPromo) {
            fieldNameWriter.writeFieldName(out, 113);
            out.value(value.isPromo);
        }
        if (value != (Object) value.isSeasonOnly) {
            fieldNameWriter.writeFieldName(out, 9);
            out.value(value.isSeasonOnly);
        }
        if (value != (Object) value.isShow) {
            fieldNameWriter.writeFieldName(out, 184);
            out.value(value.isShow);
        }
        if (value != (Object) value.listImageUrl) {
            fieldNameWriter.writeFieldName(out, 22);
            out.value(value.listImageUrl);
        }
        if (value != (Object) value.picUrl) {
            fieldNameWriter.writeFieldName(out, 369);
            out.value(value.picUrl);
        }
        if (value != (Object) value.price) {
            fieldNameWriter.writeFieldName(out, 325);
            out.value(value.price);
        }
        if (value != (Object) value.prodContent) {
            fieldNameWriter.writeFieldName(out, 404);
            out.value(value.prodContent);
        }
        if (value != (Object) value.prodNameCht) {
            fieldNameWriter.writeFieldName(out, 55);
            out.value(value.prodNameCht);
        }
        if (value != (Object) value.prodNameEng) {
            fieldNameWriter.writeFieldName(out, 415);
            out.value(value.prodNameEng);
        }
        if (value != (Object) value.searchImageUrl) {
            fieldNameWriter.writeFieldName(out, 298);
            out.value(value.searchImageUrl);
        }
        if (value != (Object) value.sku) {
            fieldNameWriter.writeFieldName(out, 200);
            out.value(value.sku);
        }
        if (value != (Object) value.sort) {
            fieldNameWriter.writeFieldName(out, 462);
            out.value(value.sort);
        }
        if (value != (Object) value.type) {
            fieldNameWriter.writeFieldName(out, 249);
            out.value(value.type);
        }
        if (value != (Object) value.searchName) {
            fieldNameWriter.writeFieldName(out, 19);
            out.value(value.searchName);
        }
        // Members come out in the order of the checks above, from appPicUrl through searchName.
        // read does not depend on that order, because it dispatches on each member's id.
        out.endObject();
    }
    
    @Override
    public final DrinksResult read(final JsonReader in) throws IOException {
        // A leading null token is consumed with skipValue so the stream stays in step for the
        // caller, and null is returned instead of an empty object.
        if (in.peek() == JsonToken.NULL) {
            in.skipValue();
            return null;
        }
        // Any field whose member is absent from the input keeps whatever the DrinksResult
        // constructor gives it.
        final DrinksResult result = new DrinksResult();
        final FieldIdReader fieldIdReader = this.fieldIdReader;
        in.beginObject();
        while (in.hasNext()) {
            // readFieldId has to consume the member name and leave the reader on its value,
            // because the next line peeks at that value.
            final int _id = fieldIdReader.readFieldId(in);
            // This is computed once per member, before dispatch. Each case then either reads the
            // value or consumes the null with nextNull, so exactly one value is consumed per
            // member.
            final boolean _hasValue = in.peek() != JsonToken.NULL;
            switch (_id) {
            case 62:
                if (_hasValue) {
                    // Strings and numbers both come through nextString, which returns a number as
                    // its text, so 12.5 becomes "12.5". A JSON boolean becomes "true" or "false".
                    // An object or array here makes nextString throw IllegalStateException.
                    result.picUrl = (in.peek() != JsonToken.BOOLEAN ? in.nextString() : Boolean.toString(in.nextBoolean()));
                }
                else {
                    // An explicit JSON null clears the field, and nextNull consumes the token so
                    // the loop can move to the next name.
                    result.picUrl = null;
                    in.nextNull();
                }
                break;
            case 73:
                if (_hasValue) {
                    // Each remaining case follows the same string-or-boolean pattern as picUrl,
                    // differing only in the id and the target field.
                    result.searchImageUrl = (in.peek() != JsonToken.BOOLEAN ? in.nextString() : Boolean.toString(in.nextBoolean()));
                }
                else {
                    result.searchImageUrl = null;
                    in.nextNull();
                }
                break;
            case 106:
                if (_hasValue) {
                    result.beginTime = (in.peek() != JsonToken.BOOLEAN ? in.nextString() : Boolean.toString(in.nextBoolean()));
                }
                else {
                    result.beginTime = null;
                    in.nextNull();
                }
                break;
            case 114:
                if (_hasValue) {
                    // Flags such as isPromo are stored as strings too, so a JSON true arrives as
                    // the string "true", not as a Boolean.
                    result.isPromo = (in.peek() != JsonToken.BOOLEAN ? in.nextString() : Boolean.toString(in.nextBoolean()));
                }
                else {
                    result.isPromo = null;
                    in.nextNull();
                }
                break;
            case 154:
                if (_hasValue) {
                    result.listImageUrl = (in.peek() != JsonToken.BOOLEAN ? in.nextString() : Boolean.toString(in.nextBoolean()));
                }
                else {
                    result.listImageUrl = null;
                    in.nextNull();
                }
                break;
            case 211:
                if (_hasValue) {
                    result.prodContent = (in.peek() != JsonToken.BOOLEAN ? in.nextString() : Boolean.toString(in.nextBoolean()));
                }
                else {
                    result.prodContent = null;
                    in.nextNull();
                }
                break;
            case 216:
                if (_hasValue) {
                    result.sort = (in.peek() != JsonToken.BOOLEAN ? in.nextString() : Boolean.toString(in.nextBoolean()));
                }
                else {
                    result.sort = null;
                    in.nextNull();
                }
                break;
            case 235:
                if (_hasValue) {
                    result.appPicUrl = (in.peek() != JsonToken.BOOLEAN ? in.nextString() : Boolean.toString(in.nextBoolean()));
                }
                else {
                    result.appPicUrl = null;
                    in.nextNull();
                }
                break;
            case 263:
                if (_hasValue) {
                    result.isSeasonOnly = (in.peek() != JsonToken.BOOLEAN ? in.nextString() : Boolean.toString(in.nextBoolean()));
                }
                else {
                    result.isSeasonOnly = null;
                    in.nextNull();
                }
                break;
            case 274:
                if (_hasValue) {
                    result.sku = (in.peek() != JsonToken.BOOLEAN ? in.nextString() : Boolean.toString(in.nextBoolean()));
                }
                else {
                    result.sku = null;
                    in.nextNull();
                }
                break;
            case 278:
                if (_hasValue) {
                    result.prodNameEng = (in.peek() != JsonToken.BOOLEAN ? in.nextString() : Boolean.toString(in.nextBoolean()));
                }
                else {
                    result.prodNameEng = null;
                    in.nextNull();
                }
                break;
            case 282:
                if (_hasValue) {
                    // id is a string as well: a numeric 42 on the wire is stored as "42".
                    result.id = (in.peek() != JsonToken.BOOLEAN ? in.nextString() : Boolean.toString(in.nextBoolean()));
                }
                else {
                    result.id = null;
                    in.nextNull();
                }
                break;
            case 319:
                if (_hasValue) {
                    result.prodNameCht = (in.peek() != JsonToken.BOOLEAN ? in.nextString() : Boolean.toString(in.nextBoolean()));
                }
                else {
                    result.prodNameCht = null;
                    in.nextNull();
                }
                break;
            case 391:
                if (_hasValue) {
                    // price keeps the text exactly as nextString returns it, with no numeric
                    // parsing, so 35 and "35" both end up as "35".
                    result.price = (in.peek() != JsonToken.BOOLEAN ? in.nextString() : Boolean.toString(in.nextBoolean()));
                }
                else {
                    result.price = null;
                    in.nextNull();
                }
                break;
            case 408:
                if (_hasValue) {
                    result.isShow = (in.peek() != JsonToken.BOOLEAN ? in.nextString() : Boolean.toString(in.nextBoolean()));
                }
                else {
                    result.isShow = null;
                    in.nextNull();
                }
                break;
            case 417:
                if (_hasValue) {
                    result.catId = (in.peek() != JsonToken.BOOLEAN ? in.nextString() : Boolean.toString(in.nextBoolean()));
                }
                else {
                    result.catId = null;
                    in.nextNull();
                }
                break;
            case 421:
                if (_hasValue) {
                    result.isHot = (in.peek() != JsonToken.BOOLEAN ? in.nextString() : Boolean.toString(in.nextBoolean()));
                }
                else {
                    result.isHot = null;
                    in.nextNull();
                }
                break;
            case 432:
                if (_hasValue) {
                    result.endTime = (in.peek() != JsonToken.BOOLEAN ? in.nextString() : Boolean.toString(in.nextBoolean()));
                }
                else {
                    result.endTime = null;
                    in.nextNull();
                }
                break;
            case 463:
                if (_hasValue) {
                    result.deleteDate = (in.peek() != JsonToken.BOOLEAN ? in.nextString() : Boolean.toString(in.nextBoolean()));
                }
                else {
                    result.deleteDate = null;
                    in.nextNull();
                }
                break;
            case 474:
                if (_hasValue) {
                    result.isNew = (in.peek() != JsonToken.BOOLEAN ? in.nextString() : Boolean.toString(in.nextBoolean()));
                }
                else {
                    result.isNew = null;
                    in.nextNull();
                }
                break;
            case 478:
                if (_hasValue) {
                    result.type = (in.peek() != JsonToken.BOOLEAN ? in.nextString() : Boolean.toString(in.nextBoolean()));
                }
                else {
                    result.type = null;
                    in.nextNull();
                }
                break;
            default:
                // searchName, which write emits last, has no case of its own, so on read it
                // reaches here like any other unlisted id. readOther receives the reader
                // positioned at the value and must consume it, or the next readFieldId call would
                // land on a value instead of a name.
                result.readOther(in, _id);
                break;
            }
        }
        // endObject only succeeds once every member has been consumed, including those passed to
        // readOther.
        in.endObject();
        return result;
    }
}
