/*
 * Converts OrderIntroResult.OrderIntro objects to and from JSON with Gson's streaming API. write
 * emits one JSON object and names each key through the stored FieldNameWriter from a fixed integer
 * id. It writes strings and ints directly and hands the nested progress object and the three lists
 * to adapters found through AdapterLookup. read walks the object's keys and turns each into an
 * integer id with the stored FieldIndexReader. It switches on that id, sending nested values to
 * adapters taken from the stored Gson.
 */
package o;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.jaldara.tw.net.result.OrderIntroResult;
import com.jaldara.tw.net.result.OrderProgressResult;

import java.io.IOException;
import java.util.List;

public final class OrderIntroTypeAdapter
        extends TypeAdapter
        implements TypeAdapterMarker {
    /**
     * Supplies the adapters for the nested progress object, the three lists and the discount flag,
     * in both directions.
     */
    private Gson gson;

    /**
     * Turns each incoming JSON key into the integer id that read switches on.
     */
    private FieldIndexReader frameReader;

    /**
     * Emits each outgoing key from the integer id that write passes for that field.
     */
    private FieldNameWriter fieldWriter;

    /**
     * Only the constructor assigns the three collaborators, so every later read and write call
     * uses the same ones.
     */
    public OrderIntroTypeAdapter(Gson paramGson, FieldIndexReader paramChannel, FieldNameWriter paramResponse) {
        this.gson = paramGson;
        this.frameReader = paramChannel;
        this.fieldWriter = paramResponse;
    }

    @Override
    public final void write(JsonWriter jsonWriter, Object obj)
            throws IOException {
        if (obj == null) {
            jsonWriter.nullValue();
        } else {
            OrderIntroResult.OrderIntro orderintro = (OrderIntroResult.OrderIntro) obj;
            Gson gson1 = this.gson;
            FieldNameWriter fieldnamewriter = this.fieldWriter;
            jsonWriter.beginObject();
            if ((Object) orderintro != orderintro.discountDesc) {
                fieldnamewriter.writeFieldName(jsonWriter, 86);
                jsonWriter.value(orderintro.discountDesc);
            }
            fieldnamewriter.writeFieldName(jsonWriter, 409);
            // Boxing with Integer.valueOf selects the Number overload of JsonWriter.value, so 3
            // comes out as the bare number 3, not the string "3".
            jsonWriter.value(Integer.valueOf(orderintro.drinkMax));

            fieldnamewriter.writeFieldName(jsonWriter, 387);
            jsonWriter.value(Integer.valueOf(orderintro.foodMax));

            fieldnamewriter.writeFieldName(jsonWriter, 49);
            jsonWriter.value(Integer.valueOf(orderintro.giftbag_Max));

            if ((Object) orderintro != orderintro.image) {
                fieldnamewriter.writeFieldName(jsonWriter, 355);
                jsonWriter.value(orderintro.image);
            }
            fieldnamewriter.writeFieldName(jsonWriter, 296);
            jsonWriter.value(orderintro.isDiscount);

            if ((Object) orderintro != orderintro.latestOrder) {
                fieldnamewriter.writeFieldName(jsonWriter, 397);
                Class<OrderProgressResult.OrderProgress> clazz = OrderProgressResult.OrderProgress.class;
                OrderProgressResult.OrderProgress orderprogress = orderintro.latestOrder;
                // The nested progress object is written by whatever adapter AdapterLookup returns
                // for its class, so its inner keys are produced by that adapter, not by this one.
                AdapterLookup.forClass(gson1, clazz, orderprogress).write(jsonWriter, orderprogress);
            }
            if ((Object) orderintro != orderintro.orderList) {
                fieldnamewriter.writeFieldName(jsonWriter, 285);
                // The list goes through an adapter obtained for OrderListTypeToken, the same token
                // read passes to gson.getAdapter for this field's value.
                OrderListTypeToken orderlisttypetoken = new OrderListTypeToken();
                List<OrderIntroResult.OrderIntro.OrderList> list = orderintro.orderList;
                AdapterLookup.forToken(gson1, orderlisttypetoken, list).write(jsonWriter, list);
            }

            fieldnamewriter.writeFieldName(jsonWriter, 93);
            jsonWriter.value(Integer.valueOf(orderintro.orderStatus));

            if ((Object) orderintro != orderintro.pickupFilter) {
                fieldnamewriter.writeFieldName(jsonWriter, 8);
                // As with the order list, the token here matches the one read uses for this field.
                PickupFilterTypeToken pickupfiltertypetoken = new PickupFilterTypeToken();
                List<OrderIntroResult.OrderIntro.pickupFilter> list1 = orderintro.pickupFilter;
                AdapterLookup.forToken(gson1, pickupfiltertypetoken, list1).write(jsonWriter, list1);
            }

            fieldnamewriter.writeFieldName(jsonWriter, 333);
            jsonWriter.value(Integer.valueOf(orderintro.plasticbag_2inMax));

            fieldnamewriter.writeFieldName(jsonWriter, 193);
            jsonWriter.value(Integer.valueOf(orderintro.plasticbag_4inMax));

            fieldnamewriter.writeFieldName(jsonWriter, 208);
            jsonWriter.value(Integer.valueOf(orderintro.productMax));

            if ((Object) orderintro != orderintro.sensitiveWords) {
                fieldnamewriter.writeFieldName(jsonWriter, 48);
                SensitiveWordsTypeToken sensitivewordstypetoken = new SensitiveWordsTypeToken();
                List<String> list2 = orderintro.sensitiveWords;
                // The sensitive words list is written the same way, through the adapter found for
                // its own type token.
                AdapterLookup.forToken(gson1, sensitivewordstypetoken, list2).write(jsonWriter, list2);
            }

            fieldnamewriter.writeFieldName(jsonWriter, 96);
            jsonWriter.value(Integer.valueOf(orderintro.setupGPS));

            if ((Object) orderintro != orderintro.subtitle) {
                fieldnamewriter.writeFieldName(jsonWriter, 165);
                jsonWriter.value(orderintro.subtitle);
            }
            if ((Object) orderintro != orderintro.title) {
                fieldnamewriter.writeFieldName(jsonWriter, 240);
                jsonWriter.value(orderintro.title);
            }
            if ((Object) orderintro != orderintro.video) {
                fieldnamewriter.writeFieldName(jsonWriter, 234);
                jsonWriter.value(orderintro.video);
            }
            jsonWriter.endObject();
        }
    }

    @Override
    public final Object read(JsonReader jsonReader) throws IOException {
        // A top-level null yields null; skipValue consumes the token so the caller can continue
        // after it.
        if (jsonReader.peek() == JsonToken.NULL) {
            jsonReader.skipValue();
            return null;
        }
        OrderIntroResult.OrderIntro orderintro = new OrderIntroResult.OrderIntro();
        Gson gson1 = this.gson;
        FieldIndexReader fieldindexreader = this.frameReader;
        jsonReader.beginObject();
        while (jsonReader.hasNext()) {
            // Each id selects at most one case. Every case ends in continue, so only ids without a
            // case reach skipValue after the switch.
            int i = fieldindexreader.readFieldIndex(jsonReader);
            // Peeked before the switch so that a null value can be consumed with nextNull instead
            // of being parsed as a string, number or object.
            boolean flag = jsonReader.peek() != JsonToken.NULL;
            switch (i) {
                case 7:
                    if (flag) {
                        // A boolean becomes "true" or "false"; any other token goes through
                        // nextString, which in Gson also accepts a number, so 5 is stored as "5".
                        orderintro.subtitle = ((String) (jsonReader.peek() != JsonToken.BOOLEAN ? jsonReader.nextString() : Boolean.toString(jsonReader.nextBoolean())));
                        continue;
                    }
                    orderintro.subtitle = null;
                    jsonReader.nextNull();
                    continue;
                case 24:
                    if (flag) {
                        OrderListTypeToken orderlisttypetoken = new OrderListTypeToken();
                        // The whole array is parsed by the adapter Gson returns for the list type
                        // token, so element handling, including nulls inside the array, follows
                        // that adapter.
                        orderintro.orderList = (List<OrderIntroResult.OrderIntro.OrderList>) gson1.getAdapter(orderlisttypetoken).read(jsonReader);
                        continue;
                    }
                    orderintro.orderList = null;
                    jsonReader.nextNull();
                    continue;
                case 47:
                    if (flag) {
                        try {
                            // nextInt also accepts a quoted integer such as "7". A value like 2.5
                            // or one beyond int range raises NumberFormatException, which is
                            // rethrown as JsonSyntaxException so callers see Gson's parse error
                            // type.
                            orderintro.plasticbag_2inMax = jsonReader.nextInt();
                        } catch (NumberFormatException numberformatexception) {
                            throw new JsonSyntaxException(numberformatexception);
                        }
                    } else {
                        // A null for an int field is only consumed: the field keeps its prior
                        // value, unlike the string, list and object fields, which are set to null.
                        jsonReader.nextNull();
                    }
                    continue;
                case 124:
                    if (flag) {
                        try {
                            orderintro.productMax = jsonReader.nextInt();
                        } catch (NumberFormatException numberformatexception1) {
                            throw new JsonSyntaxException(numberformatexception1);
                        }
                    } else {
                        jsonReader.nextNull();
                    }
                    continue;
                case 139:
                    if (flag) {
                        try {
                            orderintro.orderStatus = jsonReader.nextInt();
                        } catch (NumberFormatException numberformatexception2) {
                            throw new JsonSyntaxException(numberformatexception2);
                        }
                    } else {
                        jsonReader.nextNull();
                    }
                    continue;
                case 157:
                    if (flag) {
                        orderintro.title = ((String) (jsonReader.peek() != JsonToken.BOOLEAN ? jsonReader.nextString() : Boolean.toString(jsonReader.nextBoolean())));
                        continue;
                    }
                    orderintro.title = null;
                    jsonReader.nextNull();
                    continue;
                case 173:
                    if (flag) {
                        orderintro.image = ((String) (jsonReader.peek() != JsonToken.BOOLEAN ? jsonReader.nextString() : Boolean.toString(jsonReader.nextBoolean())));
                        continue;
                    }
                    orderintro.image = null;
                    jsonReader.nextNull();
                    continue;
                case 179:
                    if (flag) {
                        orderintro.video = ((String) (jsonReader.peek() != JsonToken.BOOLEAN ? jsonReader.nextString() : Boolean.toString(jsonReader.nextBoolean())));
                        continue;
                    }
                    orderintro.video = null;
                    jsonReader.nextNull();
                    continue;
                case 184:
                    if (flag) {
                        PickupFilterTypeToken pickupfiltertypetoken = new PickupFilterTypeToken();
                        orderintro.pickupFilter = (List<OrderIntroResult.OrderIntro.pickupFilter>) gson1.getAdapter(pickupfiltertypetoken).read(jsonReader);
                        continue;
                    }
                    orderintro.pickupFilter = null;
                    jsonReader.nextNull();
                    continue;
                case 196:
                    if (flag) {
                        // Read through the Boolean adapter of the stored Gson. A JSON null never
                        // reaches that adapter, so in that case the flag keeps its prior value.
                        orderintro.isDiscount = gson1.getAdapter(Boolean.class).read(jsonReader);
                    } else {
                        jsonReader.nextNull();
                    }
                    continue;
                case 214:
                    if (flag) {
                        orderintro.discountDesc = ((String) (jsonReader.peek() != JsonToken.BOOLEAN ? jsonReader.nextString() : Boolean.toString(jsonReader.nextBoolean())));
                        continue;
                    }
                    orderintro.discountDesc = null;
                    jsonReader.nextNull();
                    continue;
                case 228:
                    if (flag) {
                        try {
                            orderintro.drinkMax = jsonReader.nextInt();
                        } catch (NumberFormatException numberformatexception3) {
                            throw new JsonSyntaxException(numberformatexception3);
                        }
                    } else {
                        jsonReader.nextNull();
                    }
                    continue;
                case 279:
                    if (flag) {
                        try {
                            orderintro.plasticbag_4inMax = jsonReader.nextInt();
                        } catch (NumberFormatException numberformatexception4) {
                            throw new JsonSyntaxException(numberformatexception4);
                        }
                    } else {
                        jsonReader.nextNull();
                    }
                    continue;
                case 336:
                    if (flag) {
                        SensitiveWordsTypeToken sensitivewordstypetoken = new SensitiveWordsTypeToken();
                        orderintro.sensitiveWords = (List<String>) gson1.getAdapter(sensitivewordstypetoken).read(jsonReader);
                        continue;
                    }
                    orderintro.sensitiveWords = null;
                    jsonReader.nextNull();
                    continue;
                case 338:
                    if (flag) {
                        try {
                            orderintro.foodMax = jsonReader.nextInt();
                        } catch (NumberFormatException numberformatexception5) {
                            throw new JsonSyntaxException(numberformatexception5);
                        }
                    } else {
                        jsonReader.nextNull();
                    }
                    continue;
                case 396:
                    if (flag) {
                        // The nested object is parsed by the adapter Gson returns for
                        // OrderProgressResult.OrderProgress, which consumes the whole inner object
                        // before the loop moves on.
                        orderintro.latestOrder = (OrderProgressResult.OrderProgress) gson1.getAdapter(OrderProgressResult.OrderProgress.class).read(jsonReader);
                        continue;
                    }
                    orderintro.latestOrder = null;
                    jsonReader.nextNull();
                    continue;
                case 475:
                    if (flag) {
                        try {
                            orderintro.setupGPS = jsonReader.nextInt();
                        } catch (NumberFormatException numberformatexception6) {
                            throw new JsonSyntaxException(numberformatexception6);
                        }
                    } else {
                        jsonReader.nextNull();
                    }
                    continue;
                case 490:
                    if (flag) {
                        try {
                            orderintro.giftbag_Max = jsonReader.nextInt();
                        } catch (NumberFormatException numberformatexception7) {
                            throw new JsonSyntaxException(numberformatexception7);
                        }
                    } else {
                        jsonReader.nextNull();
                    }
                    continue;
            }
            // Consumes the value of an unrecognized key so that the next hasNext and
            // readFieldIndex start at the following key.
            jsonReader.skipValue();
        }

        // Reached once hasNext reports no more keys; endObject then consumes the closing brace.
        jsonReader.endObject();
        return orderintro;
    }
}
