/*
 * Turns StoreInfoResult.pickupItem objects into JSON objects and back, with field names handled as
 * numeric ids by the reader and writer helpers passed in. Three int fields are written and read
 * inline and pickupName as a string. The pickupPoint list goes through Gson with
 * PickupPointListTypeToken in both directions. read stores known non-null values and clears
 * pickupName and pickupPoint on JSON null. It leaves the int fields unchanged on null and skips
 * unknown names.
 */
package o;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.jaldara.tw.net.result.StoreInfoResult.pickupItem;

import java.io.IOException;
import java.util.ArrayList;

public final class StoreInfoPickupItemTypeAdapter extends TypeAdapter implements GeneratedTypeAdapter {
    private Gson gson;
    private FieldNameReader reflective;
    private FieldNameWriter readWriteHelper;

    public StoreInfoPickupItemTypeAdapter(Gson gson, FieldNameReader reflective, FieldNameWriter readWriteHelper) {
        this.gson = gson;
        this.reflective = reflective;
        this.readWriteHelper = readWriteHelper;
    }

    @Override
    public final void write(JsonWriter jsonWriter, Object value) throws IOException {
        if (value == null) {
            jsonWriter.nullValue();
            return;
        }
        pickupItem pickupitem = (pickupItem) value;
        Gson gson = this.gson;
        FieldNameWriter readWriteHelper = this.readWriteHelper;
        jsonWriter.beginObject();
        readWriteHelper.writeFieldName(jsonWriter, 491);
        // parkingQty has no guard and is written first in every object; pickupStatus and
        // pickupType below are likewise unguarded.
        jsonWriter.value(Integer.valueOf(pickupitem.parkingQty));
        // an object never equals its own field, so these blocks always run
        if ((Object) pickupitem != pickupitem.pickupName) {
            readWriteHelper.writeFieldName(jsonWriter, 275);
            jsonWriter.value(pickupitem.pickupName);
        }
        if ((Object) pickupitem != pickupitem.pickupPoint) {
            readWriteHelper.writeFieldName(jsonWriter, 209);
            // The list is written by the adapter RuntimeAdapters.forToken returns for a new
            // PickupPointListTypeToken and the list value.
            RuntimeAdapters.forToken(gson, new PickupPointListTypeToken(), pickupitem.pickupPoint).write(jsonWriter, pickupitem.pickupPoint);
        }
        readWriteHelper.writeFieldName(jsonWriter, 433);
        jsonWriter.value(Integer.valueOf(pickupitem.pickupStatus));
        readWriteHelper.writeFieldName(jsonWriter, 204);
        jsonWriter.value(Integer.valueOf(pickupitem.pickupType));
        jsonWriter.endObject();
    }

    @Override
    public final Object read(JsonReader jsonReader) throws IOException {
        if (jsonReader.peek() == JsonToken.NULL) {
            jsonReader.skipValue();
            return null;
        }
        pickupItem pickupitem = new pickupItem();
        Gson gson = this.gson;
        FieldNameReader fieldReader = this.reflective;
        jsonReader.beginObject();
        while (jsonReader.hasNext()) {
            int fieldId = fieldReader.readFieldId(jsonReader);
            // Peeked once per pair, before any branch consumes the value.
            boolean notNull = jsonReader.peek() != JsonToken.NULL;
            if (fieldId != 59) {
                if (fieldId != 113) {
                    if (fieldId != 118) {
                        if (fieldId != 330) {
                            if (fieldId != 342) {
                                // Names with unknown ids are skipped with their whole value, and
                                // continue bypasses nextNull.
                                jsonReader.skipValue();
                                continue;
                            } else if (notNull) {
                                pickupitem.pickupName = jsonReader.peek() != JsonToken.BOOLEAN ? jsonReader.nextString() : Boolean.toString(jsonReader.nextBoolean());
                                continue;
                            } else {
                                pickupitem.pickupName = null;
                            }
                        } else if (notNull) {
                            try {
                                // A value that is not a whole number, such as 1.5, makes nextInt
                                // throw NumberFormatException, which is rethrown as
                                // JsonSyntaxException; the same holds for pickupStatus and
                                // parkingQty.
                                pickupitem.pickupType = jsonReader.nextInt();
                                continue;
                            } catch (NumberFormatException e) {
                                throw new JsonSyntaxException(e);
                            }
                        }
                    } else if (notNull) {
                        try {
                            pickupitem.pickupStatus = jsonReader.nextInt();
                            continue;
                        } catch (NumberFormatException e) {
                            throw new JsonSyntaxException(e);
                        }
                    }
                } else if (notNull) {
                    try {
                        pickupitem.parkingQty = jsonReader.nextInt();
                        continue;
                    } catch (NumberFormatException e) {
                        throw new JsonSyntaxException(e);
                    }
                }
            } else if (notNull) {
                // The list adapter's result is cast to ArrayList, so PickupPointListTypeToken must
                // deserialize to an ArrayList or a ClassCastException is thrown.
                pickupitem.pickupPoint = (ArrayList) gson.getAdapter(new PickupPointListTypeToken()).read(jsonReader);
                continue;
            } else {
                pickupitem.pickupPoint = null;
            }
            // Null pickupName and pickupPoint values, and nulls for the three int fields, end here
            // without further assignment; the null token is consumed so the loop continues on the
            // next name.
            jsonReader.nextNull();
        }
        jsonReader.endObject();
        return pickupitem;
    }
}
