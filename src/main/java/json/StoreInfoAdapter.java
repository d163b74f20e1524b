/*
 * Converts StoreInfoResult.StoreInfoObject between JSON and objects by hand. Strings follow the
 * same text rules as the simpler adapters, and the five flags and two coordinates go through
 * Gson's Boolean and Double adapters. The nested reserve item and pickup list are passed to
 * adapters obtained for their types, so nested data recurses through adapter lookup. write emits
 * properties in alphabetical field order using FieldNameWriter ids, and read dispatches on
 * FieldNameResolver ids, which differ from the written ones: address is written as 77 and read as
 * 153.
 */
package json;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.jaldara.tw.net.result.StoreInfoResult;

import java.io.IOException;
import java.util.ArrayList;

public final class StoreInfoAdapter extends TypeAdapter implements AdapterFactory {
    private Gson gson;
    private FieldNameWriter nameWriter;
    private FieldNameResolver resolver;

    public StoreInfoAdapter(Gson gson, FieldNameResolver resolver, FieldNameWriter nameWriter) {
        this.gson = gson;
        this.resolver = resolver;
        this.nameWriter = nameWriter;
    }

    @Override
    public void write(JsonWriter jsonWriter, Object value) throws IOException {
        if (value == null) {
            jsonWriter.nullValue();
            return;
        }
        StoreInfoResult.StoreInfoObject storeInfoObject = (StoreInfoResult.StoreInfoObject) value;
        // Fetched once and passed to each nested adapter lookup below.
        Gson gson = this.gson;
        FieldNameWriter fieldNameWriter = this.nameWriter;
        jsonWriter.beginObject();
        // a field is only skipped when it refers to the object itself
        if (storeInfoObject.address != (Object) storeInfoObject) {
            fieldNameWriter.writeName(jsonWriter, 77);
            // value(String) emits a JSON null for a null address, and the writer's serializeNulls
            // setting decides whether the name and null survive.
            jsonWriter.value(storeInfoObject.address);
        }
        if (storeInfoObject.businessTime != (Object) storeInfoObject) {
            fieldNameWriter.writeName(jsonWriter, 140);
            jsonWriter.value(storeInfoObject.businessTime);
        }
        fieldNameWriter.writeName(jsonWriter, 26);
        // The five flags are written with no self-reference check, unlike the string and object
        // fields.
        jsonWriter.value(storeInfoObject.enableMOP);
        fieldNameWriter.writeName(jsonWriter, 73);
        jsonWriter.value(storeInfoObject.enableMOPPurchase);
        fieldNameWriter.writeName(jsonWriter, 253);
        jsonWriter.value(storeInfoObject.is24Hours);
        fieldNameWriter.writeName(jsonWriter, 479);
        jsonWriter.value(storeInfoObject.isOpen);
        fieldNameWriter.writeName(jsonWriter, 312);
        jsonWriter.value(storeInfoObject.isUseRECup);
        fieldNameWriter.writeName(jsonWriter, 207);
        // Coordinates go through an adapter that AdapterLookup returns for double and the boxed
        // value, rather than through value(double) directly.
        AdapterLookup.adapterFor(gson, double.class, Double.valueOf(storeInfoObject.latitude)).write(jsonWriter, Double.valueOf(storeInfoObject.latitude));
        fieldNameWriter.writeName(jsonWriter, 434);
        // Both coordinates are written unconditionally, so every output has a longitude even when
        // the input had none.
        AdapterLookup.adapterFor(gson, double.class, Double.valueOf(storeInfoObject.longitude)).write(jsonWriter, Double.valueOf(storeInfoObject.longitude));
        if (storeInfoObject.name != (Object) storeInfoObject) {
            fieldNameWriter.writeName(jsonWriter, 112);
            jsonWriter.value(storeInfoObject.name);
        }
        if (storeInfoObject.phone != (Object) storeInfoObject) {
            fieldNameWriter.writeName(jsonWriter, 247);
            jsonWriter.value(storeInfoObject.phone);
        }
        if (storeInfoObject.pickupList != (Object) storeInfoObject) {
            fieldNameWriter.writeName(jsonWriter, 224);
            // A new PickupListToken is created on each write to select the list adapter; read
            // selects its adapter with the same token type.
            AdapterLookup.adapterForToken(gson, new PickupListToken(), storeInfoObject.pickupList).write(jsonWriter, storeInfoObject.pickupList);
        }
        if (storeInfoObject.reserve != (Object) storeInfoObject) {
            fieldNameWriter.writeName(jsonWriter, 300);
            // The nested reserve item is written by the adapter AdapterLookup finds for
            // StoreInfoResult.reserveItem.
            AdapterLookup.adapterFor(gson, StoreInfoResult.reserveItem.class, storeInfoObject.reserve).write(jsonWriter, storeInfoObject.reserve);
        }
        if (storeInfoObject.specDescription != (Object) storeInfoObject) {
            fieldNameWriter.writeName(jsonWriter, 52);
            jsonWriter.value(storeInfoObject.specDescription);
        }
        if (storeInfoObject.specTitle != (Object) storeInfoObject) {
            fieldNameWriter.writeName(jsonWriter, 154);
            jsonWriter.value(storeInfoObject.specTitle);
        }
        if (storeInfoObject.storeId != (Object) storeInfoObject) {
            fieldNameWriter.writeName(jsonWriter, 40);
            jsonWriter.value(storeInfoObject.storeId);
        }
        // Closes the object after storeId, the last field in alphabetical order.
        jsonWriter.endObject();
    }

