/*
 * Document status codes stored as integers: 1 for active, 0 for cancelled.
 */
package com.solsaria.smileguard

enum class EnumDocumentStatus(val value: Int){
    ACTIVE(1),
    CANCEL(0)
}
