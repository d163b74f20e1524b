/*
 * Maps one reward entry of the reward result to a JSON object and back. write emits the twelve
 * text fields first and the three int counters last, with each key supplied by the field-name
 * writer from a numeric id. read turns each incoming key into an id through the field-id reader
 * and switches on it. The two directions use separate numberings for the same field: ExpiresOn is
 * written as 107 but matched as 26 when read, so an id from a write call can't be reused in the
 * read switch. Keys the reader doesn't map are skipped.
 */
package o;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.jaldara.tw.net.result.QueryRewardResult;

import java.io.IOException;

public final class QueryRewardTypeAdapter extends TypeAdapter implements ParcelAdapter {

  private Gson gson;
  private FieldNameWriter fieldNameWriter;
  private FieldIdReader fieldIdReader;

  public QueryRewardTypeAdapter(Gson gson, FieldIdReader fieldIdReader, FieldNameWriter fieldNameWriter) {
    this.gson = gson;
    this.fieldIdReader = fieldIdReader;
    this.fieldNameWriter = fieldNameWriter;
  }

  @Override
  public final void write(JsonWriter out, Object value) throws IOException {
    if (value == null) {
      out.nullValue();
      return;
    }
    com.jaldara.tw.net.result.QueryRewardResult.QueryReward src = (com.jaldara.tw.net.result.QueryRewardResult.QueryReward) value;
    FieldNameWriter fieldNameWriter = this.fieldNameWriter;
    // Keys appear in the output in the order of the calls below; read matches keys in any order,
    // so reordering these changes only the layout.
    out.beginObject();
    // The model is never identical to one of its own fields, so every field is written.
    if ((Object) src != src.AllowedPromotionsPerOrder) {
      fieldNameWriter.writeFieldName(out, 41);
      // Text fields pass straight to JsonWriter.value(String), which treats a null field as a null
      // value rather than failing.
      out.value(src.AllowedPromotionsPerOrder);
    }
    if ((Object) src != src.CreatedOn) {
      fieldNameWriter.writeFieldName(out, 292);
      out.value(src.CreatedOn);
    }
    if ((Object) src != src.Description) {
      fieldNameWriter.writeFieldName(out, 68);
      out.value(src.Description);
    }
    if ((Object) src != src.ExpiresOn) {
      fieldNameWriter.writeFieldName(out, 107);
      out.value(src.ExpiresOn);
    }
    if ((Object) src != src.FrequencyAvailable) {
      fieldNameWriter.writeFieldName(out, 164);
      out.value(src.FrequencyAvailable);
    }
    if ((Object) src != src.IsRedeemed) {
      fieldNameWriter.writeFieldName(out, 267);
      out.value(src.IsRedeemed);
    }
    if ((Object) src != src.LoyaltyMemberId) {
      fieldNameWriter.writeFieldName(out, 72);
      out.value(src.LoyaltyMemberId);
    }
    if ((Object) src != src.Name) {
      fieldNameWriter.writeFieldName(out, 66);
      out.value(src.Name);
    }
    if ((Object) src != src.POSDiscountId) {
      fieldNameWriter.writeFieldName(out, 401);
      out.value(src.POSDiscountId);
    }
    if ((Object) src != src.PromotionCode) {
      fieldNameWriter.writeFieldName(out, 295);
      out.value(src.PromotionCode);
    }
    if ((Object) src != src.QuantityLimit) {
      fieldNameWriter.writeFieldName(out, 473);
      out.value(src.QuantityLimit);
    }
    if ((Object) src != src.RedeemedOn) {
      fieldNameWriter.writeFieldName(out, 458);
      out.value(src.RedeemedOn);
    }
    // The int counters have no guard and are always written, boxed so they go through
    // JsonWriter.value(Number); a zero count is written as 0, not left out.
    fieldNameWriter.writeFieldName(out, 98);
    out.value(Integer.valueOf(src.badges));
    fieldNameWriter.writeFieldName(out, 346);
    out.value(Integer.valueOf(src.localDefineStatus));
    fieldNameWriter.writeFieldName(out, 163);
    out.value(Integer.valueOf(src.numberOfReward));
    out.endObject();
  }