    @Override
    public Object read(JsonReader jsonReader) throws IOException {
        if (jsonReader.peek() == JsonToken.NULL) {
            jsonReader.skipValue();
            return null;
        }
        StoreInfoResult.StoreInfoObject storeInfoObject = new StoreInfoResult.StoreInfoObject();
        Gson gson = this.gson;
        // Read uses only the resolver; nameWriter is not touched on this path.
        FieldNameResolver fieldNameResolver = this.resolver;
        jsonReader.beginObject();
        while (jsonReader.hasNext()) {
            // field names are resolved to numeric ids
            int nextId = fieldNameResolver.nextId(jsonReader);
            // Peeked before the switch, so the Boolean, Double and nested adapters below never see
            // a null token.
            boolean notNull = jsonReader.peek() != JsonToken.NULL;
            switch (nextId) {
                case 150:
                    if (notNull) {
                        // Booleans become "true" or "false" and numbers become their text, so a
                        // numeric value still reads as a string.
                        storeInfoObject.businessTime = jsonReader.peek() != JsonToken.BOOLEAN ? jsonReader.nextString() : Boolean.toString(jsonReader.nextBoolean());
                        continue;
                    } else {
                        storeInfoObject.businessTime = null;
                        break;
                    }
                case 151:
                    if (notNull) {
                        // With Gson's built-in Boolean adapter, a string token goes through
                        // Boolean.parseBoolean, so "TRUE" yields true and "yes" yields false.
                        storeInfoObject.is24Hours = (Boolean) gson.getAdapter(Boolean.class).read(jsonReader);
                        continue;
                    }
                    // A null flag falls to nextNull and keeps the value the field already had.
                    break;
                case 153:
                    if (notNull) {
                        storeInfoObject.address = jsonReader.peek() != JsonToken.BOOLEAN ? jsonReader.nextString() : Boolean.toString(jsonReader.nextBoolean());
                        continue;
                    } else {
                        storeInfoObject.address = null;
                        break;
                    }
                case 191:
                    if (notNull) {
                        storeInfoObject.specTitle = jsonReader.peek() != JsonToken.BOOLEAN ? jsonReader.nextString() : Boolean.toString(jsonReader.nextBoolean());
                        continue;
                    } else {
                        storeInfoObject.specTitle = null;
                        break;
                    }
                case 220:
                    if (notNull) {
                        storeInfoObject.enableMOPPurchase = (Boolean) gson.getAdapter(Boolean.class).read(jsonReader);
                        continue;
                    }
                    break;
                case 246:
                    if (notNull) {
                        // With Gson's built-in Double adapter, both 25.03 and "25.03" yield 25.03;
                        // the notNull guard keeps doubleValue from being called on null.
                        storeInfoObject.latitude = ((Double) gson.getAdapter(Double.class).read(jsonReader)).doubleValue();
                        continue;
                    }
                    // Like the flags, a null latitude leaves the field as it was.
                    break;
                case 253:
                    if (notNull) {
                        // The nested reserve object is parsed by whichever adapter Gson returns
                        // for StoreInfoResult.reserveItem, which reads until that object closes.
                        storeInfoObject.reserve = (StoreInfoResult.reserveItem) gson.getAdapter(StoreInfoResult.reserveItem.class).read(jsonReader);
                        continue;
                    } else {
                        // Unlike the primitive fields, the nested object and list fields are
                        // cleared on an explicit null.
                        storeInfoObject.reserve = null;
                        break;
                    }
                case 302:
                    if (notNull) {
                        storeInfoObject.storeId = jsonReader.peek() != JsonToken.BOOLEAN ? jsonReader.nextString() : Boolean.toString(jsonReader.nextBoolean());
                        continue;
                    } else {
                        storeInfoObject.storeId = null;
                        break;
                    }
                case 347:
                    if (notNull) {
                        storeInfoObject.isUseRECup = (Boolean) gson.getAdapter(Boolean.class).read(jsonReader);
                        continue;
                    }
                    break;
                case 362:
                    if (notNull) {
                        // The list and each of its elements are built by the adapter Gson returns
                        // for PickupListToken, and the result is cast to ArrayList.
                        storeInfoObject.pickupList = (ArrayList) gson.getAdapter(new PickupListToken()).read(jsonReader);
                        continue;
                    } else {
                        storeInfoObject.pickupList = null;
                        break;
                    }
                case 370:
                    if (notNull) {
                        storeInfoObject.name = jsonReader.peek() != JsonToken.BOOLEAN ? jsonReader.nextString() : Boolean.toString(jsonReader.nextBoolean());
                        continue;
                    } else {
                        storeInfoObject.name = null;
                        break;
                    }
                case 384:
                    if (notNull) {
                        storeInfoObject.isOpen = (Boolean) gson.getAdapter(Boolean.class).read(jsonReader);
                        continue;
                    }
                    break;
                case 390:
                    if (notNull) {
                        storeInfoObject.specDescription = jsonReader.peek() != JsonToken.BOOLEAN ? jsonReader.nextString() : Boolean.toString(jsonReader.nextBoolean());
                        continue;
                    } else {
                        storeInfoObject.specDescription = null;
                        break;
                    }
                case 422:
                    if (notNull) {
                        storeInfoObject.longitude = ((Double) gson.getAdapter(Double.class).read(jsonReader)).doubleValue();
                        continue;
                    }
                    break;
                case 440:
                    if (notNull) {
                        storeInfoObject.phone = jsonReader.peek() != JsonToken.BOOLEAN ? jsonReader.nextString() : Boolean.toString(jsonReader.nextBoolean());
                        continue;
                    } else {
                        storeInfoObject.phone = null;
                        break;
                    }
                case 481:
                    if (notNull) {
                        storeInfoObject.enableMOP = (Boolean) gson.getAdapter(Boolean.class).read(jsonReader);
                        continue;
                    }
                    break;
                default:
                    // Unknown ids skip the entire value, including any nested object or array.
                    jsonReader.skipValue();
                    continue;
            }
            // Every break in the switch is taken on a JSON null, so this consumes exactly that
            // token before the loop reads the next name.
            jsonReader.nextNull();
        }
        jsonReader.endObject();
        // Fields that never appeared in the input keep the constructor's values.
        return storeInfoObject;
    }
}
