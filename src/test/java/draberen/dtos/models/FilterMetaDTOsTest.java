/*
 * Checks the polymorphic filter metadata in three ways. Each filter type is read from JSON by its
 * filterType field and written back equal. The status filter lists only active order statuses. An
 * unknown filterType is refused.
 */
package draberen.dtos.models;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;
import org.junit.jupiter.api.Test;

import draberen.dtos.models.FilterMetaDTOs.*;
import draberen.dtos.factory_config.TemplateObjects.FilterType;

import java.util.List;
import java.util.Map;

import static org.junit.jupiter.api.Assertions.*;

class FilterMetaDTOsTest {
    private final ObjectMapper mapper = new ObjectMapper();
    /**
     * The anonymous TypeReference keeps the List<FilterMetadata> element type at run time, so
     * Jackson picks a subtype for each element.
     */
    private final TypeReference<List<FilterMetadata>> listOfFilters = new TypeReference<>() {};

    @Test
    void everyFilterTypeReadsFromJsonAndWritesBackEqual() throws Exception {
        // Only the first two entries carry extra fields. The status and upload time filters need
        // nothing but their type.
        String json = "[{\"filterType\":\"FIELD_KEY_FILTER\",\"fieldKey\":\"style\"},"
                + "{\"filterType\":\"LAST_UPLOADED_SHEET\",\"documentKey\":\"sheet-1\",\"uploadedAt\":1700000000},"
                + "{\"filterType\":\"STATUS_FILTER\"},{\"filterType\":\"UPLOAD_TIME_FILTER\"}]";

        List<FilterMetadata> filters = mapper.readValue(json, listOfFilters);

        assertEquals(List.of(FilterType.FIELD_KEY_FILTER, FilterType.LAST_UPLOADED_SHEET, FilterType.STATUS_FILTER,
                FilterType.UPLOAD_TIME_FILTER), filters.stream().map(FilterMetadata::getFilterType).toList());
        // The field key reads back as a FieldKey wrapper, and its toString gives the plain key.
        assertEquals("style", ((FieldKeyFilterMetadata) filters.get(0)).getFieldKey().toString());
        assertEquals(1700000000L, ((LastUploadedSheetFilterMetadata) filters.get(1)).getUploadedAt());
        assertEquals(filters, mapper.readValue(mapper.writeValueAsString(filters), listOfFilters));
    }

    @Test
    void statusFilterListsOnlyActiveStatusesWithTheirDisplayNames() {
        // CLOSED is absent because its active flag is false. Each entry pairs a constant name with
        // its display name.
        assertEquals(Map.of("OPEN", "Open", "IN_PRODUCTION", "In Production").entrySet(),
                StatusFilterMetadata.builder().build().getAllowedStatuses());
    }

    @Test
    void unknownFilterTypeIsRefused() {
        // An unrecognized filterType surfaces as IllegalArgumentException, not as a Jackson
        // mapping exception.
        assertThrows(IllegalArgumentException.class, () -> mapper.readValue("{\"filterType\":\"COLOR_FILTER\"}", FilterMetadata.class));
    }
}
