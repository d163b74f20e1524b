/*
 * Converts StoreResult.Store objects to and from JSON with Gson's streaming reader and writer,
 * field by field instead of through reflection. On the way out, write emits one object and asks
 * the FieldNameWriter to print each property name from a number. On the way in, read fills a fresh
 * Store while the FieldIndexReader turns each incoming name into a number that a switch dispatches
 * on. Nested city, region, icon and filter values go to adapters looked up through the shared Gson
 * instance. The numbers used for writing and for reading are separate sets, so one field has a
 * different number in each direction, and a field added or renamed must be handled in both.
 */
package o;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.jaldara.tw.net.result.StoreResult;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Extends the raw TypeAdapter, so write receives a plain Object and casts it; passing anything
 * other than a StoreResult.Store throws ClassCastException at that cast.
 */
public final class StoreTypeAdapter extends TypeAdapter implements NameWritingSupport {
    /**
     * Shared by both directions to look up adapters for nested types, lists and boxed numbers.
     */
    private Gson gsonInstance;
    /**
     * Used only by read, to turn each property name into the number the switch dispatches on.
     */
    private FieldIndexReader indexReaderInstance;
    /**
     * Used only by write, to emit each property name from its number.
     */
    private FieldNameWriter nameWriterInstance;

    /**
     * Stores the three collaborators as given and checks none of them for null, so a missing one
     * only fails once the direction that uses it runs.
     */
    public StoreTypeAdapter(Gson gson, FieldIndexReader fieldIndexReader, FieldNameWriter fieldNameWriter) {
        this.gsonInstance = gson;
        this.indexReaderInstance = fieldIndexReader;
        this.nameWriterInstance = fieldNameWriter;
    }

