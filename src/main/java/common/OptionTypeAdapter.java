/*
 * Reads and writes an Option as a JSON object whose keys pass through FieldReader and FieldWriter
 * as numbers, with one number per field for writing and another for reading (amount is 61 out, 84
 * in). write emits the three doubles and quantity unconditionally and puts each string field
 * behind the identity check. read starts from a new Option and fills only the keys present,
 * parsing amounts with Gson's Double adapter and unboxing the result. The name and id numbers
 * match those in CategoriesTypeAdapter, so the key tables are shared between adapters.
 */
package common;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.jaldara.tw.net.result.OrderHistoryDetailResult;

import java.io.IOException;

/**
 * The Gson and the two key tables are set once in the constructor and only read afterwards.
 */
public final class OptionTypeAdapter extends TypeAdapter implements AdapterFactory {
  private Gson gson;

  private FieldReader fieldReader;

  private FieldWriter fieldWriter;

  public OptionTypeAdapter(Gson gson, FieldReader fieldReader, FieldWriter fieldWriter) {
    this.gson = gson;
    this.fieldReader = fieldReader;
    this.fieldWriter = fieldWriter;
  }

  @Override
  public final void write(JsonWriter out, Object value) throws IOException {
    if (value == null) {
      out.nullValue();
      return;
    }
    OrderHistoryDetailResult.HistoryDetail.ItemList.PaidCustomizations.Categories.Option option =
        (OrderHistoryDetailResult.HistoryDetail.ItemList.PaidCustomizations.Categories.Option) value;
    Gson gson = this.gson;
    FieldWriter channel = this.fieldWriter;
    out.beginObject();
    channel.writeName(out, 61);
    Double amount = option.amount;
    // The amount is boxed and given to the adapter GsonAdapters.adapterFor picks for double.class,
    // so number formatting follows that adapter rather than JsonWriter directly.
    GsonAdapters.adapterFor(gson, double.class, amount).write(out, amount);
    // The holder is compared with its own field, so string fields are written even when null.
    if ((Object) option != option.dataType) {
      channel.writeName(out, 229);
      out.value(option.dataType);
    }
    if ((Object) option != option.discountName) {
      channel.writeName(out, 102);
      out.value(option.discountName);
    }
    channel.writeName(out, 17);
    Double discountedAmount = option.discountedAmount;
    GsonAdapters.adapterFor(gson, double.class, discountedAmount).write(out, discountedAmount);
    if ((Object) option != option.id) {
      channel.writeName(out, 42);
      out.value(option.id);
    }
    if ((Object) option != option.name) {
      channel.writeName(out, 112);
      out.value(option.name);
    }
    channel.writeName(out, 116);
    // quantity is boxed and written as a JSON number with no identity check, so it is present in
    // every written object.
    out.value(Integer.valueOf(option.quantity));
    if ((Object) option != option.unitName) {
      channel.writeName(out, 291);
      out.value(option.unitName);
    }
    channel.writeName(out, 7);
    Double unitPrice = option.unitPrice;
    GsonAdapters.adapterFor(gson, double.class, unitPrice).write(out, unitPrice);
    out.endObject();
  }

  @Override
  public final Object read(JsonReader in) throws IOException {
    if (in.peek() == JsonToken.NULL) {
      in.skipValue();
      return null;
    }
    OrderHistoryDetailResult.HistoryDetail.ItemList.PaidCustomizations.Categories.Option option =
        new OrderHistoryDetailResult.HistoryDetail.ItemList.PaidCustomizations.Categories.Option();
    Gson gson = this.gson;
    FieldReader fieldReader = this.fieldReader;
    in.beginObject();
    while (in.hasNext()) {
      // Field names arrive as numeric ids; a JSON null leaves numeric fields unchanged.
      int _field = fieldReader.nextFieldId(in);
      boolean isNull = in.peek() == JsonToken.NULL;
      switch (_field) {
      case 84:
        if (!isNull) {
          // The adapter Gson holds for Double decides how numbers and numeric strings are parsed;
          // doubleValue() then unboxes the result. The isNull check keeps a JSON null from
          // reaching this line.
          option.amount = ((Double) gson.getAdapter(Double.class).read(in)).doubleValue();
          continue;
        }
        break;
      case 241:
        if (!isNull) {
          // Booleans are kept as text, so false arrives as "false"; a nested object or array here
          // makes nextString throw instead.
          option.dataType = in.peek() != JsonToken.BOOLEAN ? in.nextString() : Boolean.toString(in.nextBoolean());
          continue;
        }
        option.dataType = null;
        break;
      case 128:
        if (!isNull) {
          option.discountName = in.peek() != JsonToken.BOOLEAN ? in.nextString() : Boolean.toString(in.nextBoolean());
          continue;
        }
        option.discountName = null;
        break;
      case 75:
        if (!isNull) {
          option.discountedAmount = ((Double) gson.getAdapter(Double.class).read(in)).doubleValue();
          continue;
        }
        break;
      case 282:
        if (!isNull) {
          option.id = in.peek() != JsonToken.BOOLEAN ? in.nextString() : Boolean.toString(in.nextBoolean());
          continue;
        }
        option.id = null;
        break;
      case 370:
        if (!isNull) {
          option.name = in.peek() != JsonToken.BOOLEAN ? in.nextString() : Boolean.toString(in.nextBoolean());
          continue;
        }
        option.name = null;
        break;
      case 261:
        if (!isNull) {
          try {
            // nextInt accepts 3, "3" and 3.0; a value like 2.5 or one beyond the int range raises
            // NumberFormatException, which is rethrown as JsonSyntaxException so callers get
            // Gson's usual parse error.
            option.quantity = in.nextInt();
          } catch (NumberFormatException e) {
            throw new JsonSyntaxException(e);
          }
          continue;
        }
        break;
      case 121:
        if (!isNull) {
          option.unitName = in.peek() != JsonToken.BOOLEAN ? in.nextString() : Boolean.toString(in.nextBoolean());
          continue;
        }
        option.unitName = null;
        break;
      case 419:
        if (!isNull) {
          option.unitPrice = ((Double) gson.getAdapter(Double.class).read(in)).doubleValue();
          continue;
        }
        break;
      default:
        in.skipValue();
        continue;
      }
      // Consumes the null token left by a case that ran break, so the reader is positioned at the
      // next key.
      in.nextNull();
    }
    in.endObject();
    return option;
  }
}
