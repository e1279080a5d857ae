/*
 * Holds a response that maps each base order item id to a size string. Jackson builds it through
 * its annotated constructor.
 */
package draberen.dtos.order;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

import java.util.Map;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;

public interface OrderResponseDTOs {

    @EqualsAndHashCode
    @ToString
    @Getter
    public static final class SizeListByTagGenHashResponseDTO {
        /**
         * The custom key deserializer turns each JSON key into a BaseOrderItemId, so a key without
         * the ZOI prefix makes the whole read fail.
         */
        @JsonDeserialize(keyUsing = OrderIdDefinitions.BaseOrderItemIdDeserializer.class)
        private final Map<OrderIdDefinitions.BaseOrderItemId, String> sizeByOrderItemId;

        @JsonCreator
        public SizeListByTagGenHashResponseDTO(@JsonProperty("sizeByOrderItemId") Map<OrderIdDefinitions.BaseOrderItemId, String> sizeByOrderItemId) {
            this.sizeByOrderItemId = sizeByOrderItemId;
        }
    }

}
