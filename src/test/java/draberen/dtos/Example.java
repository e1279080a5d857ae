/*
 * Prints three JSON round trips using one shared ObjectMapper. The first is a WIP ingestion
 * request. The second is a status filter read back through its base filter type. The third is an
 * incremented versioned order item id, of which only the version is printed.
 */
package draberen.dtos;

import com.fasterxml.jackson.databind.ObjectMapper;

import draberen.dtos.models.FilterMetaDTOs;
import draberen.dtos.order.OrderIdDefinitions.VersionedOrderItemId;
import draberen.dtos.wip_management.WIPIngestionDTOs.WIPIngestionEvent;
import draberen.dtos.wip_management.WipIngestionRequestDTOs.WipIngestionRequestDTO;

import java.util.List;

// Builds a few DTOs, prints their JSON and reads it back
public class Example {
    public static void main(String[] args) throws Exception {
        ObjectMapper mapper = new ObjectMapper();
        WipIngestionRequestDTO request = WipIngestionRequestDTO.builder().subjectKey("acme-f1-l1").action("transfer")
                .data(List.of(WIPIngestionEvent.builder().wipType("OUT").quantity(12).build())).build();
        String json = mapper.writeValueAsString(request);
        System.out.println(json + " -> " + mapper.readValue(json, WipIngestionRequestDTO.class));
        // Reading back as the base FilterMetadata works because the written JSON carries its
        // filterType, and that field selects the subtype.
        json = mapper.writeValueAsString(FilterMetaDTOs.StatusFilterMetadata.builder().build());
        System.out.println(json + " -> " + mapper.readValue(json, FilterMetaDTOs.FilterMetadata.class));
        // increment turns ZOI4200000001_1 into ZOI4200000001_2, so the printed version is 2.
        json = mapper.writeValueAsString(new VersionedOrderItemId("ZOI4200000001_1").increment());
        System.out.println(json + " -> " + mapper.readValue(json, VersionedOrderItemId.class).getVersion());
    }
}
