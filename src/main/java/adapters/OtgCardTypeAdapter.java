/*
 * Converts QueryCardResult.OTGCard to and from a JSON object of nineteen members. Key names on
 * output come from the injected FieldNameWriter, and the FieldIndexReader maps incoming keys to
 * case numbers. Sixteen members are text: write emits them with out.value, and read accepts a
 * string, number or boolean token and keeps it as a string. On read, the flags isSelected and
 * isValid and the double tempBalance go through Gson's Boolean and Double adapters, while write
 * sends tempBalance through TypeAdapterLookup. A JSON null clears a text member but leaves a flag
 * or tempBalance as it was.
 */
package adapters;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.jaldara.tw.net.result.QueryCardResult;

import java.io.IOException;

public final class OtgCardTypeAdapter extends TypeAdapter implements FieldAware {
	/**
	 * Gives the case number for each incoming key; numbers with no case are skipped as unknown
	 * members.
	 */
	private FieldIndexReader frameReader;
	private FieldNameWriter fieldWriter;
	/**
	 * Used only on the typed members: the Boolean and Double adapters on read, and the adapter
	 * lookup for tempBalance on write.
	 */
	private Gson gson;
	
	/* constructor */
	public OtgCardTypeAdapter (Gson gson, FieldIndexReader frames, FieldNameWriter channel) {
		this.gson = gson;
		this.frameReader = frames;
		this.fieldWriter = channel;
	}

	@Override
	public final void write(JsonWriter out, Object v) throws IOException {
		FieldNameWriter channel;

		if (v == null) {
			out.nullValue();
			return;
		}
		final QueryCardResult.OTGCard bean = (QueryCardResult.OTGCard) v;
		channel = this.fieldWriter;
		out.beginObject();
		// reference checks against the card itself, so every field is written
		if ((Object) bean != bean.Balance) {
			channel.writeName(out, 10);
			out.value(bean.Balance);
		}
		if ((Object) bean != bean.BindHost) {
			channel.writeName(out, 121);
			out.value(bean.BindHost);
		}
		if ((Object) bean != bean.Bonus) {
			channel.writeName(out, 119);
			out.value(bean.Bonus);
		}
		if ((Object) bean != bean.CardExpireDate) {
			channel.writeName(out, 60);
			out.value(bean.CardExpireDate);
		}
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
		if ((Object) bean != bean.IsAutoReload) {
			channel.writeName(out, 413);
			out.value(bean.IsAutoReload);
		}
		if ((Object) bean != bean.Pattern) {
			channel.writeName(out, 128);
			out.value(bean.Pattern);
		}
		if ((Object) bean != bean.ReloadUnit) {
			channel.writeName(out, 157);
			out.value(bean.ReloadUnit);
		}
		if ((Object) bean != bean.Status) {
			channel.writeName(out, 170);
			out.value(bean.Status);
		}
		if ((Object) bean != bean.StatusDescription) {
			channel.writeName(out, 146);
			out.value(bean.StatusDescription);
		}
		if ((Object) bean != bean.ValidationCode) {
			channel.writeName(out, 71);
			out.value(bean.ValidationCode);
		}
		// From here the flags and tempBalance are written with no reference check, and the flags
		// use out.value like the text fields.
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
		channel.writeName(out, 64);
		// tempBalance is the one member written through an adapter instead of out.value; the
		// adapter is found from the Gson instance, the primitive double type and the value.
		final TypeAdapter t = TypeAdapterLookup.getAdapter(this.gson, Double.TYPE, bean.tempBalance);
		t.write(out, bean.tempBalance);
		out.endObject();
	}

