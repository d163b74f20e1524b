/*
 * Serializes a CakesInfo to a flat JSON object of fifteen string members and reads one back. write
 * emits every member in a fixed order, alphabetical by field name, and hands each name to the
 * FieldNameWriter as an integer index. read loops over the incoming members, turns each name into
 * an index through the FieldNameReader, and switches on that index to assign the matching field.
 * Booleans and numbers in the input are stored as their text, JSON nulls clear a field, and
 * unknown members are skipped. The reader and writer come from the constructor, and both methods
 * use them.
 */
package o;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.jaldara.tw.net.result.CakesInfo;

import java.io.IOException;

/**
 * No state from one call is kept in fields; the constructor sets the three fields once.
 */
public final class CakesInfoTypeAdapter extends TypeAdapter implements OptimizedTypeAdapter
{
    // Maps JSON member names to field indices while reading
    private FieldNameReader nameReader;

    // Writes JSON member names by field index
    private FieldNameWriter nameWriter;

    private Gson gson;
    
    public final void write(final JsonWriter jsonWriter, final Object o) throws IOException {
        if (o == null) {
            jsonWriter.nullValue();
            return;
        }
        // A non-CakesInfo argument throws ClassCastException here.
        final CakesInfo cakesInfo = (CakesInfo)o;
        final FieldNameWriter nameWriter = this.nameWriter;
        jsonWriter.beginObject();
        if (cakesInfo != null) {
            // The indices differ between the two directions: calories is written as 444 but read
            // matches it as 381, so each side's number has to be changed on its own.
            nameWriter.writeFieldName(jsonWriter, 444);
            jsonWriter.value(cakesInfo.calories);
        }
        if (cakesInfo != null) {
            nameWriter.writeFieldName(jsonWriter, 25);
            jsonWriter.value(cakesInfo.carbohydrate);
        }
        if (cakesInfo != null) {
            nameWriter.writeFieldName(jsonWriter, 389);
            jsonWriter.value(cakesInfo.cid);
        }
        if (cakesInfo != null) {
            nameWriter.writeFieldName(jsonWriter, 42);
            jsonWriter.value(cakesInfo.id);
        }
        if (cakesInfo != null) {
            nameWriter.writeFieldName(jsonWriter, 51);
            // isDefault is a String, so it goes out as a JSON string: an input of true is read as
            // "true" and written back as "true" in quotes.
            jsonWriter.value(cakesInfo.isDefault);
        }
        if (cakesInfo != null) {
            nameWriter.writeFieldName(jsonWriter, 325);
            // A numeric price such as 120 is read as the text "120" and written back as the JSON
            // string "120", not as a number.
            jsonWriter.value(cakesInfo.price);
        }
        if (cakesInfo != null) {
            nameWriter.writeFieldName(jsonWriter, 37);
            jsonWriter.value(cakesInfo.protein);
        }
        if (cakesInfo != null) {
            nameWriter.writeFieldName(jsonWriter, 445);
            jsonWriter.value(cakesInfo.saturatedFat);
        }
        if (cakesInfo != null) {
            // read accepts members in any order, so it does not need this write order to read the
            // output back.
            nameWriter.writeFieldName(jsonWriter, 130);
            jsonWriter.value(cakesInfo.sodium);
        }
        if (cakesInfo != null) {
            nameWriter.writeFieldName(jsonWriter, 462);
            jsonWriter.value(cakesInfo.sort);
        }
        if (cakesInfo != null) {
            nameWriter.writeFieldName(jsonWriter, 78);
            jsonWriter.value(cakesInfo.sugar);
        }
        if (cakesInfo != null) {
            nameWriter.writeFieldName(jsonWriter, 240);
            jsonWriter.value(cakesInfo.title);
        }
        if (cakesInfo != null) {
            nameWriter.writeFieldName(jsonWriter, 197);
            jsonWriter.value(cakesInfo.totalFat);
        }
        if (cakesInfo != null) {
            nameWriter.writeFieldName(jsonWriter, 416);
            jsonWriter.value(cakesInfo.transFat);
        }
        if (cakesInfo != null) {
            nameWriter.writeFieldName(jsonWriter, 443);
            jsonWriter.value(cakesInfo.weight);
        }
        jsonWriter.endObject();
    }
    
