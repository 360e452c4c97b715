/*
 * Holds only an empty nested CommonModel interface, so it declares no methods.
 */
package com.talvonex.hry.app.contract;

public interface CommonContract {
    interface CommonModel {

    }


}