	@Override
	public final Object read(JsonReader in) throws IOException {
		if (in.peek() == JsonToken.NULL) {
			in.skipValue();
			return null;
		}
		final QueryCardResult.OTGCard bean = new QueryCardResult.OTGCard();
		Gson gson = this.gson;
		FieldIndexReader frames = this.frameReader;
		in.beginObject();
		while (in.hasNext()) {
			// The key has been consumed, so the peek below sees the member's value token.
			final int fName = frames.readFieldIndex(in);
			if (in.peek() != JsonToken.NULL) {
				switch (fName) {
				case 20:
					// Flags and tempBalance get typed values from Gson's Boolean and Double
					// adapters, unlike the text members, which keep whatever token they receive as
					// a string.
					bean.isValid = gson.getAdapter(Boolean.class).read(in);
					continue;
				case 90:
					// Text members accept a string, a number or a boolean: a boolean true is
					// stored as "true", and a number read through nextString is stored as its
					// literal text.
					bean.CardExpireDate = in.peek() == JsonToken.BOOLEAN ? Boolean.toString(in.nextBoolean()) : in.nextString();
					continue;
				case 134:
					bean.DefaultCard = in.peek() == JsonToken.BOOLEAN ? Boolean.toString(in.nextBoolean()) : in.nextString();
					continue;
				case 155:
					bean.ValidationCode = in.peek() == JsonToken.BOOLEAN ? Boolean.toString(in.nextBoolean()) : in.nextString();
					continue;
				case 162:
					bean.Status = in.peek() == JsonToken.BOOLEAN ? Boolean.toString(in.nextBoolean()) : in.nextString();
					continue;
				case 165:
					bean.ReloadUnit = in.peek() == JsonToken.BOOLEAN ? Boolean.toString(in.nextBoolean()) : in.nextString();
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
				case 247:
					bean.Bonus = in.peek() == JsonToken.BOOLEAN ? Boolean.toString(in.nextBoolean()) : in.nextString();
					continue;
				case 260:
					bean.BindHost = in.peek() == JsonToken.BOOLEAN ? Boolean.toString(in.nextBoolean()) : in.nextString();
					continue;
				case 284:
					bean.Pattern = in.peek() == JsonToken.BOOLEAN ? Boolean.toString(in.nextBoolean()) : in.nextString();
					continue;
				case 311:
					bean.Balance = in.peek() == JsonToken.BOOLEAN ? Boolean.toString(in.nextBoolean()) : in.nextString();
					continue;
				case 345:
					bean.IsAutoReload = in.peek() == JsonToken.BOOLEAN ? Boolean.toString(in.nextBoolean()) : in.nextString();
					continue;
				case 348:
					bean.CardNickname = in.peek() == JsonToken.BOOLEAN ? Boolean.toString(in.nextBoolean()) : in.nextString();
					continue;
				case 401:
					bean.tempBalance = gson.getAdapter(Double.class).read(in);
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
			// For a null value, text members are cleared and then reach nextNull; an unlisted
			// number skips the null and continues, bypassing nextNull.
			switch (fName) {
			case 20:
			case 401:
			case 455:
				// the Boolean and double fields keep their value on null.
				break;
			case 90:
				bean.CardExpireDate = null;
				break;
			case 188:
				bean.serverTime = null;
				break;
			case 247:
				bean.Bonus = null;
				break;
			case 260:
				bean.BindHost = null;
				break;
			case 284:
				bean.Pattern = null;
				break;
			case 134:
				bean.DefaultCard = null;
				break;
			case 469:
				bean.StatusDescription = null;
				break;
			case 155:
				bean.ValidationCode = null;
				break;
			case 165:
				bean.ReloadUnit = null;
				break;
			case 162:
				bean.Status = null;
				break;
			case 178:
				bean.CardType = null;
				break;
			case 216:
				bean.sort = null;
				break;
			case 311:
				bean.Balance = null;
				break;
			case 345:
				bean.IsAutoReload = null;
				break;
			case 348:
				bean.CardNickname = null;
				break;
			case 418:
				bean.CardNo = null;
				break;
			default:
				in.skipValue();
				continue;
			}
			// Consumes the null for every case that broke out of the switch, so the next hasNext
			// sees the following member.
			in.nextNull();
		}
		// Each case assigns directly, so a repeated key simply overwrites the earlier value before
		// the object is closed here.
		in.endObject();
		return bean;
	}
}
