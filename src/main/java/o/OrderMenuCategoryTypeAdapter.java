/*
 * Converts OrderMenuCategoryResult.OrderMenuCategory to and from JSON with Gson's streaming API,
 * driven by ids: FieldNamer writes member names from ids, and FieldIdReader turns input names into
 * ids for a switch. The storeId string is handled directly, while the drinks and foods lists and
 * the featured object are passed to adapters obtained through the shared Gson instance. Write and
 * read use different ids for the same field; for example, storeId is written with 40 and read
 * through 302.
 */
package o;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.jaldara.tw.net.result.OrderMenuCategoryResult;

import java.io.IOException;
import java.util.List;

public final class OrderMenuCategoryTypeAdapter
extends TypeAdapter
implements JsonAdapterMarker {

  private FieldIdReader fieldIdReader;
  private FieldNamer fieldNamer;
  private Gson gson;


  public OrderMenuCategoryTypeAdapter(Gson gson, FieldIdReader fieldIdReader,
      FieldNamer fieldNamer) {
    this.gson = gson;
    this.fieldIdReader = fieldIdReader;
    this.fieldNamer = fieldNamer;
  }

  @Override
  public final void write(JsonWriter writer, Object value)
  throws IOException {
    if (value == null) {
      writer.nullValue();
      return;
    }
    OrderMenuCategoryResult.OrderMenuCategory orderMenuCategory =
        (OrderMenuCategoryResult.OrderMenuCategory) value;
    Gson 
    gson = this.gson;
    FieldNamer 
    fieldNamer = this.fieldNamer;

    writer.beginObject();
    // The reference checks are always true, so every field is written.
    if ((Object) orderMenuCategory != orderMenuCategory.drinks) {
      List<OrderMenuCategoryResult.OrderMenuCategory.Drinks> drinks = orderMenuCategory.drinks;
      fieldNamer.writeName(writer, 179);
      // The list adapter is built from DrinksListToken, and read uses the same token type, so both
      // directions go through one element type for drinks.
      AdapterHelpers
      .listAdapter(gson, new DrinksListToken(), drinks)
      .write(writer, drinks);
    }
    if ((Object) orderMenuCategory != orderMenuCategory.featured) {
      fieldNamer.writeName(writer, 373);
      OrderMenuCategoryResult.OrderMenuCategory.Featured featured = orderMenuCategory.featured;
      // The adapter is looked up from the Featured class together with the current value, then
      // writes that value in place after its name.
      TypeAdapter<OrderMenuCategoryResult.OrderMenuCategory.Featured> featuredAdapter = 
      AdapterHelpers
      .adapterFor(gson, OrderMenuCategoryResult.OrderMenuCategory.Featured.class, featured);
      featuredAdapter.write(writer, featured);
    }
    if ((Object) orderMenuCategory != orderMenuCategory.foods) {
      List<OrderMenuCategoryResult.OrderMenuCategory.Foods> foods = orderMenuCategory.foods;
      fieldNamer.writeName(writer, 286);
      AdapterHelpers
      .listAdapter(gson, new FoodsListToken(), foods)
      .write(writer, foods);
    }
    if ((Object) orderMenuCategory != orderMenuCategory.storeId) {
      String storeId = orderMenuCategory.storeId;
      fieldNamer.writeName(writer, 40);
      writer.value(storeId);
    }
    writer.endObject();
  }

  @Override
  public final Object read(JsonReader reader)
  throws IOException {
    if (reader.peek() == JsonToken.NULL) {
      reader.skipValue();
      return null;
    }
    OrderMenuCategoryResult.OrderMenuCategory category = new OrderMenuCategoryResult.OrderMenuCategory();
    Gson 
      gson = this.gson;
      FieldIdReader fidr = this.fieldIdReader;
      reader.beginObject();
      while (reader.hasNext()) {
        int index = fidr.readFieldId(reader);
        boolean hasValue = reader.peek() != JsonToken.NULL;
        switch (index) {
          case 388: {
            if (hasValue) {
              // Gson's adapter for the list token consumes the whole array, so continue is needed
              // to bypass the nextNull call below.
              category.drinks = (List<OrderMenuCategoryResult.OrderMenuCategory.Drinks>)gson.getAdapter(new DrinksListToken()).read(reader);
              continue;
            }
            category.drinks = null;
            break;
          }
          case 415: {
            if (hasValue) {
              category.foods = (List<OrderMenuCategoryResult.OrderMenuCategory.Foods>)gson.getAdapter(new FoodsListToken()).read(reader);
              continue;
            }
            category.foods = null;
            break;
          }
          case 302: {
            if (hasValue) {
              // A boolean becomes "true" or "false"; strings and numbers come back from nextString
              // as text.
              String storeId = reader.peek() == JsonToken.BOOLEAN ? Boolean.toString(reader.nextBoolean()) : reader.nextString();
              category.storeId = storeId;
              continue;
            }
            category.storeId = null;
            break;
          }
          case 9: {
            if (hasValue) {
              Class<OrderMenuCategoryResult.OrderMenuCategory.Featured> featuredClass = OrderMenuCategoryResult.OrderMenuCategory.Featured.class;
              category.featured = (OrderMenuCategoryResult.OrderMenuCategory.Featured)gson.getAdapter(featuredClass).read(reader);
              continue;
            }
            category.featured = null;
            break;
          }
          // A member whose id has no case is skipped together with its value, including nested
          // arrays and objects.
          default: {
            reader.skipValue();
            continue;
          }
        }
        // Consumes the JSON null after a case has set its field to null.
        reader.nextNull();
      }
      reader.endObject();
      return category;
   }
}
