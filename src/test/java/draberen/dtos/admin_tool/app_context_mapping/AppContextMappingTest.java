/*
 * Checks JSON handling of the app context mapping config in three ways. A full config is read,
 * checked field by field and written back to the same tree. Items missing a name or an app type
 * are refused. Enums are looked up by their values.
 */
package draberen.dtos.admin_tool.app_context_mapping;

import com.fasterxml.jackson.databind.JsonMappingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import org.junit.jupiter.api.Test;

import draberen.dtos.admin_tool.AdminToolConfigDTOs.DepartmentType;
import draberen.dtos.admin_tool.app_context_mapping.AppContextMapping.*;
import draberen.dtos.admin_tool.organization_hierarchy.FactoryLayout;

import static org.junit.jupiter.api.Assertions.*;

class AppContextMappingTest {
    private final ObjectMapper mapper = new ObjectMapper();

    @Test
    void configReadsAndWritesBackTheSameJson() throws Exception {
        // The context is the string "1.0" yet maps to CONTEXT1, and dateWindow lists to before
        // from. Comparing trees rather than strings makes key order irrelevant.
        String json = "{\"appContextMappings\":{\"SEWING\":[{\"appNameSmallCase\":\"sewing-out\",\"appType\":\"WIP\","
                + "\"businessContextTags\":[{\"key\":\"po\",\"displayName\":\"PO\",\"hidden\":false,\"context\":\"1.0\"}],"
                + "\"dateWindow\":{\"to\":7,\"from\":-3},\"filterKeys\":[\"style\"],\"qtyValidation\":\"WIP\",\"hasWip\":true,"
                + "\"stationType\":\"WIP_END\"}]}}";

        AppContextMappingConfig config = mapper.readValue(json, AppContextMappingConfig.class);

        // The mappings map is keyed by DepartmentType, so the JSON key SEWING becomes that enum
        // constant.
        AppContextMappingItem item = config.getAppContextMappings().get(DepartmentType.SEWING).get(0);
        assertEquals(FactoryLayout.AppType.WIP, item.getAppType());
        assertEquals(Context.CONTEXT1, item.getBusinessContextTags().get(0).getContext());
        assertEquals(-3, item.getDateWindow().getFrom());
        assertEquals(7, item.getDateWindow().getTo());
        assertEquals(QtyValidation.WIP, item.getQtyValidation());
        assertEquals(StationType.WIP_END, item.getStationType());
        // Tree equality proves that every field, including hidden and hasWip, is written back
        // under its original JSON name.
        assertEquals(mapper.readTree(json), mapper.readTree(mapper.writeValueAsString(config)));
    }

    @Test
    void itemRefusesAMissingNameOrAppType() {
        // Each missing field alone makes reading fail, so both appNameSmallCase and appType are
        // required.
        assertThrows(JsonMappingException.class,
                () -> mapper.readValue("{\"appType\":\"WIP\"}", AppContextMappingItem.class));
        assertThrows(JsonMappingException.class,
                () -> mapper.readValue("{\"appNameSmallCase\":\"cutting\"}", AppContextMappingItem.class));
    }

    @Test
    void enumsAreLookedUpByTheirValues() {
        // The lookups behave differently. Context matches a double, StationType matches only the
        // exact name and gives null for other casing, and QtyValidation accepts lowercase
        // "shipping".
        assertEquals(Context.CONTEXT0, Context.fromDouble(0.0));
        assertEquals(StationType.WIP_MID, StationType.fromString("WIP_MID"));
        assertNull(StationType.fromString("wip_mid"));
        assertEquals(QtyValidation.SHIPPING, QtyValidation.fromString("shipping"));
    }
}
