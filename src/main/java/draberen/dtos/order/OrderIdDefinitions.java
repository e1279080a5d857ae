/*
 * Models order item identifiers: a base id that must start with "ZOI", and a versioned id that
 * pairs a base id with an integer version. As plain JSON, both become strings, and the versioned
 * form is written as the base and the version joined by an underscore. The Mongo serializer and
 * deserializer pair replaces that string with an object holding separate "base_order_item_id" and
 * "version" fields. New ids come from an asynchronous random generator that checks each candidate
 * against a conflict lookup supplied by the caller.
 */
package draberen.dtos.order;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.JsonSerializer;
import com.fasterxml.jackson.databind.KeyDeserializer;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.SerializerProvider;

import java.io.IOException;
import java.util.concurrent.CompletionStage;
import java.util.function.Function;

import lombok.AllArgsConstructor;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.SneakyThrows;
import draberen.dtos.plan.IdUtilities;

public interface OrderIdDefinitions {

    /**
     * Each map key string goes through the BaseOrderItemId string constructor, so a key without
     * the prefix makes the whole read fail.
     */
    public static class BaseOrderItemIdDeserializer extends KeyDeserializer { //Deserializes map keys into BaseOrderItemId
        @Override
        public BaseOrderItemId deserializeKey(String key, DeserializationContext ctxt) {
            return new BaseOrderItemId(key);
        }
    }

    public static class VersionedOrderItemIdMongoSerializer extends JsonSerializer<VersionedOrderItemId> {
        @Override
        public void serialize(VersionedOrderItemId value, JsonGenerator gen, SerializerProvider serializers) throws IOException {
            // For example, base id ZOI42 at version 3 is written as
            // {"base_order_item_id":"ZOI42","version":3}, which is the shape the matching
            // deserializer reads back.
            gen.writeStartObject();
            gen.writeStringField(BaseOrderItemId.NAME, value.id.toString());
            gen.writeNumberField(VersionedOrderItemId.VERSION, value.version);
            gen.writeEndObject();
        }
    }

    public static class VersionedOrderItemIdMongoDeserializer extends JsonDeserializer<VersionedOrderItemId> {
        ObjectMapper objectMapper = new ObjectMapper();

        @Override
        public VersionedOrderItemId deserialize(JsonParser p, DeserializationContext ctxt) throws IOException {
            JsonNode jsonNode = objectMapper.readTree(p);
            int version = jsonNode.get(VersionedOrderItemId.VERSION).asInt();
            BaseOrderItemId baseOrderItemId = new BaseOrderItemId(jsonNode.get(BaseOrderItemId.NAME).asText());
            return new VersionedOrderItemId(baseOrderItemId, version);
        }
    }

    @Getter
    @EqualsAndHashCode
    @AllArgsConstructor
    public static final class VersionedOrderItemId {
        public static final String VERSION = "version";

        /**
         * Passes the id length of 10, the BaseOrderItemId constructor and the conflict check to
         * IdUtilities, then starts the accepted id at version 1.
         */
        public static CompletionStage<VersionedOrderItemId> generateVersionedOrderItemId(Function<BaseOrderItemId, CompletionStage<Boolean>> asyncCheckBaseOrderItemIdConflictFn) {
            return IdUtilities.generateRandomUniqueID(BaseOrderItemId.DB_ID_LENGTH, BaseOrderItemId::new,
                    asyncCheckBaseOrderItemIdConflictFn
            ).thenApply(baseOrderItemId -> new VersionedOrderItemId(baseOrderItemId, 1));
        }

        private final BaseOrderItemId id;
        private final int version;

        @SneakyThrows
        @JsonCreator
        public VersionedOrderItemId(String versionedOrderItemId) {
            // Splits "ZOI42_3" into "ZOI42" and "3". A string with no underscore or with more than
            // one is rejected, so a base id containing an underscore cannot round-trip through
            // toString. A version part that is not numeric makes parseInt throw.
            String[] data = versionedOrderItemId.split("_");
            if(data.length!=2)
                throw new Exception("Invalid versioned Order Item String");
            this.id = new BaseOrderItemId(data[0]);
            this.version = Integer.parseInt(data[1]);
        }

        @Override
        @JsonValue
        public String toString() {
            return id.toString() + "_" + version;
        }

        /**
         * Returns a new id at the next version and leaves this one unchanged, so version 3 becomes
         * 4.
         */
        public VersionedOrderItemId increment(){
            return new VersionedOrderItemId(id, version+1);
        }
    }

    @EqualsAndHashCode
    @Getter
    public static final class BaseOrderItemId {
        public static final String PREFIX = "ZOI", NAME = "base_order_item_id";
        static final int DB_ID_LENGTH = 10;

        @SneakyThrows
        @JsonCreator
        public BaseOrderItemId(String baseOrderItemId) {
            // Only the prefix is checked, so "ZOI" on its own, or with any text after it, is
            // accepted.
            if(!baseOrderItemId.startsWith(PREFIX))
                throw new Exception("Invalid value for BaseOrderItemId");
            this.id = baseOrderItemId;
        }

        public BaseOrderItemId(Long baseOrderItemId) {
            // Puts the prefix in front of the number, so 42 becomes "ZOI42".
            this.id = PREFIX+baseOrderItemId;
        }

        private final String id;

        @JsonValue
        public String toString() {
            return id;
        }
    }
}
