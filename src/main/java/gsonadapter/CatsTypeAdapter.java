/*
 * Converts OrderMenuCategoryResult.Cats to and from a JSON object with catId, items and name.
 * Property names are never spelled out here. On write, int ids go to the FieldNameWriter; on read,
 * the FieldIdReader maps each name to an id and the code switches on it. The items list goes
 * through Gson with a list TypeToken, and a JSON null sets the matching field to null.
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

public final class CatsTypeAdapter extends TypeAdapter implements GeneratedAdapter {
  private Gson gson;
  private FieldIdReader idReader;
  private FieldNameWriter nameWriter;
  
  public CatsTypeAdapter(Gson gson, FieldIdReader fieldIdReader, FieldNameWriter fieldNameWriter) {
    this.gson = gson;
    this.idReader = fieldIdReader;
    this.nameWriter = fieldNameWriter;
  }
  
  @Override
  public final void write(JsonWriter out, Object value) throws IOException {
    if (value == null) {
      out.nullValue();
    } else {
      OrderMenuCategoryResult.Cats target = (OrderMenuCategoryResult.Cats) value;
      Gson gson = this.gson;
      FieldNameWriter nextNameWriter = nameWriter;
      out.beginObject();
      if ((Object) target != target.catId) {
        // Write ids come from writeSecondaryName's id set and differ from the ids read gets for
        // the same fields; name is 112 here but 370 in read.
        nextNameWriter.writeSecondaryName(out, 464);
        out.value(target.catId);
      }
      if ((Object) target != target.items) {
        nextNameWriter.writeSecondaryName(out, 135);
        TypeToken entryTypeToken = (new ItemsListTypeToken());
        List entry = target.items;
        // resolveAdapter weighs the adapter for the runtime class of items against the declared
        // list type; a null items keeps the declared type.
        TypeAdapter typeAdapter = AdapterResolver
            .resolveAdapter(gson, entryTypeToken, entry);
        typeAdapter.write(out, entry);
      }
      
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
      OrderMenuCategoryResult.Cats target = new OrderMenuCategoryResult.Cats();
      Gson gson = this.gson;
      FieldIdReader source = this.idReader;
      jsonReader.beginObject();
      
      while (jsonReader.hasNext()) {
        // readSecondaryFieldId consumes the property name, so the peek on the next line sees its
        // value.
        int _id = source.readSecondaryFieldId(jsonReader);
        boolean hasValue = jsonReader.peek() != JsonToken.NULL;
        
        switch (_id) {
          case 126:
            if (hasValue) {
              target.items = (List) gson
                  .getAdapter(new ItemsListTypeToken()).read(jsonReader);
              continue;
            }
            
            target.items = null;
            break;
          case 370:
            if (hasValue) {
              // Numbers are read as their text and booleans turned into text, so 5 gives "5" and
              // true gives "true"; an object or array here makes nextString throw.
              target.name = jsonReader.peek() != JsonToken.BOOLEAN
                  ? jsonReader.nextString()
                  : Boolean.toString(jsonReader.nextBoolean());
              continue;
            }
            
            target.name = null;
            break;
          case 417:
            if (hasValue) {
              target.catId = jsonReader.peek() != JsonToken.BOOLEAN
                  ? jsonReader.nextString()
                  : Boolean.toString(jsonReader.nextBoolean());
              continue;
            }
            
            target.catId = null;
            break;
          default:
            jsonReader.skipValue();
            continue;
        }
        
        // Only the null branches break to here instead of continuing; this consumes the null token
        // so the loop next finds a name.
        jsonReader.nextNull();
      }
      
      jsonReader.endObject();
      return target;
    }
  }
}
