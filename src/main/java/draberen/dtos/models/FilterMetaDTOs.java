/*
 * Defines the filter metadata value types and a Jackson deserializer that picks the concrete type
 * for a polymorphic FilterMetadata value. The deserializer reads the whole JSON object into a tree
 * and takes its "filterType" text as a FilterType constant. It then builds the matching class
 * through its Lombok builder, copying only the properties that class carries. Each class sets its
 * own filterType in a final field initializer rather than through the builder, and the status
 * variant derives its allowed statuses from OrderStatus when it is built.
 */
package draberen.dtos.models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonPOJOBuilder;

import java.io.IOException;
import java.util.Arrays;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.SneakyThrows;
import lombok.Value;
import draberen.dtos.factory_config.TemplateObjects;
import draberen.dtos.factory_config.TemplateObjects.FieldKey;
import draberen.dtos.factory_config.TemplateObjects.FilterType;
import draberen.dtos.order.OrderDTOs;
import draberen.dtos.order.OrderListingDTOs;

/**
 * Holds the various model metadata representations. Each filterType implementation is responsible for its own
 * data translation and marshaling.
 *
 * To instantiate fields within your implementation, you have to add the implementation to the FilterMetadataJsonDeserializer.
 *
 * If you forget, an appropriate exception will be thrown.
 *
 * All implementations should be:
 *  Immutable value objects with equals/hashcodes
 *  provide a builder
 *
 * No builder? Compilation error.
 */
public interface FilterMetaDTOs {
    /**
     * Every property declared as FilterMetadata goes through the custom deserializer below rather
     * than through bean or builder binding.
     */
    @JsonDeserialize(using = FilterMetadataJsonDeserializer.class)
    interface FilterMetadata {
        TemplateObjects.FilterType getFilterType();
    }

    class FilterMetadataJsonDeserializer extends JsonDeserializer<FilterMetadata> {
        /**
         * Used only to turn the incoming parser into a tree. Each deserializer instance holds its
         * own mapper.
         */
        ObjectMapper objectMapper = new ObjectMapper();

        @SneakyThrows
        @Override
        public FilterMetadata deserialize(final JsonParser parser, final DeserializationContext context) throws IOException, JsonProcessingException {
            // Reading the full tree first lets the tag be read no matter where it sits among the
            // object's properties.
            final JsonNode node = objectMapper.readTree(
                    parser
            );

            // The input must carry the "filterType" key, because get returns null for a missing
            // key and asText would then throw.
            final String filterTypeName = node.get(
                    FilterMetaDTOs.FieldKeyFilterMetadata.FILTER_TYPE
            ).asText();

            // valueOf matches constant names exactly and case-sensitively, so text such as
            // "status_filter" throws IllegalArgumentException before any case runs.
            switch (
                    FilterType.valueOf(
                        filterTypeName
                    )
            ) {
                // The raw fieldKey text is converted by the FieldKey factory, and any other
                // properties of the node are ignored.
                case FIELD_KEY_FILTER:
                    return FieldKeyFilterMetadata
                            .builder()
                                .fieldKey(
                                    TemplateObjects
                                            .FieldKey
                                            .Factory
                                            .fromString(
                                                    node.get("fieldKey").asText()
                                            )
                                )
                            .build();

                // Both properties must be present. asLong turns text that is not numeric into 0,
                // so {"uploadedAt":"abc"} yields uploadedAt 0 rather than an error.
                case LAST_UPLOADED_SHEET:
                    return LastUploadedSheetFilterMetadata
                                .builder()
                                    .documentKey(
                                            node
                                                .get("documentKey")
                                                .asText()
                                    )
                                    .uploadedAt(
                                            node
                                                    .get("uploadedAt")
                                                    .asLong()
                                    )
                                .build();

                // Nothing is read from the node, because every value of this type is fixed by its
                // field initializers.
                case STATUS_FILTER:
                    return StatusFilterMetadata
                                    .builder()
                                        .build();

                case UPLOAD_TIME_FILTER:
                    return UploadTimeFilterMetadata
                                    .builder()
                                        .build();

            }

            // Reached only by a FilterType constant that has no case above. @SneakyThrows lets
            // this checked Exception escape even though the method declares only IOException.
            throw new Exception("Unable to deserialize FilterType: " + filterTypeName);
        }
    }

