/*
 * Defines a WIP ingestion event made of a WIP type and a quantity. Jackson reads it through its
 * builder, using JSON names taken from constants in other WIP DTO interfaces.
 */
package draberen.dtos.wip_management;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonPOJOBuilder;
import lombok.Builder;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;

public interface WIPIngestionDTOs {

    @Builder
    @Getter
    @EqualsAndHashCode
    @ToString
    @JsonDeserialize(builder = WIPIngestionEvent.WIPIngestionEventBuilder.class)
    final class WIPIngestionEvent {
        /**
         * The JSON name comes from a shared constant, and the request test reads this field as
         * wip_type.
         */
        @JsonProperty(WipIngestionRequestDTOs.WIP_TYPE)
        private final String wipType;

        @JsonProperty(WipLogsDataDTOs.QUANTITY)
        private final int quantity;

        /**
         * The fields are final and there is no no-arg constructor, so Jackson needs this builder.
         * The empty prefix matches Lombok's setter names.
         */
        @JsonPOJOBuilder(withPrefix = "", buildMethodName = "build")
        public static class WIPIngestionEventBuilder {
        }
    }
}
