/*
 * Converts OrderItemResult.OrderItemDetailResult objects to and from JSON objects for Gson, field
 * by field. write emits fields in a fixed order, naming each through fieldWriter by a numeric
 * index and passing lists and nested objects to adapters obtained through the shared Gson. read
 * takes members in any order, maps each name to an integer through fieldReader, switches on that
 * integer, and skips members it does not recognise. Write indices and read case labels are
 * separate numberings (calories is 444 out and 381 in), so each set must stay in step with its own
 * helper. A top-level JSON null maps to a Java null and back.
 */
package o;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.jaldara.tw.net.result.OrderItemResult;

import java.util.ArrayList;

// Field names are written and read as numeric indices through fieldWriter and fieldReader.
public final class OrderItemDetailResultAdapter extends TypeAdapter implements JsonAdapterMarker {
    /**
     * Shared Gson instance; both write and read get the adapters for list and nested-object fields
     * from it, so the adapters registered there decide how those parts are encoded.
     */
    private Gson jsonGson;
    /**
     * Turns each member name into the integer that the switch in read dispatches on; only read
     * uses it.
     */
    private FieldIndexReader fieldReader;
    /**
     * Writes a member name for a numeric index; only write uses it, and its indices are not the
     * same numbers as read's case labels.
     */
    private FieldNameWriter fieldWriter;

    /**
     * Stores the three collaborators as given, with no null checks; a null one only surfaces as a
     * NullPointerException when a method first dereferences it.
     */
    public OrderItemDetailResultAdapter(Gson gson, FieldIndexReader fieldIndexReader,
                                        FieldNameWriter fieldNameWriter) {
        this.jsonGson = gson;
        this.fieldReader = fieldIndexReader;
        this.fieldWriter = fieldNameWriter;
    }