    @Override
    public final void write(JsonWriter writer, Object value) throws IOException {
        // A null store becomes a JSON null rather than an empty object, which read turns back into
        // null.
        if (value == null) {
            writer.nullValue();
            return;
        }
        StoreResult.Store store = (StoreResult.Store) value;
        Gson gson = this.gsonInstance;
        FieldNameWriter fieldNameWriter = this.nameWriterInstance;
        // Every writeName below must fall between this beginObject and the endObject at the end,
        // because JsonWriter rejects a property name outside an object.
        writer.beginObject();
        // Property names are written by index through the name writer; the store is compared by identity with each field.
        if ((Object) store != store.MOP_DT) {
            // Write number 386 names MOP_DT here, while read recognises the same property as case
            // 267; the two numberings are independent of each other.
            fieldNameWriter.writeName(writer, 386);
            // JsonWriter.value with a null String writes a JSON null, and when the writer is not
            // serializing nulls it drops the pending name as well, so an unset string field either
            // appears as null or vanishes from the output.
            writer.value(store.MOP_DT);
        }
        if ((Object) store != store.MOP_InHouseOrder) {
            fieldNameWriter.writeName(writer, 398);
            writer.value(store.MOP_InHouseOrder);
        }
        if ((Object) store != store.MOP_OutStore) {
            fieldNameWriter.writeName(writer, 239);
            writer.value(store.MOP_OutStore);
        }
        if ((Object) store != store.MOP_RoadSide) {
            fieldNameWriter.writeName(writer, 47);
            writer.value(store.MOP_RoadSide);
        }
        if ((Object) store != store.addr) {
            fieldNameWriter.writeName(writer, 178);
            writer.value(store.addr);
        }
        if ((Object) store != store.baked) {
            fieldNameWriter.writeName(writer, 83);
            writer.value(store.baked);
        }
        if ((Object) store != store.blackEagle) {
            fieldNameWriter.writeName(writer, 232);
            writer.value(store.blackEagle);
        }
        if ((Object) store != store.borrowCup) {
            fieldNameWriter.writeName(writer, 402);
            writer.value(store.borrowCup);
        }
        if ((Object) store != store.businessTime) {
            fieldNameWriter.writeName(writer, 140);
            writer.value(store.businessTime);
        }
        if ((Object) store != store.city) {
            fieldNameWriter.writeName(writer, 442);
            // The nested city object is written by an adapter that GsonAdapters provides for
            // StoreResult.City and the current value, so the shape of that sub-object is decided
            // there and not in this class.
            GsonAdapters.typeAdapter(gson, StoreResult.City.class, store.city).write(writer, store.city);
        }
        if ((Object) store != store.cityId) {
            fieldNameWriter.writeName(writer, 305);
            // cityId is written as its own string property next to the nested city object; nothing
            // here checks that the two agree.
            writer.value(store.cityId);
        }
        if ((Object) store != store.coffeeVoucher) {
            fieldNameWriter.writeName(writer, 360);
            writer.value(store.coffeeVoucher);
        }
        if ((Object) store != store.deleteDate) {
            fieldNameWriter.writeName(writer, 277);
            writer.value(store.deleteDate);
        }
        if ((Object) store != store.deleteUser) {
            fieldNameWriter.writeName(writer, 205);
            writer.value(store.deleteUser);
        }
        if ((Object) store != store.description) {
            fieldNameWriter.writeName(writer, 315);
            writer.value(store.description);
        }
        fieldNameWriter.writeName(writer, 449);
        // distance is a primitive double written through a Double.TYPE adapter rather than
        // writer.value, and with no guard it is present in every output object.
        GsonAdapters.typeAdapter(gson, Double.TYPE, store.distance).write(writer, store.distance);
        if ((Object) store != store.driveThru) {
            fieldNameWriter.writeName(writer, 384);
            writer.value(store.driveThru);
        }
        if ((Object) store != store.filter) {
            fieldNameWriter.writeName(writer, 103);
            // The filter list is written through a list adapter keyed by StringListToken, the same
            // token read uses, so the element type is the same in both directions.
            GsonAdapters.listAdapter(gson, new StringListToken(), store.filter).write(writer, store.filter);
        }
        if ((Object) store != store.fizzio) {
            fieldNameWriter.writeName(writer, 282);
            writer.value(store.fizzio);
        }
        if ((Object) store != store.highwayService) {
            fieldNameWriter.writeName(writer, 448);
            writer.value(store.highwayService);
        }
        if ((Object) store != store.highwayServiceId) {
            fieldNameWriter.writeName(writer, 74);
            writer.value(store.highwayServiceId);
        }
        if ((Object) store != store.icons) {
            fieldNameWriter.writeName(writer, 255);
            // icons uses IconListToken here and in read, so the element adapter matches both ways.
            GsonAdapters.listAdapter(gson, new IconListToken(), store.icons).write(writer, store.icons);
        }
        fieldNameWriter.writeName(writer, 42);
        // id is a primitive long with no guard, so whatever value the Store holds is written,
        // including one that was never set from input.
        GsonAdapters.typeAdapter(gson, Long.TYPE, store.id).write(writer, store.id);
        if ((Object) store != store.imageUrl) {
            fieldNameWriter.writeName(writer, 396);
            writer.value(store.imageUrl);
        }
        if ((Object) store != store.insertUser) {
            fieldNameWriter.writeName(writer, 331);
            writer.value(store.insertUser);
        }
        if ((Object) store != store.isShow) {
            fieldNameWriter.writeName(writer, 184);
            writer.value(store.isShow);
        }
        if ((Object) store != store.lat) {
            fieldNameWriter.writeName(writer, 472);
            writer.value(store.lat);
        }
        if ((Object) store != store.location) {
            fieldNameWriter.writeName(writer, 189);
            writer.value(store.location);
        }
        if ((Object) store != store.lon) {
            fieldNameWriter.writeName(writer, 147);
            writer.value(store.lon);
        }
        if ((Object) store != store.metroId) {
            fieldNameWriter.writeName(writer, 169);
            writer.value(store.metroId);
        }
        if ((Object) store != store.metroLineId) {
            fieldNameWriter.writeName(writer, 129);
            writer.value(store.metroLineId);
        }
        if ((Object) store != store.metroStationId) {
            fieldNameWriter.writeName(writer, 411);
            writer.value(store.metroStationId);
        }
        if ((Object) store != store.mobileOrder) {
            fieldNameWriter.writeName(writer, 238);
            writer.value(store.mobileOrder);
        }
        if ((Object) store != store.nitor) {
            fieldNameWriter.writeName(writer, 283);
            writer.value(store.nitor);
        }
        if ((Object) store != store.pourOver) {
            fieldNameWriter.writeName(writer, 288);
            writer.value(store.pourOver);
        }
        fieldNameWriter.writeName(writer, 367);
        // previewMode is written with no guard and through writer.value directly rather than a
        // Gson adapter, unlike the path read takes for it.
        writer.value(store.previewMode);
        if ((Object) store != store.region) {
            fieldNameWriter.writeName(writer, 35);
            // The nested region object goes through the adapter GsonAdapters provides for
            // StoreResult.Region, just as city does above.
            GsonAdapters.typeAdapter(gson, StoreResult.Region.class, store.region).write(writer, store.region);
        }
        if ((Object) store != store.regionId) {
            fieldNameWriter.writeName(writer, 149);
            writer.value(store.regionId);
        }
        if ((Object) store != store.reserveCoffe) {
            fieldNameWriter.writeName(writer, 459);
            writer.value(store.reserveCoffe);
        }
        if ((Object) store != store.returnCup) {
            fieldNameWriter.writeName(writer, 215);
            writer.value(store.returnCup);
        }
        if ((Object) store != store.searchAction) {
            fieldNameWriter.writeName(writer, 263);
            writer.value(store.searchAction);
        }
        fieldNameWriter.writeName(writer, 138);
        writer.value(store.showUnusualBusinessInfo);
        fieldNameWriter.writeName(writer, 462);
        // Boxing with Integer.valueOf makes Java pick JsonWriter.value(Number), so a sort of 3 is
        // written as the number 3.
        writer.value(Integer.valueOf(store.sort));
        if ((Object) store != store.storeId) {
            fieldNameWriter.writeName(writer, 40);
            writer.value(store.storeId);
        }
        if ((Object) store != store.storeNameC) {
            fieldNameWriter.writeName(writer, 191);
            writer.value(store.storeNameC);
        }
        if ((Object) store != store.storeNameE) {
            fieldNameWriter.writeName(writer, 58);
            writer.value(store.storeNameE);
        }
        if ((Object) store != store.tel) {
            fieldNameWriter.writeName(writer, 446);
            writer.value(store.tel);
        }
        if ((Object) store != store.unusualBusinessInfo) {
            fieldNameWriter.writeName(writer, 45);
            writer.value(store.unusualBusinessInfo);
        }
        if ((Object) store != store.unusualBusinessTime) {
            fieldNameWriter.writeName(writer, 258);
            writer.value(store.unusualBusinessTime);
        }
        if ((Object) store != store.unusualBusinessTimeEnd) {
            fieldNameWriter.writeName(writer, 75);
            writer.value(store.unusualBusinessTimeEnd);
        }
        if ((Object) store != store.unusualBusinessTimeStart) {
            fieldNameWriter.writeName(writer, 132);
            writer.value(store.unusualBusinessTimeStart);
        }
        if ((Object) store != store.updateUser) {
            fieldNameWriter.writeName(writer, 172);
            writer.value(store.updateUser);
        }
        if ((Object) store != store.url) {
            fieldNameWriter.writeName(writer, 329);
            writer.value(store.url);
        }
        fieldNameWriter.writeName(writer, 214);
        // version and wireless below are ints written unconditionally in the same boxed way as
        // sort.
        writer.value(Integer.valueOf(store.version));
        fieldNameWriter.writeName(writer, 451);
        writer.value(Integer.valueOf(store.wireless));
        // Everything is written in one pass with no rollback, so an exception from a nested
        // adapter leaves the writer partway through an open object.
        writer.endObject();
    }

