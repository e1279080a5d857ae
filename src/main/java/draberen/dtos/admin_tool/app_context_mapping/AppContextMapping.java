/*
 * Immutable, Jackson-mapped configuration types describe which apps belong to each department type
 * and how each app is set up. AppContextMappingConfig maps a DepartmentType to a list of
 * AppContextMappingItem, and each item holds business context tags, a date window and enum
 * settings. Each enum writes itself to JSON through its toString and has a static lookup that
 * reads a value back. The classes are Lombok @Value types, and Jackson builds them through their
 * unprefixed builders.
 */
package draberen.dtos.admin_tool.app_context_mapping;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonValue;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonPOJOBuilder;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NonNull;
import lombok.RequiredArgsConstructor;
import lombok.Value;
import lombok.With;

import draberen.dtos.admin_tool.AdminToolConfigDTOs;
import draberen.dtos.admin_tool.organization_hierarchy.FactoryLayout;

public interface AppContextMapping {

    @RequiredArgsConstructor
    enum Context {
        CONTEXT0(0.0),
        CONTEXT1(1.0);

        private final Double context;

        @JsonValue
        public String toString() {
            // Double.toString makes CONTEXT0 serialize as "0.0" and CONTEXT1 as "1.0".
            return context.toString();
        }

        /**
         * Compares with Double.equals, so 1.0 yields CONTEXT1. A null or unmatched value leaves
         * the stream empty, and get() then throws NoSuchElementException instead of returning
         * null.
         */
        public static Context fromDouble(Double context) {
            return Arrays.stream(Context.values())
                    .filter(c -> c.context.equals(context))
                    .findFirst()
                    .get();
        }
    }

    enum StationType {
        WIP_START("WIP_START"),
        WIP_MID("WIP_MID"),
        WIP_END("WIP_END");

        @Getter
        private final String stationType;

        StationType(final String stationType) {
            this.stationType = stationType;
        }

        @JsonValue
        public String toString() {
            return stationType;
        }

        /**
         * Matching is exact and case-sensitive, so "wip_start" or null returns null rather than
         * WIP_START.
         */
        public static StationType fromString(final String s) {
            return Arrays.stream(StationType.values())
                    .filter(x -> x.stationType.equals(s))
                    .findFirst()
                    .orElse(null);
        }
    }

    enum QtyValidation {
        NO("NO"),
        SHIPPING("SHIPPING"),
        WIP("WIP");

        private final String qtyValidation;

        QtyValidation(String qtyValidation) {
            this.qtyValidation = qtyValidation;
        }

        @JsonValue
        public String toString() {
            return qtyValidation;
        }

        /**
         * Matching ignores case, so "wip" returns WIP. Null or an unknown string returns null.
         */
        public static QtyValidation fromString(String qtyValidationStr) {
            return Arrays.stream(QtyValidation.values())
                    .filter(x -> x.qtyValidation.equalsIgnoreCase(qtyValidationStr))
                    .findFirst()
                    .orElse(null);
        }
    }

    @Value
    @Builder
    @AllArgsConstructor
    @JsonInclude(JsonInclude.Include.NON_NULL)
    @JsonDeserialize(builder = DateWindow.DateWindowBuilder.class)
    class DateWindow {
        Integer to;
        Integer from;

        /**
         * Reads a JSON array as [from, to], so [3, 7] gives from 3 and to 7. A null list gives 0
         * for both bounds. A list with fewer than two elements throws IndexOutOfBoundsException.
         */
        @JsonCreator
        public DateWindow(List<Integer> dateWindow) {
            if (dateWindow != null) {
                this.to = dateWindow.get(1);
                this.from = dateWindow.get(0);
            } else {
                this.to = 0;
                this.from = 0;
            }
        }

        /**
         * An empty prefix lets the builder's setter names match the JSON property names directly.
         */
        @JsonPOJOBuilder(withPrefix = "", buildMethodName = "build")
        public static class DateWindowBuilder {
        }
    }

    @Value
    @Builder
    @AllArgsConstructor
    @JsonInclude(JsonInclude.Include.NON_NULL)
    @JsonDeserialize(builder = BusinessContextTag.BusinessContextTagBuilder.class)
    class BusinessContextTag {
        String key;
        String displayName;
        Boolean hidden;
        Context context;
        Boolean partOfAppContext;
        Boolean detectContextTagsForGrouping;

        @JsonPOJOBuilder(withPrefix = "", buildMethodName = "build")
        public static class BusinessContextTagBuilder {
        }
    }

    @Value
    @Builder
    @With
    @AllArgsConstructor
    @JsonInclude(JsonInclude.Include.NON_NULL)
    @JsonDeserialize(builder = AppContextMappingItem.AppContextMappingItemBuilder.class)
    class AppContextMappingItem {

        /**
         * Lombok null-checks this field and appType in the constructor, in build() and in their
         * withX methods, so a null value throws NullPointerException.
         */
        @NonNull
        String appNameSmallCase;
        String productType;
        @NonNull
        FactoryLayout.AppType appType;
        List<BusinessContextTag> businessContextTags;
        DateWindow dateWindow;
        List<String> filterKeys;
        Integer wipServeBlockSize;
        QtyValidation qtyValidation;
        Boolean hasWip;
        StationType stationType;

        @JsonPOJOBuilder(withPrefix = "", buildMethodName = "build")
        public static class AppContextMappingItemBuilder {
        }
    }

    @Value
    @Builder
    @AllArgsConstructor
    @JsonDeserialize(builder = AppContextMappingConfig.AppContextMappingConfigBuilder.class)
    class AppContextMappingConfig {
        /**
         * Each department type key maps to its own ordered list of app mapping items.
         */
        Map<AdminToolConfigDTOs.DepartmentType, List<AppContextMappingItem>> appContextMappings;

        @JsonPOJOBuilder(withPrefix = "", buildMethodName = "build")
        public static class AppContextMappingConfigBuilder {
        }
    }

}
