/*
 * Converts a Categories object to and from a JSON object by hand. write emits id, name and option
 * in that order under numeric keys given to FieldWriter, and read gets a number for each incoming
 * key from FieldReader and switches on it. The numbers differ by direction: id is 42 when written
 * and 282 when read, so both sides must change together. The nested Option value is handed to
 * Gson, through GsonAdapters.adapterFor when writing and gson.getAdapter when reading.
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
 * Keeps only the Gson, FieldReader and FieldWriter it is built with and uses them on every call,
 * so one instance holds no per-call state.
 */
public final class CategoriesTypeAdapter extends TypeAdapter implements AdapterFactory {
  private Gson gson;

  private FieldReader fieldReader;

  private FieldWriter fieldWriter;

  public CategoriesTypeAdapter(Gson gson, FieldReader fieldReader, FieldWriter fieldWriter) {
    this.gson = gson;
    this.fieldReader = fieldReader;
    this.fieldWriter = fieldWriter;
  }

  @Override
  public final void write(JsonWriter out, Object value) throws IOException {
    // A null object becomes a JSON null, not an empty object, and read turns that null back into
    // null.
    if (value == null) {
      out.nullValue();
      return;
    }
    OrderHistoryDetailResult.HistoryDetail.ItemList.PaidCustomizations.Categories categories =
        (OrderHistoryDetailResult.HistoryDetail.ItemList.PaidCustomizations.Categories) value;
    Gson gson = this.gson;
    FieldWriter channel = this.fieldWriter;
    out.beginObject();
    // The holder is compared with its own field, so fields are written even when null.
    if ((Object) categories != categories.id) {
      channel.writeName(out, 42);
      out.value(categories.id);
    }
    if ((Object) categories != categories.name) {
      channel.writeName(out, 112);
      out.value(categories.name);
    }
    if ((Object) categories != categories.option) {
      channel.writeName(out, 294);
      OrderHistoryDetailResult.HistoryDetail.ItemList.PaidCustomizations.Categories.Option option = categories.option;
      // The adapter is looked up on each write with the class and the value, so a null option is
      // passed on to it as null.
      GsonAdapters.adapterFor(gson, OrderHistoryDetailResult.HistoryDetail.ItemList.PaidCustomizations.Categories.Option.class, option).write(out, option);
    }
    out.endObject();
  }

  @Override
  public final Object read(JsonReader in) throws IOException {
    if (in.peek() == JsonToken.NULL) {
      in.skipValue();
      return null;
    }
    OrderHistoryDetailResult.HistoryDetail.ItemList.PaidCustomizations.Categories categories =
        new OrderHistoryDetailResult.HistoryDetail.ItemList.PaidCustomizations.Categories();
    Gson gson = this.gson;
    FieldReader fieldReader = this.fieldReader;
    in.beginObject();
    while (in.hasNext()) {
      // Field names arrive as numeric ids.
      int _field = fieldReader.nextFieldId(in);
      // Peeked once before the switch so each case knows whether to read a value or leave the null
      // token for nextNull after the switch.
      boolean isNull = in.peek() == JsonToken.NULL;
      switch (_field) {
      case 282:
        if (!isNull) {
          // A JSON boolean is stored as its text, so true becomes "true"; numbers go through
          // nextString, which returns them as their literal text, e.g. 12 becomes "12".
          categories.id = in.peek() != JsonToken.BOOLEAN ? in.nextString() : Boolean.toString(in.nextBoolean());
          continue;
        }
        categories.id = null;
        break;
      case 370:
        if (!isNull) {
          categories.name = in.peek() != JsonToken.BOOLEAN ? in.nextString() : Boolean.toString(in.nextBoolean());
          continue;
        }
        categories.name = null;
        break;
      case 454:
        if (!isNull) {
          categories.option = (OrderHistoryDetailResult.HistoryDetail.ItemList.PaidCustomizations.Categories.Option) gson.getAdapter(OrderHistoryDetailResult.HistoryDetail.ItemList.PaidCustomizations.Categories.Option.class).read(in);
          continue;
        }
        categories.option = null;
        break;
      // Keys without a case are skipped together with their whole value, so extra properties in
      // the input are ignored.
      default:
        in.skipValue();
        continue;
      }
      // Reached only by a case that saw a JSON null and ran break; every non-null read uses
      // continue and never gets here.
      in.nextNull();
    }
    in.endObject();
    return categories;
  }
}
