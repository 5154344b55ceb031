package com.common.network.base;

/**
 * What the app tells the network library about itself; sent with every request.
 */
public interface INetworkRequiredInfo {
    String getAppVersionCode();

    String getAppVersionName();

    boolean isDebug();
}
