/*
 * Immutable Jackson-readable value types for an order update: a request pairing an item's old and
 * new state, the item snapshot, and a response listing error strings. Each is built through a
 * Lombok builder whose methods have no prefix, so Jackson maps JSON keys onto builder methods,
 * then calls build().
 */
package draberen.dtos.order;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonPOJOBuilder;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.NonNull;
import lombok.Value;

public interface OrderUpdateDTOs {
	@Value
	@AllArgsConstructor
	@JsonDeserialize(builder = OrderUpdateDTO.OrderUpdateDTOBuilder.class)
	@Builder
	class OrderUpdateDTO {
		@NonNull private final OrderItemDTO oldOrderItemModel;
		@NonNull private final OrderItemDTO newOrderItemModel;

		@JsonPOJOBuilder(withPrefix = "", buildMethodName = "build")
		public static class OrderUpdateDTOBuilder {
		}
	}
	
	@Value
	@AllArgsConstructor
	@Builder
	@JsonDeserialize(builder = OrderItemDTO.OrderItemDTOBuilder.class)
	class OrderItemDTO {
		/**
		 * Unlike the update pair, these fields carry no null checks, so any may be missing.
		 */
		OrderIdDefinitions.VersionedOrderItemId orderItemId;
		String factoryId;
		List<OrderDTOs.OrderField<String>> orderFields;
		List<OrderDTOs.OrderField<Number>> orderValues;
		List<OrderDTOs.OrderField<String>> auxiliaryFields;
		String deliveryDate;
		OrderDTOs.OrderStatus status;
		String updatedAt;

		@JsonPOJOBuilder(withPrefix = "", buildMethodName = "build")
		public static class OrderItemDTOBuilder {
		}
	}

	@Value
	@AllArgsConstructor
	@JsonIgnoreProperties(ignoreUnknown = true)
	@Builder
	@JsonDeserialize(builder = OrderProgressUpdateResponseDTO.OrderProgressUpdateResponseDTOBuilder.class)
	class OrderProgressUpdateResponseDTO {
		List<String> errors;

		/**
		 * Deserialization runs through this builder, so its ignoreUnknown is what lets unexpected
		 * response keys be skipped instead of failing.
		 */
		@JsonIgnoreProperties(ignoreUnknown = true)
		@JsonPOJOBuilder(withPrefix = "", buildMethodName = "build")
		public static class OrderProgressUpdateResponseDTOBuilder {
		}
	}
}