  @Override
  public final Object read(JsonReader in) throws IOException {
    // A top-level null is consumed with skipValue so the stream moves past it, and no reward
    // object is created.
    if (in.peek() == JsonToken.NULL) {
      in.skipValue();
      return null;
    }
    // Starts from a new entry, so a key that never appears leaves that field at whatever the
    // entry's constructor sets.
    QueryRewardResult.QueryReward target = new QueryRewardResult.QueryReward();
    FieldIdReader fieldIdReader = this.fieldIdReader;
    in.beginObject();
    while (in.hasNext()) {
      // Each pass reads one key as an id and must then consume exactly one value: inside a case,
      // through the default skip, or by nextNull after the switch. Otherwise the next readFieldId
      // would land on a value instead of a key.
      int fieldId = fieldIdReader.readFieldId(in);
      // Checked once per key, before any case runs; the text cases test this flag rather than
      // peeking again.
      boolean hasValue = in.peek() != JsonToken.NULL;
      // Cases that break out of the switch leave a JSON null to be consumed below.
      switch (fieldId) {
        case 26:
          if (hasValue) {
            // A boolean becomes the text "true" or "false". Any other token goes to nextString,
            // which also accepts a number and returns its literal text, so 12 becomes "12", but
            // throws on an object or array.
            target.ExpiresOn = in.peek() != JsonToken.BOOLEAN ? in.nextString()
                : Boolean.toString(in.nextBoolean());
            // continue bypasses the trailing nextNull, because the value has already been read.
            continue;
          }
          // An explicit JSON null clears the field. With duplicate keys the last one wins, since
          // each simply overwrites.
          target.ExpiresOn = null;
          break;
        case 99:
          if (hasValue) {
            target.FrequencyAvailable = in.peek() != JsonToken.BOOLEAN ? in.nextString()
                : Boolean.toString(in.nextBoolean());
            continue;
          }
          target.FrequencyAvailable = null;
          break;
        case 103:
          if (hasValue) {
            target.CreatedOn = in.peek() != JsonToken.BOOLEAN ? in.nextString()
                : Boolean.toString(in.nextBoolean());
            continue;
          }
          target.CreatedOn = null;
          break;
        case 116:
          if (hasValue) {
            target.AllowedPromotionsPerOrder = in.peek() != JsonToken.BOOLEAN ? in.nextString()
                : Boolean.toString(in.nextBoolean());
            continue;
          }
          target.AllowedPromotionsPerOrder = null;
          break;
        case 142:
          if (hasValue) {
            try {
              // nextInt also accepts a quoted number such as "3". Text that isn't an int, like
              // "3.5" or "x", raises NumberFormatException, which is rethrown as
              // JsonSyntaxException; a boolean, object or array token throws IllegalStateException
              // instead, unwrapped.
              target.badges = in.nextInt();
              continue;
            } catch (NumberFormatException e) {
              throw new JsonSyntaxException(e);
            }
          }
          // A null counter is never assigned; the break leads to nextNull, so the int keeps its
          // earlier value.
          break;
        case 143:
          if (hasValue) {
            target.Name = in.peek() != JsonToken.BOOLEAN ? in.nextString()
                : Boolean.toString(in.nextBoolean());
            continue;
          }
          target.Name = null;
          break;
        case 146:
          if (hasValue) {
            target.PromotionCode = in.peek() != JsonToken.BOOLEAN ? in.nextString()
                : Boolean.toString(in.nextBoolean());
            continue;
          }
          target.PromotionCode = null;
          break;
        case 156:
          if (hasValue) {
            target.LoyaltyMemberId = in.peek() != JsonToken.BOOLEAN ? in.nextString()
                : Boolean.toString(in.nextBoolean());
            continue;
          }
          target.LoyaltyMemberId = null;
          break;
        case 207:
          if (hasValue) {
            target.QuantityLimit = in.peek() != JsonToken.BOOLEAN ? in.nextString()
                : Boolean.toString(in.nextBoolean());
            continue;
          }
          target.QuantityLimit = null;
          break;
        case 232:
          if (hasValue) {
            try {
              target.numberOfReward = in.nextInt();
              continue;
            } catch (NumberFormatException e) {
              throw new JsonSyntaxException(e);
            }
          }
          break;
        case 262:
          if (hasValue) {
            target.POSDiscountId = in.peek() != JsonToken.BOOLEAN ? in.nextString()
                : Boolean.toString(in.nextBoolean());
            continue;
          }
          target.POSDiscountId = null;
          break;
        case 371:
          if (hasValue) {
            try {
              target.localDefineStatus = in.nextInt();
              continue;
            } catch (NumberFormatException e) {
              throw new JsonSyntaxException(e);
            }
          }
          break;
        case 404:
          if (hasValue) {
            target.Description = in.peek() != JsonToken.BOOLEAN ? in.nextString()
                : Boolean.toString(in.nextBoolean());
            continue;
          }
          target.Description = null;
          break;
        case 426:
          if (hasValue) {
            target.IsRedeemed = in.peek() != JsonToken.BOOLEAN ? in.nextString()
                : Boolean.toString(in.nextBoolean());
            continue;
          }
          target.IsRedeemed = null;
          break;
        case 445:
          if (hasValue) {
            target.RedeemedOn = in.peek() != JsonToken.BOOLEAN ? in.nextString()
                : Boolean.toString(in.nextBoolean());
            continue;
          }
          target.RedeemedOn = null;
          break;
        // Ids with no case have their whole value skipped, including nested objects and arrays,
        // and the loop moves on to the next key without reaching nextNull.
        default:
          in.skipValue();
          continue;
      }
      in.nextNull();
    }
    // Consumes the closing brace, leaving the reader just past this object for the caller.
    in.endObject();
    return target;
  }
}
