/*
 * Converts QueryCardListResult.SBKCard to and from a JSON object of eleven members. Key names on
 * output come from the injected FieldNameWriter, and the FieldIndexReader maps incoming keys to
 * case numbers. Each shared field uses the same pair of numbers as in the other card adapters,
 * such as 481 on write and 418 on read for CardNo. Nine members are text and accept string, number
 * or boolean tokens, while isSelected and isValid are read through Gson's Boolean adapter and
 * written with out.value. A JSON null clears a text member and leaves a flag as it was.
 */
package adapters;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.jaldara.tw.net.result.QueryCardListResult;

import java.io.IOException;

public final class SbkCardTypeAdapter extends TypeAdapter implements FieldAware {
	private FieldIndexReader frameReader;
	private FieldNameWriter fieldWriter;
	/**
	 * Needed on read for the Boolean adapter; write does not touch it.
	 */
	private Gson gson;
	
	/* constructor */
	public SbkCardTypeAdapter (Gson gson, FieldIndexReader frames, FieldNameWriter channel) {
		this.gson = gson;
		this.frameReader = frames;
		this.fieldWriter = channel;
	}

	@Override
	public final void write(JsonWriter out, Object v) throws IOException {
		FieldNameWriter channel;

		// A null card writes a JSON null, which read turns back into a null result after skipping
		// the token.
		if (v == null) {
			out.nullValue();
			return;
		}
		final QueryCardListResult.SBKCard bean = (QueryCardListResult.SBKCard) v;
		channel = this.fieldWriter;
		out.beginObject();
		// reference checks against the card itself, so every field is written
		if ((Object) bean != bean.CardNickname) {
			channel.writeName(out, 2);
			out.value(bean.CardNickname);
		}
		if ((Object) bean != bean.CardNo) {
			channel.writeName(out, 481);
			out.value(bean.CardNo);
		}
		if ((Object) bean != bean.CardType) {
			channel.writeName(out, 399);
			out.value(bean.CardType);
		}
		if ((Object) bean != bean.DefaultCard) {
			channel.writeName(out, 437);
			out.value(bean.DefaultCard);
		}
		if ((Object) bean != bean.Pattern) {
			channel.writeName(out, 128);
			out.value(bean.Pattern);
		}
		if ((Object) bean != bean.Status) {
			channel.writeName(out, 170);
			out.value(bean.Status);
		}
		if ((Object) bean != bean.StatusDescription) {
			channel.writeName(out, 146);
			out.value(bean.StatusDescription);
		}
		// The flags skip the reference check that the text members above use.
		channel.writeName(out, 39);
		out.value(bean.isSelected);
		channel.writeName(out, 187);
		out.value(bean.isValid);
		if ((Object) bean != bean.serverTime) {
			channel.writeName(out, 99);
			out.value(bean.serverTime);
		}
		if ((Object) bean != bean.sort) {
			channel.writeName(out, 462);
			out.value(bean.sort);
		}
		out.endObject();
	}

	@Override
	public final Object read(JsonReader in) throws IOException {
		if (in.peek() == JsonToken.NULL) {
			in.skipValue();
			return null;
		}
		final QueryCardListResult.SBKCard bean = new QueryCardListResult.SBKCard();
		
		Gson gson = this.gson;
		FieldIndexReader frames = this.frameReader;
		
		in.beginObject();
		while (in.hasNext()) {
			// Reading the key leaves the reader on the value, which the next peek classifies as
			// null or not.
			final int fName = frames.readFieldIndex(in);
			if (in.peek() != JsonToken.NULL) {
				switch (fName) {
				case 20:
					// isValid and isSelected take the result of Gson's Boolean adapter, so their
					// JSON must be a token that adapter accepts.
					bean.isValid = gson.getAdapter(Boolean.class).read(in);
					continue;
				case 134:
					// For example, a boolean false here stores "false" in DefaultCard, and a
					// number token is stored as its literal text through nextString.
					bean.DefaultCard = in.peek() == JsonToken.BOOLEAN ? Boolean.toString(in.nextBoolean()) : in.nextString();
					continue;
				case 162:
					bean.Status = in.peek() == JsonToken.BOOLEAN ? Boolean.toString(in.nextBoolean()) : in.nextString();
					continue;
				case 178:
					bean.CardType = in.peek() == JsonToken.BOOLEAN ? Boolean.toString(in.nextBoolean()) : in.nextString();
					continue;
				case 188:
					bean.serverTime = in.peek() == JsonToken.BOOLEAN ? Boolean.toString(in.nextBoolean()) : in.nextString();
					continue;
				case 216:
					bean.sort = in.peek() == JsonToken.BOOLEAN ? Boolean.toString(in.nextBoolean()) : in.nextString();
					continue;
				case 284:
					bean.Pattern = in.peek() == JsonToken.BOOLEAN ? Boolean.toString(in.nextBoolean()) : in.nextString();
					continue;
				case 348:
					bean.CardNickname = in.peek() == JsonToken.BOOLEAN ? Boolean.toString(in.nextBoolean()) : in.nextString();
					continue;
				case 418:
					bean.CardNo = in.peek() == JsonToken.BOOLEAN ? Boolean.toString(in.nextBoolean()) : in.nextString();
					continue;
				case 455:
					bean.isSelected = gson.getAdapter(Boolean.class).read(in);
					continue;
				case 469:
					bean.StatusDescription = in.peek() == JsonToken.BOOLEAN ? Boolean.toString(in.nextBoolean()) : in.nextString();
					continue;
				default:
					in.skipValue();
					continue;
				}
			}
			// In the null branch, the nine text cases store null and fall out to nextNull, while
			// default skips the null itself and jumps to the next member.
			switch (fName) {
			case 20:
			case 455:
				// the Boolean fields keep their value on null.
				break;
			case 134:
				bean.DefaultCard = null;
				break;
			case 162:
				bean.Status = null;
				break;
			case 178:
				bean.CardType = null;
				break;
			case 188:
				bean.serverTime = null;
				break;
			case 216:
				bean.sort = null;
				break;
			case 284:
				bean.Pattern = null;
				break;
			case 348:
				bean.CardNickname = null;
				break;
			case 418:
				bean.CardNo = null;
				break;
			case 469:
				bean.StatusDescription = null;
				break;
			default:
				in.skipValue();
				continue;
			}
			in.nextNull();
		}
		// Keys absent from the JSON leave their fields as the constructor set them in the returned
		// card.
		in.endObject();
		return bean;
	}
}