    @Value
    @Builder
    @AllArgsConstructor
    @JsonIgnoreProperties(ignoreUnknown = true)
    @JsonDeserialize(builder = StatusFilterMetadata.StatusFilterMetadataBuilder.class)
    class StatusFilterMetadata implements FilterMetadata {
        @Getter
        FilterType filterType = FilterType.STATUS_FILTER;

        /**
         * Tells consumers which property the status filter applies to.
         */
        String statusKey = STATUS_KEY;

        /**
         * The set is built again for each instance: the active statuses are keyed by toString and
         * given a display name as their value. Two active statuses with the same toString would
         * make toMap throw IllegalStateException, and the entry set of the resulting HashMap has
         * no fixed iteration order.
         */
        Set<Map.Entry<String, String>> allowedStatuses = Arrays.stream(
                OrderDTOs.OrderStatus.values()
            ).filter(
                OrderDTOs.OrderStatus::isActive
            ).collect(
                Collectors.toMap(
                        OrderDTOs.OrderStatus::toString,
                        OrderListingDTOs.DisplayableOrderStatus::displayName
                )
            ).entrySet();

        public static final String STATUS_KEY = "status";

        /**
         * An empty prefix makes Jackson call builder methods named exactly after the properties,
         * such as documentKey(...), before build().
         */
        @JsonIgnoreProperties(ignoreUnknown = true)
        @JsonPOJOBuilder(withPrefix = "", buildMethodName = "build")
        public static class StatusFilterMetadataBuilder {
        }
    }

    @Value
    @Builder
    @AllArgsConstructor
    @JsonIgnoreProperties(ignoreUnknown = true)
    @JsonDeserialize(builder = UploadTimeFilterMetadata.UploadTimeFilterMetadataBuilder.class)
    class UploadTimeFilterMetadata implements FilterMetadata {
        @Getter
        FilterType filterType = FilterType.UPLOAD_TIME_FILTER;

        public static final String UPLOAD_TIME_KEY = "upload_time";

        @JsonIgnoreProperties(ignoreUnknown = true)
        @JsonPOJOBuilder(withPrefix = "", buildMethodName = "build")
        public static class UploadTimeFilterMetadataBuilder {
        }
    }

    @Value
    @Builder
    @AllArgsConstructor
    @JsonIgnoreProperties(ignoreUnknown = true)
    @JsonDeserialize(builder = LastUploadedSheetFilterMetadata.LastUploadedSheetFilterMetadataBuilder.class)
    class LastUploadedSheetFilterMetadata implements FilterMetadata {
        @Getter
        FilterType filterType = FilterType.LAST_UPLOADED_SHEET;

        /**
         * Copied from the "documentKey" text by the deserializer. These two fields are the only
         * ones the builder can set.
         */
        String documentKey;
        long   uploadedAt;

        @JsonIgnoreProperties(ignoreUnknown = true)
        @JsonPOJOBuilder(withPrefix = "", buildMethodName = "build")
        public static class LastUploadedSheetFilterMetadataBuilder {
        }
    }

    @Value
    @Builder
    @AllArgsConstructor
    @JsonIgnoreProperties(ignoreUnknown = true)
    @JsonDeserialize(builder = FieldKeyFilterMetadata.FieldKeyFilterMetadataBuilder.class)
    class FieldKeyFilterMetadata implements FilterMetadata {
        /**
         * Serialized under the same key that the deserializer reads as the type tag, so output
         * from this class can be read back.
         */
        @JsonProperty(FieldKeyFilterMetadata.FILTER_TYPE)
        private final FilterType filterType = FilterType.FIELD_KEY_FILTER;

        /**
         * The deserializer reads this key to choose the subtype for every variant, not only this
         * one.
         */
        @SuppressWarnings("WeakerAccess")
        public static final String FILTER_TYPE = "filterType";

        FieldKey fieldKey;

        @JsonIgnoreProperties(ignoreUnknown = true)
        @JsonPOJOBuilder(withPrefix = "", buildMethodName = "build")
        public static class FieldKeyFilterMetadataBuilder {
        }
    }
}
