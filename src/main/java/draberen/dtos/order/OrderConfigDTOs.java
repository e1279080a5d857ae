/*
 * Defines the two-value edit state for an order configuration and an immutable response object
 * that holds it. Jackson reads the response through its Lombok builder and skips any unknown JSON
 * fields.
 */
package draberen.dtos.order;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonPOJOBuilder;

import lombok.Builder;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;

public interface OrderConfigDTOs {
    public enum OrderConfigState{
        EDITABLE, NON_EDITABLE
    }

    @Builder
    @Getter
    @EqualsAndHashCode
    @ToString
    @JsonIgnoreProperties(ignoreUnknown = true)
    @JsonDeserialize(builder = OrderConfigEditableResponseDTO.OrderConfigEditableResponseDTOBuilder.class)
    final public class OrderConfigEditableResponseDTO {
        private final OrderConfigState state;

        /**
         * The empty prefix lets Jackson match JSON property names directly to builder methods,
         * such as state(...).
         */
        @JsonIgnoreProperties(ignoreUnknown = true)
        @JsonPOJOBuilder(withPrefix = "")
        public static class OrderConfigEditableResponseDTOBuilder {}
    }
}
