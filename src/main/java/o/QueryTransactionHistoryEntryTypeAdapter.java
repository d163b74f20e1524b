/*
 * Maps one transaction-history entry, the type nested in the history result, to a JSON object and
 * back. write emits fourteen text fields in a fixed order, each key supplied by the field-name
 * writer from a numeric id. read converts each incoming key to an id with the field-id reader,
 * switches on it and stores the value as text. The numbering differs between directions:
 * LoyaltyMemberId is written under 72 but matched as 156 when read, so ids must be looked up per
 * side. This type has no int fields, so every read case follows the same string pattern.
 */
package o;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.jaldara.tw.net.result.QueryTransactionHistoryResult;

import java.io.IOException;

public final class QueryTransactionHistoryEntryTypeAdapter extends TypeAdapter implements ParcelAdapter {

  private Gson gson;
  private FieldNameWriter fieldNameWriter;
  private FieldIdReader fieldIdReader;

  public QueryTransactionHistoryEntryTypeAdapter(Gson gson, FieldIdReader fieldIdReader, FieldNameWriter fieldNameWriter) {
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
    com.jaldara.tw.net.result.QueryTransactionHistoryResult.QueryTransactionHistory src = (com.jaldara.tw.net.result.QueryTransactionHistoryResult.QueryTransactionHistory) value;
    FieldNameWriter fieldNameWriter = this.fieldNameWriter;
    // The calls below fix the key order of the output; read accepts keys in any order, so moving
    // them alters only the layout.
    out.beginObject();
    // The model is never identical to one of its own fields, so every field is written.
    if ((Object) src != src.AnniversaryStarDisplay) {
      fieldNameWriter.writeFieldName(out, 334);
      // Each field is a string handed to JsonWriter.value(String), which treats a null field as a
      // null value.
      out.value(src.AnniversaryStarDisplay);
    }
    if ((Object) src != src.BucketType) {
      fieldNameWriter.writeFieldName(out, 153);
      out.value(src.BucketType);
    }
    if ((Object) src != src.CardNumber) {
      fieldNameWriter.writeFieldName(out, 454);
      out.value(src.CardNumber);
    }
    if ((Object) src != src.LoyaltyMemberId) {
      fieldNameWriter.writeFieldName(out, 72);
      out.value(src.LoyaltyMemberId);
    }
    if ((Object) src != src.OrderTotalAmount) {
      fieldNameWriter.writeFieldName(out, 287);
      out.value(src.OrderTotalAmount);
    }
    if ((Object) src != src.ReloadAmount) {
      fieldNameWriter.writeFieldName(out, 452);
      out.value(src.ReloadAmount);
    }
    if ((Object) src != src.RewardStarDisplay) {
      fieldNameWriter.writeFieldName(out, 390);
      out.value(src.RewardStarDisplay);
    }
    if ((Object) src != src.StarsAdjusted) {
      fieldNameWriter.writeFieldName(out, 269);
      out.value(src.StarsAdjusted);
    }
    if ((Object) src != src.StarsEarned) {
      fieldNameWriter.writeFieldName(out, 97);
      out.value(src.StarsEarned);
    }
    if ((Object) src != src.StarsRedeemed) {
      fieldNameWriter.writeFieldName(out, 330);
      out.value(src.StarsRedeemed);
    }
    if ((Object) src != src.Store) {
      fieldNameWriter.writeFieldName(out, 79);
      out.value(src.Store);
    }
    if ((Object) src != src.TransactionDate) {
      fieldNameWriter.writeFieldName(out, 94);
      out.value(src.TransactionDate);
    }
    if ((Object) src != src.TransactionTypeinChinese) {
      fieldNameWriter.writeFieldName(out, 314);
      out.value(src.TransactionTypeinChinese);
    }
    if ((Object) src != src.Type) {
      fieldNameWriter.writeFieldName(out, 486);
      out.value(src.Type);
    }
    out.endObject();
  }