    /**
     * Writes one JSON object for an OrderItemDetailResult, or a JSON null for a null value; any
     * other type fails the cast with a ClassCastException. Members always come out in the fixed
     * order below, whatever order they were read in.
     */
    @Override
    public final void write(JsonWriter json, Object value) throws java.io.IOException {
        // The null check has to come before the cast and the field reads below, which would
        // otherwise throw.
        if (value == null) {
            json.nullValue();
            return;
        }
        OrderItemResult.OrderItemDetailResult object = (OrderItemResult.OrderItemDetailResult) value;
        Gson context = this.jsonGson;
        FieldNameWriter fieldNameWriter = this.fieldWriter;
        // Every writeFieldName call below is followed by exactly one value; a name left without a
        // value would make endObject throw an IllegalStateException.
        json.beginObject();
        // The object is compared with its own field; they never match, so each of these fields is written.
        if (!((Object) object == object.calories)) {
            fieldNameWriter.writeFieldName(json, 444);
            // A null string goes through JsonWriter.value(String), which emits a JSON null, or
            // drops the whole pair when the writer is not serializing nulls.
            json.value(object.calories);
        }
        if (!((Object) object == object.carbohydrates)) {
            fieldNameWriter.writeFieldName(json, 254);
            json.value(object.carbohydrates);
        }
        if (!((Object) object == object.condiments)) {
            fieldNameWriter.writeFieldName(json, 32);
            // A new token instance is created on each call. The list adapter is obtained through
            // GsonAdapters from the shared Gson, the token and the list, and then writes the
            // entire list as this member's value.
            CondimentListToken condimentListToken = new CondimentListToken();
            ArrayList<OrderItemResult.Condiment> condiments = object.condiments;
            GsonAdapters.listAdapter(context, condimentListToken, condiments).write(json, condiments);
        }
        if (!((Object) object == object.description)) {
            fieldNameWriter.writeFieldName(json, 315);
            json.value(object.description);
        }
        // displayPrice has no guard, so it is always written; read fills it through Gson's Boolean
        // adapter.
        fieldNameWriter.writeFieldName(json, 382);
        json.value(object.displayPrice);
        if (!((Object) object == object.freeCustomizations)) {
            fieldNameWriter.writeFieldName(json, 211);
            FreeCustomizationListToken freeCustomizationListToken = new FreeCustomizationListToken();
            ArrayList<OrderItemResult.FreeCustomizations> freeCustomizations = object.freeCustomizations;
            TypeAdapter<ArrayList<OrderItemResult.FreeCustomizations>> freeCustomizationsAdapter = GsonAdapters.listAdapter(context, freeCustomizationListToken, freeCustomizations);
            freeCustomizationsAdapter.write(json, freeCustomizations);
        }
        if (!((Object) object == object.freeUpgrade)) {
            fieldNameWriter.writeFieldName(json, 192);
            // Nested single objects take the same route as lists, but through adapterFor with a
            // Class object instead of a token.
            Class<OrderItemResult.FreeUpgrade> freeUpgradeClass = OrderItemResult.FreeUpgrade.class;
            OrderItemResult.FreeUpgrade freeUpgrade = object.freeUpgrade;
            GsonAdapters.adapterFor(context, freeUpgradeClass, freeUpgrade).write(json, freeUpgrade);
        }
        // Like displayPrice, hasCutlery is always written without a guard.
        fieldNameWriter.writeFieldName(json, 289);
        json.value(object.hasCutlery);
        if (!((Object) object == object.heatCode)) {
            fieldNameWriter.writeFieldName(json, 350);
            json.value(object.heatCode);
        }
        fieldNameWriter.writeFieldName(json, 42);
        // id is boxed into an Integer so that the Number overload of value writes it as a plain
        // JSON number; for example, 7 is written as 7.
        json.value(Integer.valueOf(object.id));
        if (!((Object) object == object.image)) {
            fieldNameWriter.writeFieldName(json, 355);
            json.value(object.image);
        }
        // The flags from isAttachButter through isWarmUp are all written unconditionally, each
        // under its own index; their read-side labels differ, for example isAttachButter is 188
        // here and 334 in read.
        fieldNameWriter.writeFieldName(json, 188);
        json.value(object.isAttachButter);
        fieldNameWriter.writeFieldName(json, 218);
        json.value(object.isAttachJam);
        fieldNameWriter.writeFieldName(json, 484);
        json.value(object.isBottle);
        fieldNameWriter.writeFieldName(json, 408);
        json.value(object.isCutleryDefault);
        fieldNameWriter.writeFieldName(json, 95);
        json.value(object.isHeatable);
        fieldNameWriter.writeFieldName(json, 18);
        json.value(object.isHeatableDefault);
        fieldNameWriter.writeFieldName(json, 120);
        json.value(object.isPackaged);
        fieldNameWriter.writeFieldName(json, 380);
        json.value(object.isPayEdited);
        fieldNameWriter.writeFieldName(json, 38);
        json.value(object.isReusable);
        fieldNameWriter.writeFieldName(json, 15);
        json.value(object.isSelectedButter);
        fieldNameWriter.writeFieldName(json, 366);
        json.value(object.isSelectedJam);
        fieldNameWriter.writeFieldName(json, 126);
        json.value(object.isSetCutlery);
        fieldNameWriter.writeFieldName(json, 438);
        json.value(object.isSizeEdited);
        fieldNameWriter.writeFieldName(json, 139);
        json.value(object.isWarmUp);
        if (!((Object) object == object.itemCode)) {
            fieldNameWriter.writeFieldName(json, 354);
            json.value(object.itemCode);
        }
        if (!((Object) object == object.name)) {
            fieldNameWriter.writeFieldName(json, 112);
            json.value(object.name);
        }
        if (!((Object) object == object.nameEnglish)) {
            fieldNameWriter.writeFieldName(json, 471);
            json.value(object.nameEnglish);
        }
        // paidCondiments uses PaidCondimentListToken rather than the CondimentListToken used
        // above, even though both lists hold OrderItemResult.Condiment elements.
        if (!((Object) object == object.paidCondiments)) {
            fieldNameWriter.writeFieldName(json, 477);
            PaidCondimentListToken paidCondimentListToken = new PaidCondimentListToken();
            ArrayList<OrderItemResult.Condiment> paidCondiments = object.paidCondiments;
            TypeAdapter<ArrayList<OrderItemResult.Condiment>> paidCondimentsAdapter = GsonAdapters.listAdapter(context, paidCondimentListToken, paidCondiments);
            paidCondimentsAdapter.write(json, paidCondiments);
        }
        if (!((Object) object == object.paidCustomizations)) {
            fieldNameWriter.writeFieldName(json, 368);
            PaidCustomizationListToken paidCustomizationListToken = new PaidCustomizationListToken();
            ArrayList<OrderItemResult.PaidCustomizations> paidCustomizations = object.paidCustomizations;
            TypeAdapter<ArrayList<OrderItemResult.PaidCustomizations>> paidCustomizationsAdapter = GsonAdapters.listAdapter(context, paidCustomizationListToken, paidCustomizations);
            paidCustomizationsAdapter.write(json, paidCustomizations);
        }
        if (!((Object) object == object.protein)) {
            fieldNameWriter.writeFieldName(json, 37);
            json.value(object.protein);
        }
        if (!((Object) object == object.reusableCupList)) {
            fieldNameWriter.writeFieldName(json, 12);
            ReusableCupListToken reusableCupListToken = new ReusableCupListToken();
            ArrayList<OrderItemResult.ReusableCup> reusableCupList = object.reusableCupList;
            TypeAdapter<ArrayList<OrderItemResult.ReusableCup>> reusableCupListAdapter = GsonAdapters.listAdapter(context, reusableCupListToken, reusableCupList);
            reusableCupListAdapter.write(json, reusableCupList);
        }
        if (!((Object) object == object.saturatedFat)) {
            fieldNameWriter.writeFieldName(json, 445);
            json.value(object.saturatedFat);
        }
        // Each list member goes only through its own token class. Reordering these blocks changes
        // only the member order in the output, not what read accepts.
        if (!((Object) object == object.sizeList)) {
            fieldNameWriter.writeFieldName(json, 80);
            SizeListToken sizeListToken = new SizeListToken();
            ArrayList<OrderItemResult.Size> sizeList = object.sizeList;
            TypeAdapter<ArrayList<OrderItemResult.Size>> sizeListAdapter = GsonAdapters.listAdapter(context, sizeListToken, sizeList);
            sizeListAdapter.write(json, sizeList);
        }
        if (!((Object) object == object.sodium)) {
            fieldNameWriter.writeFieldName(json, 130);
            json.value(object.sodium);
        }
        if (!((Object) object == object.status)) {
            fieldNameWriter.writeFieldName(json, 457);
            json.value(object.status);
        }
        if (!((Object) object == object.sugar)) {
            fieldNameWriter.writeFieldName(json, 78);
            json.value(object.sugar);
        }
        if (!((Object) object == object.supplyList)) {
            fieldNameWriter.writeFieldName(json, 231);
            SupplyListToken supplyListToken = new SupplyListToken();
            ArrayList<OrderItemResult.Supply> supplyList = object.supplyList;
            TypeAdapter<ArrayList<OrderItemResult.Supply>> supplyListAdapter = GsonAdapters.listAdapter(context, supplyListToken, supplyList);
            supplyListAdapter.write(json, supplyList);
        }
        if (!((Object) object == object.thumbnail)) {
            fieldNameWriter.writeFieldName(json, 44);
            json.value(object.thumbnail);
        }
        // thumbnailList is written as a single OrderItemResult.ThumbnailList object through
        // adapterFor, not through listAdapter.
        if (!((Object) object == object.thumbnailList)) {
            fieldNameWriter.writeFieldName(json, 245);
            Class<OrderItemResult.ThumbnailList> thumbnailListClass = OrderItemResult.ThumbnailList.class;
            OrderItemResult.ThumbnailList thumbnailList = object.thumbnailList;
            GsonAdapters.adapterFor(context, thumbnailListClass, thumbnailList).write(json, thumbnailList);
        }
        if (!((Object) object == object.totalFat)) {
            fieldNameWriter.writeFieldName(json, 197);
            json.value(object.totalFat);
        }
        if (!((Object) object == object.transFat)) {
            fieldNameWriter.writeFieldName(json, 416);
            json.value(object.transFat);
        }
        if (!((Object) object == object.unit)) {
            fieldNameWriter.writeFieldName(json, 27);
            json.value(object.unit);
        }
        // unitPrice is always written, and it goes through the adapter for the primitive double
        // class (Double.TYPE) rather than json.value; d holds it as a Double so it can be passed
        // to that adapter.
        fieldNameWriter.writeFieldName(json, 7);
        Class<Double> unitPriceClass = Double.TYPE;
        Double d = object.unitPrice;
        GsonAdapters.adapterFor(context, unitPriceClass, d).write(json, d);
        if (!((Object) object == object.weight)) {
            fieldNameWriter.writeFieldName(json, 443);
            json.value(object.weight);
        }
        // Closes the object after the last member; the order of the blocks above is the order in
        // which members appear in the output.
        json.endObject();
    }

