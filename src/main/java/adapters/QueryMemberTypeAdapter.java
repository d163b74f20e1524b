/*
 * Adapts QueryMember to Gson by handling a JSON null itself and handing everything else to the
 * bean's own writeFields and readFields, passing along the Gson instance and the injected name
 * writer or index reader.
 */
package adapters;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.jaldara.tw.net.result.QueryMember;

import java.io.IOException;

public final class QueryMemberTypeAdapter extends TypeAdapter implements FieldAware {
	private FieldIndexReader frameReader;
	private FieldNameWriter fieldWriter;
	private Gson gson;
	
	/* constructor */
	public QueryMemberTypeAdapter(Gson gson, FieldIndexReader frames, FieldNameWriter channel) {
		this.gson = gson;
		this.frameReader = frames;
		this.fieldWriter = channel;
	}
	
	@Override
	public final void write(JsonWriter out, Object v) throws IOException {
		// A null member is written as JSON null, the token read maps back to a null return.
		if (v == null) {
			out.nullValue();
			return;
		}
		((QueryMember) v).writeFields(this.gson, out, this.fieldWriter);
	}

	@Override
	public final Object read(JsonReader in) throws IOException {
		if (in.peek() == JsonToken.NULL) {
			in.skipValue();
			return null;
		}
		// read creates an empty QueryMember and lets readFields fill it from the open reader; the
		// bean returned is the one created here.
		final QueryMember bean = new QueryMember();
		((QueryMember) bean).readFields(this.gson, in, this.frameReader);
		return bean;
	}
}
