/*
 * Groups the three department kinds as a single nested enum.
 */
package draberen.dtos.admin_tool;

public interface AdminToolConfigDTOs {

    enum DepartmentType {
        CUTTING,
        SEWING,
        FINISHING
    }
}
