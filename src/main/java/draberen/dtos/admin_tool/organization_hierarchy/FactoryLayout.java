/*
 * Declares the three app kinds as a single nested enum.
 */
package draberen.dtos.admin_tool.organization_hierarchy;

public interface FactoryLayout {

    enum AppType {
        WIP,
        QUALITY,
        PRODUCTION
    }
}
