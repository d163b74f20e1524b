/*
 * Converts a QueryMember.DefaultCardVO to and from a two-member JSON object. Key names on output
 * come from the injected FieldNameWriter, and the FieldIndexReader turns incoming keys into case
 * numbers. A field's write number differs from its read number (481 and 418 for CardNo), so each
 * field appears under two separate numbers.
 */
package adapters;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.jaldara.tw.net.result.QueryMember;

import java.io.IOException;

public final class DefaultCardVoTypeAdapter extends TypeAdapter implements FieldAware {
	/**
	 * Maps each incoming key to the int that read switches on; any number without a case lands in
	 * default, and its value is skipped.
	 */
	private FieldIndexReader frameReader;
	private FieldNameWriter fieldWriter;
	private Gson gson;
	
	/* constructor */
	public DefaultCardVoTypeAdapter (Gson gson, FieldIndexReader frames, FieldNameWriter channel) {
		this.gson = gson;
		this.frameReader = frames;
		this.fieldWriter = channel;
	}
	
	@Override
	public final void write(JsonWriter out, Object v) throws IOException {
		// A null bean becomes a JSON null, the same token read turns back into a null result.
		if (v == null) {
			out.nullValue();
			return;
		}
		final QueryMember.DefaultCardVO bean = (QueryMember.DefaultCardVO) v;
		final FieldNameWriter channel = this.fieldWriter;
		out.beginObject();
		// reference checks against the object itself, so every field is written
		if ((Object) bean != bean.CardNo) {
			channel.writeName(out, 481);
			out.value(bean.CardNo);
		}
		if ((Object) bean != bean.IsAutoReload) {
			channel.writeName(out, 413);
			out.value(bean.IsAutoReload);
		}
		out.endObject();
	}

	@Override
	public final Object read(JsonReader in) throws IOException {
		if (in.peek() == JsonToken.NULL) {
			in.skipValue();
			return null;
		}
		final QueryMember.DefaultCardVO bean = new QueryMember.DefaultCardVO();
		FieldIndexReader frames = this.frameReader;
		in.beginObject();
		while (in.hasNext()) {
			final int fName = frames.readFieldIndex(in);
			if (in.peek() != JsonToken.NULL) {
				switch (fName) {
				case 345:
					// A boolean token is kept as text, so true gives "true"; nextString also takes
					// a number token and returns its literal text.
					bean.IsAutoReload = in.peek() == JsonToken.BOOLEAN ? Boolean.toString(in.nextBoolean()) : in.nextString();
					continue;
				case 418:
					bean.CardNo = in.peek() == JsonToken.BOOLEAN ? Boolean.toString(in.nextBoolean()) : in.nextString();
					continue;
				default:
					in.skipValue();
					continue;
				}
			}
			// For a null value, a known field is set to null and then reaches nextNull; an unknown
			// one is skipped and bypasses nextNull.
			switch (fName) {
			case 345:
				bean.IsAutoReload = null;
				break;
			case 418:
				bean.CardNo = null;
				break;
			default:
				in.skipValue();
				continue;
			}
			in.nextNull();
		}
		in.endObject();
		return bean;
	}
}
