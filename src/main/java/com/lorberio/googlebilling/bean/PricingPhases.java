/*
 * Wraps the pricing phases of one subscription offer, copying each phase in order into a plain
 * list.
 */
package com.lorberio.googlebilling.bean;

import com.android.billingclient.api.ProductDetails;

import java.util.ArrayList;
import java.util.List;

/**
 * Gson-cacheable copy of the pricing phases of one subscription offer.
 */
public class PricingPhases {
    /**
     * Never null after either constructor. A null argument, or a null phase list, leaves it empty.
     */
    private List<PricingPhase> pricingPhaseList = new ArrayList<>();

    public PricingPhases() {
    }

    public PricingPhases(ProductDetails.PricingPhases phases) {
        if (phases != null && phases.getPricingPhaseList() != null) {
            for (ProductDetails.PricingPhase phase : phases.getPricingPhaseList()) {
                pricingPhaseList.add(new PricingPhase(phase));
            }
        }
    }

    public List<PricingPhase> getPricingPhaseList() {
        return pricingPhaseList;
    }
}