  @Override
  public final Object read(JsonReader in) throws IOException {
    // A null token is consumed with skipValue and yields null rather than an empty entry.
    if (in.peek() == JsonToken.NULL) {
      in.skipValue();
      return null;
    }
    // A fresh entry per call means keys absent from the JSON leave fields at the constructor's
    // values.
    QueryTransactionHistoryResult.QueryTransactionHistory target = new QueryTransactionHistoryResult.QueryTransactionHistory();
    FieldIdReader fieldIdReader = this.fieldIdReader;
    in.beginObject();
    while (in.hasNext()) {
      // One key is read per pass, and exactly one value must follow it into a case, the default
      // skip or the nextNull below; otherwise the next key read would fall on a value.
      int fieldId = fieldIdReader.readFieldId(in);
      // Evaluated once before the switch, so each case knows whether a real value or a JSON null
      // follows the key.
      boolean hasValue = in.peek() != JsonToken.NULL;
      // Cases that break out of the switch leave a JSON null to be consumed below.
      switch (fieldId) {
        case 43:
          if (hasValue) {
            // A boolean is stored as "true" or "false"; a number is stored as its literal text, so
            // 25 becomes "25"; an object or array makes nextString throw.
            target.StarsAdjusted = in.peek() != JsonToken.BOOLEAN ? in.nextString()
                : Boolean.toString(in.nextBoolean());
            // The value is already consumed, so continue skips the nextNull that follows the
            // switch.
            continue;
          }
          // An explicit null clears the field; if a key repeats, the last occurrence wins.
          target.StarsAdjusted = null;
          break;
        case 49:
          if (hasValue) {
            target.ReloadAmount = in.peek() != JsonToken.BOOLEAN ? in.nextString()
                : Boolean.toString(in.nextBoolean());
            continue;
          }
          target.ReloadAmount = null;
          break;
        case 53:
          if (hasValue) {
            target.OrderTotalAmount = in.peek() != JsonToken.BOOLEAN ? in.nextString()
                : Boolean.toString(in.nextBoolean());
            continue;
          }
          target.OrderTotalAmount = null;
          break;
        case 96:
          if (hasValue) {
            target.BucketType = in.peek() != JsonToken.BOOLEAN ? in.nextString()
                : Boolean.toString(in.nextBoolean());
            continue;
          }
          target.BucketType = null;
          break;
        case 156:
          if (hasValue) {
            target.LoyaltyMemberId = in.peek() != JsonToken.BOOLEAN ? in.nextString()
                : Boolean.toString(in.nextBoolean());
            continue;
          }
          target.LoyaltyMemberId = null;
          break;
        case 163:
          if (hasValue) {
            target.RewardStarDisplay = in.peek() != JsonToken.BOOLEAN ? in.nextString()
                : Boolean.toString(in.nextBoolean());
            continue;
          }
          target.RewardStarDisplay = null;
          break;
        case 174:
          if (hasValue) {
            target.AnniversaryStarDisplay = in.peek() != JsonToken.BOOLEAN ? in.nextString()
                : Boolean.toString(in.nextBoolean());
            continue;
          }
          target.AnniversaryStarDisplay = null;
          break;
        case 193:
          if (hasValue) {
            target.Store = in.peek() != JsonToken.BOOLEAN ? in.nextString()
                : Boolean.toString(in.nextBoolean());
            continue;
          }
          target.Store = null;
          break;
        case 206:
          if (hasValue) {
            target.Type = in.peek() != JsonToken.BOOLEAN ? in.nextString()
                : Boolean.toString(in.nextBoolean());
            continue;
          }
          target.Type = null;
          break;
        case 243:
          if (hasValue) {
            target.TransactionDate = in.peek() != JsonToken.BOOLEAN ? in.nextString()
                : Boolean.toString(in.nextBoolean());
            continue;
          }
          target.TransactionDate = null;
          break;
        case 329:
          if (hasValue) {
            target.CardNumber = in.peek() != JsonToken.BOOLEAN ? in.nextString()
                : Boolean.toString(in.nextBoolean());
            continue;
          }
          target.CardNumber = null;
          break;
        case 367:
          if (hasValue) {
            target.TransactionTypeinChinese = in.peek() != JsonToken.BOOLEAN ? in.nextString()
                : Boolean.toString(in.nextBoolean());
            continue;
          }
          target.TransactionTypeinChinese = null;
          break;
        case 412:
          if (hasValue) {
            target.StarsEarned = in.peek() != JsonToken.BOOLEAN ? in.nextString()
                : Boolean.toString(in.nextBoolean());
            continue;
          }
          target.StarsEarned = null;
          break;
        case 447:
          if (hasValue) {
            target.StarsRedeemed = in.peek() != JsonToken.BOOLEAN ? in.nextString()
                : Boolean.toString(in.nextBoolean());
            continue;
          }
          target.StarsRedeemed = null;
          break;
        // An id the switch doesn't list has its value skipped whole, nested structures included,
        // and reading moves on to the next key.
        default:
          in.skipValue();
          continue;
      }
      in.nextNull();
    }
    // Requires the closing brace next and consumes it, leaving the reader positioned after this
    // entry.
    in.endObject();
    return target;
  }
}
