/*
 * Immutable JSON request objects for work-in-progress ingestion, with shared string constants
 * naming every JSON key they bind. Jackson builds each object through its Lombok builder and calls
 * build() at the end. A WipIngestionRequestDTO carries subject, user, timing, action and context
 * fields, a list of ingestion events, and optional transfer details held in a nested TransferCtx
 * and TransferOrgNameTags.
 */
package draberen.dtos.wip_management;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonPOJOBuilder;
import lombok.Builder;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;
import draberen.dtos.wip_management.WIPIngestionDTOs.WIPIngestionEvent;
import org.apache.commons.lang3.StringUtils;

import java.util.List;

import static com.fasterxml.jackson.annotation.JsonInclude.Include.NON_NULL;

/**
 * Interface fields are implicitly public static final, so these constants can be used as
 * annotation values; each is the exact JSON key, and changing a value changes the wire format for
 * every class that binds it.
 */
public interface WipIngestionRequestDTOs {
    String SUBJECT_KEY = "subject_key";
    String USER = "user";
    String REASON = "reason";
    /**
     * The JSON key is used as written, including its mixed casing, so callers must send it in that
     * exact form.
     */
    String LAST_UPDATED_TIME = "lastUpdated_time";
    String WIP_TYPE = "wip_type";
    String RECORD_DATETIME = "record_datetime";
    String EVT_DATETIME = "evt_datetime";
    String TRANS_ARRAY = "trans_array";
    String ACTION = "action";
    String UNDO = "undo";
    String FULL_CTX = "full_bctx";
    String TRANSFERRED_CTX = "transfer_bctx";
    String TRANSFERRED_SUBJECT = "transfer_subject";
    String TRANSFERRED_ORG_NAME_TAGS = "transfer_org_name_tags";
    String DATA = "data";
    String DEPARTMENT = "department";
    String CLEAR = "clear";
    String TRANSFER = "transfer";
    String TENANT_ID = "tenant_id";
    String CLUSTER_ID = "cluster_id";
    String FACTORY_ID = "factory_id";
    String FLOOR_ID = "floor_id";
    String DPT_ID = "dpt_id";
    String SECTION_ID = "section_id";
    String ZONE_ID = "zone_id";
    String MODULE_ID = "module_id";
    String PLANT_ID = "plant_id";

    /**
     * Bound only by TransferCtx, whereas the keys above it are used by the request and org-tag
     * classes.
     */
    String PO = "po";

    /**
     * NON_NULL drops null object fields when writing, but the long and boolean fields are
     * primitives, so they are always written, as 0 or false when never set.
     */
    @JsonInclude(NON_NULL)
    @JsonDeserialize(builder = WipIngestionRequestDTO.WipIngestionRequestDTOBuilder.class)
    @Getter
    @EqualsAndHashCode
    @ToString
    @Builder
    final class WipIngestionRequestDTO {

        @JsonProperty(SUBJECT_KEY)
        private final String subjectKey;

        @JsonProperty(USER)
        private final String user;

        @JsonProperty(REASON)
        private final String reason;

        /**
         * A primitive left unset on the builder becomes 0, so a request without this key reads as
         * 0 rather than as missing.
         */
        @JsonProperty(LAST_UPDATED_TIME)
        private final long lastUpdatedTime;

        @JsonProperty(RECORD_DATETIME)
        private final long recordDatetime;

        @JsonProperty(EVT_DATETIME)
        private final long evtDatetime;

        @JsonProperty(TRANS_ARRAY)
        private final List<String> transArray;

        @JsonProperty(ACTION)
        private final String action;

        /**
         * An absent undo key leaves the builder's default, false.
         */
        @JsonProperty(UNDO)
        private final boolean undo;

        @JsonProperty(FULL_CTX)
        private final List<String> fullCtx;

        @JsonProperty(TRANSFERRED_CTX)
        private final TransferCtx transferredCtx;

        @JsonProperty(TRANSFERRED_SUBJECT)
        private final String transferredSubject;

        @JsonProperty(TRANSFERRED_ORG_NAME_TAGS)
        private final TransferOrgNameTags transferredOrgNameTags;

        @JsonProperty(DEPARTMENT)
        private final String department;

