/*
 * Checks that a WIP transaction log reads snake_case JSON and skips unknown keys at both levels.
 * It also checks that the log round trips to an equal object and copies through toBuilder.
 */
package draberen.dtos.wip_management;

import com.fasterxml.jackson.databind.ObjectMapper;
import org.junit.jupiter.api.Test;

import draberen.dtos.wip_management.WipLogsDataDTOs.WipTransactionLogsDTO;

import static org.junit.jupiter.api.Assertions.*;

class WipLogsDataDTOsTest {
    private final ObjectMapper mapper = new ObjectMapper();

    @Test
    void transactionLogReadsSnakeCaseAndWritesItBack() throws Exception {
        // Reading succeeds only if the unknown keys, at the top level and in the tags, are
        // ignored.
        String json = "{\"datetime\":1700000000,\"quantity\":12,\"wip_type\":\"IN\",\"transaction_id\":\"t1\","
                + "\"po\":\"PO-9\",\"undo\":true,\"unknown_key\":1,\"transfer_bctx\":{\"po\":\"PO-10\"},"
                + "\"transfer_org_name_tags\":{\"tenant_id\":\"acme\",\"plant_id\":\"p2\",\"unknown_key\":1}}";

        WipTransactionLogsDTO log = mapper.readValue(json, WipTransactionLogsDTO.class);

        assertEquals(12, log.getQuantity());
        assertEquals("IN", log.getWipType());
        assertTrue(log.isUndo());
        assertEquals("PO-10", log.getTransferBctx().getPo());
        assertEquals("acme", log.getTransferOrgNameTags().getTenantId());
        assertEquals("p2", log.getTransferOrgNameTags().getPlantId());
        // Objects are compared rather than trees, because the input holds unknown keys that are
        // not written back.
        assertEquals(log, mapper.readValue(mapper.writeValueAsString(log), WipTransactionLogsDTO.class));
        // toBuilder changes only the quantity, and the tags object carries over equal to the copy.
        WipTransactionLogsDTO copy = log.toBuilder().quantity(5).build();
        assertEquals(5, copy.getQuantity());
        assertEquals(log.getTransferOrgNameTags(), copy.getTransferOrgNameTags());
    }
}
