/*
 * Pairs a product sku with billing details that start null and are set later. It yields the
 * localized price once those details exist.
 */
package com.lanleno.model

import com.lorberio.googlebilling.AppSkuDetails
import app.billing.BillingHelper

class ProductSkuHolder(
    var sku: String,
    var itemType: Int,
    var rate: Int,
) {
    var skuDetails: AppSkuDetails? = null

    fun getDetailTitle(): String {
        return if (skuDetails != null) {
            BillingHelper.getLocalizedPrice(skuDetails!!)
        } else {
            ""
        }
    }
}