        /**
         * The list is stored as passed in, so a caller that keeps the list and changes it changes
         * this object too.
         */
        @JsonProperty(DATA)
        private final List<WIPIngestionEvent> data;

        /**
         * Lombok's builder calls this constructor with its values in field declaration order, so
         * adding, removing or reordering a field needs the same change here.
         */
        WipIngestionRequestDTO(String subjectKey, String user, String reason, long lastUpdatedTime, long recordDatetime, long evtDatetime, List<String> transArray, String action, boolean undo, List<String> fullCtx, TransferCtx transferredCtx, String transferredSubject, TransferOrgNameTags transferredOrgNameTags, String department, List<WIPIngestionEvent> data) {
            this.subjectKey = subjectKey;
            this.user = user;
            this.reason = reason;
            this.lastUpdatedTime = lastUpdatedTime;
            this.recordDatetime = recordDatetime;
            this.evtDatetime = evtDatetime;
            this.transArray = transArray;
            this.action = action;
            this.undo = undo;
            this.fullCtx = fullCtx;
            this.transferredCtx = transferredCtx;
            this.transferredSubject = transferredSubject;
            this.transferredOrgNameTags = transferredOrgNameTags;
            this.department = department;
            this.data = data;
        }

        /**
         * Declaring the builder lets the Jackson builder annotation attach to it, and Lombok
         * generates the setter-style methods and build() inside it.
         */
        @JsonPOJOBuilder(withPrefix = StringUtils.EMPTY, buildMethodName = "build")
        public static class WipIngestionRequestDTOBuilder {
        }
    }

    /**
     * Unknown JSON keys are skipped for this type; the other two classes here do not declare this.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    @JsonDeserialize(builder = TransferOrgNameTags.TransferOrgNameTagsBuilder.class)
    @Getter
    @EqualsAndHashCode
    @ToString
    @Builder
    final class TransferOrgNameTags {
        @JsonProperty(TENANT_ID)
        private final String tenantId;

        @JsonProperty(FACTORY_ID)
        private final String factoryId;

        @JsonProperty(CLUSTER_ID)
        private final String clusterId;

        @JsonProperty(SECTION_ID)
        private final String sectionId;

        @JsonProperty(DPT_ID)
        private final String dptId;

        @JsonProperty(FLOOR_ID)
        private final String floorId;

        @JsonProperty(ZONE_ID)
        private final String zoneId;

        @JsonProperty(PLANT_ID)
        private final String plantId;

        @JsonProperty(MODULE_ID)
        private final String moduleId;

        /**
         * Parameters follow the field order, with factoryId before clusterId, which the generated
         * builder relies on.
         */
        TransferOrgNameTags(String tenantId, String factoryId, String clusterId, String sectionId, String dptId, String floorId, String zoneId, String plantId, String moduleId) {
            this.tenantId = tenantId;
            this.factoryId = factoryId;
            this.clusterId = clusterId;
            this.sectionId = sectionId;
            this.dptId = dptId;
            this.floorId = floorId;
            this.zoneId = zoneId;
            this.plantId = plantId;
            this.moduleId = moduleId;
        }

        /**
         * Jackson reads properties through the builder, so the unknown-key setting is repeated on
         * it.
         */
        @JsonIgnoreProperties(ignoreUnknown = true)
        @JsonPOJOBuilder(withPrefix = StringUtils.EMPTY, buildMethodName = "build")
        public static class TransferOrgNameTagsBuilder {
        }
    }

    /**
     * Wraps a single po value; with NON_NULL, a null po is written as an empty object.
     */
    @JsonInclude(NON_NULL)
    @JsonDeserialize(builder = TransferCtx.TransferCtxBuilder.class)
    @Getter
    @EqualsAndHashCode
    @ToString
    @Builder
    final class TransferCtx {

        @JsonProperty(PO)
        private final String po;

        /**
         * The builder's build() calls this constructor, so it must keep a single parameter for the
         * single field.
         */
        TransferCtx(String po) {
            this.po = po;
        }

        @JsonPOJOBuilder(withPrefix = StringUtils.EMPTY, buildMethodName = "build")
        public static class TransferCtxBuilder {
        }
    }
}
