/*
 * Checks that a WIP ingestion request reads snake_case JSON, including the nested event list. It
 * also checks that an unknown key inside the org name tags is skipped and that the request writes
 * back the same JSON tree.
 */
package draberen.dtos.wip_management;

import com.fasterxml.jackson.databind.ObjectMapper;
import org.junit.jupiter.api.Test;

import draberen.dtos.wip_management.WipIngestionRequestDTOs.WipIngestionRequestDTO;

import static org.junit.jupiter.api.Assertions.*;

class WipIngestionRequestDTOsTest {
    private final ObjectMapper mapper = new ObjectMapper();

    @Test
    void requestReadsSnakeCaseAndWritesItBack() throws Exception {
        // Every tag field is listed, even the null ones, because the tree comparison expects the
        // written JSON to include nulls too.
        String json = "{\"subject_key\":\"acme-f1-l1\",\"user\":\"ana\",\"reason\":\"move\",\"lastUpdated_time\":3,"
                + "\"record_datetime\":1,\"evt_datetime\":2,\"trans_array\":[\"t1\"],\"action\":\"transfer\",\"undo\":false,"
                + "\"full_bctx\":[\"PO-9\"],\"transfer_bctx\":{\"po\":\"PO-9\"},\"transfer_subject\":\"acme-f1-l2\","
                + "\"transfer_org_name_tags\":{\"tenant_id\":\"acme\",\"factory_id\":\"f1\",\"cluster_id\":null,"
                + "\"section_id\":null,\"dpt_id\":null,\"floor_id\":null,\"zone_id\":null,\"plant_id\":\"p2\",\"module_id\":null},"
                + "\"department\":\"SEWING\",\"data\":[{\"wip_type\":\"OUT\",\"quantity\":12}]}";

        // The unknown key is added only to the parsed input. The written-back JSON lacks it and
        // still equals the original json.
        WipIngestionRequestDTO request = mapper.readValue(
                json.replace("\"tenant_id\"", "\"unknown_key\":1,\"tenant_id\""), WipIngestionRequestDTO.class);

        assertEquals("acme-f1-l1", request.getSubjectKey());
        // transfer_bctx reads into transferredCtx and transfer_org_name_tags into
        // transferredOrgNameTags, so the Java names differ from the JSON names.
        assertEquals("PO-9", request.getTransferredCtx().getPo());
        assertEquals("p2", request.getTransferredOrgNameTags().getPlantId());
        assertEquals(12, request.getData().get(0).getQuantity());
        assertEquals("OUT", request.getData().get(0).getWipType());
        assertEquals(mapper.readTree(json), mapper.readTree(mapper.writeValueAsString(request)));
    }
}
