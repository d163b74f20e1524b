/*
 * Converts CakesCategoryResult objects to and from JSON objects with eleven members, and every
 * member is read as a string. Writing goes through the fields in a fixed order and passes a number
 * for each one to fieldNames.writeName before writing its value. Reading asks fieldIdReader for a
 * number per member and switches on that number to pick the field to fill. The number written for
 * a field differs from the one matched when reading it (id is written with 42 but matched as 282),
 * so the two sides must each be edited when a field is added or renamed.
 */
package o;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.jaldara.tw.net.result.CakesCategoryResult;

import java.io.IOException;

public final class CakesCategoryResultAdapter extends TypeAdapter implements JsonFieldAdapter {
  private Gson gson;

  /**
   * Turns each member key into the number that read switches on; a number with no matching case
   * goes to the default branch and is skipped.
   */
  private FieldIdReader fieldIdReader;

  /**
   * Called with the writer and a field number just before each value is written; write copies it
   * into a local before the field sequence.
   */
  private FieldNames fieldNames;

  public CakesCategoryResultAdapter(Gson gson, FieldIdReader fieldIdReader,
      FieldNames fieldNames) {
    this.gson = gson;
    this.fieldIdReader = fieldIdReader;
    this.fieldNames = fieldNames;
  }

  /**
   * A null object becomes a JSON null; otherwise the output is a single object holding the eleven
   * fields in the fixed order below.
   */
  @Override
  public final void write(JsonWriter out, Object object) throws IOException {
    if (object == null) {
      out.nullValue();
      return;
    }
    // The cast throws ClassCastException if the adapter is handed any other type.
    CakesCategoryResult value = (CakesCategoryResult) object;
    FieldNames fieldNames = this.fieldNames;
    out.beginObject();
    // The object never equals one of its own fields, so every field is written.
    if (object != value.description) {
      fieldNames.writeName(out, 315);
      out.value(value.description);
    }
    if (object != value.id) {
      fieldNames.writeName(out, 42);
      out.value(value.id);
    }
    if (object != value.isShow) {
      fieldNames.writeName(out, 184);
      out.value(value.isShow);
    }
    if (object != value.name) {
      fieldNames.writeName(out, 112);
      out.value(value.name);
    }
    if (object != value.parentId) {
      fieldNames.writeName(out, 180);
      out.value(value.parentId);
    }
    if (object != value.picUrl_1) {
      fieldNames.writeName(out, 385);
      out.value(value.picUrl_1);
    }
    if (object != value.picUrl_2) {
      fieldNames.writeName(out, 304);
      out.value(value.picUrl_2);
    }
    if (object != value.picUrl_3) {
      fieldNames.writeName(out, 0);
      out.value(value.picUrl_3);
    }
    if (object != value.picUrl_4) {
      fieldNames.writeName(out, 320);
      out.value(value.picUrl_4);
    }
    if (object != value.picUrl_5) {
      fieldNames.writeName(out, 30);
      out.value(value.picUrl_5);
    }
    if (object != value.sort) {
      fieldNames.writeName(out, 462);
      out.value(value.sort);
    }
    out.endObject();
  }

  /**
   * A JSON null gives a null result, not an empty CakesCategoryResult. An object gives a new
   * instance in which only the members present are set, so {} leaves every field at its
   * constructor value, and a repeated member keeps the last value read.
   */
  @Override
  public final Object read(JsonReader in) throws IOException {
    if (in.peek() == JsonToken.NULL) {
      in.skipValue();
      return null;
    }
    CakesCategoryResult object = new CakesCategoryResult();
    FieldIdReader fieldIdReader = this.fieldIdReader;
    in.beginObject();
    while (in.hasNext()) {
      int fieldId = fieldIdReader.readFieldId(in);
      // Computed before the switch so that each case knows whether to read a value or consume the
      // null token.
      boolean isNotNull = in.peek() != JsonToken.NULL;
      switch (fieldId) {
        case 29: {
          if (isNotNull) {
            // nextString returns numbers as text, so 12 becomes "12", and a boolean is converted
            // too, so true becomes "true"; an object or array token makes nextString throw.
            object.picUrl_4 = in.peek() != JsonToken.BOOLEAN ? in.nextString() : Boolean.toString(in.nextBoolean());
          } else {
            // An explicit JSON null clears the field, and nextNull moves past the token so the
            // loop can read the next key.
            object.picUrl_4 = null;
            in.nextNull();
          }
          break;
        }
        case 38: {
          if (isNotNull) {
            object.parentId = in.peek() != JsonToken.BOOLEAN ? in.nextString() : Boolean.toString(in.nextBoolean());
          } else {
            object.parentId = null;
            in.nextNull();
          }
          break;
        }
        case 98: {
          if (isNotNull) {
            object.picUrl_3 = in.peek() != JsonToken.BOOLEAN ? in.nextString() : Boolean.toString(in.nextBoolean());
          } else {
            object.picUrl_3 = null;
            in.nextNull();
          }
          break;
        }
        case 104: {
          if (isNotNull) {
            object.description = in.peek() != JsonToken.BOOLEAN ? in.nextString() : Boolean.toString(in.nextBoolean());
          } else {
            object.description = null;
            in.nextNull();
          }
          break;
        }
        case 216: {
          if (isNotNull) {
            object.sort = in.peek() != JsonToken.BOOLEAN ? in.nextString() : Boolean.toString(in.nextBoolean());
          } else {
            object.sort = null;
            in.nextNull();
          }
          break;
        }
        case 244: {
          if (isNotNull) {
            object.picUrl_5 = in.peek() != JsonToken.BOOLEAN ? in.nextString() : Boolean.toString(in.nextBoolean());
          } else {
            object.picUrl_5 = null;
            in.nextNull();
          }
          break;
        }
        case 282: {
          if (isNotNull) {
            object.id = in.peek() != JsonToken.BOOLEAN ? in.nextString() : Boolean.toString(in.nextBoolean());
          } else {
            object.id = null;
            in.nextNull();
          }
          break;
        }
        case 299: {
          if (isNotNull) {
            object.picUrl_1 = in.peek() != JsonToken.BOOLEAN ? in.nextString() : Boolean.toString(in.nextBoolean());
          } else {
            object.picUrl_1 = null;
            in.nextNull();
          }
          break;
        }
        case 370: {
          if (isNotNull) {
            object.name = in.peek() != JsonToken.BOOLEAN ? in.nextString() : Boolean.toString(in.nextBoolean());
          } else {
            object.name = null;
            in.nextNull();
          }
          break;
        }
        case 408: {
          if (isNotNull) {
            object.isShow = in.peek() != JsonToken.BOOLEAN ? in.nextString() : Boolean.toString(in.nextBoolean());
          } else {
            object.isShow = null;
            in.nextNull();
          }
          break;
        }
        case 464: {
          if (isNotNull) {
            object.picUrl_2 = in.peek() != JsonToken.BOOLEAN ? in.nextString() : Boolean.toString(in.nextBoolean());
          } else {
            object.picUrl_2 = null;
            in.nextNull();
          }
          break;
        }
        // A member whose number matches no case is skipped whole, nested objects and arrays
        // included, so unknown keys do not stop parsing.
        default: {
          in.skipValue();
          break;
        }
      }
    }
    in.endObject();
    return object;
  }
}
