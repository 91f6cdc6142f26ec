/*
 * Names which side of a document a scan captures: front or back.
 */
package com.mivatia.pos.models.kyc

enum class ScanType {
    FRONT, BACK
}