    public final Object read(final JsonReader jsonReader) throws IOException {
        if (jsonReader.peek() == JsonToken.NULL) {
            jsonReader.skipValue();
            return null;
        }
        // Members that never appear keep whatever the CakesInfo constructor gives them, and {}
        // produces such an object unchanged.
        final CakesInfo cakesInfo = new CakesInfo();
        final FieldNameReader nameReader = this.nameReader;
        jsonReader.beginObject();
        while (jsonReader.hasNext()) {
            // The reader turns the member name into an index, and b records a JSON null before a
            // branch consumes the value.
            final int insession = nameReader.readFieldIndex(jsonReader);
            final boolean b = jsonReader.peek() != JsonToken.NULL;
            switch (insession) {
                // This is listed first, but Java takes default only when no case matches; unknown
                // members are skipped whole, including nested objects.
                default: {
                    jsonReader.skipValue();
                    continue;
                }
                case 321: {
                    if (b) {
                        // Booleans need their own call because nextString rejects them, while
                        // strings and numbers come back as text, so 4.5 gives "4.5". continue
                        // skips the nextNull below.
                        cakesInfo.protein = ((jsonReader.peek() != JsonToken.BOOLEAN) ? jsonReader.nextString() : Boolean.toString(jsonReader.nextBoolean()));
                        continue;
                    }
                    // A JSON null clears the field, and break leads to nextNull, which consumes
                    // the null token.
                    cakesInfo.protein = null;
                    break;
                }
                case 423: {
                    if (b) {
                        cakesInfo.carbohydrate = ((jsonReader.peek() != JsonToken.BOOLEAN) ? jsonReader.nextString() : Boolean.toString(jsonReader.nextBoolean()));
                        continue;
                    }
                    cakesInfo.carbohydrate = null;
                    break;
                }
                case 216: {
                    if (b) {
                        cakesInfo.sort = ((jsonReader.peek() != JsonToken.BOOLEAN) ? jsonReader.nextString() : Boolean.toString(jsonReader.nextBoolean()));
                        continue;
                    }
                    cakesInfo.sort = null;
                    break;
                }
                case 157: {
                    if (b) {
                        // A title given as an object or array makes nextString throw
                        // IllegalStateException, which ends the whole read.
                        cakesInfo.title = ((jsonReader.peek() != JsonToken.BOOLEAN) ? jsonReader.nextString() : Boolean.toString(jsonReader.nextBoolean()));
                        continue;
                    }
                    cakesInfo.title = null;
                    break;
                }
                case 482: {
                    if (b) {
                        // If a member appears twice, the later value overwrites the earlier one.
                        cakesInfo.totalFat = ((jsonReader.peek() != JsonToken.BOOLEAN) ? jsonReader.nextString() : Boolean.toString(jsonReader.nextBoolean()));
                        continue;
                    }
                    cakesInfo.totalFat = null;
                    break;
                }
                case 381: {
                    if (b) {
                        cakesInfo.calories = ((jsonReader.peek() != JsonToken.BOOLEAN) ? jsonReader.nextString() : Boolean.toString(jsonReader.nextBoolean()));
                        continue;
                    }
                    cakesInfo.calories = null;
                    break;
                }
                case 391: {
                    if (b) {
                        cakesInfo.price = ((jsonReader.peek() != JsonToken.BOOLEAN) ? jsonReader.nextString() : Boolean.toString(jsonReader.nextBoolean()));
                        continue;
                    }
                    cakesInfo.price = null;
                    break;
                }
                case 133: {
                    if (b) {
                        cakesInfo.sodium = ((jsonReader.peek() != JsonToken.BOOLEAN) ? jsonReader.nextString() : Boolean.toString(jsonReader.nextBoolean()));
                        continue;
                    }
                    cakesInfo.sodium = null;
                    break;
                }
                case 252: {
                    if (b) {
                        cakesInfo.sugar = ((jsonReader.peek() != JsonToken.BOOLEAN) ? jsonReader.nextString() : Boolean.toString(jsonReader.nextBoolean()));
                        continue;
                    }
                    cakesInfo.sugar = null;
                    break;
                }
                case 238: {
                    if (b) {
                        // cid and id are separate fields with their own indices, 238 and 282, and
                        // setting one never touches the other.
                        cakesInfo.cid = ((jsonReader.peek() != JsonToken.BOOLEAN) ? jsonReader.nextString() : Boolean.toString(jsonReader.nextBoolean()));
                        continue;
                    }
                    cakesInfo.cid = null;
                    break;
                }
                case 282: {
                    if (b) {
                        cakesInfo.id = ((jsonReader.peek() != JsonToken.BOOLEAN) ? jsonReader.nextString() : Boolean.toString(jsonReader.nextBoolean()));
                        continue;
                    }
                    cakesInfo.id = null;
                    break;
                }
                case 491: {
                    if (b) {
                        cakesInfo.transFat = ((jsonReader.peek() != JsonToken.BOOLEAN) ? jsonReader.nextString() : Boolean.toString(jsonReader.nextBoolean()));
                        continue;
                    }
                    cakesInfo.transFat = null;
                    break;
                }
                case 476: {
                    if (b) {
                        cakesInfo.weight = ((jsonReader.peek() != JsonToken.BOOLEAN) ? jsonReader.nextString() : Boolean.toString(jsonReader.nextBoolean()));
                        continue;
                    }
                    cakesInfo.weight = null;
                    break;
                }
                case 361: {
                    if (b) {
                        cakesInfo.isDefault = ((jsonReader.peek() != JsonToken.BOOLEAN) ? jsonReader.nextString() : Boolean.toString(jsonReader.nextBoolean()));
                        continue;
                    }
                    cakesInfo.isDefault = null;
                    break;
                }
                case 177: {
                    if (b) {
                        cakesInfo.saturatedFat = ((jsonReader.peek() != JsonToken.BOOLEAN) ? jsonReader.nextString() : Boolean.toString(jsonReader.nextBoolean()));
                        continue;
                    }
                    cakesInfo.saturatedFat = null;
                    break;
                }
            }
            // Only the null branches reach this line, and every non-null path continues, so
            // exactly one value is consumed per member and the next readFieldIndex starts on a
            // name.
            jsonReader.nextNull();
        }
        // This closes the object once hasNext reports no more members and leaves the reader just
        // past it for the caller.
        jsonReader.endObject();
        return cakesInfo;
    }
    
    public CakesInfoTypeAdapter(final Gson gson, final FieldNameReader nameReader, final FieldNameWriter nameWriter) {
        // Both methods call the reader and writer without checks, so these must be non-null before
        // read or write runs.
        this.gson = gson;
        this.nameReader = nameReader;
        this.nameWriter = nameWriter;
    }
}
