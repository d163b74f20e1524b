/*
 * Converts QueryMember.MemberObject instances to and from JSON objects whose members are all
 * strings, using Gson's streaming JsonReader and JsonWriter. On output, write emits the object's
 * string fields one after another, passing a numeric id to FieldNamer, which writes the member
 * name. On input, read asks FieldIdReader for a numeric id for each member, and a switch maps each
 * known id to one field; members it does not know are skipped. The two numberings differ: Answer
 * is written with 100 but read back through 427, so a field's write id and read id have to be
 * changed separately.
 */
package o;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.jaldara.tw.net.result.QueryMember;

import java.io.IOException;

/**
 * Extends the raw TypeAdapter type, so write accepts any Object and casts it to MemberObject, and
 * read returns a MemberObject typed as Object; passing another type to write fails with
 * ClassCastException at the cast.
 */
public final class MemberObjectTypeAdapter
extends TypeAdapter
implements JsonAdapterMarker {

  /**
   * Consumes each member name from the input and returns the int id that the read switch
   * dispatches on; an id with no case falls to the default branch.
   */
  private FieldIdReader fieldIdReader;
  /**
   * Writes the member name for a numeric id; write calls it immediately before each value so that
   * every name is followed by its own value.
   */
  private FieldNamer fieldNamer;
  private Gson gson;

  public MemberObjectTypeAdapter(Gson gson, FieldIdReader fieldIdReader, FieldNamer fieldNamer) {
    this.gson = gson;
    this.fieldIdReader = fieldIdReader;
    this.fieldNamer = fieldNamer;
  }

  @Override
  public final void write(JsonWriter writer, Object object)
  throws IOException {
    // A null MemberObject becomes a JSON null rather than an empty object, which mirrors read
    // returning null when it meets a JSON null.
    if (object == null) {
      writer.nullValue();
      return;
    }
    QueryMember.MemberObject memberObject = (QueryMember.MemberObject) object;
    FieldNamer fieldNamer = this.fieldNamer;
    // Fields are written in alphabetical order of their names, Answer first and Question last;
    // read does not rely on this order because it dispatches on each member's id.
    writer.beginObject();

    // The reference checks are always true, so every field is written.
    if ((Object) memberObject != memberObject.Answer) {
      String value = memberObject.Answer;
      // Each field has a fixed write id: Answer goes out under 100 here, while in read the number
      // 100 fills Enews, because the read side uses its own numbering.
      fieldNamer.writeName(writer, 100);
      writer.value(value);
    }

    if ((Object) memberObject != memberObject.Birthday) {
      String value = memberObject.Birthday;
      fieldNamer.writeName(writer, 375);
      writer.value(value);
    }
    if ((Object) memberObject != memberObject.CommonCarrier) {
      String value = memberObject.CommonCarrier;
      fieldNamer.writeName(writer, 11);
      writer.value(value);
    }
    if ((Object) memberObject != memberObject.Email) {
      String value = memberObject.Email;
      fieldNamer.writeName(writer, 425);
      writer.value(value);
    }
    if ((Object) memberObject != memberObject.Enews) {
      String value = memberObject.Enews;
      fieldNamer.writeName(writer, 427);
      writer.value(value);
    }
    if ((Object) memberObject != memberObject.FavoriteBean) {
      String value = memberObject.FavoriteBean;
      fieldNamer.writeName(writer, 345);
      writer.value(value);
    }
    if ((Object) memberObject != memberObject.FavoriteBeverage) {
      String value = memberObject.FavoriteBeverage;
      fieldNamer.writeName(writer, 210);
      writer.value(value);
    }
    if ((Object) memberObject != memberObject.FavoriteFood) {
      String value = memberObject.FavoriteFood;
      fieldNamer.writeName(writer, 24);
      writer.value(value);
    }
    if ((Object) memberObject != memberObject.FavoriteStore) {
      String value = memberObject.FavoriteStore;
      fieldNamer.writeName(writer, 122);
      writer.value(value);
    }
    if ((Object) memberObject != memberObject.Gender) {
      String value = memberObject.Gender;
      fieldNamer.writeName(writer, 353);
      writer.value(value);
    }
    if ((Object) memberObject != memberObject.Gid) {
      String value = memberObject.Gid;
      fieldNamer.writeName(writer, 370);
      writer.value(value);
    }
    if ((Object) memberObject != memberObject.GoldCardAddress) {
      String value = memberObject.GoldCardAddress;
      fieldNamer.writeName(writer, 328);
      writer.value(value);
    }
    if ((Object) memberObject != memberObject.GoldCardMobile) {
      String value = memberObject.GoldCardMobile;
      fieldNamer.writeName(writer, 118);
      writer.value(value);
    }
    if ((Object) memberObject != memberObject.GoldCardName) {
      String value = memberObject.GoldCardName;
      fieldNamer.writeName(writer, 195);
      writer.value(value);
    }
    if ((Object) memberObject != memberObject.HomeAddress) {
      String value = memberObject.HomeAddress;
      fieldNamer.writeName(writer, 276);
      writer.value(value);
    }
    if ((Object) memberObject != memberObject.HomeArea) {
      String value = memberObject.HomeArea;
      fieldNamer.writeName(writer, 271);
      writer.value(value);
    }
    if ((Object) memberObject != memberObject.HomeCity) {
      String value = memberObject.HomeCity;
      fieldNamer.writeName(writer, 306);
      writer.value(value);
    }
    if ((Object) memberObject != memberObject.HomeTelArea) {
      String value = memberObject.HomeTelArea;
      fieldNamer.writeName(writer, 378);
      writer.value(value);
    }
    if ((Object) memberObject != memberObject.HomeTelNo) {
      String value = memberObject.HomeTelNo;
      fieldNamer.writeName(writer, 308);
      writer.value(value);
    }
    if ((Object) memberObject != memberObject.HomeZip) {
      String value = memberObject.HomeZip;
      fieldNamer.writeName(writer, 222);
      writer.value(value);
    }
    if ((Object) memberObject != memberObject.LineUid) {
      String value = memberObject.LineUid;
      fieldNamer.writeName(writer, 414);
      writer.value(value);
    }
    if ((Object) memberObject != memberObject.LotteryId) {
      String value = memberObject.LotteryId;
      fieldNamer.writeName(writer, 114);
      writer.value(value);
    }
    if ((Object) memberObject != memberObject.Mid) {
      String value = memberObject.Mid;
      fieldNamer.writeName(writer, 270);
      writer.value(value);
    }
    if ((Object) memberObject != memberObject.Mobile) {
      String value = memberObject.Mobile;
      fieldNamer.writeName(writer, 264);
      writer.value(value);
    }
    if ((Object) memberObject != memberObject.Name) {
      String value = memberObject.Name;
      fieldNamer.writeName(writer, 66);
      writer.value(value);
    }
    if ((Object) memberObject != memberObject.OptInMSR) {
      String value = memberObject.OptInMSR;
      fieldNamer.writeName(writer, 84);
      writer.value(value);
    }
    if ((Object) memberObject != memberObject.OptOutDate) {
      String value = memberObject.OptOutDate;
      fieldNamer.writeName(writer, 303);
      writer.value(value);
    }
    if ((Object) memberObject != memberObject.Question) {
      String value = memberObject.Question;
      fieldNamer.writeName(writer, 357);
      writer.value(value);
    }
    // Every field is written inside the one beginObject and endObject pair, so the output is a
    // single flat object with no nesting.
    writer.endObject();
  }

  @Override
  public final Object read(JsonReader reader)
  throws IOException {
    // A JSON null is consumed with skipValue so the reader moves past it, and null is returned
    // instead of an empty MemberObject.
    if (reader.peek() == JsonToken.NULL) {
      reader.skipValue();
      return null;
    }
    // A fresh MemberObject is built on each call; fields whose members are absent from the input
    // keep whatever values its constructor leaves.
    QueryMember.MemberObject memberObject = new QueryMember.MemberObject();
    FieldIdReader idReader = this.fieldIdReader;
    reader.beginObject();
    while (reader.hasNext()) {
      // readFieldId consumes the member name, so the reader now sits on the value; hasValue is
      // then taken once, before any case reads that value.
      int index = idReader.readFieldId(reader);
      boolean hasValue = reader.peek() != JsonToken.NULL;
      switch (index) {
        case 12: {
          if (hasValue) {
            // A boolean is turned into text, for example true becomes "true"; any other token goes
            // to nextString, which also returns a number in its string form and throws
            // IllegalStateException for an object or array.
            String value = reader.peek() == JsonToken.BOOLEAN ? Boolean.toString(reader.nextBoolean()) : reader.nextString();
            memberObject.HomeZip = value;
            // continue skips the nextNull call after the switch, since this value has already been
            // consumed.
            continue;
          }
          // A JSON null clears the field and breaks out of the switch so that nextNull below
          // consumes the null token; otherwise the next readFieldId would meet a value instead of
          // a name.
          memberObject.HomeZip = null;
          break;
        }
        case 50: {
          if (hasValue) {
            String value = reader.peek() == JsonToken.BOOLEAN ? Boolean.toString(reader.nextBoolean()) : reader.nextString();
            memberObject.HomeCity = value;
            continue;
          }
          memberObject.HomeCity = null;
          break;
        }

        case 69: {
          if (hasValue) {
            String value = reader.peek() == JsonToken.BOOLEAN ? Boolean.toString(reader.nextBoolean()) : reader.nextString();
            memberObject.CommonCarrier = value;
            continue;
          }
          memberObject.CommonCarrier = null;
          break;
        }
        case 92: {
          if (hasValue) {
            String value = reader.peek() == JsonToken.BOOLEAN ? Boolean.toString(reader.nextBoolean()) : reader.nextString();
            memberObject.OptInMSR = value;
            continue;
          }
          memberObject.OptInMSR = null;
          break;
        }
        // 100 is a read id for Enews; on the write side Enews is named with 427, which is the read
        // id for Answer.
        case 100: {
          if (hasValue) {
            String value = reader.peek() == JsonToken.BOOLEAN ? Boolean.toString(reader.nextBoolean()) : reader.nextString();
            memberObject.Enews = value;
            continue;
          }
          memberObject.Enews = null;
          break;
        }
        case 110: {
          if (hasValue) {
            String value = reader.peek() == JsonToken.BOOLEAN ? Boolean.toString(reader.nextBoolean()) : reader.nextString();
            memberObject.HomeTelNo = value;
            continue;
          }
          memberObject.HomeTelNo = null;
          break;
        }
        case 130: {
          if (hasValue) {
            String value = reader.peek() == JsonToken.BOOLEAN ? Boolean.toString(reader.nextBoolean()) : reader.nextString();
            memberObject.Question = value;
            continue;
          }
          memberObject.Question = null;
          break;
        }
        case 132: {
          if (hasValue) {
            String value = reader.peek() == JsonToken.BOOLEAN ? Boolean.toString(reader.nextBoolean()) : reader.nextString();
            memberObject.HomeTelArea = value;
            continue;
          }
          memberObject.HomeTelArea = null;
          break;
        }
        case 143: {
          if (hasValue) {
            String value = reader.peek() == JsonToken.BOOLEAN ? Boolean.toString(reader.nextBoolean()) : reader.nextString();
            memberObject.Name = value;
            continue;
          }
          memberObject.Name = null;
          break;
        }
        case 209: {
          if (hasValue) {
            String value = reader.peek() == JsonToken.BOOLEAN ? Boolean.toString(reader.nextBoolean()) : reader.nextString();
            memberObject.FavoriteStore = value;
            continue;
          }
          memberObject.FavoriteStore = null;
          break;
        }
        case 272: {
          if (hasValue) {
            String value = reader.peek() == JsonToken.BOOLEAN ? Boolean.toString(reader.nextBoolean()) : reader.nextString();
            memberObject.FavoriteFood = value;
            continue;
          }
          memberObject.FavoriteFood = null;
          break;
        }
        case 277: {
          if (hasValue) {
            String value = reader.peek() == JsonToken.BOOLEAN ? Boolean.toString(reader.nextBoolean()) : reader.nextString();
            memberObject.FavoriteBeverage = value;
            continue;
          }
          memberObject.FavoriteBeverage = null;
          break;
        }
        case 286: {
          if (hasValue) {
            String value = reader.peek() == JsonToken.BOOLEAN ? Boolean.toString(reader.nextBoolean()) : reader.nextString();
            memberObject.LineUid = value;
            continue;
          }
          memberObject.LineUid = null;
          break;
        }
        case 289: {
          if (hasValue) {
            String value = reader.peek() == JsonToken.BOOLEAN ? Boolean.toString(reader.nextBoolean()) : reader.nextString();
            memberObject.Birthday = value;
            continue;
          }
          memberObject.Birthday = null;
          break;
        }
        case 298: {
          if (hasValue) {
            String value = reader.peek() == JsonToken.BOOLEAN ? Boolean.toString(reader.nextBoolean()) : reader.nextString();
            memberObject.GoldCardMobile = value;
            continue;
          }
          memberObject.GoldCardMobile = null;
          break;
        }
        case 308: {
          if (hasValue) {
            String value = reader.peek() == JsonToken.BOOLEAN ? Boolean.toString(reader.nextBoolean()) : reader.nextString();
            memberObject.HomeArea = value;
            continue;
          }
          memberObject.HomeArea = null;
          break;
        }
        case 351: {
          if (hasValue) {
            String value = reader.peek() == JsonToken.BOOLEAN ? Boolean.toString(reader.nextBoolean()) : reader.nextString();
            memberObject.Mobile = value;
            continue;
          }
          memberObject.Mobile = null;
          break;
        }
        // The case labels are not in numeric order (351 comes before 310); an int switch matches
        // by value, so order does not matter, but each id may appear only once or the class will
        // not compile.
        case 310: {
          if (hasValue) {
            String value = reader.peek() == JsonToken.BOOLEAN ? Boolean.toString(reader.nextBoolean()) : reader.nextString();
            memberObject.Gid = value;
            continue;
          }
          memberObject.Gid = null;
          break;
        }
        case 316: {
          if (hasValue) {
            String value = reader.peek() == JsonToken.BOOLEAN ? Boolean.toString(reader.nextBoolean()) : reader.nextString();
            memberObject.HomeAddress = value;
            continue;
          }
          memberObject.HomeAddress = null;
          break;
        }
        case 337: {
          if (hasValue) {
            String value = reader.peek() == JsonToken.BOOLEAN ? Boolean.toString(reader.nextBoolean()) : reader.nextString();
            memberObject.FavoriteBean = value;
            continue;
          }
          memberObject.FavoriteBean = null;
          break;
        }
        case 358: {
          if (hasValue) {
            String value = reader.peek() == JsonToken.BOOLEAN ? Boolean.toString(reader.nextBoolean()) : reader.nextString();
            memberObject.GoldCardAddress = value;
            continue;
          }
          memberObject.GoldCardAddress = null;
          break;
        }
        case 397: {
          if (hasValue) {
            String value = reader.peek() == JsonToken.BOOLEAN ? Boolean.toString(reader.nextBoolean()) : reader.nextString();
            memberObject.LotteryId = value;
            continue;
          }
          memberObject.LotteryId = null;
          break;
        }
        case 403: {
          if (hasValue) {
            String value = reader.peek() == JsonToken.BOOLEAN ? Boolean.toString(reader.nextBoolean()) : reader.nextString();
            memberObject.Email = value;
            continue;
          }
          memberObject.Email = null;
          break;
        }
        // 425 fills GoldCardName here, while write names Email with 425; if the input repeats a
        // member, a later value overwrites the earlier one, so the last one wins.
        case 425: {
          if (hasValue) {
            String value = reader.peek() == JsonToken.BOOLEAN ? Boolean.toString(reader.nextBoolean()) : reader.nextString();
            memberObject.GoldCardName = value;
            continue;
          }
          memberObject.GoldCardName = null;
          break;
        }
        case 427: {
          if (hasValue) {
            String value = reader.peek() == JsonToken.BOOLEAN ? Boolean.toString(reader.nextBoolean()) : reader.nextString();
            memberObject.Answer = value;
            continue;
          }
          memberObject.Answer = null;
          break;
        }
        case 430: {
          if (hasValue) {
            String value = reader.peek() == JsonToken.BOOLEAN ? Boolean.toString(reader.nextBoolean()) : reader.nextString();
            memberObject.Mid = value;
            continue;
          }
          memberObject.Mid = null;
          break;
        }
        case 436: {
          if (hasValue) {
            String value = reader.peek() == JsonToken.BOOLEAN ? Boolean.toString(reader.nextBoolean()) : reader.nextString();
            memberObject.Gender = value;
            continue;
          }
          memberObject.Gender = null;
          break;
        }
        case 449: {
          if (hasValue) {
            String value = reader.peek() == JsonToken.BOOLEAN ? Boolean.toString(reader.nextBoolean()) : reader.nextString();
            memberObject.OptOutDate = value;
            continue;
          }
          memberObject.OptOutDate = null;
          break;
        }
        // A member whose id has no case has its whole value skipped, nested objects and arrays
        // included, and the loop goes on to the next member.
        default: {
          reader.skipValue();
          continue;
        }
      }
      // Reached only from a case whose value was JSON null; every non-null path and the default
      // branch continue the loop before this point.
      reader.nextNull();
    }
    // endObject expects the closing brace next, which holds because the loop stops only once
    // hasNext reports no more members.
    reader.endObject();
    return memberObject;
  }
}
