/*
 * Describes the JSON response that lists order items. Each item carries four hash objects, a
 * delivery date, a creation timestamp, and three maps holding named text fields, numeric values
 * and auxiliary fields. Both classes are immutable, and Jackson reads them through their Lombok
 * builders, ignoring unknown properties.
 */
package draberen.dtos.order;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonPOJOBuilder;

import java.util.List;
import java.util.Map;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;

public interface OrderItemInfoDTOs {
    @Getter
    @ToString
    @EqualsAndHashCode
    @AllArgsConstructor
    @Builder
    @JsonIgnoreProperties(ignoreUnknown = true)
    @JsonDeserialize(builder = OrderItemInfoResponse.OrderItemInfoResponseBuilder.class)
    final public class OrderItemInfoResponse {
        /**
         * Stays null when the JSON omits orderItems, because the builder sets no default.
         */
        private final List<OrderItemInfo> orderItems;

        @JsonIgnoreProperties(ignoreUnknown = true)
        @JsonPOJOBuilder(withPrefix = "")
        public static class OrderItemInfoResponseBuilder {}
    }

    @Getter
    @ToString
    @EqualsAndHashCode
    @AllArgsConstructor
    @Builder
    @JsonIgnoreProperties(ignoreUnknown = true)
    @JsonDeserialize(builder = OrderItemInfo.OrderItemInfoBuilder.class)
    final public class OrderItemInfo {
        private final OrderDTOs.OrderHash orderHash;
        private final OrderDTOs.OrderItemHash orderItemHash;
        private final OrderDTOs.OrderItemDataHash orderItemDataHash;
        private final OrderDTOs.OrderItemUnitHash orderItemUnitHash;
        /**
         * Dates stay as the raw strings from the JSON, with no parsing or format check.
         */
        private final String deliveryDate;
        private final Map<String, String> orderFields;
        /**
         * Values are typed only as Number, so Jackson picks the concrete type, such as Integer or
         * Double, for each entry.
         */
        private final Map<String, Number> orderValues;
        private final Map<String, String> auxiliaryFields;
        private final String createdAt;

        @JsonIgnoreProperties(ignoreUnknown = true)
        @JsonPOJOBuilder(withPrefix = "")
        public static class OrderItemInfoBuilder { }
    }
}
