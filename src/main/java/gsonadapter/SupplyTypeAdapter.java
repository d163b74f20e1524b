/*
 * Converts OrderItemResult.Supply to and from a JSON object with id, isSelected and name, naming
 * properties through int ids from FieldNameWriter and FieldIdReader. id and name are read as text,
 * with booleans turned into "true" or "false". isSelected goes through Gson's Boolean adapter, and
 * unknown properties are skipped.
 */
package gsonadapter;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.jaldara.tw.net.result.OrderItemResult;

import java.io.IOException;

public final class SupplyTypeAdapter extends TypeAdapter implements GeneratedAdapter {
  private Gson gson;
  private FieldIdReader idReader;
  private FieldNameWriter nameWriter;
  
  public SupplyTypeAdapter(Gson gson, FieldIdReader fieldIdReader, FieldNameWriter fieldNameWriter) {
    this.gson = gson;
    this.idReader = fieldIdReader;
    this.nameWriter = fieldNameWriter;
  }
  
  @Override
  public final void write(JsonWriter out, Object value) throws IOException {
    if (value == null) {
      out.nullValue();
    } else {
      OrderItemResult.Supply target = (OrderItemResult.Supply) value;
      FieldNameWriter nextNameWriter = nameWriter;
      out.beginObject();
      if ((Object) target != target.id) {
        nextNameWriter.writeSecondaryName(out, 42);
        out.value(target.id);
      }
      // isSelected has no guard, so every written object carries it.
      nextNameWriter.writeSecondaryName(out, 39);
      out.value(target.isSelected);
      if ((Object) target != target.name) {
        nextNameWriter.writeSecondaryName(out, 112);
        out.value(target.name);
      }
      
      out.endObject();
    }
  }
  
  @Override
  public final Object read(JsonReader jsonReader) throws IOException {
    if (jsonReader.peek() == JsonToken.NULL) {
      jsonReader.skipValue();
      return null;
    } else {
      OrderItemResult.Supply target = new OrderItemResult.Supply();
      // gson is used only by the isSelected case.
      Gson gson = this.gson;
      FieldIdReader source = this.idReader;
      jsonReader.beginObject();
      
      while (jsonReader.hasNext()) {
        // Consumes the name and maps it to an id; the read ids (282, 455, 370) are not the write
        // ids (42, 39, 112).
        int _id = source.readSecondaryFieldId(jsonReader);
        boolean hasValue = jsonReader.peek() != JsonToken.NULL;
        
        switch (_id) {
          case 282:
            if (hasValue) {
              // A numeric id such as 7 is read back as "7"; true becomes "true".
              target.id = jsonReader.peek() != JsonToken.BOOLEAN
                  ? jsonReader.nextString()
                  : Boolean.toString(jsonReader.nextBoolean());
              continue;
            }
            
            target.id = null;
            break;
          case 455:
            if (hasValue) {
              target.isSelected = (Boolean) gson
                  .getAdapter(Boolean.class).read(jsonReader);
              continue;
            }
            
            // A null isSelected leaves the field as the new Supply holds it, unlike id and name,
            // which are set to null; the break still lets nextNull consume the token.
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
          default:
            // skipValue drops the whole value, so nested data in unknown properties does not break
            // the loop.
            jsonReader.skipValue();
            continue;
        }
        
        jsonReader.nextNull();
      }
      
      jsonReader.endObject();
      return target;
    }
  }
}
