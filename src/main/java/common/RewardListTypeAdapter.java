/*
 * Converts a RewardList object to and from a JSON object with six fields: three doubles, two
 * strings and a quantity read with nextInt. write emits them in a fixed order, the doubles and
 * quantity always and the strings behind the identity check. read builds a new object and switches
 * on the key number from FieldReader. The numbers match OptionTypeAdapter for the same names, e.g.
 * discountedAmount is 17 written and 75 read, and unitPrice is 7 and 419.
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
 * Carries the Gson and the two key tables from its constructor and nothing else between calls.
 */
public final class RewardListTypeAdapter extends TypeAdapter implements AdapterFactory {
  private Gson gson;

  private FieldReader fieldReader;

  private FieldWriter fieldWriter;

  public RewardListTypeAdapter(Gson gson, FieldReader fieldReader, FieldWriter fieldWriter) {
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
    OrderHistoryDetailResult.HistoryDetail.ItemList.RewardList list =
        (OrderHistoryDetailResult.HistoryDetail.ItemList.RewardList) value;
    Gson gson = this.gson;
    FieldWriter channel = this.fieldWriter;
    out.beginObject();
    channel.writeName(out, 61);
    Double amount = list.amount;
    // The boxed amount goes to the adapter GsonAdapters.adapterFor picks for double.class, which
    // handles the number formatting.
    GsonAdapters.adapterFor(gson, double.class, amount).write(out, amount);
    // The holder is compared with its own field, so string fields are written even when null.
    if ((Object) list != list.discountName) {
      channel.writeName(out, 102);
      out.value(list.discountName);
    }
    channel.writeName(out, 17);
    Double discountedAmount = list.discountedAmount;
    GsonAdapters.adapterFor(gson, double.class, discountedAmount).write(out, discountedAmount);
    if ((Object) list != list.name) {
      channel.writeName(out, 112);
      out.value(list.name);
    }
    channel.writeName(out, 116);
    // quantity is boxed to Integer and written with no identity check, so it is present in every
    // written object.
    out.value(Integer.valueOf(list.quantity));
    channel.writeName(out, 7);
    Double unitPrice = list.unitPrice;
    GsonAdapters.adapterFor(gson, double.class, unitPrice).write(out, unitPrice);
    out.endObject();
  }

  @Override
  public final Object read(JsonReader in) throws IOException {
    if (in.peek() == JsonToken.NULL) {
      in.skipValue();
      return null;
    }
    OrderHistoryDetailResult.HistoryDetail.ItemList.RewardList list =
        new OrderHistoryDetailResult.HistoryDetail.ItemList.RewardList();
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
          // Parsed by Gson's Double adapter, then unboxed with doubleValue(); a JSON null never
          // reaches this line because of the isNull check.
          list.amount = ((Double) gson.getAdapter(Double.class).read(in)).doubleValue();
          continue;
        }
        break;
      case 128:
        if (!isNull) {
          // Booleans become their text, e.g. false becomes "false"; numbers become their literal
          // text through nextString.
          list.discountName = in.peek() != JsonToken.BOOLEAN ? in.nextString() : Boolean.toString(in.nextBoolean());
          continue;
        }
        list.discountName = null;
        break;
      case 75:
        if (!isNull) {
          list.discountedAmount = ((Double) gson.getAdapter(Double.class).read(in)).doubleValue();
          continue;
        }
        break;
      case 370:
        if (!isNull) {
          list.name = in.peek() != JsonToken.BOOLEAN ? in.nextString() : Boolean.toString(in.nextBoolean());
          continue;
        }
        list.name = null;
        break;
      case 261:
        if (!isNull) {
          try {
            // nextInt takes 5, "5" or 5.0, but 5.5 or a value beyond the int range raises
            // NumberFormatException, which is rethrown as JsonSyntaxException.
            list.quantity = in.nextInt();
          } catch (NumberFormatException e) {
            throw new JsonSyntaxException(e);
          }
          continue;
        }
        break;
      case 419:
        if (!isNull) {
          list.unitPrice = ((Double) gson.getAdapter(Double.class).read(in)).doubleValue();
          continue;
        }
        break;
      default:
        // Keys with no case are skipped with their whole value.
        in.skipValue();
        continue;
      }
      // Consumes the null token after a case ran break, leaving the reader at the next key.
      in.nextNull();
    }
    in.endObject();
    return list;
  }
}
