package draberen.dtos.order;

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
        @JsonDeserialize(keyUsing = OrderIdDefinitions.BaseOrderItemIdDeserializer.class)
        private final Map<OrderIdDefinitions.BaseOrderItemId, String> sizeByOrderItemId;

        public SizeListByTagGenHashResponseDTO(Map<OrderIdDefinitions.BaseOrderItemId, String> sizeByOrderItemId) {
            this.sizeByOrderItemId = sizeByOrderItemId;
        }
    }

}
