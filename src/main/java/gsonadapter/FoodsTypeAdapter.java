/*
 * Converts OrderMenuCategoryResult.OrderMenuCategory.Foods to and from a JSON object with cats,
 * groupId, name and thumbnail. It follows the same id-based naming as the other adapters:
 * FieldNameWriter on write, FieldIdReader on read. The model takes part in both directions,
 * writing its own extra fields after the known ones and reading any property whose id is not
 * matched here. The cats list goes through Gson using a list TypeToken.
 */
package gsonadapter;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.jaldara.tw.net.result.OrderMenuCategoryResult;

import java.io.IOException;
import java.util.List;

public final class FoodsTypeAdapter extends TypeAdapter implements GeneratedAdapter {
  private Gson gson;
  private FieldIdReader idReader;
  private FieldNameWriter nameWriter;
  
  public FoodsTypeAdapter(Gson gson, FieldIdReader fieldIdReader, FieldNameWriter fieldNameWriter) {
    this.gson = gson;
    this.idReader = fieldIdReader;
    this.nameWriter = fieldNameWriter;
  }
  
  @Override
  public final void write(JsonWriter out, Object value) throws IOException {
    if (value == null) {
      out.nullValue();
    } else {
      OrderMenuCategoryResult.OrderMenuCategory.Foods target =
          (OrderMenuCategoryResult.OrderMenuCategory.Foods) value;
      Gson gson = this.gson;
      FieldNameWriter nextNameWriter = nameWriter;
      out.beginObject();
      if ((Object) target != target.cats) {
        // Names are given as write ids (406, 5, 112, 44); read uses other ids for the same fields
        // (429, 242, 370, 389).
        nextNameWriter.writeSecondaryName(out, 406);
        TypeToken entryTypeToken = (new FoodsCatsListTypeToken());
        List entry = target.cats;
        TypeAdapter typeAdapter = AdapterResolver
            .resolveAdapter(gson, entryTypeToken, entry);
        typeAdapter.write(out, entry);
      }
      
      if ((Object) target != target.groupId) {
        nextNameWriter.writeSecondaryName(out, 5);
        out.value(target.groupId);
      }
      
      if ((Object) target != target.name) {
        nextNameWriter.writeSecondaryName(out, 112);
        out.value(target.name);
      }
      
      if ((Object) target != target.thumbnail) {
        nextNameWriter.writeSecondaryName(out, 44);
        out.value(target.thumbnail);
      }
      
      // Called while the object is still open, so extra fields become members of this same object.
      target.writeExtraFields(out, nameWriter);
      out.endObject();
    }
  }
  
  @Override
  public final Object read(JsonReader jsonReader) throws IOException {
    if (jsonReader.peek() == JsonToken.NULL) {
      jsonReader.skipValue();
      return null;
    } else {
      OrderMenuCategoryResult.OrderMenuCategory.Foods target =
          new OrderMenuCategoryResult.OrderMenuCategory.Foods();
      Gson gson = this.gson;
      FieldIdReader source = this.idReader;
      jsonReader.beginObject();
      
      while (jsonReader.hasNext()) {
        // Consumes the property name and yields its id; the value is next in the stream.
        int _id = source.readSecondaryFieldId(jsonReader);
        boolean hasValue = jsonReader.peek() != JsonToken.NULL;
        
        switch (_id) {
          case 242:
            if (hasValue) {
              // Text and numbers are read with nextString, so 12 becomes "12", and a boolean
              // becomes "true" or "false"; arrays or objects make nextString throw.
              target.groupId = jsonReader.peek() != JsonToken.BOOLEAN
                  ? jsonReader.nextString()
                  : Boolean.toString(jsonReader.nextBoolean());
              continue;
            }
            
            target.groupId = null;
            break;
          case 429:
            if (hasValue) {
              target.cats = (List) gson
                  .getAdapter(new FoodsCatsListTypeToken())
                  .read(jsonReader);
              continue;
            }
            
            target.cats = null;
            break;
          case 370:
            if (hasValue) {
              target.name = jsonReader.peek() != JsonToken.BOOLEAN
                  ? jsonReader.nextString()
                  : Boolean.toString(jsonReader.nextBoolean());
              continue;
            }
            
            target.name = null;
            break;
          case 389:
            if (hasValue) {
              target.thumbnail = jsonReader.peek() != JsonToken.BOOLEAN
                  ? jsonReader.nextString()
                  : Boolean.toString(jsonReader.nextBoolean());
              continue;
            }
            
            target.thumbnail = null;
            break;
          default:
            // Fields not handled here are passed on to the model itself
            target.readExtraField(gson, jsonReader, _id);
            // Skipping nextNull here means readExtraField must itself consume whatever value
            // follows, null or not.
            continue;
        }
        
        // Only a null branch breaks out of the switch; this consumes that null before the next
        // name.
        jsonReader.nextNull();
      }
      
      jsonReader.endObject();
      return target;
    }
  }
}
