/*
 * Supplies a device identifier string through a read-only property that each implementer defines.
 */
package com.solvovia.sdk.common.domain

public interface DeviceIdProvider {

    public val deviceId: String
}
