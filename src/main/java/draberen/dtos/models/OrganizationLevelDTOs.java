/*
 * Groups immutable Jackson-mapped value types for factory and organization-hierarchy lookups: a
 * request carries a subject key, department type and process, and the responses carry lists of
 * factories or of hierarchy nodes. Each builder-based class is deserialized through its Lombok
 * builder, and most also ignore unknown JSON properties and omit null fields when written.
 * SubjectKey travels as a bare JSON string and parses tenant and group ids out of its
 * dash-separated value.
 */
package draberen.dtos.models;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonValue;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonPOJOBuilder;

import java.util.List;
import java.util.Optional;
import java.util.stream.Stream;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Value;
import draberen.dtos.admin_tool.AdminToolConfigDTOs;

public interface OrganizationLevelDTOs {

    @Builder
    @Value
    @AllArgsConstructor
    @JsonDeserialize(builder = Subject.SubjectBuilder.class)
    class Subject {
        String subject;
        /**
         * The empty body exists only to carry Jackson annotations onto the builder Lombok
         * generates; the empty prefix matches Lombok's unprefixed setters such as subject(...),
         * where Jackson would otherwise look for withSubject(...).
         */
        @JsonPOJOBuilder(withPrefix = "", buildMethodName = "build")
        public static class SubjectBuilder {
        }
    }

    @Value
    class SubjectKey {
        String subjectKey;

        @JsonCreator
        public SubjectKey(final String subjectKey) {
            this.subjectKey = subjectKey;
        }

        @Override
        @JsonValue
        public String toString() {
            return subjectKey;
        }

        // The tenant id is the part before the first '-'
        public Optional<String> getTenantId() {
            // For a non-null key, split always returns at least one element, so the Optional is
            // present; "t1-g2-3" yields "t1", a key without '-' yields the whole key, and "-a"
            // yields "".
            return Stream.of(subjectKey.split("-")).findFirst();
        }

        // The group id is everything before the last '-'
        public String getGroupId() {
            // For "t1-g2-3" this returns "t1-g2"; a key with no '-' makes lastIndexOf return -1,
            // and substring(0, -1) then throws StringIndexOutOfBoundsException.
            return
                    subjectKey.substring(0, subjectKey.lastIndexOf('-'));
        }
    }

    @Builder
    @Value
    @AllArgsConstructor
    @JsonInclude(JsonInclude.Include.NON_NULL)
    @JsonIgnoreProperties(ignoreUnknown = true)
    @JsonDeserialize(builder = WIPTransferFactoriesResponse.WIPTransferFactoriesResponseBuilder.class)
    class WIPTransferFactoriesResponse {
        List<FactoriesInfo> factoryList;

        @JsonIgnoreProperties(ignoreUnknown = true)
        @JsonPOJOBuilder(withPrefix = "", buildMethodName = "build")
        public static class WIPTransferFactoriesResponseBuilder {
        }
    }

    @Builder
    @Value
    @AllArgsConstructor
    @JsonInclude(JsonInclude.Include.NON_NULL)
    @JsonIgnoreProperties(ignoreUnknown = true)
    @JsonDeserialize(builder = FactoriesInfo.FactoriesInfoBuilder.class)
    class FactoriesInfo {
        /**
         * Typed as SubjectKey rather than String, so the JSON string value is bound through
         * SubjectKey's creator and callers get the tenant and group parsing helpers.
         */
        SubjectKey subjectKey;
        String displayName;

        @JsonIgnoreProperties(ignoreUnknown = true)
        @JsonPOJOBuilder(withPrefix = "", buildMethodName = "build")
        public static class FactoriesInfoBuilder {
        }
    }

    @Builder
    @Value
    @AllArgsConstructor
    @JsonInclude(JsonInclude.Include.NON_NULL)
    @JsonIgnoreProperties(ignoreUnknown = true)
    @JsonDeserialize(builder = WIPTransferOrgHierarchyResponse.WIPTransferOrgHierarchyResponseBuilder.class)
    class WIPTransferOrgHierarchyResponse {
        List<WIPTransferOrgHierarchyNode> wipTransferOrgHierarchyNodes;

        @JsonIgnoreProperties(ignoreUnknown = true)
        @JsonPOJOBuilder(withPrefix = "", buildMethodName = "build")
        public static class WIPTransferOrgHierarchyResponseBuilder {
        }
    }

    @Builder
    @Value
    @AllArgsConstructor
    @JsonInclude(JsonInclude.Include.NON_NULL)
    @JsonIgnoreProperties(ignoreUnknown = true)
    @JsonDeserialize(builder = WIPTransferOrgHierarchyNode.WIPTransferOrgHierarchyNodeBuilder.class)
    class WIPTransferOrgHierarchyNode {
        Subject subject;
        List<OrgHierarchyInfo> orgHierarchyInfoList;
        String process;

        @JsonIgnoreProperties(ignoreUnknown = true)
        @JsonPOJOBuilder(withPrefix = "", buildMethodName = "build")
        public static class WIPTransferOrgHierarchyNodeBuilder {
        }
    }

    @Value
    @Builder
    @AllArgsConstructor
    @JsonIgnoreProperties(ignoreUnknown = true)
    @JsonDeserialize(builder = OrgHierarchyInfo.OrgHierarchyInfoBuilder.class)
    class OrgHierarchyInfo {
        /**
         * This class has no NON_NULL inclusion rule, so a null id or displayName is written as an
         * explicit JSON null.
         */
        String id;
        String displayName;

        @JsonIgnoreProperties(ignoreUnknown = true)
        @JsonPOJOBuilder(withPrefix = "", buildMethodName = "build")
        public static class OrgHierarchyInfoBuilder {
        }
    }

    @Value
    @Builder
    @AllArgsConstructor
    @JsonInclude(JsonInclude.Include.NON_NULL)
    @JsonIgnoreProperties(ignoreUnknown = true)
    @JsonDeserialize(builder = WIPTransferOrgHierarchyRequest.WIPTransferOrgHierarchyRequestBuilder.class)
    class WIPTransferOrgHierarchyRequest {
        /**
         * Kept as a plain String here, unlike FactoriesInfo, so the request does no SubjectKey
         * parsing and serializes the value exactly as given.
         */
        String subjectKey;
        AdminToolConfigDTOs.DepartmentType departmentType;
        String process;

        @JsonIgnoreProperties(ignoreUnknown = true)
        @JsonPOJOBuilder(withPrefix = "", buildMethodName = "build")
        public static class WIPTransferOrgHierarchyRequestBuilder {
        }
    }
}
