/*
 * Converts OrderItemResult.PaidCustomizations objects to and from JSON with Gson's streaming API.
 * write emits one JSON object with keys named by the stored FieldNameWriter from fixed integer
 * ids. It writes the id, name and relation id strings directly and passes the category list, the
 * sweetness list and the free shot object to adapters found through AdapterLookup. read maps each
 * key to an integer id with the stored FieldIndexReader and fills the matching field, reading
 * nested values with adapters taken from the stored Gson.
 */
package o;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.jaldara.tw.net.result.OrderItemResult;

import java.io.IOException;
import java.util.ArrayList;

public final class PaidCustomizationsTypeAdapter extends TypeAdapter
		implements TypeAdapterMarker {
	private Gson gson;
	private FieldIndexReader frameReader;
	private FieldNameWriter fieldWriter;

	public PaidCustomizationsTypeAdapter(Gson gson, FieldIndexReader channel, FieldNameWriter response) {
		this.gson = gson;
		frameReader = channel;
		fieldWriter = response;
	}

	@Override
	public final void write(JsonWriter jsonWriter, Object obj) throws IOException {
		if (obj == null) {
			jsonWriter.nullValue();
		}
		else {
			OrderItemResult.PaidCustomizations paidcustomizations = (OrderItemResult.PaidCustomizations) obj;
			Gson gson1 = gson;
			FieldNameWriter fieldnamewriter = fieldWriter;
			jsonWriter.beginObject();
			if ((Object) paidcustomizations != paidcustomizations.categories) {
				fieldnamewriter.writeFieldName(jsonWriter, 202);
				// The category list goes through the adapter found for CategoryTypeToken, the same
				// token read passes to gson.getAdapter for this field.
				CategoryTypeToken categorytypetoken = new CategoryTypeToken();
				ArrayList<OrderItemResult.Category> arraylist = paidcustomizations.categories;
				AdapterLookup.forToken(gson1, categorytypetoken, arraylist).write(jsonWriter,
						arraylist);
			}
			if ((Object) paidcustomizations != paidcustomizations.freeShot) {
				fieldnamewriter.writeFieldName(jsonWriter, 293);
				Class<OrderItemResult.FreeShot> clazz = OrderItemResult.FreeShot.class;
				OrderItemResult.FreeShot freeshot = paidcustomizations.freeShot;
				// The free shot object is written by the adapter AdapterLookup returns for its
				// class, which produces its inner keys.
				AdapterLookup.forClass(gson1, clazz, freeshot).write(jsonWriter, freeshot);
			}
			if ((Object) paidcustomizations != paidcustomizations.id) {
				fieldnamewriter.writeFieldName(jsonWriter, 42);
				jsonWriter.value(paidcustomizations.id);
			}
			if ((Object) paidcustomizations != paidcustomizations.name) {
				fieldnamewriter.writeFieldName(jsonWriter, 112);
				jsonWriter.value(paidcustomizations.name);
			}
			if ((Object) paidcustomizations != paidcustomizations.relationId) {
				fieldnamewriter.writeFieldName(jsonWriter, 221);
				jsonWriter.value(paidcustomizations.relationId);
			}
			if ((Object) paidcustomizations != paidcustomizations.suggestSweetnessList) {
				fieldnamewriter.writeFieldName(jsonWriter, 56);
				DefaultListTypeToken defaultlisttypetoken = new DefaultListTypeToken();
				ArrayList<OrderItemResult.DefaultList> arraylist1 = paidcustomizations.suggestSweetnessList;
				AdapterLookup.forToken(gson1, defaultlisttypetoken, arraylist1).write(jsonWriter,
						arraylist1);
			}
			jsonWriter.endObject();
		}
	}

	@Override
	public final Object read(JsonReader jsonReader) throws IOException {
		if (jsonReader.peek() == JsonToken.NULL) {
			jsonReader.skipValue();
			return null;
		}
		OrderItemResult.PaidCustomizations paidcustomizations = new OrderItemResult.PaidCustomizations();
		Gson gson1 = gson;
		FieldIndexReader fieldindexreader = frameReader;
		jsonReader.beginObject();
		// The do/while(true) loop with a hasNext check acts as an ordinary loop over the keys.
		// Each case's break leaves only the switch, not the loop.
		do {
			if (!jsonReader.hasNext()) {
				break;
			}
			int i = fieldindexreader.readFieldIndex(jsonReader);
			boolean flag = jsonReader.peek() != JsonToken.NULL;
			switch (i) {
			default:
				// An id with no case has its value consumed and dropped, so the next key is read
				// from the right position.
				jsonReader.skipValue();
				break;

			case 276:
				if (flag) {
					CategoryTypeToken categorytypetoken = new CategoryTypeToken();
					// The whole array is parsed by the adapter Gson returns for the type token, so
					// element handling follows that adapter.
					paidcustomizations.categories = (ArrayList<OrderItemResult.Category>) ((TypeAdapter<ArrayList<OrderItemResult.Category>>) gson1
							.getAdapter(categorytypetoken)).read(jsonReader);
				} else {
					paidcustomizations.categories = null;
					jsonReader.nextNull();
				}
				break;

			case 317:
				if (flag) {
					paidcustomizations.freeShot = (OrderItemResult.FreeShot) ((TypeAdapter) gson1
							.getAdapter(OrderItemResult.FreeShot.class)).read(jsonReader);
				} else {
					paidcustomizations.freeShot = null;
					jsonReader.nextNull();
				}
				break;

			case 282:
				if (flag) {
					// A boolean token becomes "true" or "false"; other tokens go through
					// nextString, which in Gson also accepts numbers, so an id sent as 42 is kept
					// as "42".
					paidcustomizations.id = ((String) (jsonReader.peek() != JsonToken.BOOLEAN ? jsonReader.nextString()
							: Boolean.toString(jsonReader.nextBoolean())));
				} else {
					paidcustomizations.id = null;
					jsonReader.nextNull();
				}
				break;

			case 370:
				if (flag) {
					paidcustomizations.name = ((String) (jsonReader.peek() != JsonToken.BOOLEAN ? jsonReader.nextString()
							: Boolean.toString(jsonReader.nextBoolean())));
				} else {
					paidcustomizations.name = null;
					jsonReader.nextNull();
				}
				break;

			case 83:
				if (flag) {
					paidcustomizations.relationId = ((String) (jsonReader.peek() != JsonToken.BOOLEAN
							? jsonReader.nextString() : Boolean.toString(jsonReader.nextBoolean())));
				} else {
					paidcustomizations.relationId = null;
					jsonReader.nextNull();
				}
				break;

			case 170:
				if (flag) {
					DefaultListTypeToken defaultlisttypetoken = new DefaultListTypeToken();
					paidcustomizations.suggestSweetnessList = (ArrayList<OrderItemResult.DefaultList>) gson1
							.getAdapter(defaultlisttypetoken).read(jsonReader);
				} else {
					paidcustomizations.suggestSweetnessList = null;
					jsonReader.nextNull();
				}
				break;
			}
		} while (true);
		// Reached only after hasNext reports no more keys, so endObject finds the closing brace.
		jsonReader.endObject();
		return paidcustomizations;
	}
}
