package com.talvonex.hry.enty;

import java.util.UUID;

public class DxConstant {
    /** 设备标识, one per installation run. */
    public static final String DEVICE_VALUE = UUID.randomUUID().toString();
}
