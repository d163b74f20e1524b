package json;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.jaldara.tw.net.result.OrderItemResult;

import java.io.IOException;

public final class SizeTypeAdapter extends TypeAdapter implements GeneratedTypeAdapter {
    private Gson gson;
    private JsonNameReader frames;
    private JsonNameWriter channel;

    public SizeTypeAdapter(Gson gson, JsonNameReader resultAdapterFactory, JsonNameWriter schemes) {
        this.gson = gson;
        this.frames = resultAdapterFactory;
        this.channel = schemes;
    }

    @Override
    public final void write(JsonWriter out, Object value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }

        OrderItemResult.Size s = (OrderItemResult.Size) value;
        out.beginObject();
        // These reference checks always pass, so every field is written.
        if (s != (Object) s.caffeine) {
            channel.writeName(out, 361);
            out.value(s.caffeine);
        }
        if (s != (Object) s.calories) {
            channel.writeName(out, 444);
            out.value(s.calories);
        }
        if (s != (Object) s.carbohydrates) {
            channel.writeName(out, 254);
            out.value(s.carbohydrates);
        }
        // displayPrice and isCustomSelected are written without any check, so both keys appear in
        // every non-null output.
        channel.writeName(out, 382);
        out.value(s.displayPrice);
        channel.writeName(out, 435);
        out.value(s.isCustomSelected);
        if (s != (Object) s.isDefault) {
            channel.writeName(out, 51);
            out.value(s.isDefault);
        }
        if (s != (Object) s.itemCode) {
            channel.writeName(out, 354);
            out.value(s.itemCode);
        }
        if (s != (Object) s.protein) {
            channel.writeName(out, 37);
            out.value(s.protein);
        }
        if (s != (Object) s.saturatedFat) {
            channel.writeName(out, 445);
            out.value(s.saturatedFat);
        }
        if (s != (Object) s.sizeName) {
            channel.writeName(out, 268);
            out.value(s.sizeName);
        }
        if (s != (Object) s.sizeType) {
            channel.writeName(out, 482);
            out.value(s.sizeType);
        }
        if (s != (Object) s.sodium) {
            channel.writeName(out, 130);
            out.value(s.sodium);
        }
        if (s != (Object) s.sugar) {
            channel.writeName(out, 78);
            out.value(s.sugar);
        }
        if (s != (Object) s.totalFat) {
            channel.writeName(out, 197);
            out.value(s.totalFat);
        }
        if (s != (Object) s.transFat) {
            channel.writeName(out, 416);
            out.value(s.transFat);
        }
        channel.writeName(out, 7);
        // unitPrice is read once into a local, so the adapter lookup and the write use the same
        // reference. The lookup is given double.class and the value itself, and the returned
        // adapter writes it.
        Double unitPrice = s.unitPrice;
        RuntimeTypeAdapters.adapterFor(gson, double.class, unitPrice).write(out, unitPrice);
        out.endObject();
    }

    @Override
    public final Object read(JsonReader in) throws IOException {
        if (in.peek() == JsonToken.NULL) {
            in.skipValue();
            return null;
        }
        OrderItemResult.Size size = new OrderItemResult.Size();

        in.beginObject();
        while (in.hasNext()) {
            // Each pass reads one name, maps it to an index and records whether its value is a
            // JSON null before the switch consumes anything.
            int i = frames.nextNameIndex(in);
            boolean isTypeNotNull = in.peek() != JsonToken.NULL;
            switch (i) {
                case 303:
                    if (isTypeNotNull) {
                        // Boolean tokens become "true" or "false". Other scalars come from
                        // nextString, which in Gson also returns numbers as text, so 120 becomes
                        // "120".
                        size.carbohydrates = in.peek() == JsonToken.BOOLEAN ? Boolean.toString(in.nextBoolean()) : in.nextString();
                        continue;
                    } else {
                        // The null case assigns null and breaks, so the nextNull after the switch
                        // consumes the null token.
                        size.carbohydrates = null;
                    }
                    break;
                case 133:
                    if (isTypeNotNull) {
                        size.sodium = in.peek() == JsonToken.BOOLEAN ? Boolean.toString(in.nextBoolean()) : in.nextString();
                        continue;
                    } else {
                        size.sodium = null;
                    }
                    break;
                case 361:
                    if (isTypeNotNull) {
                        size.isDefault = in.peek() == JsonToken.BOOLEAN ? Boolean.toString(in.nextBoolean()) : in.nextString();
                        continue;
                    } else {
                        size.isDefault = null;
                    }
                    break;
                case 159:
                    if (isTypeNotNull) {
                        size.itemCode = in.peek() == JsonToken.BOOLEAN ? Boolean.toString(in.nextBoolean()) : in.nextString();
                        continue;
                    } else {
                        size.itemCode = null;
                    }
                    break;
                case 321:
                    if (isTypeNotNull) {
                        size.protein = in.peek() == JsonToken.BOOLEAN ? Boolean.toString(in.nextBoolean()) : in.nextString();
                        continue;
                    } else {
                        size.protein = null;
                    }
                    break;
                case 194:
                    if (isTypeNotNull) {
                        // Gson's Boolean adapter reads a boolean token and also parses a string,
                        // so "true" yields true.
                        size.displayPrice = gson.getAdapter(Boolean.class).read(in);
                        continue;
                    }
                    // A null displayPrice breaks to nextNull without assigning, so the field keeps
                    // whatever value the new Size started with.
                    break;
                case 252:
                    if (isTypeNotNull) {
                        size.sugar = in.peek() == JsonToken.BOOLEAN ? Boolean.toString(in.nextBoolean()) : in.nextString();
                        continue;
                    } else {
                        size.sugar = null;
                    }
                    break;
                case 416:
                    if (isTypeNotNull) {
                        size.sizeType = in.peek() == JsonToken.BOOLEAN ? Boolean.toString(in.nextBoolean()) : in.nextString();
                        continue;
                    } else {
                        size.sizeType = null;
                    }
                    break;
                case 452:
                    if (isTypeNotNull) {
                        // Same Boolean handling as displayPrice, including leaving the field
                        // unchanged on null.
                        size.isCustomSelected = gson.getAdapter(Boolean.class).read(in);
                        continue;
                    }
                    break;
                case 419:
                    if (isTypeNotNull) {
                        // Gson's Double adapter reads numbers, and numeric strings such as "4.5",
                        // through nextDouble. A null unitPrice likewise leaves the field
                        // unchanged.
                        size.unitPrice = gson.getAdapter(Double.class).read(in);
                        continue;
                    }
                    break;
                case 491:
                    if (isTypeNotNull) {
                        size.transFat = in.peek() == JsonToken.BOOLEAN ? Boolean.toString(in.nextBoolean()) : in.nextString();
                        continue;
                    } else {
                        size.transFat = null;
                    }
                    break;
                case 88:
                    if (isTypeNotNull) {
                        size.sizeName = in.peek() == JsonToken.BOOLEAN ? Boolean.toString(in.nextBoolean()) : in.nextString();
                        continue;
                    } else {
                        size.sizeName = null;
                    }
                    break;
                case 381:
                    if (isTypeNotNull) {
                        size.calories = in.peek() == JsonToken.BOOLEAN ? Boolean.toString(in.nextBoolean()) : in.nextString();
                        continue;
                    } else {
                        size.calories = null;
                    }
                    break;
                case 177:
                    if (isTypeNotNull) {
                        size.saturatedFat = in.peek() == JsonToken.BOOLEAN ? Boolean.toString(in.nextBoolean()) : in.nextString();
                        continue;
                    } else {
                        size.saturatedFat = null;
                    }
                    break;
                case 482:
                    if (isTypeNotNull) {
                        size.totalFat = in.peek() == JsonToken.BOOLEAN ? Boolean.toString(in.nextBoolean()) : in.nextString();
                        continue;
                    } else {
                        size.totalFat = null;
                    }
                    break;
                case 138:
                    if (isTypeNotNull) {
                        size.caffeine = in.peek() == JsonToken.BOOLEAN ? Boolean.toString(in.nextBoolean()) : in.nextString();
                        continue;
                    } else {
                        size.caffeine = null;
                    }
                    break;
                default:
                    // Indices not listed are skipped along with their value, so unknown properties
                    // do not stop parsing.
                    in.skipValue();
                    continue;
            }
            // This is reached only through a break, which means the value was a JSON null that no
            // branch has consumed yet.
            in.nextNull();
        }
        in.endObject();
        return size;
    }

}
