/*
 * Checks the organization DTOs. A subject key is read from a bare JSON string and split into
 * tenant and group. The factory and org hierarchy request and response DTOs survive a JSON round
 * trip unchanged.
 */
package draberen.dtos.models;

import com.fasterxml.jackson.databind.ObjectMapper;
import org.junit.jupiter.api.Test;

import draberen.dtos.admin_tool.AdminToolConfigDTOs.DepartmentType;
import draberen.dtos.models.OrganizationLevelDTOs.*;

import java.util.List;
import java.util.Optional;

import static org.junit.jupiter.api.Assertions.*;

class OrganizationLevelDTOsTest {
    private final ObjectMapper mapper = new ObjectMapper();

    @Test
    void subjectKeyIsAJsonStringWithItsTenantAndGroup() throws Exception {
        SubjectKey key = mapper.readValue("\"acme-plant2-line7\"", SubjectKey.class);

        // For acme-plant2-line7, the tenant is the part before the first dash. The group drops the
        // last dash-separated part.
        assertEquals(Optional.of("acme"), key.getTenantId());
        assertEquals("acme-plant2", key.getGroupId());
        // The key writes back as the same bare string, not as an object.
        assertEquals("\"acme-plant2-line7\"", mapper.writeValueAsString(key));
    }

    @Test
    void factoriesAndOrgHierarchyRoundTrip() throws Exception {
        WIPTransferFactoriesResponse factories = WIPTransferFactoriesResponse.builder()
                .factoryList(List.of(new FactoriesInfo(new SubjectKey("acme-f1"), "Factory 1"))).build();
        WIPTransferOrgHierarchyRequest request = WIPTransferOrgHierarchyRequest.builder()
                .subjectKey("acme-f1").departmentType(DepartmentType.CUTTING).process("bundle").build();
        WIPTransferOrgHierarchyResponse response = WIPTransferOrgHierarchyResponse.builder()
                .wipTransferOrgHierarchyNodes(List.of(new WIPTransferOrgHierarchyNode(new Subject("acme-f1-l1"),
                        List.of(new OrgHierarchyInfo("l1", "Line 1")), "bundle"))).build();

        // The department type is written by its constant name.
        assertTrue(mapper.writeValueAsString(request).contains("\"departmentType\":\"CUTTING\""));
        // Each DTO needs value equality, since the round trip compares a freshly read object with
        // the original.
        for (Object dto : List.of(factories, request, response)) {
            assertEquals(dto, mapper.readValue(mapper.writeValueAsString(dto), dto.getClass()));
        }
    }
}
