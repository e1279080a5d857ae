/*
 * Checks order DTOs against JSON. An update that pairs the old and new order item models round
 * trips and requires the new model. The item info, config state and size list responses read from
 * JSON, and the first two skip unknown keys.
 */
package draberen.dtos.order;

import com.fasterxml.jackson.databind.JsonMappingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import org.junit.jupiter.api.Test;

import draberen.dtos.order.OrderConfigDTOs.*;
import draberen.dtos.order.OrderDTOs.*;
import draberen.dtos.order.OrderIdDefinitions.*;
import draberen.dtos.order.OrderItemInfoDTOs.*;
import draberen.dtos.order.OrderResponseDTOs.SizeListByTagGenHashResponseDTO;
import draberen.dtos.order.OrderUpdateDTOs.*;

import java.util.List;
import java.util.Map;

import static org.junit.jupiter.api.Assertions.*;

class OrderDTOsTest {
    private final ObjectMapper mapper = new ObjectMapper();

    @Test
    void orderUpdateRoundTripsAndNeedsItsNewModel() throws Exception {
        // One builder is reused for both items. They share factory id and order fields and differ
        // only in id, values and status.
        OrderItemDTO.OrderItemDTOBuilder item = OrderItemDTO.builder().factoryId("f1")
                .orderFields(List.of(new OrderField<>("style", "S-1")));
        OrderItemDTO oldItem = item.orderItemId(new VersionedOrderItemId("ZOI42_1"))
                .orderValues(List.of(new OrderField<>("qty", 120))).status(OrderStatus.OPEN).build();
        // The new item holds 1.5 where the old one held 120, so the round trip covers both an
        // integer and a decimal field value.
        OrderUpdateDTO update = new OrderUpdateDTO(oldItem, item.orderItemId(new VersionedOrderItemId("ZOI42_2"))
                .orderValues(List.of(new OrderField<>("qty", 1.5))).status(OrderStatus.CLOSED).build());

        String json = mapper.writeValueAsString(update);

        // Ids are written as bare strings and order fields as key/value objects.
        assertTrue(json.contains("\"orderItemId\":\"ZOI42_2\"") && json.contains("{\"key\":\"qty\",\"value\":1.5}"));
        assertEquals(update, mapper.readValue(json, OrderUpdateDTO.class));
        // JSON holding only the old model must fail mapping, so the new model is required.
        assertThrows(JsonMappingException.class, () -> mapper.readValue(
                "{\"oldOrderItemModel\":" + mapper.writeValueAsString(oldItem) + "}", OrderUpdateDTO.class));
    }

    @Test
    void orderResponsesReadFromJson() throws Exception {
        // Here order fields and values arrive as JSON objects, not as lists of key/value pairs,
        // and the unknown key is skipped.
        OrderItemInfoResponse info = mapper.readValue("{\"orderItems\":[{\"orderHash\":\"h1\",\"orderItemHash\":\"h2\","
                + "\"orderItemDataHash\":\"h3\",\"orderItemUnitHash\":\"h4\",\"orderFields\":{\"style\":\"S-1\"},"
                + "\"orderValues\":{\"qty\":120},\"unknown\":1}]}", OrderItemInfoResponse.class);
        OrderItemInfo item = info.getOrderItems().get(0);
        assertEquals(new OrderHash("h1"), item.getOrderHash());
        assertEquals(new OrderItemUnitHash("h4"), item.getOrderItemUnitHash());
        // 120 reads back as an Integer, so the map equals Map.of("qty", 120).
        assertEquals(Map.of("qty", 120), item.getOrderValues());
        assertEquals(info, mapper.readValue(mapper.writeValueAsString(info), OrderItemInfoResponse.class));

        // The config state response also skips its unknown key and maps "EDITABLE" to the enum
        // constant.
        assertEquals(OrderConfigState.EDITABLE, mapper.readValue("{\"state\":\"EDITABLE\",\"unknown\":1}",
                OrderConfigEditableResponseDTO.class).getState());

        // The map keys are order item ids, so ZOI2 becomes a BaseOrderItemId and a lookup by an
        // equal new id finds "XL".
        String sizes = "{\"sizeByOrderItemId\":{\"ZOI1\":\"M\",\"ZOI2\":\"XL\"}}";
        SizeListByTagGenHashResponseDTO sizeList = mapper.readValue(sizes, SizeListByTagGenHashResponseDTO.class);
        assertEquals("XL", sizeList.getSizeByOrderItemId().get(new BaseOrderItemId("ZOI2")));
        // Tree comparison checks that the ids write back as the same plain keys.
        assertEquals(mapper.readTree(sizes), mapper.readTree(mapper.writeValueAsString(sizeList)));
    }
}
