/*
 * Converts OrderHistoryResult.Item, an order line with prices, flags, nested option lists and
 * descriptive strings, to and from JSON with integer property ids. write always emits the numeric
 * fields and the five flag fields. It also emits each string and list field, delegating every list
 * to an adapter chosen by a TypeToken subclass for its element type. read loops over the object's
 * properties, switches on the id from NameReader, and fills the matching field. Unknown ids are
 * skipped. All nested work goes through the shared Gson instance and the two name helpers set in
 * the constructor.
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
import java.util.ArrayList;
import java.util.List;

// Gson adapter for OrderHistoryResult.Item; field names are written and read as numeric ids.
public final class ItemTypeAdapter extends TypeAdapter
        implements GeneratedAdapter {

    private NameWriter nameWriter;
    private NameReader nameReader;
    private Gson gson;

    /**
     * Stored as given and used by both directions. gson resolves adapters for doubles, Booleans
     * and the list types, while nameReader and nameWriter map names to ids.
     */
    public ItemTypeAdapter(Gson gson, NameReader nameReader, NameWriter nameWriter) {
        this.gson = gson;
        this.nameReader = nameReader;
        this.nameWriter = nameWriter;
    }

    @Override
    public final void write(JsonWriter jsonWriter, Object instance) throws IOException {
        // A null item is written as a JSON null literal and no object is opened.
        if (instance == null) {
            jsonWriter.nullValue();
            return;
        }

        OrderHistoryResult.Item value = (OrderHistoryResult.Item) instance;
        Gson gson = this.gson;
        NameWriter nameWriter = this.nameWriter;

        jsonWriter.beginObject();
        nameWriter.writeFieldName(jsonWriter, 61);
        // amount is boxed into a Double so the double adapter from AdapterFactory can write it.
        // This field has no guard and is emitted on every call.
        Double amount = value.amount;
        AdapterFactory.adapterFor(gson, double.class, amount).write(jsonWriter, amount);
        if ((Object) value != value.condiments) {
            nameWriter.writeFieldName(jsonWriter, 32);
            // A fresh token instance is built on each write. It carries the generic List element
            // type so the list adapter knows how to write each Condiment.
            CondimentListTypeToken typeToken = new CondimentListTypeToken();
            ArrayList<OrderHistoryResult.Condiment> value2 = value.condiments;
            AdapterFactory.listAdapter(gson, typeToken, value2).write(jsonWriter, value2);
        }
        nameWriter.writeFieldName(jsonWriter, 31);
        // customId is boxed and written through JsonWriter.value(Number), so it appears as a plain
        // JSON number, for example 7.
        jsonWriter.value(Integer.valueOf(value.customId));
        if ((Object) value != value.discountName) {
            nameWriter.writeFieldName(jsonWriter, 102);
            // A null discountName is emitted as JSON null by JsonWriter.value(String) rather than
            // being omitted.
            jsonWriter.value(value.discountName);
        }
        nameWriter.writeFieldName(jsonWriter, 17);
        Double discountedAmount = value.discountedAmount;
        // Written the same way as amount, through the double adapter, and likewise on every call.
        AdapterFactory.adapterFor(gson, double.class, discountedAmount).write(jsonWriter, discountedAmount);
        if ((Object) value != value.freeCustomizations) {
            nameWriter.writeFieldName(jsonWriter, 211);
            FreeCustomizationListTypeToken typeToken = new FreeCustomizationListTypeToken();
            ArrayList<OrderHistoryResult.FreeCustomization> value2 = value.freeCustomizations;
            AdapterFactory.listAdapter(gson, typeToken, value2).write(jsonWriter, value2);
        }
        if ((Object) value != value.id) {
            nameWriter.writeFieldName(jsonWriter, 42);
            jsonWriter.value(value.id);
        }
        // The five flag fields from here on are written unconditionally as JSON literals, one per
        // call to JsonWriter.value.
        nameWriter.writeFieldName(jsonWriter, 188);
        jsonWriter.value(value.isAttachButter);
        nameWriter.writeFieldName(jsonWriter, 218);
        jsonWriter.value(value.isAttachJam);
        nameWriter.writeFieldName(jsonWriter, 484);
        jsonWriter.value(value.isBottle);
        nameWriter.writeFieldName(jsonWriter, 337);
        jsonWriter.value(value.isCutlery);
        nameWriter.writeFieldName(jsonWriter, 95);
        jsonWriter.value(value.isHeatable);
        if ((Object) value != value.name) {
            nameWriter.writeFieldName(jsonWriter, 112);
            jsonWriter.value(value.name);
        }
        if ((Object) value != value.paidCondiments) {
            nameWriter.writeFieldName(jsonWriter, 477);
            PaidCondimentListTypeToken typeToken = new PaidCondimentListTypeToken();
            ArrayList<OrderHistoryResult.Condiment> value2 = value.paidCondiments;
            AdapterFactory.listAdapter(gson, typeToken, value2).write(jsonWriter, value2);
        }
        if ((Object) value != value.paidCustomizations) {
            nameWriter.writeFieldName(jsonWriter, 368);
            PaidCustomizationListTypeToken typeToken = new PaidCustomizationListTypeToken();
            ArrayList<OrderHistoryResult.PaidCustomization> value2 = value.paidCustomizations;
            AdapterFactory.listAdapter(gson, typeToken, value2).write(jsonWriter, value2);
        }
        nameWriter.writeFieldName(jsonWriter, 116);
        // quantity is boxed and emitted as a number on every call, even when it is zero.
        jsonWriter.value(Integer.valueOf(value.quantity));
        if ((Object) value != value.redeemedItems) {
            nameWriter.writeFieldName(jsonWriter, 363);
            RedeemedItemListTypeToken typeToken = new RedeemedItemListTypeToken();
            ArrayList<OrderHistoryResult.RedeemedItem> value2 = value.redeemedItems;
            AdapterFactory.listAdapter(gson, typeToken, value2).write(jsonWriter, value2);
        }
        if ((Object) value != value.redeemedVouchers) {
            nameWriter.writeFieldName(jsonWriter, 319);
            RedeemedVoucherListTypeToken typeToken = new RedeemedVoucherListTypeToken();
            ArrayList<OrderHistoryResult.RedeemedVoucher> value2 = value.redeemedVouchers;
            AdapterFactory.listAdapter(gson, typeToken, value2).write(jsonWriter, value2);
        }
        if ((Object) value != value.reusableCupList) {
            nameWriter.writeFieldName(jsonWriter, 12);
            ReusableCupListTypeToken typeToken = new ReusableCupListTypeToken();
            // reusableCupList is declared as a List rather than an ArrayList, but it goes through
            // the same list-adapter path as the other collections.
            List<OrderHistoryResult.ReusableCup> value2 = value.reusableCupList;
            AdapterFactory.listAdapter(gson, typeToken, value2).write(jsonWriter, value2);
        }
        if ((Object) value != value.rewardList) {
            nameWriter.writeFieldName(jsonWriter, 440);
            RewardItemListTypeToken typeToken = new RewardItemListTypeToken();
            ArrayList<OrderHistoryResult.RewardItem> value2 = value.rewardList;
            AdapterFactory.listAdapter(gson, typeToken, value2).write(jsonWriter, value2);
        }
        if ((Object) value != value.sizeList) {
            nameWriter.writeFieldName(jsonWriter, 80);
            SizeListTypeToken typeToken = new SizeListTypeToken();
            ArrayList<OrderHistoryResult.Size> value2 = value.sizeList;
            AdapterFactory.listAdapter(gson, typeToken, value2).write(jsonWriter, value2);
        }
        if ((Object) value != value.temperature) {
            nameWriter.writeFieldName(jsonWriter, 339);
            jsonWriter.value(value.temperature);
        }
        if ((Object) value != value.thumbnail) {
            nameWriter.writeFieldName(jsonWriter, 44);
            jsonWriter.value(value.thumbnail);
        }
        if ((Object) value != value.type) {
            nameWriter.writeFieldName(jsonWriter, 249);
            jsonWriter.value(value.type);
        }
        if ((Object) value != value.unit) {
            nameWriter.writeFieldName(jsonWriter, 27);
            jsonWriter.value(value.unit);
        }
        nameWriter.writeFieldName(jsonWriter, 7);
        Double unitPrice = value.unitPrice;
        // unitPrice is the last property written and goes through the same double adapter path as
        // amount and discountedAmount.
        AdapterFactory.adapterFor(gson, double.class, unitPrice).write(jsonWriter, unitPrice);

        jsonWriter.endObject();
    }

    @Override
    public final Object read(JsonReader jsonReader) throws IOException {
        // A JSON null becomes a null Item after the token is consumed. No fields are read.
        if (jsonReader.peek() == JsonToken.NULL) {
            jsonReader.skipValue();
            return null;
        }

        // Fields that never appear in the input keep whatever values the Item constructor gives
        // them.
        OrderHistoryResult.Item instance = new OrderHistoryResult.Item();
        Gson gson = this.gson;
        NameReader nameReader = this.nameReader;

        jsonReader.beginObject();
        while (jsonReader.hasNext()) {
            int id = nameReader.readFieldId(jsonReader);
            // hasValue is checked before the switch so that every case can consume a null token
            // explicitly. This keeps the reader aligned for the next property name.
            boolean hasValue = jsonReader.peek() != JsonToken.NULL;

            switch (id) {
                case 14:
                    if (hasValue) {
                        // Text fields accept a boolean token and store its text, so false becomes
                        // "false". Other scalars are read through nextString.
                        instance.temperature = jsonReader.peek() != JsonToken.BOOLEAN ? jsonReader.nextString() : Boolean.toString(jsonReader.nextBoolean());
                    } else {
                        instance.temperature = null;
                        jsonReader.nextNull();
                    }
                    break;
                case 35:
                    if (hasValue) {
                        // The Boolean adapter reads the token. A JSON null only consumes the token
                        // and leaves the flag unchanged, unlike the string and list fields, which
                        // are set to null.
                        instance.isAttachJam = (Boolean) gson.getAdapter(Boolean.class).read(jsonReader);
                    } else {
                        jsonReader.nextNull();
                    }
                    break;
                case 75:
                    if (hasValue) {
                        // The Double adapter result is unboxed into the field. The unboxing is
                        // reached only for non-null tokens, because the null case is handled in
                        // the else branch. A null token therefore leaves discountedAmount at its
                        // previous value.
                        instance.discountedAmount = ((Double) gson.getAdapter(Double.class).read(jsonReader)).doubleValue();
                    } else {
                        jsonReader.nextNull();
                    }
                    break;
                case 84:
                    if (hasValue) {
                        instance.amount = ((Double) gson.getAdapter(Double.class).read(jsonReader)).doubleValue();
                    } else {
                        jsonReader.nextNull();
                    }
                    break;
                case 94:
                    if (hasValue) {
                        instance.isBottle = (Boolean) gson.getAdapter(Boolean.class).read(jsonReader);
                    } else {
                        jsonReader.nextNull();
                    }
                    break;
                case 102:
                    if (hasValue) {
                        // A new token instance selects the adapter for the reusable cup list each
                        // time. The result is cast to List to match the field's declared type.
                        instance.reusableCupList = (List) gson.getAdapter(new ReusableCupListTypeToken()).read(jsonReader);
                    } else {
                        instance.reusableCupList = null;
                        jsonReader.nextNull();
                    }
                    break;
                case 128:
                    if (hasValue) {
                        instance.discountName = jsonReader.peek() != JsonToken.BOOLEAN ? jsonReader.nextString() : Boolean.toString(jsonReader.nextBoolean());
                    } else {
                        instance.discountName = null;
                        jsonReader.nextNull();
                    }
                    break;
                case 131:
                    if (hasValue) {
                        instance.isHeatable = (Boolean) gson.getAdapter(Boolean.class).read(jsonReader);
                    } else {
                        jsonReader.nextNull();
                    }
                    break;
                case 176:
                    if (hasValue) {
                        instance.isCutlery = (Boolean) gson.getAdapter(Boolean.class).read(jsonReader);
                    } else {
                        jsonReader.nextNull();
                    }
                    break;
                case 239:
                    if (hasValue) {
                        // List fields are parsed by the adapter Gson returns for each token type.
                        // A JSON null clears the field to null instead of leaving an empty list.
                        instance.redeemedItems = (ArrayList) gson.getAdapter(new RedeemedItemListTypeToken()).read(jsonReader);
                    } else {
                        instance.redeemedItems = null;
                        jsonReader.nextNull();
                    }
                    break;
                case 249:
                    if (hasValue) {
                        instance.sizeList = (ArrayList) gson.getAdapter(new SizeListTypeToken()).read(jsonReader);
                    } else {
                        instance.sizeList = null;
                        jsonReader.nextNull();
                    }
                    break;
                case 261:
                    if (hasValue) {
                        try {
                            // nextInt also accepts a numeric string such as "3", giving 3. A value
                            // such as 2.5 makes nextInt throw NumberFormatException, which is
                            // rethrown as JsonSyntaxException so callers see a Gson parse error.
                            instance.quantity = jsonReader.nextInt();
                        } catch (NumberFormatException e) {
                            throw new JsonSyntaxException(e);
                        }
                    } else {
                        // A null quantity is consumed and the field keeps its constructor value.
                        jsonReader.nextNull();
                    }
                    break;
                case 282:
                    if (hasValue) {
                        instance.id = jsonReader.peek() != JsonToken.BOOLEAN ? jsonReader.nextString() : Boolean.toString(jsonReader.nextBoolean());
                    } else {
                        instance.id = null;
                        jsonReader.nextNull();
                    }
                    break;
                case 331:
                    if (hasValue) {
                        instance.paidCondiments = (ArrayList) gson.getAdapter(new PaidCondimentListTypeToken()).read(jsonReader);
                    } else {
                        instance.paidCondiments = null;
                        jsonReader.nextNull();
                    }
                    break;
                case 334:
                    if (hasValue) {
                        instance.isAttachButter = (Boolean) gson.getAdapter(Boolean.class).read(jsonReader);
                    } else {
                        jsonReader.nextNull();
                    }
                    break;
                case 343:
                    if (hasValue) {
                        instance.unit = jsonReader.peek() != JsonToken.BOOLEAN ? jsonReader.nextString() : Boolean.toString(jsonReader.nextBoolean());
                    } else {
                        instance.unit = null;
                        jsonReader.nextNull();
                    }
                    break;
                case 350:
                    if (hasValue) {
                        instance.paidCustomizations = (ArrayList) gson.getAdapter(new PaidCustomizationListTypeToken()).read(jsonReader);
                    } else {
                        instance.paidCustomizations = null;
                        jsonReader.nextNull();
                    }
                    break;
                case 366:
                    if (hasValue) {
                        instance.condiments = (ArrayList) gson.getAdapter(new CondimentListTypeToken()).read(jsonReader);
                    } else {
                        instance.condiments = null;
                        jsonReader.nextNull();
                    }
                    break;
                case 370:
                    if (hasValue) {
                        instance.name = jsonReader.peek() != JsonToken.BOOLEAN ? jsonReader.nextString() : Boolean.toString(jsonReader.nextBoolean());
                    } else {
                        instance.name = null;
                        jsonReader.nextNull();
                    }
                    break;
                case 387:
                    if (hasValue) {
                        instance.freeCustomizations = (ArrayList) gson.getAdapter(new FreeCustomizationListTypeToken()).read(jsonReader);
                    } else {
                        instance.freeCustomizations = null;
                        jsonReader.nextNull();
                    }
                    break;
                case 389:
                    if (hasValue) {
                        instance.thumbnail = jsonReader.peek() != JsonToken.BOOLEAN ? jsonReader.nextString() : Boolean.toString(jsonReader.nextBoolean());
                    } else {
                        instance.thumbnail = null;
                        jsonReader.nextNull();
                    }
                    break;
                case 411:
                    if (hasValue) {
                        instance.redeemedVouchers = (ArrayList) gson.getAdapter(new RedeemedVoucherListTypeToken()).read(jsonReader);
                    } else {
                        instance.redeemedVouchers = null;
                        jsonReader.nextNull();
                    }
                    break;
                case 419:
                    if (hasValue) {
                        // Like the other doubles, unitPrice is unboxed only after a non-null token
                        // has been read. A null token leaves the existing value in place.
                        instance.unitPrice = ((Double) gson.getAdapter(Double.class).read(jsonReader)).doubleValue();
                    } else {
                        jsonReader.nextNull();
                    }
                    break;
                case 459:
                    if (hasValue) {
                        try {
                            // Same integer handling as quantity: numeric text is parsed and
                            // fractional or non-numeric input surfaces as JsonSyntaxException.
                            instance.customId = jsonReader.nextInt();
                        } catch (NumberFormatException e) {
                            throw new JsonSyntaxException(e);
                        }
                    } else {
                        jsonReader.nextNull();
                    }
                    break;
                case 462:
                    if (hasValue) {
                        instance.rewardList = (ArrayList) gson.getAdapter(new RewardItemListTypeToken()).read(jsonReader);
                    } else {
                        instance.rewardList = null;
                        jsonReader.nextNull();
                    }
                    break;
                case 478:
                    if (hasValue) {
                        instance.type = jsonReader.peek() != JsonToken.BOOLEAN ? jsonReader.nextString() : Boolean.toString(jsonReader.nextBoolean());
                    } else {
                        instance.type = null;
                        jsonReader.nextNull();
                    }
                    break;
                default:
                    // Properties whose id has no case are skipped in full, nested content
                    // included, so unexpected keys are tolerated.
                    jsonReader.skipValue();
                    break;
            }
        }

        // endObject is reached only after hasNext reports no more properties. It closes the object
        // opened at the start of the loop.
        jsonReader.endObject();
        return instance;
    }
}
