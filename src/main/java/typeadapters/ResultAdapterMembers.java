package typeadapters;

/**
 * The read/write members that the result classes (com.jaldara.tw.net.result, items/) carried for the
 * Gson adapter layer (field ids resolved through a name table the code does not hold). Only the
 * adapters, which stay out of the build, called them; the app parses those classes with plain
 * reflective Gson. Kept here, out of the build, as they stood in each class.
 */
class ResultAdapterMembers {
    // ---- from BaseResult.java ----
    /**
     * Consumes exactly one value for the given id. Without that, the caller's name/value loop
     * would fall out of step.
     */
    protected final void readField(JsonReader jsonReader, int fieldId) throws IOException {
        // Taken once before the id is matched, so every case shares the same flag.
        boolean notNull = jsonReader.peek() != JsonToken.NULL;
        switch (fieldId) {
            default:
                // Values with an unknown id are skipped, not rejected, so new keys are tolerated.
                jsonReader.skipValue();
                return;
            // CodeId is read under 233 but written under 117. Each number belongs to its own
            // side's table.
            case 233:
                if (notNull) {
                    // A boolean is turned into text, for example true becomes "true", so the
                    // String fields accept both kinds of token.
                    if (jsonReader.peek() == JsonToken.BOOLEAN) {
                        this.CodeId = Boolean.toString(jsonReader.nextBoolean());
                        return;
                    } else {
                        this.CodeId = jsonReader.nextString();
                        return;
                    }
                }
                // A JSON null clears the field, and nextNull still has to consume the token.
                this.CodeId = null;
                jsonReader.nextNull();
                return;
            // CodeDescription is read under 27 but written under 1.
            case 27:
                if (notNull) {
                    if (jsonReader.peek() == JsonToken.BOOLEAN) {
                        this.CodeDescription = Boolean.toString(jsonReader.nextBoolean());
                        return;
                    } else {
                        this.CodeDescription = jsonReader.nextString();
                        return;
                    }
                }
                this.CodeDescription = null;
                jsonReader.nextNull();
                return;
            // serverTime is read under 188 but written under 99. It keeps the text as received: a
            // number 1700 is stored as "1700" and is not parsed here.
            case 188:
                if (notNull) {
                    if (jsonReader.peek() == JsonToken.BOOLEAN) {
                        this.serverTime = Boolean.toString(jsonReader.nextBoolean());
                        return;
                    } else {
                        this.serverTime = jsonReader.nextString();
                        return;
                    }
                }
                this.serverTime = null;
                jsonReader.nextNull();
                return;
        }
    }
    /**
     * Reads an object that holds only the base fields and skips everything else.
     */
    public final void read(JsonReader jsonReader, JsonFieldReader jsonFieldReader) throws IOException {
        // The reader must be at the start of an object, or beginObject throws
        // IllegalStateException. Fields absent from the JSON keep their current values.
        jsonReader.beginObject();
        while (jsonReader.hasNext()) {
            // This call consumes the name, which leaves the reader on the value that readField
            // takes.
            int i = jsonFieldReader.nextFieldId(jsonReader);
            readField(jsonReader, i);
        }
        jsonReader.endObject();
    }
    /**
     * Writes the names and values only, leaving the surrounding object to the caller.
     */
    protected final void writeFields(JsonWriter jsonWriter, JsonFieldWriter jsonFieldWriter) throws IOException {
        // always true: fields are written even when null
        if ((Object) this != this.CodeDescription) {
            // The order here is free, because every reader shown matches entries by id.
            jsonFieldWriter.writeName(jsonWriter, 1);
            jsonWriter.value(this.CodeDescription);
        }
        if ((Object) this != this.CodeId) {
            jsonFieldWriter.writeName(jsonWriter, 117);
            jsonWriter.value(this.CodeId);
        }
        if ((Object) this != this.serverTime) {
            jsonFieldWriter.writeName(jsonWriter, 99);
            jsonWriter.value(this.serverTime);
        }
    }
    /**
     * Wraps the base fields in their own object, for results that have no extra fields.
     */
    public final void write(JsonWriter jsonWriter, JsonFieldWriter jsonFieldWriter) throws IOException {
        // This is only for a bare BaseResult. Subclasses call writeFields inside their own object
        // instead.
        jsonWriter.beginObject();
        writeFields(jsonWriter, jsonFieldWriter);
        jsonWriter.endObject();
    }
    // ---- from AccessTokenResult.java ----
    /**
     * Writes this class's tokens first, then the base fields, all inside one JSON object.
     */
    public final void write(Gson gson, JsonWriter jsonWriter, JsonFieldWriter jsonFieldWriter) throws IOException {
        // AccessToken is written under 412 and RefreshToken under 162, while read matches them as
        // 28 and 148.
        jsonWriter.beginObject();
        // always true: fields are written even when null
        if ((Object) this != AccessToken) {
            // Field names are given to jsonFieldWriter as numeric ids, not as literal strings.
            jsonFieldWriter.writeName(jsonWriter, 412);
            jsonWriter.value(this.AccessToken);
        }
        if ((Object) this != RefreshToken) {
            jsonFieldWriter.writeName(jsonWriter, 162);
            jsonWriter.value(this.RefreshToken);
        }
        // writeFields does not open an object of its own, so it must run between beginObject and
        // endObject.
        writeFields(jsonWriter, jsonFieldWriter);
        jsonWriter.endObject();
    }
    /**
     * Reads until the object ends. Ids 28 and 148 are handled here, and every other id goes to
     * readField.
     */
    public final void read(Gson gson, JsonReader jsonReader, JsonFieldReader jsonFieldReader) throws IOException {
        // Fields that are absent from the JSON keep their current values, and a repeated name ends
        // with its last value.
        jsonReader.beginObject();
        while (jsonReader.hasNext()) {
            int nextFieldId = jsonFieldReader.nextFieldId(jsonReader);
            // The NULL check is taken before the switch, so each branch knows whether it must
            // consume a null.
            boolean notNull = jsonReader.peek() != JsonToken.NULL;
            switch (nextFieldId) {
                case 28: {
                    if (notNull) {
                        // A boolean token becomes "true" or "false", so a JSON true is stored as
                        // the text "true".
                        this.AccessToken = jsonReader.peek() == JsonToken.BOOLEAN ? Boolean.toString(jsonReader.nextBoolean()) : jsonReader.nextString();
                    } else {
                        this.AccessToken = null;
                        // nextNull consumes the null token, which keeps the reader lined up on the
                        // next name.
                        jsonReader.nextNull();
                    }
                    // The value has been consumed, so the loop goes on to the next name.
                    break;
                }
                case 148: {
                    if (notNull) {
                        this.RefreshToken = jsonReader.peek() == JsonToken.BOOLEAN ? Boolean.toString(jsonReader.nextBoolean()) : jsonReader.nextString();
                    } else {
                        this.RefreshToken = null;
                        jsonReader.nextNull();
                    }
                    break;
                }
                default: {
                    // readField fills in the base fields and skips any unknown value, so stray
                    // keys do not stop the loop.
                    readField(jsonReader, nextFieldId);
                }
            }
        }
        jsonReader.endObject();
    }
    // ---- from DrinksCategoryResult.java ----
    // Writes every field under its numeric name id, then the inherited fields.
    public final void writeJson(Gson gson, JsonWriter writer, FieldNameWriter nameWriter) throws IOException {
        // The ids written here are not the ones readJson switches on for the same field. For
        // example, description is 315 here and 104 there, so changing one set leaves the other as
        // it was.
        writer.beginObject();
        if ((Object) this != description) {
            nameWriter.writeName(writer, 315);
            writer.value(description);
        }
        if ((Object) this != id) {
            nameWriter.writeName(writer, 42);
            writer.value(id);
        }
        // isCold, isHot and isShow are String fields, so they are written as JSON strings like
        // "true", not as JSON booleans.
        if ((Object) this != isCold) {
            nameWriter.writeName(writer, 341);
            writer.value(isCold);
        }
        // Id 324 is isHot here, but readJson reads project under 324.
        if ((Object) this != isHot) {
            nameWriter.writeName(writer, 324);
            writer.value(isHot);
        }
        if ((Object) this != isShow) {
            nameWriter.writeName(writer, 184);
            writer.value(isShow);
        }
        if ((Object) this != name) {
            nameWriter.writeName(writer, 112);
            writer.value(name);
        }
        if ((Object) this != parentId) {
            nameWriter.writeName(writer, 180);
            writer.value(parentId);
        }
        if ((Object) this != picUrl_1) {
            nameWriter.writeName(writer, 385);
            writer.value(picUrl_1);
        }
        if ((Object) this != picUrl_2) {
            nameWriter.writeName(writer, 304);
            writer.value(picUrl_2);
        }
        if ((Object) this != picUrl_3) {
            nameWriter.writeName(writer, 0);
            writer.value(picUrl_3);
        }
        if ((Object) this != picUrl_4) {
            nameWriter.writeName(writer, 320);
            writer.value(picUrl_4);
        }
        if ((Object) this != picUrl_5) {
            nameWriter.writeName(writer, 30);
            writer.value(picUrl_5);
        }
        // Id 299 is project here, but readJson reads picUrl_1 under 299.
        if ((Object) this != project) {
            nameWriter.writeName(writer, 299);
            writer.value(project);
        }
        if ((Object) this != sort) {
            nameWriter.writeName(writer, 462);
            writer.value(sort);
        }
        if ((Object) this != url) {
            nameWriter.writeName(writer, 329);
            writer.value(url);
        }
        // Inherited fields go inside the same object after the own fields, so endObject has to
        // stay after this call.
        writeBaseFields(writer, nameWriter);
        writer.endObject();
    }
    // Reads fields by their numeric name id; booleans are stored as strings, unknown ids go to the base class.
    public final void readJson(Gson gson, JsonReader reader, FieldNameReader nameReader) throws IOException {
        // The reader must be at the start of an object. Fields absent from the JSON keep their
        // current values.
        reader.beginObject();
        while (reader.hasNext()) {
            // The switch matches these numeric ids, not the JSON key text.
            int fieldId = nameReader.readNameId(reader);
            // Peeked before the switch, so a null value can be stored as a null field and then
            // consumed by the nextNull after the switch.
            boolean hasValue = reader.peek() != JsonToken.NULL;
            // Each case either consumes its value and continues, or breaks on a null so the shared
            // nextNull consumes it. A case that broke after consuming a value would make nextNull
            // throw.
            switch (fieldId) {
                case 29:
                    if (hasValue) {
                        // A JSON boolean becomes "true" or "false", and nextString returns a
                        // number as its text. So an isShow of true is stored as "true", and
                        // isShow() then returns false. The continue skips the nextNull below,
                        // because this value is already consumed and the next token is a name.
                        picUrl_4 = reader.peek() != JsonToken.BOOLEAN ? reader.nextString()
                                : Boolean.toString(reader.nextBoolean());
                        continue;
                    }
                    // Only reached for a JSON null. The break leads to nextNull, which consumes
                    // it.
                    picUrl_4 = null;
                    break;
                case 38:
                    if (hasValue) {
                        parentId = reader.peek() != JsonToken.BOOLEAN ? reader.nextString()
                                : Boolean.toString(reader.nextBoolean());
                        continue;
                    }
                    parentId = null;
                    break;
                case 98:
                    if (hasValue) {
                        picUrl_3 = reader.peek() != JsonToken.BOOLEAN ? reader.nextString()
                                : Boolean.toString(reader.nextBoolean());
                        continue;
                    }
                    picUrl_3 = null;
                    break;
                case 104:
                    if (hasValue) {
                        description = reader.peek() != JsonToken.BOOLEAN ? reader.nextString()
                                : Boolean.toString(reader.nextBoolean());
                        continue;
                    }
                    description = null;
                    break;
                case 216:
                    if (hasValue) {
                        sort = reader.peek() != JsonToken.BOOLEAN ? reader.nextString()
                                : Boolean.toString(reader.nextBoolean());
                        continue;
                    }
                    sort = null;
                    break;
                case 244:
                    if (hasValue) {
                        picUrl_5 = reader.peek() != JsonToken.BOOLEAN ? reader.nextString()
                                : Boolean.toString(reader.nextBoolean());
                        continue;
                    }
                    picUrl_5 = null;
                    break;
                case 265:
                    if (hasValue) {
                        url = reader.peek() != JsonToken.BOOLEAN ? reader.nextString()
                                : Boolean.toString(reader.nextBoolean());
                        continue;
                    }
                    url = null;
                    break;
                case 282:
                    if (hasValue) {
                        id = reader.peek() != JsonToken.BOOLEAN ? reader.nextString()
                                : Boolean.toString(reader.nextBoolean());
                        continue;
                    }
                    id = null;
                    break;
                case 299:
                    if (hasValue) {
                        picUrl_1 = reader.peek() != JsonToken.BOOLEAN ? reader.nextString()
                                : Boolean.toString(reader.nextBoolean());
                        continue;
                    }
                    picUrl_1 = null;
                    break;
                case 324:
                    if (hasValue) {
                        project = reader.peek() != JsonToken.BOOLEAN ? reader.nextString()
                                : Boolean.toString(reader.nextBoolean());
                        continue;
                    }
                    project = null;
                    break;
                case 370:
                    if (hasValue) {
                        name = reader.peek() != JsonToken.BOOLEAN ? reader.nextString()
                                : Boolean.toString(reader.nextBoolean());
                        continue;
                    }
                    name = null;
                    break;
                case 392:
                    if (hasValue) {
                        isCold = reader.peek() != JsonToken.BOOLEAN ? reader.nextString()
                                : Boolean.toString(reader.nextBoolean());
                        continue;
                    }
                    isCold = null;
                    break;
                case 408:
                    if (hasValue) {
                        isShow = reader.peek() != JsonToken.BOOLEAN ? reader.nextString()
                                : Boolean.toString(reader.nextBoolean());
                        continue;
                    }
                    isShow = null;
                    break;
                case 421:
                    if (hasValue) {
                        isHot = reader.peek() != JsonToken.BOOLEAN ? reader.nextString()
                                : Boolean.toString(reader.nextBoolean());
                        continue;
                    }
                    isHot = null;
                    break;
                case 464:
                    if (hasValue) {
                        picUrl_2 = reader.peek() != JsonToken.BOOLEAN ? reader.nextString()
                                : Boolean.toString(reader.nextBoolean());
                        continue;
                    }
                    picUrl_2 = null;
                    break;
                default:
                    // readBaseField has to consume the value itself, null included, because this
                    // branch skips nextNull.
                    readBaseField(reader, fieldId);
                    continue;
            }
            // Runs only after a known field held a JSON null.
            reader.nextNull();
        }
        // Reached once hasNext is false. endObject then consumes the closing brace.
        reader.endObject();
    }
    // ---- from MultipleConfirmResult.java ----
    // Writes every field under its numeric name id, then the inherited fields.
    public final void writeJson(Gson gson, JsonWriter writer, FieldNameWriter nameWriter) throws IOException {
        // Write ids differ from the read ids for the same field. For example, ReloadId is 155 here
        // and 11 in readJson, so each table is edited on its own.
        writer.beginObject();
        if ((Object) this != AuthCode) {
            nameWriter.writeName(writer, 453);
            writer.value(AuthCode);
        }
        // Balance and the other fields go out as the stored text. A balance received as the number
        // 12.5 is written back as the string "12.5".
        if ((Object) this != Balance) {
            nameWriter.writeName(writer, 10);
            writer.value(Balance);
        }
        if ((Object) this != Bonus) {
            nameWriter.writeName(writer, 119);
            writer.value(Bonus);
        }
        if ((Object) this != CardNo) {
            nameWriter.writeName(writer, 481);
            writer.value(CardNo);
        }
        if ((Object) this != FinishTime) {
            nameWriter.writeName(writer, 400);
            writer.value(FinishTime);
        }
        if ((Object) this != ReloadId) {
            nameWriter.writeName(writer, 155);
            writer.value(ReloadId);
        }
        if ((Object) this != ThisBalance) {
            nameWriter.writeName(writer, 194);
            writer.value(ThisBalance);
        }
        // Base fields follow the own fields inside one object, so endObject has to come last.
        writeBaseFields(writer, nameWriter);
        writer.endObject();
    }
    // Reads fields by their numeric name id; booleans are stored as strings, unknown ids go to the base class.
    public final void readJson(Gson gson, JsonReader reader, FieldNameReader nameReader) throws IOException {
        // The reader must be at the start of an object. Fields absent from the JSON keep their
        // current values.
        reader.beginObject();
        while (reader.hasNext()) {
            int fieldId = nameReader.readNameId(reader);
            // Checked before the switch: a null is stored as a null field and then consumed by the
            // nextNull after the switch.
            boolean hasValue = reader.peek() != JsonToken.NULL;
            switch (fieldId) {
                case 11:
                    if (hasValue) {
                        // JSON booleans become "true" or "false", and numbers come back as text
                        // from nextString. The continue skips nextNull because the value is
                        // already consumed.
                        ReloadId = reader.peek() != JsonToken.BOOLEAN ? reader.nextString()
                                : Boolean.toString(reader.nextBoolean());
                        continue;
                    }
                    // Only reached for a JSON null, which the nextNull after the switch consumes.
                    ReloadId = null;
                    break;
                case 109:
                    if (hasValue) {
                        ThisBalance = reader.peek() != JsonToken.BOOLEAN ? reader.nextString()
                                : Boolean.toString(reader.nextBoolean());
                        continue;
                    }
                    ThisBalance = null;
                    break;
                case 147:
                    if (hasValue) {
                        AuthCode = reader.peek() != JsonToken.BOOLEAN ? reader.nextString()
                                : Boolean.toString(reader.nextBoolean());
                        continue;
                    }
                    AuthCode = null;
                    break;
                case 247:
                    if (hasValue) {
                        Bonus = reader.peek() != JsonToken.BOOLEAN ? reader.nextString()
                                : Boolean.toString(reader.nextBoolean());
                        continue;
                    }
                    Bonus = null;
                    break;
                case 311:
                    if (hasValue) {
                        // nextString returns a number's literal text, so 12.50 is stored as
                        // "12.50" with the trailing zero kept.
                        Balance = reader.peek() != JsonToken.BOOLEAN ? reader.nextString()
                                : Boolean.toString(reader.nextBoolean());
                        continue;
                    }
                    Balance = null;
                    break;
                case 418:
                    if (hasValue) {
                        CardNo = reader.peek() != JsonToken.BOOLEAN ? reader.nextString()
                                : Boolean.toString(reader.nextBoolean());
                        continue;
                    }
                    CardNo = null;
                    break;
                case 471:
                    if (hasValue) {
                        FinishTime = reader.peek() != JsonToken.BOOLEAN ? reader.nextString()
                                : Boolean.toString(reader.nextBoolean());
                        continue;
                    }
                    FinishTime = null;
                    break;
                default:
                    // readBaseField has to consume the value, null included, because this branch
                    // bypasses nextNull.
                    readBaseField(reader, fieldId);
                    continue;
            }
            // Reached only after a known field stored a null. A consumed value always continues
            // past this call.
            reader.nextNull();
        }
        reader.endObject();
    }
    // ---- from OrderCalculateResult.java ----
    /**
     * Writes a single JSON object: result first, then the base fields, so all of them share one
     * object.
     */
    @Override
    public final void write(Gson gson, JsonWriter out, FieldWriter reflectedFieldMap)
            throws IOException {
        out.beginObject();
        // This is always true, so the result name is written on every call, even when result is
        // null.
        if (this != result) {
            // The field name is written by id through reflectedFieldMap. The adapter is chosen
            // from OrderCalculate and the value being written.
            reflectedFieldMap.writeFieldName(out, 136);
            // The adapter for writing comes from AdapterLookup with the current value, while read
            // asks Gson for the OrderCalculate adapter. Write uses id 136 and read uses id 203.
            TypeAdapter<OrderCalculate>
                    result1 = AdapterLookup.adapterFor(gson, OrderCalculate.class, result);
            result1.write(out, result);
        }
        // This call must come before endObject so the base fields land inside the same object.
        writeBaseFields(out, reflectedFieldMap);
        out.endObject();
    }
    /**
     * Reads every name in the object. Any id not claimed below is passed to readBaseField, so the
     * base class sees every key this class does not handle.
     */
    @Override
    public final void read(Gson gson, JsonReader in, FieldReader reflectedFieldMap)
            throws IOException {
        in.beginObject();
        for (; in.hasNext(); ) {
            // The name is consumed here, which leaves the reader on its value.
            int _ord = reflectedFieldMap.readFieldId(in);
            switch (_ord) {
                case 203:
                    // A JSON null has to be consumed with nextNull. Without that call the reader
                    // would not advance past the value.
                    if (in.peek() != JsonToken.NULL) {
                        // Gson's adapter reads the whole nested value and leaves the reader on the
                        // next name.
                        result = gson.getAdapter(OrderCalculate.class).read(in);
                    } else {
                        result = null;
                        in.nextNull();
                    }
                    // continue skips readBaseField, so this value is not read a second time.
                    continue;
                default:
                    // break, unlike the continue above, goes on to readBaseField, which must then
                    // consume the value.
                    break;
            }
            // fields not declared here are handled by the base class
            readBaseField(in, _ord);
        }
        in.endObject();
    }
    // ---- from OrderItemResult.java ----
    /**
     * Writes one JSON object: the "result" entry first, then the fields handled by writeFields,
     * all between the same beginObject and endObject.
     */
    public final void write(Gson gson, com.google.gson.stream.JsonWriter jsonWriter, FieldWriter typeWriter) throws IOException {
        jsonWriter.beginObject();

        // always true: the result entry is written even when it is null
        if ((Object) this != result) {
            // 136 is the name index of "result"
            typeWriter.writeName(jsonWriter, 136);
            // result may be null here; the adapter is handed the null value along with the name.
            AdapterProvider.adapterFor(gson, OrderItemDetailResult.class, result).write(jsonWriter, result);
        }

        // Base-class fields follow "result" in the same object, so a reader must accept them after
        // it.
        writeFields(jsonWriter, typeWriter);

        jsonWriter.endObject();
    }
    /**
     * Reads the object written by write. Entries may come in any order, and a missing "result"
     * leaves the field unchanged.
     */
    public final void read(Gson gson, JsonReader jsonReader, FieldOptions byteSelector) throws IOException {
        jsonReader.beginObject();

        while (jsonReader.hasNext()) {
            int selector = byteSelector.selectName(jsonReader);
            // Peeked after selectName has consumed the name, so this looks at the value token of
            // the current entry.
            boolean isNull = jsonReader.peek() == JsonToken.NULL;

            switch (selector) {
                // 203 is the name index of "result"
                case 203: {
                    if (isNull) {
                        result = null;
                        // The null token must still be consumed, or the next selectName call would
                        // find a value where it expects a name.
                        jsonReader.nextNull();
                    } else {
                        // Read through Gson's own adapter for OrderItemDetailResult. Write instead
                        // takes its adapter from AdapterProvider with the current value.
                        result = gson.getAdapter(OrderItemDetailResult.class).read(jsonReader);
                    }

                    break;
                }
                default: {
                    // Every name other than "result" goes to readField, which has to consume its
                    // value so the loop stays on entry boundaries.
                    readField(jsonReader, selector);
                }
            }
        }

        jsonReader.endObject();
    }
    // ---- from QueryAddr.java ----
	/**
	 * Everything is written inside one JSON object: the address list first, then the fields
	 * inherited from BaseResult.
	 */
	public final void write(Gson gson, JsonWriter jsonwriter, FieldWriter fieldwriter)
			throws IOException {
		jsonwriter.beginObject();
		// This is always true for a List field, so the name is written even when AddrVO is null.
		if (this != AddrVO) {
			// AddrVO is written under 216 but read under 283.
			fieldwriter.writeFieldName(jsonwriter, 216);
			// An instance, not List.class, is passed, so the adapter knows the element type is
			// _AddrVO.
			AddrVOListType listType = new AddrVOListType();
			List<_AddrVO> list = AddrVO;
			GsonAdapters.adapterForType(gson, listType, list).write(jsonwriter, list);
		}
		writeInheritedFields(jsonwriter, fieldwriter);
		jsonwriter.endObject();
	}
	/**
	 * Fields may arrive in any order. Ids other than 283 are handed to BaseResult. A JSON null
	 * clears the list and is consumed with nextNull so the reader moves on to the next name.
	 */
	public final void read(Gson gson, JsonReader jsonreader, FieldIdReader fieldidreader)
			throws IOException {
		jsonreader.beginObject();
		while (jsonreader.hasNext()) {
			int i = fieldidreader.readFieldId(jsonreader);
			// The peek has to come after readFieldId so that it sees the value token, not the
			// field name.
			boolean flag = jsonreader.peek() != JsonToken.NULL;
			// Every other id goes to the base together with its value, nulls included, and the
			// base has to consume that value.
			if (i != 283) {
				readInheritedField(jsonreader, i);
				continue;
			}
			if (flag) {
				// The cast only restates for the compiler the List type that the token already
				// carries.
				AddrVO = (List<_AddrVO>) gson.getAdapter(new AddrVOListType()).read(jsonreader);
				continue;
			}
			AddrVO = null;
			// The null is consumed here only for 283. The base consumes nulls for its own ids.
			jsonreader.nextNull();
		}
		jsonreader.endObject();
	}
    // ---- from QueryMember.java ----
    /**
     * Writes DefaultCardVO, then MemberVO, then Mid, then the inherited fields, all inside one
     * JSON object. A reader that matches on ids does not depend on this order.
     */
    public final void write(Gson gson, JsonWriter jsonwriter, FieldWriter fieldwriter)
            throws IOException
    {
        jsonwriter.beginObject();
        // Write ids are DefaultCardVO 428, MemberVO 347 and Mid 270, while read matches them as
        // 225, 326 and 430.
        if ((Object) this != DefaultCardVO) {
            fieldwriter.writeFieldName(jsonwriter, 428);
            GsonAdapters.adapterFor(gson, QueryMember.DefaultCardVO.class, DefaultCardVO).write(jsonwriter, DefaultCardVO);
        }
        if ((Object) this != MemberVO) {
            fieldwriter.writeFieldName(jsonwriter, 347);
            GsonAdapters.adapterFor(gson, QueryMember.MemberObject.class, MemberVO).write(jsonwriter, MemberVO);
        }
        if ((Object) this != Mid) {
            fieldwriter.writeFieldName(jsonwriter, 270);
            jsonwriter.value(Mid);
        }
        writeInheritedFields(jsonwriter, fieldwriter);
        jsonwriter.endObject();
    }
    /**
     * Reads until the object has no more names, so fields may come in any order and may repeat, in
     * which case the last value wins. Every branch must consume exactly one value, or the next
     * readFieldId would land on a value instead of a name.
     */
    public final void read(Gson gson, JsonReader jsonreader, FieldIdReader fieldidreader)
            throws IOException
    {
        jsonreader.beginObject();
        // This loop behaves like while (hasNext): the break is its only exit.
        do {
            if (!jsonreader.hasNext()) {
                break;
            }
            // The name is consumed here, which leaves the reader on its value.
            int i = fieldidreader.readFieldId(jsonreader);
            boolean flag;
            // Checked after the id is read so that peek looks at the value. A null value makes the
            // field null and is consumed with nextNull.
            if (jsonreader.peek() != JsonToken.NULL) {
                flag = true;
            } else {
                flag = false;
            }
            switch (i)
            {
                case 225:
                    if (flag) {
                        DefaultCardVO = (QueryMember.DefaultCardVO)gson.getAdapter(com.jaldara.tw.net.result.QueryMember.DefaultCardVO.class).read(jsonreader);
                    } else {
                        DefaultCardVO = null;
                        jsonreader.nextNull();
                    }
                    break;
                case 326:
                    if (flag) {
                        MemberVO = (QueryMember.MemberObject)gson.getAdapter(com.jaldara.tw.net.result.QueryMember.MemberObject.class).read(jsonreader);
                    } else {
                        MemberVO = null;
                        jsonreader.nextNull();
                    }
                    break;
                case 430:
                    if (flag) {
                        // Mid accepts a JSON boolean as well as a string. true is stored as
                        // "true". nextString also accepts a number and returns it as text, so 123
                        // becomes "123".
                        if (jsonreader.peek() != JsonToken.BOOLEAN) {
                            Mid = jsonreader.nextString();
                        } else {
                            Mid = Boolean.toString(jsonreader.nextBoolean());
                        }
                    } else {
                        Mid = null;
                        jsonreader.nextNull();
                    }
                    break;
                default:
                    // readInheritedField has to consume the value for ids it does not know, or the
                    // loop falls out of step with the stream.
                    readInheritedField(jsonreader, i);
                    break;
            }
        } while (true);
        jsonreader.endObject();
    }
    // ---- from QueryMemberIgnifyResult.java ----
    // Serializes this object; field names are written by their index in the name table.
    public final void write(Gson gson, JsonWriter jsonWriter, FieldNameWriter fieldNameWriter) throws IOException {
        // Must be called where the writer expects a value. This class's fields go out in
        // alphabetical order of field name, then the base fields follow, all inside one object.
        jsonWriter.beginObject();

        if((Object) this != AnniversaryDate) {
            // The indices in write come from FieldNameWriter's numbering and do not match the ones
            // read switches on. AnniversaryDate is 223 here but 70 in read, where 223 is
            // FavouriteStore. Change each side only against its own table.
            fieldNameWriter.writeFieldName(jsonWriter,223);

            jsonWriter.value(AnniversaryDate);
        }

        if((Object) this != BalanceStars) {
            fieldNameWriter.writeFieldName(jsonWriter,273);

            jsonWriter.value(BalanceStars);
        }

        if((Object) this != CurrentStarsForGold35) {
            fieldNameWriter.writeFieldName(jsonWriter,59);

            jsonWriter.value(CurrentStarsForGold35);
        }

        if((Object) this != EDMSubscription) {
            fieldNameWriter.writeFieldName(jsonWriter,176);

            jsonWriter.value(EDMSubscription);
        }

        if((Object) this != EnrollmentDate) {
            fieldNameWriter.writeFieldName(jsonWriter,106);

            jsonWriter.value(EnrollmentDate);
        }

        if((Object) this != ExtensionStarsRequired) {
            fieldNameWriter.writeFieldName(jsonWriter,183);

            jsonWriter.value(ExtensionStarsRequired);
        }

        if((Object) this != FavouriteBeverage) {
            fieldNameWriter.writeFieldName(jsonWriter,175);

            jsonWriter.value(FavouriteBeverage);
        }

        if((Object) this != FavouriteCoffeeBean) {
            fieldNameWriter.writeFieldName(jsonWriter,257);

            jsonWriter.value(FavouriteCoffeeBean);
        }

        if((Object) this != FavouriteFood) {
            fieldNameWriter.writeFieldName(jsonWriter,388);

            jsonWriter.value(FavouriteFood);
        }

        if((Object) this != FavouriteStore) {
            fieldNameWriter.writeFieldName(jsonWriter,455);

            jsonWriter.value(FavouriteStore);
        }

        if((Object) this != GoldAchievedDate) {
            fieldNameWriter.writeFieldName(jsonWriter,343);

            jsonWriter.value(GoldAchievedDate);
        }

        if((Object) this != GoldCardAddress) {
            fieldNameWriter.writeFieldName(jsonWriter,328);

            jsonWriter.value(GoldCardAddress);
        }

        if((Object) this != GoldCardMobilePhone) {
            fieldNameWriter.writeFieldName(jsonWriter,88);

            jsonWriter.value(GoldCardMobilePhone);
        }

        if((Object) this != GoldValidityDate) {
            fieldNameWriter.writeFieldName(jsonWriter,351);

            jsonWriter.value(GoldValidityDate);
        }

        if((Object) this != GreenAchievedDate) {
            fieldNameWriter.writeFieldName(jsonWriter,173);

            jsonWriter.value(GreenAchievedDate);
        }

        if((Object) this != IntegrationKey) {
            fieldNameWriter.writeFieldName(jsonWriter,419);

            jsonWriter.value(IntegrationKey);
        }

        // There is no guard here because a primitive cannot be null, so this name and value are
        // written on every call.
        fieldNameWriter.writeFieldName(jsonWriter,474);

        // This is the only field here that goes out as a JSON true or false rather than text. Read
        // matches it under 438.
        jsonWriter.value(LoyaltyEnrolled);

        if((Object) this != LoyaltyMemberID) {
            fieldNameWriter.writeFieldName(jsonWriter,168);

            jsonWriter.value(LoyaltyMemberID);
        }

        if((Object) this != MemberClass) {
            fieldNameWriter.writeFieldName(jsonWriter,110);

            jsonWriter.value(MemberClass);
        }

        if((Object) this != MemberStatus) {
            fieldNameWriter.writeFieldName(jsonWriter,403);

            jsonWriter.value(MemberStatus);
        }

        if((Object) this != MembershipLevel) {
            fieldNameWriter.writeFieldName(jsonWriter,248);

            jsonWriter.value(MembershipLevel);
        }

        if((Object) this != NameOnGoldCard) {
            fieldNameWriter.writeFieldName(jsonWriter,274);

            jsonWriter.value(NameOnGoldCard);
        }

        if((Object) this != NextLevelMinimumStars) {
            fieldNameWriter.writeFieldName(jsonWriter,407);

            jsonWriter.value(NextLevelMinimumStars);
        }

        if((Object) this != NextRewardLevel) {
            fieldNameWriter.writeFieldName(jsonWriter,161);

            jsonWriter.value(NextRewardLevel);
        }

        if((Object) this != OptInDate) {
            fieldNameWriter.writeFieldName(jsonWriter,259);

            jsonWriter.value(OptInDate);
        }

        if((Object) this != OptOutDate) {
            fieldNameWriter.writeFieldName(jsonWriter,303);

            jsonWriter.value(OptOutDate);
        }

        if((Object) this != RewardStars) {
            fieldNameWriter.writeFieldName(jsonWriter,14);

            jsonWriter.value(RewardStars);
        }

        if((Object) this != StarsToGold35) {
            fieldNameWriter.writeFieldName(jsonWriter,190);

            jsonWriter.value(StarsToGold35);
        }

        if((Object) this != StarsToNextLevel) {
            fieldNameWriter.writeFieldName(jsonWriter,182);

            jsonWriter.value(StarsToNextLevel);
        }

        // TotalSpending is written back as the stored text, so a value received as the number 1500
        // goes out as the string "1500".
        if((Object) this != TotalSpending) {
            fieldNameWriter.writeFieldName(jsonWriter,371);

            jsonWriter.value(TotalSpending);
        }

        if((Object) this != WelcomeAchievedDate) {
            fieldNameWriter.writeFieldName(jsonWriter,421);

            jsonWriter.value(WelcomeAchievedDate);
        }

        // Base-class fields are written after this class's own fields but before the object is
        // closed, so they land in the same JSON object.
        writeBaseFields(jsonWriter,fieldNameWriter);

        // Closes the object opened at the start. Without this matching endObject the writer's
        // nesting stays open, and a later JsonWriter close reports an incomplete document.
        jsonWriter.endObject();
    }
    // Deserializes this object; each field name is mapped to an index first.
    public final void read(Gson gson, JsonReader jsonReader, FieldIndexReader fieldIndexReader) throws IOException {
        // The reader must be positioned at the start of an object, or beginObject throws. Fields
        // absent from the JSON keep whatever value they already had. A repeated name overwrites
        // the earlier value, so the last occurrence wins.
        jsonReader.beginObject();

        while (jsonReader.hasNext()) {

            // Consumes the name and leaves the reader on that name's value. The index comes from
            // FieldIndexReader's numbering, which is separate from the one write uses.
            int index =fieldIndexReader.readFieldIndex(jsonReader);

            boolean isNotNull;

            // Peeks at the value token without consuming it. Each case below must still consume
            // exactly one value, or the next readFieldIndex call would find a value where a name
            // should be.
            if (jsonReader.peek() != JsonToken.NULL){
                isNotNull=true;
            }
            else {
                isNotNull=false;
            }

            // Every String case follows the same rule. A JSON boolean becomes "true" or "false", a
            // string or number is kept as its text (120 becomes "120"), and null sets the field to
            // null. An object or array value makes nextString throw IllegalStateException.
            switch (index){
                case 5:
                {
                    if (isNotNull) {

                        // nextString does not accept a boolean token, so a boolean is read with
                        // nextBoolean and turned into text first.
                        if(jsonReader.peek() == JsonToken.BOOLEAN){
                            NextLevelMinimumStars=Boolean.toString(jsonReader.nextBoolean());
                        }
                        else {
                            NextLevelMinimumStars=jsonReader.nextString();
                        }

                    }
                    else {
                        NextLevelMinimumStars= null;
                        // The field is cleared first, then nextNull consumes the null token.
                        // Leaving the token unread would make the next name read fail.
                        jsonReader.nextNull();
                    }
                }
                break;
                case 10:
                {
                    if (isNotNull) {

                        if(jsonReader.peek() == JsonToken.BOOLEAN){
                            FavouriteBeverage=Boolean.toString(jsonReader.nextBoolean());
                        }
                        else {
                            FavouriteBeverage=jsonReader.nextString();
                        }

                    }
                    else {
                        FavouriteBeverage= null;
                        jsonReader.nextNull();
                    }
                }
                break;
                case 33:
                {
                    if (isNotNull) {

                        if(jsonReader.peek() == JsonToken.BOOLEAN){
                            WelcomeAchievedDate=Boolean.toString(jsonReader.nextBoolean());
                        }
                        else {
                            WelcomeAchievedDate=jsonReader.nextString();
                        }

                    }
                    else {
                        WelcomeAchievedDate= null;
                        jsonReader.nextNull();
                    }
                }
                break;
                case 52:
                {
                    if (isNotNull) {

                        if(jsonReader.peek() == JsonToken.BOOLEAN){
                            IntegrationKey=Boolean.toString(jsonReader.nextBoolean());
                        }
                        else {
                            IntegrationKey =jsonReader.nextString();
                        }

                    }
                    else {
                        IntegrationKey = null;
                        jsonReader.nextNull();
                    }
                }
                break;
                case 58:
                {
                    if (isNotNull) {

                        if(jsonReader.peek() == JsonToken.BOOLEAN){
                            LoyaltyMemberID=Boolean.toString(jsonReader.nextBoolean());
                        }
                        else {
                            LoyaltyMemberID=jsonReader.nextString();
                        }

                    }
                    else {
                        LoyaltyMemberID= null;
                        jsonReader.nextNull();
                    }
                }
                break;
                // AnniversaryDate is read as 70 here but written as 223. The two numberings are
                // independent and must each stay aligned with their own table.
                case 70:
                {
                    if (isNotNull) {

                        if(jsonReader.peek() == JsonToken.BOOLEAN){
                            AnniversaryDate=Boolean.toString(jsonReader.nextBoolean());
                        }
                        else {
                            AnniversaryDate=jsonReader.nextString();
                        }

                    }
                    else {
                        AnniversaryDate= null;
                        jsonReader.nextNull();
                    }
                }
                break;
                case 78:
                {
                    if (isNotNull) {

                        if(jsonReader.peek() == JsonToken.BOOLEAN){
                            MemberStatus=Boolean.toString(jsonReader.nextBoolean());
                        }
                        else {
                            MemberStatus=jsonReader.nextString();
                        }

                    }
                    else {
                        MemberStatus= null;
                        jsonReader.nextNull();
                    }
                }
                break;
                case 93:
                {
                    if (isNotNull) {

                        if(jsonReader.peek() == JsonToken.BOOLEAN){
                            NextRewardLevel=Boolean.toString(jsonReader.nextBoolean());
                        }
                        else {
                            NextRewardLevel=jsonReader.nextString();
                        }

                    }
                    else {
                        NextRewardLevel= null;
                        jsonReader.nextNull();
                    }
                }
                break;
                case 112:
                {
                    if (isNotNull) {

                        if(jsonReader.peek() == JsonToken.BOOLEAN){
                            OptInDate=Boolean.toString(jsonReader.nextBoolean());
                        }
                        else {
                            OptInDate=jsonReader.nextString();
                        }

                    }
                    else {
                        OptInDate= null;
                        jsonReader.nextNull();
                    }
                }
                break;
                case 122:
                {
                    if (isNotNull) {

                        if(jsonReader.peek() == JsonToken.BOOLEAN){
                            StarsToGold35=Boolean.toString(jsonReader.nextBoolean());
                        }
                        else {
                            StarsToGold35=jsonReader.nextString();
                        }

                    }
                    else {
                        StarsToGold35= null;
                        jsonReader.nextNull();
                    }
                }
                break;
                case 137:
                {
                    if (isNotNull) {

                        if(jsonReader.peek() == JsonToken.BOOLEAN){
                            EDMSubscription=Boolean.toString(jsonReader.nextBoolean());
                        }
                        else {
                            EDMSubscription=jsonReader.nextString();
                        }

                    }
                    else {
                        EDMSubscription= null;
                        jsonReader.nextNull();
                    }
                }
                break;
                case 160:
                {
                    if (isNotNull) {

                        if(jsonReader.peek() == JsonToken.BOOLEAN){
                            GoldCardMobilePhone  =Boolean.toString(jsonReader.nextBoolean());
                        }
                        else {
                            GoldCardMobilePhone=jsonReader.nextString();
                        }

                    }
                    else {
                        GoldCardMobilePhone= null;
                        jsonReader.nextNull();
                    }
                }
                break;
                case 171:
                {
                    if (isNotNull) {

                        if(jsonReader.peek() == JsonToken.BOOLEAN){
                            EnrollmentDate  =Boolean.toString(jsonReader.nextBoolean());
                        }
                        else {
                            EnrollmentDate =jsonReader.nextString();
                        }

                    }
                    else {
                        EnrollmentDate = null;
                        jsonReader.nextNull();
                    }
                }
                break;
                case 189:
                {
                    if (isNotNull) {

                        if(jsonReader.peek() == JsonToken.BOOLEAN){
                            GreenAchievedDate=Boolean.toString(jsonReader.nextBoolean());
                        }
                        else {
                            GreenAchievedDate=jsonReader.nextString();
                        }

                    }
                    else {
                        GreenAchievedDate= null;
                        jsonReader.nextNull();
                    }
                }
                break;
                case 200:
                {
                    if (isNotNull) {

                        if(jsonReader.peek() == JsonToken.BOOLEAN){
                            MembershipLevel=Boolean.toString(jsonReader.nextBoolean());
                        }
                        else {
                            MembershipLevel=jsonReader.nextString();
                        }

                    }
                    else {
                        MembershipLevel= null;
                        jsonReader.nextNull();
                    }
                }
                break;
                case 218:
                {
                    if (isNotNull) {

                        if(jsonReader.peek() == JsonToken.BOOLEAN){
                            FavouriteCoffeeBean =Boolean.toString(jsonReader.nextBoolean());
                        }
                        else {
                            FavouriteCoffeeBean=jsonReader.nextString();
                        }

                    }
                    else {
                        FavouriteCoffeeBean= null;
                        jsonReader.nextNull();
                    }
                }
                break;
                // Index 223 maps to FavouriteStore on the read side, while write uses 223 for
                // AnniversaryDate.
                case 223:
                {
                    if (isNotNull) {

                        if(jsonReader.peek() == JsonToken.BOOLEAN){
                            FavouriteStore=Boolean.toString(jsonReader.nextBoolean());
                        }
                        else {
                            FavouriteStore=jsonReader.nextString();
                        }

                    }
                    else {
                        FavouriteStore= null;
                        jsonReader.nextNull();
                    }
                }
                break;
                case 229:
                {
                    if (isNotNull) {

                        if(jsonReader.peek() == JsonToken.BOOLEAN){
                            GoldValidityDate    =Boolean.toString(jsonReader.nextBoolean());
                        }
                        else {
                            GoldValidityDate=jsonReader.nextString();
                        }

                    }
                    else {
                        GoldValidityDate= null;
                        jsonReader.nextNull();
                    }
                }
                break;
                case 236:
                {
                    if (isNotNull) {

                        if(jsonReader.peek() == JsonToken.BOOLEAN){
                            GoldAchievedDate    =Boolean.toString(jsonReader.nextBoolean());
                        }
                        else {
                            GoldAchievedDate=jsonReader.nextString();
                        }

                    }
                    else {
                        GoldAchievedDate= null;
                        jsonReader.nextNull();
                    }
                }
                break;
                case 237:
                {
                    if (isNotNull) {

                        if(jsonReader.peek() == JsonToken.BOOLEAN){
                            TotalSpending=Boolean.toString(jsonReader.nextBoolean());
                        }
                        else {
                            // Whatever text arrives is stored unchecked, and it is only parsed
                            // later by getTotalSpending.
                            TotalSpending=jsonReader.nextString();
                        }

                    }
                    else {
                        TotalSpending= null;
                        jsonReader.nextNull();
                    }
                }
                break;
                case 293:
                {
                    if (isNotNull) {

                        if(jsonReader.peek() == JsonToken.BOOLEAN){
                            MemberClass =Boolean.toString(jsonReader.nextBoolean());
                        }
                        else {
                            MemberClass =jsonReader.nextString();
                        }

                    }
                    else {
                        MemberClass = null;
                        jsonReader.nextNull();
                    }
                }
                break;
                case 307:
                {
                    if (isNotNull) {

                        if(jsonReader.peek() == JsonToken.BOOLEAN){
                            RewardStars =Boolean.toString(jsonReader.nextBoolean());
                        }
                        else {
                            RewardStars =jsonReader.nextString();
                        }

                    }
                    else {
                        RewardStars = null;
                        jsonReader.nextNull();
                    }
                }
                break;
                case 313:
                {
                    if (isNotNull) {

                        if(jsonReader.peek() == JsonToken.BOOLEAN){
                            StarsToNextLevel=Boolean.toString(jsonReader.nextBoolean());
                        }
                        else {
                            StarsToNextLevel =jsonReader.nextString();
                        }

                    }
                    else {
                        StarsToNextLevel = null;
                        jsonReader.nextNull();
                    }
                }
                break;
                case 322:
                {
                    if (isNotNull) {

                        if(jsonReader.peek() == JsonToken.BOOLEAN){
                            CurrentStarsForGold35  =Boolean.toString(jsonReader.nextBoolean());
                        }
                        else {
                            CurrentStarsForGold35=jsonReader.nextString();
                        }

                    }
                    else {
                        CurrentStarsForGold35= null;
                        jsonReader.nextNull();
                    }
                }
                break;
                case 352:
                {
                    if (isNotNull) {

                        if(jsonReader.peek() == JsonToken.BOOLEAN){
                            NameOnGoldCard      =Boolean.toString(jsonReader.nextBoolean());
                        }
                        else {
                            NameOnGoldCard=jsonReader.nextString();
                        }

                    }
                    else {
                        NameOnGoldCard= null;
                        jsonReader.nextNull();
                    }
                }
                break;
                case 358:
                {
                    if (isNotNull) {

                        if(jsonReader.peek() == JsonToken.BOOLEAN){
                            GoldCardAddress =Boolean.toString(jsonReader.nextBoolean());
                        }
                        else {
                            GoldCardAddress =jsonReader.nextString();
                        }

                    }
                    else {
                        GoldCardAddress = null;
                        jsonReader.nextNull();
                    }
                }
                break;
                case 398:
                {
                    if (isNotNull) {

                        if(jsonReader.peek() == JsonToken.BOOLEAN){
                            BalanceStars=Boolean.toString(jsonReader.nextBoolean());
                        }
                        else {
                            BalanceStars =jsonReader.nextString();
                        }

                    }
                    else {
                        BalanceStars = null;
                        jsonReader.nextNull();
                    }
                }
                break;
                case 399:
                {
                    if (isNotNull) {

                        if(jsonReader.peek() == JsonToken.BOOLEAN){
                            ExtensionStarsRequired=Boolean.toString(jsonReader.nextBoolean());
                        }
                        else {
                            ExtensionStarsRequired =jsonReader.nextString();
                        }

                    }
                    else {
                        ExtensionStarsRequired = null;
                        jsonReader.nextNull();
                    }
                }
                break;
                case 410:
                {
                    if (isNotNull) {

                        if(jsonReader.peek() == JsonToken.BOOLEAN){
                            FavouriteFood =Boolean.toString(jsonReader.nextBoolean());
                        }
                        else {
                            FavouriteFood =jsonReader.nextString();
                        }

                    }
                    else {
                        FavouriteFood = null;
                        jsonReader.nextNull();
                    }
                }
                break;
                case 438:
                {
                    if (isNotNull) {
                        // With Gson's built-in Boolean adapter, a JSON string is also accepted and
                        // parsed with Boolean.parseBoolean, so "true" gives true and any other
                        // text gives false. A number throws. The NULL token never reaches this
                        // call, so unboxing the result cannot meet null.
                        LoyaltyEnrolled = gson.getAdapter(Boolean.class).read(jsonReader);
                    }
                    else {
                        // a null value leaves the current flag unchanged
                        jsonReader.nextNull();
                    }
                }
                break;
                case 449:
                {
                    if (isNotNull) {

                        if(jsonReader.peek() == JsonToken.BOOLEAN){
                            OptOutDate      =Boolean.toString(jsonReader.nextBoolean());
                        }
                        else {
                            OptOutDate=jsonReader.nextString();
                        }

                    }
                    else {
                        OptOutDate= null;
                        jsonReader.nextNull();
                    }
                }
                break;

                default:{
                    // Indices with no case above, including names this class does not declare, are
                    // passed to readBaseField. An index that has a case here never reaches
                    // readBaseField, so a base field sharing that index would be shadowed.
                    readBaseField(jsonReader,index);
                }
                break;

            }

        }

        // Consumes the closing brace. The loop above ends only when hasNext reports no more names
        // in this object.
        jsonReader.endObject();
    }
    // ---- from ItemInfo.java ----
    // Consumes the object, skipping every field value
    public static void read(JsonReader reader, JsonFieldReader __gson_typeAdapterRuntimeContext) throws IOException {
        // The reader must be at the start of an object. The whole object is passed over and
        // nothing is stored, which keeps the caller in step.
        reader.beginObject();

        while (reader.hasNext()) {
            // The field id is read first, so skipValue then skips that field's value.
            __gson_typeAdapterRuntimeContext.readFieldId(reader);
            // skipValue also skips a nested object or array whole.
            reader.skipValue();
        }

        reader.endObject();
    }
    // ---- from Menu.java ----
    /**
     * Uses its own field ids, not those in read: customCatName is read under 119 but written under
     * 70.
     */
    public final void write(JsonWriter writer, JsonFieldWriter fieldWriter) throws IOException {
        // There is no beginObject or endObject here, so the caller must open and close the object
        // around these entries.
        if ((Object) this != customCatName) {
            fieldWriter.writeFieldName(writer, 70);
            writer.value(customCatName);
        }
        // The int and boolean fields are always written. The ints are boxed to go through
        // JsonWriter.value(Number).
        fieldWriter.writeFieldName(writer, 13);
        writer.value(Integer.valueOf(customCategoryId));
        // These ids differ from those in read: customCategoryId is 13 against 312, customId 31
        // against 459, and isEmptyItem 167 against 442.
        fieldWriter.writeFieldName(writer, 31);
        writer.value(Integer.valueOf(customId));
        fieldWriter.writeFieldName(writer, 167);
        writer.value(isEmptyItem);
    }
    // ---- from Menu.java ----
    // Reads the JSON value belonging to the given field id
    public final void read(Gson mGson, JsonReader reader, int fieldName) throws IOException {
        // Peeked once up front. A JSON null leaves the int and boolean fields unchanged but clears
        // customCatName.
        boolean limited = reader.peek() != JsonToken.NULL;
        // Handles one value for an id the caller has already read. This method never reads a name
        // itself.
        switch (fieldName) {
            case 312:
                if (limited) {
                    try {
                        // nextInt also accepts a quoted number such as "12", and 1.0 gives 1. A
                        // value like 1.5, or one outside int range, throws NumberFormatException,
                        // which is rethrown as JsonSyntaxException.
                        customCategoryId = reader.nextInt();
                    } catch (NumberFormatException e) {
                        throw new JsonSyntaxException(e);
                    }
                } else {
                    // An int cannot hold null, so a JSON null only consumes the token and the
                    // current id stays.
                    reader.nextNull();
                }
                break;
            case 119:
                if (limited) {
                    if (reader.peek() != JsonToken.BOOLEAN) {
                        customCatName = reader.nextString();
                    } else {
                        final boolean b = reader.nextBoolean();
                        customCatName = Boolean.toString(b);
                    }
                } else {
                    customCatName = null;
                    reader.nextNull();
                }
                break;
            case 459:
                if (limited) {
                    try {
                        customId = reader.nextInt();
                    } catch (NumberFormatException e) {
                        throw new JsonSyntaxException(e);
                    }
                } else {
                    reader.nextNull();
                }
                break;
            case 442:
                if (limited) {
                    // Gson's Boolean adapter also accepts a quoted string, e.g. "true".
                    final TypeAdapter<Boolean> adapter = mGson.getAdapter(Boolean.class);
                    isEmptyItem = adapter.read(reader);
                } else {
                    reader.nextNull();
                }
                break;
            default:
                // Unknown ids are skipped, so extra JSON fields don't stop parsing.
                reader.skipValue();
                break;
        }
    }
}
