/*
 * Converts OrderHistoryResult.RedeemedItem objects to and from JSON with Gson's streaming API.
 * Only the name field is handled: write emits it under a key named by the stored FieldNameWriter,
 * and read fills it when the stored FieldIndexReader maps a key to the matching id.
 */
package o;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.jaldara.tw.net.result.OrderHistoryResult;

import java.io.IOException;

public final class RedeemedItemTypeAdapter extends TypeAdapter implements TypeAdapterMarker {
	private Gson gson;
	private FieldIndexReader frameReader;
	private FieldNameWriter fieldWriter;

	public RedeemedItemTypeAdapter(Gson gson, FieldIndexReader channel, FieldNameWriter response) {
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
			OrderHistoryResult.RedeemedItem redeemeditem = (OrderHistoryResult.RedeemedItem) obj;
			FieldNameWriter fieldnamewriter = fieldWriter;
			jsonWriter.beginObject();
			if ((Object) redeemeditem != redeemeditem.name) {
				fieldnamewriter.writeFieldName(jsonWriter, 112);
				jsonWriter.value(redeemeditem.name);
			}
			jsonWriter.endObject();
		}
	}

	@Override
	public final Object read(JsonReader jsonReader) throws IOException {
		// A null token yields null, and skipValue consumes it so the caller's reader moves past
		// it.
		if (jsonReader.peek() == JsonToken.NULL) {
			jsonReader.skipValue();
			return null;
		}
		OrderHistoryResult.RedeemedItem redeemeditem = new OrderHistoryResult.RedeemedItem();
		FieldIndexReader fieldindexreader = frameReader;
		jsonReader.beginObject();
		while (jsonReader.hasNext()) {
			int i = fieldindexreader.readFieldIndex(jsonReader);
			boolean flag = jsonReader.peek() != JsonToken.NULL;
			switch (i) {
			case 370:
				if (flag) {
					// A boolean becomes "true" or "false", while nextString also accepts a number,
					// so 3 is stored as "3".
					redeemeditem.name = ((String) (jsonReader.peek() != JsonToken.BOOLEAN ? jsonReader.nextString()
							: Boolean.toString(jsonReader.nextBoolean())));
				} else {
					redeemeditem.name = null;
					jsonReader.nextNull();
				}
				break;
			default:
				// Any other id has its value skipped, so extra keys in the object are ignored
				// rather than causing an error.
				jsonReader.skipValue();
				break;
			}
		}
		jsonReader.endObject();
		return redeemeditem;
	}
}
