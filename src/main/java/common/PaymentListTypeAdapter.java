/*
 * Converts a PaymentList object, which holds three amount and name pairs (plain, reCup and
 * receipt), to and from a JSON object. write emits the pairs in that order, each amount
 * unconditionally through the double adapter and each name behind the identity check. read fills a
 * new object from whichever numeric keys FieldReader returns. Key numbers differ by direction,
 * e.g. receiptAmount is 489 out and 129 in, while amount and name use the same numbers as the
 * other adapters.
 */
package common;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.jaldara.tw.net.result.OrderHistoryDetailResult;

import java.io.IOException;

/**
 * One instance keeps the Gson and both key tables and is otherwise stateless.
 */
public final class PaymentListTypeAdapter extends TypeAdapter implements AdapterFactory {
  private Gson gson;

  private FieldReader fieldReader;

  private FieldWriter fieldWriter;

  public PaymentListTypeAdapter(Gson gson, FieldReader fieldReader, FieldWriter fieldWriter) {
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
    // The cast throws ClassCastException on any other type, so the value given must be a
    // PaymentList.
    OrderHistoryDetailResult.HistoryDetail.PaymentList list = (OrderHistoryDetailResult.HistoryDetail.PaymentList) value;
    Gson gson = this.gson;
    FieldWriter channel = this.fieldWriter;
    out.beginObject();
    channel.writeName(out, 61);
    Double amount = list.amount;
    GsonAdapters.adapterFor(gson, double.class, amount).write(out, amount);
    // The holder is compared with its own field, so string fields are written even when null.
    if ((Object) list != list.name) {
      channel.writeName(out, 112);
      out.value(list.name);
    }
    channel.writeName(out, 145);
    // reCupAmount is boxed and written like amount, through the adapter picked for double.class.
    Double reCupAmount = list.reCupAmount;
    GsonAdapters.adapterFor(gson, double.class, reCupAmount).write(out, reCupAmount);
    if ((Object) list != list.reCupName) {
      channel.writeName(out, 338);
      out.value(list.reCupName);
    }
    channel.writeName(out, 489);
    Double receiptAmount = list.receiptAmount;
    GsonAdapters.adapterFor(gson, double.class, receiptAmount).write(out, receiptAmount);
    if ((Object) list != list.receiptName) {
      channel.writeName(out, 65);
      out.value(list.receiptName);
    }
    out.endObject();
  }

  @Override
  public final Object read(JsonReader in) throws IOException {
    if (in.peek() == JsonToken.NULL) {
      in.skipValue();
      return null;
    }
    // Fields absent from the input keep the values the PaymentList constructor gives them.
    OrderHistoryDetailResult.HistoryDetail.PaymentList list = new OrderHistoryDetailResult.HistoryDetail.PaymentList();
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
          list.amount = ((Double) gson.getAdapter(Double.class).read(in)).doubleValue();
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
      case 333:
        if (!isNull) {
          // Unboxing with doubleValue() needs a non-null Double; the isNull check keeps a JSON
          // null from reaching this line.
          list.reCupAmount = ((Double) gson.getAdapter(Double.class).read(in)).doubleValue();
          continue;
        }
        break;
      case 185:
        if (!isNull) {
          // Booleans are stored as text, so true arrives as "true"; a nested object or array here
          // makes nextString throw.
          list.reCupName = in.peek() != JsonToken.BOOLEAN ? in.nextString() : Boolean.toString(in.nextBoolean());
          continue;
        }
        list.reCupName = null;
        break;
      case 129:
        if (!isNull) {
          list.receiptAmount = ((Double) gson.getAdapter(Double.class).read(in)).doubleValue();
          continue;
        }
        break;
      case 365:
        if (!isNull) {
          list.receiptName = in.peek() != JsonToken.BOOLEAN ? in.nextString() : Boolean.toString(in.nextBoolean());
          continue;
        }
        list.receiptName = null;
        break;
      default:
        // An unknown key is skipped with its whole value, so new server fields do not break
        // parsing.
        in.skipValue();
        continue;
      }
      // Reached only after a case saw a JSON null; this consumes it so the loop can read the next
      // key.
      in.nextNull();
    }
    in.endObject();
    return list;
  }
}
