/*
 * Maps a PaidCustomizations object to and from JSON: its id and name strings and its list of
 * Categories. The list is typed by CategoryListTypeToken, and on both paths its elements go
 * through the adapter Gson resolves for that token. Keys are numeric on both sides, with different
 * numbers per direction: categories is 202 written and 276 read, while id and name use the same
 * numbers as the other adapters.
 */
package common;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.jaldara.tw.net.result.OrderHistoryDetailResult;

import java.io.IOException;
import java.util.List;

/**
 * Holds only the Gson and key tables passed to the constructor.
 */
public final class PaidCustomizationsTypeAdapter extends TypeAdapter implements AdapterFactory {
  private Gson gson;

  private FieldReader fieldReader;

  private FieldWriter fieldWriter;

  public PaidCustomizationsTypeAdapter(Gson gson, FieldReader fieldReader, FieldWriter fieldWriter) {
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
    OrderHistoryDetailResult.HistoryDetail.ItemList.PaidCustomizations customizations =
        (OrderHistoryDetailResult.HistoryDetail.ItemList.PaidCustomizations) value;
    Gson gson = this.gson;
    FieldWriter channel = this.fieldWriter;
    out.beginObject();
    // The holder is compared with its own field, so fields are written even when null.
    if ((Object) customizations != customizations.categories) {
      channel.writeName(out, 202);
      // A new token is made on each write; it carries the generic list type, which a plain Class
      // object cannot express.
      CategoryListTypeToken token = new CategoryListTypeToken();
      List<OrderHistoryDetailResult.HistoryDetail.ItemList.PaidCustomizations.Categories> categories = customizations.categories;
      // GsonAdapters.listAdapterFor receives the token and the current value; a null list reaches
      // it as null.
      GsonAdapters.listAdapterFor(gson, token, categories).write(out, categories);
    }
    if ((Object) customizations != customizations.id) {
      channel.writeName(out, 42);
      out.value(customizations.id);
    }
    if ((Object) customizations != customizations.name) {
      channel.writeName(out, 112);
      out.value(customizations.name);
    }
    out.endObject();
  }

  @Override
  public final Object read(JsonReader in) throws IOException {
    if (in.peek() == JsonToken.NULL) {
      in.skipValue();
      return null;
    }
    OrderHistoryDetailResult.HistoryDetail.ItemList.PaidCustomizations customizations =
        new OrderHistoryDetailResult.HistoryDetail.ItemList.PaidCustomizations();
    Gson gson = this.gson;
    FieldReader fieldReader = this.fieldReader;
    in.beginObject();
    while (in.hasNext()) {
      // Field names arrive as numeric ids.
      int _field = fieldReader.nextFieldId(in);
      boolean isNull = in.peek() == JsonToken.NULL;
      switch (_field) {
      case 276:
        if (!isNull) {
          // The raw List cast drops the element type, so the entries are whatever the token's
          // adapter built; a JSON null takes the branch below and sets the field to null.
          customizations.categories = (List) gson.getAdapter(new CategoryListTypeToken()).read(in);
          continue;
        }
        customizations.categories = null;
        break;
      case 282:
        if (!isNull) {
          customizations.id = in.peek() != JsonToken.BOOLEAN ? in.nextString() : Boolean.toString(in.nextBoolean());
          continue;
        }
        customizations.id = null;
        break;
      case 370:
        if (!isNull) {
          customizations.name = in.peek() != JsonToken.BOOLEAN ? in.nextString() : Boolean.toString(in.nextBoolean());
          continue;
        }
        customizations.name = null;
        break;
      default:
        // Unknown keys are skipped along with their values, whether scalars, objects or arrays.
        in.skipValue();
        continue;
      }
      // Consumes the JSON null for the case that broke out of the switch.
      in.nextNull();
    }
    in.endObject();
    return customizations;
  }
}
