package com.seltatra.gaia.client.stub;

/**
 * Stand-in for the engine's stub component of this name, which is not rebuilt: GaiaGuestConfig
 * takes only its class name.
 */
public class GuestPendingReceiverProxy {
}
