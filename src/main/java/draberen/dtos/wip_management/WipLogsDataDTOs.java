/*
 * Defines the JSON key names and an immutable record of one WIP transaction log entry, which
 * carries quantities, timestamps, an org hierarchy of ids, product and order details, undo and
 * status flags, and transfer context. Jackson builds each instance through the Lombok-generated
 * builder instead of a constructor or setters, because every field is final. Keys not declared
 * here are ignored instead of failing the read. Code can call toBuilder() to copy an entry with a
 * few fields changed.
 */
package draberen.dtos.wip_management;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonPOJOBuilder;
import lombok.Builder;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;

/**
 * Interface fields are implicitly public static final, so each key is a compile-time constant that
 * the annotations below can reference.
 */
public interface WipLogsDataDTOs {
    final String DATETIME = "datetime";
    final String DATE = "date";
    /**
     * JSON keys are matched case-sensitively, so this mixed-case spelling must match the stored
     * data exactly; changing any value here changes the wire format.
     */
    final String LAST_UPDATED_TIME = "lastUpdated_time";
    final String SETTLEMENT_TYPE = "settlement_type";
    final String QUANTITY = "quantity";
    final String WIP_OUT_PEN = "wip_out_pen";
    final String WIP_TYPE = "wip_type";
    final String TRANSACTION_ID = "transaction_id";
    final String EVENT_ID = "event_id";
    final String SK = "sk";
    final String SUBJECT = "subject";
    final String TENANT_ID = "tenant_id";
    final String CLUSTER_ID = "cluster_id";
    final String FACTORY_ID = "factory_id";
    final String FLOOR_ID = "floor_id";
    final String DPT_ID = "dpt_id";
    final String SECTION_ID = "section_id";
    final String ZONE_ID = "zone_id";
    final String MODULE_ID = "module_id";
    final String STATION_ID = "station_id";
    final String TEAM_ID = "team_id";
    final String PLANT_ID = "plant_id";
    final String SEARCH_ID = "search_id";
    final String BUNDLE_NO = "bundle_no";
    final String BUYER = "buyer";
    final String PO = "po";
    final String STYLE = "style";
    final String COLOR = "color";
    final String SIZE = "size";
    final String PRODUCT_TYPE = "product_type";
    final String PRODUCT_CATEGORY = "product_category";
    final String ORDER_REF = "order_ref";
    final String PLANNED_QTY = "planned_qty";
    final String USER = "user";
    /**
     * Two distinct keys: "unDone" maps to an int counter and "undo" maps to a boolean flag, so
     * swapping them breaks deserialization.
     */
    final String UNDONE = "unDone";
    final String UNDO = "undo";
    final String ACTION = "action";
    final String REASON = "reason";
    final String STATUS = "status";
    final String DEPARTMENT = "department";
    final String PROCESS = "process";
    final String TRANSFER_SUBJECT = "transfer_subject";
    final String TRANSFER_BCTX = "transfer_bctx";
    final String TRANSFER_ORG_NAME_TAGS = "transfer_org_name_tags";

    /**
     * Equality and hashing cover every field, including the nested transfer objects, so two
     * entries are equal only when all values match.
     */
    @Builder(toBuilder = true)
    @Getter
    @EqualsAndHashCode
    @ToString(includeFieldNames = true)
    @JsonDeserialize(builder = WipLogsDataDTOs.WipTransactionLogsDTO.WipTransactionLogsDTOBuilder.class)
    @JsonIgnoreProperties(ignoreUnknown = true)
    final public class WipTransactionLogsDTO {
        /**
         * Primitive fields that are absent from the JSON are never set on the builder, so they
         * come out as 0 or false rather than null.
         */
        @JsonProperty(value = DATETIME)
        private final long datetime;

        @JsonProperty(value = DATE)
        private final String date;

        @JsonProperty(value = LAST_UPDATED_TIME)
        private final long lastUpdatedTime;

        @JsonProperty(value = SETTLEMENT_TYPE)
        private final String settlementType;

