/*
 * Checks order item ids. Base and versioned ids read and write as strings, and malformed ones are
 * refused. A Mongo serializer pair stores a versioned id as an object. Generated ids retry until
 * the check finds no conflict.
 */
package draberen.dtos.order;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.module.SimpleModule;
import org.junit.jupiter.api.Test;

import draberen.dtos.order.OrderIdDefinitions.*;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;

import static org.junit.jupiter.api.Assertions.*;

class OrderIdDefinitionsTest {
    private final ObjectMapper mapper = new ObjectMapper();

    @Test
    void idsReadAndWriteAsStrings() throws Exception {
        // ZOI42_3 splits at the underscore into base id ZOI42 and version 3.
        VersionedOrderItemId id = mapper.readValue("\"ZOI42_3\"", VersionedOrderItemId.class);

        // The base id built from the number 42 equals the one parsed from ZOI42, which shows the
        // long constructor adds the prefix.
        assertEquals(new BaseOrderItemId(42L), id.getId());
        assertEquals(3, id.getVersion());
        assertEquals("\"ZOI42_4\"", mapper.writeValueAsString(id.increment()));
        // The TypeReference lets Jackson read the map key ZOI7 as a BaseOrderItemId rather than a
        // string.
        Map<BaseOrderItemId, String> byId = mapper.readValue("{\"ZOI7\":\"M\"}", new TypeReference<Map<BaseOrderItemId, String>>() {});
        assertEquals("M", byId.get(new BaseOrderItemId("ZOI7")));
        // Passing null as the context shows that the key deserializer builds the id from the key
        // string alone.
        assertEquals(new BaseOrderItemId("ZOI7"), new BaseOrderItemIdDeserializer().deserializeKey("ZOI7", null));
    }

    @Test
    void idsWithoutPrefixOrOneUnderscoreAreRefused() {
        // Any exception counts. A number without the ZOI prefix, a versioned id with no underscore
        // and one with two underscores all fail.
        assertThrows(Exception.class, () -> new BaseOrderItemId("42"));
        assertThrows(Exception.class, () -> new VersionedOrderItemId("ZOI42"));
        assertThrows(Exception.class, () -> new VersionedOrderItemId("ZOI42_1_2"));
    }

    @Test
    void mongoSerializerAndDeserializerArePairs() throws Exception {
        // The Mongo pair is registered only on this mapper, so the plain mapper keeps the string
        // form.
        ObjectMapper mongo = new ObjectMapper().registerModule(new SimpleModule()
                .addSerializer(VersionedOrderItemId.class, new VersionedOrderItemIdMongoSerializer())
                .addDeserializer(VersionedOrderItemId.class, new VersionedOrderItemIdMongoDeserializer()));
        VersionedOrderItemId id = new VersionedOrderItemId("ZOI42_2");

        String json = mongo.writeValueAsString(id);

        // The Mongo form splits ZOI42_2 into the base id string under base_order_item_id and the
        // numeric version under version.
        assertEquals("{\"base_order_item_id\":\"ZOI42\",\"version\":2}", json);
        assertEquals(id, mongo.readValue(json, VersionedOrderItemId.class));
    }

    @Test
    void generatedIdRetriesUntilTheCheckFindsNoConflict() {
        List<BaseOrderItemId> checked = new ArrayList<>();

        // The check reports a conflict while fewer than three candidates have been seen. The first
        // two draws are refused and the third is kept.
        VersionedOrderItemId id = VersionedOrderItemId.generateVersionedOrderItemId(candidate -> {
            checked.add(candidate);
            return CompletableFuture.completedFuture(checked.size() < 3);
        }).toCompletableFuture().join();

        // Three checks mean exactly three draws. The last drawn candidate is returned as the id
        // with version 1.
        assertEquals(3, checked.size());
        assertEquals(checked.get(2), id.getId());
        assertEquals(1, id.getVersion());
        // ZOI followed by ten digits matches the generator's fixed ten-digit draw.
        assertTrue(id.getId().getId().matches("ZOI\\d{10}"));
    }
}
