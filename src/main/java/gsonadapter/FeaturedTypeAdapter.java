/*
 * Converts OrderMenuCategoryResult.OrderMenuCategory.Featured to and from a JSON object holding
 * two lists, drinks and foods. Each list goes through Gson with its own list TypeToken, so element
 * conversion is left to the element adapters. FieldNameWriter and FieldIdReader turn property
 * names into and out of int ids.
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

public final class FeaturedTypeAdapter extends TypeAdapter implements GeneratedAdapter {
  private Gson gson;
  private FieldIdReader idReader;
  private FieldNameWriter nameWriter;
  
  public FeaturedTypeAdapter(Gson gson, FieldIdReader fieldIdReader, FieldNameWriter fieldNameWriter) {
    this.gson = gson;
    this.idReader = fieldIdReader;
    this.nameWriter = fieldNameWriter;
  }
  
  @Override
  public final void write(JsonWriter out, Object value) throws IOException {
    if (value == null) {
      out.nullValue();
    } else {
      OrderMenuCategoryResult.OrderMenuCategory.Featured target =
          (OrderMenuCategoryResult.OrderMenuCategory.Featured) value;
      Gson gson = this.gson;
      FieldNameWriter nextNameWriter = nameWriter;
      out.beginObject();
      if ((Object) target != target.drinks) {
        // Write ids (179, 286) differ from the ids read receives for the same lists (388, 415).
        nextNameWriter.writeSecondaryName(out, 179);
        TypeToken entryTypeToken = (new FeaturedDrinksListTypeToken());
        List entry = target.drinks;
        // A null drinks list makes resolveAdapter keep the declared list type; otherwise the
        // adapter for the runtime list class may be used.
        TypeAdapter typeAdapter = AdapterResolver
            .resolveAdapter(gson, entryTypeToken, entry);
        typeAdapter.write(out, entry);
      }
      
      if ((Object) target != target.foods) {
        nextNameWriter.writeSecondaryName(out, 286);
        TypeToken entryTypeToken = (new FeaturedFoodsListTypeToken());
        List entry = target.foods;
        TypeAdapter typeAdapter = AdapterResolver
            .resolveAdapter(gson, entryTypeToken, entry);
        typeAdapter.write(out, entry);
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
      OrderMenuCategoryResult.OrderMenuCategory.Featured target =
          new OrderMenuCategoryResult.OrderMenuCategory.Featured();
      Gson gson = this.gson;
      FieldIdReader source = this.idReader;
      jsonReader.beginObject();
      
      while (jsonReader.hasNext()) {
        // Consumes the property name; the peek after it sees the value.
        int _id = source.readSecondaryFieldId(jsonReader);
        boolean hasValue = jsonReader.peek() != JsonToken.NULL;
        
        switch (_id) {
          case 388:
            if (hasValue) {
              target.drinks = (List) gson
                  .getAdapter(new FeaturedDrinksListTypeToken())
                  .read(jsonReader);
              continue;
            }
            
            // A JSON null clears the list and breaks, so the nextNull below consumes the token.
            target.drinks = null;
            break;
          case 415:
            if (hasValue) {
              target.foods = (List) gson
                  .getAdapter(new FeaturedFoodsListTypeToken())
                  .read(jsonReader);
              continue;
            }
            
            target.foods = null;
            break;
          default:
            // Unknown properties are skipped whole, so extra JSON does not fail the read.
            jsonReader.skipValue();
            continue;
        }
        
        // Reached only after a null branch; without it the next readSecondaryFieldId would find a
        // value where a name is expected.
        jsonReader.nextNull();
      }
      
      jsonReader.endObject();
      return target;
    }
  }
}