        @JsonProperty(value = QUANTITY)
        private final int quantity;

        @JsonProperty(value = WIP_OUT_PEN)
        private final int wipOutPen;

        @JsonProperty(value = PLANNED_QTY)
        private  final int plannedQty;

        @JsonProperty(value = WIP_TYPE)
        private final String wipType;

        @JsonProperty(value = TRANSACTION_ID)
        private final String transactionId;

        @JsonProperty(value = EVENT_ID)
        private final String eventID;

        @JsonProperty(value = SK)
        private  final String sk;

        @JsonProperty(value = SUBJECT)
        private final String subject;

        @JsonProperty(value = TENANT_ID)
        private final String tenantId;

        @JsonProperty(value = CLUSTER_ID)
        private final String clusterId;

        @JsonProperty(value = FACTORY_ID)
        private final String factoryId;

        @JsonProperty(value = FLOOR_ID)
        private final String floorId;

        @JsonProperty(value = DPT_ID)
        private final String dptId;

        @JsonProperty(value = SECTION_ID)
        private final String sectionId;

        @JsonProperty(value = ZONE_ID)
        private final String zoneId;

        @JsonProperty(value = MODULE_ID)
        private final String moduleId;

        @JsonProperty(value = STATION_ID)
        private final String stationId;

        @JsonProperty(value = TEAM_ID)
        private final String teamId;

        @JsonProperty(value = PLANT_ID)
        private final String plantId;

        @JsonProperty(value = SEARCH_ID)
        private final String searchId;

        @JsonProperty(value = BUNDLE_NO)
        private final String bundleNo;

        @JsonProperty(value = BUYER)
        private final String buyer;

        @JsonProperty(value = PO)
        private final String po;

        @JsonProperty(value = STYLE)
        private final String style;

        @JsonProperty(value = COLOR)
        private final String color;

        @JsonProperty(value = SIZE)
        private final String size;

        @JsonProperty(value = PRODUCT_TYPE)
        private final String productType;

        @JsonProperty(value = PRODUCT_CATEGORY)
        private final String productCategory;

        @JsonProperty(value = ORDER_REF)
        private final String orderRef;

        /**
         * Int read from the "unDone" key; it is separate from the boolean undo field further down.
         */
        @JsonProperty(value = UNDONE)
        private final int undone;

        @JsonProperty(value = USER)
        private final String user;

        /**
         * Absent in the input means false, because the builder field defaults to the primitive
         * default.
         */
        @JsonProperty(value = UNDO)
        private  final boolean undo;

        @JsonProperty(value = ACTION)
        private final String action;

        @JsonProperty(value = REASON)
        private final String reason;

        /**
         * Status is an int, so a missing key cannot be told apart from an explicit 0.
         */
        @JsonProperty(value = STATUS)
        private  final int status;

        @JsonProperty(value = DEPARTMENT)
        private final String department;

        @JsonProperty(value = PROCESS)
        private final String process;

        @JsonProperty(value = TRANSFER_SUBJECT)
        private final String transferSubject;

        /**
         * The nested transfer types are read with their own Jackson mappings; when the key is
         * absent or null, the field is null.
         */
        @JsonProperty(value = TRANSFER_BCTX)
        private final WipIngestionRequestDTOs.TransferCtx transferBctx;

        @JsonProperty(value = TRANSFER_ORG_NAME_TAGS)
        private final WipIngestionRequestDTOs.TransferOrgNameTags transferOrgNameTags;

        /**
         * Lombok fills this empty class with one method per field plus build(). withPrefix ""
         * tells Jackson those methods are named exactly like the fields, with no "with" prefix.
         * Jackson reads properties through the builder, so ignoreUnknown is repeated here to skip
         * extra keys during builder-based reads.
         */
        @JsonIgnoreProperties(ignoreUnknown = true)
        @JsonPOJOBuilder(withPrefix = "", buildMethodName = "build")
        public static class WipTransactionLogsDTOBuilder {
        }
    }
}
