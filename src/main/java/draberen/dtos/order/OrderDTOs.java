/*
 * Defines the order status, a key/value order field and four hash wrappers. Each status has a
 * display name and an active flag. Jackson reads the order field through its Lombok builder. Each
 * hash wrapper reads and writes as a bare JSON string.
 */
package draberen.dtos.order;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonPOJOBuilder;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.RequiredArgsConstructor;
import lombok.Value;

public interface OrderDTOs {

    @RequiredArgsConstructor
    enum OrderStatus implements OrderListingDTOs.DisplayableOrderStatus {
        /**
         * Only OPEN and IN_PRODUCTION are active, and the status filter test expects just these
         * two as allowed statuses.
         */
        OPEN("Open", true),
        IN_PRODUCTION("In Production", true),
        CLOSED("Closed", false);

        private final String displayName;
        @Getter
        private final boolean active;

        public String displayName() {
            return displayName;
        }
    }

    @Value
    @Builder
    @AllArgsConstructor
    @JsonDeserialize(builder = OrderField.OrderFieldBuilder.class)
    class OrderField<T> {
        String key;
        T value;

        /**
         * The empty prefix matches Lombok's builder setters, which take the bare field names such
         * as key(...) and value(...).
         */
        @JsonPOJOBuilder(withPrefix = "", buildMethodName = "build")
        public static class OrderFieldBuilder<T> {
        }
    }

    @Value
    @AllArgsConstructor(onConstructor_ = @JsonCreator)
    class OrderHash {
        @JsonValue
        String hash;
    }

    @Value
    @AllArgsConstructor(onConstructor_ = @JsonCreator)
    class OrderItemHash {
        @JsonValue
        String hash;
    }

    @Value
    @AllArgsConstructor(onConstructor_ = @JsonCreator)
    class OrderItemDataHash {
        @JsonValue
        String hash;
    }

    @Value
    @AllArgsConstructor(onConstructor_ = @JsonCreator)
    class OrderItemUnitHash {
        @JsonValue
        String hash;
    }
}