    /**
     * Builds an OrderItemDetailResult from the next JSON value, which must be null or an object;
     * any other token makes beginObject throw an IllegalStateException.
     */
    @Override
    public final Object read(JsonReader json) throws java.io.IOException {
        // A top-level null is consumed with skipValue so the reader moves past it, and null is
        // returned rather than an empty instance.
        if (json.peek() == JsonToken.NULL) {
            json.skipValue();
            return null;
        }
        // Starts from a new instance. Any member that is absent from the JSON keeps that
        // instance's starting value, as does a null for a field read through the Boolean, Double
        // or int paths.
        OrderItemResult.OrderItemDetailResult orderItemDetailResult = new OrderItemResult.OrderItemDetailResult();
        Gson gson = this.jsonGson;
        FieldIndexReader fieldIndexReader = this.fieldReader;
        json.beginObject();
        // Members are handled in whatever order they arrive. A repeated member is read again, and
        // the later value overwrites the earlier one.
        while (json.hasNext()) {
            // fieldReader consumes the member name and returns the integer the case labels match
            // against; a name that maps to no label ends up in default.
            int index = fieldIndexReader.readFieldIndex(json);
            // This is peeked once per member, before the switch, because every case must know
            // whether the value is JSON null before consuming anything.
            boolean hasValue = json.peek() != JsonToken.NULL;
            // A JSON null falls through to nextNull() below the switch.
            switch (index) {
                // String members accept strings, numbers and booleans. nextString returns a
                // number's text (120 becomes "120"), and a boolean is turned into text (true
                // becomes "true"). An object or array here makes nextString throw an
                // IllegalStateException.
                case 381:
                    if (hasValue) {
                        orderItemDetailResult.calories = json.peek() != JsonToken.BOOLEAN ? json.nextString() : Boolean.toString(json.nextBoolean());
                        // continue resumes the enclosing while loop rather than the switch, so a
                        // value that has already been consumed is never followed by nextNull,
                        // which throws on a non-null token.
                        continue;
                    }
                    // Assigning null clears any value that an earlier duplicate member set; the
                    // null token itself is consumed after the switch.
                    orderItemDetailResult.calories = null;
                    break;
                case 303:
                    if (hasValue) {
                        orderItemDetailResult.carbohydrates = json.peek() != JsonToken.BOOLEAN ? json.nextString() : Boolean.toString(json.nextBoolean());
                        continue;
                    }
                    orderItemDetailResult.carbohydrates = null;
                    break;
                case 366:
                    if (hasValue) {
                        // Reads the whole array, brackets included, through the adapter Gson
                        // resolves for CondimentListToken, which is the same token class write
                        // uses for this field.
                        orderItemDetailResult.condiments = (ArrayList) gson.getAdapter(new CondimentListToken()).read(json);
                        continue;
                    }
                    orderItemDetailResult.condiments = null;
                    break;
                case 104:
                    if (hasValue) {
                        orderItemDetailResult.description = json.peek() != JsonToken.BOOLEAN ? json.nextString() : Boolean.toString(json.nextBoolean());
                        continue;
                    }
                    orderItemDetailResult.description = null;
                    break;
                // Boolean members go through Gson's Boolean adapter. That adapter also takes a
                // string token via Boolean.parseBoolean, so "true" gives true and "yes" gives
                // false.
                case 194:
                    if (hasValue) {
                        orderItemDetailResult.displayPrice = gson.getAdapter(Boolean.class).read(json);
                        continue;
                    }
                    // Unlike the string and list fields, a null here assigns nothing: the field
                    // keeps its prior value, and only the null token is consumed below.
                    break;
                case 387:
                    if (hasValue) {
                        // Uses FreeCustomizationListToken, matching the token write passes to
                        // listAdapter for the same field.
                        orderItemDetailResult.freeCustomizations = (ArrayList) gson.getAdapter(new FreeCustomizationListToken()).read(json);
                        continue;
                    }
                    orderItemDetailResult.freeCustomizations = null;
                    break;
                case 30:
                    if (hasValue) {
                        // The nested object is read whole by Gson's adapter for the class, so the
                        // loop resumes at the next member of this object.
                        orderItemDetailResult.freeUpgrade = gson.getAdapter(OrderItemResult.FreeUpgrade.class).read(json);
                        continue;
                    }
                    orderItemDetailResult.freeUpgrade = null;
                    break;
                case 97:
                    if (hasValue) {
                        orderItemDetailResult.hasCutlery = gson.getAdapter(Boolean.class).read(json);
                        continue;
                    }
                    break;
                case 346:
                    if (hasValue) {
                        orderItemDetailResult.heatCode = json.peek() != JsonToken.BOOLEAN ? json.nextString() : Boolean.toString(json.nextBoolean());
                        continue;
                    }
                    orderItemDetailResult.heatCode = null;
                    break;
                // nextInt also accepts a quoted number, so "42" gives 42. Values such as "abc",
                // 1.5 or 3000000000 raise a NumberFormatException, which is rethrown as a
                // JsonSyntaxException so callers see Gson's usual parse error.
                case 282:
                    if (hasValue) {
                        try {
                            orderItemDetailResult.id = json.nextInt();
                            continue;
                        } catch (NumberFormatException e) {
                            throw new JsonSyntaxException(e);
                        }
                    }
                    // A null id leaves id unchanged, the same as for the Boolean members.
                    break;
                case 173:
                    if (hasValue) {
                        orderItemDetailResult.image = json.peek() != JsonToken.BOOLEAN ? json.nextString() : Boolean.toString(json.nextBoolean());
                        continue;
                    }
                    orderItemDetailResult.image = null;
                    break;
                case 334:
                    if (hasValue) {
                        orderItemDetailResult.isAttachButter = gson.getAdapter(Boolean.class).read(json);
                        continue;
                    }
                    break;
                case 35:
                    if (hasValue) {
                        orderItemDetailResult.isAttachJam = gson.getAdapter(Boolean.class).read(json);
                        continue;
                    }
                    break;
                case 94:
                    if (hasValue) {
                        orderItemDetailResult.isBottle = gson.getAdapter(Boolean.class).read(json);
                        continue;
                    }
                    break;
                case 67:
                    if (hasValue) {
                        orderItemDetailResult.isCutleryDefault = gson.getAdapter(Boolean.class).read(json);
                        continue;
                    }
                    break;
                case 131:
                    if (hasValue) {
                        orderItemDetailResult.isHeatable = gson.getAdapter(Boolean.class).read(json);
                        continue;
                    }
                    break;
                case 68:
                    if (hasValue) {
                        orderItemDetailResult.isHeatableDefault = gson.getAdapter(Boolean.class).read(json);
                        continue;
                    }
                    break;
                case 23:
                    if (hasValue) {
                        orderItemDetailResult.isPackaged = gson.getAdapter(Boolean.class).read(json);
                        continue;
                    }
                    break;
                case 275:
                    if (hasValue) {
                        orderItemDetailResult.isPayEdited = gson.getAdapter(Boolean.class).read(json);
                        continue;
                    }
                    break;
                case 197:
                    if (hasValue) {
                        orderItemDetailResult.isReusable = gson.getAdapter(Boolean.class).read(json);
                        continue;
                    }
                    break;
                case 56:
                    if (hasValue) {
                        orderItemDetailResult.isSelectedButter = gson.getAdapter(Boolean.class).read(json);
                        continue;
                    }
                    break;
                case 15:
                    if (hasValue) {
                        orderItemDetailResult.isSelectedJam = gson.getAdapter(Boolean.class).read(json);
                        continue;
                    }
                    break;
                case 380:
                    if (hasValue) {
                        orderItemDetailResult.isSetCutlery = gson.getAdapter(Boolean.class).read(json);
                        continue;
                    }
                    break;
                case 379:
                    if (hasValue) {
                        orderItemDetailResult.isSizeEdited = gson.getAdapter(Boolean.class).read(json);
                        continue;
                    }
                    break;
                case 86:
                    if (hasValue) {
                        orderItemDetailResult.isWarmUp = gson.getAdapter(Boolean.class).read(json);
                        continue;
                    }
                    break;
                case 159:
                    if (hasValue) {
                        orderItemDetailResult.itemCode = json.peek() != JsonToken.BOOLEAN ? json.nextString() : Boolean.toString(json.nextBoolean());
                        continue;
                    }
                    orderItemDetailResult.itemCode = null;
                    break;
                case 370:
                    if (hasValue) {
                        orderItemDetailResult.name = json.peek() != JsonToken.BOOLEAN ? json.nextString() : Boolean.toString(json.nextBoolean());
                        continue;
                    }
                    orderItemDetailResult.name = null;
                    break;
                case 373:
                    if (hasValue) {
                        orderItemDetailResult.nameEnglish = json.peek() != JsonToken.BOOLEAN ? json.nextString() : Boolean.toString(json.nextBoolean());
                        continue;
                    }
                    orderItemDetailResult.nameEnglish = null;
                    break;
                case 331:
                    if (hasValue) {
                        // PaidCondimentListToken mirrors the token write uses for paidCondiments;
                        // condiments uses CondimentListToken for the same element type.
                        orderItemDetailResult.paidCondiments = (ArrayList) gson.getAdapter(new PaidCondimentListToken()).read(json);
                        continue;
                    }
                    orderItemDetailResult.paidCondiments = null;
                    break;
                case 350:
                    if (hasValue) {
                        orderItemDetailResult.paidCustomizations = (ArrayList) gson.getAdapter(new PaidCustomizationListToken()).read(json);
                        continue;
                    }
                    orderItemDetailResult.paidCustomizations = null;
                    break;
                case 321:
                    if (hasValue) {
                        orderItemDetailResult.protein = json.peek() != JsonToken.BOOLEAN ? json.nextString() : Boolean.toString(json.nextBoolean());
                        continue;
                    }
                    orderItemDetailResult.protein = null;
                    break;
                case 102:
                    if (hasValue) {
                        orderItemDetailResult.reusableCupList = (ArrayList) gson.getAdapter(new ReusableCupListToken()).read(json);
                        continue;
                    }
                    orderItemDetailResult.reusableCupList = null;
                    break;
                case 177:
                    if (hasValue) {
                        orderItemDetailResult.saturatedFat = json.peek() != JsonToken.BOOLEAN ? json.nextString() : Boolean.toString(json.nextBoolean());
                        continue;
                    }
                    orderItemDetailResult.saturatedFat = null;
                    break;
                case 249:
                    if (hasValue) {
                        orderItemDetailResult.sizeList = (ArrayList) gson.getAdapter(new SizeListToken()).read(json);
                        continue;
                    }
                    orderItemDetailResult.sizeList = null;
                    break;
                case 133:
                    if (hasValue) {
                        orderItemDetailResult.sodium = json.peek() != JsonToken.BOOLEAN ? json.nextString() : Boolean.toString(json.nextBoolean());
                        continue;
                    }
                    orderItemDetailResult.sodium = null;
                    break;
                case 359:
                    if (hasValue) {
                        orderItemDetailResult.status = json.peek() != JsonToken.BOOLEAN ? json.nextString() : Boolean.toString(json.nextBoolean());
                        continue;
                    }
                    orderItemDetailResult.status = null;
                    break;
                case 252:
                    if (hasValue) {
                        orderItemDetailResult.sugar = json.peek() != JsonToken.BOOLEAN ? json.nextString() : Boolean.toString(json.nextBoolean());
                        continue;
                    }
                    orderItemDetailResult.sugar = null;
                    break;
                case 226:
                    if (hasValue) {
                        orderItemDetailResult.supplyList = (ArrayList) gson.getAdapter(new SupplyListToken()).read(json);
                        continue;
                    }
                    orderItemDetailResult.supplyList = null;
                    break;
                case 389:
                    if (hasValue) {
                        orderItemDetailResult.thumbnail = json.peek() != JsonToken.BOOLEAN ? json.nextString() : Boolean.toString(json.nextBoolean());
                        continue;
                    }
                    orderItemDetailResult.thumbnail = null;
                    break;
                case 377:
                    if (hasValue) {
                        // thumbnailList is read as one object through the class adapter, matching
                        // the adapterFor path in write.
                        orderItemDetailResult.thumbnailList = gson.getAdapter(OrderItemResult.ThumbnailList.class).read(json);
                        continue;
                    }
                    orderItemDetailResult.thumbnailList = null;
                    break;
                case 482:
                    if (hasValue) {
                        orderItemDetailResult.totalFat = json.peek() != JsonToken.BOOLEAN ? json.nextString() : Boolean.toString(json.nextBoolean());
                        continue;
                    }
                    orderItemDetailResult.totalFat = null;
                    break;
                case 491:
                    if (hasValue) {
                        orderItemDetailResult.transFat = json.peek() != JsonToken.BOOLEAN ? json.nextString() : Boolean.toString(json.nextBoolean());
                        continue;
                    }
                    orderItemDetailResult.transFat = null;
                    break;
                case 343:
                    if (hasValue) {
                        orderItemDetailResult.unit = json.peek() != JsonToken.BOOLEAN ? json.nextString() : Boolean.toString(json.nextBoolean());
                        continue;
                    }
                    orderItemDetailResult.unit = null;
                    break;
                // unitPrice is the only member read through the Double adapter, which accepts a
                // number or a numeric string.
                case 419:
                    if (hasValue) {
                        // The adapter cannot return null here because hasValue already ruled out
                        // JSON null, so doubleValue() never meets a null.
                        orderItemDetailResult.unitPrice = ((Double) gson.getAdapter(Double.class).read(json)).doubleValue();
                        continue;
                    }
                    break;
                case 476:
                    if (hasValue) {
                        orderItemDetailResult.weight = json.peek() != JsonToken.BOOLEAN ? json.nextString() : Boolean.toString(json.nextBoolean());
                        continue;
                    }
                    orderItemDetailResult.weight = null;
                    break;
                // Unknown members are skipped whole, including nested objects and arrays, and
                // continue bypasses nextNull so the skipped value is not followed by it.
                default:
                    json.skipValue();
                    continue;
            }
            // This is reached only through a break, and each case breaks only when hasValue is
            // false, so the token here is always NULL.
            json.nextNull();
        }
        // endObject requires every member to have been consumed, which hasNext returning false
        // guarantees at this point.
        json.endObject();
        // Returns the instance, in which only the members present in the JSON differ from their
        // starting values.
        return orderItemDetailResult;
    }
}
