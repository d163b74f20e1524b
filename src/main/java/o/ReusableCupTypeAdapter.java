/*
 * Converts OrderHistoryResult.ReusableCup, a cup entry with an id, name, status flag, type and
 * integer unit price, to and from JSON with integer property ids. write emits the three text
 * fields as strings, the status as a literal and the price as a number. It never needs a nested
 * adapter, so it does not read the gson field. read loops over the object's properties and
 * dispatches on the id returned by NameReader. It uses Gson only for the Boolean status and skips
 * ids it does not recognise.
 */
package o;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.jaldara.tw.net.result.OrderHistoryResult;

import java.io.IOException;

// Gson adapter for OrderHistoryResult.ReusableCup; field names are written and read as numeric ids.
public final class ReusableCupTypeAdapter extends TypeAdapter
        implements GeneratedAdapter {

    private NameWriter nameWriter;
    private NameReader nameReader;
    private Gson gson;

    /**
     * Collaborators are stored once. gson is used only by read, for the Boolean status, and the
     * name helpers are used on both paths.
     */
    public ReusableCupTypeAdapter(Gson gson, NameReader nameReader, NameWriter nameWriter) {
        this.gson = gson;
        this.nameReader = nameReader;
        this.nameWriter = nameWriter;
    }

    @Override
    public final void write(JsonWriter jsonWriter, Object instance) throws IOException {
        // A null cup is written as a JSON null literal.
        if (instance == null) {
            jsonWriter.nullValue();
            return;
        }

        OrderHistoryResult.ReusableCup value = (OrderHistoryResult.ReusableCup) instance;
        NameWriter nameWriter = this.nameWriter;

        jsonWriter.beginObject();
        if ((Object) value != value.reusableCupId) {
            nameWriter.writeFieldName(jsonWriter, 468);
            // A null reusableCupId is emitted as JSON null by JsonWriter.value(String) rather than
            // skipped.
            jsonWriter.value(value.reusableCupId);
        }
        if ((Object) value != value.reusableCupName) {
            nameWriter.writeFieldName(jsonWriter, 185);
            jsonWriter.value(value.reusableCupName);
        }
        nameWriter.writeFieldName(jsonWriter, 469);
        // The status field is written on every call, with no guard, as a JSON literal.
        jsonWriter.value(value.reusableCupStatus);
        if ((Object) value != value.reusableCupType) {
            nameWriter.writeFieldName(jsonWriter, 212);
            jsonWriter.value(value.reusableCupType);
        }
        nameWriter.writeFieldName(jsonWriter, 316);
        // The unit price is boxed and written as a JSON number. For example, 30 is emitted as 30
        // with no decimal part.
        jsonWriter.value(Integer.valueOf(value.reusableCupUnitPrice));

        jsonWriter.endObject();
    }

    @Override
    public final Object read(JsonReader jsonReader) throws IOException {
        // A JSON null yields a null cup after the token is consumed.
        if (jsonReader.peek() == JsonToken.NULL) {
            jsonReader.skipValue();
            return null;
        }

        OrderHistoryResult.ReusableCup instance = new OrderHistoryResult.ReusableCup();
        Gson gson = this.gson;
        NameReader nameReader = this.nameReader;

        jsonReader.beginObject();
        while (jsonReader.hasNext()) {
            int id = nameReader.readFieldId(jsonReader);
            // Evaluated before the switch so each case can consume a null token itself and keep
            // the reader positioned on the next name.
            boolean hasValue = jsonReader.peek() != JsonToken.NULL;

            switch (id) {
                case 117:
                    if (hasValue) {
                        try {
                            // nextInt accepts integral numbers or numeric strings, so "30" gives
                            // 30. A value such as 12.5 throws NumberFormatException, which is
                            // wrapped as JsonSyntaxException.
                            instance.reusableCupUnitPrice = jsonReader.nextInt();
                        } catch (NumberFormatException e) {
                            throw new JsonSyntaxException(e);
                        }
                    } else {
                        // A null price is consumed and the field keeps its constructor value.
                        jsonReader.nextNull();
                    }
                    break;
                case 182:
                    if (hasValue) {
                        // A boolean token becomes its text, for example "true". Strings and
                        // numbers are read as text through nextString.
                        instance.reusableCupName = jsonReader.peek() != JsonToken.BOOLEAN ? jsonReader.nextString() : Boolean.toString(jsonReader.nextBoolean());
                    } else {
                        instance.reusableCupName = null;
                        jsonReader.nextNull();
                    }
                    break;
                case 230:
                    if (hasValue) {
                        // The Boolean adapter handles the status. A null token leaves the field
                        // unchanged instead of clearing it.
                        instance.reusableCupStatus = (Boolean) gson.getAdapter(Boolean.class).read(jsonReader);
                    } else {
                        jsonReader.nextNull();
                    }
                    break;
                case 314:
                    if (hasValue) {
                        instance.reusableCupId = jsonReader.peek() != JsonToken.BOOLEAN ? jsonReader.nextString() : Boolean.toString(jsonReader.nextBoolean());
                    } else {
                        instance.reusableCupId = null;
                        jsonReader.nextNull();
                    }
                    break;
                case 375:
                    if (hasValue) {
                        instance.reusableCupType = jsonReader.peek() != JsonToken.BOOLEAN ? jsonReader.nextString() : Boolean.toString(jsonReader.nextBoolean());
                    } else {
                        instance.reusableCupType = null;
                        jsonReader.nextNull();
                    }
                    break;
                default:
                    // Unrecognised ids are skipped along with any nested content.
                    jsonReader.skipValue();
                    break;
            }
        }

        jsonReader.endObject();
        return instance;
    }
}
