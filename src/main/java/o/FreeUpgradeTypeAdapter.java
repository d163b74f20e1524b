/*
 * Converts OrderItemResult.FreeUpgrade objects to and from JSON with Gson's streaming reader and
 * writer. write emits a JSON object whose keys come from the stored FieldNameWriter, given one
 * fixed integer id per field. read asks the stored FieldIndexReader for an integer id for each key
 * and switches on that id to pick the field to fill. Both methods map a JSON null to a Java null
 * and back.
 */
package o;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.jaldara.tw.net.result.OrderItemResult;

import java.io.IOException;

public final class FreeUpgradeTypeAdapter
	extends TypeAdapter
	implements TypeAdapterMarker {
	private Gson gson;
	private FieldIndexReader frameReader;
	private FieldNameWriter fieldWriter;

	public FreeUpgradeTypeAdapter(Gson gson, FieldIndexReader channel, FieldNameWriter response) {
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
			OrderItemResult.FreeUpgrade freeupgrade = (OrderItemResult.FreeUpgrade) obj;
			FieldNameWriter fieldnamewriter = fieldWriter;
			jsonWriter.beginObject();
			if ((Object) freeupgrade != freeupgrade.description) {
				fieldnamewriter.writeFieldName(jsonWriter, 315);
				jsonWriter.value(freeupgrade.description);
			}
			if ((Object) freeupgrade != freeupgrade.expiryDate) {
				fieldnamewriter.writeFieldName(jsonWriter, 127);
				jsonWriter.value(freeupgrade.expiryDate);
			}
			jsonWriter.endObject();
		}
	}

	@Override
	public final Object read(JsonReader jsonReader) throws IOException {
		// A null token yields null rather than an empty object; skipValue consumes it so the
		// caller's reader is left just past the null.
		if (jsonReader.peek() == JsonToken.NULL) {
			jsonReader.skipValue();
			return null;
		}
		OrderItemResult.FreeUpgrade freeupgrade = new OrderItemResult.FreeUpgrade();
		FieldIndexReader fieldindexreader = frameReader;
		jsonReader.beginObject();
		while (jsonReader.hasNext()) {
			// Ids with no case drop into default and then reach skipValue, so an unknown key's
			// value, whatever its shape, is consumed and ignored.
			int i = fieldindexreader.readFieldIndex(jsonReader);
			boolean flag = jsonReader.peek() != JsonToken.NULL;
			switch (i) {
			default:
				break;

			case 104:
				if (flag) {
					// A boolean token becomes the text "true" or "false"; any other token goes
					// through nextString, which in Gson also takes a number as text, so 12 is
					// stored as "12".
					freeupgrade.description = ((String) (jsonReader.peek() != JsonToken.BOOLEAN ? jsonReader.nextString()
							: Boolean.toString(jsonReader.nextBoolean())));
				} else {
					freeupgrade.description = null;
					jsonReader.nextNull();
				}
				continue;

			case 304:
				if (flag) {
					freeupgrade.expiryDate = ((String) (jsonReader.peek() != JsonToken.BOOLEAN ? jsonReader.nextString()
							: Boolean.toString(jsonReader.nextBoolean())));
				} else {
					freeupgrade.expiryDate = null;
					jsonReader.nextNull();
				}
				continue;
			}
			jsonReader.skipValue();
		}
		jsonReader.endObject();
		return freeupgrade;
	}
}