    @Override
    public final Object read(JsonReader jsonReader) throws IOException {
        // A top-level JSON null yields null; skipValue consumes that null token so the reader ends
        // up positioned after it.
        if (jsonReader.peek() == JsonToken.NULL) {
            jsonReader.skipValue();
            return null;
        }
        // Starting from a freshly constructed Store means defaults set by its constructor survive
        // for any property absent from the input.
        StoreResult.Store store = new StoreResult.Store();
        Gson gson = this.gsonInstance;
        FieldIndexReader fieldIndexReader = this.indexReaderInstance;
        // beginObject throws if the value is anything other than an object, such as an array or a
        // string.
        jsonReader.beginObject();
        while (jsonReader.hasNext()) {
            // Maps the next property name to its field index.
            int readIndex = fieldIndexReader.readIndex(jsonReader);
            // Evaluated once per property, after the name has been consumed, so it describes the
            // value token; every case tests it before reading anything.
            boolean hasValue = jsonReader.peek() != JsonToken.NULL;
            // Flow rule for every case: a case that reads a value ends with continue and moves
            // straight to the next property. A case that sees null ends with break and falls
            // through to nextNull after the switch, which consumes that null. The default case
            // skips the value itself and continues, so nextNull only runs for mapped properties
            // whose value is null.
            switch (readIndex) {
                case 2:
                    if (!hasValue) {
                        // A null clears the field even if an earlier duplicate property had set
                        // it; the null token itself is consumed after the switch.
                        store.addr = null;
                        break;
                    } else {
                        // String fields also accept a boolean by turning it into text, so true
                        // becomes "true". Otherwise nextString is used, which also returns a
                        // number as its literal text, so 25.03 becomes "25.03". An object or array
                        // here makes nextString throw IllegalStateException.
                        store.addr = jsonReader.peek() != JsonToken.BOOLEAN ? jsonReader.nextString() : Boolean.toString(jsonReader.nextBoolean());
                        continue;
                    }
                case 4:
                    if (!hasValue) {
                        store.location = null;
                        break;
                    } else {
                        store.location = jsonReader.peek() != JsonToken.BOOLEAN ? jsonReader.nextString() : Boolean.toString(jsonReader.nextBoolean());
                        continue;
                    }
                case 22:
                    if (!hasValue) {
                        store.deleteUser = null;
                        break;
                    } else {
                        store.deleteUser = jsonReader.peek() != JsonToken.BOOLEAN ? jsonReader.nextString() : Boolean.toString(jsonReader.nextBoolean());
                        continue;
                    }
                case 42:
                    if (!hasValue) {
                        store.unusualBusinessTimeEnd = null;
                        break;
                    } else {
                        store.unusualBusinessTimeEnd = jsonReader.peek() != JsonToken.BOOLEAN ? jsonReader.nextString() : Boolean.toString(jsonReader.nextBoolean());
                        continue;
                    }
                case 63:
                    if (!hasValue) {
                        store.storeNameE = null;
                        break;
                    } else {
                        store.storeNameE = jsonReader.peek() != JsonToken.BOOLEAN ? jsonReader.nextString() : Boolean.toString(jsonReader.nextBoolean());
                        continue;
                    }
                case 64:
                    if (!hasValue) {
                        store.cityId = null;
                        break;
                    } else {
                        store.cityId = jsonReader.peek() != JsonToken.BOOLEAN ? jsonReader.nextString() : Boolean.toString(jsonReader.nextBoolean());
                        continue;
                    }
                case 85:
                    if (!hasValue) {
                        store.driveThru = null;
                        break;
                    } else {
                        store.driveThru = jsonReader.peek() != JsonToken.BOOLEAN ? jsonReader.nextString() : Boolean.toString(jsonReader.nextBoolean());
                        continue;
                    }
                case 87:
                    if (!hasValue) {
                        store.returnCup = null;
                        break;
                    } else {
                        store.returnCup = jsonReader.peek() != JsonToken.BOOLEAN ? jsonReader.nextString() : Boolean.toString(jsonReader.nextBoolean());
                        continue;
                    }
                case 91:
                    if (!hasValue) {
                        store.storeNameC = null;
                        break;
                    } else {
                        store.storeNameC = jsonReader.peek() != JsonToken.BOOLEAN ? jsonReader.nextString() : Boolean.toString(jsonReader.nextBoolean());
                        continue;
                    }
                case 104:
                    if (!hasValue) {
                        store.description = null;
                        break;
                    } else {
                        store.description = jsonReader.peek() != JsonToken.BOOLEAN ? jsonReader.nextString() : Boolean.toString(jsonReader.nextBoolean());
                        continue;
                    }
                case 105:
                    if (!hasValue) {
                        store.highwayServiceId = null;
                        break;
                    } else {
                        store.highwayServiceId = jsonReader.peek() != JsonToken.BOOLEAN ? jsonReader.nextString() : Boolean.toString(jsonReader.nextBoolean());
                        continue;
                    }
                case 108:
                    if (!hasValue) {
                        store.coffeeVoucher = null;
                        break;
                    } else {
                        store.coffeeVoucher = jsonReader.peek() != JsonToken.BOOLEAN ? jsonReader.nextString() : Boolean.toString(jsonReader.nextBoolean());
                        continue;
                    }
                case 123:
                    if (!hasValue) {
                        store.metroLineId = null;
                        break;
                    } else {
                        store.metroLineId = jsonReader.peek() != JsonToken.BOOLEAN ? jsonReader.nextString() : Boolean.toString(jsonReader.nextBoolean());
                        continue;
                    }
                case 150:
                    if (!hasValue) {
                        store.businessTime = null;
                        break;
                    } else {
                        store.businessTime = jsonReader.peek() != JsonToken.BOOLEAN ? jsonReader.nextString() : Boolean.toString(jsonReader.nextBoolean());
                        continue;
                    }
                case 158:
                    if (!hasValue) {
                        store.city = null;
                        break;
                    } else {
                        // Gson's adapter for StoreResult.City consumes the whole nested value, so
                        // the loop resumes at the next property name.
                        store.city = (StoreResult.City) gson.getAdapter(StoreResult.City.class).read(jsonReader);
                        continue;
                    }
                case 161:
                    if (!hasValue) {
                        store.MOP_OutStore = null;
                        break;
                    } else {
                        store.MOP_OutStore = jsonReader.peek() != JsonToken.BOOLEAN ? jsonReader.nextString() : Boolean.toString(jsonReader.nextBoolean());
                        continue;
                    }
                case 167:
                    if (!hasValue) {
                        store.lon = null;
                        break;
                    } else {
                        store.lon = jsonReader.peek() != JsonToken.BOOLEAN ? jsonReader.nextString() : Boolean.toString(jsonReader.nextBoolean());
                        continue;
                    }
                case 175:
                    // A null previewMode assigns nothing: the field keeps its constructed value
                    // and only the null token is consumed after the switch.
                    if (hasValue) {
                        store.previewMode = (Boolean) gson.getAdapter(Boolean.class).read(jsonReader);
                        continue;
                    } else {
                        break;
                    }
                case 183:
                    if (!hasValue) {
                        store.borrowCup = null;
                        break;
                    } else {
                        store.borrowCup = jsonReader.peek() != JsonToken.BOOLEAN ? jsonReader.nextString() : Boolean.toString(jsonReader.nextBoolean());
                        continue;
                    }
                case 205:
                    if (!hasValue) {
                        store.baked = null;
                        break;
                    } else {
                        store.baked = jsonReader.peek() != JsonToken.BOOLEAN ? jsonReader.nextString() : Boolean.toString(jsonReader.nextBoolean());
                        continue;
                    }
                case 216:
                    if (hasValue) {
                        try {
                            // nextInt accepts a number or a numeric string whose value is whole:
                            // 3, "3" and 3.0 all give 3. By contrast 3.5, "abc" or a value outside
                            // the int range raise NumberFormatException, which is rewrapped as
                            // JsonSyntaxException so callers see Gson's usual parse error. A
                            // boolean token instead makes nextInt throw IllegalStateException,
                            // which is not caught here.
                            store.sort = jsonReader.nextInt();
                            continue;
                        } catch (NumberFormatException e) {
                            throw new JsonSyntaxException(e);
                        }
                    } else {
                        // A null sort leaves the primitive field at its constructed value instead
                        // of failing.
                        break;
                    }
                case 217:
                    if (!hasValue) {
                        store.regionId = null;
                        break;
                    } else {
                        store.regionId = jsonReader.peek() != JsonToken.BOOLEAN ? jsonReader.nextString() : Boolean.toString(jsonReader.nextBoolean());
                        continue;
                    }
                case 227:
                    if (!hasValue) {
                        store.reserveCoffe = null;
                        break;
                    } else {
                        store.reserveCoffe = jsonReader.peek() != JsonToken.BOOLEAN ? jsonReader.nextString() : Boolean.toString(jsonReader.nextBoolean());
                        continue;
                    }
                case 250:
                    if (!hasValue) {
                        store.unusualBusinessInfo = null;
                        break;
                    } else {
                        store.unusualBusinessInfo = jsonReader.peek() != JsonToken.BOOLEAN ? jsonReader.nextString() : Boolean.toString(jsonReader.nextBoolean());
                        continue;
                    }
                case 254:
                    if (!hasValue) {
                        store.highwayService = null;
                        break;
                    } else {
                        store.highwayService = jsonReader.peek() != JsonToken.BOOLEAN ? jsonReader.nextString() : Boolean.toString(jsonReader.nextBoolean());
                        continue;
                    }
                case 258:
                    if (!hasValue) {
                        store.mobileOrder = null;
                        break;
                    } else {
                        store.mobileOrder = jsonReader.peek() != JsonToken.BOOLEAN ? jsonReader.nextString() : Boolean.toString(jsonReader.nextBoolean());
                        continue;
                    }
                case 264:
                    if (!hasValue) {
                        store.metroId = null;
                        break;
                    } else {
                        store.metroId = jsonReader.peek() != JsonToken.BOOLEAN ? jsonReader.nextString() : Boolean.toString(jsonReader.nextBoolean());
                        continue;
                    }
                case 265:
                    if (!hasValue) {
                        store.url = null;
                        break;
                    } else {
                        store.url = jsonReader.peek() != JsonToken.BOOLEAN ? jsonReader.nextString() : Boolean.toString(jsonReader.nextBoolean());
                        continue;
                    }
                case 267:
                    if (!hasValue) {
                        store.MOP_DT = null;
                        break;
                    } else {
                        store.MOP_DT = jsonReader.peek() != JsonToken.BOOLEAN ? jsonReader.nextString() : Boolean.toString(jsonReader.nextBoolean());
                        continue;
                    }
                case 281:
                    if (!hasValue) {
                        store.region = null;
                        break;
                    } else {
                        // The nested region is parsed through Gson's adapter for
                        // StoreResult.Region, in the same way as city.
                        store.region = (StoreResult.Region) gson.getAdapter(StoreResult.Region.class).read(jsonReader);
                        continue;
                    }
                case 282:
                    if (hasValue) {
                        // Because hasValue already ruled out a null token, Gson's built-in Long
                        // adapter returns a real Long here, and the unboxing does not meet null.
                        store.id = ((Long) gson.getAdapter(Long.class).read(jsonReader)).longValue();
                        continue;
                    } else {
                        break;
                    }
                case 285:
                    if (!hasValue) {
                        store.unusualBusinessTimeStart = null;
                        break;
                    } else {
                        store.unusualBusinessTimeStart = jsonReader.peek() != JsonToken.BOOLEAN ? jsonReader.nextString() : Boolean.toString(jsonReader.nextBoolean());
                        continue;
                    }
                case 291:
                    if (!hasValue) {
                        store.icons = null;
                        break;
                    } else {
                        // icons is read with the same IconListToken that write uses, so both
                        // directions share one element type.
                        store.icons = (List) gson.getAdapter(new IconListToken()).read(jsonReader);
                        continue;
                    }
                case 296:
                    if (!hasValue) {
                        store.lat = null;
                        break;
                    } else {
                        store.lat = jsonReader.peek() != JsonToken.BOOLEAN ? jsonReader.nextString() : Boolean.toString(jsonReader.nextBoolean());
                        continue;
                    }
                case 301:
                    if (hasValue) {
                        try {
                            // version follows the same nextInt rule as sort: whole numbers and
                            // numeric strings are accepted, and anything else becomes
                            // JsonSyntaxException.
                            store.version = jsonReader.nextInt();
                            continue;
                        } catch (NumberFormatException e) {
                            throw new JsonSyntaxException(e);
                        }
                    } else {
                        break;
                    }
                case 302:
                    if (!hasValue) {
                        store.storeId = null;
                        break;
                    } else {
                        store.storeId = jsonReader.peek() != JsonToken.BOOLEAN ? jsonReader.nextString() : Boolean.toString(jsonReader.nextBoolean());
                        continue;
                    }
                case 318:
                    if (!hasValue) {
                        store.pourOver = null;
                        break;
                    } else {
                        store.pourOver = jsonReader.peek() != JsonToken.BOOLEAN ? jsonReader.nextString() : Boolean.toString(jsonReader.nextBoolean());
                        continue;
                    }
                case 323:
                    if (!hasValue) {
                        store.MOP_RoadSide = null;
                        break;
                    } else {
                        store.MOP_RoadSide = jsonReader.peek() != JsonToken.BOOLEAN ? jsonReader.nextString() : Boolean.toString(jsonReader.nextBoolean());
                        continue;
                    }
                case 328:
                    if (!hasValue) {
                        store.metroStationId = null;
                        break;
                    } else {
                        store.metroStationId = jsonReader.peek() != JsonToken.BOOLEAN ? jsonReader.nextString() : Boolean.toString(jsonReader.nextBoolean());
                        continue;
                    }
                case 349:
                    if (!hasValue) {
                        store.unusualBusinessTime = null;
                        break;
                    } else {
                        store.unusualBusinessTime = jsonReader.peek() != JsonToken.BOOLEAN ? jsonReader.nextString() : Boolean.toString(jsonReader.nextBoolean());
                        continue;
                    }
                case 360:
                    if (!hasValue) {
                        store.searchAction = null;
                        break;
                    } else {
                        store.searchAction = jsonReader.peek() != JsonToken.BOOLEAN ? jsonReader.nextString() : Boolean.toString(jsonReader.nextBoolean());
                        continue;
                    }
                case 369:
                    if (!hasValue) {
                        store.fizzio = null;
                        break;
                    } else {
                        store.fizzio = jsonReader.peek() != JsonToken.BOOLEAN ? jsonReader.nextString() : Boolean.toString(jsonReader.nextBoolean());
                        continue;
                    }
                case 378:
                    if (hasValue) {
                        // showUnusualBusinessInfo behaves like previewMode: a null keeps the
                        // constructed value and is only consumed.
                        store.showUnusualBusinessInfo = (Boolean) gson.getAdapter(Boolean.class).read(jsonReader);
                        continue;
                    } else {
                        break;
                    }
                case 393:
                    if (!hasValue) {
                        store.tel = null;
                        break;
                    } else {
                        store.tel = jsonReader.peek() != JsonToken.BOOLEAN ? jsonReader.nextString() : Boolean.toString(jsonReader.nextBoolean());
                        continue;
                    }
                case 408:
                    if (!hasValue) {
                        store.isShow = null;
                        break;
                    } else {
                        store.isShow = jsonReader.peek() != JsonToken.BOOLEAN ? jsonReader.nextString() : Boolean.toString(jsonReader.nextBoolean());
                        continue;
                    }
                case 409:
                    if (!hasValue) {
                        store.imageUrl = null;
                        break;
                    } else {
                        store.imageUrl = jsonReader.peek() != JsonToken.BOOLEAN ? jsonReader.nextString() : Boolean.toString(jsonReader.nextBoolean());
                        continue;
                    }
                case 414:
                    if (!hasValue) {
                        store.blackEagle = null;
                        break;
                    } else {
                        store.blackEagle = jsonReader.peek() != JsonToken.BOOLEAN ? jsonReader.nextString() : Boolean.toString(jsonReader.nextBoolean());
                        continue;
                    }
                case 431:
                    if (!hasValue) {
                        store.nitor = null;
                        break;
                    } else {
                        store.nitor = jsonReader.peek() != JsonToken.BOOLEAN ? jsonReader.nextString() : Boolean.toString(jsonReader.nextBoolean());
                        continue;
                    }
                case 437:
                    if (!hasValue) {
                        store.updateUser = null;
                        break;
                    } else {
                        store.updateUser = jsonReader.peek() != JsonToken.BOOLEAN ? jsonReader.nextString() : Boolean.toString(jsonReader.nextBoolean());
                        continue;
                    }
                case 448:
                    if (!hasValue) {
                        store.MOP_InHouseOrder = null;
                        break;
                    } else {
                        store.MOP_InHouseOrder = jsonReader.peek() != JsonToken.BOOLEAN ? jsonReader.nextString() : Boolean.toString(jsonReader.nextBoolean());
                        continue;
                    }
                case 458:
                    if (hasValue) {
                        try {
                            // wireless follows the same nextInt rule and wrapping as sort and
                            // version.
                            store.wireless = jsonReader.nextInt();
                            continue;
                        } catch (NumberFormatException e) {
                            throw new JsonSyntaxException(e);
                        }
                    } else {
                        break;
                    }
                case 463:
                    if (!hasValue) {
                        store.deleteDate = null;
                        break;
                    } else {
                        store.deleteDate = jsonReader.peek() != JsonToken.BOOLEAN ? jsonReader.nextString() : Boolean.toString(jsonReader.nextBoolean());
                        continue;
                    }
                case 467:
                    if (!hasValue) {
                        store.filter = null;
                        break;
                    } else {
                        // The cast requires the list adapter for StringListToken to return an
                        // ArrayList; any other List implementation fails here with
                        // ClassCastException.
                        store.filter = (ArrayList) gson.getAdapter(new StringListToken()).read(jsonReader);
                        continue;
                    }
                case 483:
                    if (hasValue) {
                        // distance is read through Gson's Double adapter and unboxed; as with id,
                        // a null token takes the break path and never reaches the unboxing.
                        store.distance = ((Double) gson.getAdapter(Double.class).read(jsonReader)).doubleValue();
                        continue;
                    } else {
                        break;
                    }
                case 486:
                    if (!hasValue) {
                        store.insertUser = null;
                        break;
                    } else {
                        store.insertUser = jsonReader.peek() != JsonToken.BOOLEAN ? jsonReader.nextString() : Boolean.toString(jsonReader.nextBoolean());
                        continue;
                    }
                default:
                    // Names the reader does not map are skipped whole here, including null values
                    // and nested objects or arrays, so extra properties do not fail the parse on
                    // their own.
                    jsonReader.skipValue();
                    continue;
            }
            // Only reached through break: it consumes the null value of a mapped property. Without
            // it the null would stay as the next token, and the following readIndex call would
            // find a value where a name is expected.
            jsonReader.nextNull();
        }
        // endObject needs every value inside the object to have been consumed, which the loop
        // ensures by reading, skipping or nulling each one.
        jsonReader.endObject();
        // The Store returned is new on every call and is not shared with the adapter or with Gson.
        return store;
    }
}
