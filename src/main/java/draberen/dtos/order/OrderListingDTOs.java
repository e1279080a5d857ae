/*
 * Declares the display-name contract that order statuses implement.
 */
package draberen.dtos.order;

public interface OrderListingDTOs {

    interface DisplayableOrderStatus {
        String displayName();
    }
}
